/*
 * Inserts one sim_table row built from a SavedSimNoId, writing only carrier and iccid, and returns
 * the new row id as a boxed Long.
 */
package app.sim.db;

import android.database.sqlite.SQLiteDatabase;

import app.db.table.QueryUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InsertSim extends Lambda implements Function1 {

    public InsertSim (SavedSimNoId sim) {
        super(1);
        this.sim = sim;
    }

    @Override
    public Object invoke(Object arg) {
        SQLiteDatabase receiver = (SQLiteDatabase)arg;
        Intrinsics.checkNotNullParameter(receiver, "$this$use");
        // SQLiteDatabase.insert reports failure by returning -1 rather than throwing.
        return receiver.insert("sim_table", null, QueryUtils.toContentValues(new Pair[]{TuplesKt.to("carrier", this.sim.carrier), TuplesKt.to("iccid", this.sim.iccid)}));
    }

    public final SavedSimNoId sim;

}
