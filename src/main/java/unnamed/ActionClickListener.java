package unnamed;

import android.view.View;

import com.dratatix.tv.lib.view.VipOnlyView;

public final class ActionClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 clears StartupManager.current before dismissing. Any other kind casts target to
        // VipOnlyView, so a mismatched target throws ClassCastException.
        switch (kind) {
            default:
                VipOnlyView.onFreeUpdateNowClicked((VipOnlyView) target, v);
                break;
            case 0:
                SsoLoginTask dismissible = (SsoLoginTask) target;
                StartupManager.current = null;
                dismissible.dismiss();
                break;
        }
    }
}
