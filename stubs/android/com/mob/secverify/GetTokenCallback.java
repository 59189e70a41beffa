// Stand-in for SecVerify's GetTokenCallback (not served): hears the sign-in tokens, or why there are none.
package com.mob.secverify;

import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;

public interface GetTokenCallback {
    void onComplete(VerifyResult data);
    void onFailure(VerifyException e);
}
