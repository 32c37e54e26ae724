/*
 * Shows the phone's SIM details next to a banner ad, and stores an ad-consent answer as an integer
 * in shared preferences. onCreate sets the layout, registers this activity as a process lifecycle
 * observer, sizes the ad view from its container width in density-independent units, and then
 * either loads SIM info right away or requests READ_PHONE_STATE and ACCESS_NETWORK_STATE,
 * continuing in onRequestPermissionsResult. loadSimInfo fills the two SIM cards and stores each
 * slot's carrier and ICCID in fields that the share, copy and save handlers read later.
 * loadBannerAd reads the stored consent to choose ad extras and consent-menu visibility, and calls
 * updateConsentInfo when no answer is stored.
 */
package mk.dimitar.simcardinfoiccid

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SubscriptionInfo
import android.telephony.SubscriptionManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import c.b.b.b.a.f_2

import com.google.ads.consent.ConsentForm
import com.google.ads.consent.ConsentInfoUpdateListener
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.mediation.admob.AdMobAdapter

import app.simcard.ui.ConsentListener
import app.simcard.ui.MainCallback
import app.simcard.ui.MainLayoutListener
import app.sim.db.InsertSim
import app.sim.db.SavedSim
import app.sim.db.SavedSimNoId
import app.sim.db.SelectAllSims
import app.sim.db.UpdateSimCarrier

import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays

/**
 * Registered in onCreate with ProcessLifecycleOwner, so its ON_START and ON_STOP handlers follow
 * the whole app process rather than this activity alone.
 */
class MainActivity : AppCompatActivity(),LifecycleObserver {
    lateinit var adView: c.b.b.b.a.h
    var clipboardManager: ClipboardManager? = null
    var clipData: ClipData? = null
    val publisherId: String = "pub-0000000000000000"
    val privacyUrl: String = "https://app-policy.example/privacy.html"
    /**
     * Holds the value loadBannerAd last read from preferences; -1 is also the default
     * readConsentPref returns when the key has never been written.
     */
    @JvmField var consentStatus: Int = -1
    @JvmField var appInForeground: Boolean = false
    @JvmField var adLoadPending: Boolean = false
    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult; below API 23 the
     * synthesized result is posted with the same code, so both paths end in the same handler.
     */
    val permissionRequestCode: Int = 200
    /**
     * These four stay empty unless loadSimInfo finds a usable ICCID for the slot, so share, copy
     * and save before that work with empty strings.
     */
    var sim1Iccid: String = ""
    var sim2Iccid: String = ""
    var sim1CarrierName: String = ""
    var sim2CarrierName: String = ""
    /**
     * Cleared only when updateConsentInfo throws inside loadBannerAd, after which later
     * loadBannerAd calls skip the server request.
     */
    var consentCheckNeeded: Boolean = true
    /**
     * onCreateOptionsMenu hides the consent item only for HIDE_MENU, so this starting value keeps
     * it hidden until loadBannerAd stores another value.
     */
    var menuVisibility: String = "HIDE_MENU"
    /**
     * Key for the consent integer that readConsentPref and saveConsentPref use in the com.example
     * preferences file.
     */
    @JvmField val consentKey = "consent"

    /**
     * Assigned in showConsentForm; the local of the same name there shadows it until the explicit
     * this.consentForm assignment.
     */
    lateinit var consentForm: ConsentForm


