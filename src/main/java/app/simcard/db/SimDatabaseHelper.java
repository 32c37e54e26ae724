package app.simcard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
        Intrinsics.checkNotNullParameter(context, "ctx");
        // The most recently constructed helper becomes the shared instance that getDatabase
        // returns.
        instance = this;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase sQLiteDatabase) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "db");
        // description is part of the create step, so fresh installs already match version 2
        // without running onUpgrade.
        Pair[] columns = new Pair[5];
        g.a.a.b.g_2 idType = k.a.a(k.c).a(k.d);
        Pair idColumn = new Pair<>("_id", idType);
        int index = 0;
        columns[0] = idColumn;
        g.a.a.b.g_2 textType = k.b;
        columns[1] = new Pair<>("carrier", textType);
        columns[2] = new Pair<>("display", textType);
        columns[3] = new Pair<>("iccid", textType);
        columns[4] = new Pair<>("description", textType);
        Pattern pattern = b_2.a;
        Intrinsics.checkParameterIsNotNull(sQLiteDatabase, "receiver$0");
        Intrinsics.checkParameterIsNotNull("sim_table", "tableName");
        Intrinsics.checkParameterIsNotNull(columns, "columns");
        // Escape backticks in the table name before quoting it
        String escapedName = StringsKt.replace("sim_table", "`", "``", false);
        ArrayList list = new ArrayList<>(5);
        for (; index < 5; index++) {
            Pair column = columns[index];
            // Each entry is "name type". The entries are joined into CREATE TABLE IF NOT EXISTS
            // `sim_table`(... , ...);
            list.add((String) column.getFirst() + " " + ((g.a.a.b.g_2) column.getSecond()).b());
        }
        sQLiteDatabase.execSQL(CollectionsKt.joinToString(list, ", ", "CREATE TABLE IF NOT EXISTS `" + escapedName + "`(", ");", -1, "...", null));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase sQLiteDatabase, int i, int i2) {
        Intrinsics.checkNotNullParameter(sQLiteDatabase, "db");
        // Only an upgrade whose target is version 2 adds the column.
        if (i2 == 2) {
            sQLiteDatabase.execSQL("ALTER TABLE sim_table ADD COLUMN description TEXT");
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
