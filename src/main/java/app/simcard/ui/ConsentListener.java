/*
 * Reacts to the consent form's callbacks for the main screen. a maps the chosen consent status to
 * a stored integer under the activity's consent key, and reloads the banner when the stored value
 * differs from the activity's consentStatus. c calls h on the activity's consent form only while
 * the app is in the foreground, and b and d do nothing.
 */
package app.simcard.ui;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;

import kotlin.jvm.internal.Intrinsics;

import mk.dimitar.simcardinfoiccid.MainActivity;

public final class ConsentListener extends ConsentFormListener {
    public final MainActivity activity;

    public ConsentListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.ads.consent.ConsentFormListener
    public void a(ConsentStatus consentStatus, Boolean bool) {
        // Stored values: 1 personalized, 0 non-personalized, 2 unknown
        if (consentStatus != null) {
            switch (consentStatus) {
                case PERSONALIZED:
                    this.activity.saveConsentPref(1, this.activity.consentKey);
                    break;
                case NON_PERSONALIZED:
                    this.activity.saveConsentPref(0, this.activity.consentKey);
                    break;
                case UNKNOWN:
                    this.activity.saveConsentPref(2, this.activity.consentKey);
                    break;
            }
        }
        MainActivity mainActivity = this.activity;
        // Example: a consentStatus of 1 with a stored 0 reloads the banner, while equal values
        // skip the reload.
        if (mainActivity.consentStatus != mainActivity.readConsentPref(mainActivity.consentKey)) {
            this.activity.loadBannerAd();
        }
    }

    @Override // com.google.ads.consent.ConsentFormListener
    public void c() {
        MainActivity mainActivity = this.activity;
        if (mainActivity.appInForeground) {
            ConsentForm consentForm = mainActivity.consentForm;
            if (consentForm != null) {
                consentForm.h();
            } else {
                // A consentForm that was never set throws UninitializedPropertyAccessException
                // here.
                Intrinsics.throwUninitializedPropertyAccessException("consentForm");
                throw null;
            }
        }
    }

    @Override // com.google.ads.consent.ConsentFormListener
    public void b(String str) {
    }

    @Override // com.google.ads.consent.ConsentFormListener
    public void d() {
    }
}
