/*
 * Shows one image category of a car series as a thumbnail list and opens CarSeriesImageSeeActivity
 * at the tapped image. The category list and this page's index come from the fragment arguments.
 * The page displays imageAllList[index].ImgList and forwards the whole list, the index and the
 * tapped position, so the viewer can reach every category.
 */
package com.elvenor.ui.car_series;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjAdapter;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.model.CarImageModel;
import com.elvenor.model.CarImageResultModel;

import java.io.Serializable;
import java.util.List;

import jo.android.base.BaseRecyclerViewAdapter;
import jo.android.base.BaseRecyclerViewHolder;
import jo.android.view.JoRecyclerView;

//车系图片
public class CarSeriesImageInnerFragment extends BaseCsjFragment {
    private JoRecyclerView mRecyclerView;

    /**
     * imageAllList holds every category of the series, and index picks the one this page shows.
     */
    private List<CarImageResultModel> imageAllList;
    private int index;

    /**
     * data and index go into the arguments, so a page that the pager recreates (rotation, process
     * restore) through the constructor without arguments gets them back.
     */
    public CarSeriesImageInnerFragment(List<CarImageResultModel> data, int index) {
        Bundle args = new Bundle();
        args.putSerializable("data", (Serializable) data);
        args.putInt("index", index);
        setArguments(args);
    }

    /**
     * Used when the framework recreates the page; the arguments set by the other constructor are
     * restored, so onCreate still finds them.
     */
    public CarSeriesImageInnerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both values are read in onCreate, before onViewCreated uses them.
        imageAllList = (List<CarImageResultModel>) getArguments().getSerializable("data");
        index = getArguments().getInt("index");
        setContentView(R.layout.car_series_image_recyclerview);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // The adapter field is built together with the fragment, so it exists by the time the view
        // is ready.
        mRecyclerView.setAdapter(this.adapter);
        adapter.setData( imageAllList.get(index).ImgList);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object object) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) imageAllList);
                bundle.putInt("index", index);
                // For example, tapping the fourth thumbnail on page 1 sends index 1 and position
                // 3.
                bundle.putInt("position", position);
                startActivity(CarSeriesImageSeeActivity.class, bundle);
            }
        });
    }

    private BaseCsjAdapter<CarImageModel> adapter = new BaseCsjAdapter<CarImageModel>(){
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                // View type 0 is the thumbnail cell, which loads its image from
                // ThumbnailVirtualPath.
                case 0:
                    return new BaseRecyclerViewHolder(R.layout.car_series_image_recyclerview_item, parent) {
                        private ImageView imageView;

                        @Override
                        public void onBindData(int position) {
                            CarImageModel item = (CarImageModel) getItem(position);
                            loadImage(imageView, item.ThumbnailVirtualPath);
                        }
                    };
            }
            return super.onCreateViewHolder(parent, viewType);
        }
    };
}
