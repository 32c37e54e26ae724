package app.db.table;

import g.a.a.b.g_2;

/**
 * The SQL column types and modifiers that tables are created with.
 */
public final class k {
    public static final g_2 a = new g_2("INTEGER");
    public static final g_2 b = new g_2("TEXT");
    public static final g_2 c = new g_2("PRIMARY KEY");
    public static final g_2 d = new g_2("AUTOINCREMENT");
}
