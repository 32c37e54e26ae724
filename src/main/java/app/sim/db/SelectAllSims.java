/*
 * Reads every sim_table row into a list of SavedSim sorted by carrier when invoked with an open
 * database. It configures a SQLiteTableQuery with four columns, runs it, and feeds the cursor to
 * SavedSimRowParser, which fills the list that is returned.
 */
package app.sim.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.table.CursorRows;
import app.db.table.RowParser;
import app.db.table.SQLiteTableQuery;
import app.db.table.TableQuery;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;

public final class SelectAllSims extends Lambda implements Function1 {    @Override
    public Object invoke(Object arg) {
    SQLiteDatabase receiver = (SQLiteDatabase)arg;
    Intrinsics.checkNotNullParameter(receiver, "$this$use");
    ArrayList<SavedSim> result = new ArrayList<>();

    TableQuery tableQuery = new SQLiteTableQuery(receiver, "sim_table");
    String[] columns = new String[] {"_id", "carrier", "iccid", "description"};
    tableQuery.columns.addAll(Arrays.asList(columns));
    tableQuery.orderByColumns.add("carrier");
    RowParser rowParser = new SavedSimRowParser(result);

    // The cursor is closed in finally whether reading succeeds or throws; closeFinally adds a
    // close error as suppressed to the original failure.
    Cursor cursor = tableQuery.query();
    Throwable failure = null;

    try {
        CursorRows.readRows(cursor, rowParser);
    } catch (Throwable error) {
        failure = error;
        throw error;
    } finally {
        CloseableKt.closeFinally(cursor, failure);
    }

    return result;
}

    public SelectAllSims() {
        super(1);
    }

    static {
        // There is no captured state, so one shared instance serves all callers.
        SelectAllSims instance = new SelectAllSims();
        INSTANCE = instance;
    }

    public static final SelectAllSims INSTANCE;
}
