/*
 * Shows the saved bookmarks from DatabaseHelper in a list, or a status label when there are none,
 * and opens DetailActivity for a tapped word through the interstitial helper. onCreateView builds
 * the views, ads and database helper, then calls retrieveData. The clear menu item empties the
 * bookmarks and calls retrieveData again to redraw. retrieveData reads myDbHelper, lvResult and
 * lblStatus, so onCreateView must have run first.
 */
package id.web.luqman.dev.kbbi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.activity.DetailActivity;
import id.web.luqman.dev.kbbi.helper.DatabaseHelper;
import id.web.luqman.dev.kbbi.model.mBookmark;
import id.web.luqman.dev.kbbi.utility.admob.AdMobInterstitialHelper;
import id.web.luqman.dev.kbbi.utility.admob.AdMobUtility;

import java.util.ArrayList;

public class fBookmark extends Fragment {

    /**
     * Created in onCreateView; retrieveData and the clear menu item both use it.
     */
    DatabaseHelper myDbHelper;
    ArrayAdapter<mBookmark> dataAdapter = null;
    ListView lvResult;
    View rootView;
    /**
     * Holds the latest list returned by getBookmark and is replaced on every retrieveData call.
     */
    ArrayList<mBookmark> getAll;
    TextView lblStatus;

    private AdMobInterstitialHelper adMobInterstitialHelper;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_bookmark, container, false);

        // Set up before retrieveData so the click listener can pass each detail intent to checkAd.
        adMobInterstitialHelper = new AdMobInterstitialHelper(getContext());
        adMobInterstitialHelper.setupAd();

        lvResult = rootView.findViewById(R.id.lvResult);
        lblStatus = rootView.findViewById(R.id.lblStatus);
        myDbHelper = new DatabaseHelper(getContext());


        TemplateView template = rootView.findViewById(R.id.adView_native);
        Banner startAppBanner = rootView.findViewById(R.id.startAppBanner);

        AdMobUtility.loadNativeAds(getContext(), template, startAppBanner);

        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionbar != null) {
            actionbar.setTitle(Html.fromHtml("<small><font color='#FFFFFF' >Bookmark</font></small>"));
            actionbar.setSubtitle(Html.fromHtml("<small><font color='#FFFFFF'>Kamus Besar Bahasa Indonesia</font></small>"));
        }

        // Must follow the findViewById and DatabaseHelper lines, since retrieveData uses all
        // three.
        retrieveData();

        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        return rootView;
    }

    public void retrieveData() {
        getAll = myDbHelper.getBookmark();

        lvResult.setVisibility(View.INVISIBLE);
        // On an empty list only visibility changes, so any adapter set earlier stays on the hidden
        // list.
        if (getAll.size() == 0) {
            lblStatus.setVisibility(View.VISIBLE);
            lvResult.setVisibility(View.INVISIBLE);
        } else {
            lblStatus.setVisibility(View.INVISIBLE);
            lvResult.setVisibility(View.VISIBLE);
            dataAdapter = new ArrayAdapter<mBookmark>(getContext(),
                    R.layout.list_item_layout, getAll);
            lvResult.setAdapter(dataAdapter);
        }

        // Set on every call, replacing the listener from the previous call.
        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row view is cast to TextView, so the word sent on is the row's text as the
                // adapter rendered it from the mBookmark.
                TextView textView = (TextView) view;
                String kata = textView.getText().toString();

                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("value_kata", kata);
                // checkAd receives the intent; this fragment does not start the activity itself.
                adMobInterstitialHelper.checkAd(getActivity(), intent);

            }

        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bookmark, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.mnClear:
                myDbHelper.clearBookmark();
                Toast.makeText(getContext(), "Bookmark sudah dibersihkan!", Toast.LENGTH_SHORT).show();
                // Reloads so the empty-state label replaces the cleared list.
                retrieveData();
                break;
        }

        // Returns true for every item, including ids the switch does not match.
        return true;
    }

}
