/*
 * Material TabLayout whose tabs use a custom view and are restyled as they are selected.
 * handleCustomAttrs reads text sizes, typefaces, backgrounds, an optional middle divider and width
 * weights, then registers a selection listener. It then builds tabs from the comma-separated
 * joTabs list. addTabs gives each tab its custom view in the unselected style, blocks long
 * presses, applies the weights and selects tab 0, and setTabs and addTab(String) both go through
 * it. The listener expects every tab to carry that custom view with a text1 TextView.
 */
package jo.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvenor.jo_library.R;
import com.google.android.material.tabs.TabLayout;

import jo.android.util.DensityUtil;

public class JoTabLayout extends TabLayout {
    /**
     * 自定义的属性
     */
    private float textSize, selectedTextSize;
    /**
     * Typeface style constants, bold by default for both states.
     */
    private int textStyle, selectedTextStyle;
    private Drawable tabBackground, tabSelectedBackground;
    private String joTabWidthWeight;
    public JoTabLayout(Context context) {
        super(context);
        handleCustomAttrs(context, null);
    }

    public JoTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        handleCustomAttrs(context, attrs);
    }

    public JoTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        handleCustomAttrs(context, attrs);
    }

    /**
     * 处理自定义属性
     *
     * @param context
     * @param attrs
     */
    private void handleCustomAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JoTabLayout);
        // Sizes are pixels, so the default 14 means 14 px, not sp, when the attribute is absent.
        textSize = typedArray.getDimensionPixelSize(R.styleable.JoTabLayout_joTabTextSize, 14);
        selectedTextSize = typedArray.getDimensionPixelSize(R.styleable.JoTabLayout_joTabSelectedTextSize, 14);
        textStyle = typedArray.getInt(R.styleable.JoTabLayout_joTabTextTypeStyle, Typeface.BOLD);

        selectedTextStyle = typedArray.getInt(R.styleable.JoTabLayout_joTabSelectedTextTypeStyle, Typeface.BOLD);
        tabBackground = typedArray.getDrawable(R.styleable.JoTabLayout_joTabBackground);
        tabSelectedBackground = typedArray.getDrawable(R.styleable.JoTabLayout_joTabSelectedBackground);
        //设置分割线
        Drawable middleDivider = typedArray.getDrawable(R.styleable.JoTabLayout_joTabMiddleDivider);
        if (middleDivider != null) {
            // Relies on the first child being the LinearLayout strip that holds the tab views.
            LinearLayout linearLayout = (LinearLayout) this.getChildAt(0);
            linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            linearLayout.setDividerDrawable(middleDivider);
        }
        String joTabs = typedArray.getString(R.styleable.JoTabLayout_joTabs);
        // Kept in a field because addTabs reads it, and setTabs and addTab also call addTabs
        // later.
        joTabWidthWeight = typedArray.getString(R.styleable.JoTabLayout_joTabWidthWeight);
        typedArray.recycle();
        // Registered before the tabs are added, so selections made while adding them already get
        // the selected style.
        this.addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                if (tabSelectedBackground != null) {
                    tab.getCustomView().setBackground(tabSelectedBackground);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                // The size is applied in pixels, the unit it was read in.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
                textView.setTypeface(Typeface.defaultFromStyle(selectedTextStyle));
            }

            @Override
            public void onTabUnselected(Tab tab) {
                if (tabBackground != null) {
                    tab.getCustomView().setBackground(tabBackground);
                }
                TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                textView.setTypeface(Typeface.defaultFromStyle(textStyle));
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        if (joTabs != null) {
            // Only the whole string is trimmed, so " A, B " yields "A" and " B" with its leading
            // space.
            addTabs(joTabs.trim().split(","));
        }

    }

    private void addTabs(String[] tabs) {
        for (int i = 0; i < tabs.length; i++) {
            Tab tab = this.newTab();
            // The custom layout must contain views with ids android.R.id.icon and
            // android.R.id.text1.
            tab.setCustomView(R.layout.jo_tablayout_custom_view);
            if (tabBackground != null) {
                tab.getCustomView().setBackground(tabBackground);
            }
            ImageView iconView = tab.getCustomView().findViewById(android.R.id.icon);
            iconView.setVisibility(View.GONE);
            TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
            // The tab text colours are a ColorStateList, so the colour follows the view's state.
            textView.setTextColor(this.getTabTextColors());
            textView.setTextSize(DensityUtil.px2sp(getContext(), textSize));
            textView.setTypeface(Typeface.defaultFromStyle(textStyle));
            super.addTab(tab);
            // Set after adding, so the tab's view copies the title into the custom view's text1.
            tab.setText(tabs[i]);
        }
        final LinearLayout tabStrip = (LinearLayout) this.getChildAt(0);
        // Covers every tab in the strip, earlier ones too. Returning true consumes the long press,
        // so no long-press action runs.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            ((TabView) tabView).setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;//禁用长按
                }
            });
        }

        // Weights go by index and the last one is reused: "1,2" for three tabs gives 1, 2, 2. With
        // WRAP_CONTENT width, the spare space is split by weight. A non-numeric entry makes
        // Float.valueOf throw NumberFormatException.
        if (joTabWidthWeight != null) {
            String[] weights = joTabWidthWeight.split(",");
            tabStrip.getLayoutParams();
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                TabView tabView = (TabView) tabStrip.getChildAt(i);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                tabView.setGravity(Gravity.CENTER);
                params.gravity = Gravity.CENTER;
                if (weights.length > i) {
                    params.weight = Float.valueOf(weights[i]);
                } else {
                    params.weight = Float.valueOf(weights[weights.length - 1]);
                }
                tabView.setLayoutParams(params);
            }
        }
        // Tab 0 is selected again after every add, when at least one tab exists.
        if (this.getTabCount() > 0) {
            this.getTabAt(0).select();
        }
    }
    public void setTabs(String[] tabs){
        // The selection listener stays registered, so the new tabs are styled the same way.
        removeAllTabs();
        addTabs(tabs);
    }
    public void addTab(String title){
        // Appending also reapplies long-press blocking and the weights to all tabs.
        addTabs(new String[]{title});
    }
}
