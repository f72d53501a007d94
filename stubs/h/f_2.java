// Stand-in for the measurement SDK's creative type.
package h;

public enum f_2 {
    HTML_DISPLAY("htmlDisplay"), VIDEO("video");

    private final String name;

    f_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