    /**
     * The process-level ON_STOP arrives after the app's last visible activity stops;
     * appInForeground is written only here and in onAppForegrounded.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onAppBackgrounded() {
        appInForeground = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {
        appInForeground = true
    }

    private fun showConsentForm() {
        // A malformed URL is only printed by the catch, so url stays null and checkNotNull then
        // throws IllegalStateException out of showConsentForm.
        var url: URL? = null
        var consentForm: ConsentForm
        try {
            url = URL(privacyUrl)
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        checkNotNull(url)
        val builder = ConsentForm.Builder(this, url)

        builder.g(ConsentListener(this))
        builder.i()
        builder.h()


        consentForm = ConsentForm(builder, null)

        this.consentForm = consentForm


        // Any exception from g() is caught and printed here, and no consent preference is written
        // anywhere in this method.
        try {
            consentForm.g()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

    }

    /**
     * Asks the consent service about publisherId and turns the reported status into the stored
     * integer: PERSONALIZED saves 1, NON_PERSONALIZED saves 0, and UNKNOWN either opens the form
     * or saves 2, depending on consentInformation.g().g(). Answers arrive only through the
     * listener's b and a methods, so callers cannot read the result from this method's return.
     */
    fun updateConsentInfo() {
        val consentInformation = ConsentInformation.d(this)
        val publisherIds = arrayOf(publisherId)
        val callback = object : ConsentInfoUpdateListener {
            override fun b(consentStatus: ConsentStatus?) {
                when (consentStatus) {
                    ConsentStatus.PERSONALIZED -> {
                        saveConsentPref(1, consentKey)
                    }
                    ConsentStatus.NON_PERSONALIZED -> {
                        saveConsentPref(0, consentKey)
                    }
                    ConsentStatus.UNKNOWN -> {
                        // The form opens only while the consentError flag in com.example.consent
                        // is true; the flag defaults to true when absent. If anything here throws,
                        // the flag is set to false, so later UNKNOWN answers skip the form.
                        if (consentInformation.g().g()) {
                            try {
                                val sharedPreferences = getSharedPreferences(
                                    "com.example.consent",
                                    Context.MODE_PRIVATE
                                )
                                if (sharedPreferences.getBoolean("consentError", true)) {
                                    showConsentForm()
                                }
                            } catch (exception: Exception) {
                                val sharedPreferences =
                                    getSharedPreferences(
                                        "com.example.consent",
                                        Context.MODE_PRIVATE
                                    )
                                val editor = sharedPreferences.edit()
                                editor.putBoolean("consentError", false)
                                editor.apply()
                            }
                        } else {
                            // Storing 2 makes the next loadBannerAd hide the consent menu item.
                            saveConsentPref(2, consentKey)
                        }
                    }
                    // A null status writes nothing, leaving the stored value as it was.
                    null -> {}
                }
            }

            // Errors are ignored: nothing is stored, so a still-unset value remains -1.
            override fun a(errorDescription: String?) {


            }

        }
        // Used only for the log line: f() chooses between a fixed message and one built from c(),
        // and neither value affects the request below.
        val message = if (consentInformation.f()) {
            "This request is sent from a test device."
        } else {
            val deviceId = consentInformation.c()
            "Use ConsentInformation.getInstance(context).addTestDevice(\"$deviceId\") to get test ads on this device."
        }
        Log.i("ConsentInformation", message)


        // The task receives the listener above and a one-element list holding publisherId; its
        // outcome reaches this activity only through that listener.
        ConsentInformation.ConsentInfoUpdateTask(
            "https://adservice.google.com/getconfig/pubvendors",
            consentInformation,
            publisherIds.asList(),
            callback
        )
            .execute()


    }

    /**
     * Returns -1 when the key was never written, which loadBannerAd treats as no answer yet. This
     * file is separate from com.example.consent, where the consentError flag is kept.
     */
    fun readConsentPref(key: String): Int {
        val preferences = getSharedPreferences(
            "com.example",
            Context.MODE_PRIVATE
        )
        return preferences.getInt(key, -1)
    }

    /**
     * apply() writes to disk in the background but updates the in-memory preferences at once, so a
     * readConsentPref straight after this call already sees the new value.
     */
    fun saveConsentPref(consent: Int, key: String) {
        val preferences = getSharedPreferences(
            "com.example",
            Context.MODE_PRIVATE
        )
        val editor = preferences.edit()
        editor.putInt(key, consent)
        editor.apply()
    }

    fun showToast(message: String) {
        val toast = Toast.makeText(
            this,
            message,
            Toast.LENGTH_SHORT
        )
        // On newer platforms toast.view can be null for text toasts; the ?. calls then skip
        // centering, and the toast shows with default alignment.
        val textToCenter = toast
            .view?.findViewById<TextView>(android.R.id.message)
        textToCenter?.gravity = Gravity.CENTER
        toast.show()
    }

