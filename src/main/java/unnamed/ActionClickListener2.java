/*
 * Click listener whose behavior is chosen by the integer passed at construction, with the stored
 * object cast to match. Code 0 closes a splash popup, code 1 hands the click to VipOnlyView's
 * back-button dispatcher, and any other code runs an optional action held by the object.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.VipOnlyView;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int owner;
    public final Object kind;

    public ActionClickListener2(Object obj, int i) {
        this.owner = i;
        this.kind = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.owner;
        Object kind = this.kind;
        switch (i) {
            case 0:
                SplashPopup popup = (SplashPopup) kind;
                // The static reference is cleared before the popup is dismissed, so StartupManager
                // no longer points at it.
                StartupManager.current = null;
                popup.dismiss();
                return;
            case 1:
                VipOnlyView.dispatchVipBackButtonClick((VipOnlyView) kind, view);
                return;
            default:
                // Any code other than 0 or 1 lands here, and a null action is skipped, so the
                // click then does nothing.
                ads_mobile_sdk.os0 action = ((ads_mobile_sdk.xu) kind).a;
                if (action != null) {
                    action.invoke();
                }
                return;
        }
    }
}
