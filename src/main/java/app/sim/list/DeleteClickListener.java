package app.sim.list;

import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertController;

import e.h.b.g_2;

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
        g_2.e(simViewHolder, "$holder");
        g_2.e(simAdapter, "this$0");
        g_2.e(onClickListener, "$dialogClickListener");
        // Focus is dropped and the keyboard hidden before the dialog opens.
        simViewHolder.descriptionEdit.clearFocus();
        simAdapter.hideKeyboard(simViewHolder.descriptionEdit);
        // The theme wrapper gives the dialog the AlertDialogTheme style.
        b.b.c.g_2.a_2 builder = new b.b.c.g_2.a_2(new ContextThemeWrapper(simAdapter.context, R.style.AlertDialogTheme));
        String string = simAdapter.context.getString(R.string.dialog_delete);
        AlertController.b_2 params = builder.a;
        params.f = string;
        params.g = simAdapter.context.getString(R.string.yes);
        // Both buttons share one listener, which tells them apart by the button code it receives.
        params.h = onClickListener;
        params.i = simAdapter.context.getString(R.string.no);
        params.j = onClickListener;
        builder.a().show();
    }
}
