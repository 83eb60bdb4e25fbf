// Stand-in for the StartApp SDK, which no registry here serves: no ad service is reached, so no
// ad is ever shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public boolean showAd() {
        return false;
    }
}
