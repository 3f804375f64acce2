/*
 * Checks NorvanexActivity under Robolectric, with a shadow that swaps the native HTTP callback for
 * a shared queue. The first test covers the window cutout mode and the reported time zone. The
 * second runs a local HTTP server and reads each callback from the queue as "status:data".
 */
package org.norvanex.cpp;

import static org.junit.Assert.assertEquals;

import android.view.WindowManager;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.TimeZone;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = NorvanexActivityTest.NativeSide.class)
public class NorvanexActivityTest {
    /**
     * Static, so the static shadow method and the test methods share this one queue.
     */
    static final LinkedBlockingQueue<String> calls = new LinkedBlockingQueue<>();

    @Implements(NorvanexActivity.class)
    public static class NativeSide extends ShadowActivity {
        @Implementation
        protected static void nativeSendHTTPCallback(boolean status, String data) {
            calls.add(status + ":" + data);
        }
    }

    @Test
    public void startsGameScreen() {
        NorvanexActivity activity = Robolectric.setupActivity(NorvanexActivity.class);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Paris"));
        assertEquals("Europe/Paris", NorvanexActivity.GetTimeZone());
    }

    @Test
    public void sendHTTPGetAnswersNativeSide() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            boolean cut = exchange.getRequestURI().getPath().equals("/cut");
            // For /cut the header promises 9 bytes but only 4 are written, so the body ends early.
            exchange.sendResponseHeaders(404, cut ? 9 : 4);
            exchange.getResponseBody().write("gone".getBytes());
            exchange.close();
        });
        server.start();
        String url = "http://localhost:" + server.getAddress().getPort() + "/";
        NorvanexActivity.SendHTTPGet(url);
        // A 404 status still counts as success here, with the body passed through; poll waits up
        // to ten seconds and returns null if no callback comes.
        assertEquals("true:gone", calls.poll(10, TimeUnit.SECONDS));
        NorvanexActivity.SendHTTPGet(url + "cut");
        // The cut-short body is reported as failure with empty data.
        assertEquals("false:", calls.poll(10, TimeUnit.SECONDS));
        server.stop(0);
        NorvanexActivity.SendHTTPGet(url);
        // With the server stopped, the connection fails and gives the same failure result.
        assertEquals("false:", calls.poll(10, TimeUnit.SECONDS));
    }
}