    /**
     * Chooses ad-request extras and menu visibility from the stored consent, then passes the
     * request to adView.b. A stored 0 adds npa=1 to the AdMobAdapter extras and shows the menu, 1
     * shows it with no extras, and 2 hides it. With -1 stored, an exception from updateConsentInfo
     * saves 1; readConsentPref then returns 1, which differs from the -1 read at the start, so the
     * finally block calls loadBannerAd again and that call takes the stored-value branch.
     */
    fun loadBannerAd() {

        //Read consent status from SharedPreferences: 1-personalized ads, 0-non-personalized ads, 2-outside the EEA, -1-not asked yet
        consentStatus = (readConsentPref(consentKey))

        // Extras added in the 0 branch go onto this builder, which is passed into e_2 at the end
        // of the method.
        val adBuilder = c.b.b.b.a.e_2.a_2()
        if (consentStatus != -1) {
            when (consentStatus) {
                0 -> {
                    //show non-personalized ads
                    val extras = Bundle()
                    extras.putString("npa", "1")
                    adBuilder.a(AdMobAdapter::class.java, extras)
                    //save to be able to show the GDPR revoke button
                    menuVisibility = ("SHOW_MENU")
                }
                1 -> {
                    //use personalized ads
                    menuVisibility = ("SHOW_MENU")
                }
                2 -> {
                    //hide the GDPR consent menu item
                    menuVisibility = ("HIDE_MENU")
                }
            }
            // Forces onCreateOptionsMenu to run again so that the new menuVisibility takes effect.
            invalidateOptionsMenu()
        } else {
            //get consent info from the server
            try {
                if (consentCheckNeeded) {
                    updateConsentInfo()
                }
            } catch (exception: Exception) {
                consentCheckNeeded = false
                saveConsentPref(1, consentKey)
                exception.printStackTrace()
            } finally {
                // While nothing has been stored yet, readConsentPref still returns -1, equal to
                // consentStatus, so no second call is made.
                if (consentStatus != readConsentPref(consentKey)) {
                    loadBannerAd()
                }
            }
        }
        adView.b(c.b.b.b.a.e_2(adBuilder))
    }

