// Stand-in for the measurement SDK's impression type.
package h;

public enum h_2 {
    BEGIN_TO_RENDER("beginToRender");

    private final String name;

    h_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
