/*
 * Opens a drop-down panel of filter conditions under a tapped tab. The condition list is picked
 * from the tab's text and laid out in a grid of 4 columns, or 3 when the text matches no known
 * category. If the panel is already showing, it is refilled in place; otherwise a new
 * non-focusable PopupWindow is inflated and sized to the screen area below the tab. Subclasses
 * must assign conditionAdapter before calling showPopup, and must implement resetTabView, which
 * the panel's close button calls after dismissing it.
 */
package com.elvenor.ui.base;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvenor.R;
import com.elvenor.app.base.BaseCsjActivity;
import com.elvenor.app.data.AppData;
import com.elvenor.model.CarConditionModel;
import com.elvenor.ui.car.CarConditionAdapter;
import com.elvenor.ui.car_rank.CarRankActivity;

import java.util.ArrayList;
import java.util.List;

import jo.android.view.JoRecyclerView;

public abstract class BaseWithConditionActivity extends BaseCsjActivity {

    /**
     * Both the refill path and the create path attach this same adapter to the grid, so a subclass
     * sets it once.
     */
    protected CarConditionAdapter conditionAdapter;

    protected PopupWindow mPopupWindow;

    protected List<CarConditionModel> conditionDataList = null;
    protected List<TextView> tabViewList = new ArrayList<>();
    protected String selectedType = null;

    /**
     * Tab text is tested with contains in a fixed order (价格, 级别, 新能源, 续航), so a label holding two
     * keywords takes the first matching branch.
     */
    protected void showPopup(TextView view) {
        int spanCount;
        if (view.getText().toString().contains("价格")) {
            conditionDataList = AppData.getConditionWithBuXian("价格");
            conditionAdapter.setData(conditionDataList);
            spanCount = 4;
        } else if (view.getText().toString().contains("级别")) {
            // The rank screen gets its own level list under the key 级别_排行榜; every other screen
            // uses the plain 级别 list.
            if (this instanceof CarRankActivity) {
                conditionDataList = AppData.getConditionWithBuXian("级别_排行榜");
            } else {
                conditionDataList = AppData.getConditionWithBuXian("级别");
            }
            conditionAdapter.setData(conditionDataList);
            spanCount = 4;
        } else if (view.getText().toString().contains("新能源")) {
            conditionDataList = AppData.getConditionWithBuXian("新能源");
            conditionAdapter.setData(conditionDataList);
            spanCount = 4;
        } else if (view.getText().toString().contains("续航")) {
            conditionDataList = AppData.getConditionWithBuXian("续航");
            conditionAdapter.setData(conditionDataList);
            spanCount = 4;
        } else {
            // Unmatched text keeps whatever list conditionDataList already held and feeds it back
            // to the adapter with a 3-column grid.
            conditionAdapter.setData(conditionDataList);
            spanCount = 3;
        }
        // Reusing the open window means switching tabs only swaps the span count and adapter
        // instead of stacking a second popup.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            JoRecyclerView recyclerView = mPopupWindow.getContentView().findViewById(R.id.recycler_view);
            recyclerView.setSpanCount(spanCount);
            recyclerView.setAdapter(conditionAdapter);
        } else {
            int[] location = new int[2];
            view.getLocationOnScreen(location);

            WindowManager windowManager = getWindow().getWindowManager();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);// -10为底部留出一点空白
            // Height runs from the tab's bottom edge to the bottom of the real display, minus 10
            // px. For example, a 2400 px display with the tab top at 300 and tab height 120 gives
            // 2400 - 300 - 120 - 10 = 1970.
            int height = displayMetrics.heightPixels - location[1] - view.getHeight() - 10;

            View popView = LayoutInflater.from(this).inflate(R.layout.car_rank_popup_window, null);
            popView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing also hands null to resetTabView so the subclass can clear its tab
                    // state.
                    mPopupWindow.dismiss();
                    resetTabView(null);
                }
            });
            mPopupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT, height, false);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The popup is anchored to the window's bottom-left at full width with the computed
            // height, so it fills the space under the tab.
            mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.LEFT, 0, -10);

            JoRecyclerView recyclerView = popView.findViewById(R.id.recycler_view);
            recyclerView.setSpanCount(spanCount);
            recyclerView.setAdapter(conditionAdapter);
        }
    }

    protected abstract void resetTabView(TextView view);
}
