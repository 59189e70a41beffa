package com.selrevan.carsj.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;

/**
 * ImageView that loads its picture from a URL (the advert image).
 */
public class MyImageView extends AppCompatImageView {

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURL(String path) {
        Picasso.with(getContext()).load(path).into(this);
    }
}
