package com.selrevan.carsj.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selrevan.carsj.constant.Constant;

/**
 * Base of the bottom-tab pages of MainActivity (and of their child pages). newInstance gives the
 * page of a tab tag; each page sets MainActivity.currFragTag to that tag when it resumes.
 */
public class BaseFragment extends Fragment {

    protected FragmentManager mFragmentManager;

    public static Fragment newInstance(Context context, String tag) {
        switch (tag) {
            case Constant.FRAGMENT_FLAG_MESSAGE: // 视频
                return new LazyLoadFragmentMain();
            case Constant.FRAGMENT_FLAG_CONTACTS: // 车友圈
                return new BicycleRidersFragment();
            case Constant.FRAGMENT_FLAG_Photograph: // 发布
                return new PhotographFragment();
            case Constant.FRAGMENT_FLAG_NEWS: // 任务
                return new RenWuFragment();
            case Constant.FRAGMENT_FLAG_SETTING: // 我的
                return new SettingNewFragment();
            default:
                return null;
        }
    }
}
