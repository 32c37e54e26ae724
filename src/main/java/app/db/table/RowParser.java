/*
 * Row-mapping callback that CursorRows.readRows calls once per row.
 */
package app.db.table;

import java.util.Map;

/**
 * Turns one row, given as a map of column name to value, into a result.
 */
public interface RowParser {
    Object parse(Map columns);
}
