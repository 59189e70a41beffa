/*
 * Returns a random UUID made once when the class is initialized, so it changes with every new
 * process.
 */
package jo.android.util;

import java.util.UUID;

/**
 * Description : 与安卓系统相关
 */

public class JoAndroid {

    /**
     * 设备唯一ID
     */
    private final static String uuid = UUID.randomUUID().toString();

    public static String getDeviceId(){
        return uuid;
    }
}
