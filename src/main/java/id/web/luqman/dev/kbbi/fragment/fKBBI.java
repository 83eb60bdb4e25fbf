/*
 * Shows the KBBI definitions of the word held in DetailActivity.data in a WebView and offers them
 * through a share chooser. onCreateView keeps only entries whose source matches "id_kbbi",
 * ignoring case. It turns each definition's HTML into plain text and joins the results, falling
 * back to a fixed message when nothing matches. The joined text kept in result is what the share
 * item sends.
 */
package id.web.luqman.dev.kbbi.fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.ads.nativetemplates.TemplateView;
import com.startapp.sdk.ads.banner.Banner;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.activity.DetailActivity;
import id.web.luqman.dev.kbbi.model.mDeskripsi;
import id.web.luqman.dev.kbbi.utility.admob.AdMobUtility;

import java.util.ArrayList;

public class fKBBI extends Fragment {

    /**
     * Static, so copyFunction can be called without an instance; it works only after onCreateView
     * has stored the clipboard service.
     */
    private static ClipData myClip;
    private static ClipboardManager myClipboard;
    WebView lblResultKBBI;
    View rootView;
    String result = "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.kbbi_layout, container, false);
        myClipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        setHasOptionsMenu(true);

        TemplateView template = rootView.findViewById(R.id.adView_native);
        Banner startAppBanner = rootView.findViewById(R.id.startAppBanner);

        AdMobUtility.loadNativeAds(getContext(), template, startAppBanner);

        lblResultKBBI = rootView.findViewById(R.id.lblResultKBBI);

        // Shared static list that must already be filled when this view is created.
        ArrayList<mDeskripsi> mDeskripsi = DetailActivity.data;
        // A view created again for the same fragment starts from an empty text.
        result = "";
        for (int i = 0; i < mDeskripsi.size(); i++) {
            if (mDeskripsi.get(i).getSumber().equalsIgnoreCase("id_kbbi")) {
                // Html.fromHtml(...).toString() drops the tags, so definitions "<b>a</b>" and
                // "<i>b</i>" give "ab", with no separator between entries.
                result += Html.fromHtml(mDeskripsi.get(i).getDefinisi()).toString();
            }
        }

        if (result.length() == 0) {
            result = "<center>Tesaurus tidak tersedia!</center";
        }

        // The joined plain text is still loaded with an HTML MIME type and UTF-8.
        lblResultKBBI.loadData(result, "text/html; charset=UTF-8", null);

        return rootView;
    }

    public static void copyFunction(String text) {
        myClip = ClipData.newPlainText("text", text);
        myClipboard.setPrimaryClip(myClip);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case (R.id.share): {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Passed through Html.fromHtml again so the shared text carries no tags, including
                // those of the fallback message.
                sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(result).toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
                return true;
            }
            default:
                break;
        }

        // Items other than share go to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
