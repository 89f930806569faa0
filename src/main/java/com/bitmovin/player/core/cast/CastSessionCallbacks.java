package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;

/**
 * Session callbacks of the cast integration: the adapter's CastSession callbacks plus
 * sessionConnected, which a started session and an already connected one both report.
 */
public abstract class CastSessionCallbacks extends CastSessionListenerAdapter {
    public void sessionConnected(CastSession castSession, String sessionId) {
        castSession.getClass();
    }

    @Override
    public void onSessionStarted(Session session, String sessionId) {
        sessionConnected((CastSession) session, sessionId);
    }
}
