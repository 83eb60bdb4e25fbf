// Stand-in for the StartApp SDK, which no registry here serves: an empty view that layouts can
// name; no banner ad is fetched.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
