package unnamed;

import android.view.View;

/**
 * kind 0 dismisses the target as SsoLoginTask, and any other kind finishes it as an activity. A
 * mismatched target fails the cast on click.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerAdapter(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                ((SsoLoginTask) obj).dismiss();
                return;
            default:
                ((androidx.fragment.app.FragmentActivity) obj).finish();
                return;
        }
    }
}
