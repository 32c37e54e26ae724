/*
 * Appends one SavedSim per row map to the caller's list, built from the same four columns as
 * SavedSimRowParser; SelectSimsByIccid reads its rows with it.
 */
package app.sim.db;

import app.db.table.RowParser;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

public final class SavedSimRowReader implements RowParser {
    public SavedSimRowReader (ArrayList<SavedSim> passed) {
        this.sims = passed;
    }

    @Override
    public Object parse(Map columns) {
        Intrinsics.checkNotNullParameter(columns, "columns");
        String id = String.valueOf(MapsKt.getValue(columns, "_id"));
        String carrier = String.valueOf(MapsKt.getValue(columns, "carrier"));
        String iccid = String.valueOf(MapsKt.getValue(columns, "iccid"));
        String description = String.valueOf(MapsKt.getValue(columns, "description"));
        SavedSim sim = new SavedSim(id, carrier, iccid, description);
        sims.add(sim);
        // Returns the shared list, so after the last row it holds every parsed sim in cursor
        // order.
        return sims;
    }

    public final ArrayList<SavedSim> sims;
}
