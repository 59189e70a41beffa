/*
 * Shows one news item, passed in the launching Intent under "item", in one of three layouts:
 * video, live, or a text article drawn in a WebView. onCreate picks the branch, draws the screen
 * at once from the passed model, then calls AppHttp2.newsDetail, copies the reply into the same
 * newsModel and redraws through initView. Related news with a related car series, and a paged
 * comment list, fill two RecyclerViews, with their current pages kept in pageNum and
 * pageCommentNum. A player already held in JoVideo.CURRENT_JZVD may be moved into this screen and
 * is handed back in onDestroy.
 */
package com.elvenor.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.CsjWebViewActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.AdResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.model.NewsAboutModel;
import com.elvenor.model.NewsCommentModel;
import com.elvenor.model.NewsModel;
import com.elvenor.ui.car_series.CarSeriesActivity;
import com.elvenor.ui.category.CategoryDetailActivity;
import com.elvenor.ui.share.ShareActivity;

import droid.frame.utils.sqlite.TUtils;

import java.math.BigDecimal;
import java.util.Objects;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.base.JoBase;
import jo.android.findview.OnClick;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoToast;
import jo.android.view.JoVideo;
import jo.android.view.JoWebView;
import jo.android.view.JoWebViewClient;

/**
 * 新闻详情
 */
public class NewsDetailActivity extends BaseCsjActivity {
    /**
     * Read from the Intent in onCreate, then overwritten field by field with server data by
     * TUtils.copyProperties. Every listener and callback reads this one reference, so each sees
     * the latest values.
     */
    private NewsModel newsModel;
    /**
     * Set only when a current player is reused or a VideoUrl is present. When it is non-null,
     * onDestroy must detach and release it.
     */
    private JoVideo joVideo;
    private JoRecyclerView mNewsRecyclerView;
    private JoRecyclerView mCommentRecyclerView;
    /**
     * Container for the player; it is made visible only after the pre-draw listener has attached
     * the player.
     */
    private FrameLayout mVideoParent;
    private NewsAdapter newsAdapter;
    /**
     * Page of related news last returned by the server, starting at 1; news_load_more asks for
     * this page plus one.
     */
    private int pageNum = 1;
    /**
     * Page of comments last returned by the server; comment_load_more asks for the next one.
     */
    private int pageCommentNum = 1;

