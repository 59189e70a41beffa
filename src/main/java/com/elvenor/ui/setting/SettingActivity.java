/*
 * Runs the system settings screen: account security, notification settings, video autoplay mode,
 * cache size and clearing, an ad switch, two policy pages and logout. The cache label, autoplay
 * label and ad switch are filled once in onCreate. The logout entry's visibility is rechecked in
 * onResume, so it follows sign-ins and sign-outs made on other screens. The autoplay label is
 * refreshed when SettingVideoActivity returns for request code 100, because that screen writes the
 * choice straight to AppData. Toggling the ad switch stores the flag and broadcasts
 * msg_id_ad_tag_update through HandlerMgr.
 */
package com.elvenor.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.AppConst;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.CsjWebViewActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;

import droid.frame.activity.HandlerMgr;
import droid.frame.utils.android.CacheUtil;
import droid.frame.utils.android.JoNotify;

import jo.android.findview.OnClick;

public class SettingActivity extends BaseCsjActivity {

    private TextView mCacheSize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting);
        setAppTitle("系统设置");
        setCache();
        setVideo();
        Switch s = findViewById(R.id.setting_ad_switch);
        // The switch is set before its listener is attached, so restoring the stored state neither
        // re-saves it nor broadcasts an update.
        if (AppData.isAdOpen()) {
            s.setChecked(true);
        } else {
            s.setChecked(false);
        }
        s.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppData.setAdOpen(isChecked);
                // Sent through HandlerMgr only after AppData holds the new flag, so any receiver
                // that reads it sees the updated value.
                HandlerMgr.sendMessage(AppConst.msg_id_ad_tag_update, 0);
            }
        });
    }

	@Override
	protected void onResume() {
		super.onResume();
		setLoginStatus();
	}

    @OnClick
    public void logout(final TextView view) {
        showLoadingDialog();
        AppHttp2.userLogout(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                dismissLoadingDialog();
                AppData.setUserModel(null);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onFailed(ApiResponse2<String> resp) {
                dismissLoadingDialog();
                // A failure with status code 2 is handled like a success: the local user is
                // cleared and the logout entry hidden. Any other failure falls back to the default
                // failure handling.
                if (resp.status.code == 2) {
                    AppData.setUserModel(null);
                    view.setVisibility(View.GONE);
                } else {
                    super.onFailed(resp);
                }
            }
        });
    }

    private void setLoginStatus() {
        if (AppData.isLogin()) {
            findViewById(R.id.logout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.logout).setVisibility(View.GONE);
        }
    }


    private void setVideo() {
        int type = AppData.getVideoAutoPlay();
        TextView view = findViewById(R.id.item_3);
        // Autoplay codes map to labels as follows: 0 shows off, 2 shows Wi-Fi only, and any other
        // value, including the 1 stored by SettingVideoActivity.all(), shows mobile and Wi-Fi. For
        // example, a stored 2 labels the row "仅WIFI".
        if (type == 0) {
            view.setText("关闭");
        } else if (type == 2) {
            view.setText("仅WIFI");
        } else {
            view.setText("移动网络和WIFI");
        }
    }

    private void setCache() {
        String cacheSize = CacheUtil.getCacheSize(this);
        mCacheSize.setText(cacheSize);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 matches the one passed in item_3, so only a return from the video
        // screen re-reads the autoplay setting.
        if (requestCode == 100) {
            setVideo();
        }
    }

    @OnClick
    public void item_1() {
        startActivity(SettingAccountSafeActivity.class);
    }

    @OnClick
    public void item_2() {
        JoNotify.gotoSetting(this);
    }

    @OnClick
    public void item_3() {
        startActivityForResult(SettingVideoActivity.class, 100);
    }

    @OnClick
    public void item_5() {
        // The size label is recomputed right after clearing so it shows what CacheUtil now
        // reports.
        CacheUtil.clearCache(this);
        setCache();
    }

    @OnClick
    public void item_6() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://www.app-site.example/yinsi/geren.html");
        startActivity(CsjWebViewActivity.class, bundle);
    }

    @OnClick
    public void item_7() {
        Bundle bundle = new Bundle();
        bundle.putString("url", "http://www.app-site.example/yinsi/gongxiang.html");
        startActivity(CsjWebViewActivity.class, bundle);
    }

}
