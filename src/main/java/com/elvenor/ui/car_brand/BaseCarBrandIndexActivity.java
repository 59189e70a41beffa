/*
 * Links an alphabetical side index bar to a brand list, so touching a letter scrolls the list and
 * scrolling the list highlights a letter. setContentView inflates the layout through the
 * superclass, hides the bar and attaches both listeners. initView later fills the adapter from a
 * result model, hands the resulting letters to the bar and shows it. Both listeners read the
 * adapter field, which initView creates.
 */
package com.elvenor.ui.car_brand;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.model.CarBrandResultModel;
import com.elvenor.model.CarModel;
import com.elvenor.ui.car_select.CarBrandAdapter;

import java.util.ArrayList;
import java.util.List;

import jo.android.view.JoIndexBar;
import jo.android.view.JoRecyclerView;

public abstract class BaseCarBrandIndexActivity extends BaseCsjActivity {

    protected JoRecyclerView mRecyclerView;
    protected JoIndexBar mIndexBar;
    protected TextView mIndexChar;

    protected CarBrandAdapter adapter;

    @Override
    public void setContentView(int layoutResId, Boolean decor) {
        // The view fields are used right after this call, so the superclass call is where they get
        // bound.
        super.setContentView(layoutResId, decor);
        mIndexBar.setVisibility(View.GONE);
        mIndexBar.setOnIndexLetterChangedListener(new JoIndexBar.OnIndexLetterChangedListener() {
            public void onTouched(boolean state) {
                // The floating letter hides only when the touch ends (state false) and stays shown
                // while the finger moves across letters.
                if (!state)
                    mIndexChar.setVisibility(View.GONE);
            }

            public void onLetterChanged(CharSequence s, int position, float y) {
                mIndexChar.setVisibility(View.VISIBLE);
                mIndexChar.setText(s);
                mIndexBar.setSelectChar(s);
                int scrollPosition = adapter.getPosition(s);
                // -1 means the adapter has no row for this letter, and the list then stays where
                // it is.
                if (scrollPosition == -1) return;
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Places the letter's first row 20 pixels below the top of the list.
                layoutManager.scrollToPositionWithOffset(scrollPosition, 20);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Fires on scroll state changes rather than on every scrolled pixel, so the highlight
            // is updated when scrolling starts, settles or stops.
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                CarModel item = adapter.getItem(position);
                if (item == null) return;
                mIndexBar.setSelectChar(item.BrandFirstLetter);
            }
        });
    }

    @Override
    public void setContentView(int layoutResId) {
        // The one-argument form always passes decor as true.
        setContentView(layoutResId, true);
    }

    public void initView(CarBrandResultModel result) {
        if (result == null)
            return;
        mIndexBar.setVisibility(View.VISIBLE);
        // The adapter is reused across calls, so the listeners keep working on the same instance.
        if (adapter == null)
            adapter = new CarBrandAdapter();
        List<CarModel> itemList = new ArrayList<>();
        if (result.BrandList != null)
            for (CarBrandResultModel.CarInnerModel item : result.BrandList) {
                itemList.addAll(item.HotBrand);
            }
        List<CharSequence> idxList = adapter.setDataWithIndex(itemList);
        mIndexBar.setTextArray(idxList.toArray(new CharSequence[0]));
        // Highlights the first letter, which needs setDataWithIndex to return at least one letter.
        mIndexBar.setSelectChar(idxList.get(0));
        mRecyclerView.setAdapter(adapter);
    }

}
