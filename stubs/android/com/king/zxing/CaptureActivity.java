// Stand-in for zxing-lite's CaptureActivity (needs CameraX, not served): the scanner screen; frames reach it through getCameraScan().
package com.king.zxing;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

public abstract class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    protected PreviewView previewView;
    protected ViewfinderView viewfinderView;
    protected View ivFlashlight;
    private CameraScan cameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        previewView = findViewById(R.id.previewView);
        viewfinderView = findViewById(R.id.viewfinderView);
        ivFlashlight = findViewById(R.id.ivFlashlight);
        if (ivFlashlight != null) {
            // The torch state is shown by the button alone: there is no camera light here.
            ivFlashlight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                }
            });
        }
        initCameraScan();
    }

    /** The layout holding previewView, viewfinderView and ivFlashlight. */
    public abstract int getLayoutId();

    public void initCameraScan() {
        cameraScan = new CameraScan(this, this);
    }

    public CameraScan getCameraScan() {
        return cameraScan;
    }
}
