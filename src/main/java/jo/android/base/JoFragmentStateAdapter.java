/*
 * ViewPager2 adapter over a list of fragment instances supplied by the caller and kept by
 * reference. The list's size sets the page count, and createFragment hands back the listed
 * instance rather than building a new one. updateHeight lets a pager whose pages differ in height
 * resize itself to the page at a given position.
 */
package jo.android.base;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class JoFragmentStateAdapter extends FragmentStateAdapter {
    private List<BaseFragment> fragmentList = new ArrayList<>();
    
    @Deprecated
    public JoFragmentStateAdapter(Activity context, FragmentActivity fragment, List<BaseFragment> fragmentList) {
        super(fragment);
        this.mContext = context;
        this.fragmentList = fragmentList;
    }
    
    private final Context mContext;
    
    public JoFragmentStateAdapter(Fragment fragment, List<BaseFragment> fragmentList) {
        super(fragment);
        this.mContext = fragment.getContext();
        this.fragmentList = fragmentList;
    }
    
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = fragmentList.get(position);
        if (fragment.getView() != null) {
            // For a fragment whose view already exists, window insets are dispatched to it again.
            fragment.getView().requestApplyInsets();
        }
        
        return fragment;
    }
    
    
    @Override
    public int getItemCount() {
        return fragmentList.size();
    }
    
    //按指定页fragment的内容高度调整ViewPager2的高度
    public void updateHeight(ViewPager2 viewPager, int position) {
        // Positions outside the list and pages that have no view yet are ignored.
        if (fragmentList.size() > position) {
            Fragment pagerFragment = fragmentList.get(position);
            if (pagerFragment.getView() != null) {
                // The width is fixed to the page's current width and the height is UNSPECIFIED, so
                // the measured height is the content's natural height.
                int wMeasureSpec = View.MeasureSpec.makeMeasureSpec(pagerFragment.getView().getWidth(), View.MeasureSpec.EXACTLY);
                int hMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                pagerFragment.getView().measure(wMeasureSpec, hMeasureSpec);
                // The layout params are replaced only when the height changes, which avoids a
                // needless relayout. E.g. params height 0 and measured height 640 set the height
                // to 640.
                if (viewPager.getLayoutParams().height != pagerFragment.getView().getMeasuredHeight()) {
                    Log.e("viewPager2", "updatePagerHeightForChild: " + viewPager.getLayoutParams().height);
                    ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                    layoutParams.height = pagerFragment.getView().getMeasuredHeight();
                    Log.e("viewPager2", "updatePagerHeightForChild: " + viewPager.getLayoutParams().height);
                    viewPager.setLayoutParams(layoutParams);
                }
            }
        }
    }
}
