/*
 * Lets the user choose video autoplay: mobile and Wi-Fi (1), Wi-Fi only (2) or off (0). Each
 * choice method saves its code to AppData and puts the selected icon on its own row while clearing
 * the other two, so one row shows the icon. onCreate reuses these click methods to mark the stored
 * choice, which also writes that value back.
 */
package com.elvenor.ui.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;

import jo.android.findview.OnClick;

public class SettingVideoActivity extends BaseCsjActivity {

    private TextView mAll;

    private TextView mWifi;

    private TextView mClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_video);
        setAppTitle("视频自动播放");

        int type = AppData.getVideoAutoPlay();
        // Any stored value other than 0 or 2 falls through to all(), which rewrites it as 1.
        if (type == 0) {
            close();
        } else if (type == 2) {
            wifi();
        } else {
            all();
        }

    }

    @OnClick
    public void all() {
        AppData.setVideoAutoPlay(1);
        // Zero resource ids remove a drawable; the chosen row gets the icon in its end (right)
        // slot only.
        mAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_selected_icon, 0);
        mWifi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @OnClick
    public void wifi() {
        AppData.setVideoAutoPlay(2);
        mAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mWifi.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_selected_icon, 0);
        mClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @OnClick
    public void close() {
        AppData.setVideoAutoPlay(0);
        mAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mWifi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mClose.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.app_selected_icon, 0);
    }

}
