/*
 * Returns every sim_table row with a given iccid as a list of SavedSim. The iccid is bound to the
 * ? placeholder as a selection argument rather than written into the clause text. Rows are then
 * read through SavedSimRowReader into the list that is returned.
 */
package app.sim.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.QueryException;
import app.db.table.CursorRows;
import app.db.table.RowParser;
import app.db.table.SQLiteTableQuery;
import app.db.table.TableQuery;

import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class SelectSimsByIccid extends Lambda implements Function1 {    @Override
    public Object invoke(Object arg) {
    SQLiteDatabase receiver = (SQLiteDatabase)arg;
    Intrinsics.checkNotNullParameter(receiver, "$this$use");
    ArrayList<SavedSim> result = new ArrayList<>();
    TableQuery tableQuery = new SQLiteTableQuery(receiver, "sim_table");
    String select = "iccid = ?";
    String[] selectionArgs = new String[]{this.iccid};
    // A query refuses a second selection with QueryException, so this check must come before the
    // four assignments below.
    if (tableQuery.useSelection) {
        throw new QueryException("Query selection was already applied.");
    }

    tableQuery.useSelection = true;
    tableQuery.useSelectionArgs = true;
    tableQuery.selection = select;
    tableQuery.selectionArgs = selectionArgs;

    RowParser rowParser = new SavedSimRowReader(result);
    // The cursor is closed in finally even if parsing throws, and closeFinally keeps the reading
    // error primary if closing also fails.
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

    public SelectSimsByIccid(String iccid) {
        super(1);
        this.iccid = iccid;
    }

    public final String iccid;
}
