/*
 * Checks the main screen end to end under Robolectric. Each test sets the SIMs the phone reports
 * and the permissions through Host, launches the launcher activity, then reads its two SIM cards,
 * toasts, clipboard and started intents. Card one belongs to slot 0 and card two to slot 1,
 * however many SIMs there are.
 */
package mk.dimitar.simcardinfoiccid

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.sim.db.InsertSim
import app.sim.db.SavedSimNoId
import app.simcard.ui.DatabaseKt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Slot 0 and slot 1, in the slot,carrier,display name,ICCID form that Host.sims reads.
     */
    private val two = arrayOf("0,Vodafone,Work,8938910000000000001", "1,A1,Home,8938920000000000002")

    @Before
    fun setUp() = Host.reset()

    @After
    fun tearDown() = Host.close()

    /**
     * Permissions are granted before launch so no permission request interrupts the start.
     */
    private fun launch(vararg sims: String?): MainActivity {
        Host.sims(*sims)
        Host.permissions(true)
        return Host.launch() as MainActivity
    }

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun showsBothSims() {
        val activity = launch(*two)
        assertEquals(listOf("Vodafone", "Work", "8938910000000000001", "A1", "Home", "8938920000000000002"),
            listOf(R.id.txtCarrierName1, R.id.txtDisplayName1, R.id.txtSimSerialNumber1,
                R.id.txtCarrierName2, R.id.txtDisplayName2, R.id.txtSimSerialNumber2).map { activity.text(it) })
    }

    @Test
    fun oneSimInSlotTwoHidesCardOneAndFillsCardTwo() {
        // Only slot 1 is active, so card one is hidden and card two is filled, which shows that
        // cards follow slots rather than list position.
        val activity = launch("1,A1,Home,8938920000000000002")
        assertEquals(false, activity.shown(R.id.cardOne))
        assertEquals("8938920000000000002", activity.text(R.id.txtSimSerialNumber2))
    }

    @Test
    fun unknownOrEmptyIccidHidesShareAndCopy() {
        // An empty ICCID (from the trailing comma) and the text unknown both hide share and copy,
        // while the carrier still shows.
        val activity = launch("0,Vodafone,Work,", "1,A1,Home,unknown")
        assertEquals(listOf(false, false, false, false),
            listOf(R.id.shareSimOne, R.id.copySimOne, R.id.shareSimTwo, R.id.copySimTwo).map { activity.shown(it) })
        assertEquals("Vodafone", activity.text(R.id.txtCarrierName1))
    }

    @Test
    fun unreadableSimsToastAProblem() {
        // A single null makes Host set the subscription list to null, the unreadable case.
        launch(null)
        assertEquals(Host.context.getString(R.string.problem_with_reading_sim), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun asksForBothPermissionsAndLoadsOnceGranted() {
        // There is no permissions call, so both stay ungranted and the launch ends with a request
        // for both; the card stays empty meanwhile.
        Host.sims(*two)
        val activity = Host.launch() as MainActivity
        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_NETWORK_STATE), request.requestedPermissions)
        assertEquals("", activity.text(R.id.txtCarrierName1))

        Host.permissions(true)
        // 0 is PERMISSION_GRANTED for each entry; the grant is given to the shadow first so the
        // real permission state matches the answer.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, 0))
        // After the answer the card fills and the banner shows Ad, the text for an unanswered
        // consent in the EEA.
        assertEquals("Vodafone", activity.text(R.id.txtCarrierName1))
        assertEquals("Ad", activity.adView.text)
    }

    @Test
    fun deniedPermissionsToastAndHideBothCards() {
        Host.sims(*two)
        val activity = Host.launch() as MainActivity
        val request = shadowOf(activity).lastRequestedPermission
        // -1 is PERMISSION_DENIED; one denial out of two is enough to toast and hide both cards.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0, -1))
        assertEquals(Host.context.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(false, false), listOf(R.id.cardOne, R.id.cardTwo).map { activity.shown(it) })
    }

    @Test
    fun shareSimTwoOffersItsCarrierAndIccid() {
        val activity = launch(*two)
        activity.findViewById<View>(R.id.shareSimTwo).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The main screen's share text has no description and joins parts with a bare \n, unlike
        // the saved-SIMs screen.
        assertEquals("Carrier name:\nA1\n\nSIM serial number (ICCID):\n8938920000000000002",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun copySimOnePutsItOnTheClipboard() {
        val activity = launch(*two)
        activity.findViewById<View>(R.id.copySimOne).performClick()
        val clip = Host.context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("Carrier name:\nVodafone\n\nSIM serial number (ICCID):\n8938910000000000001", clip.getItemAt(0).text)
        assertEquals(Host.context.getString(R.string.sim_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveSimOneInsertsANewIccid() {
        val activity = launch(*two)
        // The table is empty after reset, so this save inserts one row and toasts sim_saved.
        activity.findViewById<View>(R.id.saveSimOne).performClick()
        assertEquals(Host.context.getString(R.string.sim_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Vodafone" to "8938910000000000001"), Host.savedSims().map { it.carrier to it.iccid })
    }

    @Test
    fun saveSimTwoAlreadySavedUpdatesTheCarrierOnly() {
        // A row with the same ICCID and an old carrier already exists; saving must update its
        // carrier in place, leaving one row, and toast iccid_already_saved.
        DatabaseKt.getDatabase(Host.context).execute(InsertSim(SavedSimNoId("Old", "8938920000000000002")))
        val activity = launch(*two)
        activity.findViewById<View>(R.id.saveSimTwo).performClick()
        assertEquals(Host.context.getString(R.string.iccid_already_saved), ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("A1" to "8938920000000000002"), Host.savedSims().map { it.carrier to it.iccid })
    }

    @Test
    fun savedSimsButtonOpensTheSavedSimsScreen() {
        val activity = launch(*two)
        activity.findViewById<View>(R.id.toBackup).performClick()
        // Only the started intent is checked; the screen itself isn't created here.
        assertEquals(BackUpActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
