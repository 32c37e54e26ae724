/*
 * Returns the one shared SimDatabaseHelper, creating it on first use. The constructor saves itself
 * in instance, and the Companion lock keeps two threads from both creating it.
 */
package app.simcard.ui;

import android.content.Context;

import app.simcard.db.SimDatabaseHelper;

import kotlin.jvm.internal.Intrinsics;

public final class DatabaseKt {
    public static final SimDatabaseHelper getDatabase(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        SimDatabaseHelper database;
        synchronized (SimDatabaseHelper.companion) {
            Intrinsics.checkNotNullParameter(context, "ctx");
            database = SimDatabaseHelper.instance;
            if (database == null) {
                // The application context is used so the helper does not hold on to the calling
                // Activity.
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "ctx.applicationContext");
                database = new SimDatabaseHelper(applicationContext);
            }
        }
        return database;
    }
}
