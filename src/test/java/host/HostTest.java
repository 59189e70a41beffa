package host;

import android.os.Looper;

import apiserver.ApiServer;

import com.android.volley.RequestQueue;
import com.elvenor.app.http.JoVolley2;
import com.elvenor.ui.login.LoginByOneKey;
import com.luck.picture.lib.tools.DoubleUtils;
import com.selrevan.carsj.util.VolleySingleton;

import droid.frame.activity.HandlerMgr;
import jo.android.view.JoVideo;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Base of the tests: the stand-in API server runs in-process and both programs' address settings point at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {
    /** What the run prints: the stand-in server prints the SMS codes it "sends". */
    private static final StringBuffer printed = new StringBuffer();
    protected static final ApiServer server = ApiServer.start(0);

    static {
        PrintStream console = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                write(new byte[]{(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                console.write(b, off, len);
                printed.append(new String(b, off, len, StandardCharsets.ISO_8859_1));
            }
        }, true));
        String base = "http://127.0.0.1:" + server.port() + "/";
        System.setProperty("csj.api.url", base);
        System.setProperty("csj.h5.url", base);
        System.setProperty("carsj.api.url", base);
        // Served SDKs (the AMap location client) call their makers' hosts: such calls go to a closed local port.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                return host != null && (host.equals("127.0.0.1") || host.equals("localhost")) ? List.of(Proxy.NO_PROXY)
                        : List.of(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    /** The last SMS code the server "sent" to the phone (it prints them), or null. */
    protected static String smsCode(String phone) {
        Matcher m = Pattern.compile("SMS code for " + phone + " \\([^)]*\\): (\\d{6})").matcher(printed);
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    /** Screens of earlier tests are never destroyed: they must not receive this test's app-wide messages. */
    @Before
    public void forgetEarlierScreens() throws ReflectiveOperationException {
        Field callbacks = HandlerMgr.class.getDeclaredField("callbacks");
        callbacks.setAccessible(true);
        ((List<?>) callbacks.get(null)).clear();
    }

    /** The picker ignores a tap within 800 ms of the last one, and the host's clock starts anew each test: forget an earlier test's tap. */
    @Before
    public void forgetEarlierPickerTap() {
        forgetPickerTap();
    }

    /** Forgets the picker's last tap, so that the next tap opens it. */
    protected static void forgetPickerTap() {
        try {
            Field last = DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shared one-key login keeps its state across starts: a flow of an earlier test must not sign in this test's user. */
    @Before
    public void forgetEarlierOneKeyLogin() throws ReflectiveOperationException {
        Field instance = LoginByOneKey.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Answers still on their way when a test ends would reach (and lay out) its screens during the next test: drop them. */
    @After
    public void dropAnswersInFlight() throws ReflectiveOperationException {
        Field queue = JoVolley2.class.getDeclaredField("queue");
        queue.setAccessible(true);
        if (queue.get(null) != null) ((RequestQueue) queue.get(null)).cancelAll(r -> true);
        VolleySingleton.getVolleySingleton(RuntimeEnvironment.getApplication()).getRequestQueue().cancelAll(r -> true);
    }

    /** Screens of earlier tests are never destroyed: the video one of them played must not stay the current one. */
    @After
    public void releasePlayer() {
        JoVideo.releaseAllVideos();
    }

    /** Runs the main looper (where Volley answers) until the condition holds, for ten seconds at most. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not met in time", condition.getAsBoolean());
    }
}
