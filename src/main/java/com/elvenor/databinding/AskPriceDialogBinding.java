/*
 * Wraps the ask_price_dialog layout in an object with one typed field per required child view.
 * inflate builds the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order, then either returns a binding holding all four or throws naming the first absent id. The
 * fields are final, so a binding stays tied to the one tree it was built from.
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

import jo.android.view.JoButton;
import jo.android.view.JoLinearLayout;

public final class AskPriceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoButton agreeNo;

  @NonNull
  public final JoButton agreeYes;

  @NonNull
  public final TextView carAskLink;

  @NonNull
  public final JoLinearLayout contentLayout;

  private AskPriceDialogBinding(@NonNull LinearLayout rootView, @NonNull JoButton agreeNo,
      @NonNull JoButton agreeYes, @NonNull TextView carAskLink,
      @NonNull JoLinearLayout contentLayout) {
    this.rootView = rootView;
    this.agreeNo = agreeNo;
    this.agreeYes = agreeYes;
    this.carAskLink = carAskLink;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout's root and not parent.
    // A given parent still supplies layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.ask_price_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskPriceDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out leaves id on the first view not found. With agree_no present and agree_yes
    // absent, the message names agree_yes and the last two lookups never run.
    missingId: {
      id = R.id.agree_no;
      JoButton agreeNo = rootView.findViewById(id);
      if (agreeNo == null) {
        break missingId;
      }

      id = R.id.agree_yes;
      JoButton agreeYes = rootView.findViewById(id);
      if (agreeYes == null) {
        break missingId;
      }

      id = R.id.car_ask_link;
      TextView carAskLink = rootView.findViewById(id);
      if (carAskLink == null) {
        break missingId;
      }

      id = R.id.content_layout;
      JoLinearLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      return new AskPriceDialogBinding((LinearLayout) rootView, agreeNo, agreeYes, carAskLink,
          contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
