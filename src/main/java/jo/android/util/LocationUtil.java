/*
 * Starts turn-by-turn navigation in an installed map app. When the class loads, it checks which of
 * three map app packages are installed and stores them in packages. start then picks the first one
 * found and hands the destination to that app's launcher. The destination map supplies latitude,
 * longitude and a destination name under fixed keys. Each launcher builds an app-specific URI and
 * starts an activity, and it only logs a failure, without telling the user.
 */
package jo.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jo.android.base.BaseApp;
import jo.android.view.JoToast;

public class LocationUtil {
    /**
     * 高德地图
     */
    public static final String AUTONAVI_PACKAGENAME = "com.autonavi.minimap";


    /**
     * 百度地图
     */
    public static final String BAIDUMAP_PACKAGENAME = "com.baidu.BaiduMap";

    /**
     * 腾讯地图
     */
    public static final String QQMAP_PACKAGENAME = "com.tencent.map";

    /**
     * The order here decides which app start prefers, because checkInstalledPackage keeps this
     * order in its result.
     */
    private static final String[] MAP_PACKAGES = {
            BAIDUMAP_PACKAGENAME,
            AUTONAVI_PACKAGENAME,
            QQMAP_PACKAGENAME
    };

    /**
     * Runs once during static initialization and must stay below MAP_PACKAGES, which would
     * otherwise still be null here. It also calls BaseApp.getContext(), so the app context must
     * exist before the class is first used. Apps installed after that are not seen until the
     * process restarts.
     */
    private static List<String> packages = checkInstalledPackage(MAP_PACKAGES);


    /**
     * key : 纬度
     */
    private static final String GCJ02_LAT = "gd_lat";

    /**
     * key : 经度
     */
    private static final String GCJ02_LNG = "gd_lng";

    /**
     * key : 目的地
     */
    private static final String DESTINATION = "destination";

    private static final String TAG = LocationUtil.class.getSimpleName();

    /**
     * 检查给定列表的应用是否存在
     *
     * @param packageNames 需要检查的包的包名
     * @return 已安装的包名列表
     */
    public static List<String> checkInstalledPackage(String... packageNames) {
        PackageManager packageManager = BaseApp.getContext().getPackageManager();

        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);

        List<String> packageNameList = new ArrayList<>();

        // Lets the search return early once as many matches as requested names have been
        // collected. For example, with three names and all three apps installed, it returns right
        // after the third match.
        int maxLengthIndex = packageNames.length;

        if (pinfo != null && pinfo.size() > 0) {
            for (String packageName : packageNames) {
                for (int i = 0; i < pinfo.size(); i++) {
                    String pkName = pinfo.get(i).packageName;
                    // Substring match: a name is added once for each installed package whose name
                    // contains it, so an exact package name is not required.
                    if (pkName.contains(packageName)) {
                        packageNameList.add(packageName);

                        if (packageNameList.size() == maxLengthIndex) {
                            return packageNameList;
                        }
                    }
                }
            }
        }

        return packageNameList;
    }

    /**
     * 地图软件导航路线
     *
     * @param context 上下文
     * @param arg     需要从 gps 中获取到的 去往的位置的经纬度
     */
    public static void start(Activity context, Map<String, String> arg) {

        // This checks the snapshot taken when the class loaded, not what is installed right now.
        if (packages.size() == 0) {
            JoToast.showShort("请安装地图应用");
            return;
        }

        // Only the first detected map app, in MAP_PACKAGES order, is launched.
        for (String packageName : packages) {
            switch (packageName) {
                case AUTONAVI_PACKAGENAME:
                    invokeAutoNaviMap(context, arg);
                    break;
                case BAIDUMAP_PACKAGENAME:
                    invokeBaiDuMap(context, arg);
                    break;
                case QQMAP_PACKAGENAME:
                    invokeQQMap(context, arg);
                    break;
            }
            return;
        }


    }

    /**
     * 调用百度地图导航
     *
     * @param context
     */
    private static void invokeBaiDuMap(Activity context, Map arg) {
        try {
            // Map values are concatenated, with only the destination name URL encoded; a missing
            // key becomes the text "null".
            Uri uri = Uri.parse("baidumap://map/geocoder?location=" + arg.get(GCJ02_LAT) + "," + arg.get(GCJ02_LNG) +
                    "&name=" + Uri.encode(String.valueOf(arg.get(DESTINATION))) + "&coord_type=gcj02");

            Intent intent = new Intent();
            // Restricts the intent to the Baidu app. FLAG_ACTIVITY_NEW_TASK lets it start in its
            // own task.
            intent.setPackage("com.baidu.BaiduMap");
            intent.setData(uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            // An exception here, such as no activity found for the intent, is only logged, and
            // start shows the user nothing.
            Log.e(TAG, e.getMessage());

        }
    }

    /**
     * 调用高德地图
     *
     * @param context
     * @param arg
     */
    private static void invokeAutoNaviMap(Context context, Map arg) {
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("androidamap://route?sourceApplication={你的应用名称}&dlat=");
            builder.append(arg.get(GCJ02_LAT));
            builder.append("&dlon=");
            builder.append(arg.get(GCJ02_LNG));
            builder.append("&dname=");
            // Only the destination name is URL-encoded; latitude and longitude are inserted as
            // given.
            builder.append(Uri.encode(String.valueOf(arg.get(DESTINATION))));
            builder.append("&dev=0&m=0&t=0");

            Uri uri = Uri.parse(builder.toString());

            // Implicit VIEW intent with no package set, so the system picks the handler for the
            // URI scheme.
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 调用腾讯地图
     *
     * @param context
     * @param arg
     */
    private static void invokeQQMap(Context context, Map arg) {

        try {
            StringBuilder builder = new StringBuilder();
            builder.append("qqmap://map/routeplan?type=drive&to=");
            // This URI lists the destination name first, then the coordinates as "lat,lng" under
            // tocoord.
            builder.append(Uri.encode(String.valueOf(arg.get(DESTINATION))));
            builder.append("&tocoord=");
            builder.append(arg.get(GCJ02_LAT));
            builder.append(",");
            builder.append(arg.get(GCJ02_LNG));
            builder.append("&referer={你的应用名称}");

            Uri uri = Uri.parse(builder.toString());

            // The intent carries only the data URI, with no action or target package, so the
            // system resolves it from the URI alone.
            Intent intent = new Intent();
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

}
