/*
 * Binds PostVideoListModel items to a news feed list, choosing one of three row layouts per item:
 * a one-image article row, a three-image article row, or a video row with a cover image. getView
 * builds a new view on every call and attaches clicks that open an ad page, a news detail page or
 * a video detail page. deletItem lets an ad row remove itself from the shared list and refresh the
 * list view.
 */
package com.selrevan.carsj.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MessageDetailActivity;
import com.selrevan.carsj.activity.NewsDetailWebViewActivity;
import com.selrevan.carsj.activity.WebViewAllActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.model.PostVideoListModel;
import com.selrevan.carsj.util.Validation;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoListAdapter extends BaseAdapter {

    public static final String TAG = "JiaoZiVideoPlayer";
    VideoListAdapter mMsgAdapter;
    Context mContext;
    List<PostVideoListModel> arrayListUrls;

    public VideoListAdapter(Context mContext, List<PostVideoListModel> arrayListUrls, VideoListAdapter mMsgAdapter) {
        this.mContext = mContext;
        this.arrayListUrls = arrayListUrls;
        this.mMsgAdapter = mMsgAdapter;

    }

    /**
     * Removes the item from the list the caller passed in, so the caller sees the removal too.
     * Later items shift down one index: removing index 2 of 5 moves the old indices 3 and 4 to 2
     * and 3.
     */
    public void deletItem(int position) {
        this.arrayListUrls.remove(position);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return arrayListUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayListUrls != null ? arrayListUrls.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the index, so they change after deletItem.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because the layout depends on the item, convertView is never reused; a fresh row is
        // inflated on each call.
        View view;
        PostVideoListModel item = arrayListUrls.get(position);
        String videoUrl = item.getVideoUrl();
        String mainImg3 = item.getMainImg3();

        // toString on newsId2 and mainImg throws if either is null, for every item type, before
        // any layout is chosen.
        final String newsId = item.getNewsId2().toString();
        final String imgUrl = item.getMainImg().toString();
        final String title = item.getNewsTitle();
        String publishTime = item.getPublishTime();
        String mainImg2 = item.getMainImg2();
        String commentCount = item.getCommentCount();
        String newsSource = item.getNewsSource();
        String istop = item.getIstop();
        String ishot = item.getIshot();
        String shareH5Adress = item.getShareH5Adress();
        String description = item.getDescription();
        final String NewsType = item.getNewsType();
        String AdLink = item.getAdLink();

        final LayoutInflater inflater = LayoutInflater.from(mContext);

        // A non-empty mainImg3 selects the three-image layout. newsImageView2 and newsImageView3
        // exist only in that case.
        if (Validation.StrisNull(videoUrl)) {//如果videoUrl为空，则加载文章缩略图
            ImageView newsImageView2 = null, newsImageView3 = null;
            // news_item2 carries the ad bar. The bar and its close button are shown only for
            // NewsType "9", and the close button deletes this row.
            if (Validation.StrisNull(mainImg3)) {
                view = inflater.inflate(R.layout.news_item2, parent, false);

                LinearLayout linearLayout4 = view.findViewById(R.id.guanggLin);
                ImageView imageViewguanggClose = view.findViewById(R.id.guanggclose);
                if (NewsType.equals("9")) {
                    linearLayout4.setVisibility(View.VISIBLE);
                    imageViewguanggClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // position is fixed when the row is bound. deletItem's
                            // notifyDataSetChanged makes every visible row bind again, so each
                            // close button gets its new index.
                            deletItem(position);
                        }
                    });
                } else {
                    linearLayout4.setVisibility(View.GONE);
                }
            } else {
                view = inflater.inflate(R.layout.news_item3, parent, false);
                newsImageView2 = view.findViewById(R.id.newsImageView2);
                newsImageView3 = view.findViewById(R.id.newsImageView3);
            }

            ImageView newsImageView = view.findViewById(R.id.newsImageView);
            TextView newsTitle = view.findViewById(R.id.newsTitle);
            TextView newsTimes = view.findViewById(R.id.newsTimes);
            TextView authorName = view.findViewById(R.id.authorName);
            ImageView isRe = view.findViewById(R.id.isRe);
            TextView commentSum = view.findViewById(R.id.commentSum);

            // The extra two images are loaded only in the three-image layout, the only one where
            // those views exist.
            if (!Validation.StrisNull(mainImg3)) {
                Picasso.with(mContext).load(mainImg2).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(newsImageView2);
                Picasso.with(mContext).load(mainImg3).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(newsImageView3);
            }

            final LinearLayout ll = view.findViewById(R.id.news_item3Linear);
            Picasso.with(mContext).load(imgUrl).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(newsImageView);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ad rows (NewsType "9") open AdLink with the title in WebViewAllActivity; all
                    // other rows open the article by its id in NewsDetailWebViewActivity.
                    if (NewsType.equals("9")) {
                        //广告
                        Intent intent = new Intent(mContext, WebViewAllActivity.class);
                        intent.putExtra("url", AdLink);
                        intent.putExtra("title", title);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NewsDetailWebViewActivity.class);
                        intent.putExtra("id", newsId);
                        mContext.startActivity(intent);
                    }
                }
            });

            // Titles longer than 30 chars are cut: a 45-char title shows its first 30 chars plus
            // "...", 33 chars in all, while a 30-char title shows whole.
            if (title.length() > 30) {
                newsTitle.setText(title.substring(0, 30) + "...");
            } else {

                newsTitle.setText(title);
            }
            try {
                // showTime receives the parsed publish time. If parsing fails, for example with a
                // null or a value in a different format, the catch shows the raw string instead.
                newsTimes.setText(MyApplication.showTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                newsTimes.setText(publishTime);
            }

            authorName.setText(newsSource);
            commentSum.setText(commentCount + "评论");
            // Top takes priority over hot. istop "1" shows the zhiding icon, and only istop "0"
            // together with ishot "1" shows the remen icon; any other pair hides the badge. A null
            // istop throws.
            if (istop.equals("1")) {
                isRe.setImageResource(R.drawable.zhiding);
            } else if (istop.equals("0") && ishot.equals("1")) {
                isRe.setImageResource(R.drawable.remen);
            } else {
                isRe.setVisibility(View.GONE);
            }

        } else {//如果有videoUrl，加载视频播放框
            // The video row reads its title, URL and cover from the list again rather than from
            // item, but these refer to the same entry.
            view = inflater.inflate(R.layout.videonewmodellayout, parent, false);

            final StandardGSYVideoPlayer gsyVideoPlayer = view.findViewById(R.id.detail_player);
            // The cover is an ImageView built here and handed to the player as its thumbnail view,
            // scaled with CENTER_CROP.
            ImageView imageView = new ImageView(mContext);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            //标题
            TextView newsTitle = view.findViewById(R.id.newsTitle);
            //usernickname
            TextView authorName = view.findViewById(R.id.authorName);
            //评论数
            TextView commentSum = view.findViewById(R.id.commentSum);
            //视频发布时间
            TextView newsTimes = view.findViewById(R.id.newsTimes);

            LinearLayout ll = view.findViewById(R.id.zong);


            newsTitle.setText(title);

            String videoTitle = arrayListUrls.get(position).getNewsTitle();
            videoUrl = arrayListUrls.get(position).getVideoUrl();

            String mainImg = arrayListUrls.get(position).getMainImg();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (!Validation.StrisNull(mainImg)) {
                Picasso.with(mContext).load(mainImg).placeholder(R.drawable.jiazai).error(R.drawable.jiazai).into(imageView);
            } else {
                imageView.setImageResource(R.drawable.jiazai);
            }

            // A view can have only one parent, so the cover is detached from any current parent
            // before the builder attaches it.
            if (imageView.getParent() != null) {
                ViewGroup vg = (ViewGroup) imageView.getParent();
                vg.removeView(imageView);
            }


            // Passed to the builder through setMapHeadData. The builder then tags the player with
            // TAG and this row's position, turns on caching while playing, and applies everything
            // to gsyVideoPlayer in build.
            final Map<String, String> header = new HashMap<>();
            header.put("ee", "33");

//增加封面
            gsyVideoOption.setIsTouchWiget(true)
                    .setThumbImageView(imageView)
                    .setUrl(videoUrl)
                    .setVideoTitle(videoTitle)
                    .setCacheWithPlay(true)
                    .setRotateViewAuto(true)
                    .setLockLand(true)
                    .setPlayTag(TAG)
                    .setMapHeadData(header)
                    .setShowFullAnimation(true)
                    .setNeedLockFull(true)
                    .setPlayPosition(position)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                            // Unmutes when playback is ready, but only outside full screen.
                            // Entering and leaving full screen each unmute as well, so sound ends
                            // up on in both modes.
                            if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                                //不静音
                                GSYVideoManager.instance().setNeedMute(false);
                            }
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            //退出全屏不静音
                            GSYVideoManager.instance().setNeedMute(false);
                        }

                        @Override
                        public void onEnterFullscreen(String url, Object... objects) {
                            super.onEnterFullscreen(url, objects);
                            GSYVideoManager.instance().setNeedMute(false);
                            // The title is read from objects[0], so a callback with no extra
                            // arguments would throw here.
                            gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);

                        }
                    }).build(gsyVideoPlayer);

            // Both the cover and the start button open MessageDetailActivity with this item's id,
            // instead of playing the video inside the list.
            gsyVideoPlayer.getThumbImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("videoId", newsId);
                    mContext.startActivity(intent);
                }
            });


            //设置播放按钮的点击事件
            gsyVideoPlayer.getStartButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, MessageDetailActivity.class);
                    intent.putExtra("videoId", newsId);
                    mContext.startActivity(intent);
                }

            });

            gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
            gsyVideoPlayer.getBackButton().setVisibility(View.GONE);


            // 取消全屏按键功能
            gsyVideoPlayer.getFullscreenButton().setOnClickListener(null);

            // Video rows show the poster's nickname, where article rows show newsSource.
            authorName.setText(item.getNickName());
            commentSum.setText(commentCount + "评论");


            //数据格式进行转换
            String publishTime2 = item.getPublishTime();
            try {
                newsTimes.setText(MyApplication.showTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(publishTime2), "yyyy-MM-dd HH:mm:ss"));
            } catch (Exception e) {
                newsTimes.setText(publishTime2);
            }

        }

        return view;

    }


}
