package id.web.luqman.dev.kbbi.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.fragment.fKBBI;
import id.web.luqman.dev.kbbi.fragment.fTesaurus;
import id.web.luqman.dev.kbbi.helper.DatabaseHelper;
import id.web.luqman.dev.kbbi.model.mDeskripsi;

import java.util.ArrayList;

/**
 * Shows one word on two pages, its dictionary definitions and its thesaurus entries, and lets the
 * user bookmark it.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * Read by fKBBI and fTesaurus, so it is filled before their pages are created.
     */
    public static ArrayList<mDeskripsi> data = new ArrayList<>();

    DatabaseHelper myDbHelper;
    String kata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        kata = getIntent().getStringExtra("value_kata");
        setTitle(kata);

        myDbHelper = new DatabaseHelper(this);
        data = myDbHelper.getDetail(kata);

        // FragmentPagerAdapter hides the menu of every page but the visible one, so share acts on
        // the page on screen.
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new fKBBI() : new fTesaurus();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "KBBI" : "Tesaurus";
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.bookmark) {
            if (myDbHelper.checkBookmark(kata)) {
                myDbHelper.removeBookmark(kata);
                Toast.makeText(this, "Kata '" + kata + "' dihapus dari bookmark!", Toast.LENGTH_SHORT).show();
            } else {
                myDbHelper.insertBookmark(kata);
                Toast.makeText(this, "Kata '" + kata + "' ditambahkan ke bookmark!", Toast.LENGTH_SHORT).show();
            }
            return true;
        }

        // share is handled by the visible page.
        return super.onOptionsItemSelected(item);
    }
}