    /**
     * Only view type 0 gets the comment row holder built here; any other view type is left to
     * BaseCsjAdapter.
     */
    private BaseCsjAdapter<NewsCommentModel> commentAdapter = new BaseCsjAdapter<NewsCommentModel>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 0) {
                return new BaseRecyclerViewHolder(NewsDetailActivity.this.getActivity(), R.layout.news_comment_item, parent) {
                    private ImageView mHeadImage;
                    private TextView userNickname;
                    private TextView mCommentContent;
                    private TextView mLikeCount;
                    private TextView reply;
                    private View mSourceLayout;
                    private TextView mSourceName;
                    private TextView mSourceContent;

                    @Override
                    public void onBindData(int position) {
                        NewsCommentModel item = (NewsCommentModel) getItem(position);
                        Glide.with(context).load(item.HeadImgUrl).circleCrop().into(mHeadImage);
                        userNickname.setText(item.NickName);
                        mCommentContent.setText(item.CommentText);
                        // A support count of "0" shows an empty label instead of "0".
                        // commentLikeClickListener relies on this and treats empty text as zero
                        // when it adds one.
                        if (Objects.equals(item.Support, "0")) {
                            mLikeCount.setText("");
                        } else {
                            mLikeCount.setText(item.Support);
                        }

                        // IsRed of "1" picks the second like icon, the same icon a successful like
                        // click sets; any other value, null included, gets the first icon.
                        if (Objects.equals(item.IsRed, "1")) {
                            mLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.news_like_icon_2, 0, 0, 0);
                        } else {
                            mLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.news_like_icon_1, 0, 0, 0);
                        }

                        // Only the first SubList entry is shown as the quoted source comment. The
                        // block is hidden when the list is empty, so a recycled row does not keep
                        // a previous row's quote.
                        if (JoBase.isNotEmpty(item.SubList)) {
                            mSourceLayout.setVisibility(View.VISIBLE);
                            NewsCommentModel model = item.SubList.get(0);
                            mSourceName.setText("原评论: " + model.NickName);
                            mSourceContent.setText(model.CommentText);
                        } else {
                            mSourceLayout.setVisibility(View.GONE);
                        }

                        // The comment id travels in the view tags, so the two shared listeners
                        // know which row was tapped without a position.
                        mLikeCount.setTag(item.CommentId);
                        mLikeCount.setOnClickListener(commentLikeClickListener);
                        reply.setTag(item.CommentId);
                        reply.setOnClickListener(commentReplyClickListener);
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    /**
     * Calls showLike at once, before the request. On success it sets the filled icon and adds one
     * to the count shown in the tapped label.
     */
    private View.OnClickListener commentLikeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(@NonNull View v) {
            showLike(v);
            AppHttp2.newsCommentLike(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    TextView textView = (TextView) v;
                    ((TextView) v).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.news_like_icon_2, 0, 0, 0);
                    // Empty text stands for zero, so the first like shows "1"; otherwise "7"
                    // becomes "8". Only the label changes, not item.Support, so a later rebind
                    // shows the stored count again.
                    String trim = textView.getText().toString().trim();
                    if (isEmpty(trim)) {
                        textView.setText("1");
                    } else {
                        int newCount = Integer.parseInt(trim) + 1;
                        textView.setText(String.valueOf(newCount));
                    }
                }
            }, newsModel, v.getTag().toString());
        }
    };

    /**
     * Opens the input screen with the news item and the id of the comment being answered. Request
     * code 100 sends the reply through onActivityResult, the same path as a new top-level comment.
     */
    private View.OnClickListener commentReplyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(@NonNull View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", newsModel);
            bundle.putString("commentId", v.getTag().toString());
            startActivityForResult(NewsCommentInputActivity.class, 100, bundle);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_detail);

        // The Intent must carry a NewsModel under "item", because it is used right away with no
        // null check.
        newsModel = (NewsModel) getIntent().getSerializableExtra("item");
        // && binds tighter than ||, so this reads isVideo() || (isLive() && Status is "1" or "2").
        // Every video gets a player. A live item gets one only for those two statuses; Status "0"
        // gets a cover image in initView instead.
        if (newsModel.isVideo() || newsModel.isLive() && ("1".equals(newsModel.Status) || "2".equals(newsModel.Status))) {
            // The player is set up on the container's first pre-draw, once the layout is in place.
            // The listener removes itself, so it runs only once.
            mVideoParent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    dismissLoadingDialog();
                    mVideoParent.getViewTreeObserver().removeOnPreDrawListener(this);
                    // The global player is reused when it has no data source or already plays this
                    // item's VideoUrl; otherwise a new player is built.
                    if (JoVideo.CURRENT_JZVD != null) {
                        if (JoVideo.CURRENT_JZVD.jzDataSource == null || newsModel.VideoUrl.equals(JoVideo.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                            // 继续播放
                            joVideo = (JoVideo) JoVideo.CURRENT_JZVD;
                            // A view can have only one parent; addView throws
                            // IllegalStateException if the player is still attached to its old
                            // container.
                            ViewParent parent = joVideo.getParent();
                            if (parent != null) {
                                ((ViewGroup) parent).removeView(JoVideo.CURRENT_JZVD);
                            }
                            mVideoParent.addView(joVideo, new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
                            joVideo.startVideo(0.5f);
                        } else {
                            // A different video is already current, so a new player is made for
                            // this item, but only when VideoUrl is non-empty; otherwise joVideo
                            // stays null and nothing plays.
                            if (isNotEmpty(newsModel.VideoUrl)) {
                                joVideo = new JoVideo(getActivity());
                                mVideoParent.addView(joVideo);
                                joVideo.isLive = newsModel.isLiveOn();
                                boolean videoFlag = joVideo.isLive;
                                loadVideo(joVideo, newsModel.VideoUrl, newsModel.getVideoCoverImg(), 0);
                                joVideo.startVideo(0.5f);
                            }
                        }
                    } else {
                        // Same as the branch above, for when no global player exists.
                        if (isNotEmpty(newsModel.VideoUrl)) {
                            joVideo = new JoVideo(getActivity());
                            mVideoParent.addView(joVideo);
                            joVideo.isLive = newsModel.isLiveOn();
                            boolean videoFlag = joVideo.isLive;
                            loadVideo(joVideo, newsModel.VideoUrl, newsModel.getVideoCoverImg(), 0);
                            joVideo.startVideo(0.5f);
                        }
                    }

                    // This screen hides the volume control and shows the fullscreen button;
                    // onDestroy reverses both.
                    if (joVideo != null) {
                        joVideo.findViewById(R.id.volume).setVisibility(View.GONE);
                        joVideo.findViewById(R.id.fullscreen).setVisibility(View.VISIBLE);
                    }
                    mVideoParent.setVisibility(View.VISIBLE);
                    // Returning true lets the current draw pass go ahead.
                    return true;
                }
            });
        }

        // Video: draws from the passed model, then fetches the detail. On success it fills the
        // category header, whose click opens CategoryDetailActivity, and redraws. Related news is
        // requested at the same time.
        if (newsModel.isVideo()) {
            initView(newsModel);
            AppHttp2.newsDetail(new JoHttpCallback2<NewsModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsModel> resp) {
                    // Copies into the existing newsModel instead of replacing it, so listeners set
                    // earlier that use the field keep working with the new values.
                    TUtils.copyProperties(newsModel, resp.result.data);
                    ImageView imageView = findViewById(R.id.news_category_icon);
                    TextView news_category_name = findViewById(R.id.news_category_name);
                    TextView news_category_desc = findViewById(R.id.news_category_desc);
                    loadImage(imageView, newsModel.getCategoryImg());
                    news_category_name.setText(newsModel.CategoryName);
                    ((LinearLayout) imageView.getParent()).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("item", newsModel);
                            startActivity(CategoryDetailActivity.class, bundle);
                        }
                    });
                    initView(newsModel);
                }
            }, newsModel);
            // pageNum is still 1 here, so this loads the first page, which also fills the related
            // car block.
            loadAboutNewsAndCar(pageNum);

        } else if (newsModel.isLive()) {
            // Live: no related news is requested. The related car comes from the detail's
            // CommmentSeries, and only when that is non-null.
            initView(newsModel);
            TextView news_live_like_count = findViewById(R.id.news_live_like_count);
            // The live like button goes through like_count, which for live items also updates the
            // like label and swaps the button image.
            findViewById(R.id.news_live_like_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    like_count(v);
                }
            });

            AppHttp2.newsDetail(new JoHttpCallback2<NewsModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsModel> resp) {
                    TUtils.copyProperties(newsModel, resp.result.data);
                    initView(newsModel);
                    if (newsModel.CommmentSeries != null) {
                        initAboutCar(newsModel.CommmentSeries);
                    }
                }
            }, newsModel);
        } else {
            // Text article: the title bar text is cleared and the content hidden by
            // setContentViewVisible(false) until the detail request succeeds.
            setAppTitle("");
            initView(newsModel);
            setContentViewVisible(false);
            AppHttp2.newsDetail(new JoHttpCallback2<NewsModel>() {
                @Override
                public void onSuccess(ApiResponse2<NewsModel> resp) {
                    setContentViewVisible(true);
                    TUtils.copyProperties(newsModel, resp.result.data);
                    initView(newsModel);
                }
            }, newsModel);
            loadAboutNewsAndCar(pageNum);
        }

        // newsAdapter must be assigned before any loadAboutNewsAndCar response is handled, because
        // that callback calls setData on it.
        newsAdapter = new NewsAdapter();
        mNewsRecyclerView.setAdapter(newsAdapter);
        mCommentRecyclerView.setAdapter(commentAdapter);
        // Always starts from the first comment page, whatever the item type.
        loadComment(1);

        // Only the first AdVideoDetail entry is used, and only when the list is non-empty.
        AdResultModel ad = AppData.getAd();
        if (ad.AdVideoDetail != null && ad.AdVideoDetail.size() > 0) {
            loadAd(ad.AdVideoDetail.get(0), null);
        }
    }

    /**
     * Runs once with the passed model and again after each detail reply, so each step must be safe
     * to repeat: it sets text, visibility and listeners and adds no views. Its three branches
     * match the video, live and text cases in onCreate.
     */
    private void initView(NewsModel newsModel) {
        updateCollect();
        TextView comment_count = findViewById(R.id.comment_count);
        TextView like_count = findViewById(R.id.like_count);
        comment_count.setText(newsModel.CommentNum);
        like_count.setText(newsModel.getLikeCount());

        TextView news_title = findViewById(R.id.news_title);


        // Video and live share a black background and a second back button that finishes the
        // screen.
        if (newsModel.isVideo() || newsModel.isLive()) {
            FrameLayout rootLayout = findViewById(R.id.news_detail_root_layout);
            rootLayout.setBackgroundColor(Color.parseColor("#000000"));
            View news_detail_back = findViewById(R.id.news_detail_back2);
            news_detail_back.setVisibility(View.VISIBLE);
            news_detail_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        // Video hides the title bar and the live and text blocks, showing title, play count and
        // publish time.
        if (newsModel.isVideo()) {
            findViewById(R.id.app_title_layout_root).setVisibility(View.GONE);
            findViewById(R.id.news_live_layout).setVisibility(View.GONE);
            findViewById(R.id.news_text_layout).setVisibility(View.GONE);

            TextView news_play_count = findViewById(R.id.news_play_count);
            TextView news_time = findViewById(R.id.news_time);

            news_title.setText(newsModel.NewsTitle);
            news_play_count.setText(newsModel.getReadTimes() + "播放");
            news_time.setText(newsModel.PublishTimeStr);
        } else if (newsModel.isLive()) {
            // Status "1" and "2" get the player from onCreate instead. For them the cover image
            // and time are not touched here.
            if ("0".equals(newsModel.Status)) {
                // 直播开始前, 显示封面图片, 显示直播时间, 否则不显示
                loadImage((ImageView) findViewById(R.id.news_live_image), newsModel.MainImg);
                TextView news_live_time = findViewById(R.id.news_live_time);
                news_live_time.setText("直播时间: " + newsModel.StatusTime);
            }
            // Live hides the title bar, the video header, the text block, the top share row, the
            // ad block (the ad image's parent), and the related news title, list and load-more
            // button.
            findViewById(R.id.app_title_layout_root).setVisibility(View.GONE);

            findViewById(R.id.news_video_root_layout).setVisibility(View.GONE);
            findViewById(R.id.news_text_layout).setVisibility(View.GONE);
            findViewById(R.id.news_share_top_layout).setVisibility(View.GONE);

            ((ViewGroup)findViewById(R.id.ad_image_view).getParent()).setVisibility(View.GONE);
            findViewById(R.id.news_about_title).setVisibility(View.GONE);
            findViewById(R.id.news_recycler_view).setVisibility(View.GONE);
            findViewById(R.id.news_load_more).setVisibility(View.GONE);

            TextView news_live_play_count = findViewById(R.id.news_live_play_count);
            TextView news_live_like_count = findViewById(R.id.news_live_like_count);

            news_title.setText(newsModel.NewsTitle);
            news_live_play_count.setText(newsModel.getReadTimes() + "播放");
            news_live_like_count.setText(newsModel.getLikeCount() + "点赞");

            JoWebView live_desc = findViewById(R.id.news_live_desc);
            // The description HTML is shown only when ReMark is not blank. The regex "\n" strips
            // newlines and one X-UA-Compatible meta tag is removed before loadData; when ReMark is
            // blank, the WebView's parent block is hidden.
            if (newsModel.ReMark != null && newsModel.ReMark.trim().length() > 0) {
                live_desc.loadData(newsModel.ReMark.replaceAll("\\n", "")
                        .replace("<meta http-equiv=\"X-UA-Compatible\" content=\"ie=edge\">", ""), "text/html; charset=UTF-8", "UTF-8");
                ((ViewGroup) live_desc.getParent()).setVisibility(View.VISIBLE);
            } else {
                ((ViewGroup) live_desc.getParent()).setVisibility(View.GONE);
            }

            // Links starting with "http" (so https too) open in CsjWebViewActivity. Returning
            // false for other schemes leaves loading to the WebView itself.
            live_desc.setWebViewClient(new JoWebViewClient(this) {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("http")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        startActivity(CsjWebViewActivity.class, bundle);
                        return true;
                    }
                    return false;
                }
            });
        } else {
            // Text article: hides every player area and the live block. The body HTML is loaded
            // with a null base URL, so relative links in it have no base.
            findViewById(R.id.news_video_parent).setVisibility(View.GONE);
            findViewById(R.id.news_video_root_layout).setVisibility(View.GONE);
            findViewById(R.id.news_live_layout).setVisibility(View.GONE);

            TextView text_time = findViewById(R.id.news_text_time);
            TextView text_author = findViewById(R.id.news_text_author);
            TextView text_read_times = findViewById(R.id.news_text_read_times);
            JoWebView webView = findViewById(R.id.web_view);

            news_title.setText(newsModel.getNewsTitle());
            text_author.setText(newsModel.Redactor);
            text_time.setText(newsModel.PublishTime);
            text_read_times.setText(newsModel.getReadTimes() + "次阅读");
            webView.loadDataWithBaseURL(null, newsModel.getHtmlStr().trim(), "text/html; charset=UTF-8", "UTF-8", null);
        }
    }

    /**
     * Puts the end-side icon of the collect label in step with isCollect(). Called from initView
     * and after each collect toggle.
     */
    private void updateCollect() {
        TextView news_collect = findViewById(R.id.news_collect);
        if (newsModel.isCollect()) {
            news_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.mipmap.news_detail_collect_yes_icon, 0);
        } else {
            news_collect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                    R.mipmap.news_detail_collect_no_icon, 0);
        }
    }

    /**
     * Requests one page of comments for this news item. The reply sets pageCommentNum and whether
     * the load-more button shows, then gives the rows and page number to the adapter.
     */
    private void loadComment(int page) {
        AppHttp2.newsCommentList(new JoHttpCallback2<NewsCommentModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsCommentModel> resp) {
                // Taken from the reply, not the requested page, so the next load-more continues
                // from what the server returned.
                pageCommentNum = resp.result.page;
                // For example, page 1 of total 3 shows the button; page 3 of total 3 hides it.
                if (resp.result.page < resp.result.total) {
                    findViewById(R.id.comment_load_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.comment_load_more).setVisibility(View.GONE);
                }

                commentAdapter.setEmptyView(R.layout.news_comment_rv_empty);

                commentAdapter.setData(resp.result.rows, pageCommentNum);
            }
        }, newsModel, page);
    }

    /**
     * Shows the related car series block. The card opens CarSeriesActivity with the car model, and
     * the ask-price button calls onclickAskPrice. Reached from the live detail reply or the first
     * page of related news.
     */
    private void initAboutCar(CarModel carModel) {
        findViewById(R.id.news_car_layout_title).setVisibility(View.VISIBLE);

        View car_layout = findViewById(R.id.news_car_layout);
        car_layout.setVisibility(View.VISIBLE);

        car_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("item", carModel);
                startActivity(CarSeriesActivity.class, bundle);
            }
        });

        ImageView carImage = findViewById(R.id.news_about_car_series_image);
        TextView carTitle = findViewById(R.id.news_about_car_series_title);
        TextView carLevel = findViewById(R.id.news_about_car_series_level);
        TextView carPrice = findViewById(R.id.news_about_car_series_price);

        loadImage(carImage, carModel.getSeriesImage());
        carTitle.setText(carModel.SeriesName);
        carLevel.setText(carModel.StrLevel);
        carPrice.setText(carModel.getShowPrice());

        findViewById(R.id.news_about_car_series_ask_price).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onclickAskPrice(carModel);
            }
        });
    }

    /**
     * Loads related news by NewsId. Only the first page decides the car series block, which is
     * hidden when the reply has no CommmentSeries.
     */
    private void loadAboutNewsAndCar(int page) {
        AppHttp2.newsDetailAbout(new JoHttpCallback2<NewsAboutModel>() {
            @Override
            public void onSuccess(ApiResponse2<NewsAboutModel> resp) {
                NewsAboutModel aboutModel = resp.result.data;
                pageNum = aboutModel.page;
                if (pageNum == 1) { // 第一页, 显示相关车系
                    if (aboutModel.rows.CommmentSeries == null) {
                        findViewById(R.id.news_car_layout_title).setVisibility(View.GONE);
                        findViewById(R.id.news_car_layout).setVisibility(View.GONE);
                    } else {
                        CarModel carModel = aboutModel.rows.CommmentSeries;
                        initAboutCar(carModel);
                    }
                }
                // pageNum is set from the reply before this, so load-more continues from the page
                // the server reports.
                newsAdapter.setData(aboutModel.rows.NewsList, aboutModel.page);

                // For example, page 2 of total 3 keeps the button; page 3 of total 3 hides it.
                if (aboutModel.page < aboutModel.total) {
                    findViewById(R.id.news_load_more).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.news_load_more).setVisibility(View.GONE);
                }
            }
        }, newsModel.NewsId, page);
    }

    @OnClick
    public void comment_load_more() {
        // Asks for the page after the last one loaded, not a count of clicks.
        loadComment(pageCommentNum + 1);
    }

    @OnClick
    public void news_load_more() {
        // Asks for the next related news page after pageNum.
        loadAboutNewsAndCar(pageNum + 1);
    }

    /**
     * Hands the player back and releases all videos.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player's tag is read as the ViewGroup it should return to. The player is removed
        // from this screen, put back there when the tag is set, and has its volume and fullscreen
        // buttons restored before releaseAllVideos.
        if (joVideo != null) {
            // 将JoVideo从当前界面移除
            ((ViewGroup) joVideo.getParent()).removeView(joVideo);
            // 全局视频复原到界面
            ViewGroup tag = (ViewGroup) joVideo.getTag();
            if (tag != null) {
                tag.addView(joVideo);
            }
            // 恢复音量和全屏按钮的显示状态
            joVideo.findViewById(R.id.volume).setVisibility(View.VISIBLE);
            joVideo.findViewById(R.id.fullscreen).setVisibility(View.GONE);
            JoVideo.releaseAllVideos();
        }
    }

    @OnClick
    public void comment_count(View v) {
        // Tapping the comment count acts the same as tapping the comment input.
        news_comment_edit(v);
    }

    @OnClick
    public void news_comment_edit(View v) {
        // EnableCommented of "0" opens the comments-disabled notice. Any other value, null
        // included, opens the input screen with request code 100.
        if ("0".equals(newsModel.EnableCommented)) {
            startActivity(NewsCommentDisableActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", newsModel);
            startActivityForResult(NewsCommentInputActivity.class, 100, bundle);
            // Passing 0 for both animations turns off the screen transition.
            overridePendingTransition(0, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // With RESULT_OK the Intent must be present. A missing "item" extra reloads the first
        // comment page; otherwise the returned comment is inserted at the top without a request.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            NewsCommentModel model = (NewsCommentModel) data.getSerializableExtra("item");
            if (model == null) {
                loadComment(1);
            } else {
                commentAdapter.getData().add(0, model);
                TextView comment_count = findViewById(R.id.comment_count);
                // The label becomes the number of comments loaded, not the server's CommentNum.
                // For example, with 10 of 30 loaded, one new comment shows "11".
                comment_count.setText(commentAdapter.getData().size() + "");
                commentAdapter.notifyDataSetChanged();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick
    public void news_collect(TextView v) {
        // Collecting needs a login; otherwise gotoLogin is called and no request is sent.
        if (isLogin()) {
            showLoadingDialog();
            AppHttp2.newsCollect(new JoHttpCallback2<String>() {
                @Override
                public void onSuccess(ApiResponse2<String> resp) {
                    dismissLoadingDialog();
                    // The new state comes from the reply's description text: if it contains the
                    // collect word, IsRed becomes "1", otherwise "0". updateCollect then redraws
                    // the icon.
                    if (resp.status.desc.contains("收藏")) {
                        JoToast.showShort("收藏成功");
                        newsModel.IsRed = "1";
                    } else {
                        JoToast.showShort("取消成功");
                        newsModel.IsRed = "0";
                    }
                    updateCollect();
                }
            }, newsModel.NewsId);
        } else {
            gotoLogin();
        }
    }

    /**
     * Shared by the bottom like label and the live like button. showLike runs at once, and the
     * count changes only after the request succeeds.
     */
    @OnClick
    public void like_count(View v) {
        showLike(v);

        AppHttp2.newsLike(new JoHttpCallback2<String>() {
            @Override
            public void onSuccess(ApiResponse2<String> resp) {
                TextView like_count = findViewById(R.id.like_count);
                if (newsModel.isLive()) {
                    // Live items add one to the getLikeCount() value and store it in ZanCount, for
                    // example "12" becomes "13". BigDecimal throws NumberFormatException on text
                    // that is not a number.
                    newsModel.ZanCount = new BigDecimal(newsModel.getLikeCount()).add(new BigDecimal(1)).toString();
                    like_count.setText(newsModel.getLikeCount());

                    TextView news_live_like_count = findViewById(R.id.news_live_like_count);
                    news_live_like_count.setText(new BigDecimal(newsModel.getLikeCount()) + "点赞");

                    // Only the live button is an ImageView, so its image is swapped here.
                    if (v instanceof ImageView) {
                        ((ImageView)v).setImageResource(R.mipmap.news_like_icon_2);
                    }
                } else {
                    // Other items add one to PraiseNum the same way; then the bottom label is
                    // redrawn from getLikeCount().
                    newsModel.PraiseNum = new BigDecimal(newsModel.PraiseNum).add(new BigDecimal(1)).toString();
                    like_count.setText(newsModel.getLikeCount());
                }

                // The text label gets the filled icon on its start side, matching the comment like
                // icon.
                if (v instanceof TextView) {
                    ((TextView)v).setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.news_like_icon_2, 0, 0, 0);
                }
            }
        }, newsModel);
    }

    @OnClick
    public void share_to_wx() {
        // Builds a ShareActivity object with this screen and the item and calls onClickWx
        // directly; no new screen is started.
        new ShareActivity(this, newsModel).onClickWx();
    }

    @OnClick
    public void share_to_wx_pyq() {
        // Same as share_to_wx, but calls onClickWxPyq.
        new ShareActivity(this, newsModel).onClickWxPyq();
    }

    @OnClick
    public void share() {
        Bundle bundle = new Bundle();
        // When newsModel is null, the first model from AppData.create(NewsModel.class, 1) is used
        // and kept in the field.
        if (newsModel == null) {
            newsModel = AppData.create(NewsModel.class, 1).get(0);
        }
        bundle.putSerializable("item", newsModel);
        // Opens ShareActivity as a screen with the item and no transition animation.
        startActivity(ShareActivity.class, bundle);
        overridePendingTransition(0, 0);
    }
}
