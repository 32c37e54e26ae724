package g.a.a.b;

/**
 * Stand-in for the SQL column type of an SQLite helper library that no registry serves: a type
 * name followed by its modifiers.
 */
public final class g_2 {
    private final String sql;

    public g_2(String sql) {
        this.sql = sql;
    }

    /** This type with the given modifier after it. */
    public g_2 a(g_2 modifier) {
        return new g_2(sql + " " + modifier.sql);
    }

    /** The type as it is written in SQL. */
    public String b() {
        return sql;
    }
}
