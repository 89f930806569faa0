/*
 * Turns the Cast SDK's session lifecycle callbacks into three abstract hooks that subclasses
 * implement: connected, disconnected and resumed. A started session, or a resumed one that was not
 * suspended, becomes a connection. A resumed session that was suspended becomes a resume. An ended
 * session or a failed start becomes a disconnect. Starting a session calls adStateChanged(true)
 * and sets the cast mode to MODE_CAST_BY_MID; this runs before any connection hook can fire.
 * Suspending, ending, resuming and a failed resume reach no hook.
 */
package com.dratatix.tv.lib.function.bigscreen;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;

import java.util.Objects;


public abstract class ViuSessionManagerListener implements SessionManagerListener<CastSession> {

    public ViuSessionManagerListener() {
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        Objects.toString(session);
        onApplicationDisconnected();
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        Objects.toString(session);
        session.getSessionId();
        session.getCastDevice().getDeviceId();
        // wasSuspended picks the hook: true keeps the subclass on its resume path, while false is
        // handled exactly like a brand-new session start.
        if (wasSuspended) {
            onApplicationResumed(session);
        } else {
            onApplicationConnected(session);
        }
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
        Objects.toString(session);
        onApplicationDisconnected();
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        Objects.toString(session);
        session.getCastDevice().getDeviceId();
        onApplicationConnected(session);
    }

    @Override
    public void onSessionStarting(CastSession session) {
        Objects.toString(session);
        // This runs in onSessionStarting, so the ad flag and the cast mode are already set when
        // onSessionStarted reports the connection.
        ChromeCastUtils.adStateChanged(true);
        ChromeCastCastMode.setMode(ChromeCastCastMode.MODE_CAST_BY_MID);
    }

    @Override
    public void onSessionSuspended(final CastSession session, int reason) {
        Objects.toString(session);
        session.getSessionId();
        session.getCastDevice().getDeviceId();
    }

    @Override
    public void onSessionEnding(CastSession session) {
        Objects.toString(session);
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
        Objects.toString(session);
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
        Objects.toString(session);
    }

    public abstract void onApplicationConnected(CastSession castSession);

    public abstract void onApplicationDisconnected();

    public abstract void onApplicationResumed(CastSession castSession);
}
