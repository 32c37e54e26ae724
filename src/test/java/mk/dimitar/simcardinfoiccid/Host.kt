/*
 * Fixture object shared by every test. sims and permissions shape what the phone reports through
 * Robolectric's shadows, reset clears the database helper singleton and the consent answers,
 * launch and start create activities and record their controllers, and close tears those down
 * after each test. Tests call reset first, then sims and permissions, then launch.
 */
package mk.dimitar.simcardinfoiccid

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.telephony.SubscriptionManager
import android.view.View
import android.view.ViewGroup
import java.time.Duration
import androidx.lifecycle.ProcessLifecycleOwnerInitializer
import app.sim.db.SavedSim
import app.sim.db.SelectAllSims
import app.simcard.db.SimDatabaseHelper
import app.simcard.ui.DatabaseKt
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/**
 * What the phone and the system give the app under Robolectric, its host here: the SIMs, the
 * permissions, the start of ProcessLifecycleOwner and the launcher activity.
 */
object Host {
    val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Controllers of every activity started since the last close, in start order.
     */
    private val started = ArrayList<ActivityController<Activity>>()

    /** Each SIM as "slot,carrier,display name,ICCID"; null: the SIMs can't be read. */
    fun sims(vararg sims: String?) {
        val manager = shadowOf(context.getSystemService(SubscriptionManager::class.java))
        // Any null stands for the whole list: the shadow's list is set to null and the other
        // strings are ignored; no arguments at all gives an empty list.
        if (sims.contains(null)) {
            manager.setActiveSubscriptionInfoList(null)
            return
        }
        manager.setActiveSubscriptionInfos(*sims.map {
            // Needs at least four comma-separated parts; a trailing comma keeps an empty fourth
            // part, so "0,x,y," gives an empty ICCID.
            val (slot, carrier, display, iccid) = it!!.split(",")
            // The subscription id is the slot plus one, so slot 0 has id 1.
            SubscriptionInfoBuilder.newBuilder().setId(slot.toInt() + 1).setSimSlotIndex(slot.toInt())
                .setCarrierName(carrier).setDisplayName(display).setIccId(iccid).buildSubscriptionInfo()
        }.toTypedArray())
    }

    fun permissions(granted: Boolean) {
        val permissions = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE)
        val application = shadowOf(RuntimeEnvironment.getApplication())
        // Both permissions are always granted or denied together.
        if (granted) application.grantPermissions(*permissions) else application.denyPermissions(*permissions)
    }

    /** A fresh database and consent answers (UNKNOWN, in the EEA), as on a new install. */
    fun reset() {
        // Closing and nulling the singleton makes the next getDatabase build a new helper that
        // opens the database again.
        SimDatabaseHelper.instance?.close()
        SimDatabaseHelper.instance = null
        ConsentInformation.d(context).status = ConsentStatus.UNKNOWN
        ConsentInformation.d(context).g().inEeaOrUnknown = true
    }

    /** Starts the launcher activity as the system does, with the manifest's provider first. */
    fun launch(): Activity {
        // Registers the lifecycle initializer under the authority the manifest gives it, so
        // ProcessLifecycleOwner is set up before the activity starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer::class.java, context.packageName + ".lifecycle-process")
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // Throws if the package has no launcher activity.
        return start(intent)!!
    }

    /** Starts the activity of the intent, as the system does, when it is one of the app's own. */
    fun start(intent: Intent): Activity? {
        // A chooser or any other intent without an explicit component, or one aimed at another
        // package, starts nothing and returns null.
        val component = intent.component ?: return null
        if (component.packageName != context.packageName) return null
        // setup takes the activity through create, start, resume and visible; idle then runs what
        // those steps posted.
        val controller = Robolectric.buildActivity(Class.forName(component.className) as Class<Activity>, intent).setup()
        started.add(controller)
        idle()
        return controller.get()
    }

    /**
     * Closes the activities that the test started, as leaving the app does, so that the process's
     * lifecycle (ProcessLifecycleOwner, which outlives a test) is stopped when the next test starts.
     */
    fun close() {
        // Reversed so the most recently started activity is torn down first, as when leaving the
        // app.
        started.reversed().forEach { it.pause().stop().destroy() }
        started.clear()
        // Advances the main looper's clock by one second, so delayed callbacks posted during stop
        // run before the next test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /** The saved SIMs, as the app reads them. */
    fun savedSims() = DatabaseKt.getDatabase(context).execute(SelectAllSims.INSTANCE) as List<SavedSim>

    /**
     * Runs only the tasks already due on the main looper, without moving its clock.
     */
    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Every view under [root] with the id of [name], in layout order. */
    fun views(root: View, name: String): List<View> {
        val id = context.resources.getIdentifier(name, "id", context.packageName)
        val found = ArrayList<View>()
        fun walk(view: View) {
            if (view.id == id) found.add(view)
            // Depth-first, parent before children, which gives layout order.
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }
}
