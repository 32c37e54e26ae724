/*
 * Writes a new description to every sim_table row with the given iccid and returns how many rows
 * changed. It follows the same pattern as UpdateSimCarrier: a named-argument map fills {iccid} in
 * the where clause via QueryUtils.buildSelection, and the single new value becomes ContentValues.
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

public final class UpdateSimDescription extends Lambda implements Function1 {

    public UpdateSimDescription (String descriptionParam, String iccidParam) {
        super(1);
        this.description = descriptionParam;
        this.iccid = iccidParam;
    }

    @Override
    public Object invoke(Object arg) {
        SQLiteDatabase receiver = (SQLiteDatabase)arg;
        Intrinsics.checkNotNullParameter(receiver, "$this$use");
        // Only description is set; id, carrier and iccid keep their stored values.
        Pair[] values = new Pair[]{TuplesKt.to("description", this.description)};

        Pair[] whereArgs = new Pair[]{TuplesKt.to("iccid", this.iccid)};

        // named arguments substituted into the where clause
        Map argMap = new HashMap();
        for(int index = 0; index < whereArgs.length; ++index) {
            Pair pair = whereArgs[index];
            argMap.put(pair.getFirst(), pair.getSecond());
        }

        // The map key iccid must match the {iccid} placeholder name for the substitution to find
        // it.
        String selection = QueryUtils.buildSelection("(iccid = {iccid})", argMap);
        ContentValues contentValues = QueryUtils.toContentValues(values);
        return receiver.update("sim_table", contentValues, selection, null);
    }

    public final String description;
    public final String iccid;
}
