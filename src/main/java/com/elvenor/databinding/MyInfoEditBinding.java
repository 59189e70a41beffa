/*
 * Wraps the view tree of the my_info_edit layout and holds references to its ten named descendant
 * views. Both inflate methods inflate the layout and pass its root to bind, and bind can also be
 * given a root inflated elsewhere. bind looks up each view by ID in a fixed order and throws a
 * NullPointerException naming the first ID it cannot find, so a returned binding never holds a
 * null view.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoRadioGroup;

public final class MyInfoEditBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts whatever root it is given to LinearLayout, so
   * the layout's root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView appLayoutContent;

  @NonNull
  public final LinearLayout myCityLayout;

  @NonNull
  public final TextView myInfoBirthText;

  @NonNull
  public final TextView myInfoCityText;

  @NonNull
  public final ImageView myInfoHeaderImage;

  @NonNull
  public final EditText myInfoNickname;

  @NonNull
  public final EditText myInfoProfileEdit;

  @NonNull
  public final JoRadioGroup myInfoSexText;

  @NonNull
  public final LinearLayout myNickNameLayout;

  @NonNull
  public final LinearLayout mySexLayout;

  private MyInfoEditBinding(@NonNull LinearLayout rootView, @NonNull ScrollView appLayoutContent,
      @NonNull LinearLayout myCityLayout, @NonNull TextView myInfoBirthText,
      @NonNull TextView myInfoCityText, @NonNull ImageView myInfoHeaderImage,
      @NonNull EditText myInfoNickname, @NonNull EditText myInfoProfileEdit,
      @NonNull JoRadioGroup myInfoSexText, @NonNull LinearLayout myNickNameLayout,
      @NonNull LinearLayout mySexLayout) {
    this.rootView = rootView;
    this.appLayoutContent = appLayoutContent;
    this.myCityLayout = myCityLayout;
    this.myInfoBirthText = myInfoBirthText;
    this.myInfoCityText = myInfoCityText;
    this.myInfoHeaderImage = myInfoHeaderImage;
    this.myInfoNickname = myInfoNickname;
    this.myInfoProfileEdit = myInfoProfileEdit;
    this.myInfoSexText = myInfoSexText;
    this.myNickNameLayout = myNickNameLayout;
    this.mySexLayout = mySexLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, which bind needs, rather than
    // the parent; the parent still supplies layout parameters for that root.
    View root = inflater.inflate(R.layout.my_info_edit, parent, false);
    // When attachToParent is true the parent must not be null, or addView throws a
    // NullPointerException before any binding exists.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyInfoEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup breaks out of this labeled block on its first null result, which skips the
    // constructor call and falls through to the error path.
    missingId: {
      // id is overwritten before every lookup, so after a break it holds the ID of the missing
      // view; for example, if my_info_birth_text is absent, the two lookups before it succeed and
      // the exception names my_info_birth_text.
      id = R.id.app_layout_content;
      ScrollView appLayoutContent = rootView.findViewById(id);
      if (appLayoutContent == null) {
        break missingId;
      }

      id = R.id.my_city_layout;
      LinearLayout myCityLayout = rootView.findViewById(id);
      if (myCityLayout == null) {
        break missingId;
      }

      id = R.id.my_info_birth_text;
      TextView myInfoBirthText = rootView.findViewById(id);
      if (myInfoBirthText == null) {
        break missingId;
      }

      id = R.id.my_info_city_text;
      TextView myInfoCityText = rootView.findViewById(id);
      if (myInfoCityText == null) {
        break missingId;
      }

      id = R.id.my_info_header_image;
      ImageView myInfoHeaderImage = rootView.findViewById(id);
      if (myInfoHeaderImage == null) {
        break missingId;
      }

      id = R.id.my_info_nickname;
      EditText myInfoNickname = rootView.findViewById(id);
      if (myInfoNickname == null) {
        break missingId;
      }

      id = R.id.my_info_profile_edit;
      EditText myInfoProfileEdit = rootView.findViewById(id);
      if (myInfoProfileEdit == null) {
        break missingId;
      }

      id = R.id.my_info_sex_text;
      JoRadioGroup myInfoSexText = rootView.findViewById(id);
      if (myInfoSexText == null) {
        break missingId;
      }

      id = R.id.my_nick_name_layout;
      LinearLayout myNickNameLayout = rootView.findViewById(id);
      if (myNickNameLayout == null) {
        break missingId;
      }

      id = R.id.my_sex_layout;
      LinearLayout mySexLayout = rootView.findViewById(id);
      if (mySexLayout == null) {
        break missingId;
      }

      return new MyInfoEditBinding((LinearLayout) rootView, appLayoutContent, myCityLayout,
          myInfoBirthText, myInfoCityText, myInfoHeaderImage, myInfoNickname, myInfoProfileEdit,
          myInfoSexText, myNickNameLayout, mySexLayout);
    }
    // getResourceName gives the full name in package:type/entry form, ending for instance in
    // id/my_sex_layout, so the message names the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
