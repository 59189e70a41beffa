// Stand-in for SecVerify's PreVerifyCallback (not served): hears whether the number can be signed in with.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;

public interface PreVerifyCallback {
    void onComplete(Void data);
    void onFailure(VerifyException e);
}
