/*
 * Dialog-style agreement screen. Yes sets RESULT_OK, which AskPriceActivity uses under request 102
 * to tick its box; no closes without setting a result. After layout, it sizes the no button to
 * match the yes button's width.
 */
package com.elvenor.ui.ask_price;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;

import jo.android.findview.OnClick;

public class AskPriceConfirmDialogActivity extends BaseCsjActivity {

    private TextView mLink;
    private Button mAgreeYes;
    private Button mAgreeNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_price_dialog);

        // post defers the sizing until after layout, when getWidth returns the measured width
        // instead of 0.
        mAgreeYes.post(new Runnable() {
            @Override
            public void run() {
                // The cast requires mAgreeNo's parent to be a LinearLayout.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mAgreeNo.getLayoutParams();
                layoutParams.width = mAgreeYes.getWidth();
                mAgreeNo.setLayoutParams(layoutParams);
            }
        });
        mLink.setText(getClickableSpan());
        mLink.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void finish() {
        super.finish();
        // Suppresses the exit animation, matching the call made before super.onCreate.
        overridePendingTransition(0, 0);
    }

    @OnClick
    public void agree_no() {
        finish();
    }

    @OnClick
    public void agree_yes() {
        setResult(RESULT_OK);
        finish();
    }
}
