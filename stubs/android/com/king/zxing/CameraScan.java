// Stand-in for zxing-lite's CameraScan (needs CameraX, not served): runs the analyzer on frames it is given and hands a result to the screen.
package com.king.zxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

public class CameraScan {
    /** Extra of the result intent when the screen does its own result handling. */
    public static final String SCAN_RESULT = "SCAN_RESULT";

    public interface OnScanResultCallback {
        /** @return true when the caller handled the result itself */
        boolean onScanResultCallback(Result result);
    }

    private final Activity activity;
    private final OnScanResultCallback callback;
    private Analyzer analyzer;
    private boolean analyzeImage = true;
    private boolean vibrate;
    private boolean needAutoZoom;

    public CameraScan(Activity activity, OnScanResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    /** There is no camera to zoom here; the flag is kept. */
    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyzeImage) {
        this.analyzeImage = analyzeImage;
        return this;
    }

    /**
     * One camera frame (luminance bytes). When analysis is on and the analyzer finds a code, the result goes
     * to the screen on the UI thread; if the screen does not handle it, the screen returns it and closes.
     *
     * @return whether a code was found
     */
    public boolean analyzeFrame(byte[] data, int width, int height) {
        if (!analyzeImage || analyzer == null) {
            return false;
        }
        final Result result = analyzer.analyze(data, width, height);
        if (result == null) {
            return false;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (vibrate) {
                    Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                    if (vibrator != null) {
                        vibrator.vibrate(200);
                    }
                }
                if (!callback.onScanResultCallback(result)) {
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra(SCAN_RESULT, result.getText()));
                    activity.finish();
                }
            }
        });
        return true;
    }
}
