/*
 * Shows a pager of car images grouped into categories, with one tab per category kept in step with
 * the pager and a counter of the image's place in its group. onCreate flattens the grouped list
 * from the intent into one adapter list, tags each image with its tab index, position and group
 * size, and works out the starting page from the "index" and "position" extras. Pager and tabs
 * drive each other through positionInAdapter: a page change selects the matching tab with the tab
 * listener detached, and a tab change jumps the pager to that group's first image. The title's
 * right image saves the shown picture by requesting storage permission, downloading it through
 * Glide and copying the file into the public DCIM folder.
 */
package com.elvenor.ui.car_series;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.model.CarImageModel;
import com.elvenor.model.CarImageResultModel;
import com.google.android.material.tabs.TabLayout;

import droid.frame.utils.android.JoPermission;
import droid.frame.utils.lang.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseRecyclerViewHolder;
import jo.android.findview.OnClick;
import jo.android.util.JoCallback;
import jo.android.view.JoTabLayout;
import jo.android.view.JoTabSelectedListener;
import jo.android.view.JoToast;

public class CarSeriesImageSeeActivity extends BaseCsjActivity
{
    private ViewPager2 mViewPager2;
    private JoTabLayout mTabLayout;
    private TextView mImageIndex;
    private List<CarImageResultModel> imageAllList;
    /**
     * Index of the shown image in the flattened adapter list. onCreate, onPageSelected and the tab
     * listener write it, and updateText reads it.
     */
    private int positionInAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series_image_see);
        setAppTitle("");

        // The "data" extra is required, because the loop below iterates it directly.
        imageAllList = (List<CarImageResultModel>) getIntent().getSerializableExtra("data");
        // index picks the group (tab) and pos picks the image within it; both default to 0, which
        // is the first image of the first group.
        int pos = getIntent().getIntExtra("position", 0);
        int index = getIntent().getIntExtra("index", 0);
        // The adapter is attached empty here and filled by setData once the list is flattened.
        mViewPager2.setAdapter(imageAdapter);

        List<CarImageModel> list = new ArrayList<>();

        int tabIndex = 0;
        int itemIndex = 0;
        // Example: with groups of 3 and 5 images, index 1 and pos 2, the first group yields items
        // 0–2 and the match is the third image of the second group at itemIndex 3 + 2 = 5, so
        // positionInAdapter becomes 5. With no match it keeps its default of 0.
        for (CarImageResultModel model : imageAllList)
        {
            int positionInImgList = 0;
            for (CarImageModel carImageModel : model.ImgList)
            {
                // Group data is copied onto each image so a page can be mapped back to its tab and
                // counter text without searching the groups.
                carImageModel.AutoGalleryType = model.AutoGalleryType;
                carImageModel.tabIndex = tabIndex;
                carImageModel.positionInImgList = positionInImgList;
                carImageModel.imgListSize = model.ImgList.size();
                list.add(carImageModel);
                if (tabIndex == index && positionInImgList == pos)
                {
                    positionInAdapter = itemIndex;
                }
                positionInImgList += 1;
                itemIndex += 1;
            }
            tabIndex += 1;
        }
        imageAdapter.setData(list);

        double ratio = 0.7499933274614994;
        // Pager height is (screen width − 50) times ratio, cut to an int: on a 1080-pixel-wide
        // display that is 1030 × ratio ≈ 772.49, so 772.
        int w = (int) ((getActivity().getWindowManager().getDefaultDisplay().getWidth() - 50) * ratio);
        mViewPager2.getLayoutParams().height = w;

        // The jump and the tab selection below run before either listener is registered, so
        // neither triggers the other; the tab listener would otherwise move the pager to the
        // group's first image instead of pos.
        mViewPager2.setCurrentItem(positionInAdapter, false);
        mTabLayout.getTabAt(index).select();
        // The counter is set by hand for the starting page because onPageSelected is not
        // registered yet.
        updateText();
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback()
        {
            @Override
            public void onPageSelected(int position)
            {
                super.onPageSelected(position);
                positionInAdapter = position;
                updateText();
                CarImageModel model = imageAdapter.getItem(position);
                // The tab is reselected only when a swipe crosses into another group.
                if (model.tabIndex != mTabLayout.getSelectedTabPosition())
                {
                    // Detaching first keeps tabSelectedListener from jumping the pager to the
                    // first image of the new group, which would undo the swipe. It is re-added
                    // right after.
                    mTabLayout.removeOnTabSelectedListener(tabSelectedListener);
                    mTabLayout.getTabAt(model.tabIndex).select();
                    mTabLayout.addOnTabSelectedListener(tabSelectedListener);
                }
            }
        });
        mTabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    private void updateText()
    {
        CarImageModel model = imageAdapter.getItem(positionInAdapter);
        // The counter is 1-based within the group, so the third image of five reads "3/5".
        mImageIndex.setText((model.positionInImgList + 1) + "/" + model.imgListSize);
    }

    private JoTabSelectedListener tabSelectedListener = new JoTabSelectedListener()
    {
        @Override
        public void onTabSelected(TabLayout.Tab tab)
        {
            super.onTabSelected(tab);
            int tabIndex = mTabLayout.getSelectedTabPosition();
            int tabIndex2 = 0;
            int itemIndex = 0;
            // Sums group sizes up to the selected tab to find its first image: with groups of 3, 5
            // and 2 images, tab 2 starts at 3 + 5 = 8. A tab index past the last group leaves the
            // pager where it is.
            for (CarImageResultModel model : imageAllList)
            {
                if (tabIndex == tabIndex2)
                {
                    positionInAdapter = itemIndex;
                    // This fires onPageSelected, which updates positionInAdapter and the counter.
                    // The tab there already matches, so no reselect happens.
                    mViewPager2.setCurrentItem(positionInAdapter, false);
                    break;
                }
                else
                {
                    tabIndex2 += 1;
                    itemIndex += model.ImgList.size();
                }
            }
        }
    };

    private BaseCsjAdapter<CarImageModel> imageAdapter = new BaseCsjAdapter<CarImageModel>()
    {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // View type 0 gets the image layout, and any other type falls back to the base
            // adapter's holder.
            if (viewType == 0)
            {
                return new BaseRecyclerViewHolder(R.layout.car_series_image_recyclerview_item, parent)
                {
                    private ImageView imageView;

                    @Override
                    public void onBindData(int index)
                    {
                        CarImageModel item = (CarImageModel) getItem(index);
                        loadImage(imageView, item.PublishVirtualPath);
                    }
                };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };

    @OnClick
    public void app_title_right_imageView()
    {
        // Reads the pager's current item, which is the same page positionInAdapter tracks once
        // onPageSelected has run.
        String url = imageAdapter.getItem(mViewPager2.getCurrentItem()).PublishVirtualPath;
        saveImgToLocal(url);
    }

    private void saveImgToLocal(String url)
    {
        // The download runs from the callback passed to request, after the privacy dialog for
        // storage writing.
        new JoPermission(this).showPrivacyDialog("storage write").request(new JoCallback()
        {
            @Override
            public void call(Object... args)
            {
                download(url);
            }
        });
    }

    private void download(String url)
    {
        Activity activity = this;
        // downloadOnly fetches the file into Glide's cache without decoding it. preload starts the
        // request with no view target, so the listener is the only place the result arrives.
        Glide.with(activity).downloadOnly().load(url).listener(new RequestListener<File>()
        {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource)
            {
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                // Returning false in both callbacks leaves Glide's own handling of the result in
                // place; the listener only adds the toast or the copy.
                return false;
            }

            @Override
            public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource)
            {
                saveToAlbum(activity, resource.getAbsolutePath());
                return false;
            }
        }).preload();
    }

    private void saveToAlbum(Context context, String srcPath)
    {
        // The copy goes to the shared DCIM folder. Each save gets a new name from the current time
        // in milliseconds, always with a .png ending.
        String privatePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        File file = new File(privatePath, "content_" + System.currentTimeMillis() + ".png");
        boolean copy = FileUtils.copy(srcPath, file.getAbsolutePath());
        if (copy)
        {
            // The media scanner broadcast with a file URI asks the system to index the new file so
            // gallery apps list it. It is sent only after a successful copy.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            JoToast.showShort("图片保存到相册成功");
        }
        else
        {
            JoToast.showShort("图片保存到相册失败");
        }
    }
}
