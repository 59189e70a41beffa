package com.elvenor.app.http;

import jo.android.view.JoToast;

/**
 * Callback of JoVolley2. T is read from the generic superclass of the (anonymous) subclass.
 */
public abstract class JoHttpCallback2<T> {

    /**
     * status.code == 0
     */
    public abstract void onSuccess(ApiResponse2<T> resp);

    /**
     * Any other code, or a network / parse error (then status is null). Shows the server's
     * message, or a network hint when there is none.
     */
    public void onFailed(ApiResponse2<T> resp) {
        if (resp != null && resp.status != null && resp.status.desc != null && !resp.status.desc.isEmpty()) {
            JoToast.showShort(resp.status.desc);
        } else {
            JoToast.showShort("网络异常，请稍后重试");
        }
    }
}
