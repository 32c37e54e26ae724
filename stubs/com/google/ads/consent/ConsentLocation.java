package com.google.ads.consent;

/** Stand-in for the consent SDK (not served): where the consent request comes from. */
public final class ConsentLocation {
    /** Whether the user is in the EEA, or where is not known: true until set. */
    public boolean inEeaOrUnknown = true;

    public boolean g() {
        return inEeaOrUnknown;
    }
}
