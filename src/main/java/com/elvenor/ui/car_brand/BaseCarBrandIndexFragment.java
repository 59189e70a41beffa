/*
 * Gives a fragment the same letter-index behaviour as the activity version. onViewCreated hides
 * the bar and wires the letter and scroll listeners, and initView fills carBrandAdapter and shows
 * the bar. Unlike the activity, initView takes its brands from AppData, not from its argument, and
 * sets no highlighted letter.
 */
package com.elvenor.ui.car_brand;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.data.AppData;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_select.CarBrandAdapter;

import java.util.List;

import jo.android.view.JoIndexBar;
import jo.android.view.JoRecyclerView;

public abstract class BaseCarBrandIndexFragment extends BaseCsjFragment {

    protected JoRecyclerView mRecyclerView;
    protected JoIndexBar mIndexBar;
    protected TextView mIndexChar;

    protected CarBrandAdapter carBrandAdapter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The view fields are used right after the superclass call, so they must be bound by then.
        super.onViewCreated(view, savedInstanceState);
        mIndexBar.setVisibility(View.GONE);
        mIndexBar.setOnIndexLetterChangedListener(new JoIndexBar.OnIndexLetterChangedListener() {
            public void onTouched(boolean state) {
                if (!state)
                    mIndexChar.setVisibility(View.GONE);
            }

            public void onLetterChanged(CharSequence s, int position, float y) {
                mIndexChar.setVisibility(View.VISIBLE);
                mIndexChar.setText(s);
                mIndexBar.setSelectChar(s);
                int scrollPosition = carBrandAdapter.getPosition(s);
                // -1 means the adapter has no row for the touched letter, so no scroll happens.
                if (scrollPosition == -1) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                layoutManager.scrollToPositionWithOffset(scrollPosition, 20);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                // carBrandAdapter stays null until initView first runs, so scrolling before that
                // changes nothing.
                if (carBrandAdapter != null) {
                    CarModel item = carBrandAdapter.getItem(position);
                    if (item == null) return;
                    mIndexBar.setSelectChar(item.BrandFirstLetter);
                }
            }
        });
    }

    /**
     * The result argument is never read; each call reloads whatever AppData.getBrandListModel
     * holds at that moment.
     */
    public void initView(CarBrandResultModel result) {
        mIndexBar.setVisibility(View.VISIBLE);
        if (carBrandAdapter == null)
            carBrandAdapter = new CarBrandAdapter();
        List<CarModel> itemList = AppData.getBrandListModel();
        // The letters returned here go to the bar in the order the adapter returns them.
        List<CharSequence> idxList = carBrandAdapter.setDataWithIndex(itemList);
        mIndexBar.setTextArray(idxList.toArray(new CharSequence[0]));
        mRecyclerView.setAdapter(carBrandAdapter);
    }

}
