/*
 * Builds ad requests and loads a native ad into a template view, with a StartApp banner as the
 * fallback. createAdRequest registers the test device globally when the debug_mode resource is
 * "true". loadNativeAds shows the native template when an ad loads, and shows the banner and
 * collapses the template when loading fails.
 */
package id.web.luqman.dev.kbbi.utility.admob;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.startapp.sdk.ads.banner.Banner;

import id.web.luqman.dev.kbbi.R;

import java.util.Arrays;
import java.util.List;

public class AdMobUtility {
    /**
     * The request itself carries nothing extra; in debug mode the side effect is a global
     * MobileAds configuration that marks the test device for every later request.
     */
    public static AdRequest createAdRequest(Context mContext){
        AdRequest.Builder adBuilder = new AdRequest.Builder();
        if (mContext.getString(R.string.debug_mode).equalsIgnoreCase("true")) {
            List<String> testDeviceIds = Arrays.asList(mContext.getString(R.string.ads_test_device_id));
            RequestConfiguration configuration =
                    new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
            MobileAds.setRequestConfiguration(configuration);
        }
        return adBuilder.build();
    }

    public static void loadNativeAds(Context mContext, TemplateView template, Banner startAppBanner){
        // Invisible rather than gone, so the template keeps its space while loading.
        template.setVisibility(View.INVISIBLE);
        AdLoader.Builder builder = new AdLoader.Builder(mContext, mContext.getString(R.string.ads_native_id));
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                ColorDrawable colorDrawable = new ColorDrawable(0xEEEEEE);
                NativeTemplateStyle styles = new
                        NativeTemplateStyle.Builder().withMainBackgroundColor(colorDrawable).build();

                template.setVisibility(View.VISIBLE);
                template.setStyles(styles);
                template.setNativeAd(unifiedNativeAd);

            }
        });
        AdLoader adLoader = builder.withAdListener(new AdListener(){
            @Override
            public void onAdLoaded() {
                // A loaded native ad replaces the banner, which is removed from the layout.
                startAppBanner.setVisibility(View.GONE);
                template.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // On failure the template is removed from the layout and the StartApp banner fills
                // the space.
                startAppBanner.setVisibility(View.VISIBLE);
                template.setVisibility(View.GONE);
                super.onAdFailedToLoad(adError);
            }
        }).build();
        adLoader.loadAd(AdMobUtility.createAdRequest(mContext));
    }
}
