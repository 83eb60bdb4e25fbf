/*
 * Looks a word up through a remote KBBI API and shows the returned description in a WebView. The
 * search button hides the WebView behind a centred progress bar and enqueues a Retrofit call with
 * the field's text. The callback restores the layout and loads either the cleaned description or a
 * fixed message. The paste button only fills the field from the clipboard, and the lookup waits
 * for the search button.
 */
package id.web.luqman.dev.kbbi.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.model.mData;
import id.web.luqman.dev.kbbi.model.mResponse;
import id.web.luqman.dev.kbbi.rest.ApiClient;
import id.web.luqman.dev.kbbi.rest.ApiInterface;
import id.web.luqman.dev.kbbi.utility.Utils;
import id.web.luqman.dev.kbbi.utility.admob.AdMobUtility;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class fOnline extends Fragment {

    View rootView;
    WebView wvHasil;
    EditText edtText;
    Button btnCari;
    LinearLayout llHasil;
    ProgressBar pbLoader;
    ImageView ivPaste;

    /**
     * Played on the paste button; it fades from full to 0.8 opacity.
     */
    private AlphaAnimation buttonClick = new AlphaAnimation(1F, 0.8F);

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_online, container, false);

        ActionBar actionbar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        actionbar.setTitle(Html.fromHtml("<small><font color='#FFFFFF' >KBBI Online</font></small>"));
        actionbar.setSubtitle(Html.fromHtml("<small><font color='#FFFFFF'>Kamus Besar Bahasa Indonesia</font></small>"));

        TemplateView template = rootView.findViewById(R.id.adView_native);
        Banner startAppBanner = rootView.findViewById(R.id.startAppBanner);

        AdMobUtility.loadNativeAds(getContext(), template, startAppBanner);

        edtText = rootView.findViewById(R.id.edt_text);
        btnCari = rootView.findViewById(R.id.btn_cari);
        wvHasil = rootView.findViewById(R.id.wv_hasil);
        llHasil = rootView.findViewById(R.id.ll_hasil);
        pbLoader = rootView.findViewById(R.id.pb_loader);
        ivPaste = rootView.findViewById(R.id.iv_paste);


        btnCari.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.closeKeyboard(getActivity());

                // Centre gravity keeps the spinner in the middle while loading; both callbacks set
                // NO_GRAVITY back before showing the WebView.
                llHasil.setGravity(Gravity.CENTER);
                pbLoader.setVisibility(View.VISIBLE);
                llHasil.setVisibility(View.VISIBLE);
                wvHasil.setVisibility(View.GONE);
                // A new client and service are built on each click.
                ApiInterface apiService =
                        new ApiClient().getClient().create(ApiInterface.class);

                // The field text is sent as typed, including an empty string.
                Call<mResponse> call = apiService.getKbbi(edtText.getText().toString());
                // enqueue runs the request off the main thread, and Retrofit on Android delivers
                // the callbacks on the main thread, so they can touch the views. Each click starts
                // a new call and none is cancelled, so when calls overlap the last one to finish
                // sets the page.
                call.enqueue(new Callback<mResponse>() {
                    @Override
                    public void onResponse(Call<mResponse> call, Response<mResponse> response) {
                        llHasil.setGravity(Gravity.NO_GRAVITY);
                        pbLoader.setVisibility(View.GONE);
                        wvHasil.setVisibility(View.VISIBLE);
                        mResponse mResponse = response.body();
                        // body is null on an unsuccessful HTTP response
                        mData mData = mResponse != null ? mResponse.getData() : null;
                        // A missing body, a missing data object and a missing description all lead
                        // to the not-found message.
                        if (mData == null || mData.getDeskripsi() == null) {
                            wvHasil.loadData("<center><b>Kata yang anda cari tidak ditemukan</b></center>", "text/html; charset=UTF-8", null);
                        } else {
                            String clean = Utils.clean(mData.getDeskripsi());
                            wvHasil.loadData(clean, "text/html; charset=UTF-8", null);
                        }
                    }

                    // Called when no HTTP response is obtained, such as a network error or a
                    // failure reading the body; the message shown always blames the connection.
                    @Override
                    public void onFailure(Call<mResponse> call, Throwable t) {
                        llHasil.setGravity(Gravity.NO_GRAVITY);
                        pbLoader.setVisibility(View.GONE);
                        wvHasil.setVisibility(View.VISIBLE);
                        wvHasil.loadData("<center><b>Koneksi internet bermasalah!</b></center>", "text/html; charset=UTF-8", null);
                    }
                });
            }
        });

        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ivPaste.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(buttonClick);
                Utils.closeKeyboard(getActivity());

                try {
                    // Unlike the offline screen, no watcher is attached to this field, so setting
                    // the text starts no lookup.
                    edtText.setText(clipboard.getPrimaryClip().getItemAt(0).getText().toString());
                } catch (Exception e) {
                    // clipboard is empty or holds no text
                }
            }
        });

        return rootView;
    }
}
