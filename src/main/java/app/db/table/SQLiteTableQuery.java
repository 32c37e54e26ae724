/*
 * Gives TableQuery a runQuery that forwards every argument unchanged to SQLiteDatabase.query on
 * the database it was built with; the returned cursor is the caller's to close.
 */
package app.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * A table query run on an open SQLite database.
 */
public final class SQLiteTableQuery extends TableQuery {
    private final SQLiteDatabase database;

    public SQLiteTableQuery(SQLiteDatabase database, String tableName) {
        super(tableName);
        this.database = database;
    }

    @Override
    public Cursor runQuery(boolean distinct, String table, String[] columns, String selection,
            String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return database.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }
}
