/*
 * Shows a top-anchored dialog explaining why permissions are needed, then requests them through
 * XXPermissions and reports the outcome to a callback. showPrivacyDialog maps loose keywords to
 * Android permission constants, fills the shared permissions list and creates the shared mDialog.
 * request then reads both, so it must be called afterwards on the same instance. When a request is
 * permanently denied, the same dialog is reused and re-centred to offer a jump to the permission
 * settings page. The static isGranted check does not touch instance state.
 */
package droid.frame.utils.android;

import android.Manifest;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.elvenor.jo_library.R;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import jo.android.dialog.JoDialog;
import jo.android.util.JoCallback;
import jo.android.view.JoButton;
import jo.android.view.JoTextView;
import jo.android.view.JoToast;

/**
 * <pre>
 *     desc   : 权限请求,申请前先弹出权限用途说明对话框
 * </pre>
 */
public class JoPermission {

    /**
     * Host activity used to build the dialog, start the request and open the settings page.
     */
    private Activity context;

    public JoPermission(Activity context) {
        this.context = context;
    }

    /**
     * Only showPrivacyDialog adds entries, and nothing here clears them, so they accumulate across
     * calls on one instance.
     */
    private List<String> permissions = new ArrayList<>();

    //权限说明对话框,被永久拒绝时也用它提示手动开启
    private JoDialog mDialog;

    /**
     * Only location is recognized: any string containing "location" counts as granted when either
     * fine or coarse location is held, and every other string returns false. The match is
     * case-sensitive, unlike showPrivacyDialog, which lowercases first.
     */
    public static boolean isGranted(Activity context, String permission) {
        if (permission.contains("location")) {
            return XXPermissions.isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                    || XXPermissions.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return false;
    }

    public void request(JoCallback callback) {
        // Each collected permission is added to one builder, so a single request call covers the
        // whole list.
        XXPermissions xxPermissions = XXPermissions.with(context);
        for (String permission : permissions) {
            xxPermissions.permission(permission);
        }
        xxPermissions.request(new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (mDialog != null) mDialog.dismiss();
                if (callback != null) callback.call();
                if (!all) {
                    JoToast.showShort("获取部分权限成功，但部分权限未正常授予");
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                // never marks a permanent denial; the callback is not invoked on this path.
                if (never) {
                    if (mDialog != null) {
                        // Reuses the explanation dialog: it is re-centred, the tip is made visible
                        // with a manual-enable hint, and the button row is shown with a handler
                        // that opens the permission settings for the denied list and closes the
                        // dialog.
                        mDialog.setLayoutGravity(Gravity.CENTER);
                        JoTextView tip = mDialog.findViewById(R.id.tip);
                        tip.setVisibility(View.VISIBLE);
                        tip.setText("该权限被拒绝授权,为了不影响该功能的使用，请手动开启");
                        JoButton button = mDialog.findViewById(R.id.sure);
                        ((ViewGroup) button.getParent()).setVisibility(View.VISIBLE);
                        button.setText("去开启");
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                XXPermissions.startPermissionActivity(context, permissions);
                                mDialog.dismiss();
                            }
                        });
                    } else {
                        // Without a dialog, which happens when request runs before
                        // showPrivacyDialog, only a toast is shown.
                        JoToast.showShort("被永久拒绝授权");
                    }
                } else {
                    // An ordinary denial still runs the callback, as a grant does, so the callback
                    // means the request finished, not that it succeeded.
                    JoToast.showShort("获取权限失败");
                    if (mDialog != null) mDialog.dismiss();
                    if (callback != null) callback.call();
                }
            }

        });
    }

    /**
     * Each keyword is lowercased and may match several rules. For example, "READ_WRITE_STORAGE"
     * matches both storage branches, adds both storage permissions, and puts the storage title in
     * twice, comma-separated, with its text repeated. Returns this so request can be chained.
     */
    public JoPermission showPrivacyDialog(String... permissionStr) {
        mDialog = new JoDialog(context);
        mDialog.setContentView(R.layout.jo_dialog_no_button_dialog);
        // Starts anchored to the top; the permanent-denial path in request later re-centres it.
        mDialog.setLayoutGravity(Gravity.TOP);
        mDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });


        JoTextView titleView = mDialog.findViewById(R.id.title);
        JoTextView contentView = mDialog.findViewById(R.id.content);
        StringBuilder title = new StringBuilder();
        StringBuilder content = new StringBuilder();
        for (String permission : permissionStr) {
            permission = permission.toLowerCase(Locale.ROOT);
            if (permission.contains("storage") && permission.contains("read")) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                if (title.length() > 0) title.append(",");
                title.append("存储权限");
                content.append("当您在更换用户头像及下载车型图片等功能时，需要获取您设备的存储权限，不授权该权限不影响APP其他功能的使用。");
            }
            if (permission.contains("storage") && permission.contains("write")) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (title.length() > 0) title.append(",");
                title.append("存储权限");
                content.append("当您在更换用户头像及下载车型图片等功能时，需要获取您设备的存储权限，不授权该权限不影响APP其他功能的使用。");
            }
            if (permission.contains("location")) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
                if (title.length() > 0) title.append(",");
                title.append("定位权限");
                content.append("更好地为您展示本地经销商4S店信息，并为您提供汽车报价与优惠信息时，需要获取您设备的定位权限，不授权该权限不影响APP其他功能的使用。");
            }
            if (permission.contains("scan")) {
                permissions.add(Manifest.permission.CAMERA);
                if (title.length() > 0) title.append(",");
                title.append("相机权限");
                content.append("当您使用扫码登录功能时，需要获取您设备的相机权限，不授权该权限不影响APP其他功能的使用。");
            }
        }
        // Wraps the comma-joined titles in a fixed prefix and suffix. With no matching keyword,
        // the title is just that prefix and suffix and the content is empty.
        titleView.setText("获取" + title + "说明");
        contentView.setText(content.toString());

        // Shown before any request is made; it stays up until the close button is tapped or the
        // request outcome dismisses it.
        mDialog.show();
        return this;
    }


}
