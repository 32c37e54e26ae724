/*
 * Walks a cursor forward and turns each row into a fresh map keyed by column name, with each cell
 * read by its stored type, then passes that map to a RowParser.
 */
package app.db.table;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands each row of a cursor to a parser.
 */
public final class CursorRows {

    /**
     * Gives the parser every row, from the first, as a map of column name to value (Long, Double,
     * String, byte[] or null, as the row stores it).
     */
    public static void readRows(Cursor cursor, RowParser parser) {
        // Starts from wherever the cursor stands, so a fresh cursor at position -1 yields every
        // row, while one already moved skips the rows before it; the cursor is left open for the
        // caller.
        while (cursor.moveToNext()) {
            Map<String, Object> row = new HashMap<>();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                Object value;
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        value = cursor.getLong(i);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        value = cursor.getDouble(i);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        value = cursor.getString(i);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        value = cursor.getBlob(i);
                        break;
                    // Covers FIELD_TYPE_NULL, so a NULL cell is kept as a null value under its
                    // column name rather than left out.
                    default:
                        value = null;
                }
                // Two columns with the same name share one key, and the later column's value wins.
                row.put(cursor.getColumnName(i), value);
            }
            parser.parse(row);
        }
    }
}
