// Stand-in for the measurement SDK's VAST properties.
package com.a.a.a.a.b.a;

public final class e_2 {
    /** Skippable, skip offset (seconds, or null), auto play, position. */
    public final boolean a;
    public final Float b;
    public final boolean c;
    public final d d;

    /** This form carries no auto play: false. */
    public e_2(boolean skippable, Float skipOffset, d position) {
        this.a = skippable;
        this.b = skipOffset;
        this.c = false;
        this.d = position;
    }
}
