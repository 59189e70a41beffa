/*
 * Base for fragments that wait to load data until they are both created and visible. onCreateView
 * inflates the subclass's layout and calls init, and setUserVisibleHint tracks visibility.
 * Whichever of the two comes last calls lazyLoad.
 */
package com.selrevan.carsj.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * 懒加载fragment(基类)
 * 1.判断fragment是否初始化完毕
 * 2.判断fragment是否可见
 */

public abstract class LazyloadFragment extends Fragment {
    protected View rootView;
    /*
     * 判断是否已经初始化完毕
     * */
    private boolean isInitView = false;
    /*
     * 判断该fragment是否可见
     * */
    private boolean isVisible = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(setContentView(), container, false);
        init();
        isInitView = true;
        isCanLoadData();
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        /*
         * 判断fragment是否可见
         * */
        if (isVisibleToUser) {
            isVisible = true;
            isCanLoadData();
        } else {
            isVisible = false;
        }
    }

    private void isCanLoadData() {
        if (!isInitView || !isVisible) {
            return;
        }
        lazyLoad();
        // Both flags are cleared after loading. lazyLoad runs again only after both a new
        // onCreateView and a new visible hint.
        isInitView = false;
        isVisible = false;
    }

    protected abstract int setContentView();

    protected abstract void init();

    protected abstract void lazyLoad();
}
