/*
 * Launch tests: each starts the app the way the launcher does, through the splash into
 * MainActivity. They then check the action bar title and the first screen's word list, switching
 * screens from the menu, the ad slot layout, and a second run of the consent flow. title reads the
 * support action bar, whose text changes with the screen on display.
 */
package id.web.luqman.dev.kbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import id.web.luqman.dev.kbbi.activity.MainActivity;
import id.web.luqman.dev.kbbi.utility.admob.AdMobGdprHelper;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static String title(MainActivity main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    /** Also the start command of the README: it prints what the first screen shows. */
    @Test
    public void start() {
        MainActivity main = AppHost.start();

        String rows = AppHost.rows(main.findViewById(R.id.lvResult));
        System.out.println("Judul: " + title(main));
        System.out.println("Daftar kata: " + rows);
        assertEquals("KBBI Offline", title(main));
        // With nothing typed, the list holds every word, in this order.
        assertEquals("air anak api bumi buku cinta indah jalan makan minum olah rumah sekolah", rows);
    }

    @Test
    public void menuSwitchesScreens() {
        MainActivity main = AppHost.start();

        AppHost.menu(main, R.id.mnOnline);
        assertEquals("KBBI Online", title(main));
        assertTrue(main.findViewById(R.id.btn_cari).isShown());
        AppHost.menu(main, R.id.mnBookmark);
        assertEquals("Bookmark", title(main));
        AppHost.menu(main, R.id.mnOffline);
        assertEquals("KBBI Offline", title(main));
        assertTrue(main.findViewById(R.id.lvResult).isShown());
    }

    @Test
    public void adSlotFallsBackToBanner() {
        MainActivity main = AppHost.start();

        // No native ad ever loads, so the native view stays gone and the StartApp banner shows in
        // its place.
        assertEquals(View.VISIBLE, main.findViewById(R.id.startAppBanner).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.adView_native).getVisibility());
    }

    @Test
    public void consentFormRunsThroughTheStandIn() {
        MainActivity main = AppHost.start();

        AdMobGdprHelper gdpr = new AdMobGdprHelper(main);
        // Consent is requested a second time and the form is asked for directly. The test passes
        // if neither call throws and the offline screen stays up.
        gdpr.requestConsent();
        gdpr.showConsentForm();
        assertEquals("KBBI Offline", title(main));
    }
}
