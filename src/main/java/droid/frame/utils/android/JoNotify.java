/*
 * Reads whether the app may post notifications, using the application context from BaseApp. Also
 * opens the system settings page where the user can change that.
 */
package droid.frame.utils.android;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import jo.android.base.BaseApp;

/**
 * Notification permission state and the system page that changes it.
 */
public class JoNotify {

    public static boolean areNotificationsEnabled() {
        return NotificationManagerCompat.from(BaseApp.getContext()).areNotificationsEnabled();
    }

    public static void gotoSetting(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        // EXTRA_APP_PACKAGE tells the notification settings page which app to show.
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // Systems without the notification page: the app's details page.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
            // The fallback opens the app's details page through a package: Uri. If this also
            // fails, the exception reaches the caller.
            activity.startActivity(intent);
        }
    }
}
