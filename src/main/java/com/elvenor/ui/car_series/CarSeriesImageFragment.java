/*
 * Shows series photos as pages of a ViewPager2, with one CarSeriesImageInnerFragment per image
 * category returned for the series and four text tabs above. Tab clicks and message 2053 both
 * highlight a tab and jump to the page at that tab's index among its siblings. Swiping to a page
 * highlights the tab at the same index, so tab order must match category order.
 */
package com.elvenor.ui.car_series;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjFragment;
import com.elvenor.app.http.ApiResponse2;
import com.elvenor.app.http.AppHttp2;
import com.elvenor.app.http.JoHttpCallback2;
import com.elvenor.model.CarImageResultModel;
import com.elvenor.model.CarModel;

import java.util.ArrayList;
import java.util.List;

import jo.android.base.BaseFragment;
import jo.android.base.JoFragmentStateAdapter;
import jo.android.findview.OnClick;

//车系图片
public class CarSeriesImageFragment extends BaseCsjFragment {
    private ViewPager2 mViewPager2;

    private List<TextView> tab2List;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_series_image);
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);
        // Rebuilt on each view creation so the list holds the views of the current layout.
        tab2List = new ArrayList<>();
        tab2List.add((TextView) findViewById(R.id.car_series_tab21));
        tab2List.add((TextView) findViewById(R.id.car_series_tab22));
        tab2List.add((TextView) findViewById(R.id.car_series_tab23));
        tab2List.add((TextView) findViewById(R.id.car_series_tab24));
        CarModel carModel = (CarModel) getActivity().getIntent().getSerializableExtra("item");
        AppHttp2.carSeriesImage(new JoHttpCallback2<CarImageResultModel>() {
            @Override
            public void onSuccess(ApiResponse2<CarImageResultModel> resp) {
                initView( resp.result.rows);
            }
        }, carModel.SeriesId);
    }

    private void initView(List<CarImageResultModel> data) {
        // A null list leaves the pager without an adapter.
        if(data == null){
            return;
        }
        List<BaseFragment> list= new ArrayList<>();
        for(int i=0; i<data.size(); i++){
            // Each page gets the whole list plus its own index and picks its category from it.
            list.add(new CarSeriesImageInnerFragment(data, i));
        }
        // Keeps up to four pages on each side alive, so their image lists are not rebuilt when
        // switching.
        mViewPager2.setOffscreenPageLimit(4);
        JoFragmentStateAdapter adapter = new JoFragmentStateAdapter(getActivity(), getActivity(), list);
        mViewPager2.setAdapter(adapter);
        mViewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Page position i highlights the i-th view in tab2List.
                resetTabView(tab2List.get(position));
            }
        });
    }

    private void resetTabView(TextView view) {
        for (TextView tv : tab2List) {
            if(tv == view){
                tv.setTextColor(Color.parseColor("#3F76F3"));
            }else{
                tv.setTextColor(Color.parseColor("#77777A"));
            }
        }
    }

    private void updateTabContent(TextView view) {
        // The tab's index among its parent's children is the page index, so the third child, index
        // 2, shows page 2. The jump happens without scrolling animation.
        int position = ((ViewGroup)view.getParent()).indexOfChild(view);
        mViewPager2.setCurrentItem(position, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // obj must be an Integer. Types 1 to 3 select the first three tabs, and any other value
        // changes nothing; the message is always passed on to super.
        if(msg.what == 2053){
            int type = (Integer) msg.obj;
            TextView view = null;
            if(type == 1){
                view = findViewById(R.id.car_series_tab21);
            }
            if(type == 2){
                view = findViewById(R.id.car_series_tab22);
            }
            if(type == 3){
                view = findViewById(R.id.car_series_tab23);
            }
            if(view != null) {
                resetTabView(view);
                updateTabContent(view);
            }
        }
        return super.handleMessage(msg);
    }

    @OnClick
    public void car_series_tab21(TextView view) {
        resetTabView(view);
        updateTabContent(view);
    }

    @OnClick
    public void car_series_tab22(TextView view) {
        resetTabView(view);
        updateTabContent(view);
    }

    @OnClick
    public void car_series_tab23(TextView view) {
        resetTabView(view);
        updateTabContent(view);
    }

    @OnClick
    public void car_series_tab24(TextView view) {
        resetTabView(view);
        updateTabContent(view);
    }
}
