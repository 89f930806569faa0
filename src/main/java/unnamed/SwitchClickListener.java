/*
 * Routes a click by the type fixed at construction. 0 calls handleClick on the Popup1 target, and
 * 1 passes the VipOnlyView target and the clicked view to VipOnlyView.handleClick. Any other type
 * invokes the target's field a when it is non-null. A target of the wrong class makes the cast
 * throw.
 */
package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.VipOnlyView;

public final class SwitchClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;

    public SwitchClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                ((Popup1) target).handleClick();
                break;
            case 1:
                VipOnlyView.handleClick((VipOnlyView) target, v);
                break;
            default:
                ads_mobile_sdk.os0 function0 = ((ads_mobile_sdk.xu) target).a;
                if (function0 != null) {
                    function0.invoke();
                    break;
                }
                break;
        }
    }
}
