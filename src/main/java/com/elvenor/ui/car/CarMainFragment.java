/*
 * Drives the car-selection home page built on the brand index fragment: mRecyclerView1 lists hot
 * brands, mRecyclerView2 shows fixed quick-filter entries and mRecyclerView3 shows ads. The brand
 * list is fetched over HTTP, cached in AppData and rendered through initView, which also fills up
 * to five hot brands read from AppData. onResume fetches again while the brand adapter is empty,
 * and it refreshes ads and the search keyword. An ad-update message clears the ad list so that
 * updateAd rebuilds it. The click handlers open search, messages, ranking, condition search,
 * sales, compare and the QR scanner.
 */
package com.elvenor.ui.car;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.QRCodeActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdModel;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarConditionModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.car_brand.BaseCarBrandIndexFragment;
import com.elvenor.ui.car_brand.CarBrandVerticalAdapter;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_rank.CarRankActivity;
import com.elvenor.ui.car_sale.CarSaleActivity;
import com.elvenor.ui.car_search.CarSearchActivity;
import com.elvenor.ui.car_select.CarBrandAdapter;
import com.elvenor.ui.car_select.CarSelectCondition4Adapter;
import com.elvenor.ui.main.MainActivity;
import com.elvenor.ui.message.MessageActivity;

import droid.frame.utils.android.JoPermission;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.findview.OnClick;
import jo.android.util.DensityUtil;
import jo.android.util.JoCallback;
import jo.android.view.JoRecyclerView;

/**
 * <pre>
 * 选车 -> 首页
 * </pre>
 *
 */

public class CarMainFragment extends BaseCarBrandIndexFragment {

