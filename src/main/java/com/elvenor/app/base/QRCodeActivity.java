/*
 * Full-screen QR scanning screen built on the capture library; analysis is limited to QR codes in
 * a centered area, with vibration and auto-zoom. When a code is read, analysis pauses and a
 * LoginConfirmDialog asks the user. Cancelling closes the screen; confirming sends the parameter
 * from the code to the server, then closes on success or resumes scanning one second after a
 * failure. Open and close animations are suppressed.
 */
package com.elvenor.app.base;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.elvenor.R;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.ui.login.LoginConfirmDialog;
import com.google.zxing.Result;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;

import jo.android.statusbar.JoStatusBar;

public class QRCodeActivity extends CaptureActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Placed before super.onCreate so the entering transition is already disabled.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        JoStatusBar.setFullScreen(this, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Must follow super.finish to cancel the exit animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        DecodeConfig config = new DecodeConfig();
        // Full-area scan is off, so only the centered region at ratio 0.8, with zero offsets, is
        // decoded.
        config.setHints(DecodeFormatManager.QR_CODE_HINTS)
            .setFullAreaScan(false)    // 设置是否全区域识别
            .setAreaRectRatio(0.8f)    // 设置识别区域比例
            .setAreaRectVerticalOffset(0).setAreaRectHorizontalOffset(0);
        getCameraScan().setVibrate(true)    // 设置是否震动
            .setNeedAutoZoom(true)    // 二维码太小时可自动放大
            .setAnalyzer(new MultiFormatAnalyzer(config));
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // 停止分析
        getCameraScan().setAnalyzeImage(false);
        String text = result.getText();
        // 取最后一个 "=" 之后的内容作为参数
        String param = text.substring(text.lastIndexOf("=") + 1);
        LoginConfirmDialog dialog = new LoginConfirmDialog(QRCodeActivity.this);
        dialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppHttp2.scanCode(new JoHttpCallback2<String>() {

                    @Override
                    public void onSuccess(ApiResponse2 resp) {
                        finish();
                    }

                    @Override
                    public void onFailed(ApiResponse2<String> resp) {
                        super.onFailed(resp);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After a failed request, analysis stays paused for 1000 ms before
                                // scanning resumes.
                                getCameraScan().setAnalyzeImage(true);
                            }
                        }, 1000);
                    }
                }, param);
            }
        });
        dialog.show();
        // Returns true to mark the result as handled here.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_scan_layout;
    }
}
