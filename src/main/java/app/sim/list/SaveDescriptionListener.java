/*
 * Saves the text typed into a SIM row's description field when its save control is clicked. It
 * writes the text to the database under the item's ICCID and mirrors it onto the SavedSim. It then
 * closes the keyboard and shows a confirmation toast. ShareClickListener later reads this stored
 * description back from the database.
 */
package app.sim.list;

import android.content.Context;
import android.view.View;

import app.sim.db.SavedSim;
import app.sim.db.UpdateSimDescription;
import app.simcard.ui.DatabaseKt;

import kotlin.jvm.internal.Intrinsics;

import mk.dimitar.simcardinfoiccid.R;

public final class SaveDescriptionListener implements View.OnClickListener {
    public final SimAdapter adapter;
    public final SavedSim item;
    public final SimAdapter.SimViewHolder holder;

    public SaveDescriptionListener(SimAdapter simAdapter, SavedSim savedSim, SimAdapter.SimViewHolder simViewHolder) {
        this.adapter = simAdapter;
        this.item = savedSim;
        this.holder = simViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimAdapter simAdapter = this.adapter;
        SavedSim savedSim = this.item;
        SimAdapter.SimViewHolder simViewHolder = this.holder;
        Intrinsics.checkNotNullParameter(simAdapter, "this$0");
        Intrinsics.checkNotNullParameter(savedSim, "$itemIC");
        Intrinsics.checkNotNullParameter(simViewHolder, "$holder");
        Context context = simAdapter.context;
        Intrinsics.checkNotNullParameter(context, "context");
        String str = savedSim.iccid;
        // The text is read at click time, so whatever the field holds, including an empty string,
        // is what gets stored.
        String description = simViewHolder.descriptionEdit.getText().toString();
        Intrinsics.checkNotNullParameter(str, "iccid");
        Intrinsics.checkNotNullParameter(description, "desc");
        // The row is matched by ICCID, and the item keeps the saved text for the next rebind.
        DatabaseKt.getDatabase(context).execute(new UpdateSimDescription(description, str));
        savedSim.description = description;
        simViewHolder.descriptionEdit.clearFocus();
        simAdapter.hideKeyboard(simViewHolder.descriptionEdit);
        // The toast comes only after execute returns, so an update that throws stops before the
        // user is told the text was saved.
        String string = simAdapter.context.getString(R.string.description_saved);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.description_saved)");
        simAdapter.showToast(string);
    }
}
