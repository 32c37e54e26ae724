/*
 * Deletes every sim_table row whose iccid equals the captured value when invoked with an open
 * SQLiteDatabase, returning the deleted-row count as a boxed Integer. The value reaches the where
 * clause through a one-entry named-argument map handed to QueryUtils.buildSelection.
 */
package app.sim.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.table.QueryUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Map;

public final class DeleteSimByIccid extends Lambda implements Function1 {

    /**
     * super(1) declares arity one, matching the single database argument that invoke takes.
     */
    public DeleteSimByIccid (String iccid) {
        super(1);
        this.iccid = iccid;
    }

    @Override
    public Object invoke(Object arg) {
        SQLiteDatabase receiver = (SQLiteDatabase)arg;
        Intrinsics.checkNotNullParameter(receiver, "$this$use");
        // The placeholder key column_id must match the map key put below, not the column name.
        String selection = "iccid = {column_id}";
        // named arguments substituted into the where clause
        Map args = new HashMap();

        Pair[] pairs = new Pair[]{TuplesKt.to("column_id", this.iccid)};
        int count = pairs.length;
        for(int index = 0; index < count; ++index) {
            Pair pair = pairs[index];
            args.put(pair.getFirst(), pair.getSecond());
        }

        return receiver.delete("sim_table", QueryUtils.buildSelection(selection, args), null);
    }

    public final String iccid;

}
