// Stand-in for the User Messaging Platform SDK, which no registry here serves: no consent
// service is reached, so an update succeeds with no form available.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
