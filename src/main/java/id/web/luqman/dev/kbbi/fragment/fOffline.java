/*
 * Searches the offline dictionary database as the user types and lists the matching keywords,
 * opening DetailActivity for a tapped word via the interstitial helper. onCreateView opens the
 * database through konekDatabase and fills the list with getKeywords(""). It then wires a
 * TextWatcher that runs a new query on every text change. The paste button writes clipboard text
 * into the field, which fires the same watcher, so pasting also searches. onDestroyView closes the
 * connection opened for that view.
 */
package id.web.luqman.dev.kbbi.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.ads.banner.Banner;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.activity.DetailActivity;
import id.web.luqman.dev.kbbi.helper.DatabaseHelper;
import id.web.luqman.dev.kbbi.model.mKeyword;
import id.web.luqman.dev.kbbi.utility.Utils;
import id.web.luqman.dev.kbbi.utility.admob.AdMobInterstitialHelper;
import id.web.luqman.dev.kbbi.utility.admob.AdMobUtility;

import java.io.IOException;
import java.util.List;

public class fOffline extends Fragment {

    DatabaseHelper myDbHelper;
    ArrayAdapter<mKeyword> dataAdapter = null;
    EditText edtText;
    ListView lvResult;
    View rootView;
    TextView lblStatus;
    /**
     * Result of the latest getKeywords call, replaced on each text change.
     */
    List<mKeyword> getAll;
    private InterstitialAd interstitialAd;
    /**
     * Shared by every tap on the paste button; it fades from full to 0.8 opacity.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    private AdMobInterstitialHelper adMobInterstitialHelper;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_offline, container, false);

        adMobInterstitialHelper = new AdMobInterstitialHelper(getContext());
        adMobInterstitialHelper.setupAd();

        TemplateView template = rootView.findViewById(R.id.adView_native);
        Banner startAppBanner = rootView.findViewById(R.id.startAppBanner);

        AdMobUtility.loadNativeAds(getContext(), template, startAppBanner);

        // Must run before getKeywords below, since it creates and opens myDbHelper.
        konekDatabase();

        edtText = rootView.findViewById(R.id.edt_text);
        lblStatus = rootView.findViewById(R.id.lblStatus);
        lvResult = rootView.findViewById(R.id.lvResult);
        ImageView ivPaste = rootView.findViewById(R.id.iv_paste);

        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionbar.setTitle(Html.fromHtml("<small><font color='#FFFFFF' >KBBI Offline</font></small>"));
        actionbar.setSubtitle(Html.fromHtml("<small><font color='#FFFFFF'>Kamus Besar Bahasa Indonesia</font></small>"));

        // The initial list is the result of the query for an empty string.
        getAll = myDbHelper.getKeywords("");
        // GONE here frees the label's space at start; later searches switch it between VISIBLE and
        // INVISIBLE.
        lblStatus.setVisibility(View.GONE);
        lvResult.setVisibility(View.VISIBLE);
        dataAdapter = new ArrayAdapter<mKeyword>(getContext(),
                R.layout.list_item_layout,
                getAll);
        lvResult.setAdapter(dataAdapter);

        // Closes the keyboard when Enter reaches the field. Returning false leaves the key for the
        // field itself to handle.
        edtText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    Utils.closeKeyboard(getActivity());
                }
                return false;
            }
        });

        edtText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any exception thrown by the query or the view updates is caught and dropped, so
                // the list keeps whatever state it had reached.
                try {
                    // apostrophes are stripped before the lookup
                    getAll = myDbHelper.getKeywords(s.toString().replaceAll("\'", ""));
                    if (getAll.size() == 0) {
                        lblStatus.setVisibility(View.VISIBLE);
                        // Quotes the text as typed, so typing "ma'af" queries "maaf" while the
                        // label still shows 'ma'af'.
                        lblStatus.setText("Pencarian kata '" + s.toString()
                                + "' tidak ditemukan!");
                        lvResult.setVisibility(View.INVISIBLE);
                    } else {
                        lvResult.setVisibility(View.VISIBLE);
                        lblStatus.setVisibility(View.INVISIBLE);
                        // A new adapter is built for each non-empty result; the old one is not
                        // updated.
                        dataAdapter = new ArrayAdapter<mKeyword>(getContext(),
                                R.layout.list_item_layout,
                                getAll);
                        lvResult.setAdapter(dataAdapter);
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lvResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The row is cast to TextView, so the word sent on is the text the adapter
                // rendered from the mKeyword.
                TextView textView = (TextView) view;
                String kata = textView.getText().toString();

                Intent intent = new Intent(getContext(), DetailActivity.class);
                intent.putExtra("value_kata", kata);
                adMobInterstitialHelper.checkAd(getActivity(), intent);

            }
        });

        // Fetched once here and captured by the paste listener.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                Utils.closeKeyboard(getActivity());

                try {
                    // setText triggers onTextChanged above, so a paste runs the search at once; a
                    // missing clip, item or text ends in the catch and leaves the field unchanged.
                    edtText.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                } catch (Exception e) {
                    // clipboard is empty or holds no text
                }
            }
        });

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onCreateView opens a new connection each time, so each view closes its own.
        myDbHelper.closeDataBase();
    }

    /**
     * Builds a new helper, runs createDatabase, closes the helper, then opens it again for the
     * queries this fragment makes. An IOException from createDatabase is only printed, and the
     * open still runs. An SQLException from openDatabase is rethrown to the caller, onCreateView.
     */
    public void konekDatabase() {
        myDbHelper = new DatabaseHelper(getContext());

        try {
            myDbHelper.createDatabase();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }

        myDbHelper.closeDataBase();

        try {

            myDbHelper.openDatabase();
        } catch (SQLException sqle) {

            throw sqle;

        }
    }
}
