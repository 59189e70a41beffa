/*
 * Shows the overview tab of a car series: header, ads, year tabs with the car types of each year,
 * follow and compare controls, and shortcuts to the image categories. onViewCreated reads the
 * CarModel from the host CarSeriesActivity, fills the header and ads, and requests the series home
 * data; that response builds the year tabs, and clicking the first tab fills the type list. The
 * compare badge reads the static CarCompareActivity.list at start, on resume and on message 2023.
 * The follow label comes from carModel or from message 2022. The image shortcuts select the
 * activity's tab at index 2 and send message 2053 with a category number.
 */
package com.elvenor.ui.car_series;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdModel;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarLineModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.CarSeriesHomeModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.ask_price.AskPriceActivity;
import com.elvenor.ui.car.CarConfigActivity;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_type.CarTypeActivity;
import com.elvenor.ui.car_type.CarTypeAdapter;
import com.elvenor.ui.login.LoginByOneKey;
import com.elvenor.ui.news.NewsAdapter;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.sqlite.TUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.findview.Id;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;
import jo.android.view.JoToast;

public class CarSeriesTypeFragment extends BaseCsjFragment
{
    private JoRecyclerView mRecyclerView2;
    private JoRecyclerView mRecyclerView1;
    private NewsAdapter newsAdapter = new NewsAdapter();
    private LinearLayout mYearLayout;
    private int[] tabPosition2 = new int[4];
    /**
     * Holds the year tab views in modelList order. A click maps the view's child index in
     * mYearLayout back to modelList, which holds while mYearLayout has no other children.
     */
    private List<TextView> tab2List;
    private NestedScrollView mNestedScrollView;
    private ImageView mSeriesImage;
    private TextView mSeriesName;
    private TextView mCarLevel;
    private TextView mCarCC;

    @Id(R.id.car_compare_num)
    private TextView mCompareNum;

    private ImageView mAdImageView2;
    private JoTextView mShowPrice;
    private TextView mFollow;
    private View mLoadAll;
    private TextView mYears;
    private CarSeriesActivity carSeriesActivity;
    private CarModel carModel;
    private CarLineModel lineModel;
    /**
     * Stays null until the series home response arrives, which is why onResume checks it.
     */
    private CarTypeAdapter carTypeAdapter;
    private String selectYear;
    private View mCarTypeRecommend;
    private CarSeriesRecommendAdapter carSeriesRecommendAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series_type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The cast requires the host to be CarSeriesActivity, whose intent supplies the "item"
        // CarModel.
        carSeriesActivity = (CarSeriesActivity) getActivity();
        carModel = (CarModel) carSeriesActivity.getIntent().getSerializableExtra("item");

