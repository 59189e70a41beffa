/*
 * Binds the my_about layout: a LinearLayout root with one required JoWebView. Both inflate methods
 * end in bind, which fails if the web view cannot be found under the root.
 */
package com.elvenor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvenor.R;

import jo.android.view.JoWebView;

/**
 * MyAboutBinding
 * 我的页面的关于界面
 * <p>
 * layout/my_about.xml
 */
@SuppressWarnings("all")
public final class MyAboutBinding implements ViewBinding {
    /**
     * getRoot returns this as a LinearLayout, matching the type bind casts the given view to.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 我的页面的关于界面的web view
     */
    @NonNull
    public final JoWebView webView;

    /**
     * Private; only bind calls this, after finding the web view.
     */
    private MyAboutBinding(@NonNull LinearLayout rootView, @NonNull JoWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyAboutBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout parameters only; the root is attached below, and only when
        // asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.my_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyAboutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The only lookup, so a missing web_view is the only way to reach the error below.
        missingId:
        {
            id = R.id.web_view;
            JoWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new MyAboutBinding((LinearLayout) rootView, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
