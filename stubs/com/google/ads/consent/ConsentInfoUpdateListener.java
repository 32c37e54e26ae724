package com.google.ads.consent;

/** Stand-in for the consent SDK (not served): told the answer of a consent information update. */
public interface ConsentInfoUpdateListener {
    void b(ConsentStatus consentStatus);

    /**
     * The update task in this stub never calls this, because it cannot fail.
     */
    void a(String errorDescription);
}
