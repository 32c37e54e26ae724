package com.google.ads.consent;

import android.content.Context;
import android.provider.Settings;

import java.util.List;

/**
 * Stand-in for the consent SDK's consent information, which no registry serves; it asks no
 * server. An update answers with the status and the location that it holds: UNKNOWN and in the
 * EEA until set.
 */
public final class ConsentInformation {
    private static ConsentInformation instance;

    private final Context context;
    private final ConsentLocation location = new ConsentLocation();
    /**
     * The status is held only in memory, so each new process starts at UNKNOWN, where the consent
     * SDK keeps it in shared preferences.
     */
    public ConsentStatus status = ConsentStatus.UNKNOWN;

    private ConsentInformation(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized ConsentInformation d(Context context) {
        if (instance == null) {
            instance = new ConsentInformation(context);
        }
        return instance;
    }

    public ConsentLocation g() {
        return location;
    }

    /** Whether this device gets test answers: no device is registered for them here. */
    public boolean f() {
        return false;
    }

    /** The id by which this device would be registered for test answers. */
    public String c() {
        // This gives the raw ANDROID_ID, where the consent SDK gives a hash of it.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /** Forgets the user's answer, so that the next update asks again. */
    public void h() {
        status = ConsentStatus.UNKNOWN;
    }

    /** An update of the consent information for the given publishers. */
    public static final class ConsentInfoUpdateTask {
        private final ConsentInformation information;
        private final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds,
                ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        public void execute() {
            // The URL and publisher ids are ignored and the listener is answered synchronously,
            // where the consent SDK fetches the status from its server.
            listener.b(information.status);
        }
    }
}
