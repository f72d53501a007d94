// Stand-in for the measurement SDK's ad session configuration.
package h;

import g3.c0_2;

public final class c_2 {
    /** Impression owner, media events owner, creative type, impression type. */
    public final i_2 a;
    public final i_2 b;
    public final f_2 c;
    public final h_2 d;

    private c_2(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner) {
        this.c = creativeType;
        this.d = impressionType;
        this.a = impressionOwner;
        this.b = mediaEventsOwner;
    }

    /**
     * This factory takes no flag for isolating verification scripts, unlike the OM SDK's, which
     * does.
     */
    public static c_2 a(f_2 creativeType, h_2 impressionType, i_2 impressionOwner, i_2 mediaEventsOwner) {
        c0_2.a(creativeType, "CreativeType is null");
        c0_2.a(impressionType, "ImpressionType is null");
        c0_2.a(impressionOwner, "Impression owner is null");
        c0_2.a(mediaEventsOwner, "Media events owner is null");
        if (impressionOwner == i_2.NONE) {
            throw new IllegalArgumentException("Impression owner is none");
        }
        return new c_2(creativeType, impressionType, impressionOwner, mediaEventsOwner);
    }
}
