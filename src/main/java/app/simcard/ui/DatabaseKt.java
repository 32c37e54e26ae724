package app.simcard.ui;

import android.content.Context;

import app.simcard.db.SimDatabaseHelper;

import e.h.b.g_2;

public final class DatabaseKt {
    public static final SimDatabaseHelper getDatabase(Context context) {
        g_2.e(context, "<this>");
        SimDatabaseHelper database;
        // Locking on the companion makes concurrent first calls share one helper. The constructor
        // stores itself in instance.
        synchronized (SimDatabaseHelper.companion) {
            g_2.e(context, "ctx");
            database = SimDatabaseHelper.instance;
            if (database == null) {
                // The application context keeps the static instance from holding on to an
                // activity.
                Context applicationContext = context.getApplicationContext();
                g_2.d(applicationContext, "ctx.applicationContext");
                database = new SimDatabaseHelper(applicationContext);
            }
        }
        return database;
    }
}
