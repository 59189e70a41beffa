/*
 * Binds the news_adapter_image1 layout, a LinearLayout root holding a count, an image, a remark
 * and a title, to typed fields. inflate creates the tree and can optionally add it to a parent.
 * bind finds the four children in a fixed order and stops at the first one missing. The resulting
 * object only holds references, so the views stay owned by whatever tree or adapter row contains
 * them.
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

public final class NewsAdapterImage1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView newsCount;

  @NonNull
  public final ImageView newsImage;

  @NonNull
  public final TextView newsRemark;

  @NonNull
  public final TextView newsTitle;

  private NewsAdapterImage1Binding(@NonNull LinearLayout rootView, @NonNull TextView newsCount,
      @NonNull ImageView newsImage, @NonNull TextView newsRemark, @NonNull TextView newsTitle) {
    this.rootView = rootView;
    this.newsCount = newsCount;
    this.newsImage = newsImage;
    this.newsRemark = newsRemark;
    this.newsTitle = newsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsAdapterImage1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsAdapterImage1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView separately lets the same code serve both detached
    // rows and directly attached ones while still giving the inflater a parent for layout
    // parameters.
    View root = inflater.inflate(R.layout.news_adapter_image1, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so a null parent is acceptable only together
      // with false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsAdapterImage1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The four lookups run in field order: news_count, news_image, news_remark, news_title. If
    // news_image is missing, news_remark and news_title are never searched and the error names
    // news_image.
    missingId: {
      id = R.id.news_count;
      TextView newsCount = rootView.findViewById(id);
      if (newsCount == null) {
        break missingId;
      }

      id = R.id.news_image;
      ImageView newsImage = rootView.findViewById(id);
      if (newsImage == null) {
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

      // The root is cast only after every child is found, so a layout missing a child reports the
      // missing id even if its root is not a LinearLayout.
      return new NewsAdapterImage1Binding((LinearLayout) rootView, newsCount, newsImage, newsRemark,
          newsTitle);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
