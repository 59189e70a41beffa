// Stand-in for SecVerify's PageCallback (not served): hears the sign-in page opening.
package com.mob.secverify;


public interface PageCallback {
    void pageCallback(int code, String desc);
}
