/*
 * Wraps one ad session and its event publisher and drives them through a small state machine in
 * updateState: loaded (1 or 2), impression (3) and finished (4). lastState holds the last state
 * that actually took effect. Each transition checks it, so a loaded event is sent only from the
 * initial state, an impression only after a load, and finish only after an earlier transition.
 * Every transition is skipped while OmidSdkHelper reports inactive, and the method does nothing if
 * the session or publisher is null. The media methods are empty here and filled in by
 * MediaViewabilitySession; setAdView and addObstruction change the wrapped session's view and
 * obstruction list until it is finished.
 */
package com.bytedance.sdk.openadsdk.core.viewability;

import android.os.Handler;
import android.util.Pair;
import android.view.View;

import g3.c0_2;

import h.l_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewabilitySession {
    /**
     * Set by a loaded transition and cleared by finish; subclasses use it to gate media events.
     */
    protected boolean loaded;
    /**
     * Stays 0 until the first transition that takes effect; rejected calls leave it unchanged.
     */
    protected int lastState;
    protected String partnerName;
    /**
     * Set by subclasses before state 2, then read and cleared once the loaded event with
     * properties is sent.
     */
    protected com.a.a.a.a.b.a.e_2 vastProperties;
    private final h.b_2 adSession;
    private final h.a_2 sessionPublisher;
    /**
     * Makes state 3 act at most once per wrapper, even if notifyImpression is called again.
     */
    private boolean impressionRecorded;

    public ViewabilitySession(h.b_2 adSession, h.a_2 sessionPublisher, View adView) {
        this.impressionRecorded = false;
        this.loaded = false;
        this.lastState = 0;
        this.adSession = adSession;
        this.sessionPublisher = sessionPublisher;
        this.partnerName = ((l_2) adSession).h_4;
        // Binding the view here runs the same rebinding and registry sweep as later setAdView
        // calls.
        this.setAdView(adView);
    }

    public void notifyLoaded() {
        this.updateState(1);
    }

    public void notifyImpression() {
        this.updateState(3);
    }

    public void startMedia(float duration, boolean muted) {
    }

    public void setSkippable(boolean skippable, float skipOffset) {
    }

    public void setMuted(boolean muted) {
    }

    public void onMediaEvent(int eventType) {
    }

    public void finish() {
        this.updateState(4);
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    // 1: loaded, 2: loaded with VAST properties, 3: impression, 4: finished
    public void updateState(int state) {
        // A null session or publisher turns every state request into a no-op.
        if (this.adSession != null && this.sessionPublisher != null) {
            boolean changed = false;
            if (OmidSdkHelper.isActive()) {
                switch(state) {
                    case 1:
                        // This acts only from the initial state, e.g. after a first notifyLoaded
                        // sets lastState to 1, a second call does nothing.
                        if (this.lastState == 0) {
                            this.adSession.b();
                            l_2 session = this.sessionPublisher.a;
                            c0_2.f(session);
                            c0_2.g(session);
                            // session.j marks that a loaded event already went out on the session
                            // itself, so this throws if one was sent by another path even though
                            // lastState is 0.
                            if (session.j) {
                                throw new IllegalStateException("Loaded event can only be sent once");
                            }
                            i.f_2.a(session.e.f(), "publishLoadedEvent");
                            session.j = true;
                            this.loaded = true;
                            changed = true;
                        }
                        break;
                    case 2:
                        if (this.lastState == 0) {
                            this.adSession.b();
                            // Without an earlier setSkippable, this defaults to non-skippable
                            // STANDALONE properties.
                            if (this.vastProperties == null) {
                                com.a.a.a.a.b.a.d position = com.a.a.a.a.b.a.d.STANDALONE;
                                c0_2.a(position, "Position is null");
                                this.vastProperties = new com.a.a.a.a.b.a.e_2(false, null, position);
                            }

                            com.a.a.a.a.b.a.e_2 properties = this.vastProperties;
                            c0_2.a(properties, "VastProperties is null");
                            l_2 session = this.sessionPublisher.a;
                            c0_2.f(session);
                            c0_2.g(session);
                            boolean skippable = properties.a;
                            JSONObject object = new JSONObject();
                            try {
                                object.put("skippable", skippable);
                                // skipOffset is written only for skippable ads, e.g.
                                // setSkippable(true, 5f) gives skippable=true and skipOffset=5.0,
                                // while false leaves the key out.
                                if (skippable) {
                                    object.put("skipOffset", properties.b);
                                }
                                object.put("autoPlay", properties.c);
                                object.put("position", properties.d);
                            } catch (JSONException e) {
                                // A JSON failure is only logged; the loaded event is still sent
                                // with whatever keys were already added.
                                c.b_2.a("VastProperties: JSON error", e);
                            }
                            if (session.j) {
                                throw new IllegalStateException("Loaded event can only be sent once");
                            }
                            i.f_2.a(session.e.f(), "publishLoadedEvent", object);
                            session.j = true;
                            this.loaded = true;
                            // Cleared after use; with lastState now 2, state 2 cannot fire again
                            // on this wrapper.
                            this.vastProperties = null;
                            changed = true;
                        }
                        break;
                    case 3:
                        // Requires an earlier load (lastState 1 or 2), e.g. notifyImpression
                        // before notifyLoaded is ignored and lastState stays 0.
                        if (!this.impressionRecorded && (this.lastState == 1 || this.lastState == 2)) {
                            l_2 session = this.sessionPublisher.a;
                            c0_2.e(session);
                            c0_2.g(session);
                            // If the session does not read as started and unfinished, session.b()
                            // is tried and any exception is swallowed. The impression is published
                            // only if the session reads as started and unfinished afterwards.
                            if (!(session.f && !session.g)) {
                                try {
                                    session.b();
                                } catch (Exception ignored) {
                                }
                            }
                            if (session.f && !session.g) {
                                if (session.i_4) {
                                    throw new IllegalStateException("Impression event can only be sent once");
                                }
                                i.f_2.a(session.e.f(), "publishImpressionEvent");
                                session.i_4 = true;
                            }
                            // The impression is marked as recorded and the state advances even
                            // when nothing was published, so the attempt is not repeated.
                            this.impressionRecorded = true;
                            changed = true;
                        }
                        break;
                    case 4:
                        // Finish needs an earlier transition and acts once; finishing a wrapper
                        // that never loaded does nothing.
                        if (this.lastState != 0 && this.lastState != 4) {
                            l_2 session = (l_2) this.adSession;
                            // session.g guards against a second teardown when the session was
                            // already finished elsewhere.
                            if (!session.g) {
                                // Drops the view reference and the obstruction list before marking
                                // the session finished.
                                session.d.clear();
                                if (!session.g) {
                                    session.c.clear();
                                }
                                session.g = true;
                                i.f_2.a(session.e.f(), "finishSession");
                                i.a_2 registry = i.a_2.c;
                                // The size is read before removal so the shared cleanup runs only
                                // when this removal empties the active list, not when it was
                                // already empty.
                                boolean hadActiveSessions = registry.b.size() > 0;
                                registry.a.remove(session);
                                ArrayList<l_2> activeSessions = registry.b;
                                activeSessions.remove(session);
                                // the last active session is gone: stop the walker and the observers
                                if (hadActiveSessions && !(activeSessions.size() > 0)) {
                                    i.g_2 volumeMonitor = i.g_2.a();
                                    n.b_2 walker = n.b_2.h;
                                    Handler handler = n.b_2.j;
                                    if (handler != null) {
                                        handler.removeCallbacks(n.b_2.l);
                                        n.b_2.j = null;
                                    }
                                    walker.a.clear();
                                    n.b_2.i_4.post(new n.a_2(walker));
                                    i.b_2 stateWatcher = i.b_2.f;
                                    stateWatcher.c = false;
                                    stateWatcher.d = false;
                                    stateWatcher.e = null;
                                    g.c_2 observer = volumeMonitor.d;
                                    observer.a.getContentResolver().unregisterContentObserver(observer);
                                }
                                // session.e is nulled here; media events reach it only while
                                // loaded is true, and the flag is cleared just below.
                                session.e.e();
                                session.e = null;
                            }
                            this.loaded = false;
                            changed = true;
                        }
                }
            }

            // Only transitions that took effect overwrite lastState; a rejected call, or one made
            // while inactive, keeps the previous value.
            if (changed) {
                this.lastState = state;
            }

        }
    }

    public void setAdView(View adView) {
        if (adView != null) {
            if (this.adSession != null) {
                l_2 session = (l_2) this.adSession;
                // Rebinding is skipped for a finished session or for the same view, so repeated
                // calls with one view don't reset the publisher's timestamp and idle state.
                if (!session.g && session.d.get() != adView) {
                    session.d = new l.a_2(adView);
                    m.a_2 statePublisher = session.e;
                    statePublisher.e = System.nanoTime();
                    statePublisher.d_3 = m.a_2.a_3.AD_STATE_IDLE;
                    // Sweeps every registered session so that a view stays bound to at most one of
                    // them.
                    Collection<l_2> collection = Collections.unmodifiableCollection(i.a_2.c.a);
                    if (collection != null && !collection.isEmpty()) {
                        // release the view from any other session still bound to it
                        for (l_2 other : collection) {
                            if (other != session && other.d.get() == adView) {
                                other.d.clear();
                            }
                        }
                    }
                }
            }

        }
    }

    public void addObstruction(View view, h.g_2 purpose) {
        if (this.adSession != null) {
            l_2 session = (l_2) this.adSession;
            // On a finished session obstructions are ignored without error; a null view throws
            // only while the session is open.
            if (!session.g) {
                if (view == null) {
                    throw new IllegalArgumentException("FriendlyObstruction is null");
                }
                ArrayList<i.c_2> registered = session.c;
                Iterator<i.c_2> iterator = registered.iterator();
                i.c_2 existing;
                // Linear search by view identity: a view already registered keeps its first
                // purpose and the new entry is not added.
                do {
                    if (!iterator.hasNext()) {
                        existing = null;
                        break;
                    }
                    existing = iterator.next();
                } while (existing.a.get() != view);
                if (existing == null) {
                    registered.add(new i.c_2(view, purpose));
                }
            }
        }
    }

    public void addObstructions(Set<Pair<View, h.g_2>> obstructions) {
        Iterator<Pair<View, h.g_2>> it = obstructions.iterator();

        while(it.hasNext()) {
            Pair<View, h.g_2> obstruction = it.next();
            // Each pair goes through addObstruction and follows its rules, so a null view throws
            // and the remaining pairs are not added.
            this.addObstruction(obstruction.first, obstruction.second);
        }

    }
}
