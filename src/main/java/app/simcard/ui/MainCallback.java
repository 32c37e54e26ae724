package app.simcard.ui;

import mk.dimitar.simcardinfoiccid.MainActivity;

/**
 * Callback that ignores its status argument; the body only reads NO_FLAG.
 */
public final class MainCallback implements c.b.b.b.a.u.c_2 {
    public static final MainCallback instance = new MainCallback();

    @Override
    public final void a(c.b.b.b.a.u.b_2 initializationStatus) {
        int status = MainActivity.NO_FLAG;
    }
}
