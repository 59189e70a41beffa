/*
 * Wraps the news_detail layout so callers get typed, non-null references to its views instead of
 * repeated id lookups. A binding comes from inflate, which inflates the layout and hands the root
 * to bind, or from calling bind directly on a root inflated elsewhere. bind looks up every
 * required view by id in a fixed order, stops at the first one that is absent and throws with that
 * id's resource name, and otherwise passes all the found views to the private constructor. The
 * resulting object only holds references; it keeps no other state and adds no behavior beyond
 * getRoot.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoFrameLayout;
import jo.android.view.JoImageView;
import jo.android.view.JoRecyclerView;
import jo.android.view.JoTextView;
import jo.android.view.JoWebView;

/**
 * Every field is final and assigned once by the constructor, so a binding always points at the
 * same view objects; seeing a different view tree needs a new binding from bind or inflate.
 */
public final class NewsDetailBinding implements ViewBinding {
  /**
   * The layout's root, kept private and exposed through getRoot; bind requires it to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field holds the view that bind found under the matching id, with the type bind
   * assigned it to; none of them can be null once a binding exists.
   */
  @NonNull
  public final TextView commentCount;

  @NonNull
  public final TextView commentLoadMore;

  @NonNull
  public final JoRecyclerView commentRecyclerView;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final Button newsAboutCarSeriesAskPrice;

  @NonNull
  public final ImageView newsAboutCarSeriesImage;

  @NonNull
  public final TextView newsAboutCarSeriesLevel;

  @NonNull
  public final TextView newsAboutCarSeriesPrice;

  @NonNull
  public final TextView newsAboutCarSeriesTitle;

  @NonNull
  public final TextView newsAboutTitle;

  @NonNull
  public final LinearLayout newsCarLayout;

  @NonNull
  public final TextView newsCarLayoutTitle;

  @NonNull
  public final TextView newsCategoryDesc;

  @NonNull
  public final ImageView newsCategoryIcon;

  @NonNull
  public final TextView newsCategoryName;

  @NonNull
  public final JoTextView newsCollect;

  @NonNull
  public final TextView newsCommentEdit;

  @NonNull
  public final ImageView newsDetailBack2;

  /**
   * Refers to the very same object as rootView, because bind takes it by casting the root rather
   * than by an id lookup.
   */
  @NonNull
  public final FrameLayout newsDetailRootLayout;

  @NonNull
  public final JoWebView newsLiveDesc;

  @NonNull
  public final JoImageView newsLiveImage;

  @NonNull
  public final LinearLayout newsLiveLayout;

  @NonNull
  public final ImageView newsLiveLikeButton;

  @NonNull
  public final TextView newsLiveLikeCount;

  @NonNull
  public final TextView newsLivePlayCount;

  @NonNull
  public final TextView newsLiveTime;

  @NonNull
  public final TextView newsLoadMore;

  @NonNull
  public final TextView newsPlayCount;

  @NonNull
  public final JoRecyclerView newsRecyclerView;

  @NonNull
  public final LinearLayout newsShareTopLayout;

  @NonNull
  public final TextView newsTextAuthor;

  @NonNull
  public final LinearLayout newsTextLayout;

  @NonNull
  public final TextView newsTextReadTimes;

  @NonNull
  public final TextView newsTextTime;

  @NonNull
  public final TextView newsTime;

  @NonNull
  public final TextView newsTitle;

  @NonNull
  public final LinearLayout newsVideoCategoryLayout;

  @NonNull
  public final JoFrameLayout newsVideoParent;

  @NonNull
  public final LinearLayout newsVideoPlayLayout;

  @NonNull
  public final LinearLayout newsVideoRootLayout;

  @NonNull
  public final TextView share;

  @NonNull
  public final JoTextView shareToWx;

  @NonNull
  public final JoTextView shareToWxPyq;

  @NonNull
  public final JoWebView webView;

