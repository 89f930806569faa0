/*
 * Handles a view click in one of two ways, picked by an integer kind set at construction, with the
 * stored argument cast to the type that branch expects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object argument;

    public ClickHandler(Object obj, int kind) {
        this.kind = kind;
        this.argument = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        Object argument = this.argument;
        switch (kind) {
            // Kind 0 expects an SsoLoginTask and logs out through its handler.
            case 0:
                new LogoutHandler(((SsoLoginTask) argument).handler).logout(true, false);
                break;
            // Any other kind expects a WelcomeFragment and launches the system app-details
            // settings intent for this package.
            default:
                WelcomeFragment welcomeFragment = (WelcomeFragment) argument;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Context activity = welcomeFragment.getActivity();
                // With no attached activity, the package part of the URI is null.
                intent.setData(Uri.fromParts("package", activity != null ? activity.getPackageName() : null, null));
                welcomeFragment.settingsLauncher.b(intent);
                break;
        }
    }
}
