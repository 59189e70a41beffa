// Stand-in for SecVerify's CustomViewClickListener (not served): hears a click on a view the app added to the sign-in page.
package com.mob.secverify;

import android.view.View;

public interface CustomViewClickListener {
    void onClick(View customizedView);
}
