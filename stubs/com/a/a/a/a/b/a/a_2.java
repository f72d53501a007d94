// Stand-in for the measurement SDK's user interaction type.
package com.a.a.a.a.b.a;

public enum a_2 {
    CLICK;

    @Override
    public String toString() {
        return "click";
    }
}
