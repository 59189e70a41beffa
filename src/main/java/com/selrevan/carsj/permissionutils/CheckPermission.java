/*
 * Static helpers check Android runtime permissions and, when any are missing, request them through
 * an Activity or a Fragment. Each request method returns true only when everything is already
 * granted. A false result means a request was started, so the caller gets the user's answer later
 * in onRequestPermissionsResult with the same requestCode. showMissingPermissionDialog and
 * goSetting cover permissions the user must grant by hand: the dialog's positive button calls
 * goSetting, which opens this app's system details page.
 */
package com.selrevan.carsj.permissionutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.selrevan.carsj.util.T;

import java.util.ArrayList;
import java.util.List;

public class CheckPermission {

    /**
     * Prefix for the URI that goSetting builds: "package:" followed by the app's package name.
     */
    private static final String PACKAGE_URL_SCHEME = "package:";

    /**
     * 单独权限申请
     */
    public static boolean requestPermission(Activity activity, String permissionID, int requestCode) {
        //检测是否有该权限，返回int类型
        int CheckPermission = ContextCompat.checkSelfPermission(activity, permissionID);
        // Any result other than granted starts a request, and the method returns at once; the
        // boolean never reports the user's later choice.
        if (CheckPermission != PackageManager.PERMISSION_GRANTED) {
            //-1，没权限，去申请
            ActivityCompat.requestPermissions(activity, new String[]{permissionID}, requestCode);
            return false;
        }
        //有权限
        return true;
    }

    /**
     * 多权限申请
     */
    public static boolean requestPermissions(Activity activity, List<String> permissionList, int requestCode) {
        // Collects only the permissions not yet granted, in input order, so granted ones are not
        // asked again; with three entries of which one is granted, two are requested. An empty
        // input list returns true with no request.
        List<String> permissions = new ArrayList<>();
        for (int j = 0; j < permissionList.size(); j++) {
            String permissionStr = permissionList.get(j);
            //检测是否有该权限，返回int类型
            int CheckPermission = ContextCompat.checkSelfPermission(activity, permissionStr);
            if (CheckPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permissionStr);
            }
        }
        int size = permissions.size();
        if (size > 0) {
            // Copied into an array because requestPermissions takes String[] rather than a List.
            String[] permissionsArr = new String[size];
            for (int i = 0; i < size; i++) {
                permissionsArr[i] = permissions.get(i);
            }
            ActivityCompat.requestPermissions(activity, permissionsArr, requestCode);
            return false;
        }
        return true;
    }

    /**
     * 单独权限申请fragment使用
     */
    public static boolean requestPermissionFragment(Activity mContext, Fragment fragment, String permissionID, int requestCode) {
        //检测是否有该权限，返回int类型
        int CheckPermission = ContextCompat.checkSelfPermission(mContext, permissionID);
        // The check runs against the activity, but the request goes through the fragment, so the
        // result is delivered to the fragment's onRequestPermissionsResult rather than the
        // activity's.
        if (CheckPermission != PackageManager.PERMISSION_GRANTED) {
            //-1，没权限，去申请
            fragment.requestPermissions(new String[]{permissionID}, requestCode);
            return false;
        }
        //有权限
        return true;
    }

    /**
     * 多权限申请fragment使用
     */
    public static boolean requestPermissionFragments(Activity mContext, Fragment fragment, List<String> permissionList, int requestCode) {
        // Same filtering as requestPermissions, but the missing permissions are requested through
        // the fragment.
        List<String> permissions = new ArrayList<>();
        for (int j = 0; j < permissionList.size(); j++) {
            String permissionStr = permissionList.get(j);
            //检测是否有该权限，返回int类型
            int CheckPermission = ContextCompat.checkSelfPermission(mContext, permissionStr);
            if (CheckPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permissionStr);
            }
        }
        // 需要申请的权限数组
        int size = permissions.size();
        if (size > 0) {
            String[] permission = new String[size];
            for (int i = 0; i < size; i++) {
                permission[i] = permissions.get(i);
            }
            fragment.requestPermissions(permission,requestCode);
            return false;
        }
        return true;
    }

    /**
     * 没有权限给予提醒
     *
     */
    public static void showMissingPermissionDialog(final Activity context, final String permission) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("权限提示");
        // The permission text is inserted into the middle of the sentence, so callers pass a short
        // readable phrase.
        builder.setMessage("由于示例应用未授权相关权限，不能正常运行，" + permission + "权限后使用。设置路径：系统设置->示例应用->权限");

        // Not cancelable, so back press or an outside touch cannot dismiss it; the user must pick
        // one of the two buttons.
        builder.setCancelable(false);
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only passes the permission text to T.showShort; no request is
                        // retried.
                        T.showShort(context,permission);

                    }
                });

        builder.setPositiveButton("打开系统设置",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        goSetting(context);
                    }
                });

        builder.show();
    }

    /**
     * 启动应用的设置
     */
    public static void goSetting(Activity activity) {
        try {
            T.showShort(activity,"跳转设置页面进行权限授权！!");
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // ACTION_APPLICATION_DETAILS_SETTINGS needs a package URI naming this app to open its
            // own details page.
            Uri uri = Uri.parse(PACKAGE_URL_SCHEME + activity.getPackageName());
            intent.setData(uri);
            activity.startActivity(intent);
        } catch (Exception e) {
            // If starting the settings screen throws, for example when no activity handles the
            // intent, a fallback message goes to T.showShort instead of the exception propagating.
            T.showShort(activity,"请进入应用设置页面进行权限授权！!");
        }
    }

}
