/*
 * Serves an expandable list in which children[i] holds the trims of groups[i], so both lists must
 * have the same length and order. Each child row shows a trim's name, price and displacement. A
 * tap goes to onKuanClick, which subclasses override to send the trim elsewhere. The base version
 * stores the trim in CarKuDetailsActivity.selectedKuan and finishes the host.
 */
package com.selrevan.carsj.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.CarKuDetailsActivity;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.model.KuanModel;

import java.util.List;

/**
 * Trims ("款") of one series grouped by model year. Picking a trim makes it the chosen model of the
 * series detail screen and closes the picker.
 */
public class MyExpandableKuanAdapter extends BaseExpandableListAdapter {

    /**
     * Protected for subclasses; the base onKuanClick casts it to Activity, so it must be one.
     */
    protected Context mContext;
    private List<String> groups;
    private List<List<KuanModel>> children;
    /**
     * Not read in this class; the add-a-car subclass loads the picture only when it is non-null.
     */
    protected PingPaiModelItem pingPaiModelItem;

    public MyExpandableKuanAdapter(Context context, List<String> groups, List<List<KuanModel>> children, PingPaiModelItem pingPaiModelItem) {
        this.mContext = context;
        this.groups = groups;
        this.children = children;
        this.pingPaiModelItem = pingPaiModelItem;
    }

    /** Called with the trim the user tapped. */
    protected void onKuanClick(KuanModel kuan) {
        // The choice travels through a static field, and finish() closes the activity hosting this
        // list.
        CarKuDetailsActivity.selectedKuan = kuan;
        ((Activity) mContext).finish();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return children.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions, so with stable ids off the list does not rely on them when the data
     * changes.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, so a fresh view is inflated on every call.
        View view = LayoutInflater.from(mContext).inflate(R.layout.kuan_expandlist_group, parent, false);
        ((TextView) view.findViewById(R.id.tv_group_name)).setText(groups.get(groupPosition));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.pingpai_layout_item, parent, false);
        final KuanModel kuan = children.get(groupPosition).get(childPosition);
        ((TextView) view.findViewById(R.id.titleString)).setText(kuan.get车型名称());
        ((TextView) view.findViewById(R.id.price)).setText(kuan.get厂商指导价());
        ((TextView) view.findViewById(R.id.ti)).setText(kuan.get发动机排量());
        // The shared row layout has an image that trims do not use, so it is hidden.
        view.findViewById(R.id.circleImageView).setVisibility(View.GONE);
        // The listener sits on the zong view inside the row, so taps on it go straight to
        // onKuanClick.
        view.findViewById(R.id.zong).setOnClickListener(v -> onKuanClick(kuan));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
