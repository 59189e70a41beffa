/*
 * Shared base for the app's screens, layering helpers on BaseActivity: title bar setup, Glide
 * image and ad loading, video setup and tappable agreement links. Most navigation helpers build a
 * Bundle and pass it with a target screen to the inherited startActivity(Class, Bundle). The
 * agreement links go through setLinks and span, which attach click handlers that open the web view
 * with the matching title and URL. Image helpers do nothing when the view is null or the activity
 * is destroyed.
 */
package com.elvenor.app.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.elvenor.R;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.title.AppTitle;
import com.elvenor.app.view.RecyclerViewOnScrollListener;
import com.elvenor.model.AdModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.ask_price.AskPriceActivity;
import com.elvenor.ui.car_series.CarSeriesActivity;
import com.elvenor.ui.login.LoginOnKeyActivity;

import droid.frame.utils.sqlite.TUtils;

import java.io.Serializable;

import cn.jzvd.Jzvd;
import jo.android.base.BaseActivity;
import jo.android.base.JoBase;
import jo.android.util.DensityUtil;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoVideo;

/**
 * Base of the app's screens: title bar, images, ads, ask-price, video, login and the agreement
 * links. Holds no view-typed fields (FindView binds every view-typed field of a screen by name).
 */
public abstract class BaseCsjActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * onCreate without the open transition.
     */
    protected void onCreateNoAnimate(Bundle savedInstanceState) {
        // The zero transition is set before super.onCreate, so this screen opens with no entering
        // animation; subclasses call this instead of onCreate when they want that.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }

    //===============================================================
    // 标题栏
    //===============================================================
    public void setAppTitle(String title) {
        new AppTitle(this, getRootView()).setTitle(true, title);
    }

    /**
     * title null shows the search box; rightText and its listener go to app_title_right_textview.
     */
    public void setAppTitle(String title, boolean withBack, String rightText, View.OnClickListener rightClick) {
        new AppTitle(this, getRootView()).setTitle(withBack, title);
        // The right text view is optional in a layout; when it is missing, the right text and
        // listener are dropped without error but the title is still set.
        TextView right = findViewById(R.id.app_title_right_textview);
        if (right != null) {
            right.setText(rightText);
            right.setVisibility(View.VISIBLE);
            right.setOnClickListener(rightClick);
        }
    }

    /**
     * Title bar drawn under a transparent status bar: padded down and grown by its height.
     */
    public void setAppTitleFitSystemWindows() {
        View titleLayout = findViewById(R.id.app_title_layout_root);
        if (titleLayout == null) return;
        // Example: a bar of fixed height 144 px under a 72 px status bar gets 72 px more top
        // padding and a height of 216 px, so its content keeps its size. wrap_content and
        // match_parent are negative constants and fail the height > 0 test, so they are left
        // alone; padding alone enlarges such a view.
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        titleLayout.setPadding(titleLayout.getPaddingLeft(), titleLayout.getPaddingTop() + statusBarHeight,
                titleLayout.getPaddingRight(), titleLayout.getPaddingBottom());
        ViewGroup.LayoutParams params = titleLayout.getLayoutParams();
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            titleLayout.setLayoutParams(params);
        }
    }

    /**
     * Ends refresh / load more after a paged reply; no more data once page reaches total or a page
     * comes back empty.
     */
    public void finishRefreshLoadMore(ApiResponse2 resp) {
        // Screens without a refresh layout skip this. Both finish calls are made so that whichever
        // action is running stops.
        if (mRefreshLayout == null) return;
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // The null checks short-circuit, so resp.result is read for page and total only when rows
        // are present. Example: page 2 of total 5 with rows keeps load more on; page 5 of 5, or an
        // empty page, turns it off.
        boolean empty = resp.result == null || resp.result.rows == null || resp.result.rows.isEmpty();
        mRefreshLayout.setNoMoreData(empty || resp.result.page >= resp.result.total);
    }

    //===============================================================
    // 图片
    //===============================================================
    public void loadImage(ImageView imageView, String url) {
        loadImage(imageView, url, 0, 0);
    }

    /**
     * @param defaultPic     默认图 (0 无)
     * @param dpCornerRadius 图片圆角 dp (0 无)
     */
    public void loadImage(ImageView imageView, String url, int defaultPic, int dpCornerRadius) {
        // Glide refuses to start a load for a destroyed activity, so the method returns instead.
        if (imageView == null || isDestroyed()) return;
        RequestBuilder<Drawable> builder = Glide.with(this).load(url);
        if (defaultPic != 0) {
            builder = builder.placeholder(defaultPic).error(defaultPic);
        }
        if (dpCornerRadius > 0) {
            // CenterCrop runs first so the image fills the view, then the corners are rounded on
            // the cropped bitmap. The radius is converted from dp to pixels.
            builder = builder.transform(new CenterCrop(), new RoundedCorners(DensityUtil.dp2px(dpCornerRadius)));
        }
        builder.into(imageView);
    }

    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> requestListener) {
        if (imageView == null || isDestroyed()) return;
        Glide.with(this).load(url).listener(requestListener).into(imageView);
    }

    //===============================================================
    // 广告
    //===============================================================

    /**
     * imageView null: the layout's ad_image_view. The ad tag (ad_tag beside it) shows for ads.
     */
    public void loadAd(final AdModel adModel, ImageView imageView) {
        if (imageView == null) {
            imageView = findViewById(R.id.ad_image_view);
        }
        if (imageView == null) return;
        // A null ad hides the image so the empty slot takes no space.
        if (adModel == null) {
            imageView.setVisibility(View.GONE);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        loadImage(imageView, adModel.getImageUrl(), 0, 4);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickAd(adModel);
            }
        });
        if (imageView.getParent() instanceof View) {
            // The tag is looked up among the image's siblings, so in a list each item finds its
            // own tag rather than the first ad_tag in the layout.
            View tag = ((View) imageView.getParent()).findViewById(R.id.ad_tag);
            if (tag != null) {
                tag.setVisibility(adModel.isAd() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * External ads open their link; the others open their car series.
     */
    public void onclickAd(AdModel adModel) {
        if (adModel == null) return;
        Bundle bundle = new Bundle();
        // Link ads and ads without a series id take the web branch; if such an ad also has no
        // link, the tap does nothing.
        if (adModel.isGotoAd() || JoBase.isEmpty(adModel.SeriesId)) {
            if (JoBase.isEmpty(adModel.LinkUrl)) return;
            bundle.putString("url", adModel.LinkUrl);
            startActivity(CsjWebViewActivity.class, bundle);
        } else {
            CarModel carModel = new CarModel();
            // The series screen expects a CarModel under "item", so one is filled from the ad
            // through TUtils.copyProperties.
            TUtils.copyProperties(carModel, adModel);
            bundle.putSerializable("item", carModel);
            startActivity(CarSeriesActivity.class, bundle);
        }
    }

    //===============================================================
    // 询价
    //===============================================================
    public void onclickAskPrice(Object carModel) {
        Bundle bundle = new Bundle();
        // carModel must be Serializable or null; otherwise the cast throws ClassCastException
        // before the screen opens.
        bundle.putSerializable("item", (Serializable) carModel);
        startActivity(AskPriceActivity.class, bundle);
    }

    //===============================================================
    // 视频
    //===============================================================
    public void loadVideo(JoVideo joVideo, String videoUrl, String coverUrl, int position) {
        // Sets an empty title and the normal (not fullscreen) screen mode. positionInList records
        // which list item owns the player.
        joVideo.setUp(videoUrl, "", Jzvd.SCREEN_NORMAL);
        joVideo.positionInList = position;
        loadImage(joVideo.posterImageView, coverUrl);
    }

    public void setVideoRecyclerViewOnScrollListener(JoRecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerViewOnScrollListener());
    }

    //===============================================================
    // 登录
    //===============================================================
    public boolean isLogin() {
        return AppData.isLogin();
    }

    public void gotoLogin() {
        startActivity(LoginOnKeyActivity.class);
    }

    public void showLike(final View view) {
        // The shrink back starts from the grow's end action, so the 1.3x pop and the return to 1x
        // run one after the other, 300 ms in total.
        view.animate().scaleX(1.3f).scaleY(1.3f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150);
            }
        });
    }

    //===============================================================
    // 用户协议、隐私政策
    //===============================================================
    public CharSequence getClickableSpan() {
        // The returned text has its spans but no movement method. The TextView that shows it needs
        // LinkMovementMethod, as setPrivacyAndUserService sets, for taps to reach the links.
        String service = "《用户协议》", privacy = "《隐私政策》";
        SpannableString text = new SpannableString("我已阅读并同意" + service + "和" + privacy);
        setLinks(text, privacy, service);
        return text;
    }

    public void setPrivacyAndUserService(TextView textView, String privacyText, String serviceText) {
        SpannableString text = new SpannableString(textView.getText());
        // Only texts found verbatim in the view's current text become links, and only their first
        // occurrence. A missing or null text is skipped without error.
        setLinks(text, privacyText, serviceText);
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setLinks(SpannableString text, String privacyText, String serviceText) {
        span(text, privacyText, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onclickPrivacyPolicy();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // updateDrawState is overridden without calling super, so the links get the
                // app_font_3 color but not the default link color or underline.
                ds.setColor(getColor(R.color.app_font_3));
            }
        });
        span(text, serviceText, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onclickServiceAgreement();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getColor(R.color.app_font_3));
            }
        });
    }

    private static void span(SpannableString text, String part, ClickableSpan span) {
        // Example: in "我已阅读并同意《用户协议》和《隐私政策》", the agreement starts at 7 and spans 7 to 13, and the
        // policy spans 14 to 20. Exclusive bounds keep text typed at either edge outside the span.
        int start = part == null ? -1 : text.toString().indexOf(part);
        if (start < 0) return;
        text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void onclickPrivacyPolicy() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("url", AppHttp2.privacyPolicyUrl);
        startActivity(CsjWebViewActivity.class, bundle);
    }

    public void onclickServiceAgreement() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "用户协议");
        bundle.putString("url", AppHttp2.userServiceUrl);
        startActivity(CsjWebViewActivity.class, bundle);
    }
}
