// Stand-in for AlertView: a dialog with a title, a message, a cancel button (position -1) and further buttons
// (destructive ones first, then the others, numbered from 0), reporting the tapped one to an OnItemClickListener.
package com.bigkoo.alertview;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlertView {

    public enum Style {
        Alert
    }

    private final AlertDialog dialog;

    /**
     * In this stub, style is ignored and every AlertView is a plain AlertDialog with its buttons
     * in one row, whereas the library draws its own dialog and also offers a sheet style shown
     * from the bottom.
     */
    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, final OnItemClickListener listener) {
        List<String> buttons = new ArrayList<>();
        if (destructive != null) buttons.addAll(Arrays.asList(destructive));
        if (others != null) buttons.addAll(Arrays.asList(others));
        LinearLayout row = new LinearLayout(context);
        dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg).setView(row).create();
        if (cancel != null) addButton(row, cancel, -1, listener);
        for (int i = 0; i < buttons.size(); i++) addButton(row, buttons.get(i), i, listener);
    }

    private void addButton(LinearLayout row, String text, final int position, final OnItemClickListener listener) {
        Button button = new Button(row.getContext());
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) listener.onItemClick(AlertView.this, position);
            }
        });
        row.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
    }

    public void show() {
        dialog.show();
    }
}
