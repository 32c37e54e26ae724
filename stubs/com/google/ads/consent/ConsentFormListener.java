package com.google.ads.consent;

/** Stand-in for the consent SDK (not served): told what the consent form does. */
public abstract class ConsentFormListener {
    /** The form was closed with the user's choice. */
    public void a(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    /** The form failed. */
    public void b(String reason) {
    }

    /** The form is loaded and can be shown. */
    public void c() {
    }

    /** The form is showing. */
    public void d() {
    }
}