  /**
   * Private, so instances come only from bind; it stores the references without checking them and
   * relies on bind having rejected every null before the call.
   */
  private NewsDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView commentCount,
      @NonNull TextView commentLoadMore, @NonNull JoRecyclerView commentRecyclerView,
      @NonNull TextView likeCount, @NonNull Button newsAboutCarSeriesAskPrice,
      @NonNull ImageView newsAboutCarSeriesImage, @NonNull TextView newsAboutCarSeriesLevel,
      @NonNull TextView newsAboutCarSeriesPrice, @NonNull TextView newsAboutCarSeriesTitle,
      @NonNull TextView newsAboutTitle, @NonNull LinearLayout newsCarLayout,
      @NonNull TextView newsCarLayoutTitle, @NonNull TextView newsCategoryDesc,
      @NonNull ImageView newsCategoryIcon, @NonNull TextView newsCategoryName,
      @NonNull JoTextView newsCollect, @NonNull TextView newsCommentEdit,
      @NonNull ImageView newsDetailBack2, @NonNull FrameLayout newsDetailRootLayout,
      @NonNull JoWebView newsLiveDesc, @NonNull JoImageView newsLiveImage,
      @NonNull LinearLayout newsLiveLayout, @NonNull ImageView newsLiveLikeButton,
      @NonNull TextView newsLiveLikeCount, @NonNull TextView newsLivePlayCount,
      @NonNull TextView newsLiveTime, @NonNull TextView newsLoadMore,
      @NonNull TextView newsPlayCount, @NonNull JoRecyclerView newsRecyclerView,
      @NonNull LinearLayout newsShareTopLayout, @NonNull TextView newsTextAuthor,
      @NonNull LinearLayout newsTextLayout, @NonNull TextView newsTextReadTimes,
      @NonNull TextView newsTextTime, @NonNull TextView newsTime, @NonNull TextView newsTitle,
      @NonNull LinearLayout newsVideoCategoryLayout, @NonNull JoFrameLayout newsVideoParent,
      @NonNull LinearLayout newsVideoPlayLayout, @NonNull LinearLayout newsVideoRootLayout,
      @NonNull TextView share, @NonNull JoTextView shareToWx, @NonNull JoTextView shareToWxPyq,
      @NonNull JoWebView webView) {
    // Argument order here and in the call in bind must match exactly, since many parameters share
    // a type and a swapped pair would still compile and silently cross two views.
    this.rootView = rootView;
    this.commentCount = commentCount;
    this.commentLoadMore = commentLoadMore;
    this.commentRecyclerView = commentRecyclerView;
    this.likeCount = likeCount;
    this.newsAboutCarSeriesAskPrice = newsAboutCarSeriesAskPrice;
    this.newsAboutCarSeriesImage = newsAboutCarSeriesImage;
    this.newsAboutCarSeriesLevel = newsAboutCarSeriesLevel;
    this.newsAboutCarSeriesPrice = newsAboutCarSeriesPrice;
    this.newsAboutCarSeriesTitle = newsAboutCarSeriesTitle;
    this.newsAboutTitle = newsAboutTitle;
    this.newsCarLayout = newsCarLayout;
    this.newsCarLayoutTitle = newsCarLayoutTitle;
    this.newsCategoryDesc = newsCategoryDesc;
    this.newsCategoryIcon = newsCategoryIcon;
    this.newsCategoryName = newsCategoryName;
    this.newsCollect = newsCollect;
    this.newsCommentEdit = newsCommentEdit;
    this.newsDetailBack2 = newsDetailBack2;
    this.newsDetailRootLayout = newsDetailRootLayout;
    this.newsLiveDesc = newsLiveDesc;
    this.newsLiveImage = newsLiveImage;
    this.newsLiveLayout = newsLiveLayout;
    this.newsLiveLikeButton = newsLiveLikeButton;
    this.newsLiveLikeCount = newsLiveLikeCount;
    this.newsLivePlayCount = newsLivePlayCount;
    this.newsLiveTime = newsLiveTime;
    this.newsLoadMore = newsLoadMore;
    this.newsPlayCount = newsPlayCount;
    this.newsRecyclerView = newsRecyclerView;
    this.newsShareTopLayout = newsShareTopLayout;
    this.newsTextAuthor = newsTextAuthor;
    this.newsTextLayout = newsTextLayout;
    this.newsTextReadTimes = newsTextReadTimes;
    this.newsTextTime = newsTextTime;
    this.newsTime = newsTime;
    this.newsTitle = newsTitle;
    this.newsVideoCategoryLayout = newsVideoCategoryLayout;
    this.newsVideoParent = newsVideoParent;
    this.newsVideoPlayLayout = newsVideoPlayLayout;
    this.newsVideoRootLayout = newsVideoRootLayout;
    this.share = share;
    this.shareToWx = shareToWx;
    this.shareToWxPyq = shareToWxPyq;
    this.webView = webView;
  }

  /**
   * Returns the view that was given to bind; for this layout it is the same FrameLayout as
   * newsDetailRootLayout.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent, so no container supplies layout params and nothing is attached.
   */
  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and the parent only supplies layout params; attaching, when asked, happens
    // separately below.
    View root = inflater.inflate(R.layout.news_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a view is missing, bind throws even though the root may already have been added to the
    // parent above.
    return bind(root);
  }

  /**
   * Can bind a root inflated elsewhere, as long as it is a FrameLayout whose tree holds every id
   * checked below.
   */
  @NonNull
  public static NewsDetailBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    // Each check stores its id before the lookup, so after a break id names exactly the view that
    // was not found and one throw path serves all checks. Only the first absent view in this order
    // is reported: if comment_count and like_count were both absent, the first check breaks with
    // id set to R.id.comment_count and like_count is never looked up.
    missingId: {
      id = R.id.comment_count;
      // findViewById searches the root and its descendants; the result is cast to the declared
      // type on assignment, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      TextView commentCount = rootView.findViewById(id);
      if (commentCount == null) {
        break missingId;
      }

      id = R.id.comment_load_more;
      TextView commentLoadMore = rootView.findViewById(id);
      if (commentLoadMore == null) {
        break missingId;
      }

      id = R.id.comment_recycler_view;
      JoRecyclerView commentRecyclerView = rootView.findViewById(id);
      if (commentRecyclerView == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = rootView.findViewById(id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.news_about_car_series_ask_price;
      Button newsAboutCarSeriesAskPrice = rootView.findViewById(id);
      if (newsAboutCarSeriesAskPrice == null) {
        break missingId;
      }

      id = R.id.news_about_car_series_image;
      ImageView newsAboutCarSeriesImage = rootView.findViewById(id);
      if (newsAboutCarSeriesImage == null) {
        break missingId;
      }

      id = R.id.news_about_car_series_level;
      TextView newsAboutCarSeriesLevel = rootView.findViewById(id);
      if (newsAboutCarSeriesLevel == null) {
        break missingId;
      }

      id = R.id.news_about_car_series_price;
      TextView newsAboutCarSeriesPrice = rootView.findViewById(id);
      if (newsAboutCarSeriesPrice == null) {
        break missingId;
      }

      id = R.id.news_about_car_series_title;
      TextView newsAboutCarSeriesTitle = rootView.findViewById(id);
      if (newsAboutCarSeriesTitle == null) {
        break missingId;
      }

      id = R.id.news_about_title;
      TextView newsAboutTitle = rootView.findViewById(id);
      if (newsAboutTitle == null) {
        break missingId;
      }

      id = R.id.news_car_layout;
      LinearLayout newsCarLayout = rootView.findViewById(id);
      if (newsCarLayout == null) {
        break missingId;
      }

      id = R.id.news_car_layout_title;
      TextView newsCarLayoutTitle = rootView.findViewById(id);
      if (newsCarLayoutTitle == null) {
        break missingId;
      }

      id = R.id.news_category_desc;
      TextView newsCategoryDesc = rootView.findViewById(id);
      if (newsCategoryDesc == null) {
        break missingId;
      }

      id = R.id.news_category_icon;
      ImageView newsCategoryIcon = rootView.findViewById(id);
      if (newsCategoryIcon == null) {
        break missingId;
      }

      id = R.id.news_category_name;
      TextView newsCategoryName = rootView.findViewById(id);
      if (newsCategoryName == null) {
        break missingId;
      }

      id = R.id.news_collect;
      JoTextView newsCollect = rootView.findViewById(id);
      if (newsCollect == null) {
        break missingId;
      }

      id = R.id.news_comment_edit;
      TextView newsCommentEdit = rootView.findViewById(id);
      if (newsCommentEdit == null) {
        break missingId;
      }

      id = R.id.news_detail_back2;
      ImageView newsDetailBack2 = rootView.findViewById(id);
      if (newsDetailBack2 == null) {
        break missingId;
      }

      // The root stands in for news_detail_root_layout without a lookup; this cast throws
      // ClassCastException if the root is not a FrameLayout, and since it runs after the checks
      // above, a missing earlier view is reported first.
      FrameLayout newsDetailRootLayout = (FrameLayout) rootView;

      // Lookups by id resume here; the root layout itself is never passed to findViewById, so
      // there is no missing-view check for it.
      id = R.id.news_live_desc;
      JoWebView newsLiveDesc = rootView.findViewById(id);
      if (newsLiveDesc == null) {
        break missingId;
      }

      id = R.id.news_live_image;
      JoImageView newsLiveImage = rootView.findViewById(id);
      if (newsLiveImage == null) {
        break missingId;
      }

      id = R.id.news_live_layout;
      LinearLayout newsLiveLayout = rootView.findViewById(id);
      if (newsLiveLayout == null) {
        break missingId;
      }

      id = R.id.news_live_like_button;
      ImageView newsLiveLikeButton = rootView.findViewById(id);
      if (newsLiveLikeButton == null) {
        break missingId;
      }

      id = R.id.news_live_like_count;
      TextView newsLiveLikeCount = rootView.findViewById(id);
      if (newsLiveLikeCount == null) {
        break missingId;
      }

      id = R.id.news_live_play_count;
      TextView newsLivePlayCount = rootView.findViewById(id);
      if (newsLivePlayCount == null) {
        break missingId;
      }

      id = R.id.news_live_time;
      TextView newsLiveTime = rootView.findViewById(id);
      if (newsLiveTime == null) {
        break missingId;
      }

      id = R.id.news_load_more;
      TextView newsLoadMore = rootView.findViewById(id);
      if (newsLoadMore == null) {
        break missingId;
      }

      id = R.id.news_play_count;
      TextView newsPlayCount = rootView.findViewById(id);
      if (newsPlayCount == null) {
        break missingId;
      }

      id = R.id.news_recycler_view;
      JoRecyclerView newsRecyclerView = rootView.findViewById(id);
      if (newsRecyclerView == null) {
        break missingId;
      }

      id = R.id.news_share_top_layout;
      LinearLayout newsShareTopLayout = rootView.findViewById(id);
      if (newsShareTopLayout == null) {
        break missingId;
      }

      id = R.id.news_text_author;
      TextView newsTextAuthor = rootView.findViewById(id);
      if (newsTextAuthor == null) {
        break missingId;
      }

      id = R.id.news_text_layout;
      LinearLayout newsTextLayout = rootView.findViewById(id);
      if (newsTextLayout == null) {
        break missingId;
      }

      id = R.id.news_text_read_times;
      TextView newsTextReadTimes = rootView.findViewById(id);
      if (newsTextReadTimes == null) {
        break missingId;
      }

      id = R.id.news_text_time;
      TextView newsTextTime = rootView.findViewById(id);
      if (newsTextTime == null) {
        break missingId;
      }

      id = R.id.news_time;
      TextView newsTime = rootView.findViewById(id);
      if (newsTime == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      id = R.id.news_video_category_layout;
      LinearLayout newsVideoCategoryLayout = rootView.findViewById(id);
      if (newsVideoCategoryLayout == null) {
        break missingId;
      }

      id = R.id.news_video_parent;
      JoFrameLayout newsVideoParent = rootView.findViewById(id);
      if (newsVideoParent == null) {
        break missingId;
      }

      id = R.id.news_video_play_layout;
      LinearLayout newsVideoPlayLayout = rootView.findViewById(id);
      if (newsVideoPlayLayout == null) {
        break missingId;
      }

      id = R.id.news_video_root_layout;
      LinearLayout newsVideoRootLayout = rootView.findViewById(id);
      if (newsVideoRootLayout == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_to_wx;
      JoTextView shareToWx = rootView.findViewById(id);
      if (shareToWx == null) {
        break missingId;
      }

      id = R.id.share_to_wx_pyq;
      JoTextView shareToWxPyq = rootView.findViewById(id);
      if (shareToWxPyq == null) {
        break missingId;
      }

      // Last check; a failure here still throws before any binding is built, so no partly filled
      // object is ever returned.
      id = R.id.web_view;
      JoWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup above found a view, so each argument meets the
      // constructor's non-null annotations; the root is cast again for the private rootView field.
      return new NewsDetailBinding((FrameLayout) rootView, commentCount, commentLoadMore,
          commentRecyclerView, likeCount, newsAboutCarSeriesAskPrice, newsAboutCarSeriesImage,
          newsAboutCarSeriesLevel, newsAboutCarSeriesPrice, newsAboutCarSeriesTitle,
          newsAboutTitle, newsCarLayout, newsCarLayoutTitle, newsCategoryDesc, newsCategoryIcon,
          newsCategoryName, newsCollect, newsCommentEdit, newsDetailBack2, newsDetailRootLayout,
          newsLiveDesc, newsLiveImage, newsLiveLayout, newsLiveLikeButton, newsLiveLikeCount,
          newsLivePlayCount, newsLiveTime, newsLoadMore, newsPlayCount, newsRecyclerView,
          newsShareTopLayout, newsTextAuthor, newsTextLayout, newsTextReadTimes, newsTextTime,
          newsTime, newsTitle, newsVideoCategoryLayout, newsVideoParent, newsVideoPlayLayout,
          newsVideoRootLayout, share, shareToWx, shareToWxPyq, webView);
    }
    // Turns the numeric id into its full resource name, with package, type and entry, so the
    // message names the view; getResourceName throws Resources.NotFoundException if these
    // resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // No binding is returned on this path; callers that want to tolerate a layout without one of
    // these views must catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