    private JoRecyclerView mRecyclerView1;
    private JoRecyclerView mRecyclerView2;
    private JoRecyclerView mRecyclerView3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_main2);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only when embedded in MainActivity does the title bar grow by the status bar height: top
        // padding becomes that height and the bar height becomes app_title_height plus it, e.g.
        // 144 px + 72 px = 216 px, keeping the title content below the status bar.
        if (getActivity() instanceof MainActivity) {
            LinearLayout title = getView().findViewById(R.id.app_title_layout_root);

            int statusBarHeight = DensityUtil.getStatusBarHeight();
            title.setPadding(title.getPaddingLeft(), statusBarHeight, title.getPaddingRight(), title.getPaddingBottom());

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.height = (int) getResources().getDimension(R.dimen.app_title_height) + statusBarHeight;
            title.setLayoutParams(layoutParams);
        }

        // Fixed quick filters; the last entry has an empty type and value and serves only as the
        // 更多条件 link.
        List<CarConditionModel> conditionList = new ArrayList<>();
        conditionList.add(new CarConditionModel("价格", "5-8万", 2));
        conditionList.add(new CarConditionModel("价格", "8-10万", 3));
        conditionList.add(new CarConditionModel("价格", "10-15万", 4));
        conditionList.add(new CarConditionModel("价格", "15-20万", 5));
        conditionList.add(new CarConditionModel("级别", "轿车", "a"));
        conditionList.add(new CarConditionModel("级别", "SUV", "8"));
        conditionList.add(new CarConditionModel("能源", "纯电动", "3"));
        conditionList.add(new CarConditionModel("", "更多条件", ""));

        CarSelectCondition4Adapter conditionAdapter = new CarSelectCondition4Adapter();
        mRecyclerView2.setAdapter(conditionAdapter);
        conditionAdapter.setData(conditionList);
        conditionAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                CarConditionModel conditionItem = (CarConditionModel) item;
                String label = conditionItem.label;
                Bundle bundle = new Bundle();
                // The label decides the bundle key: a 万 suffix means price, 轿车 or SUV (any case)
                // means level, and 电动 means energy. 更多条件 matches none, so
                // CarSelectByConditionActivity opens with an empty bundle.
                if (label.endsWith("万")) {
                    bundle.putSerializable("price", conditionItem);
                } else if (label.equals("轿车") || label.equalsIgnoreCase("SUV")) {
                    bundle.putSerializable("level", conditionItem);
                } else if (label.contains("电动")) {
                    bundle.putSerializable("energy", conditionItem);
                }
                startActivity(CarSelectByConditionActivity.class, bundle);
            }
        });

        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is created here when the base class has none yet, so the emptiness check
        // below never sees null. An empty list means brands are not loaded yet, which triggers
        // another fetch.
        if (carBrandAdapter == null) {
            carBrandAdapter = new CarBrandAdapter();
        }

        if (carBrandAdapter.getData().size() == 0) {
            loadData();
        }

        updateAd();

        updateKeyword();
    }

    /**
     * Builds the ad list only when ads are cached and the ad list has no adapter yet, so repeated
     * resumes don't rebuild it. Up to four AdSeriesIndex entries are shown, e.g. six ads show the
     * first four. The last entry of the full list, index 5 in that case, goes to loadAd.
     */
    private void updateAd() {
        AdResultModel adOriginal = AppData.getAd();
        if (adOriginal != null && mRecyclerView3.getAdapter() == null) {
            List<AdModel> adList = adOriginal.AdSeriesIndex;
            if (adList != null && adList.size() > 0) {
                AdAdapter adapter = new AdAdapter(20230125);
                adapter.setData(adList.subList(0, Math.min(adList.size(), 4)));
                mRecyclerView3.setAdapter(adapter);

                loadAd(adList.get(adList.size() - 1));
            }
        }
    }

    /**
     * load brand list and show it
     */
    private void loadData() {
        // Only the success path is handled; the result is stored in AppData before initView runs.
        AppHttp2.carBrandList(new JoHttpCallback2<CarBrandResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarBrandResultModel> resp) {
                CarBrandResultModel data = resp.result.data;
                // 将找到的相关数据保存到内存中
                AppData.setBrandListModel(data);

                initView(data);
            }

        });

    }

    @Override
    public void initView(CarBrandResultModel data) {
        // The base class renders the brand index first. Then at most five hot brands (e.g. 12
        // become the first 5) go into mRecyclerView1, and each one opens CarSeriesListActivity
        // with the brand under the key item.
        super.initView(data);

        List<CarModel> hotBrandList = AppData.getBrandHotListModel();

        CarBrandVerticalAdapter carAdapter = new CarBrandVerticalAdapter();
        mRecyclerView1.setAdapter(carAdapter);
        carAdapter.setData(hotBrandList.subList(0, Math.min(hotBrandList.size(), 5)));
        carAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, final Object param) {
                CarModel model = (CarModel) param;

                Bundle bundle = new Bundle();
                bundle.putSerializable("item", model);
                startActivity(CarSeriesListActivity.class, bundle);
            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == AppConst.msg_id_ad_tag_update) {
            // Dropping the adapter defeats updateAd's already-built check, so the new ads are
            // shown.
            mRecyclerView3.setAdapter(null);
            updateAd();
        }

        // The message is still passed to the base handler, whatever its id.
        return super.handleMessage(msg);
    }

    @OnClick
    public void home_title_search() {
        startActivity(CarSearchActivity.class);
    }

    @OnClick
    public void home_title_right_message() {
        startActivity(MessageActivity.class);
    }

    @OnClick(id = R.id.car_iv_2)
    public void onClickCarRank() {
        startActivity(CarRankActivity.class);
    }

    @OnClick(id = R.id.car_iv_1)
    public void onClickCarBoard() {
        startActivity(CarSelectByConditionActivity.class);
    }

    @OnClick(id = R.id.car_iv_3)
    public void onClickCarSale() {
        startActivity(CarSaleActivity.class);
    }

    @OnClick()
    public void home_car_compare() {
        startActivity(CarCompareActivity.class);
    }

    @OnClick
    public void home_title_scan() {
        // The privacy dialog for scan and the permission request come first; the QR screen opens
        // only from the request callback.
        new JoPermission(getActivity()).showPrivacyDialog("scan").request(new JoCallback() {
            @Override
            public void call(Object... params) {
                startActivity(QRCodeActivity.class);
            }
        });
    }

}
