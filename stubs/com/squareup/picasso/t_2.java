// Stand-in for the image loader's main class: only where an image was loaded from.
package com.squareup.picasso;

public final class t_2 {
    public enum c_2 {
        MEMORY, DISK, NETWORK
    }
}
