// Stand-in for the measurement SDK's volume settings observer.
package g;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public final class c_2 extends ContentObserver {
    public final Context a;
    private final i.g_2 monitor;

    public c_2(Context context, Handler handler, i.g_2 monitor) {
        super(handler);
        this.a = context;
        this.monitor = monitor;
    }

    /** The music stream's volume as a fraction of its maximum. */
    public float a() {
        AudioManager audio = (AudioManager) a.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max > 0 ? (float) audio.getStreamVolume(AudioManager.STREAM_MUSIC) / max : 0.0F;
    }

    @Override
    public void onChange(boolean selfChange) {
        monitor.a = a();
    }
}
