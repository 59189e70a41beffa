// Stand-in for ShareSDK's OnekeyShare (not served): a share menu of the platforms and the caller's own buttons.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shows a plain dialog with one text button for each of four fixed platforms, followed by the
 * caller's own buttons. The real OnekeyShare instead builds its panel from the platforms the app
 * has registered with ShareSDK.
 */
public class OnekeyShare {
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, SinaWeibo.NAME};

    private String title, titleUrl, text, imageUrl, url, comment, site, siteUrl;
    private ShareContentCustomizeCallback customizeCallback;
    private final List<Object[]> customerLogos = new ArrayList<>();

    /** No platform client is installed here, so sign-in by client (SSO) never happens anyway. */
    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public void setSiteUrl(String siteUrl) {
        this.siteUrl = siteUrl;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    /** Adds a button of the caller's own after the platforms. */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customerLogos.add(new Object[]{logo, label, listener});
    }

    /** Shows the menu; a platform shares the fields set here, a custom button runs its listener. */
    public void show(Context context) {
        LinearLayout row = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.addView(row);
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(site).setView(scroll).create();
        for (final String name : PLATFORMS) {
            addItem(row, name, null, pad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    share(ShareSDK.getPlatform(name));
                }
            });
        }
        for (Object[] logo : customerLogos) {
            final View.OnClickListener listener = (View.OnClickListener) logo[2];
            addItem(row, (String) logo[1], (Bitmap) logo[0], pad).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    listener.onClick(v);
                }
            });
        }
        dialog.show();
    }

    private TextView addItem(LinearLayout row, String label, Bitmap logo, int pad) {
        TextView item = new TextView(row.getContext());
        item.setText(label);
        item.setGravity(Gravity.CENTER);
        item.setPadding(pad / 2, 0, pad / 2, 0);
        if (logo != null) {
            item.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(row.getResources(), logo), null, null);
        }
        row.addView(item);
        return item;
    }

    /**
     * The site and site URL set on this object are never copied into the share here; the site only
     * titles the dialog. The real OnekeyShare passes both on with the share.
     */
    private void share(Platform platform) {
        Platform.ShareParams params = new Platform.ShareParams();
        params.setTitle(title);
        params.setTitleUrl(titleUrl);
        params.setText(text);
        params.setImageUrl(imageUrl);
        params.setUrl(url);
        params.setComment(comment);
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, params);
        }
        platform.share(params);
    }
}
