package id.web.luqman.dev.kbbi.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import id.web.luqman.dev.kbbi.utility.admob.AdMobInterstitialHelper;

/**
 * Launcher. The interstitial helper opens MainActivity, after its ad when one is loaded, and
 * finishes this screen.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AdMobInterstitialHelper adMobInterstitialHelper = new AdMobInterstitialHelper(this);
        adMobInterstitialHelper.setupAd();
        adMobInterstitialHelper.checkAdSplash(this);
    }
}
