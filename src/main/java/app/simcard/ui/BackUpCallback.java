package app.simcard.ui;

import mk.dimitar.simcardinfoiccid.BackUpActivity;

/**
 * Callback that ignores its status argument; the body only reads NO_FLAG.
 */
public final class BackUpCallback implements c.b.b.b.a.u.c_2 {
    public static final BackUpCallback instance = new BackUpCallback();

    @Override
    public final void a(c.b.b.b.a.u.b_2 initializationStatus) {
        int status = BackUpActivity.NO_FLAG;
    }
}
