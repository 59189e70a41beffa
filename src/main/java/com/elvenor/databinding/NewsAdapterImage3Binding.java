/*
 * Binds the news_adapter_image3 layout, a LinearLayout with a count, three images, a remark and a
 * title, to typed fields. Calls run inflate, then bind, then the constructor. bind looks up all
 * six children by id in the order the fields are declared and gives up on the first absent one.
 * Because every field is final and checked, code using the binding can touch any of the six views
 * without null checks.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

public final class NewsAdapterImage3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsCount;

  @NonNull
  public final ImageView newsImage1;

  @NonNull
  public final ImageView newsImage2;

  @NonNull
  public final ImageView newsImage3;

  @NonNull
  public final TextView newsRemark;

  @NonNull
  public final TextView newsTitle;

  private NewsAdapterImage3Binding(@NonNull LinearLayout rootView, @NonNull TextView newsCount,
      @NonNull ImageView newsImage1, @NonNull ImageView newsImage2, @NonNull ImageView newsImage3,
      @NonNull TextView newsRemark, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.newsCount = newsCount;
    this.newsImage1 = newsImage1;
    this.newsImage2 = newsImage2;
    this.newsImage3 = newsImage3;
    this.newsRemark = newsRemark;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterImage3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterImage3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameters here; attaching happens below when asked, and a
    // null parent is fine only when attachToParent is false.
    View root = inflater.inflate(R.layout.news_adapter_image3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterImage3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // findViewById searches the whole tree under rootView, so a child need not sit directly under
    // the root. Only presence is checked here, not position.
    missingId: {
      id = R.id.news_count;
      TextView newsCount = rootView.findViewById(id);
      if (newsCount == null) {
        break missingId;
      }

      // The three image ids are checked one by one. If news_image2 is absent, newsCount and
      // newsImage1 are already found, the block is left with id equal to R.id.news_image2, and
      // news_image3 is never searched.
      id = R.id.news_image1;
      ImageView newsImage1 = rootView.findViewById(id);
      if (newsImage1 == null) {
        break missingId;
      }

      id = R.id.news_image2;
      ImageView newsImage2 = rootView.findViewById(id);
      if (newsImage2 == null) {
        break missingId;
      }

      id = R.id.news_image3;
      ImageView newsImage3 = rootView.findViewById(id);
      if (newsImage3 == null) {
        break missingId;
      }

      id = R.id.news_remark;
      TextView newsRemark = rootView.findViewById(id);
      if (newsRemark == null) {
        break missingId;
      }

      id = R.id.news_title;
      TextView newsTitle = rootView.findViewById(id);
      if (newsTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast to LinearLayout throws
      // ClassCastException if the root has another type.
      return new NewsAdapterImage3Binding((LinearLayout) rootView, newsCount, newsImage1,
          newsImage2, newsImage3, newsRemark, newsTitle);
    }
    // Reports only the first missing id; after adding that view, a later bind call may still fail
    // on the next one in order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
