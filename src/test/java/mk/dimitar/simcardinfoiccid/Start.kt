/*
 * Runs the app once under Robolectric from the command line. System properties choose the SIMs,
 * the permission answer, the consent status and a list of clicks. Each action goes through step,
 * which idles the main looper and prints what the action caused, and report prints the current
 * screen's texts. At the end draw renders the screen to a PNG. The activity field follows any
 * screen that an action starts.
 */
package mk.dimitar.simcardinfoiccid

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The app's start under Robolectric, its host here; the README's start command runs it (its
 * name keeps it out of `mvn test`). It gives the phone the SIMs and permissions of the command
 * line, starts the launcher, does the clicks asked for, then prints what the screen shows and
 * writes it as a PNG:
 *   -Dsims="slot,carrier,display name,ICCID;..." (slots from 0), none, or unreadable
 *   -Dperms=granted (before the start), allow or deny (answering the app's request)
 *   -Dconsent=UNKNOWN|PERSONALIZED|NON_PERSONALIZED and -Deea=true|false: the consent answers
 *   -Dclicks="id;id#n;id#n=text;yes;no;menu:id": a view by id (the n-th of its id, from 0),
 *    text typed into it, the showing dialog's positive or negative button, a menu item
 *   -Dpng=file (target/screen.png)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class Start {
    /**
     * Read each time, so it always comes from the current application context.
     */
    private val clipboard get() = Host.context.getSystemService(ClipboardManager::class.java)
    private lateinit var activity: Activity

    @Test
    fun start() {
        // "none" gives no SIMs and "unreadable" gives a null subscription list; anything else is
        // split on ; into Host.sims strings.
        val sims = System.getProperty("sims", "none")
        when (sims) {
            "unreadable" -> Host.sims(null)
            "none" -> Host.sims()
            else -> Host.sims(*sims.split(";").toTypedArray())
        }
        val perms = System.getProperty("perms", "granted")
        // Only "granted" grants before launch; "allow" and "deny" start ungranted so that the app
        // asks.
        Host.permissions(perms == "granted")
        ConsentInformation.d(Host.context).status = ConsentStatus.valueOf(System.getProperty("consent", "UNKNOWN"))
        ConsentInformation.d(Host.context).g().inEeaOrUnknown = System.getProperty("eea", "true").toBoolean()

        step { activity = Host.launch() }
        // Null when the app asked for nothing, as happens when permissions were granted before
        // launch.
        shadowOf(activity).lastRequestedPermission?.let {
            println("> the app asks for ${it.requestedPermissions.joinToString()}: $perms")
            Host.permissions(perms == "allow")
            // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED, one answer per requested
            // permission.
            val answer = if (perms == "allow") 0 else -1
            step { activity.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size) { answer }) }
        }
        report()
        val clicks = System.getProperty("clicks", "").split(";").filter { it.isNotEmpty() }
        for (click in clicks) {
            println("> $click")
            // limit 2 lets typed text contain =, and padding with "" and "0" ensures each split
            // has two parts. "txtDescription#1=Home" gives name txtDescription, index 1 and text
            // Home, while a bare "saveDesc" is index 0 with no text.
            val (target, text) = (click.split("=", limit = 2) + listOf("")).take(2)
            val (name, index) = (target.split("#") + listOf("0")).take(2)
            step {
                when {
                    name == "yes" || name == "no" -> ShadowDialog.getLatestDialog()
                        .findViewById<View>(if (name == "yes") android.R.id.button1 else android.R.id.button2).performClick()
                    name.startsWith("menu:") -> shadowOf(activity).clickMenuItem(
                        Host.context.resources.getIdentifier(name.removePrefix("menu:"), "id", Host.context.packageName))
                    // Tested on the whole click, so "id=" types an empty text.
                    click.contains("=") -> (Host.views(activity.window.decorView, name)[index.toInt()] as EditText).setText(text)
                    else -> Host.views(activity.window.decorView, name)[index.toInt()].performClick()
                }
            }
        }
        // A second report is made only when clicks could have changed the screen.
        if (clicks.isNotEmpty()) report()
        draw(File(System.getProperty("png", "target/screen.png")))
    }

    /** Does the action, then prints the toast, clipboard, dialog, share or screen that it gave. */
    private fun step(action: () -> Unit) {
        // Snapshots are taken before the action and compared by identity afterwards, so only a
        // toast, clip or dialog created by the action prints.
        val toast = ShadowToast.getLatestToast()
        val clip = clipboard.primaryClip
        val dialog = ShadowDialog.getLatestDialog()
        action()
        Host.idle()
        if (ShadowToast.getLatestToast() !== toast) println("toast: ${ShadowToast.getTextOfLatestToast()}")
        if (clipboard.primaryClip !== clip) println("clipboard: ${clipboard.primaryClip!!.getItemAt(0).text}")
        ShadowDialog.getLatestDialog()?.takeIf { it !== dialog && it.isShowing }?.let { print(it.window!!.decorView, "dialog ") }
        // nextStartedActivity removes the intent from the queue, so each started intent is handled
        // once; none means nothing more to print.
        val started = shadowOf(activity).nextStartedActivity ?: return
        if (started.action == Intent.ACTION_CHOOSER) {
            val shared = started.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            println("chooser \"${started.getStringExtra(Intent.EXTRA_TITLE)}\": ${shared.getStringExtra(Intent.EXTRA_TEXT)}")
        } else {
            // Host.start returns null for intents outside the app, and the current activity then
            // stays.
            activity = Host.start(started) ?: return
            report()
        }
    }

    /** Prints the texts and the actions that the screen and its dialog show. */
    private fun report() {
        println("[${activity.javaClass.simpleName}] ${activity.title}")
        print(activity.window.decorView, "  ")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { print(it.window!!.decorView, "  dialog ") }
    }

    private fun print(view: View, indent: String) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group's children
        // are skipped too.
        if (!view.isShown) return
        // Views without an assigned id have a non-positive id and print with an empty name.
        val id = if (view.id > 0) Host.context.resources.getResourceEntryName(view.id) else ""
        when {
            // Buttons and EditTexts are TextViews too; empty texts are left out, and images print
            // only when they have an id.
            view is TextView && view.text.isNotEmpty() -> println("$indent$id: ${view.text}")
            view is ImageView && id.isNotEmpty() -> println("$indent[$id]")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }

    /** The screen, and again with the showing dialog over its middle (as name-dialog.png). */
    private fun draw(file: File) {
        val screen = activity.window.decorView
        // Native graphics mode lets draw produce real pixels; the size comes from the laid-out
        // decor view on the configured 360 by 740 dp screen.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        screen.draw(canvas)
        write(bitmap, file)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let {
            // An alpha of 0x80 over black dims the screen by about half before the dialog is drawn
            // centred on it.
            canvas.drawColor(0x80000000.toInt())
            canvas.translate((screen.width - it.width) / 2f, (screen.height - it.height) / 2f)
            it.draw(canvas)
            // For example, target/screen.png becomes target/screen-dialog.png.
            write(bitmap, File(file.path.removeSuffix(".png") + "-dialog.png"))
        }
    }

    private fun write(bitmap: Bitmap, file: File) {
        // Creates the folder so a path such as the default target/screen.png works from a clean
        // tree.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen written to $file")
    }
}
