/*
 * Builds all of its content in code: a vertical box with a dark translucent rounded background
 * holds a ProgressBar above a message TextView, centred in a window styled with R.style.dialog.
 * show creates one, applies the cancel settings, shows it and returns it. message is protected, so
 * subclasses can reach the text view after construction.
 */
package com.selrevan.carsj.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrevan.carsj.R;

/**
 * Loading dialog: a spinner with a message in a dark rounded box in the middle of the screen.
 */
public class ProgressHUD extends android.app.Dialog {

    protected final TextView message;

    protected ProgressHUD(Context context, CharSequence text) {
        super(context, R.style.dialog);
        // Padding and corner radius are given in dp as 16 and 8 times the density, for example 48
        // px and 24 px at density 3.
        float d = context.getResources().getDisplayMetrics().density;
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * d);
        box.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(8 * d);
        box.setBackground(bg);
        box.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setText(text);
        box.addView(message);
        setContentView(box);
        getWindow().setGravity(Gravity.CENTER);
    }

    public static ProgressHUD show(Context context, CharSequence message, boolean indeterminate,
                                   boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        ProgressHUD dialog = new ProgressHUD(context, message);
        dialog.setCancelable(cancelable);
        // A tap outside never closes it. Only the back key can, and only when cancelable is true;
        // cancelListener then runs.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }
}
