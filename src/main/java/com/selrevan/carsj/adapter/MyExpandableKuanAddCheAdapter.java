/*
 * Replaces the base tap handling, so no activity is finished. The tapped trim's id and name go
 * into AddCheXingActivity's static fields. The two text views show the series name chosen earlier
 * and the trim name, the picture loads when one is known, and the three dialogs are dismissed.
 */
package com.selrevan.carsj.adapter;

import android.app.Dialog;
import android.content.Context;

import com.selrevan.carsj.activity.AddCheXingActivity;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.model.KuanModel;
import com.selrevan.carsj.util.Validation;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Trim step of the add-a-car dialogs: the tapped trim is stored as the car's model, shown under
 * the chosen series, and the brand/series/trim dialogs close.
 */
public class MyExpandableKuanAddCheAdapter extends MyExpandableKuanAdapter {

    /**
     * Host screen whose views and dialogs are updated on a tap.
     */
    private AddCheXingActivity activity;

    public MyExpandableKuanAddCheAdapter(Context context, List<String> groups, List<List<KuanModel>> children,
                                         PingPaiModelItem pingPaiModelItem, AddCheXingActivity activity) {
        super(context, groups, children, pingPaiModelItem);
        this.activity = activity;
    }

    @Override
    protected void onKuanClick(KuanModel kuan) {
        AddCheXingActivity.id3 = kuan.getModelId();
        AddCheXingActivity.name3 = kuan.get车型名称();
        activity.tvTop.setText(AddCheXingActivity.name2);
        activity.tvBottom.setText(AddCheXingActivity.name3);
        // The picture loads only when a PingPaiModelItem was passed and AddCheXingActivity.picture
        // has text; otherwise the current image stays.
        if (pingPaiModelItem != null && !Validation.StrisNull(AddCheXingActivity.picture)) {
            Picasso.with(mContext).load(AddCheXingActivity.picture).into(activity.pictureImg);
        }
        // Any dialog that was never created is null and is skipped.
        for (Dialog d : new Dialog[]{activity.mKuanDialog, activity.mSeriesDialog, activity.mBrandDialog}) {
            if (d != null) {
                d.dismiss();
            }
        }
    }
}
