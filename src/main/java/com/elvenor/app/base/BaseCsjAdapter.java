/*
 * Shared RecyclerView adapter base for the app's lists. It sends image loading, ask-price taps and
 * ad taps to the hosting BaseCsjActivity, so its context must be that activity. Paged data
 * replaces the list on page 1 and appends on later pages, with a default empty view for non-grid
 * lists. On attachment it installs a default click router that opens car, news or ad screens by
 * item type, unless a listener is already set; setAdItemClick puts in a banner router instead.
 */
package com.elvenor.app.base;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestListener;
import com.elvenor.R;
import com.elvenor.model.AdModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.HomeBannerModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.car_compare.CarCompareActivity;
import com.elvenor.ui.car_select.CarSelectTypeActivity;
import com.elvenor.ui.car_series.CarSeriesActivity;
import com.elvenor.ui.car_type.CarTypeActivity;
import com.elvenor.ui.news.NewsDetailActivity;

import droid.frame.utils.sqlite.TUtils;

import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.JoBase;

public class BaseCsjAdapter<T> extends BaseRecyclerViewAdapter<T> {

    /**
     * 询价的点击事件
     */
    protected View.OnClickListener askPriceClickListener = new View.OnClickListener() {
        // Reads the model the item view holds in its tag, so binding code must call setTag with
        // the car model on that view; the untyped object goes to the activity as is.
        @Override
        public void onClick(View view) {
            Object carModel = view.getTag();
            ((BaseCsjActivity) context).onclickAskPrice(carModel);
        }
    };

    /**
     * @param imageView 图片控件
     * @param url       图片地址
     */
    @Deprecated
    public void loadImage(ImageView imageView, String url) {
        ((BaseCsjActivity) context).loadImage(imageView, url, 0, 0);
    }

    /**
     * @param imageView     图片控件
     * @param url           图片地址
     * @param defaultPic    默认图
     * @param dpCornerRadius 图片圆角 dp
     */
    public void loadImage(ImageView imageView, String url, int defaultPic, int dpCornerRadius) {
        ((BaseCsjActivity) context).loadImage(imageView, url, defaultPic, dpCornerRadius);
    }

    /**
     * @param imageView  图片控件
     * @param url        图片地址
     * @param defaultPic 默认图
     */
    public void loadImage(ImageView imageView, String url, int defaultPic) {
        ((BaseCsjActivity) context).loadImage(imageView, url, defaultPic, 0);
    }

