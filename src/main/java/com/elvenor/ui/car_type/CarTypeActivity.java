/*
 * Shows one car type, passed in as the "item" CarModel extra, with its header, up to three ads
 * plus a banner ad, a dealer fragment, a count of the series' images, and a follow toggle. The
 * image count comes from an async series-image request keyed by SeriesId. It is only shown, and
 * made clickable, once that request succeeds. The follow state lives in carModel.isRed and is
 * redrawn through updateFollow. It changes either from this screen's follow request or from
 * message 20221 sent elsewhere. Config and ask-price clicks forward the same carModel to the next
 * screen.
 */
package com.elvenor.ui.car_type;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdModel;
import com.elvenor.model.CarImageResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.ad.AdAdapter;
import com.elvenor.ui.ask_price.AskPriceActivity;
import com.elvenor.ui.car.CarConfigActivity;
import com.elvenor.ui.car_series.CarSeriesDealerFragment;
import com.elvenor.ui.car_series.CarSeriesImageSeeActivity;
import com.elvenor.ui.login.LoginByOneKey;

import java.io.Serializable;
import java.util.List;

import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoToast;

public class CarTypeActivity extends BaseCsjActivity {

    private TextView
            mTypeName,
            mCarLevel,
            mCarPrice,
            mFollow,
            mImageCount;

    private ImageView
            mImage,
            mAdImageView;
    private CarModel carModel;
    private List<CarImageResultModel> carImages;
    private JoRecyclerView mRecyclerView1, mRecyclerView2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_type);
        setAppTitle("");
        // The dealer fragment is added only on first creation. After recreation the fragment
        // manager restores it, and adding it again would stack a second copy in the container.
        if (savedInstanceState == null)
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.car_dealer_fragment, new CarSeriesDealerFragment())
                    .commit();

        // The extra must be present. initView and the SeriesId of the image request both read it
        // straight away.
        carModel = (CarModel) getIntent().getSerializableExtra("item");
        initView(carModel);

        // Stays hidden if the request never succeeds, so the count can't be tapped before the list
        // it opens exists.
        mImageCount.setVisibility(View.GONE);
        AppHttp2.carSeriesImage(new JoHttpCallback2<CarImageResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarImageResultModel> resp) {
                List<CarImageResultModel> list = resp.result.rows;
                // 车系图片数量
                int count = 0;
                // Sums the images across all groups. For example, groups holding 3 and 5 images
                // give "8张".
                for (CarImageResultModel model : list)
                    count += model.ImgList.size();
                mImageCount.setText(count + "张");
                mImageCount.setVisibility(View.VISIBLE);
                mImageCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The whole grouped list goes to the viewer under "data", not just the
                        // count.
                        bundle.putSerializable("data", (Serializable) list);
                        startActivity(CarSeriesImageSeeActivity.class, bundle);
                    }
                });
            }
        }, carModel.SeriesId);
    }

    private void initView(CarModel carModel){
        loadImage(mImage, carModel.getSeriesImage());
        mTypeName.setText(carModel.getTypeName());
        // StrLevel is read directly, while the other fields go through their getters.
        mCarLevel.setText(carModel.StrLevel);
        mCarPrice.setText(carModel.getShowPrice());

        AdAdapter adapter = new AdAdapter();
        mRecyclerView2.setAdapter(adapter);

        // A shorter list is shown whole. The first
        // three go to the list and the last one to the banner, so with exactly three ads the last
        // one appears in both.
        List<AdModel> list = AppData.getAd().AdModel;
        adapter.setData(list.subList(0, Math.min(3, list.size())));
        if (!list.isEmpty())
            loadAd(list.get(list.size() - 1), null);

        // INVISIBLE hides the compare layout but keeps its space in the layout.
        findViewById(R.id.car_compare_layout).setVisibility(View.INVISIBLE);
        updateFollow(carModel.isFollow());
    }

    /**
     * The label and the top icon are switched together, so both always show the same state.
     */
    private void updateFollow(boolean isFollow){
        if(isFollow){
            mFollow.setText("已关注");
            mFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.car_series_followed_icon, 0, 0);
        }else {
            mFollow.setText("关注");
            mFollow.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.car_series_follow_icon, 0, 0);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 20221){
            // Turns the message payload into a string with + "", so a null obj becomes "null". The
            // button is then redrawn from the model.
            carModel.isRed = msg.obj + "";
            updateFollow(carModel.isFollow());
        }
        // The message still goes on to the base handler after the follow update.
        return super.handleMessage(msg);
    }

    @OnClick
    public void car_config(){
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", carModel);
        bundle.putSerializable("typeId", carModel.getTypeId());
        startActivity(CarConfigActivity.class, bundle);
    }

    @OnClick
    public void car_follow(){
        // When the user is not logged in, only the login flow starts and no request is sent, so
        // the user must tap again after logging in.
        if (!isLogin()) {
            LoginByOneKey.getInstance().start(this);
            return;
        }
        // The same request is made whether following or unfollowing. Which way the state flips is
        // decided from the local model when the response arrives.
        AppHttp2.carFollowType(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                if(carModel.isFollow()){
                    carModel.isRed = "0";
                    JoToast.showShort("取消关注");
                }else {
                    carModel.isRed = "1";
                    JoToast.showShort("关注成功");
                }
                updateFollow(carModel.isFollow());
            }
        }, carModel.getTypeId());
    }

    @OnClick
    public void car_ask_price(){
        // Only the model is passed here, while car_config also passes typeId separately.
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", carModel);
        startActivity(AskPriceActivity.class, bundle);
    }

}
