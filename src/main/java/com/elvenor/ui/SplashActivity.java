/*
 * On first launch, while the "privacy" flag is still set, the page hands off to the welcome screen
 * and closes. Otherwise it requests a launch-screen ad and arms a 3-second fallback that opens the
 * main page. An empty ad answer drops the fallback and opens the main page at once. A non-empty
 * answer swaps the fallback for a 5-second countdown and shows the first ad. The fallback, the
 * countdown's end, the skip click and a matching activity result all lead to splash_finish, and
 * finish() cancels both timers so later triggers are dropped.
 */
package com.elvenor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.ui.main.MainActivity;

import jo.android.findview.OnClick;

/**
 * @description: 启动页面
 */
public class SplashActivity extends BaseCsjActivity {

    private ImageView mAdImageView;
    private TextView mTime;

    private Handler mHandler;
    /**
     * Fallback that leaves the splash if no ad answer has replaced it within the 3 seconds set in
     * onCreate.
     */
    private Runnable finishRunnable = new Runnable() {
        @Override
        public void run() {
            splash_finish();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash, false);

        // The flag stays true until the welcome page's agree button clears it, so neither the ad
        // request nor the fallback runs before the user accepts the agreement.
        if (AppData.isFirstStart("privacy")) {
            startActivity(WelcomeActivity.class);
            finish();
        } else {
            loadData();

            mHandler = new Handler();
            mHandler.postDelayed(finishRunnable, 3000);
        }
    }

    /**
     * 网络请求
     */
    public void loadData() {
        AppHttp2.adScreen(new JoHttpCallback2<AdResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<AdResultModel> resp) {
                // An answer that comes after the splash was left (by the fallback or the user)
                // must not start the countdown or open the main page again.
                if (isFinishing()) {
                    return;
                }
                AdResultModel data = resp.result.data;
                // A missing or empty ad list means there is nothing to show, so the page leaves at
                // once instead of waiting out the fallback.
                if (data == null || data.AdScreen == null || data.AdScreen.size() <= 0) {
                    mHandler.removeCallbacks(finishRunnable);
                    splash_finish();
                } else {
                    // The fallback is removed before the countdown starts so the 3-second runnable
                    // cannot cut the 5-second ad short.
                    mHandler.removeCallbacks(finishRunnable);
                    timer.start();
                    findViewById(R.id.splash_bottom_layout).setVisibility(View.VISIBLE);
                    // A failure in loadAd is only printed; the countdown is already running and
                    // still closes the page.
                    try {
                        loadAd(data.AdScreen.get(0), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 倒计时5s
     */
    private CountDownTimer timer = new CountDownTimer(5000, 1000) {
        public void onTick(long millisUntilFinished) {
            ((ViewGroup)mTime.getParent()).setVisibility(View.VISIBLE);
            // The label is rounded up: for example, a first tick at 4998 ms gives 4998 / 1000 + 1
            // = 5, so it reads 5秒 rather than 4.
            mTime.setText((millisUntilFinished / 1000 + 1) + "秒");
        }

        public void onFinish() {
            splash_finish();
        }
    };

    /**
     * 跳转页面
     */
    @OnClick
    public void splash_finish() {
        // The splash's own launch extras are forwarded to the main page.
        startActivity(MainActivity.class, getIntent().getExtras());
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Cancels the countdown and the fallback so neither can call splash_finish again after the
        // page has already been left by another path, back included.
        timer.cancel();
        // mHandler is only created on the non-first-start branch, so it is null when the page
        // closes after handing off to the welcome screen.
        if (mHandler != null) {
            mHandler.removeCallbacks(finishRunnable);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with RESULT_OK leaves the splash the same way the countdown does; other
        // results keep the page open.
        if (requestCode == 101 && RESULT_OK == resultCode) {
            splash_finish();
        }
    }

}
