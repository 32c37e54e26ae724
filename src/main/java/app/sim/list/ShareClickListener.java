/*
 * Shares one saved SIM as plain text through the system chooser. On click it drops focus from the
 * row's description field and reads the SIM's description back from the database by ICCID. It then
 * lays out the carrier, ICCID and description under their labels and starts an ACTION_SEND chooser
 * from the adapter's context.
 */
package app.sim.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.sim.db.SavedSim;
import app.sim.db.SelectSimsByIccid;
import app.simcard.ui.DatabaseKt;

import kotlin.jvm.internal.Intrinsics;

import mk.dimitar.simcardinfoiccid.R;

import java.util.List;

public final class ShareClickListener implements View.OnClickListener {
    public final SimAdapter.SimViewHolder holder;
    public final SimAdapter adapter;
    public final SavedSim item;

    public ShareClickListener(SimAdapter.SimViewHolder simViewHolder, SimAdapter simAdapter, SavedSim savedSim) {
        this.holder = simViewHolder;
        this.adapter = simAdapter;
        this.item = savedSim;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimAdapter.SimViewHolder simViewHolder = this.holder;
        SimAdapter simAdapter = this.adapter;
        SavedSim savedSim = this.item;
        Intrinsics.checkNotNullParameter(simViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(simAdapter, "this$0");
        Intrinsics.checkNotNullParameter(savedSim, "$itemIC");
        simViewHolder.descriptionEdit.clearFocus();
        Context context = simAdapter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String iccid = savedSim.iccid;
        Intrinsics.checkNotNullParameter(iccid, "iccid");
        // The description comes from the first row matched by ICCID rather than from the item; if
        // the returned list is empty, get(0) throws IndexOutOfBoundsException.
        String description = ((SavedSim) ((List) DatabaseKt.getDatabase(context).execute(new SelectSimsByIccid(iccid))).get(0)).description;
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Each label and its value sit on separate lines, with a blank line between pairs: for
        // example the carrier label, the carrier name, a blank line, then the serial number label
        // and the ICCID.
        intent.putExtra(Intent.EXTRA_TEXT, simAdapter.context.getString(R.string.carrier_name) + " \n " + savedSim.carrier + " \n \n " + simAdapter.context.getString(R.string.sim_serial_number) + " \n " + savedSim.iccid + " \n \n " + simAdapter.context.getString(R.string.description) + " \n " + description);
        intent.putExtra(Intent.EXTRA_SUBJECT, "SIM");
        Context context2 = simAdapter.context;
        context2.startActivity(Intent.createChooser(intent, context2.getString(R.string.share_title)));
    }
}
