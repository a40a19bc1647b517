// Stand-in for the AdMob SDK (no network): a banner size in dp.
package d1;

import android.content.Context;

public class h_2 {

    public static final h_2 m = new h_2(300, 250);

    final int width;
    final int height;

    private h_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, of the standard banner height. */
    public static h_2 a(Context context, int width) {
        return new h_2(width, 50);
    }
}
