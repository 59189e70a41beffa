/*
 * Shows one car photo category as a three-column image grid and opens a full-screen Transferee
 * viewer when a loaded thumbnail is tapped. onCreate picks one of four static photo lists in
 * Constant by the "key_url" argument. It copies each entry's path into sourceImageList for the
 * grid and into sourceImageListBig for the viewer. init, called from LazyloadFragment's
 * onCreateView, sets up the grid, the image loading options and the viewer config. lazyLoad
 * refreshes the list once the page is visible.
 */
package com.selrevan.carsj.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.MouCarPhotoActivity;
import com.selrevan.carsj.application.MyApplication;
import com.selrevan.carsj.constant.Constant;
import com.selrevan.carsj.model.AutoGalleryModel;
import com.selrevan.carsj.util.T;
import com.hitomi.tilibrary.style.index.NumberIndexIndicator;
import com.hitomi.tilibrary.style.progress.ProgressBarIndicator;
import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MouCarPhotosHasFragment extends LazyloadFragment {
    private final String TAG = getClass().getSimpleName();
    private MouCarPhotoActivity mouCarPhotosActivity;
    private XRecyclerView recyclerView;
    private ImageView wangluo;
    /**
     * Thumbnail paths for the grid. They are filled in onCreate, before init builds the adapter
     * that reads them.
     */
    protected List<String> sourceImageList;
    /**
     * Paths for the viewer. They hold the same entries as sourceImageList in the same order, so a
     * grid position maps to the same photo in the viewer.
     */
    protected List<String> sourceImageListBig;
    protected DisplayImageOptions options;
    protected Transferee transferee;
    protected TransferConfig config;
    private Handler handler = new Handler();
    //fragment 需要接受一个当前模块的名字，根据不同的名字来取不同的数据
    private static final String KEY_URL = "key_url";

    /**
     * 写布局所对应的id
     */
    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void init() {
        // The cast requires the fragment to be hosted by MouCarPhotoActivity.
        mouCarPhotosActivity = (MouCarPhotoActivity) this.getActivity();
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // 设置布局管理器
        recyclerView.setLayoutManager(new GridLayoutManager(mouCarPhotosActivity, 3));
        // No empty view and no pull-to-refresh, so only lazyLoad or the network button refreshes
        // the list.
        recyclerView.setEmptyView(null);
        recyclerView.setPullRefreshEnabled(false);
        // 设置图片加载配置
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_empty_photo)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .resetViewBeforeLoading(true)
                .build();
        // 初始化Transferee
        transferee = Transferee.getDefault(mouCarPhotosActivity);
        // Initialises the global ImageLoader singleton with defaults; the adapter's displayImage
        // calls depend on this running first.
        ImageLoaderConfiguration configuration = ImageLoaderConfiguration.createDefault(mouCarPhotosActivity);
        ImageLoader.getInstance().init(configuration);
        // 初始化配置
        config = TransferConfig.build()
                // 原图列表集合
                .setSourceImageList(sourceImageListBig)
                // 设置未加载到资源时的占位图
                .setMissPlaceHolder(R.mipmap.ic_empty_photo)
                // 设置加载失败时的图片
                .setErrorPlaceHolder(R.mipmap.ic_empty_photo)
                // 设置进度条指示器
                .setProgressIndicator(new ProgressBarIndicator())
                // 设置数字索引指示器
                .setIndexIndicator(new NumberIndexIndicator())
                .setJustLoadHitImage(true)
                .setRecyclerView(recyclerView)
                // RecyclerView的item中ImageView局部图片展示动画
                .setImageId(R.id.image_view)
                .create();
        recyclerView.setAdapter(new NineGridAdapter());

        wangluo = rootView.findViewById(R.id.wangluo);
        wangluo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network a generic error toast is shown; otherwise the list is refreshed.
                if (!MyApplication.isNetworkAvailable(mouCarPhotosActivity)) {
                    T.showShort(mouCarPhotosActivity, mouCarPhotosActivity.getResources().getString(R.string.generic_error));
                    return;
                } else {
                    recyclerView.refresh();
                }

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments come from newInstance, and the stored key picks the list; for example, "3"
        // takes Constant.autolist3.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Object o = arguments.get(KEY_URL);
            List<AutoGalleryModel> autolist = null;
            switch (o.toString()) {
                case "1":
                    autolist = Constant.autolist1;
                    break;
                case "2":
                    autolist = Constant.autolist2;
                    break;
                case "3":
                    autolist = Constant.autolist3;
                    break;
                case "4":
                    autolist = Constant.autolist4;
                    break;
            }
            // Both lists are built from the same source, each holding every entry's publish path
            // in order; an empty source gives two empty lists.
            sourceImageList = new ArrayList<>();
            if (autolist.size() > 0) {
                for (int i = 0; i < autolist.size(); i++) {
                    sourceImageList.add(autolist.get(i).getPublishVirtualPath());
                }
            }
            sourceImageListBig = new ArrayList<>();
            if (autolist.size() > 0) {
                for (int i = 0; i < autolist.size(); i++) {
                    sourceImageListBig.add(autolist.get(i).getPublishVirtualPath());
                }
            }
        }
    }

    /**
     * Stores the key in the fragment's arguments, which are kept when the fragment is recreated,
     * so onCreate can read it back.
     */
    public static Fragment newInstance(String url) {
        MouCarPhotosHasFragment MouCarPhotosHasFragment = new MouCarPhotosHasFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        MouCarPhotosHasFragment.setArguments(bundle);
        return MouCarPhotosHasFragment;
    }

    /**
     * Binds each path to an item_image cell. The tap listener is attached only when the image
     * finishes loading, and cleared when loading starts, fails or is cancelled. A recycled cell
     * therefore has no tap action until its current image has loaded.
     */
    private class NineGridAdapter extends CommonAdapter<String> {

        NineGridAdapter() {
            super(mouCarPhotosActivity, R.layout.item_image, sourceImageList);
        }

        @Override
        protected void convert(ViewHolder holder, String path, final int position) {
            final ImageView imageView = holder.getView(R.id.image_view);
            ImageLoader.getInstance().displayImage(path, imageView, options, new ImageLoadingListener() {

                @Override
                public void onLoadingStarted(String s, View view) {
                    imageView.setOnClickListener(null);

                }

                @Override
                public void onLoadingFailed(String s, View view, FailReason failReason) {
                    imageView.setOnClickListener(null);
                }

                @Override
                public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                    bindTransferee(imageView, position);
                }

                @Override
                public void onLoadingCancelled(String s, View view) {
                    imageView.setOnClickListener(null);
                }

            });

        }
    }

    /**
     * A tap sets the cell position as the viewer's starting index; tapping the fifth cell, for
     * example, opens the viewer at index 4 of sourceImageListBig.
     */
    private void bindTransferee(ImageView iv, final int position) {
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                config.setNowThumbnailIndex(position);
                transferee.apply(config).show();
            }
        });
    }

    @Override
    public void lazyLoad() {
        // Called by LazyloadFragment once the page is both created and visible, so the grid loads
        // only when shown.
        recyclerView.refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
