// Stand-in for SecVerify's CustomUIRegister (not served): the app's own views for the sign-in page.
package com.mob.secverify;

import android.view.View;

import java.util.List;

public class CustomUIRegister {

    /** The listener hears clicks on these views. */
    public static void addCustomizedUi(List<View> customViews, final CustomViewClickListener clickListener) {
        for (View view : customViews) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onClick(v);
                }
            });
        }
    }
}
