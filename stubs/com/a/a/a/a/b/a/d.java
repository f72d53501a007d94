// Stand-in for the measurement SDK's ad position.
package com.a.a.a.a.b.a;

public enum d {
    STANDALONE;

    @Override
    public String toString() {
        return "standalone";
    }
}
