/*
 * Base for dialog-like screens whose close action finishes with no exit animation.
 */
package com.elvenor.app.base;

import jo.android.findview.OnClick;

public abstract class BaseCsjDialogActivity extends BaseCsjActivity {

    @OnClick
    public void close() {
        finish();
        overridePendingTransition(0, 0);
    }
}
