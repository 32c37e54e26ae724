/*
 * Turns each row's column map into a SavedSim and appends it to the list supplied at construction;
 * SelectAllSims reads every row through it.
 */
package app.sim.db;

import app.db.table.RowParser;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Map;

public final class SavedSimRowParser implements RowParser {

    public SavedSimRowParser (ArrayList<SavedSim> passed) {
        this.sims = passed;
    }

    @Override
    public Object parse(Map columns) {

        Intrinsics.checkNotNullParameter(columns, "columns");


        // MapsKt.getValue throws when a key is absent, and String.valueOf turns a null column
        // value into the text "null".
        String id = String.valueOf(MapsKt.getValue(columns, "_id"));
        String carrier = String.valueOf(MapsKt.getValue(columns, "carrier"));
        String iccid = String.valueOf(MapsKt.getValue(columns, "iccid"));
        String description = String.valueOf(MapsKt.getValue(columns, "description"));

        SavedSim sim = new SavedSim(id, carrier, iccid, description);
        sims.add(sim);

        return sims;
    }

    public final ArrayList<SavedSim> sims;
}
