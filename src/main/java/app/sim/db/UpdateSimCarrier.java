/*
 * Sets the carrier column of the sim_table rows whose iccid matches the given SavedSimNoId and
 * returns the updated-row count. The iccid reaches QueryUtils.buildSelection through a one-entry
 * named-argument map, while the new carrier is wrapped as ContentValues.
 */
package app.sim.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.db.table.QueryUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.Map;

public final class UpdateSimCarrier extends Lambda implements Function1 {

    public UpdateSimCarrier (SavedSimNoId simParam) {
        super(1);
        this.sim = simParam;
    }

    @Override
    public Object invoke(Object arg) {
        SQLiteDatabase receiver = (SQLiteDatabase)arg;
        Intrinsics.checkNotNullParameter(receiver, "$this$use");
        // Only carrier is written; the iccid in the same object serves solely to choose rows.
        Pair[] values = new Pair[]{TuplesKt.to("carrier", this.sim.carrier)};

        Pair[] whereArgs = new Pair[]{TuplesKt.to("iccid", this.sim.iccid)};

        // named arguments substituted into the where clause
        Map argMap = new HashMap();
        for(int index = 0; index < whereArgs.length; ++index) {
            Pair pair = whereArgs[index];
            argMap.put(pair.getFirst(), pair.getSecond());
        }

        String selection = QueryUtils.buildSelection("(iccid = {iccid})", argMap);
        ContentValues contentValues = QueryUtils.toContentValues(values);
        // The where clause already has its value filled in, so no whereArgs array is passed.
        return receiver.update("sim_table", contentValues, selection, null);
    }

    public final SavedSimNoId sim;
}
