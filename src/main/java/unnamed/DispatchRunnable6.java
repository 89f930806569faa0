/*
 * Runs one of two deferred actions, chosen by kind, on a single target. Kind 0 sends the login
 * fragment's selected email and password to its web page as a credential-selected event. Any other
 * kind executes the target as a ControlEvent.
 */
package unnamed;

import kotlin.Pair;

public final class DispatchRunnable6 implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                BaseWebLoginFragment baseWebLoginFragment = (BaseWebLoginFragment) obj;
                String str = baseWebLoginFragment.getViewModel().selectedEmail;
                Pair pair = new Pair("email", str);
                String str2 = baseWebLoginFragment.getViewModel().selectedPassword;
                // A null password is sent as an empty string, while the email is passed through as
                // is, even when null.
                String password = str2 == null ? "" : str2;
                baseWebLoginFragment.postMessageToWeb("loginCredentialSelectedEvent", MapUtils.mapOf(pair, new Pair("password", password)));
                return;
            default:
                ControlEvent.execute((ControlEvent) obj);
                return;
        }
    }
}
