package app.simcard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import e.h.b.e_2;
import e.h.b.g_2;

import app.db.table.b_2;
import app.db.table.c_2;
import app.db.table.k;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class SimDatabaseHelper extends c_2 {
    public static final Companion companion = new Companion(null);
    public static SimDatabaseHelper instance;

    public SimDatabaseHelper(Context context) {
        // This is schema version 2. onUpgrade adds the description column when an older table is
        // moved to it.
        super(context, "SimBase", null, 2);
        g_2.e(context, "ctx");
        // The most recently constructed helper becomes the shared instance that getDatabase
        // returns.
        instance = this;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        g_2.e(sQLiteDatabase, "db");
        // description is part of the create step, so fresh installs already match version 2
        // without running onUpgrade.
        e.c_2[] columns = new e.c_2[5];
        g.a.a.b.g_2 idType = k.a.a(k.c).a(k.d);
        e.c_2 idColumn = new e.c_2<>("_id", idType);
        int index = 0;
        columns[0] = idColumn;
        g.a.a.b.g_2 textType = k.b;
        columns[1] = new e.c_2<>("carrier", textType);
        columns[2] = new e.c_2<>("display", textType);
        columns[3] = new e.c_2<>("iccid", textType);
        columns[4] = new e.c_2<>("description", textType);
        Pattern pattern = b_2.a;
        g_2.f(sQLiteDatabase, "receiver$0");
        g_2.f("sim_table", "tableName");
        g_2.f(columns, "columns");
        // Escape backticks in the table name before quoting it
        String escapedName = c.b.b.c.a_2.D("sim_table", "`", "``", false, 4);
        ArrayList list = new ArrayList<>(5);
        for (; index < 5; index++) {
            e.c_2 column = columns[index];
            // Each entry is "name type". The entries are joined into CREATE TABLE IF NOT EXISTS
            // `sim_table`(... , ...);
            list.add((String) column.k + " " + ((g.a.a.b.g_2) column.l).b());
        }
        sQLiteDatabase.execSQL(c.b.b.c.a_2.w(list, ", ", "CREATE TABLE IF NOT EXISTS `" + escapedName + "`(", ");", 0, null, null, 56));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        g_2.e(sQLiteDatabase, "db");
        // Only an upgrade whose target is version 2 adds the column.
        if (i2 == 2) {
            sQLiteDatabase.execSQL("ALTER TABLE sim_table ADD COLUMN description TEXT");
        }
    }

    public static final class Companion {
        public Companion(e_2 marker) {
        }
    }
}
