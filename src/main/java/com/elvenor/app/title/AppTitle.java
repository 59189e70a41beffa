/*
 * Wraps the app's top title bar. The constructor binds view fields from mainView through FindView
 * and wires both the center edit field and the right search view to open CarSearchActivity.
 * setTitle then configures the bar: a 44dp height, an optional back button that triggers the
 * Activity's back handling, and a center area driven by whether a title is given. When a
 * ViewSwitcher is present, a title selects its second child and no title selects its first. In
 * both cases the right city label's icons and the search view's visibility follow. Without a
 * switcher, the plain center TextView is shown with the title or hidden.
 */
package com.elvenor.app.title;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.elvenor.R;
import com.elvenor.ui.car_search.CarSearchActivity;

import jo.android.findview.FindView;
import jo.android.util.DensityUtil;

/*
app顶部标题栏封装
* */
public class AppTitle {
        /**
         * The Activity used both to start the search screen and to handle back presses.
         */
        private Activity context;

    private LinearLayout mLayoutRoot;
    private ImageView mBackButton;
    private ViewSwitcher mCenterSwitcher;
    /*textView*/
    private TextView mCenterTextView;
    private EditText mCenterEditText;

    /*右侧city*/
    private TextView mRightCity;
    private View mRightSearch;

    public AppTitle(Activity context, View mainView) {
        this.context = context;
        // Fills the view fields from mainView; later code null-checks most views because a given
        // layout may not provide them.
        FindView.bind(mainView, this);
        if (mCenterEditText != null)
            mCenterEditText.setOnClickListener(searchClick);
        if (mRightSearch != null)
            mRightSearch.setOnClickListener(searchClick);
    }

    private View.OnClickListener searchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            intent.setClass(context, CarSearchActivity.class);
            // If CarSearchActivity is already in the task, the activities above it are cleared
            // instead of stacking another copy.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
    };
    private View.OnClickListener backClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Delegates to the Activity's own back handling, so it behaves like the system back
            // key.
            context.onBackPressed();
        }
    };

    public void setTitle(boolean withBack, String centerTitle) {
        if (mLayoutRoot != null)
            mLayoutRoot.getLayoutParams().height = DensityUtil.dp2px(44);
        if (withBack) {
                mBackButton.setVisibility(View.VISIBLE);
                mBackButton.setOnClickListener(backClick);
        } else {
            if (mBackButton != null)
                mBackButton.setVisibility(View.GONE);
        }
        if (mCenterSwitcher != null) {
            View currentCenterView = mCenterSwitcher.getCurrentView();
            if (centerTitle != null) {
                // Only switches when the first child is showing, so repeated calls with a title
                // stay on the second child; for example, two calls in a row switch once.
                if (mCenterSwitcher.indexOfChild(currentCenterView) == 0) {
                    mCenterSwitcher.showNext();
                }
                mCenterTextView.setText(centerTitle);

                if (mRightSearch != null){
                    mRightSearch.setVisibility(View.VISIBLE);
                    // In title mode only the trailing arrow is drawn on the city label.
                    mRightCity.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                            R.mipmap.app_title_right_down, 0);
                }
            } else {
                // Mirror of the title case: returns to the first child only if the second is
                // showing.
                if (mCenterSwitcher.indexOfChild(currentCenterView) == 1) {
                    mCenterSwitcher.showPrevious();
                }
                if (mRightSearch != null){
                    mRightSearch.setVisibility(View.GONE);
                    // Without a title the city label gets the location icon on the left as well as
                    // the arrow on the right.
                    mRightCity.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.app_location_icon, 0,
                            R.mipmap.app_title_right_down, 0);
                }
            }
        }else if (mCenterTextView != null){
            if (centerTitle != null) {
                mCenterTextView.setText(centerTitle);
                mCenterTextView.setVisibility(View.VISIBLE);
            }else {
                // INVISIBLE keeps the view's space in the layout, so neighbouring views do not
                // shift as they would with GONE.
                mCenterTextView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
