/*
 * RecyclerView adapter that shows each SavedSim in simList as one inflated item row. Binding fills
 * the carrier, ICCID and description, then attaches share, copy, delete and save-description
 * listeners. Each listener receives the adapter and that row's SavedSim, and all except the
 * delete-confirm listener also receive the row's holder. The adapter exposes context, hideKeyboard
 * and showToast so those listeners can reach system services and give feedback.
 */
package app.sim.list

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.sim.db.SavedSim
import mk.dimitar.simcardinfoiccid.R

class SimAdapter(
    @JvmField val context: Context,
    @JvmField val simList: ArrayList<SavedSim>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item, parent, false)
        return SimViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates SimViewHolder.
        val viewHolder = holder as SimViewHolder
        val simInfo = simList[position]

        viewHolder.carrierNameView.text = simInfo.carrier
        viewHolder.serialNumberView.text = simInfo.iccid

        val desc: String
        // A description stored as the literal text "null" is shown as an empty field instead.
        if (simInfo.description == "null") {
            desc = ""
        } else {
            desc = simInfo.description
        }
        viewHolder.descriptionEdit.setText(desc)

        // Listeners are replaced on every bind, so a recycled holder's buttons act on the SavedSim
        // now at this position and not on the one it showed before.
        viewHolder.shareButton.setOnClickListener(ShareClickListener(viewHolder, this, simInfo))
        viewHolder.copyButton.setOnClickListener(CopyClickListener(viewHolder, this, simInfo))

        val confirmListener = DeleteConfirmListener(this, simInfo)
        // The confirm listener is built here with this row's SavedSim and handed to the click
        // listener with the holder.
        viewHolder.deleteButton.setOnClickListener(DeleteClickListener(viewHolder, this, confirmListener))

        viewHolder.saveDescButton.setOnClickListener(SaveDescriptionListener(this, simInfo, viewHolder))
    }

    override fun getItemCount(): Int {
        return simList.size
    }

    /**
     * Looks up each child view once when the holder is created, so binding only sets values.
     */
    class SimViewHolder(val root: View) : RecyclerView.ViewHolder(root) {
        val carrierNameView = root.findViewById<TextView>(R.id.txtCarrierName)
        val serialNumberView = root.findViewById<TextView>(R.id.txtSimSerialNumber)
        val shareButton = root.findViewById<ImageView>(R.id.shareSim)
        val copyButton = root.findViewById<ImageView>(R.id.copySim)
        val deleteButton = root.findViewById<ImageView>(R.id.deleteItem)
        @JvmField val descriptionEdit: EditText = root.findViewById<View>(R.id.txtDescription) as EditText
        val saveDescButton = root.findViewById<ImageView>(R.id.saveDesc)
    }

    /**
     * Hides the soft keyboard shown for the given view's window
     *
     * @param edit view which has focus
     */
    fun hideKeyboard(edit: EditText) {
        val inputMethodManager =
            context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The flags value of 0 adds no extra conditions on hiding.
        inputMethodManager.hideSoftInputFromWindow(edit.getWindowToken(), 0)
    }

    fun showToast(text: String) {
        val toast = Toast.makeText(context, text, Toast.LENGTH_LONG)
        // The toast's view can be null, in which case the toast is shown without changing its text
        // alignment.
        val view = toast.view
        if (view != null) {
            // android.R.id.message is the standard toast message view; centering it centers
            // multi-line text such as the copied-SIM message.
            val textView = view.findViewById<TextView>(android.R.id.message)
            if (textView != null) {
                textView.gravity = Gravity.CENTER
            }
        }
        toast.show()
    }
}
