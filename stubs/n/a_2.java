// Stand-in for the measurement SDK's last view-tree pass, run once the walk is stopped.
package n;

public final class a_2 implements Runnable {
    private final b_2 walker;

    public a_2(b_2 walker) {
        this.walker = walker;
    }

    @Override
    public void run() {
        walker.b();
    }
}
