/*
 * Wraps a JoDialog that shows the confirm layout centered with left and right buttons. Each button
 * dismisses the dialog and then calls the listener stored by setLeftClick or setRightClick.
 * Listeners are read when the button is clicked, so they can be set before or after show.
 */
package com.elvenor.ui.login;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.elvenor.R;

import jo.android.dialog.JoDialog;

public class LoginConfirmDialog {
    private JoDialog dialog;
    private View.OnClickListener mLeftClickListener;
    private View.OnClickListener mRightClickListener;
    private Activity context;

    public LoginConfirmDialog(Activity context) {
        dialog = new JoDialog(context);
        this.context = context;
    }

    public void show() {
        // The content view has to be set before the findViewById calls below; each show sets the
        // layout and attaches the button handlers again.
        dialog.setContentView(R.layout.app_confirm_dialog);
        dialog.setLayoutGravity(Gravity.CENTER);
        dialog.show();
        dialog.findViewById(R.id.dialog_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mLeftClickListener != null) {
                    mLeftClickListener.onClick(view);
                }
            }
        });

        dialog.findViewById(R.id.dialog_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (mRightClickListener != null) {
                    mRightClickListener.onClick(view);
                }
            }
        });
    }

    public void setLeftClick(View.OnClickListener clickListener) {
        this.mLeftClickListener = clickListener;
    }

    public void setRightClick(View.OnClickListener clickListener) {
        this.mRightClickListener = clickListener;
    }
}
