// Stand-in for JPush's JCommonService (not served): the push background service, which here keeps no connection.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Nothing binds to the push connection: there is no push server here.
        return null;
    }
}
