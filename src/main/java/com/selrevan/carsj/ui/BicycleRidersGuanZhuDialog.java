package com.selrevan.carsj.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Small status popup ("已关注" / "取消关注") showing the given view in the middle of the screen.
 * A width or height of 0 keeps the view's own size.
 */
public class BicycleRidersGuanZhuDialog extends Dialog {

    public BicycleRidersGuanZhuDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(width > 0 ? width : ViewGroup.LayoutParams.WRAP_CONTENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