    /**
     * The first inflated item is hidden only when menuVisibility is HIDE_MENU; any other string
     * shows it.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val bar: Menu?

        val inflater = menuInflater
        inflater.inflate(R.menu.consent_menu, menu)
        bar = menu

        val settings = bar?.getItem(0)
        settings?.setVisible(menuVisibility != "HIDE_MENU")

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * For gdprConsent, consentInformation.h() runs and then updateConsentInfo, whose listener
     * stores the new answer. loadBannerAd is not called here, so menu visibility and ad extras
     * change only on a later loadBannerAd.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.gdprConsent) {
            val consentInformation = ConsentInformation.d(this)
            consentInformation.h()
            updateConsentInfo()



            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set view
        setContentView(R.layout.activity_main)

        // Set observer for app status.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        // Library setup with the app's callback
        b.u.a_2.B(this, MainCallback.instance)


        // Create the AdView and add it to its container
        adView = c.b.b.b.a.h(this)

        findViewById<FrameLayout>(R.id.ad_view_container).addView(adView)

        // Set ad Unit id
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000")

        // Check for screen size
        val defaultDisplay: Display

        defaultDisplay = windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()
        defaultDisplay.getMetrics(outMetrics)

        val density = outMetrics.density

        // Before the first layout pass the container width is usually 0, so the full screen width
        // in pixels is used instead. For example, 1080 px at density 2.75 gives 392.7, truncated
        // to an adWidth of 392.
        val ratioWidth = findViewById<FrameLayout>(R.id.ad_view_container).width.toFloat()
        val adWidthPixels = if (ratioWidth == 0f) outMetrics.widthPixels.toFloat() else ratioWidth

        val adWidth = (adWidthPixels / density).toInt()

        // Set ad size
        val adSize = f_2.a(this, adWidth)

        adView.setAdSize(adSize)


        //Check if permissions are already granted
        val deviceStatePermissionResult = ContextCompat.checkSelfPermission(
            applicationContext, Manifest.permission.READ_PHONE_STATE
        )
        val networkStatePermissionResult = ContextCompat.checkSelfPermission(
            applicationContext, Manifest.permission.ACCESS_NETWORK_STATE
        )


        // When both permissions are granted, the container gets a MainLayoutListener for its
        // layout passes and SIM info loads at once. No direct loadBannerAd call is made here,
        // unlike the permission-result path, which calls it itself.
        if (deviceStatePermissionResult == PackageManager.PERMISSION_GRANTED
            &&
            networkStatePermissionResult == PackageManager.PERMISSION_GRANTED
        ) {
            //Already granted so load the ad and SIM info
            //App has permission to read device phone state. Proceed.
            findViewById<FrameLayout>(R.id.ad_view_container).viewTreeObserver
                .addOnGlobalLayoutListener(MainLayoutListener(this))
            loadSimInfo()
        } else {
            //Not granted, ask for permission
            val permissions = arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_NETWORK_STATE
            )
            for (permission in permissions) {
                if (TextUtils.isEmpty(permission)) {
                    throw IllegalArgumentException(
                        "Permission request for permissions " + Arrays.toString(permissions) +
                                " must not contain null or empty values"
                    )
                }
            }
            // Below API 23 there is no runtime request, so a result is built from
            // checkSelfPermission for each permission and posted to the main looper; it therefore
            // runs after onCreate returns, as a real callback would.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(permissions, permissionRequestCode)
            } else {
                Handler(Looper.getMainLooper()).post { onRequestPermissionsResult(permissionRequestCode, permissions, IntArray(permissions.size) { ContextCompat.checkSelfPermission(this, permissions[it]) }) }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // Resume the banner ad
        adView.d()
    }

    // Called when leaving the activity
    override fun onPause() {
        adView.c()
        super.onPause()
    }


    // Clean up
    override fun onDestroy() {
        adView.a()
        super.onDestroy()
    }


    /**
     * grantResults follows the order of the requested array: index 0 is READ_PHONE_STATE and index
     * 1 is ACCESS_NETWORK_STATE. An empty array, as delivered when the request is interrupted,
     * changes nothing on screen; a denial hides both SIM cards and shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            permissionRequestCode -> if (grantResults.isNotEmpty()) {
                val phoneState = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val netState = grantResults[1] == PackageManager.PERMISSION_GRANTED
                if (phoneState && netState) {
                    loadBannerAd()
                    loadSimInfo()
                } else {
                    showToast(getString(R.string.permission_denied))
                    findViewById<CardView>(R.id.cardOne).visibility = View.GONE
                    findViewById<CardView>(R.id.cardTwo).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Callers in this class reach it only after both permissions are granted, which is why the
     * permission lint is suppressed. A null active list only shows the problem toast. For each
     * slot that has a subscription, null carrier and display names become empty strings. An ICCID
     * that is empty, null or equal to the unknown string hides that slot's share and copy icons
     * and leaves the stored sim fields as they were, while the serial view still shows the ICCID
     * or an empty string.
     */
    @SuppressLint("MissingPermission", "NewApi")
    fun loadSimInfo() {

        val subscriptionManager = getSystemService(TELEPHONY_SUBSCRIPTION_SERVICE) as SubscriptionManager
        val subscriptionInfoList: List<SubscriptionInfo>? = subscriptionManager.activeSubscriptionInfoList;
        if (subscriptionInfoList != null) {

            // SIM 1
            if (subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(0) != null) {
                // Presence is checked through slot index 0, but the details come from the first
                // entry of the active list, looked up by its subscription id; slot two below reads
                // its slot directly.
                val subscriptionInfo1 = subscriptionManager.getActiveSubscriptionInfo(subscriptionInfoList.get(0).subscriptionId)
                val carrierName: CharSequence? = subscriptionInfo1.carrierName;
                var carrierName1: String = ""
                if (carrierName != null) {
                    carrierName1 = carrierName.toString()
                }
                val serialNumber: String? = subscriptionInfo1.iccId;
                val displayName: CharSequence? = subscriptionInfo1.displayName;
                var displayName1: String = ""
                if (displayName != null) {
                    displayName1 = displayName.toString()
                }
                if (serialNumber == "" || serialNumber == null || serialNumber == getString(R.string.unknown)) {
                    findViewById<ImageView>(R.id.shareSimOne).visibility = View.GONE
                    findViewById<ImageView>(R.id.copySimOne).visibility = View.GONE
                } else {
                    sim1CarrierName = carrierName1
                    sim1Iccid = serialNumber
                }
                findViewById<TextView>(R.id.txtCarrierName1).text = carrierName1
                findViewById<TextView>(R.id.txtDisplayName1).text = displayName1
                findViewById<TextView>(R.id.txtSimSerialNumber1).text = serialNumber ?: ""
            } else {
                findViewById<CardView>(R.id.cardOne).visibility = View.GONE
            }

            // SIM 2
            try {
                // Any exception while reading slot 1 goes to the catch below, so card two and its
                // views keep whatever state they had before the exception.
                if (subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1) != null) {
                    val subscriptionInfo2 = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(1)
                    val carrierName: CharSequence? = subscriptionInfo2.carrierName;
                    var carrierName1: String = ""
                    if (carrierName != null) {
                        carrierName1 = carrierName.toString()
                    }
                    val displayName: CharSequence? = subscriptionInfo2.displayName;
                    var displayName1: String = ""
                    if (displayName != null) {
                        displayName1 = displayName.toString()
                    }
                    val serialNumber: String? = subscriptionInfo2.iccId;
                    if (serialNumber == "" || serialNumber == null || serialNumber == getString(R.string.unknown)) {
                        findViewById<ImageView>(R.id.shareSimTwo).visibility = View.GONE
                        findViewById<ImageView>(R.id.copySimTwo).visibility = View.GONE
                    } else {
                        sim2CarrierName = carrierName1
                        sim2Iccid = serialNumber
                    }
                    findViewById<TextView>(R.id.txtCarrierName2).text = carrierName1
                    findViewById<TextView>(R.id.txtDisplayName2).text = displayName1
                    findViewById<TextView>(R.id.txtSimSerialNumber2).text = serialNumber ?: ""
                } else {
                    findViewById<CardView>(R.id.cardTwo).visibility = View.GONE
                }
            } catch (exception: Exception) {
                // Errors while reading the second SIM are ignored
            }
        } else {
            showToast(getString(R.string.problem_with_reading_sim))
        }
    }

    /**
     * Sends a plain-text message through the system chooser: the carrier label, the carrier, a
     * blank line, the serial label, then the ICCID. Before loadSimInfo has stored values, the two
     * value lines are empty.
     */
    fun shareSim1(v: View) {

        var shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val message = getString(R.string.carrier_name) + "\n" +
                sim1CarrierName + "\n\n" +
                getString(R.string.sim_serial_number) + "\n" +
                sim1Iccid
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SIM")
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)))
    }

    /**
     * Same message layout as shareSim1, built from the slot-two fields.
     */
    fun shareSim2(v: View) {

        var shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val message = getString(R.string.carrier_name) + "\n" +
                sim2CarrierName + "\n\n" +
                getString(R.string.sim_serial_number) + "\n" +
                sim2Iccid
        shareIntent.putExtra(Intent.EXTRA_TEXT, message)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "SIM")
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share_title)))
    }

    /**
     * Puts the same text that shareSim1 sends onto the clipboard, labelled "text", and confirms
     * with a toast; clipboardManager and clipData are replaced on every call.
     */
    fun copySim1(v: View) {
        clipboardManager = getSystemService(
            CLIPBOARD_SERVICE
        ) as ClipboardManager
        val iccid =
            getString(R.string.carrier_name) + "\n" + sim1CarrierName + "\n\n" + getString(
                R.string.sim_serial_number
            ) + "\n" + sim1Iccid
        clipData = ClipData.newPlainText("text", iccid)
        checkNotNull(clipboardManager).setPrimaryClip(checkNotNull(clipData))
        showToast(getString(R.string.sim_copied))
    }

    /**
     * Same as copySim1, using the slot-two fields.
     */
    fun copySim2(v: View) {
        clipboardManager = getSystemService(
            CLIPBOARD_SERVICE
        ) as ClipboardManager
        val iccid =
            getString(R.string.carrier_name) + "\n" + sim2CarrierName + "\n\n" + getString(R.string.sim_serial_number) + "\n" + sim2Iccid
        clipData = ClipData.newPlainText("text", iccid)
        checkNotNull(clipboardManager).setPrimaryClip(checkNotNull(clipData))
        showToast(getString(R.string.sim_copied))
    }

    /**
     * Reads every saved row and compares each ICCID with sim1Iccid, case-sensitively. If any row
     * matches, no insert happens and the already-saved toast shows; a matching row with a
     * different carrier also queues a carrier update. Example: saved row carrier A, ICCID 123, and
     * current carrier B, ICCID 123, gives UpdateSimCarrier(SavedSimNoId(B, 123)). With several
     * matching rows, the last mismatched one decides the update. An empty sim1Iccid is compared
     * and inserted like any other value.
     */
    fun saveSim1(v: View) {

        val simList: List<SavedSim> =
            (app.simcard.ui.DatabaseKt.getDatabase(this)
                .execute(SelectAllSims.INSTANCE)) as List<SavedSim>

        var alreadySaved = false
        var updateSim = false
        lateinit var sim: SavedSimNoId
        simList.forEach {

            // Compare saved sims from db with this sim.
            if (sim1Iccid.equals(it.iccid, false)) {
                // If iccid is already saved don't save again.
                alreadySaved = true
                // Marks the record for a carrier update when the saved row's carrier differs, with
                // this SIM's carrier and the row's ICCID in sim.
                if (!sim1CarrierName.equals(it.carrier, false)){
                    updateSim = true
                    sim = SavedSimNoId(sim1CarrierName, it.iccid)
                }

            }
        }
        if (!alreadySaved) {
            app.simcard.ui.DatabaseKt.getDatabase(this)
                .execute(
                    InsertSim(
                        SavedSimNoId(
                            sim1CarrierName,
                            sim1Iccid
                        )
                    )
                )
            showToast(getString(R.string.sim_saved))
        } else {
            showToast(getString(R.string.iccid_already_saved))
        }
        // sim is assigned in the same branch that sets updateSim, so it is initialized whenever
        // this block runs.
        if (updateSim) {
            app.simcard.ui.DatabaseKt.getDatabase(this)
                .execute(
                    UpdateSimCarrier(
                        checkNotNull(sim)
                    )
                )
        }
    }

    /**
     * Works like saveSim1, using sim2Iccid and sim2CarrierName for the match, insert and update.
     */
    fun saveSim2(v: View) {

        val simList: List<SavedSim> =
            (app.simcard.ui.DatabaseKt.getDatabase(this)
                .execute(SelectAllSims.INSTANCE)) as List<SavedSim>

        var alreadySaved = false
        var updateSim = false
        lateinit var sim: SavedSimNoId
        simList.forEach {

            // Compare saved sims from db with this sim.
            if (sim2Iccid.equals(it.iccid, false)) {
                // If iccid is already saved don't save again.
                alreadySaved = true
                // As in saveSim1, a different carrier on a matching ICCID queues an update keyed
                // by the saved row's ICCID.
                if (!sim2CarrierName.equals(it.carrier, false)){
                    updateSim = true
                    sim = SavedSimNoId(sim2CarrierName, it.iccid)
                }

            }
        }
        if (!alreadySaved) {
            app.simcard.ui.DatabaseKt.getDatabase(this)
                .execute(
                    InsertSim(
                        SavedSimNoId(
                            sim2CarrierName,
                            sim2Iccid
                        )
                    )
                )
            showToast(getString(R.string.sim_saved))
        } else {
            showToast(getString(R.string.iccid_already_saved))
        }
        if (updateSim) {
            app.simcard.ui.DatabaseKt.getDatabase(this)
                .execute(
                    UpdateSimCarrier(
                        checkNotNull(sim)
                    )
                )
        }
    }

    /**
     * Starts BackUpActivity with an explicit intent and no extras; this activity stays below it on
     * the back stack.
     */
    fun toBackupActivity(v: View) {
        val intent = Intent(this, BackUpActivity::class.java)
        startActivity(intent)
    }
}
