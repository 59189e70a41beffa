/*
 * Shows the app version and reads install parameters from the ShareInstall SDK. onCreate logs the
 * device id, sets the title and back view, and shows "V" plus the version name. It then asks
 * ShareInstall for the data tied to the launching intent. The callback stores the raw string in
 * the static info field. The back key finishes the activity directly.
 */
package com.selrevan.carsj.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.util.AppUtils;
import com.sh.sdk.shareinstall.ShareInstall;
import com.sh.sdk.shareinstall.listener.AppGetInfoListener;

import net.sf.json.JSONObject;

public class AboutMeActivity extends BaseActivity {
    /**
     * Version label, filled as "V" plus the version name, for example "V1.2" for version name 1.2.
     */
    TextView banbenhao;

    /**
     * Static, so the last ShareInstall payload stays readable after this activity closes, and each
     * new callback overwrites it.
     */
    static String info = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.log("MainActivity", "OnCreate:", "设备号:" + AppUtils.getUniquePsuedoID());
        setContentView(R.layout.about_me_layout);
        setTitle("关于我们");
        showBackwardView(R.string.notext, true);
        banbenhao = findViewById(R.id.banbenhao);
        banbenhao.setText("V" + AppUtils.getVersionName(this));
        banbenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        // getIntent is passed so the SDK can read parameters from the intent that launched this
        // screen.
        ShareInstall.getInstance().getInfo(getIntent(), new AppGetInfoListener() {
            @Override
            public void onGetInfoFinish(String data) {
                Log.e("ShareInstall", "info = " + data);
                info = data;
                // Parse errors are caught and printed, so a payload that is not JSON still leaves
                // info set and does not escape the callback.
                try {
                    JSONObject.fromObject(data);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {// 按下的如果是BACK
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key finishes the activity here and returns without calling the
                // superclass handler.
                finish();
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
