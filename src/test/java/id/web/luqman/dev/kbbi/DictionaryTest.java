/*
 * Robolectric tests of the offline flow: prefix search, opening a word's detail with its two
 * pages, sharing, bookmarking, the bookmark list, and a few static helpers. Each test starts from
 * a fresh launch through AppHost.start, so main is the MainActivity the splash opened, showing the
 * offline search. The private helpers chain: open types a word, taps the first row and builds the
 * DetailActivity that tap started, and page and share then read from that activity.
 */
package id.web.luqman.dev.kbbi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import id.web.luqman.dev.kbbi.activity.DetailActivity;
import id.web.luqman.dev.kbbi.activity.MainActivity;
import id.web.luqman.dev.kbbi.fragment.fKBBI;
import id.web.luqman.dev.kbbi.helper.DatabaseHelper;
import id.web.luqman.dev.kbbi.utility.Utils;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest {

    MainActivity main;
    ClipboardManager clipboard;

    @Before
    public void startApp() {
        main = AppHost.start();
        clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    private ListView list() {
        // Looked up on each call because switching screens replaces the fragment, and both the
        // offline and the bookmark screen bring their own list under this id.
        return main.findViewById(R.id.lvResult);
    }

    private String rows() {
        return AppHost.rows(list());
    }

    /** Types the word in the offline search and taps its row. */
    private DetailActivity open(String word) {
        EditText edtText = main.findViewById(R.id.edt_text);
        edtText.setText(word);
        // The whole word filters the list to rows that start with it, so row 0 is the word itself;
        // for example "air" leaves only air.
        AppHost.tapRow(list(), 0);
        return AppHost.follow(main, DetailActivity.class);
    }

    private static String page(DetailActivity detail, int id) {
        WebView webView = detail.findViewById(id);
        // The shadow records the data last handed to the WebView's load call, which is the page's
        // HTML.
        return shadowOf(webView).getLastLoadData().data;
    }

    private static String share(DetailActivity detail) {
        AppHost.menu(detail, R.id.share);
        // Share goes out as a chooser wrapping an ACTION_SEND intent, and the text sits in the
        // inner intent's EXTRA_TEXT.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void offlineSearchFiltersByPrefix() {
        EditText edtText = main.findViewById(R.id.edt_text);
        TextView lblStatus = main.findViewById(R.id.lblStatus);

        // "a" matches three words by prefix, and the apostrophe in o'lah is expected to be dropped
        // before matching, so it finds olah.
        edtText.setText("a");
        assertEquals("air anak api", rows());
        edtText.setText("o'lah");
        assertEquals("olah", rows());

        // Deleting a letter keeps the keyboard open; Enter closes it.
        InputMethodManager imm = (InputMethodManager) main.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is set and the keyboard shown first, so the two key events below start from an
        // open keyboard.
        shadowOf(main).setCurrentFocus(edtText);
        imm.showSoftInput(edtText, 0);
        edtText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(shadowOf(imm).isSoftInputVisible());
        edtText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertFalse(shadowOf(imm).isSoftInputVisible());

        edtText.setText("xyz");
        assertEquals(View.VISIBLE, lblStatus.getVisibility());
        assertEquals("Pencarian kata 'xyz' tidak ditemukan!", lblStatus.getText().toString());

        // With an empty clipboard the paste button leaves the field as it was; with text it
        // replaces the field, and the list filters on the new text.
        clipboard.clearPrimaryClip();
        main.findViewById(R.id.iv_paste).performClick();
        assertEquals("xyz", edtText.getText().toString());
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "bumi"));
        main.findViewById(R.id.iv_paste).performClick();
        assertEquals("bumi", edtText.getText().toString());
        assertEquals("bumi", rows());
    }

    @Test
    public void tappingARowOpensTheDetailOnEveryTurn() {
        // The interstitial helper takes its ad path on every third tap; the detail opens anyway.
        for (int tap = 0; tap < 3; tap++) {
            // Row 1 of the unfiltered list is anak.
            AppHost.tapRow(list(), 1);
            // getNextStartedActivity removes the intent it returns, so each turn checks the one
            // started by its own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(DetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("anak", next.getStringExtra("value_kata"));
        }
    }

    @Test
    public void detailShowsDictionaryAndThesaurusPages() {
        DetailActivity detail = open("air");
        assertEquals("air", detail.getTitle().toString());
        String kbbi = page(detail, R.id.lblResultKBBI);
        assertTrue(kbbi, kbbi.contains("cairan jernih") && kbbi.contains("permukaan laut"));
        assertFalse(kbbi, kbbi.contains("likuid"));
        // Thesaurus words stay off the dictionary page and show only on the second page.
        assertTrue(page(detail, R.id.lblResultTesaurus).contains("likuid"));

        // Pages whose views are created again show the same text, once.
        String tesaurus = page(detail, R.id.lblResultTesaurus);
        // Detaching and attaching each page recreates its views, which runs the page's setup again
        // from the same DetailActivity.data. Comparing with the first text catches a page that
        // appends to what it showed before.
        FragmentManager fm = detail.getSupportFragmentManager();
        for (Fragment f : fm.getFragments()) {
            fm.beginTransaction().detach(f).commitNow();
            fm.beginTransaction().attach(f).commitNow();
        }
        assertEquals(kbbi, page(detail, R.id.lblResultKBBI));
        assertEquals(tesaurus, page(detail, R.id.lblResultTesaurus));

        detail = open("olah");
        assertTrue(page(detail, R.id.lblResultKBBI).contains("cara mengerjakan sesuatu"));
        // olah has no thesaurus entry, so that page shows the fallback message.
        assertTrue(page(detail, R.id.lblResultTesaurus).contains("Tesaurus tidak tersedia!"));
    }

    @Test
    public void shareSendsTheVisiblePage() {
        DetailActivity detail = open("rumah");

        // Page 0 is on screen at first, so share sends the dictionary text, the headword before
        // its definition.
        assertEquals("rumah n bangunan untuk tempat tinggal", share(detail));
        ((ViewPager) detail.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Idling lets the page change settle, so the menu item that handles share is the thesaurus
        // page's.
        AppHost.idle();
        assertEquals("n hunian, kediaman, tempat tinggal, wisma", share(detail));
    }

    @Test
    public void bookmarkItemAddsThenRemovesTheWord() {
        DetailActivity detail = open("buku");
        // A second helper reads the same database, which shows that the bookmark was stored, not
        // only announced in the toast.
        DatabaseHelper db = new DatabaseHelper(main);

        AppHost.menu(detail, R.id.bookmark);
        assertTrue(db.checkBookmark("buku"));
        assertEquals("Kata 'buku' ditambahkan ke bookmark!", ShadowToast.getTextOfLatestToast());
        AppHost.menu(detail, R.id.bookmark);
        assertFalse(db.checkBookmark("buku"));
        assertEquals("Kata 'buku' dihapus dari bookmark!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarkListOpensAndClears() {
        // With no bookmarks yet, the bookmark screen shows its status label in place of a list.
        AppHost.menu(main, R.id.mnBookmark);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lblStatus).getVisibility());

        // The offline screen comes back first because open types into its search field.
        AppHost.menu(main, R.id.mnOffline);
        AppHost.menu(open("jalan"), R.id.bookmark);
        AppHost.menu(open("api"), R.id.bookmark);
        AppHost.menu(main, R.id.mnBookmark);
        // Bookmarks are expected in the order they were added.
        assertEquals("jalan api", rows());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.lblStatus).getVisibility());

        // Row 1 is api, the second bookmark.
        AppHost.tapRow(list(), 1);
        assertEquals("api", AppHost.follow(main, DetailActivity.class).getTitle().toString());

        // mnClear matches none of MainActivity's cases, so the click reaches the bookmark
        // fragment.
        AppHost.menu(main, R.id.mnClear);
        assertEquals("Bookmark sudah dibersihkan!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lblStatus).getVisibility());
        assertEquals(View.INVISIBLE, list().getVisibility());
    }

    @Test
    public void helpersForCallers() {
        open("air");
        // copyFunction is static and puts its text on the clipboard as the primary clip.
        fKBBI.copyFunction("air: cairan jernih");
        assertEquals("air: cairan jernih", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        Utils.goToUrl(main, "https://kbbi.example/air");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://kbbi.example/air", view.getDataString());

        DatabaseHelper db = new DatabaseHelper(main);
        // onUpgrade deletes the database file only when the versions differ: 1 to 1 keeps it, 1 to
        // 2 removes it.
        db.onUpgrade(null, 1, 1);
        assertTrue(main.getDatabasePath("kbbioffline.sqlite").exists());
        db.onUpgrade(null, 1, 2);
        assertFalse(main.getDatabasePath("kbbioffline.sqlite").exists());
    }
}
