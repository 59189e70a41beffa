package com.selrevan.carsj.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import com.selrevan.carsj.activity.CarDetailActivity;
import com.selrevan.carsj.activity.CarDetailNewActivity;
import com.selrevan.carsj.model.KuanModel;

import java.util.List;

/**
 * Trim picker of the series detail screens: the tapped trim becomes the screen's chosen model,
 * its name, price and displacement replace the header texts, and the dialog closes.
 */
public class MyExpandableAdapter extends MyExpandableKuanAdapter {

    private AlertDialog dialog;
    private TextView title, price, xingche;

    public MyExpandableAdapter(Context context, List<String> groups, List<List<KuanModel>> children,
                               AlertDialog dialog, TextView title, TextView price, TextView xingche) {
        super(context, groups, children, null);
        this.dialog = dialog;
        this.title = title;
        this.price = price;
        this.xingche = xingche;
    }

    @Override
    protected void onKuanClick(KuanModel kuan) {
        if (mContext instanceof CarDetailNewActivity) {
            CarDetailNewActivity.selectedKuan = kuan;
        } else {
            CarDetailActivity.selectedKuan = kuan;
        }
        title.setText(kuan.get车型名称());
        price.setText(kuan.get厂商指导价());
        xingche.setText(kuan.get发动机排量());
        dialog.dismiss();
    }
}
