package c.b.b.b.a;

import android.os.Bundle;

/** Stand-in for the ads SDK's ad request: the network extras that its builder was given. */
public final class e_2 {
    public final Bundle extras;

    public e_2(a_2 builder) {
        this.extras = builder.extras;
    }

    /** The request's builder. */
    public static final class a_2 {
        final Bundle extras = new Bundle();

        /** Adds the extras that the given mediation adapter reads. */
        public a_2 a(Class<?> adapter, Bundle networkExtras) {
            // The adapter class is ignored and all extras merge into one bundle, where the ads SDK
            // keeps them per adapter.
            extras.putAll(networkExtras);
            return this;
        }
    }
}
