package jo.android.view;

import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout.OnTabSelectedListener whose callbacks do nothing by default, so a subclass overrides
 * only the ones it needs. JoTabLayout styles the selected tab itself.
 */
public class JoTabSelectedListener implements TabLayout.OnTabSelectedListener {

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
