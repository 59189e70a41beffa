/*
 * Builds, in code, a black full-screen FrameLayout with a ViewPager filling it and a white counter
 * TextView pinned to the bottom centre. The pager's adapter creates one ImageView per URL as pages
 * are needed, loads it with Picasso, and removes it when the pager drops that page. A page-change
 * listener rewrites the counter, and a click on any image dismisses the dialog.
 */
package com.selrevan.carsj.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrevan.carsj.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Full-screen browser of the given image URLs: swipe between them, the counter shows "n/total",
 * a tap closes it.
 */
public class ShowImagesDialog extends Dialog {

    public ShowImagesDialog(final Context context, final List<String> urls) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(context);
        final TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        // A bottom padding of 24 dp lifts the counter off the screen edge.
        index.setPadding(0, 0, 0, (int) (24 * context.getResources().getDisplayMetrics().density));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(v -> dismiss());
                Picasso.with(context).load(urls.get(position)).placeholder(R.drawable.jiazai)
                        .error(R.drawable.jiazai).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view pairs with addView in instantiateItem, so only the pages the
                // pager still holds stay attached.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position is zero-based, so the third of five images shows 3/5.
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        // Sets the starting counter before any swipe: 1/n, or 0/0 when the list is empty.
        index.setText((urls.isEmpty() ? 0 : 1) + "/" + urls.size());
        root.addView(pager);
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }
}
