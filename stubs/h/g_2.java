// Stand-in for the measurement SDK's friendly obstruction purpose.
package h;

public enum g_2 {
    VIDEO_CONTROLS, CLOSE_AD
}
