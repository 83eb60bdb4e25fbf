/*
 * Runs the User Messaging Platform consent flow. requestConsent builds request parameters, asks
 * the SDK to refresh consent information, and on success loads the consent form. The form is shown
 * only while the consent status is REQUIRED, and every dismissal loads it again, so it keeps
 * returning until the status changes. The constructor's context is cast to Activity for the update
 * and for showing the form, so it must be an Activity.
 */
package id.web.luqman.dev.kbbi.utility.admob;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import id.web.luqman.dev.kbbi.R;

public class AdMobGdprHelper {
    ConsentForm form;
    ConsentInformation mConsentInformation;
    /**
     * Rebuilt on every requestConsent call and passed to the consent information update.
     */
    ConsentRequestParameters params;

    Context mContext;

    public AdMobGdprHelper(Context context) {
        mContext = context;
        mConsentInformation = UserMessagingPlatform.getConsentInformation(mContext);
    }

    private void testMode(){
        // Forces the EEA geography for the device whose hashed id is in the ads_test_device_id
        // resource, so the form appears when testing outside that region.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(mContext)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId(mContext.getString(R.string.ads_test_device_id))
                .build();
        params = new ConsentRequestParameters
                .Builder()
                .setConsentDebugSettings(debugSettings)
                .build();
    }

    public void requestConsent() {
        // Debug mode is on only when the debug_mode string resource reads "true" in any letter
        // case.
        if (mContext.getString(R.string.debug_mode).equalsIgnoreCase("true")){
            testMode();
        }else{
            params = new ConsentRequestParameters
                    .Builder()
                    .build();
        }

        mConsentInformation.requestConsentInfoUpdate(
                (Activity) mContext,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The form is loaded only when the SDK reports one for this user; a failed
                        // update runs the empty failure listener and shows nothing.
                        if (mConsentInformation.isConsentFormAvailable()) {
                            showConsentForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {

                    }
                });
    }

    private void resetConsent() {
        mConsentInformation.reset();
    }

    public void showConsentForm(){
        UserMessagingPlatform.loadConsentForm(
                mContext,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        // Keeps the last loaded form in the field.
                        form = consentForm;
                        // With any other status the form is loaded but not shown.
                        if(mConsentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED){
                            consentForm.show(
                                    (Activity) mContext,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            // Loads the form again after dismissal. The status
                                            // check above decides whether it appears again, which
                                            // stops the repetition once consent is no longer
                                            // required.
                                            showConsentForm();
                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {

                    }
                }
        );
    }
}
