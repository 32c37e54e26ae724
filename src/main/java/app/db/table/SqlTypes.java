/*
 * Shared g_2 constants, each built once from the SQL keyword text it names.
 */
package app.db.table;

import g.a.a.b.g_2;

/**
 * The SQL column types and modifiers that tables are created with.
 */
public final class SqlTypes {
    public static final g_2 INTEGER = new g_2("INTEGER");
    public static final g_2 TEXT = new g_2("TEXT");
    public static final g_2 PRIMARY_KEY = new g_2("PRIMARY KEY");
    public static final g_2 AUTOINCREMENT = new g_2("AUTOINCREMENT");
}
