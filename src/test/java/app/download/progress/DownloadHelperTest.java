/*
 * Runs DownloadHelper.download under Robolectric against a JDK HttpServer on a free loopback port,
 * which serves a 50,000-byte random body at /file.zip and a 404 page at /missing.zip. setUp must
 * run first, because download builds its URL from base and shows its dialog over activity. The
 * callback only stores its argument in result or failure, and idleUntil pumps the main looper
 * until one of them is set. One test checks the saved file, its bytes, the dialog and the bar; the
 * other checks the 404 error and that no file is left.
 */
package app.download.progress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.function.BooleanSupplier;

import app.download.R;
import cn.bingoogolapple.progressbar.BGAProgressBar;
import retrofit2.HttpException;

@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {
    private final byte[] body = new byte[50_000];
    private HttpServer server;
    private String base;
    private Activity activity;
    private File cacheFile;
    private File result;
    private Throwable failure;

    @Before
    public void setUp() throws Exception {
        // The fixed seed gives the same bytes on every run. The write loop below sends 10,000-byte
        // slices, so the body length must stay a multiple of 10,000 or the last slice would run
        // past the array.
        new Random(5).nextBytes(body);
        // Port 0 lets the system pick a free port, and backlog 0 takes the default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/file.zip", exchange -> {
            // The declared length of 50,000 is what the client can use as the bar's maximum, which
            // is checked at the end of the first test.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                // Sent in parts so the client reads the body in several chunks.
                for (int i = 0; i < body.length; i += 10_000) {
                    os.write(body, i, 10_000);
                    os.flush();
                }
            }
        });
        server.createContext("/missing.zip", exchange -> {
            byte[] page = "not found".getBytes();
            exchange.sendResponseHeaders(404, page.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(page);
            }
        });
        server.start();
        // Uses the port the server was actually given, since 0 was requested.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        // Guards the expected file name below, which is built from this label.
        assertEquals("Magic", app.getApplicationInfo().loadLabel(app.getPackageManager()).toString());
        cacheFile = new File(app.getCacheDir(), "myCache/Magic.zip");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /**
     * The callbacks only record their argument; result and failure stay null until a callback
     * arrives.
     */
    private void download(String path) {
        DownloadHelper.download(activity, base + path, new DownloadHelper.Callback() {
            @Override
            public void onSuccess(File file) {
                result = file;
            }

            @Override
            public void onFailure(Throwable e) {
                failure = e;
            }
        });
    }

    /**
     * Checks the condition, then sleeps 20 ms and idles the main looper, for up to 10 s; the final
     * assertion fails the test if the deadline passes first.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void downloadSavesBodyInLabelNamedCacheFileAndFillsTheBar() throws Exception {
        download("/file.zip");
        // The dialog is read right after download returns, so download must show it synchronously.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        BGAProgressBar bar = dialog.findViewById(R.id.progress);

        idleUntil(() -> result != null || failure != null);
        assertNull(failure);
        assertEquals(cacheFile.getAbsolutePath(), result.getAbsolutePath());
        assertArrayEquals(body, Files.readAllBytes(result.toPath()));
        // By the time success is reported, the dialog has already been dismissed.
        assertFalse(dialog.isShowing());

        // The last sample (posted up to 500 ms after the final read) brings the bar to full.
        idleUntil(() -> bar.getProgress() == body.length);
        // The maximum is the full body length, 50,000.
        assertEquals(body.length, bar.getMax());
    }

    @Test
    public void notFoundReportsFailureAndSavesNothing() throws Exception {
        download("/missing.zip");
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);

        idleUntil(() -> result != null || failure != null);
        assertNull(result);
        // The failure must be a Retrofit HttpException carrying the server's status.
        assertEquals(404, ((HttpException) failure).code());
        assertFalse(dialog.isShowing());
        // A failed download leaves no file at the cache path.
        assertFalse(cacheFile.exists());
    }
}
