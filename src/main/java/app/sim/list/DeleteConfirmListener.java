/*
 * Acts on the answer from the delete dialog for one saved SIM. A yes deletes the SIM from the
 * database by ICCID, drops the item from the adapter's list and redraws the list; a no only closes
 * the dialog.
 */
package app.sim.list;

import android.content.Context;
import android.content.DialogInterface;

import app.sim.db.DeleteSimByIccid;
import app.sim.db.SavedSim;
import app.simcard.ui.DatabaseKt;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final SimAdapter adapter;
    public final SavedSim item;

    public DeleteConfirmListener(SimAdapter simAdapter, SavedSim savedSim) {
        this.adapter = simAdapter;
        this.item = savedSim;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        SimAdapter simAdapter = this.adapter;
        SavedSim savedSim = this.item;
        Intrinsics.checkNotNullParameter(simAdapter, "this$0");
        Intrinsics.checkNotNullParameter(savedSim, "$itemIC");
        // Example: BUTTON_NEGATIVE (-2) skips straight to dismiss, BUTTON_POSITIVE (-1) deletes
        // and then dismisses, and any other value such as BUTTON_NEUTRAL (-3) returns without
        // dismissing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            Context context = simAdapter.context;
            Intrinsics.checkNotNullParameter(context, "context");
            String str = savedSim.iccid;
            Intrinsics.checkNotNullParameter(str, "iccid");
            DatabaseKt.getDatabase(context).execute(new DeleteSimByIccid(str));
            simAdapter.simList.remove(savedSim);
            simAdapter.notifyDataSetChanged();
        }
        dialogInterface.dismiss();
    }
}
