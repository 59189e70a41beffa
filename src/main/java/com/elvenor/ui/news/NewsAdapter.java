/*
 * Binds NewsModel items to RecyclerView rows on several screens, choosing a row layout from the
 * view type and the hosting context. getItemViewType forces 20230110 for every non-null item when
 * the context is a NewsDetailActivity and otherwise defers to the base adapter. onCreateViewHolder
 * turns 202302088 (only under MessageListActivity), 20230110, 20230208 and 0 into anonymous
 * holders and hands any other value to the base class. Holders are reused across items, so the
 * image-choosing holders set visibility on every branch. The optional keywords tint their first
 * match in titles of the type-0 rows, and advertisement rows get a close button that removes the
 * item from the shared data list.
 */
package com.elvenor.ui.news;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CategoryModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.message.MessageListActivity;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.base.JoBase;
import jo.android.view.JoVideo;

public class NewsAdapter extends BaseCsjAdapter<NewsModel> {

    /**
     * Null unless given through the String constructor; when set, type-0 rows tint its first
     * occurrence in the title with app_font_3.
     */
    private String keywords;

    public NewsAdapter() {
    }

    public NewsAdapter(String keywords) {
        this.keywords = keywords;
    }

    /**
     * Sets the inherited viewType field; titles are never highlighted with this constructor
     * because keywords stays null.
     */
    public NewsAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        if (item instanceof CategoryModel) {
        }
        // Checked before the base type, so every non-null row inside NewsDetailActivity uses the
        // compact news_in_detail_item layout whatever viewType was set; null items fall through to
        // the base.
        if (context instanceof NewsDetailActivity && item != null) {
            return 20230110;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The context check matters: the same type under any other host matches none of the later
        // checks and goes to the base adapter.
        if (viewType == 202302088 && context instanceof MessageListActivity) {
            return new BaseRecyclerViewHolder(R.layout.news_in_message_item, parent) {
                private ImageView mNewsImage;
                private ViewGroup mCategoryLayout;
                private ImageView mCategoryImage;
                private TextView mTitle;
                private TextView mTime;
                private TextView mCategoryName;
                private TextView mCategoryDesc;

                @Override
                public void onBindData(int position) {
                    NewsModel item = NewsAdapter.this.getItem(position);
                    NewsAdapter.this.loadImage(mNewsImage, item.MainImg, 0, 4);
                    mTitle.setText(item.NewsTitle);

                    mTime.setVisibility(View.VISIBLE);
                    // The category block appears only when the item has a CategoryImg and NewsType
                    // is "3"; then the time is hidden and the description is AddTimeStr plus the
                    // suffix. Otherwise the block is hidden and PublishTime shown. Both branches
                    // set both views because a reused holder may still show the other variant.
                    if (item.CategoryImg != null && "3".equals(item.NewsType)) {//显示专辑封面
                        mTime.setVisibility(View.GONE);
                        mCategoryLayout.setVisibility(View.VISIBLE);
                        NewsAdapter.this.loadImage(mCategoryImage, item.CategoryImg, 0, 4);
                        mCategoryName.setText(item.CategoryName);
                        mCategoryDesc.setText(item.AddTimeStr + "更新");
                    } else {
                        mTime.setVisibility(View.VISIBLE);
                        mCategoryLayout.setVisibility(View.GONE);
                        mTime.setText(item.PublishTime);
                    }
                }
            };
        }

        if (viewType == 20230110) {
            return new BaseRecyclerViewHolder(context, R.layout.news_in_detail_item, parent) {

                private ImageView mImage;
                private TextView mTitle;
                private TextView mCount;

                @Override
                public void onBindData(int position) {
                    NewsModel item = NewsAdapter.this.getItem(position);
                    NewsAdapter.this.loadImage(mImage, item.MainImg, 0, 0);
                    mTitle.setText(item.NewsTitle);
                    mCount.setText(item.getShowCount());
                }
            };
        }

        if (viewType == 20230208) {
            return new BaseRecyclerViewHolder(R.layout.category_in_home_item2, parent) {
                private ImageView image;
                private TextView title;
                private TextView source;
                private TextView updateTime;

                @Override
                public void onBindData(int position) {
                    NewsModel item = NewsAdapter.this.getItem(position);
                    NewsAdapter.this.loadImage(image, item.MainImg, R.mipmap.car_pic_no, 0);
                    title.setText(item.NewsTitle);
                    source.setText(item.CategoryName);
                    // Shows the first 10 characters of the trimmed PublishTime, e.g. "
                    // abcdefghijkl " gives "abcdefghij"; the trimmed value must have at least 10
                    // characters or substring throws.
                    updateTime.setText(item.PublishTime.trim().substring(0, 10));
                }
            };
        }

        if (viewType == 0) {
            return new BaseRecyclerViewHolder(context, R.layout.news_in_home_item, parent) {

                private JoVideo joVideo;
                private ImageView image;
                private TextView mTitle;
                private TextView mTime;
                private TextView mCount;
                private ImageView mAdTag;
                private ImageView mAdClose;
                private FrameLayout mVideoParent;

                private View mImage3Layout;
                private ImageView image1;
                private ImageView image2;
                private ImageView image3;

                @Override
                public void onBindData(int position) {
                    NewsModel item = NewsAdapter.this.getItem(position);

                    String newsTitle = item.NewsTitle;
                    // Only the first occurrence is tinted: for title "abc key def" and keywords
                    // "key", indexOf gives start 4 and end 7, so characters 4 to 6 are colored.
                    // When the keywords do not occur, indexOf returns -1 and the plain title is
                    // used.
                    if (keywords != null) {
                        SpannableString spannableString = new SpannableString(newsTitle);
                        int start = newsTitle.indexOf(keywords);
                        int end = start + keywords.length();
                        if (start >= 0 && end <= newsTitle.length()) {
                            spannableString.setSpan(new ForegroundColorSpan(NewsAdapter.this.context.getColor(R.color.app_font_3)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTitle.setText(spannableString);
                        } else {
                            mTitle.setText(newsTitle);
                        }
                    } else {
                        mTitle.setText(newsTitle);
                    }
                    mTime.setText(item.PublishTime);
                    mCount.setText(item.getReadTimes());

                    // Ad rows hide the read count and show the tag and close button; the other
                    // branch hides them again because the holder may have shown an ad before.
                    if (item.isAd()) {
                        mCount.setVisibility(View.GONE);
                        mAdTag.setVisibility(View.VISIBLE);
                        mAdClose.setVisibility(View.VISIBLE);
                        // Stores the position at bind time; adCloseClickListener reads it back to
                        // know which item to remove.
                        mAdClose.setTag(position);
                        mAdClose.setOnClickListener(adCloseClickListener);
                    } else {
                        mCount.setVisibility(View.VISIBLE);
                        mAdTag.setVisibility(View.GONE);
                        mAdClose.setVisibility(View.GONE);
                    }

                    // Video wins over images: a non-empty VideoUrl goes to the hosting activity's
                    // loadVideo, so the context must be a BaseCsjActivity, and both image variants
                    // are hidden.
                    if (JoBase.isNotEmpty(item.VideoUrl)) {
                        ((BaseCsjActivity) NewsAdapter.this.context).loadVideo(joVideo, item.VideoUrl, item.getVideoCoverImg(), position);
                        joVideo.setTag(mVideoParent);

                        joVideo.findViewById(R.id.volume).setVisibility(View.VISIBLE);

                        // Visibility is toggled on the player's direct parent, not on
                        // mVideoParent.
                        ViewGroup viewGroup = (ViewGroup) joVideo.getParent();
                        viewGroup.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);
                        mImage3Layout.setVisibility(View.GONE);
                    } else {
                        ViewGroup viewGroup = (ViewGroup) joVideo.getParent();
                        viewGroup.setVisibility(View.GONE);

                        // Needs at least three entries; only indexes 0 to 2 are loaded, so a list
                        // of five shows its first three in image1, image2 and image3.
                        if (JoBase.isNotEmpty(item.MainImgList) && item.MainImgList.size() >= 3) {
                            image.setVisibility(View.GONE);
                            mImage3Layout.setVisibility(View.VISIBLE);

                            for (int i = 0; i < 3; i++) {
                                String img = item.MainImgList.get(i);
                                if (i == 0) {
                                    NewsAdapter.this.loadImage(image1, img, 0, 0);
                                } else if (i == 1) {
                                    NewsAdapter.this.loadImage(image2, img, 0, 0);
                                } else if (i == 2) {
                                    NewsAdapter.this.loadImage(image3, img, 0, 0);
                                }
                            }
                        } else {
                            // Without a main image both image views are hidden and the row shows
                            // text only.
                            if (item.MainImg != null) {
                                image.setVisibility(View.VISIBLE);
                                mImage3Layout.setVisibility(View.GONE);
                                NewsAdapter.this.loadImage(image, item.MainImg, 0, 4);
                            } else {
                                image.setVisibility(View.GONE);
                                mImage3Layout.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            };
        }


        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Removes the item at the tagged position and refreshes the whole list, which rebinds visible
     * rows so their close buttons get current positions as tags.
     */
    private View.OnClickListener adCloseClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = (int) v.getTag();
            getData().remove(position);
            notifyDataSetChanged();
        }
    };

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Returns RecyclerView.NO_POSITION (-1) when the holder no longer maps to an item, so the
        // logged value can be -1.
        int position = holder.getAdapterPosition();
        System.out.println("可见>>> " + position);

    }
}
