/*
 * Binds the news_emoj_item layout, whose root must be a LinearLayout, to its single TextView emoj:
 * inflate inflates the layout and passes the root to bind, which looks emoj up by id and either
 * builds the binding or throws a NullPointerException naming the missing id.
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

public final class NewsEmojItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emoj;

  private NewsEmojItemBinding(@NonNull LinearLayout rootView, @NonNull TextView emoj) {
    this.rootView = rootView;
    this.emoj = emoj;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsEmojItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsEmojItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached by the inflater, so the item root itself is returned; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.news_emoj_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsEmojItemBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.emoj;
      TextView emoj = rootView.findViewById(id);
      if (emoj == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new NewsEmojItemBinding((LinearLayout) rootView, emoj);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
