/*
 * Bottom-anchored dialog titled for model selection and sized to the activity's content area minus
 * the status bar and title bar. Both of its @OnClick handlers only dismiss it.
 */
package com.elvenor.ui.car_select;

import android.app.Activity;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;

import jo.android.dialog.JoDialog;
import jo.android.findview.OnClick;
import jo.android.util.DensityUtil;

public class CarSelectTypeDialog extends JoDialog {

    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private String lineId;

    public CarSelectTypeDialog(Activity context) {
        super(context);
        setContentView(R.layout.car_select_type_dialog);

        // The content view has a height only after layout, so the dialog must be built once the
        // activity is laid out. For a 1920 px content view, a 72 px status bar and a 144 px title,
        // the dialog is 1704 px tall.
        int contentViewHeightPx = context.findViewById(android.R.id.content).getHeight();
        int statusBarHeightPx = DensityUtil.getStatusBarHeight();
        int titleHeightPx = (int) context.getResources().getDimension(R.dimen.app_title_height);// 标题栏高度
        setHeightPx(contentViewHeightPx - statusBarHeightPx - titleHeightPx);

        setBackgroundLight();
        setLayoutGravity(Gravity.BOTTOM);
    }

    public void show(String lineId) {
        super.show();
        mTitle.setText("选车型");
    }

    @OnClick
    public void app_dialog_left() {
        super.dismiss();
    }

    @OnClick
    public void app_dialog_close() {
        super.dismiss();
    }

}
