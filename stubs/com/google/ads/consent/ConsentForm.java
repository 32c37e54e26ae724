package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;

import java.net.URL;

/**
 * Stand-in for the consent SDK's consent form, which no registry serves: a plain dialog whose
 * buttons answer the listener as the user chose.
 */
public final class ConsentForm {
    private final Builder builder;

    public ConsentForm(Builder builder, Object unused) {
        this.builder = builder;
    }

    /** Loads the form: there is nothing to fetch, so it is ready at once. */
    public void g() {
        // This answers at once on the calling thread, where the consent SDK loads the form in a
        // web view and reports when that finishes.
        builder.listener.c();
    }

    /** Shows the form. */
    public void h() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(builder.context)
                .setMessage("May the ads in this app be personalized?\nPrivacy policy: " + builder.privacyUrl)
                .setCancelable(false);
        if (builder.personalizedOption) {
            dialog.setPositiveButton("Personalized",
                    (d, which) -> builder.listener.a(ConsentStatus.PERSONALIZED, false));
        }
        if (builder.nonPersonalizedOption) {
            dialog.setNegativeButton("Non-personalized",
                    (d, which) -> builder.listener.a(ConsentStatus.NON_PERSONALIZED, false));
        }
        dialog.show();
        builder.listener.d();
    }

    public static final class Builder {
        private final Context context;
        private final URL privacyUrl;
        private ConsentFormListener listener;
        private boolean personalizedOption;
        private boolean nonPersonalizedOption;

        public Builder(Context context, URL privacyUrl) {
            this.context = context;
            this.privacyUrl = privacyUrl;
        }

        /** The listener told what the form does. */
        public Builder g(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /** Offers personalized ads. */
        public Builder i() {
            personalizedOption = true;
            return this;
        }

        /** Offers non-personalized ads. */
        public Builder h() {
            nonPersonalizedOption = true;
            return this;
        }
    }
}
