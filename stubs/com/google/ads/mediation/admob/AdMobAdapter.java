package com.google.ads.mediation.admob;

/** Stand-in for the ads SDK's mediation adapter: a request names it as the reader of its extras. */
public final class AdMobAdapter {
}
