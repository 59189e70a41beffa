/*
 * Reports whether the active network is a connected Wi-Fi network, using the connectivity service
 * from the BaseApp context.
 */
package jo.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import jo.android.base.BaseApp;

/**
 * Network state.
 */
public class JoNetwork {

    public static boolean isWifiConnected() {
        ConnectivityManager manager = (ConnectivityManager) BaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No service or no active network counts as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
