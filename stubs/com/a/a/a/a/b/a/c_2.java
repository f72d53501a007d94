// Stand-in for the measurement SDK's player state.
package com.a.a.a.a.b.a;

public enum c_2 {
    NORMAL("normal"), FULLSCREEN("fullscreen");

    private final String name;

    c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
