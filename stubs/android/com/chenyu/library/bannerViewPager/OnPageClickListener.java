// Stand-in for bannerViewPager's OnPageClickListener: told which banner page was tapped.
package com.chenyu.library.bannerViewPager;

import android.view.View;

public interface OnPageClickListener {
    void onPageClick(View clickView, int position);
}
