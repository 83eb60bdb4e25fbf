/*
 * Shows interstitial ads between screen changes and then carries out the navigation. setupAd must
 * run first, because it creates the ad object that every other method uses. checkAd shows an ad on
 * every third call and otherwise starts the given intent at once. When an ad is shown, navigation
 * waits until it is closed, and each close or miss starts loading the next ad. checkAdSplash
 * always tries an ad and then moves from the splash screen to MainActivity.
 */
package id.web.luqman.dev.kbbi.utility.admob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;

import id.web.luqman.dev.kbbi.R;
import id.web.luqman.dev.kbbi.activity.MainActivity;

public class AdMobInterstitialHelper {
    /**
     * Static, so the count is shared by every helper instance. Starting at 2, the first checkAd
     * call navigates directly (2 % 3 != 0), the second shows an ad (3 % 3 == 0), and after that
     * every third call does.
     */
    static Integer sInterstitialCounter = 2;
    InterstitialAd mInterstitialAd;
    Context mContext;

    public AdMobInterstitialHelper(Context mContext) {
        this.mContext = mContext;
    }

    public void setupAd(){
        mInterstitialAd = new InterstitialAd(mContext);
        mInterstitialAd.setAdUnitId(mContext.getString(R.string.ads_interstitial_id));
        loadAd();
    }

    private void loadAd() {
        mInterstitialAd.loadAd(AdMobUtility.createAdRequest(mContext));
    }

    /**
     * The counter is increased after the choice, whichever branch ran.
     */
    public void checkAd(Activity activity, Intent intent) {
        if(sInterstitialCounter % 3 == 0){
            showAd(activity, intent);
        }else{
            action(activity, intent);
        }
        sInterstitialCounter++;
    }

    public void checkAdSplash(Activity activity) {
        showAdSplash(activity);
    }

    private void showAd(Activity activity, Intent intent) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            // Navigation runs only from onAdClosed, so the user stays on the current screen until
            // the ad is dismissed.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAd();
                    action(activity, intent);
                }
            });
        } else {
            // With no loaded interstitial, a StartApp ad is shown instead, a new load starts for
            // next time, and navigation goes ahead at once without waiting for it.
            loadAd();
            StartAppAd startAppAd = new StartAppAd(mContext);
            startAppAd.showAd();
            action(activity, intent);
        }
    }

    private void showAdSplash(Activity activity) {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    loadAd();
                    actionSplash(activity);
                }
            });
        } else {
            // When no ad is ready, the splash screen goes straight on instead of waiting for a
            // load.
            loadAd();
            actionSplash(activity);
        }
    }

    private void action(Activity activity, Intent intent){
        activity.startActivity(intent);
    }

    private void actionSplash(Activity activity){
        activity.startActivity(new Intent(activity.getApplicationContext(), MainActivity.class));
        // Finishing the splash activity removes it from the back stack, so Back from MainActivity
        // does not return to it.
        activity.finish();
    }
}
