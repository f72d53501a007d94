// Stand-in for the image loader's request: the fields the request handler reads.
package com.squareup.picasso;

import android.graphics.Bitmap;

public final class w_2 {
    /** Target width and height (0 when not resized), centre inside, purgeable, bitmap config. */
    public final int f;
    public final int g;
    public final boolean j;
    public final boolean p;
    public final Bitmap.Config q;

    public w_2(int targetWidth, int targetHeight, boolean centerInside, boolean purgeable, Bitmap.Config config) {
        this.f = targetWidth;
        this.g = targetHeight;
        this.j = centerInside;
        this.p = purgeable;
        this.q = config;
    }

    /** Whether a target size was asked for. */
    public boolean a() {
        return f != 0 || g != 0;
    }
}
