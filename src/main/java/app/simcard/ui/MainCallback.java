package app.simcard.ui;

/**
 * Callback that ignores its status argument.
 */
public final class MainCallback implements c.b.b.b.a.u.c_2 {
    public static final MainCallback instance = new MainCallback();

    @Override
    public final void a(c.b.b.b.a.u.b_2 initializationStatus) {
    }
}
