// Stand-in for the measurement SDK's partner (integration name and version).
package h;

import g3.c0_2;

public final class j_2 {
    public final String a;
    public final String b;

    private j_2(String name, String version) {
        this.a = name;
        this.b = version;
    }

    public static j_2 a(String name, String version) {
        c0_2.c(name, "Name is null or empty");
        c0_2.c(version, "Version is null or empty");
        return new j_2(name, version);
    }
}
