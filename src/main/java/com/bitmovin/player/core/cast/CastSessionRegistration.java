/*
 * Registers a session listener with the CastContext for cast sessions on construction and removes
 * it in dispose. Right after registering, it replays any current session through
 * CastSessionNotifier, so a listener created after a session began still learns of it.
 */
package com.bitmovin.player.core.cast;

import com.bitmovin.player.base.internal.Disposable;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;

public final class CastSessionRegistration implements Disposable {
    private final CastContext castContext;
    private final CastSessionCallbacks sessionListener;

    public CastSessionRegistration(CastContext castContext, CastSessionCallbacks sessionListener) {
        castContext.getClass();
        sessionListener.getClass();
        this.castContext = castContext;
        this.sessionListener = sessionListener;
        castContext.getSessionManager().addSessionManagerListener(sessionListener, CastSession.class);
        // Checked only after the listener is added; with no current session, nothing is replayed.
        CastSession currentCastSession = castContext.getSessionManager().getCurrentCastSession();
        if (currentCastSession != null) {
            CastSessionNotifier.notifyCurrentSession(currentCastSession, sessionListener);
        }
    }

    @Override
    public void dispose() {
        this.castContext.getSessionManager().removeSessionManagerListener(this.sessionListener, CastSession.class);
    }
}
