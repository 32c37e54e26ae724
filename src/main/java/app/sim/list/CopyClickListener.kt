/*
 * Click handler that copies one SIM's carrier, ICCID and description to the clipboard as plain
 * text. It then hides the keyboard and shows a toast through the adapter. The description is
 * re-read from the database by ICCID rather than taken from simInfo.
 */
package app.sim.list

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.sim.db.SavedSim
import app.sim.db.SelectSimsByIccid
import app.sim.list.SimAdapter.SimViewHolder
import app.simcard.ui.DatabaseKt.getDatabase
import mk.dimitar.simcardinfoiccid.R

class CopyClickListener(
    private val holder: SimViewHolder,
    private val adapter: SimAdapter,
    private val simInfo: SavedSim
) : View.OnClickListener {

    override fun onClick(view: View) {
        holder.descriptionEdit.clearFocus()

        val context = adapter.context
        val iccId = simInfo.iccid
        // Takes the description from the first row matching this ICCID, so the stored value is
        // copied rather than the copy held in simInfo.
        val desc = (getDatabase(context).execute(SelectSimsByIccid(iccId)) as List<SavedSim>).get(0).description
        adapter.hideKeyboard(holder.descriptionEdit)

        // Each label and its value sit on separate lines, with a blank line between the three
        // pairs.
        val textToCopy: String = context.getString(R.string.carrier_name) +
                " \n " + simInfo.carrier +
                " \n \n " + context.getString(R.string.sim_serial_number) +
                " \n " + simInfo.iccid +
                " \n \n " + context.getString(R.string.description) +
                " \n " + desc
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // "text" is only the clip's label; the copied content is textToCopy.
        val clip = ClipData.newPlainText("text", textToCopy)
        clipboard.setPrimaryClip(clip)
        adapter.showToast(context.getString(R.string.sim_copied))
    }
}
