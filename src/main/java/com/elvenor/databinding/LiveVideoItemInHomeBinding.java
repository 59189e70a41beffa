/*
 * Binds the live_video_item_in_home layout: a LinearLayout root holding five required views,
 * namely two TextViews, a JoImageView and two JoTextViews. Callers use either inflate overload or
 * pass an existing view to bind. Every path ends in bind, which checks the IDs in a fixed order
 * and throws a NullPointerException naming the first absent one. A returned binding therefore
 * always has all five fields set.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoImageView;
import jo.android.view.JoTextView;

public final class LiveVideoItemInHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView videoCount;

  @NonNull
  public final JoImageView videoImage;

  @NonNull
  public final JoTextView videoPlayTime;

  @NonNull
  public final JoTextView videoState;

  @NonNull
  public final TextView videoTitle;

  private LiveVideoItemInHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView videoCount,
      @NonNull JoImageView videoImage, @NonNull JoTextView videoPlayTime,
      @NonNull JoTextView videoState, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.videoCount = videoCount;
    this.videoImage = videoImage;
    this.videoPlayTime = videoPlayTime;
    this.videoState = videoState;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVideoItemInHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVideoItemInHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching. A non-null parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.live_video_item_in_home, parent, false);
    // If attachToParent is true and parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVideoItemInHomeBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its resource name.
    int id;
    // Checks run in field order: video_count, video_image, video_play_time, video_state,
    // video_title. If both video_image and video_title are absent, the block stops at video_image
    // and the message names only that ID.
    missingId: {
      id = R.id.video_count;
      TextView videoCount = rootView.findViewById(id);
      if (videoCount == null) {
        break missingId;
      }

      id = R.id.video_image;
      JoImageView videoImage = rootView.findViewById(id);
      if (videoImage == null) {
        break missingId;
      }

      id = R.id.video_play_time;
      JoTextView videoPlayTime = rootView.findViewById(id);
      if (videoPlayTime == null) {
        break missingId;
      }

      id = R.id.video_state;
      JoTextView videoState = rootView.findViewById(id);
      if (videoState == null) {
        break missingId;
      }

      id = R.id.video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all five lookups succeed. A root of another type
      // then throws ClassCastException.
      return new LiveVideoItemInHomeBinding((LinearLayout) rootView, videoCount, videoImage,
          videoPlayTime, videoState, videoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
