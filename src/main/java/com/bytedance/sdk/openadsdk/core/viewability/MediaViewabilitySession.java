/*
 * Extends the base viewability session with media-playback reporting. It maps integer event codes
 * to named playback events, and it publishes start, volume-change and click payloads through the
 * session held by mediaEvents. Every publishing method first checks isLoaded(), so calls made
 * before a loaded transition, or after finish clears the flag, are dropped without error.
 * setSkippable stores skip properties in the inherited vastProperties field and then requests
 * state 2, which the base class turns into a loaded event carrying those properties. setMuted
 * records the mute flag that event 12 reads when it builds the volume payload.
 */
package com.bytedance.sdk.openadsdk.core.viewability;

import android.view.View;

import androidx.annotation.NonNull;

import g3.c0_2;

import h.l_2;

import org.json.JSONObject;

public class MediaViewabilitySession extends ViewabilitySession {
    @NonNull
    private final com.a.a.a.a.b.a.b_2 mediaEvents;
    /**
     * Read only by event 12: true gives a player volume of 0.0, false gives 1.0.
     */
    private boolean muted;

    public MediaViewabilitySession(@NonNull h.b_2 adSession, @NonNull h.a_2 sessionPublisher, @NonNull View adView, @NonNull com.a.a.a.a.b.a.b_2 mediaEvents) {
        super(adSession, sessionPublisher, adView);
        this.mediaEvents = mediaEvents;
    }

    @Override
    public void setMuted(boolean muted) {
        this.muted = muted;
        // The flag is stored even when the session is not loaded and event 12 is then dropped, so
        // a later event 12 still reports the current value.
        this.onMediaEvent(12);
    }

    @Override
    public void startMedia(float duration, boolean isMuted) {
        if (this.isLoaded()) {
            com.a.a.a.a.b.a.b_2 events = this.mediaEvents;
            // The player volume is derived from the flag only, e.g. startMedia(30f, true) reports
            // duration 30.0 with mediaPlayerVolume 0.0.
            float volume = isMuted ? 0.0F : 1.0F;
            // A duration of zero or less throws IllegalArgumentException, e.g. startMedia(0f,
            // false) fails even on a loaded session.
            if (duration > 0.0F) {
                if (volume >= 0.0F && volume <= 1.0F) {
                    l_2 session = events.a;
                    c0_2.f(session);
                    JSONObject object = new JSONObject();
                    k.a_2.c(object, "duration", duration);
                    k.a_2.c(object, "mediaPlayerVolume", volume);
                    // deviceVolume is read from i.g_2.a() at call time, so the payload carries
                    // both the player volume and that separate device-level value.
                    k.a_2.c(object, "deviceVolume", i.g_2.a().a);
                    i.f_2.a(session.e.f(), "publishMediaEvent", "start", object);
                } else {
                    throw new IllegalArgumentException("Invalid Media volume");
                }
            } else {
                throw new IllegalArgumentException("Invalid Media duration");
            }
        }
    }

    @Override
    public void onMediaEvent(int eventType) {
        if (this.isLoaded()) {
            l_2 session;
            float volume;
            JSONObject object;
            // Codes 2 and 14 both report "skipped". Code 3 and any unlisted value fall to default
            // and publish nothing. The plain-name events go through session.e.d, while 12 and 13
            // build JSON payloads.
            switch(eventType) {
                case 0:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("pause");
                    break;
                case 1:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("resume");
                    break;
                case 2:
                case 14:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("skipped");
                    break;
                default:
                    break;
                case 4:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("bufferStart");
                    break;
                case 5:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("bufferFinish");
                    break;
                case 6:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("firstQuartile");
                    break;
                case 7:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("midpoint");
                    break;
                case 8:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("thirdQuartile");
                    break;
                case 9:
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    session.e.d("complete");
                    break;
                case 10:
                    // Codes 10 and 11 pass a player-state constant to mediaEvents.a instead of an
                    // event name.
                    this.mediaEvents.a(com.a.a.a.a.b.a.c_2.FULLSCREEN);
                    break;
                case 11:
                    this.mediaEvents.a(com.a.a.a.a.b.a.c_2.NORMAL);
                    break;
                case 12:
                    // The volume comes from the field set by setMuted, not from a parameter, so
                    // callers change it through setMuted.
                    volume = this.muted ? 0.0F : 1.0F;
                    if (volume >= 0.0F && volume <= 1.0F) {
                        session = this.mediaEvents.a;
                        c0_2.f(session);
                        object = new JSONObject();
                        k.a_2.c(object, "mediaPlayerVolume", volume);
                        k.a_2.c(object, "deviceVolume", i.g_2.a().a);
                        i.f_2.a(session.e.f(), "publishMediaEvent", "volumeChange", object);
                    } else {
                        throw new IllegalArgumentException("Invalid Media volume");
                    }
                    break;
                case 13:
                    // The interaction type is fixed to CLICK; this method can send no other type.
                    com.a.a.a.a.b.a.a_2 interactionType = com.a.a.a.a.b.a.a_2.CLICK;
                    c0_2.a(interactionType, "InteractionType is null");
                    session = this.mediaEvents.a;
                    c0_2.f(session);
                    object = new JSONObject();
                    k.a_2.c(object, "interactionType", interactionType);
                    i.f_2.a(session.e.f(), "publishMediaEvent", "adUserInteraction", object);
            }

        }
    }

    @Override
    public void setSkippable(boolean skippable, float skipOffset) {
        // Both branches use the STANDALONE position and differ only in the skippable flag and the
        // offset. A non-skippable ad records a null offset, so the skipOffset argument is ignored.
        if (skippable) {
            com.a.a.a.a.b.a.d position = com.a.a.a.a.b.a.d.STANDALONE;
            c0_2.a(position, "Position is null");
            this.vastProperties = new com.a.a.a.a.b.a.e_2(true, skipOffset, position);
        } else {
            com.a.a.a.a.b.a.d position = com.a.a.a.a.b.a.d.STANDALONE;
            c0_2.a(position, "Position is null");
            this.vastProperties = new com.a.a.a.a.b.a.e_2(false, null, position);
        }

        // This must precede notifyLoaded, because state 2 acts only while lastState is still 0.
        this.updateState(2);
    }
}
