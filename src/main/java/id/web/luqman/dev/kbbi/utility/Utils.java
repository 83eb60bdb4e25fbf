/*
 * Static UI helpers for hiding the soft keyboard, opening a URL in another app, and reducing HTML
 * to a few formatting tags.
 */
package id.web.luqman.dev.kbbi.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class Utils {
    public static void closeKeyboard(Activity mActivity) {
        try {
            //hide keyboard
            InputMethodManager mgr = (InputMethodManager) mActivity.getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // When no view has focus, getCurrentFocus returns null, and the exception that follows
            // is caught, so the call then has no effect.
            mgr.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(), 0);
        }catch (Exception e){
            //do nothing
        }
    }

    public static void goToUrl (Activity mActivity,String url) {
        try {
            Uri uriUrl = Uri.parse(url);
            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
            // When no app can handle the URI, the exception from startActivity is caught and
            // nothing opens.
            mActivity.startActivity(launchBrowser);
        }catch (Exception e){
            //do nothing
        }
    }

    public static String clean(String data){
        Whitelist whitelist = Whitelist.none();
        // No attributes are allowed, so kept tags lose theirs as well. "<a href='x'>kata</a><span
        // class='k'>x</span>" becomes "kata<span>x</span>".
        whitelist.addTags("b","br","i","span","ol","li");
        return Jsoup.clean(data,whitelist);
    }
}
