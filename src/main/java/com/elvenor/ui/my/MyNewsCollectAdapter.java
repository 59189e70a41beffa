/*
 * Draws the list of collected news items so that consecutive items with the same Group look like
 * one card. The first item of a run shows the Group as a date header, only the outer ends get
 * rounded corners, and split lines separate the members. Each row decides its look only by
 * comparing its Group with the items at position-1 and position+1. Only view type 0 is built here;
 * other types go to the base adapter.
 */
package com.elvenor.ui.my;

import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.NewsModel;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.util.DensityUtil;
import jo.android.view.JoLinearLayout;
import jo.android.view.JoUtil;

public class MyNewsCollectAdapter extends BaseCsjAdapter<NewsModel> {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BaseRecyclerViewHolder(R.layout.my_collect_item2, parent) {
                private ImageView          mImage;
                private TextView           mTitle;
                private TextView           mDate;
                private ImageView          mSplitLine;
                private JoLinearLayout     mContentLayout;
    
                @Override
                public void onBindData(int position) {
                    NewsModel item = getItem(position);
                    // The date label shows the item's Group string.
                    mDate.setText(item.Group);
                    loadImage(mImage, item.MainImg, 0, 4);
                    mTitle.setText(item.NewsTitle);
                    // items of the same group share one card; only the first shows the date
                    boolean sameDatePre= false;
                    if(position>0){
                        NewsModel preItem= getItem(position-1);
                        sameDatePre= preItem.Group.equals(item.Group);
                    }
                    // With groups A, A, A, B, the date shows at positions 0 and 3 and is hidden at
                    // 1 and 2.
                    mDate.setVisibility(sameDatePre ? View.GONE : View.VISIBLE);
                    
                    boolean sameDateNext= false;
                    if(position<getItemCount()-1){
                        NewsModel nextItem= getItem(position+1);
                        sameDateNext= nextItem.Group.equals(item.Group);
                    }
    
                    // A middle item of a run (same group on both sides) gets a flat white
                    // background with no rounding, plus a split line below it.
                    if(sameDatePre&&sameDateNext){
                        mSplitLine.setVisibility(View.VISIBLE);
                        mContentLayout.setBackgroundColor(context.getColor(R.color.app_layout_white_bgcolor));
                    }
                    else {
                        GradientDrawable drawable;
                        int bg= context.getColor(R.color.app_layout_white_bgcolor);
                        int boradColor= 0;
                        int strokeSize= 0;
                        // Corner radius is 8dp converted to pixels. Border colour and stroke width
                        // are zero, so the shape is a plain white fill.
                        int corner= DensityUtil.dp2px(8);
                        // Matches only the previous item, so this is the last of a run: no split
                        // line, and the radius goes in the last two corner arguments.
                        if (sameDatePre) {
                            mSplitLine.setVisibility(View.GONE);
                            drawable= JoUtil.createRectangleDrawable(bg, boradColor, strokeSize, 0, 0, corner, corner);
                            mContentLayout.setBackground(drawable);
                        }
                        else if (sameDateNext) {
                            mSplitLine.setVisibility(View.VISIBLE);
                            drawable= JoUtil.createRectangleDrawable(bg, boradColor, strokeSize, corner, corner, 0, 0);
                            mContentLayout.setBackground(drawable);
                        }
                        else {
                            mSplitLine.setVisibility(View.GONE);
                            mContentLayout.setBackgroundResource(R.drawable.app_card_white_bg);
                        }
                    }
                }
            };
        }
        // Any view type other than 0 is built by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }
}
