package b.u;

import android.content.Context;

import c.b.b.b.a.u.b_2;
import c.b.b.b.a.u.c_2;

/** Stand-in for the ads SDK's entry point, which no registry serves: it contacts no server. */
public final class a_2 {
    /** Starts the SDK and tells the listener that it is ready. */
    public static void B(Context context, c_2 listener) {
        // The listener is called at once, on the calling thread, where the ads SDK calls it once
        // start-up finishes.
        listener.a(new b_2());
    }
}
