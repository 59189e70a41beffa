/*
 * Home fragment base; it adds no behavior and forwards activity results to BaseCsjFragment.
 */
package com.elvenor.app.base;

import android.content.Intent;

public class BaseHomeCsjFragment extends BaseCsjFragment {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
