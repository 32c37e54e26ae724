package c.b.b.b.a;

import android.content.Context;

/** Stand-in for the ads SDK's AdView: the placeholder banner of its base j. */
public final class h extends j {
    public h(Context context) {
        super(context);
    }
}
