// Stand-in for the measurement SDK's ad session context type.
package h;

public enum e_2 {
    HTML, NATIVE
}
