package app.sim.list;

import android.content.Context;
import android.view.View;

import app.sim.db.SavedSim;
import app.sim.db.UpdateSimDescription;
import app.simcard.ui.DatabaseKt;

import e.h.b.g_2;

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
        g_2.e(simAdapter, "this$0");
        g_2.e(savedSim, "$itemIC");
        g_2.e(simViewHolder, "$holder");
        Context context = simAdapter.context;
        g_2.e(context, "context");
        String str = savedSim.iccid;
        // The text is taken from the edit box rather than the item, so what the user typed is what
        // gets saved.
        String description = simViewHolder.descriptionEdit.getText().toString();
        g_2.e(str, "iccid");
        g_2.e(description, "desc");
        // The row is matched by ICCID. This listener never changes the item's own description
        // field.
        DatabaseKt.getDatabase(context).d(new UpdateSimDescription(description, str));
        // Focus is dropped and the keyboard hidden before the confirmation toast appears.
        simViewHolder.descriptionEdit.clearFocus();
        simAdapter.hideKeyboard(simViewHolder.descriptionEdit);
        String string = simAdapter.context.getString(R.string.description_saved);
        g_2.d(string, "context.getString(R.string.description_saved)");
        simAdapter.showToast(string);
    }
}
