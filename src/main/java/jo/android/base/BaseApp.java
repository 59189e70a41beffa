package jo.android.base;

import android.app.Application;
import android.content.Context;

/**
 * Application of the jo library. The library reaches resources, preferences and services through
 * getContext(), so the manifest's application must be this class or a subclass of it.
 */
public class BaseApp extends Application {

    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set this early, so content providers and subclass setup created before onCreate can use it.
        context = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
