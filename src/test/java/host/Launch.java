/*
 * Drives one program end to end, with no assertions. run points the three URL properties at a
 * fresh server and starts the launcher activities whose class names carry the chosen prefix. It
 * then alternates taps with timed looper runs, and at the end reports and draws the top screen.
 * The stack list holds each started activity's controller in start order, and its last element
 * counts as the top. run(seconds) adds every activity an activity started and removes those that
 * finish. find and the final report look at a dialog first, but only while the latest one is still
 * showing.
 */
package host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import apiserver.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host of a program: starts the stand-in API server, launches the program's MAIN/LAUNCHER activity from the
 * manifest, starts every activity the program asks for, taps the views named in -Dtaps (id names, comma separated),
 * lets the main looper run, then prints the activity on top with the texts of its window and writes a PNG of it
 * under target/. -Dprogram=app (com.elvenor) or carsj (com.selrevan.carsj); -Dseconds= how long each step runs.
 * Not a test: run it by name (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    /**
     * Controllers in start order. top() reads the last one, so it fails if no launcher activity
     * matched the prefix and nothing else was started.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    @Test
    public void run() throws Exception {
        // Any value other than "app" selects the com.selrevan.carsj. prefix.
        String program = System.getProperty("program", "app");
        String prefix = program.equals("app") ? "com.elvenor." : "com.selrevan.carsj.";
        // Defaults to 4. A value that is not a whole number makes parseLong throw before the
        // server starts.
        long seconds = Long.parseLong(System.getProperty("seconds", "4"));
        ApiServer server = ApiServer.start(0);
        // The URL is built from server.port() rather than from the argument passed to start.
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("csj.api.url", base);
        System.setProperty("csj.h5.url", base);
        System.setProperty("carsj.api.url", base);
        try {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            for (ResolveInfo info : RuntimeEnvironment.getApplication().getPackageManager()
                    .queryIntentActivities(main, 0)) {
                // Launcher activities whose class names lie outside the prefix are skipped.
                if (info.activityInfo.name.startsWith(prefix)) {
                    // Copying main keeps the action and category, and setClassName names the exact
                    // class that start loads by name.
                    start(new Intent(main).setClassName(info.activityInfo.packageName, info.activityInfo.name));
                }
            }
            // This first run lets the first screen settle, and starts whatever it opens, before
            // any tap.
            run(seconds);
            String taps = System.getProperty("taps", "");
            // An empty -Dtaps gives no taps. Each id is trimmed, so "a, b" works like "a,b".
            for (String id : taps.isEmpty() ? new String[0] : taps.split(",")) {
                View view = find(id.trim());
                // A missing id is only reported, and the looper still runs, so the later taps
                // still apply.
                System.out.println("tap " + id + (view == null ? ": not on the screen" : ""));
                if (view != null) {
                    view.performClick();
                }
                run(seconds);
            }
            Activity top = top();
            View window = shown() != null ? shown().getWindow().getDecorView() : top.getWindow().getDecorView();
            System.out.println("on top: " + top.getClass().getName() + (shown() != null ? " (with a dialog)" : ""));
            List<String> texts = new ArrayList<>();
            // The screen's texts come first, and a showing dialog's texts are appended after them.
            texts(top.getWindow().getDecorView(), texts);
            if (shown() != null) {
                texts(window, texts);
            }
            System.out.println("texts: " + texts);
            picture(window, new File("target/" + program + ".png"));
        } finally {
            // The server stops even when a step throws.
            server.stop();
        }
    }

    private void start(Intent intent) throws ClassNotFoundException {
        // A class that is not an Activity makes asSubclass throw ClassCastException.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("start " + type.getName());
        stack.add(Robolectric.buildActivity(type, intent).setup());
    }

    /** Lets the main looper run for the given seconds, starting what the program starts and dropping what it finishes. */
    private void run(long seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (System.currentTimeMillis() < end) {
            // Each pass advances the looper clock 100 ms but takes at least 50 ms of wall time.
            // Simulated time can therefore run up to twice as fast as the wall clock.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(50);
            // Iterates over a copy because start adds to the stack and finished controllers are
            // removed during the pass. Activities added in a pass are checked on the next pass.
            for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
                Intent next;
                // getNextStartedActivity consumes each intent, so draining them here starts each
                // activity once.
                while ((next = shadowOf(c.get()).getNextStartedActivity()) != null) {
                    // Intents with no component, which resolve only by action, are dropped.
                    if (next.getComponent() != null) {
                        start(next);
                    }
                }
                if (c.get().isFinishing()) {
                    stack.remove(c);
                }
            }
        }
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private Dialog shown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View find(String name) {
        int id = top().getResources().getIdentifier(name, "id", top().getPackageName());
        // The showing dialog is searched first, so a tap goes to the dialog's view when the screen
        // has the same id too.
        View view = shown() != null ? shown().findViewById(id) : null;
        return view != null ? view : top().findViewById(id);
    }

    private static void texts(View view, List<String> out) {
        // A hidden or gone view ends the walk for its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void picture(View view, File file) throws Exception {
        // A window that was never laid out (width 0) is measured and laid out at 1080 by 1920. One
        // that was laid out keeps its size.
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }
}
