/*
 * Lists series items grouped under PingPaiModel entries in a pull-to-refresh expandable list that
 * belongs to an AddCheXingActivity. Groups show a name. Children are PingPaiModelItem entries
 * showing series name, price and a 160x120 image. Tapping a child records its series id, name and
 * image in static fields of AddCheXingActivity, then asks that activity to show a dialog for the
 * tapped item.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.AddCheXingActivity;
import com.selrevan.carsj.bean.PingPaiModelItem;
import com.selrevan.carsj.model.PingPaiModel;
import com.selrevan.carsj.util.Validation;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyExpandableAddCheAdapter extends BaseExpandableListAdapter {


    Context mContext;

    PullToRefreshExpandableListView listView;

    /**
     * Must be non-null, and each group's getDatas must be non-null, because the count and getter
     * methods index it without checks.
     */
    List<PingPaiModel> list;

    MyExpandableAddCheAdapter myExpandableListViewAdapter;

    String number;

    AddCheXingActivity addCheXingActivity;

    public MyExpandableAddCheAdapter(Context mContext, PullToRefreshExpandableListView listView, List<PingPaiModel> list, MyExpandableAddCheAdapter myExpandableListViewAdapter, String number, AddCheXingActivity addCheXingActivity) {

        this.mContext = mContext;

        this.listView = listView;

        this.list = list;

        this.myExpandableListViewAdapter = myExpandableListViewAdapter;

        this.number = number;

        this.addCheXingActivity = addCheXingActivity;

    }


    @Override
    public int getGroupCount() {

        return list.size();

    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).getDatas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return list.get(groupPosition);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;

    }

    /**
     * Ids are plain positions, so child ids repeat across groups: the first child of every group
     * gets id 0.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        // Group and child views are inflated anew on every call. convertView is ignored, so no
        // view state carries over between items.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.kuan_expandlist_group, null);

        TextView tvName = convertView.findViewById(R.id.tv_group_name);
        tvName.setText(list.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(mContext).inflate(R.layout.pingpai__addche_layout_item, null);

        TextView title = convertView.findViewById(R.id.titleString);

        TextView price = convertView.findViewById(R.id.price);

        ImageView circleImageView = convertView.findViewById(R.id.circleImageView);


        LinearLayout zong = convertView.findViewById(R.id.zong);


        final PingPaiModelItem bean = list.get(groupPosition).getDatas().get(childPosition);

        title.setText(bean.getSeriesName());

        price.setText(bean.getStrPrice());

        String img = bean.getFullPath_160x120();

        // When Validation.StrisNull(img) is true, the placeholder is set directly and Picasso is
        // never called with that value.
        if (Validation.StrisNull(img)) {
            circleImageView.setImageResource(R.drawable.jiazai);
        } else {
            Picasso.with(mContext).load(img).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(circleImageView);
        }


        zong.setOnClickListener(
                v -> {

                    // The static fields are written before showDialog2 runs, so code that reads
                    // AddCheXingActivity.id2, name2 or picture sees the tapped series. They keep
                    // the last tap's values until another tap overwrites them.
                    AddCheXingActivity.id2 = bean.getSeriesId();
                    AddCheXingActivity.name2 = bean.getSeriesName();
                    AddCheXingActivity.picture = bean.getFullPath_160x120();

                    addCheXingActivity.showDialog2(bean);

                }
        );


        return convertView;

    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;

    }


}
