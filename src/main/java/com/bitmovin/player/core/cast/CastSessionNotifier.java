/*
 * Replays a session's present state to a listener: connecting maps to sessionStarting, connected
 * maps to sessionConnected with an empty string as its second argument, and any other state sends
 * nothing.
 */
package com.bitmovin.player.core.cast;

import com.google.android.gms.cast.framework.CastSession;

public abstract class CastSessionNotifier {
    public static final void notifyCurrentSession(CastSession castSession, CastSessionCallbacks sessionListener) {
        castSession.getClass();
        sessionListener.getClass();
        if (castSession.isConnecting()) {
            sessionListener.sessionStarting(castSession);
        } else if (castSession.isConnected()) {
            sessionListener.sessionConnected(castSession, "");
        }
    }
}
