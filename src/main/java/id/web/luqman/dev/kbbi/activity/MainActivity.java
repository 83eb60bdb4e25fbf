/*
 * Hosts the app's three screens, the offline search, the online lookup and the bookmarks, one at a
 * time in R.id.container. onCreate asks for ad consent and then shows the offline search on a
 * fresh start. Each of the three menu choices replaces whatever fragment is there. Items that
 * match none of the cases go to the superclass, so a fragment's own menu items still reach it.
 */
package id.web.luqman.dev.kbbi.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.fragment.fBookmark;
import id.web.luqman.dev.kbbi.fragment.fOffline;
import id.web.luqman.dev.kbbi.fragment.fOnline;
import id.web.luqman.dev.kbbi.utility.admob.AdMobGdprHelper;

/**
 * Holds one screen at a time in its container, the offline search first, and switches screens
 * from the options menu.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        new AdMobGdprHelper(this).requestConsent();

        // A restored activity gets its fragment back from the fragment manager, so adding one here
        // would swap the restored screen for a fresh offline one.
        if (savedInstanceState == null) {
            showFragment(new fOffline());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace keeps a single fragment in the container, and with no back stack entry Back
        // leaves the activity instead of returning to the previous screen.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnOffline:
                showFragment(new fOffline());
                return true;
            case R.id.mnOnline:
                showFragment(new fOnline());
                return true;
            case R.id.mnBookmark:
                showFragment(new fBookmark());
                return true;
        }

        // Other items, such as fBookmark's mnClear, are left to the fragment on screen.
        return super.onOptionsItemSelected(item);
    }
}
