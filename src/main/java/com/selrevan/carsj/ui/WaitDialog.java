package com.selrevan.carsj.ui;

import android.content.Context;

/**
 * Loading dialog that the back key does not close; the caller dismisses it when the work ends.
 */
public class WaitDialog extends ProgressHUD {

    private WaitDialog(Context context, String text) {
        super(context, text);
    }

    public static WaitDialog showProgressDialog(Context context, String message) {
        WaitDialog dialog = new WaitDialog(context, message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