    /**
     * @param imageView       图片控件
     * @param url             图片地址
     * @param requestListener 加载监听器
     */
    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> requestListener) {
        ((BaseCsjActivity) context).loadImage(imageView, url, requestListener);
    }

    /**
     * Page 1 resets the list through the overriding setData below, so an empty first page can show
     * the empty view. Any other page value appends, e.g. page 2 with three rows adds them after
     * the existing ones.
     */
    @Override
    public void setData(List<T> data, int page) {
        if (page == 1) {
            setData(data);
        } else {
            super.appendData(data);
        }
    }

    @Deprecated
    @Override
    public BaseRecyclerViewAdapter setData(List<T> data) {
        super.setData(data);
        // The default empty view is only installed for a null or empty list when no empty layout
        // is configured (emptyViewLayout 0 or below), so a custom layout takes precedence.
        if ((data == null || data.isEmpty()) && emptyViewLayout <= 0) {
            // 网格布局不显示空视图
            if (mRecyclerView == null || !(mRecyclerView.getLayoutManager() instanceof GridLayoutManager)) {
                setEmptyView(R.layout.app_recycler_view_empty);
            }
        }
        return this;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Keeps a listener set before attachment, e.g. by setAdItemClick, instead of overwriting
        // it with the default router.
        if (onItemClickListener != null) {
            return;
        }
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object obj) {
                if (obj instanceof CarModel) {
                    Bundle bundle = new Bundle();
                    Intent intent = context.getIntent();
                    // The hosting activity's own launch intent picks the route: a "from" extra
                    // equal to CarCompareActivity's simple name sends any car pick to trim
                    // selection instead of a detail page.
                    String from = intent.getStringExtra("from");
                    if (CarCompareActivity.class.getSimpleName().equals(from)) {
                        // 来自车对比页面,跳转到选择车款页面
                        bundle.putSerializable("item", (CarModel) obj);
                        startActivity(CarSelectTypeActivity.class, bundle);
                        return;
                    }
                    CarModel carModel = (CarModel) obj;
                    // Both targets get the same model under the "item" key; only the non-empty
                    // check on typeId chooses between them.
                    if (JoBase.isNotEmpty(carModel.getTypeId())) {
                        // 该车型有车款ID, 跳转到车型页面
                        bundle.putSerializable("item", carModel);
                        startActivity(CarTypeActivity.class, bundle);
                    } else {
                        // 该车型没有车款ID, 跳转到车系页面
                        bundle.putSerializable("item", carModel);
                        startActivity(CarSeriesActivity.class, bundle);
                    }
                }
                if (obj instanceof NewsModel) {
                    NewsModel model = (NewsModel) obj;
                    if (model.isAd()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", model.AdLink);
                        startActivity(CsjWebViewActivity.class, bundle);
                    } else {
                        // Started directly rather than through startActivity(Class, Bundle), so
                        // this intent carries FLAG_ACTIVITY_CLEAR_TOP instead of SINGLE_TOP.
                        Intent intent = new Intent();
                        intent.setClass(context, NewsDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("item", model);
                        ((BaseCsjActivity) context).startActivity(intent);
                    }
                }
                // Ad items are not routed here; the activity's onclickAd decides what an ad tap
                // does.
                if (obj instanceof AdModel) {
                    AdModel ad = ((AdModel) obj);
                    ((BaseCsjActivity) context).onclickAd(ad);
                }
            }
        });
    }

    /**
     * @description banner广告点击跳转
     */
    public void setAdItemClick() {
        // Replaces any current listener; if called before attachment, it also stops
        // onAttachedToRecyclerView from installing the default router.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int postion, Object obj) {
                if (obj instanceof AdModel) {
                    AdModel ad = (AdModel) obj;
                    // isGotoAd and isGotoCar lead to the same action: LinkUrl opened in
                    // CsjWebViewActivity under the "url" key.
                    if (ad.isGotoAd()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ad.LinkUrl);
                        startActivity(CsjWebViewActivity.class, bundle);
                    }
                    if (ad.isGotoCar()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ad.LinkUrl);
                        startActivity(CsjWebViewActivity.class, bundle);
                    }

                } else {

                    // Any item that is not an AdModel is handled as a banner model.
                    HomeBannerModel ad = (HomeBannerModel) obj;
                    if (ad.isNews()) {
                        Bundle bundle = new Bundle();
                        NewsModel model = new NewsModel();
                        // News and video banners share one path: TUtils copies the banner's
                        // properties onto a fresh NewsModel, so NewsDetailActivity gets a
                        // NewsModel under "item", as in the list path.
                        TUtils.copyProperties(model, ad);
                        bundle.putSerializable("item", model);
                        startActivity(NewsDetailActivity.class, bundle);
                    }
                    if (ad.isVideo()) {
                        Bundle bundle = new Bundle();
                        NewsModel model = new NewsModel();
                        TUtils.copyProperties(model, ad);
                        bundle.putSerializable("item", model);
                        startActivity(NewsDetailActivity.class, bundle);
                    }
                    if (ad.isAd()) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ad.LinkUrl);
                        startActivity(CsjWebViewActivity.class, bundle);
                    }
                }
            }
        });
    }

    /**
     * FLAG_ACTIVITY_SINGLE_TOP reuses the target when it is already at the top of the task instead
     * of stacking a second copy.
     */
    public void startActivity(Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    /**
     * Same launch as the one-argument form, with the bundle's entries copied into the intent
     * extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
