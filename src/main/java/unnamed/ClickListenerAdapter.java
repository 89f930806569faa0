package unnamed;

import android.view.View;

/**
 * kind 0 dismisses the target as SsoLoginTask, and any other kind finishes it as an activity. A
 * mismatched target fails the cast on click.
 */
public final class ClickListenerAdapter implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((SsoLoginTask) target).dismiss();
                return;
            default:
                ((androidx.fragment.app.FragmentActivity) target).finish();
                return;
        }
    }
}
