/*
 * Inflates zhibo_fragment2_layout and returns it with no further view setup or data binding. Its
 * host must be a ZhiboChildrenActivity. Every lifecycle override calls super and, apart from
 * onStop and onDestroy, logs under the tag "ZhiBoFragment1", the same tag the first fragment uses.
 * As a result, logcat lines from these two fragments cannot be told apart by tag.
 */
package com.selrevan.carsj.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selrevan.carsj.R;
import com.selrevan.carsj.activity.ZhiboChildrenActivity;

public class ZhiBoFragment2 extends BaseFragment {
    private final static String TAG = "ZhiBoFragment1";
    private ZhiboChildrenActivity mMainActivity;
    View news2Layout;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        news2Layout = inflater.inflate(R.layout.zhibo_fragment2_layout, container,false);

        // The cast throws ClassCastException if this fragment is placed in any other activity.
        mMainActivity = (ZhiboChildrenActivity) getActivity();


        return news2Layout;
    }

    /**
     * These overrides do nothing beyond super and a log line, so they can be removed or extended
     * without changing behaviour.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Log.e("ZhiBoFragment1","onAttach-----");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("ZhiBoFragment1","onActivityCreated-------");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("ZhiBoFragment1","onStart----->");

    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("ZhiBoFragment1","onresume---->");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("ZhiBoFragment1","onpause");

    }

    @Override
    public void onStop() {
        super.onStop();


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("ZhiBoFragment1","ondestoryView");

    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("ZhiBoFragment1","onDetach------");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
