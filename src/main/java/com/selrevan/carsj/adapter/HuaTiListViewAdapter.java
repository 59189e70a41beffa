/*
 * Shows a list of strings as one text row each, keeping each row's TextView in a Holder stored in
 * the view's tag. Tapping a row's text passes its index to the listener set through
 * setOnItemClickLitener.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevan.carsj.R;

import java.util.List;

public class HuaTiListViewAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> list;

    public HuaTiListViewAdapter(Context context, List<String> list){
        this.mContext=context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder hold=null;
        LayoutInflater inflaters = LayoutInflater.from(mContext);
        // A new row is inflated and its Holder stored in the tag; a recycled row reuses that
        // Holder, so findViewById runs once per row view.
        if(view == null){
            hold = new Holder();
            view = inflaters.inflate(R.layout.huati_horlistview_item,
                    null);
            hold.tv = view.findViewById(R.id.tv);

            view.setTag(hold);
        } else {
            hold = (Holder) view.getTag();
        }
        hold.tv.setText(list.get(i));
        // The click listener is set again on every getView so the captured index matches the row
        // now shown; it calls the listener directly, so one must be set before any tap.
        hold.tv.setOnClickListener(v->{
            //在这里实现点击事件
            mOnItemClickListener.onItemClick(i);
        });
        return view;
    }

//条目点击事件回调
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener = null;

    //添加set方法，从外部调用
    public void setOnItemClickLitener(OnItemClickListener mOnItemClickLitener) {
        this.mOnItemClickListener = mOnItemClickLitener;
    }


    public class Holder {
        public TextView tv;
    }
}
