/*
 * Loads the banner on the backup screen the first time a layout pass happens. It sizes the banner
 * from the container's width in density-independent pixels and reads the saved consent status from
 * shared preferences. It then passes an e_2, built from an a_2 with or without the
 * non-personalized extras, to the ad view's b method.
 */
package app.simcard.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import c.b.b.b.a.j;

import com.google.ads.mediation.admob.AdMobAdapter;

import kotlin.jvm.internal.Intrinsics;

import mk.dimitar.simcardinfoiccid.BackUpActivity;
import mk.dimitar.simcardinfoiccid.R;

public final class BackUpAdLoader implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BackUpActivity activity;

    public BackUpAdLoader(BackUpActivity backUpActivity) {
        this.activity = backUpActivity;
    }

    @Override
    public final void onGlobalLayout() {
        BackUpActivity backUpActivity = this.activity;
        Intrinsics.checkNotNullParameter(backUpActivity, "this$0");
        // onGlobalLayout fires on every layout pass; setting adLoadPending first makes the rest
        // run once, as long as nothing resets the flag.
        if (!backUpActivity.adLoadPending) {
            backUpActivity.adLoadPending = true;
            backUpActivity.getAdView().setAdUnitId("YOUR_AD_UNIT_ID");
            j adView = backUpActivity.getAdView();
            Display defaultDisplay = backUpActivity.getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            defaultDisplay.getMetrics(displayMetrics);
            float density = displayMetrics.density;
            float width = (float) ((FrameLayout) backUpActivity.findViewById(R.id.ad_view_container_backup)).getWidth();
            // A width of 0 means the container has not been measured yet, so the screen width is
            // used instead. Example: 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
            if (width == 0.0f) {
                width = (float) displayMetrics.widthPixels;
            }
            c.b.b.b.a.f_2 adSize = c.b.b.b.a.f_2.a(backUpActivity, (int) (width / density));
            Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)");
            adView.setAdSize(adSize);
            String key = backUpActivity.consentKey;
            SharedPreferences sharedPreferences = backUpActivity.getSharedPreferences("com.example", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "this.getSharedPreferences(\"com.example\", Context.MODE_PRIVATE)");
            // With no stored value the status is -1, which, like 1 and 2, leaves the bundle
            // unused.
            backUpActivity.consentStatus = sharedPreferences.getInt(key, -1);
            c.b.b.b.a.e_2.a_2 builder = new c.b.b.b.a.e_2.a_2();
            Bundle bundle = new Bundle();
            // A stored status of 0 requests non-personalized ads
            if (backUpActivity.consentStatus == 0) {
                bundle.putString("npa", "1");
                builder.a(AdMobAdapter.class, bundle);
            }
            backUpActivity.getAdView().b(new c.b.b.b.a.e_2(builder));
        }
    }
}
