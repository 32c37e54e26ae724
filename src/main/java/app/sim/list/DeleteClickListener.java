/*
 * Handles a click on a SIM row's delete control by asking for confirmation. It drops focus and the
 * keyboard from the row's description field. It then builds and shows a yes/no dialog whose
 * buttons both report to the listener given at construction, which decides what happens next.
 */
package app.sim.list;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import mk.dimitar.simcardinfoiccid.R;

public final class DeleteClickListener implements View.OnClickListener {
    public final SimAdapter.SimViewHolder holder;
    public final SimAdapter adapter;
    public final DialogInterface.OnClickListener listener;

    public DeleteClickListener(SimAdapter.SimViewHolder simViewHolder, SimAdapter simAdapter, DialogInterface.OnClickListener onClickListener) {
        this.holder = simViewHolder;
        this.adapter = simAdapter;
        this.listener = onClickListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SimAdapter.SimViewHolder simViewHolder = this.holder;
        SimAdapter simAdapter = this.adapter;
        DialogInterface.OnClickListener onClickListener = this.listener;
        Intrinsics.checkNotNullParameter(simViewHolder, "$holder");
        Intrinsics.checkNotNullParameter(simAdapter, "this$0");
        Intrinsics.checkNotNullParameter(onClickListener, "$dialogClickListener");
        // Focus is cleared and the keyboard hidden first, so a half-typed description does not
        // keep the soft keyboard open behind the dialog.
        simViewHolder.descriptionEdit.clearFocus();
        simAdapter.hideKeyboard(simViewHolder.descriptionEdit);
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(simAdapter.context, R.style.AlertDialogTheme));
        String string = simAdapter.context.getString(R.string.dialog_delete);
        builder.setMessage(string);
        // Both buttons share one listener, so it must branch on its which value;
        // DeleteConfirmListener does this with BUTTON_POSITIVE and BUTTON_NEGATIVE.
        builder.setPositiveButton(simAdapter.context.getString(R.string.yes), onClickListener);
        builder.setNegativeButton(simAdapter.context.getString(R.string.no), onClickListener);
        builder.create().show();
    }
}
