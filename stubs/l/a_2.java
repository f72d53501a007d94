// Stand-in for the measurement SDK's weak view reference.
package l;

import android.view.View;

import java.lang.ref.WeakReference;

public final class a_2 extends WeakReference<View> {
    public a_2(View view) {
        super(view);
    }
}
