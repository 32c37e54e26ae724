/*
 * Builds the saved-SIMs screen. onCreate sets the layout, adds a banner view to its container with
 * a BackUpAdLoader listening for layout, then reads every saved SIM through the database helper
 * and hands the list to a SimAdapter. The banner view's d, c and a calls follow onResume, onPause
 * and onDestroy; in pause and destroy the call comes before super.
 */
package mk.dimitar.simcardinfoiccid

import android.os.Bundle
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.sim.db.SavedSim
import app.sim.db.SelectAllSims
import app.sim.list.SimAdapter
import app.simcard.ui.BackUpAdLoader
import app.simcard.ui.BackUpCallback
import app.simcard.ui.DatabaseKt

/**
 * Lists the saved SIMs, sorted by carrier, with a banner ad below them.
 */
class BackUpActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate, so it may only be used once onCreate has run.
     */
    lateinit var adView: c.b.b.b.a.h
    /**
     * Set once the banner is requested, so later layout passes don't load it again.
     */
    @JvmField var adLoadPending: Boolean = false
    /**
     * The stored consent that BackUpAdLoader reads: -1 until it has read it.
     */
    @JvmField var consentStatus: Int = -1
    /**
     * The shared-preferences key the consent answer is stored under; AdsTest reads the same key.
     */
    @JvmField val consentKey = "consent"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set view
        setContentView(R.layout.activity_back_up)

        // Library setup with this screen's callback
        b.u.a_2.B(this, BackUpCallback.instance)

        // Create the AdView; BackUpAdLoader sizes and loads it on the first layout
        adView = c.b.b.b.a.h(this)
        val adContainer = findViewById<FrameLayout>(R.id.ad_view_container_backup)
        adContainer.addView(adView)
        adContainer.viewTreeObserver.addOnGlobalLayoutListener(BackUpAdLoader(this))

        // The saved SIMs, sorted by carrier
        val simList = DatabaseKt.getDatabase(this).execute(SelectAllSims.INSTANCE) as ArrayList<SavedSim>
        val recyclerView = findViewById<RecyclerView>(R.id.savedSims)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = SimAdapter(this, simList)
    }

    override fun onResume() {
        super.onResume()

        // Resume the banner ad
        adView.d()
    }

    override fun onPause() {
        adView.c()
        super.onPause()
    }

    override fun onDestroy() {
        adView.a()
        super.onDestroy()
    }
}
