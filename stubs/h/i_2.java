// Stand-in for the measurement SDK's event owner.
package h;

public enum i_2 {
    NATIVE("native"), NONE("none");

    private final String name;

    i_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
