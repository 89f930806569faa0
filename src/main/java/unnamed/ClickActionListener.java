/*
 * Click listener whose kind, set at construction, picks one of two logout flows for the stored
 * target: one for the main activity and one for an SSO login task.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.v2.presentation.home.MainActivity;

public final class ClickActionListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickActionListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(final View view) {
        // Kind 0 treats the target as a MainActivity. Every other value treats it as an
        // SsoLoginTask, so the cast fails on click if the wrong target was stored.
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = (MainActivity) this.target;
                int clinitTrigger = MainActivity.ZERO_VALUE;
                // Order here is logout, then broadcast of user state 8, then a new token request
                // through the activity's UI handler. kickoutHandled is cleared only after all
                // three.
                UserUtils.logout();
                UserManagerState.Companion.sendUserStateBroadcast(8);
                new UniversalTokenFetcher(mainActivity.uiHandler).requestToken();
                mainActivity.kickoutHandled = false;
                return;
            default:
                SsoLoginTask ssoLoginTask = (SsoLoginTask) this.target;
                // The task's own handler is passed to the new LogoutHandler, which is asked to log
                // out with the flags true and false.
                new LogoutHandler(ssoLoginTask.handler).logout(true, false);
                return;
        }
    }
}
