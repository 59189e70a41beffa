/*
 * WebView that applies one fixed set of WebSettings and installs a JoWebViewClient from every
 * constructor.
 */
package jo.android.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class JoWebView extends WebView {
    private int ContentHeight = 0;

    public JoWebView(Context context) {
        super(context);
        settings(context);
    }

    public JoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        settings(context);
    }

    public JoWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        settings(context);
    }

    public JoWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        settings(context);
    }

    public void settings(Context context) {
        // Skipped in edit mode so the layout preview never touches WebView settings.
        if (isInEditMode()) return;
        WebSettings settings = getSettings();
        //支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        //支持缩放
        settings.setSupportZoom(true);
        //缩放按钮隐藏
        settings.setBuiltInZoomControls(false);
        // Wide viewport together with overview mode lays pages out at their declared width and
        // zooms out to fit the view.
        settings.setUseWideViewPort(true);
        //支持内容重新布局
        settings.setLoadWithOverviewMode(true);

        //可以读取文件缓存(manifest生效)
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        //设置为自动加载图片
        settings.setLoadsImagesAutomatically(true);
        //无需用户手势即可播放媒体
        settings.setMediaPlaybackRequiresUserGesture(false);
        // Each call installs a new client, replacing the one before it.
        setWebViewClient(new JoWebViewClient(context));

        // Mixed-content mode is changed only above level 21; at 21 and below the platform default
        // stays.
        if (Build.VERSION.SDK_INT > 21) {//https页面仍可加载http图片和视频
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getSettings().setBlockNetworkImage(false);
    }


    @Override
    public int getContentHeight() {
        // Stores the latest value from the base class before returning it.
        ContentHeight = super.getContentHeight();
        return ContentHeight;
    }
}
