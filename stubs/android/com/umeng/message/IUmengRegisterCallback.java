// Stand-in for Umeng push's IUmengRegisterCallback (served, but its classes fail JVM verification): hears the device's push token.
package com.umeng.message;

public interface IUmengRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String code, String desc);
}
