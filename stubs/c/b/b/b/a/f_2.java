package c.b.b.b.a;

import android.content.Context;

/** Stand-in for the ads SDK's banner size, in dp. */
public final class f_2 {
    public final int width;
    public final int height;

    private f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The banner size for the given width: the placeholder is always 50 dp high. */
    public static f_2 a(Context context, int width) {
        return new f_2(width, 50);
    }
}
