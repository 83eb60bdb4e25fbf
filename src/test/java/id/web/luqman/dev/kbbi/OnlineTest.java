/*
 * Tests of the online lookup screen against a local HTTP API process that runs once for the whole
 * class. startApi picks a free port, launches the script on it, waits until it accepts connections
 * and points the app at it through the kbbi.api.url system property; stopApi ends it. Each test
 * starts the app and switches to the online screen. search presses the button, then polls until
 * the result WebView receives new data.
 */
package id.web.luqman.dev.kbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import id.web.luqman.dev.kbbi.activity.MainActivity;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/** Drives fOnline against the lookup API stand-in of stubs/, started as a process. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    static Process api;
    MainActivity main;

    @BeforeClass
    public static void startApi() throws Exception {
        int port;
        // Port 0 lets the OS pick any free port, and the socket is closed so the script can bind
        // that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        api = new ProcessBuilder("python3", "stubs/kbbi_api.py", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries every 100 ms. At i == 100, after 101 failed connects and about ten seconds, the
        // last IOException is thrown and the class fails.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (IOException e) {
                if (i == 100) throw e;
                Thread.sleep(100);
            }
        }
        // Set only once the server answers, as the base URL of the app's lookups.
        System.setProperty("kbbi.api.url", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void stopApi() {
        api.destroy();
    }

    @Before
    public void openOnline() {
        main = AppHost.start();
        AppHost.menu(main, R.id.mnOnline);
    }

    /** Types the word, presses btn_cari and waits for the answer on the main thread. */
    private String search(String word) throws InterruptedException {
        ((EditText) main.findViewById(R.id.edt_text)).setText(word);
        ShadowWebView wvHasil = shadowOf((WebView) main.findViewById(R.id.wv_hasil));
        // Kept so a new load can be told apart from the previous one by reference, even when it
        // has the same text.
        ShadowWebView.LoadData before = wvHasil.getLastLoadData();
        main.findViewById(R.id.btn_cari).performClick();
        // Up to 200 rounds of 50 ms, about ten seconds. Each idle runs the main-thread work that
        // delivers the answer.
        for (int i = 0; i < 200 && wvHasil.getLastLoadData() == before; i++) {
            Thread.sleep(50);
            AppHost.idle();
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.wv_hasil).getVisibility());
        return wvHasil.getLastLoadData().data;
    }

    @Test
    public void lookupShowsCleanedDefinitionsOrAMessage() throws Exception {
        String hasil = search("air");
        assertTrue(hasil, hasil.contains("<ol>") && hasil.contains("<li>")
                && hasil.contains("<b>air</b>") && hasil.contains("permukaan laut"));
        // The page is expected to keep the list markup but lose the API's div wrappers, class
        // attributes and h2 headings.
        assertFalse(hasil, hasil.contains("<div") || hasil.contains("class=") || hasil.contains("<h2>"));

        assertTrue(search("xyz").contains("Kata yang anda cari tidak ditemukan"));

        // Waiting for the process to exit makes sure the next lookup cannot connect, so the page
        // shows the connection error.
        api.destroy();
        api.waitFor();
        assertTrue(search("air").contains("Koneksi internet bermasalah!"));
    }

    @Test
    public void pasteOnlyFillsTheField() {
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "rumah"));

        main.findViewById(R.id.iv_paste).performClick();
        AppHost.idle();
        assertEquals("rumah", ((EditText) main.findViewById(R.id.edt_text)).getText().toString());
        // Paste only fills the field: the result area stays gone and the WebView never loads
        // anything.
        assertEquals(View.GONE, main.findViewById(R.id.ll_hasil).getVisibility());
        assertNull(shadowOf((WebView) main.findViewById(R.id.wv_hasil)).getLastLoadData());
    }
}
