/*
 * Binds the jo_header layout, whose views are inflated straight into a caller's ViewGroup, so the
 * binding's root is that parent and not a view of its own. inflate attaches the layout to the
 * parent and then binds the parent. bind finds four required views and stops at the first absent
 * one with a NullPointerException naming its ID. There is no overload without a parent, and the
 * root is typed as plain View, so bind casts nothing.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import java.util.Objects;

public final class JoHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view was passed to bind. After inflate, this is the parent ViewGroup.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView srlClassicsArrow;

  @NonNull
  public final LinearLayout srlClassicsCenter;

  @NonNull
  public final ImageView srlClassicsProgress;

  @NonNull
  public final TextView srlClassicsTitle;

  private JoHeaderBinding(@NonNull View rootView, @NonNull ImageView srlClassicsArrow,
      @NonNull LinearLayout srlClassicsCenter, @NonNull ImageView srlClassicsProgress,
      @NonNull TextView srlClassicsTitle) {
    this.rootView = rootView;
    this.srlClassicsArrow = srlClassicsArrow;
    this.srlClassicsCenter = srlClassicsCenter;
    this.srlClassicsProgress = srlClassicsProgress;
    this.srlClassicsTitle = srlClassicsTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static JoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull final ViewGroup parent) {
    // Fails fast, before any inflation, with a NullPointerException whose message is "parent",
    // because the layout must attach to a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. That is why bind then
    // searches from parent. Each call adds the layout's views to parent again.
    inflater.inflate(R.layout.jo_header, parent);
    return bind(parent);
  }

  @NonNull
  public static JoHeaderBinding bind(@NonNull View rootView) {
    // Look up each required view in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.srl_classics_arrow;
      ImageView srlClassicsArrow = rootView.findViewById(id);
      if (srlClassicsArrow == null) {
        break missingId;
      }

      id = R.id.srl_classics_center;
      LinearLayout srlClassicsCenter = rootView.findViewById(id);
      if (srlClassicsCenter == null) {
        break missingId;
      }

      id = R.id.srl_classics_progress;
      ImageView srlClassicsProgress = rootView.findViewById(id);
      if (srlClassicsProgress == null) {
        break missingId;
      }

      id = R.id.srl_classics_title;
      TextView srlClassicsTitle = rootView.findViewById(id);
      if (srlClassicsTitle == null) {
        break missingId;
      }

      // rootView is passed unchanged, so any View type can serve as the root.
      return new JoHeaderBinding(rootView, srlClassicsArrow, srlClassicsCenter, srlClassicsProgress,
          srlClassicsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
