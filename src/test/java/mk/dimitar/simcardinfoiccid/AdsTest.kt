/*
 * Checks the consent flow under Robolectric. Each test sets the consent library's status and EEA
 * flag, launches the main screen through Host, then checks the banner text, the consent form
 * dialog, the "consent" preference and the consent menu item. The preference holds 0 for
 * non-personalized, 1 for personalized and 2 for outside the EEA.
 */
package mk.dimitar.simcardinfoiccid

import android.view.View
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AdsTest {
    private val consent get() = ConsentInformation.d(Host.context)
    private val prefs get() = Host.context.getSharedPreferences("com.example", 0)

    @Before
    fun setUp() {
        Host.reset()
        Host.sims()
        Host.permissions(true)
    }

    @After
    fun tearDown() = Host.close()

    private fun launch() = Host.launch() as MainActivity
    /**
     * A dialog that has been dismissed counts as no form.
     */
    private fun form() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
    private fun MainActivity.consentItemVisible() = shadowOf(this).optionsMenu.findItem(R.id.gdprConsent).isVisible

    @Test
    fun storedNonPersonalizedConsentLoadsNpaBannersOnBothScreens() {
        // commit writes before it returns, so the stored answer is in place when the screen
        // starts.
        prefs.edit().putInt("consent", 0).commit()
        val main = launch()
        assertEquals("Ad (non-personalized)", main.adView.text)
        assertEquals(null, form())
        main.findViewById<View>(R.id.toBackup).performClick()
        // The click only records the intent; Host.start is what actually creates the saved-SIMs
        // screen.
        val backUp = Host.start(shadowOf(main).nextStartedActivity) as BackUpActivity
        assertEquals("Ad (non-personalized)", backUp.adView.text)
    }

    @Test
    fun unknownInTheEeaShowsTheFormAndStoresTheChoice() {
        val main = launch()
        assertEquals("Ad", main.adView.text)
        // button2 is the dialog's negative button, here the choice that stores 0; idle lets the
        // stored answer and the new banner request run.
        form()!!.findViewById<View>(android.R.id.button2).performClick()
        Host.idle()
        assertEquals(0, prefs.getInt("consent", -1))
        assertEquals("Ad (non-personalized)", main.adView.text)
        assertEquals(true, main.consentItemVisible())
    }

    @Test
    fun unknownOutsideTheEeaStoresTwoAndHidesTheMenuItem() {
        // Set before launch, so the app sees an unknown answer from outside the EEA.
        consent.g().inEeaOrUnknown = false
        val main = launch()
        assertEquals(2, prefs.getInt("consent", -1))
        assertEquals(null, form())
        assertEquals(false, main.consentItemVisible())
    }

    @Test
    fun answeredConsentIsStoredAndTheMenuItemAsksAgain() {
        consent.status = ConsentStatus.PERSONALIZED
        val main = launch()
        assertEquals(1, prefs.getInt("consent", -1))
        assertEquals(null, form())

        shadowOf(main).clickMenuItem(R.id.gdprConsent)
        Host.idle()
        form()!!.findViewById<View>(android.R.id.button2).performClick()
        Host.idle()
        assertEquals(0, prefs.getInt("consent", -1))
    }
}
