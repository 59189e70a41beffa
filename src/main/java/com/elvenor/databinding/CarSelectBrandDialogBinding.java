/*
 * Binds the car_select_brand_dialog layout to typed fields: a close image, a JoIndexBar, an
 * index_char text and a JoRecyclerView. inflate creates the tree and hands it to bind, which
 * checks the IDs in order. It returns a binding only when every view exists, so holders of the
 * binding never see a null field.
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

import jo.android.view.JoIndexBar;
import jo.android.view.JoRecyclerView;

public final class CarSelectBrandDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView appTitleClose;

  @NonNull
  public final JoIndexBar indexBar;

  @NonNull
  public final TextView indexChar;

  @NonNull
  public final JoRecyclerView recyclerView;

  private CarSelectBrandDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView appTitleClose, @NonNull JoIndexBar indexBar, @NonNull TextView indexChar,
      @NonNull JoRecyclerView recyclerView) {
    this.rootView = rootView;
    this.appTitleClose = appTitleClose;
    this.indexBar = indexBar;
    this.indexChar = indexChar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarSelectBrandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CarSelectBrandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout's own root and uses parent only to
    // build its layout params.
    View root = inflater.inflate(R.layout.car_select_brand_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CarSelectBrandDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step stores the ID in id before looking it up, so whichever lookup fails first is the
      // one named in the exception. With app_title_close present and index_bar absent, the message
      // names index_bar.
      id = R.id.app_title_close;
      ImageView appTitleClose = rootView.findViewById(id);
      if (appTitleClose == null) {
        break missingId;
      }

      id = R.id.index_bar;
      JoIndexBar indexBar = rootView.findViewById(id);
      if (indexBar == null) {
        break missingId;
      }

      id = R.id.index_char;
      TextView indexChar = rootView.findViewById(id);
      if (indexChar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      JoRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; the root is cast to LinearLayout to match the
      // declared root type.
      return new CarSelectBrandDialogBinding((LinearLayout) rootView, appTitleClose, indexBar,
          indexChar, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
