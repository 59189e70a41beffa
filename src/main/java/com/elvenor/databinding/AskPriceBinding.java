/*
 * Binds the ask_price layout: a LinearLayout root holding a submit Button, city and dealer
 * EditTexts, name and phone JoEditTexts, a user-service text, car price and car type texts, a
 * CheckBox and a close view. bind looks up the ten children in the order of the constructor
 * parameters and throws for the first one not found. As a result, every public field of a returned
 * binding is non-null.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoEditText;

public final class AskPriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button askPrice;

  @NonNull
  public final EditText askPriceCity;

  @NonNull
  public final EditText askPriceDealer;

  @NonNull
  public final JoEditText askPriceName;

  @NonNull
  public final JoEditText askPricePhone;

  @NonNull
  public final TextView askPriceUserService;

  @NonNull
  public final TextView carPrice;

  @NonNull
  public final TextView carTypeName;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Typed as a plain View, so any view class with the close id satisfies bind.
   */
  @NonNull
  public final View close;

  private AskPriceBinding(@NonNull LinearLayout rootView, @NonNull Button askPrice,
      @NonNull EditText askPriceCity, @NonNull EditText askPriceDealer,
      @NonNull JoEditText askPriceName, @NonNull JoEditText askPricePhone,
      @NonNull TextView askPriceUserService, @NonNull TextView carPrice,
      @NonNull TextView carTypeName, @NonNull CheckBox checkBox, @NonNull View close) {
    this.rootView = rootView;
    this.askPrice = askPrice;
    this.askPriceCity = askPriceCity;
    this.askPriceDealer = askPriceDealer;
    this.askPriceName = askPriceName;
    this.askPricePhone = askPricePhone;
    this.askPriceUserService = askPriceUserService;
    this.carPrice = carPrice;
    this.carTypeName = carTypeName;
    this.checkBox = checkBox;
    this.close = close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AskPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AskPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with the parent for layout params but not attached by the inflater. addView below
    // attaches it only when asked, and parent must be non-null in that case.
    View root = inflater.inflate(R.layout.ask_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AskPriceBinding bind(@NonNull View rootView) {
    // Each of the ten lookups writes its id here first, so after a break the value identifies the
    // view that was absent.
    int id;
    missingId: {
      id = R.id.ask_price;
      // findViewById's generic return is assigned to the declared type. If a view with this id is
      // of another class, the assignment throws ClassCastException instead of the missing-view
      // exception.
      Button askPrice = rootView.findViewById(id);
      if (askPrice == null) {
        break missingId;
      }

      id = R.id.ask_price_city;
      EditText askPriceCity = rootView.findViewById(id);
      if (askPriceCity == null) {
        break missingId;
      }

      id = R.id.ask_price_dealer;
      EditText askPriceDealer = rootView.findViewById(id);
      if (askPriceDealer == null) {
        break missingId;
      }

      id = R.id.ask_price_name;
      JoEditText askPriceName = rootView.findViewById(id);
      if (askPriceName == null) {
        break missingId;
      }

      id = R.id.ask_price_phone;
      JoEditText askPricePhone = rootView.findViewById(id);
      if (askPricePhone == null) {
        break missingId;
      }

      id = R.id.ask_price_user_service;
      TextView askPriceUserService = rootView.findViewById(id);
      if (askPriceUserService == null) {
        break missingId;
      }

      id = R.id.car_price;
      TextView carPrice = rootView.findViewById(id);
      if (carPrice == null) {
        break missingId;
      }

      id = R.id.car_typeName;
      TextView carTypeName = rootView.findViewById(id);
      if (carTypeName == null) {
        break missingId;
      }

      // If several views are absent, only the first in this order is reported: with both checkBox
      // and close missing, the message names checkBox.
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.close;
      View close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      return new AskPriceBinding((LinearLayout) rootView, askPrice, askPriceCity, askPriceDealer,
          askPriceName, askPricePhone, askPriceUserService, carPrice, carTypeName, checkBox, close
          );
    }
    // Reached only by a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
