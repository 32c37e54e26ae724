/*
 * Drives the saved-SIMs screen. setUp stores two SIMs, describes one, then opens the screen from
 * the main screen the way a user would, and each test reads or clicks the list's rows through
 * Host.views by id name. Rows come in carrier order, so row 0 is the second SIM inserted and row 1
 * is the described one.
 */
package mk.dimitar.simcardinfoiccid

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.sim.db.InsertSim
import app.sim.db.SavedSimNoId
import app.sim.db.UpdateSimDescription
import app.simcard.ui.DatabaseKt
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackUpActivityTest {
    private lateinit var activity: BackUpActivity

    /** Two saved SIMs, one described, and the saved SIMs screen opened from the main screen. */
    @Before
    fun setUp() {
        Host.reset()
        val database = DatabaseKt.getDatabase(Host.context)
        database.execute(InsertSim(SavedSimNoId("Vodafone", "8938910000000000001")))
        database.execute(InsertSim(SavedSimNoId("A1", "8938920000000000002")))
        database.execute(UpdateSimDescription("Work", "8938910000000000001"))
        // The SIMs and permissions are set so the main screen starts normally before its
        // saved-SIMs button is clicked.
        Host.sims()
        Host.permissions(true)
        val main = Host.launch()
        main.findViewById<View>(R.id.toBackup).performClick()
        activity = Host.start(shadowOf(main).nextStartedActivity) as BackUpActivity
    }

    @After
    fun tearDown() = Host.close()

    private fun texts(id: String) = Host.views(activity.window.decorView, id).map { (it as TextView).text.toString() }
    /**
     * Idles after the click so dialogs, toasts and database work posted to the main looper have
     * finished before the test checks them.
     */
    private fun click(id: String, item: Int) {
        Host.views(activity.window.decorView, id)[item].performClick()
        Host.idle()
    }

    @Test
    fun listsTheSavedSimsByCarrier() {
        assertEquals(listOf("A1", "Vodafone"), texts("txtCarrierName"))
        assertEquals(listOf("8938920000000000002", "8938910000000000001"), texts("txtSimSerialNumber"))
        // The undescribed SIM, whose description is null in the table, shows as an empty text.
        assertEquals(listOf("", "Work"), texts("txtDescription"))
    }

    @Test
    fun shareSendsTheDescriptionSavedInTheTable() {
        // The description changes after the list was loaded, so getting "Office" shows that
        // sharing reads the row from the table rather than using the text the list was loaded
        // with.
        DatabaseKt.getDatabase(Host.context).execute(UpdateSimDescription("Office", "8938910000000000001"))
        click("shareSim", 1)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The saved-SIMs text puts " \n " between parts and ends with the description, unlike the
        // main screen's share text.
        assertEquals("Carrier name: \n Vodafone \n \n SIM serial number (ICCID): \n 8938910000000000001 \n \n Description: \n Office",
            chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun copyPutsTheSimOnTheClipboard() {
        click("copySim", 1)
        val clip = Host.context.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("Carrier name: \n Vodafone \n \n SIM serial number (ICCID): \n 8938910000000000001 \n \n Description: \n Work",
            clip.getItemAt(0).text)
        assertEquals(Host.context.getString(R.string.sim_copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deleteAsksAndOnlyYesDeletes() {
        // Deletes row 0: button2 answers no and must leave both rows and close the dialog, while
        // button1 answers yes.
        click("deleteItem", 0)
        assertEquals(Host.context.getString(R.string.dialog_delete),
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick()
        Host.idle()
        assertEquals(2, Host.savedSims().size)
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)

        click("deleteItem", 0)
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        Host.idle()
        // Both the table and the shown list lose the row.
        assertEquals(listOf("Vodafone"), Host.savedSims().map { it.carrier })
        assertEquals(listOf("Vodafone"), texts("txtCarrierName"))
    }

    @Test
    fun savedDescriptionIsKeptAndStillShownAfterAnotherDelete() {
        // Typing alone stores nothing; the row's save button writes the text.
        Host.views(activity.window.decorView, "txtDescription")[0].let { (it as EditText).setText("Home") }
        click("saveDesc", 0)
        assertEquals(Host.context.getString(R.string.description_saved), ShadowToast.getTextOfLatestToast())
        assertEquals("Home", Host.savedSims().first { it.carrier == "A1" }.description)

        // After the other row is deleted, the remaining row must still show "Home", not the empty
        // text it was loaded with.
        click("deleteItem", 1)
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        Host.idle()
        assertEquals(listOf("Home"), texts("txtDescription"))
    }
}
