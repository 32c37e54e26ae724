/*
 * Starts the main screen's banner load on the first global layout pass.
 */
package app.simcard.ui;

import android.view.ViewTreeObserver;

import kotlin.jvm.internal.Intrinsics;

import mk.dimitar.simcardinfoiccid.MainActivity;

public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;

    public MainLayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // The flag is set before loadBannerAd is called, so repeated layout passes do not start
        // the load again.
        if (!mainActivity.adLoadPending) {
            mainActivity.adLoadPending = true;
            mainActivity.loadBannerAd();
        }
    }
}
