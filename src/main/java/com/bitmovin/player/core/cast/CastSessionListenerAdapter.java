/*
 * Adapts the Cast SDK's SessionManagerListener, whose callbacks take a generic Session, to
 * CastSession-typed methods that subclasses override as needed. Each onSession method casts the
 * session and forwards it to its typed counterpart, whose default body only null-checks its
 * arguments. onSessionStarted is not handled here, so concrete subclasses must supply it.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManagerListener;

public abstract class CastSessionListenerAdapter implements SessionManagerListener {
    /**
     * Default bodies throw NullPointerException on a null session and otherwise do nothing; an
     * override replaces that check.
     */
    public void resumeFailed(CastSession castSession, int error) {
        castSession.getClass();
    }

    public void sessionEnded(CastSession castSession, int error) {
        castSession.getClass();
    }

    public void sessionEnding(CastSession castSession) {
        castSession.getClass();
    }

    public void sessionResumed(CastSession castSession, boolean wasSuspended) {
        castSession.getClass();
    }

    /**
     * The session id is null-checked too, so a null id throws here unless this method is
     * overridden.
     */
    public void sessionResuming(CastSession castSession, String sessionId) {
        castSession.getClass();
        sessionId.getClass();
    }

    public void sessionStarting(CastSession castSession) {
        castSession.getClass();
    }

    public void startFailed(CastSession castSession, int error) {
        castSession.getClass();
    }

    public void sessionSuspended(CastSession castSession, int reason) {
        castSession.getClass();
    }

    @Override
    public void onSessionEnded(Session session, int error) {
        // The cast assumes the listener is registered for CastSession only; any other Session type
        // throws ClassCastException.
        sessionEnded((CastSession) session, error);
    }

    @Override
    public void onSessionEnding(Session session) {
        sessionEnding((CastSession) session);
    }

    @Override
    public void onSessionResumeFailed(Session session, int error) {
        resumeFailed((CastSession) session, error);
    }

    @Override
    public void onSessionResumed(Session session, boolean wasSuspended) {
        sessionResumed((CastSession) session, wasSuspended);
    }

    @Override
    public void onSessionResuming(Session session, String sessionId) {
        sessionResuming((CastSession) session, sessionId);
    }

    @Override
    public void onSessionStartFailed(Session session, int error) {
        startFailed((CastSession) session, error);
    }

    @Override
    public void onSessionStarting(Session session) {
        sessionStarting((CastSession) session);
    }

    @Override
    public void onSessionSuspended(Session session, int reason) {
        sessionSuspended((CastSession) session, reason);
    }
}
