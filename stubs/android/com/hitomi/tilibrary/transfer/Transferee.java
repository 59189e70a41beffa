// Stand-in for Transferee: a full-screen picture viewer paging through a TransferConfig's pictures (loaded by Glide),
// opening at its thumbnail index; a tap closes it.
package com.hitomi.tilibrary.transfer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class Transferee {
    private final Context context;
    private TransferConfig config;
    private Dialog dialog;

    private Transferee(Context context) {
        this.context = context;
    }

    public static Transferee getDefault(Context context) {
        return new Transferee(context);
    }

    public Transferee apply(TransferConfig config) {
        this.config = config;
        return this;
    }

    public void show() {
        if (config == null || (dialog != null && dialog.isShowing())) return;
        final TransferConfig cfg = config;
        final int count = cfg.sourceImageList.size();
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setTextSize(16);
        int pad = (int) (24 * context.getResources().getDisplayMetrics().density);
        // A set index indicator is only used as an on/off flag here: this stub adds its own
        // "page/total" text view and calls nothing on the indicator, whereas Transferee attaches
        // the indicator's own view to the viewer.
        if (cfg.indexIndicator != null) {
            root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
            index.setPadding(0, pad, 0, 0);
        }
        final SparseArray<FrameLayout> pages = new SparseArray<>();
        final boolean[] loaded = new boolean[count];
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                FrameLayout page = new FrameLayout(context);
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                if (cfg.missPlaceHolder != 0) image.setImageResource(cfg.missPlaceHolder);
                // A tap dismisses the dialog at once, with none of the closing animation back to
                // the thumbnail that Transferee plays.
                image.setOnClickListener(v -> dialog.dismiss());
                page.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                // A set progress indicator only turns on a plain ProgressBar, shown while Glide
                // loads; Transferee instead attaches the indicator itself to the page.
                if (cfg.progressIndicator != null) {
                    ProgressBar bar = new ProgressBar(context);
                    bar.setVisibility(View.GONE);
                    page.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                }
                container.addView(page);
                pages.put(position, page);
                loaded[position] = false;
                if (!cfg.justLoadHitImage || position == pager.getCurrentItem()) load(position, page, loaded);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
                pages.remove(position);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + count);
                FrameLayout page = pages.get(position);
                if (page != null && !loaded[position]) load(position, page, loaded);
            }
        });
        int start = Math.max(0, Math.min(cfg.nowThumbnailIndex, count - 1));
        pager.setCurrentItem(start, false);
        index.setText((start + 1) + "/" + count);
        FrameLayout first = pages.get(start);
        if (first != null && !loaded[start]) load(start, first, loaded);

        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.show();
    }

    private void load(int position, FrameLayout page, boolean[] loaded) {
        loaded[position] = true;
        ImageView image = (ImageView) page.getChildAt(0);
        final View bar = page.getChildCount() > 1 ? page.getChildAt(1) : null;
        if (bar != null) bar.setVisibility(View.VISIBLE);
        Glide.with(context).load(config.sourceImageList.get(position))
                .placeholder(config.missPlaceHolder)
                .error(config.errorPlaceHolder)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (bar != null) bar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                   DataSource dataSource, boolean isFirstResource) {
                        if (bar != null) bar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(image);
    }
}
