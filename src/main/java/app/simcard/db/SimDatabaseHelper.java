/*
 * Defines the SimBase SQLite database at schema version 2 and the sim_table it holds. onCreate
 * builds the CREATE TABLE statement from column name and type pairs, and onUpgrade adds the
 * description column when moving to version 2. Each constructed helper stores itself in the static
 * instance field. DatabaseKt.getDatabase reuses that field while holding the Companion object as
 * its lock.
 */
package app.simcard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.db.table.DatabaseOpenHelper;
import app.db.table.SqlTypes;

import java.util.ArrayList;

public final class SimDatabaseHelper extends DatabaseOpenHelper {
    public static final Companion companion = new Companion();
    public static SimDatabaseHelper instance;

    public SimDatabaseHelper(Context context) {
        super(context, "SimBase", null, 2);
        Intrinsics.checkNotNullParameter(context, "ctx");
        instance = this;
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onCreate(SQLiteDatabase db) {
        Intrinsics.checkNotNullParameter(db, "db");
        Pair[] columns = new Pair[5];
        g.a.a.b.g_2 idType = SqlTypes.INTEGER.a(SqlTypes.PRIMARY_KEY).a(SqlTypes.AUTOINCREMENT);
        columns[0] = new Pair<>("_id", idType);
        g.a.a.b.g_2 textType = SqlTypes.TEXT;
        columns[1] = new Pair<>("carrier", textType);
        columns[2] = new Pair<>("display", textType);
        columns[3] = new Pair<>("iccid", textType);
        columns[4] = new Pair<>("description", textType);
        // Escape backticks in the table name before quoting it
        String escapedName = StringsKt.replace("sim_table", "`", "``", false);
        ArrayList list = new ArrayList<>(5);
        for (int index = 0; index < 5; index++) {
            Pair column = columns[index];
            list.add((String) column.getFirst() + " " + ((g.a.a.b.g_2) column.getSecond()).b());
        }
        // The separator is ", ", the prefix opens the statement and ");" closes it, and a limit of
        // -1 means no column is cut off. The result is CREATE TABLE IF NOT EXISTS `sim_table`(_id
        // ..., carrier ..., display ..., iccid ..., description ...);
        db.execSQL(CollectionsKt.joinToString(list, ", ", "CREATE TABLE IF NOT EXISTS `" + escapedName + "`(", ");", -1, "...", null));
    }

    @Override // android.database.sqlite.SQLiteOpenHelper
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Intrinsics.checkNotNullParameter(db, "db");
        if (newVersion == 2) {
            db.execSQL("ALTER TABLE sim_table ADD COLUMN description TEXT");
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
