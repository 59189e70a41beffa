/*
 * Binds the main layout: a LinearLayout root holding four tab text views and a ViewPager2, all
 * required. Instances come only from bind, reached directly or through either inflate method. bind
 * resolves the five views in a fixed order and aborts on the first one that is absent, so every
 * public field of an instance is non-null.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.elvenor.R;

/**
 * MainBinding
 * 主界面
 * <p>
 * layout/main.xml
 */
@SuppressWarnings("all")
public final class MainBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * 主界面tab1
     */
    @NonNull
    public final TextView mainTab1;
    /**
     * 主界面tab2
     */
    @NonNull
    public final TextView mainTab2;
    /**
     * 主界面tab3
     */
    @NonNull
    public final TextView mainTab3;
    /**
     * 主界面tab4
     */
    @NonNull
    public final TextView mainTab4;
    /**
     * Looked up last in bind, so it is searched only after all four tabs were found.
     */
    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Private; only bind calls this, and only with views it found under the root.
     */
    private MainBinding(@NonNull LinearLayout rootView, @NonNull TextView mainTab1,
                        @NonNull TextView mainTab2, @NonNull TextView mainTab3,
                        @NonNull TextView mainTab4, @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.mainTab1 = mainTab1;
        this.mainTab2 = mainTab2;
        this.mainTab3 = mainTab3;
        this.mainTab4 = mainTab4;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the inflated root detached and without layout parameters from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // attachToParent is never passed to the inflater; the root is added to parent separately,
        // so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MainBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id holds the id of the lookup in progress, so after a break it names the missing view.
        // For example, if main_tab3 is absent, the break leaves id at R.id.main_tab3, and
        // main_tab4 and view_pager2 are never searched.
        missingId:
        {
            id = R.id.main_tab1;
            TextView mainTab1 = rootView.findViewById(id);
            if (mainTab1 == null) {
                break missingId;
            }

            id = R.id.main_tab2;
            TextView mainTab2 = rootView.findViewById(id);
            if (mainTab2 == null) {
                break missingId;
            }

            id = R.id.main_tab3;
            TextView mainTab3 = rootView.findViewById(id);
            if (mainTab3 == null) {
                break missingId;
            }

            id = R.id.main_tab4;
            TextView mainTab4 = rootView.findViewById(id);
            if (mainTab4 == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            // All five views were found; a root that is not a LinearLayout throws
            // ClassCastException at this cast.
            return new MainBinding((LinearLayout) rootView, mainTab1, mainTab2, mainTab3, mainTab4,
                    viewPager2);
        }
        // Only the first missing view is named, even if later ones are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
