// Stand-in for ShareInstall's AppGetInfoListener (not served): hears the parameters the app was installed or opened with.
package com.sh.sdk.shareinstall.listener;

public interface AppGetInfoListener {
    void onGetInfoFinish(String data);
}
