/*
 * Exposes the my_feedback layout's content and phone inputs, count label, add-image view, image
 * container and submit button as final fields beside its LinearLayout root. Both inflate overloads
 * end in bind, which resolves the six ids in that order. It builds the object only when every one
 * is found, and otherwise reports the first missing id through a NullPointerException.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoButton;
import jo.android.view.JoEditText;
import jo.android.view.JoImageView;

public final class MyFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final JoEditText feedbackContent;

  @NonNull
  public final TextView feedbackCount;

  @NonNull
  public final EditText feedbackPhone;

  @NonNull
  public final JoImageView myFeedbackAddImage;

  @NonNull
  public final LinearLayout myImageParent;

  @NonNull
  public final JoButton submit;

  private MyFeedbackBinding(@NonNull LinearLayout rootView,
      @NonNull JoEditText feedbackContent, @NonNull TextView feedbackCount,
      @NonNull EditText feedbackPhone, @NonNull JoImageView myFeedbackAddImage,
      @NonNull LinearLayout myImageParent, @NonNull JoButton submit) {
    this.rootView = rootView;
    this.feedbackContent = feedbackContent;
    this.feedbackCount = feedbackCount;
    this.feedbackPhone = feedbackPhone;
    this.myFeedbackAddImage = myFeedbackAddImage;
    this.myImageParent = myImageParent;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. Attachment happens below, so attachToParent true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.my_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyFeedbackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      id = R.id.feedback_content;
      JoEditText feedbackContent = rootView.findViewById(id);
      if (feedbackContent == null) {
        break missingId;
      }

      id = R.id.feedback_count;
      TextView feedbackCount = rootView.findViewById(id);
      if (feedbackCount == null) {
        break missingId;
      }

      id = R.id.feedback_phone;
      // feedbackPhone is typed as plain EditText, while feedbackContent is a JoEditText. Each
      // lookup casts to its own declared type, so a widget class in the layout that does not match
      // breaks that assignment with ClassCastException.
      EditText feedbackPhone = rootView.findViewById(id);
      if (feedbackPhone == null) {
        break missingId;
      }

      id = R.id.my_feedback_add_image;
      JoImageView myFeedbackAddImage = rootView.findViewById(id);
      if (myFeedbackAddImage == null) {
        break missingId;
      }

      id = R.id.my_image_parent;
      // myImageParent must be a LinearLayout. It is a child found by id, separate from the root,
      // which is also a LinearLayout.
      LinearLayout myImageParent = rootView.findViewById(id);
      if (myImageParent == null) {
        break missingId;
      }

      id = R.id.submit;
      JoButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      return new MyFeedbackBinding((LinearLayout) rootView, feedbackContent, feedbackCount,
          feedbackPhone, myFeedbackAddImage, myImageParent, submit);
    }
    // If submit is the only absent view, the five earlier lookups succeed and id ends as
    // R.id.submit, so the message names submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
