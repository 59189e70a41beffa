/*
 * Binds the share_dialog layout: a LinearLayout root and five TextViews found by id under it.
 * inflate builds the tree and calls bind, which checks share_close, share_to_qq, share_to_sina,
 * share_to_wx and share_to_wx_pyq in that order. It returns a binding only when all are found; the
 * first missing one ends the search and is named in a NullPointerException. The root is exposed
 * twice, through getRoot and the rootLayout field.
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

public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, not a separate child: bind fills it by casting the root itself rather
   * than looking it up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView shareClose;

  @NonNull
  public final TextView shareToQq;

  @NonNull
  public final TextView shareToSina;

  @NonNull
  public final TextView shareToWx;

  @NonNull
  public final TextView shareToWxPyq;

  private ShareDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rootLayout,
      @NonNull TextView shareClose, @NonNull TextView shareToQq, @NonNull TextView shareToSina,
      @NonNull TextView shareToWx, @NonNull TextView shareToWxPyq) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.shareClose = shareClose;
    this.shareToQq = shareToQq;
    this.shareToSina = shareToSina;
    this.shareToWx = shareToWx;
    this.shareToWxPyq = shareToWxPyq;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the result is the layout root, and parent, if given, sets its
    // layout params. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout fails with ClassCastException
      // before any missing-view check runs.
      LinearLayout rootLayout = (LinearLayout) rootView;

      // id tracks the current lookup, so a break leaves it naming the missing view.
      id = R.id.share_close;
      TextView shareClose = rootView.findViewById(id);
      if (shareClose == null) {
        break missingId;
      }

      id = R.id.share_to_qq;
      TextView shareToQq = rootView.findViewById(id);
      if (shareToQq == null) {
        break missingId;
      }

      id = R.id.share_to_sina;
      TextView shareToSina = rootView.findViewById(id);
      if (shareToSina == null) {
        break missingId;
      }

      id = R.id.share_to_wx;
      TextView shareToWx = rootView.findViewById(id);
      if (shareToWx == null) {
        break missingId;
      }

      id = R.id.share_to_wx_pyq;
      TextView shareToWxPyq = rootView.findViewById(id);
      if (shareToWxPyq == null) {
        break missingId;
      }

      // The second cast repeats the first on the same view, so by this point it cannot fail.
      return new ShareDialogBinding((LinearLayout) rootView, rootLayout, shareClose, shareToQq,
          shareToSina, shareToWx, shareToWxPyq);
    }
    // Resolves the recorded id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