        // Without a CarModel nothing is loaded and only a toast appears.
        if (carModel != null)
        {
            String seriesId = carModel.SeriesId;

            loadImage(mSeriesImage, carModel.getSeriesImage());
            mSeriesName.setText(carModel.SeriesName == null ? carModel.CName : carModel.SeriesName);
            mCarLevel.setText(carModel.StrLevel);
            mShowPrice.setText(carModel.getShowPrice());

            // The dialog is dismissed in loadData's success callback.
            carSeriesActivity.showLoadingDialog();
            loadData(seriesId);

            AdAdapter adAdapter = new AdAdapter();
            mRecyclerView2.setAdapter(adAdapter);
            AdResultModel ad = AppData.getAd();
            // Without cached ad data the ad list stays empty and no extra ad is loaded.
            if (ad != null)
            {
                List<AdModel> adList = ad.AdSeries;
                // The first three ads fill the list and the last entry feeds loadAd. With exactly
                // three ads that entry appears in both. Fewer ads fill the list with what there is.
                adAdapter.setData(adList.subList(0, Math.min(3, adList.size())));
                // The guard keeps get(size - 1) from running on an empty list.
                if (!adList.isEmpty())
                {
                    AdModel adModel = adList.get(adList.size() - 1);
                    loadAd(adModel);
                }
            }

            findViewById(R.id.car_compare_layout).setVisibility(View.VISIBLE);
            // The badge counts the cars in the static CarCompareActivity.list. When that list is
            // empty the badge is INVISIBLE, which keeps its layout space.
            int size = CarCompareActivity.list.size();
            mCompareNum.setText(size + "");
            if (size > 0)
            {
                mCompareNum.setVisibility(View.VISIBLE);
            }
            else
            {
                mCompareNum.setVisibility(View.INVISIBLE);
            }
        }
        else
        {
            JoToast.showShort("车系ID为空");
        }
    }

    private void loadData(String seriesId)
    {
        AppHttp2.carSeriesHome(new JoHttpCallback2<CarSeriesHomeModel>()
        {
            @Override
            public void onSuccess(ApiResponse2<CarSeriesHomeModel> resp)
            {
                carSeriesActivity.dismissLoadingDialog();
                // TUtils.copyProperties runs with carModel and the returned Series before
                // initView, which reads carModel's follow state.
                TUtils.copyProperties(carModel, resp.result.data.Series);
                initView(resp.result.data.ModelList);
            }
        }, seriesId);
    }

    private void initView(List<CarSeriesHomeModel.CarInnerModel> modelList)
    {
        mFollow = findViewById(R.id.car_follow);

        tab2List = new ArrayList<>();
        carTypeAdapter = new CarTypeAdapter();

        for (CarSeriesHomeModel.CarInnerModel model : modelList)
        {
            // Inflated with attachToRoot false so the item gets mYearLayout's layout params. It is
            // then added by hand so it can also be kept in tab2List.
            TextView itemView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.car_series_type_year_item, mYearLayout, false);
            itemView.setText(model.year);
            tab2List.add(itemView);
            mYearLayout.addView(itemView);
        }

        for (TextView view : tab2List)
        {
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    TextView itemView = (TextView) v;
                    resetTabView(itemView);

                    // The clicked view's position among mYearLayout's children picks that year's
                    // entry in modelList.
                    int index = mYearLayout.indexOfChild(v);
                    CarSeriesHomeModel.CarInnerModel item = modelList.get(index);
                    updateTabContent(item);
                }
            });
        }
        // Clicking the first year fills the type list. An empty modelList leaves it unfilled.
        if (!tab2List.isEmpty())
        {
            tab2List.get(0).performClick();
        }
        updateFollow(carModel.isFollow());
        updateCompareNum();

        carTypeAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(int position, Object item)
            {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", (Serializable) item);
                startActivity(CarTypeActivity.class, bundle);
            }
        });
    }

    private void resetTabView(TextView tabView)
    {
        for (TextView item : tab2List)
        {
            if (item == tabView)
            {
                item.setTextColor(Color.parseColor("#3F76F3"));
            }
            else
            {
                item.setTextColor(Color.parseColor("#77777A"));
            }
        }
    }

    private void updateTabContent(CarSeriesHomeModel.CarInnerModel item)
    {
        List<CarSeriesHomeModel.CarInnerModel> dataList = new ArrayList<>();
        dataList.add(item);
        // Wrapping one year in a list lets carSeries2Type build the car types for that year alone.
        List<CarModel> typeList = AppData.carSeries2Type(dataList, carModel);

        mRecyclerView1.setAdapter(carTypeAdapter);
        // More than four types shows only the first four, plus a load-all view that carries the
        // full list in its tag. With 7 types, rows 0–3 show and the tag holds all 7.
        if (typeList.size() > 4)
        {
            mLoadAll.setVisibility(View.VISIBLE);
            mLoadAll.setTag(typeList);
            carTypeAdapter.setData(typeList.subList(0, 4));
        }
        else
        {
            mLoadAll.setVisibility(View.GONE);
            carTypeAdapter.setData(typeList);
        }
    }

    @OnClick
    public void car_type_load_all(View view)
    {
        // The tag is set, and the view shown, only when the list was cut, so a click always finds
        // the full list. Hiding the view afterwards prevents a second click.
        List<CarModel> list = (List<CarModel>) view.getTag();
        carTypeAdapter.setData(list);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        updateCompareNum();

        // Redraws the type rows on return from another screen, once the adapter exists.
        if (carTypeAdapter != null)
        {
            carTypeAdapter.notifyDataSetChanged();
        }
    }

    @OnClick(id = R.id.car_follow)
    public void car_follow(TextView view)
    {
        // A user who is not logged in is sent to the one-key login flow, and no request is made.
        if (!AppData.isLogin())
        {
            LoginByOneKey.getInstance().start(getCsjActivity());
            return;
        }
        AppHttp2.carFollow(new JoHttpCallback2<String>()
        {
            @Override
            public void onSuccess(ApiResponse2<String> resp)
            {
                // The local follow flag flips only after the server call succeeds: isRed becomes
                // "0" if the series was followed and "1" otherwise, then the label is redrawn.
                if (carModel.isFollow())
                {
                    carModel.isRed = "0";
                    JoToast.showShort("取消关注");
                }
                else
                {
                    carModel.isRed = "1";
                    JoToast.showShort("关注成功");
                }
                updateFollow(carModel.isFollow());
            }
        }, carModel.SeriesId);
    }

    private void updateFollow(boolean isFollowed)
    {
        // Changes the label text and its top drawable. mFollow is assigned only in initView, so
        // this runs after the series home response.
        if (isFollowed)
        {
            mFollow.setText("已关注");
            mFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.car_series_followed_icon, 0, 0);
        }
        else
        {
            mFollow.setText("关注");
            mFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.car_series_follow_icon, 0, 0);
        }
    }

    @Override
    public boolean handleMessage(Message msg)
    {
        // 2022: follow state changed
        if (msg.what == 2022)
        {
            // Appending an empty string turns a null obj into "null", which is not "1", so a
            // missing value shows the unfollowed state.
            String obj = msg.obj + "";
            if ("1".equals(obj))
            {
                updateFollow(true);
            }
            else
            {
                updateFollow(false);
            }
            return false;
        }
        // 2023: compare list may have changed
        else if (msg.what == 2023)
        {
            updateCompareNum();
            return false;
        }
        // Any other message code goes to the base fragment's handler.
        return super.handleMessage(msg);
    }

    @OnClick
    public void on_car_config()
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", carModel);
        startActivity(CarConfigActivity.class, bundle);
    }

    @OnClick
    public void car_compare_layout()
    {
        startActivity(CarCompareActivity.class);
    }

    @OnClick
    public void on_car_ask_price()
    {
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", carModel);
        startActivity(AskPriceActivity.class, bundle);
    }

    public void updateCompareNum()
    {
        // A raw List is enough here because only its size is read. Null or empty hides the badge.
        List list = CarCompareActivity.list;
        if (list == null || list.isEmpty())
        {
            mCompareNum.setVisibility(View.INVISIBLE);
        }
        else
        {
            mCompareNum.setVisibility(View.VISIBLE);
            mCompareNum.setText(list.size() + "");
        }
    }

    // 2053: switch the image tab to the given category
    @OnClick
    public void car_image_waiguan()
    {
        ((CarSeriesActivity) getActivity()).mTabLayout1.getTabAt(2).select();
        // The activity's tab at index 2 is selected before the message goes out. The two sibling
        // handlers differ only in sending 2 and 3.
        HandlerMgr.sendMessage(2053, 1);
    }

    @OnClick
    public void car_image_zhongkong()
    {
        ((CarSeriesActivity) getActivity()).mTabLayout1.getTabAt(2).select();
        HandlerMgr.sendMessage(2053, 2);
    }

    @OnClick
    public void car_image_neishi()
    {
        ((CarSeriesActivity) getActivity()).mTabLayout1.getTabAt(2).select();
        HandlerMgr.sendMessage(2053, 3);
    }
}
