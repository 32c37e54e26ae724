/*
 * Runs whole database jobs on one SQLiteOpenHelper: each job is a function that receives the
 * writable database, and its return value goes back to the caller unchanged.
 */
package app.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kotlin.jvm.functions.Function1;

/**
 * An open helper that runs whole database jobs: each job gets the open database and its result
 * is handed back.
 */
public abstract class DatabaseOpenHelper extends SQLiteOpenHelper {

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs the job on the database, opened (and created or upgraded) on first use, and returns
     * what the job returns.
     */
    public final synchronized Object execute(Function1<? super SQLiteDatabase, ?> job) {
        // Because the method is synchronized, jobs from different threads run one after another on
        // this helper; an exception from the job or from opening the database passes to the
        // caller.
        return job.invoke(getWritableDatabase());
    }
}
