/*
 * Each MyVidelList entry is a group with a name, and its datas are the child videos. Child rows
 * show the title and a Picasso thumbnail, and a tap starts MessageDetailActivity with the video's
 * id. Group and child views are inflated fresh on every call, since convertView is never reused.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.model.MyVidelList;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * "我的视频": the user's videos grouped by day; a tapped video opens its detail screen.
 */
public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<MyVidelList> list;

    public MyExpandableListViewAdapter(Context context, ExpandableListView listView, List<MyVidelList> list,
                                       MyExpandableListViewAdapter adapter) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose datas is null counts as empty, so it expands to nothing instead of
        // throwing.
        List<MyVidelList.Data> datas = list.get(groupPosition).getDatas();
        return datas == null ? 0 : datas.size();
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

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item1, parent, false);
        ((TextView) view.findViewById(R.id.tv_parentview_title)).setText(list.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item2, parent, false);
        final MyVidelList.Data data = list.get(groupPosition).getDatas().get(childPosition);
        ((TextView) view.findViewById(R.id.text)).setText("  " + data.getVideoTitle());
        // item2 has a duration view that this list leaves hidden.
        view.findViewById(R.id.videoTimer).setVisibility(View.GONE);
        // jiazai is shown while the image loads and again if loading fails, so the row always has
        // a picture.
        Picasso.with(context).load(data.getMainImg()).placeholder(R.drawable.jiazai).error(R.drawable.jiazai)
                .into((ImageView) view.findViewById(R.id.videoImageView));
        // data is final, so the listener opens this row's video.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, MessageDetailActivity.class);
            intent.putExtra("videoId", data.getVideoId());
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
