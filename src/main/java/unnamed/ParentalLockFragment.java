/*
 * Builds the parental-lock settings page. createView inflates the layout and wires the back
 * button; bindViews reads rootView, so it must run after createView. bindViews sets up the title,
 * the change-password row and the lock toggle from FeatureGate.isLockState. onActivityResult
 * handles results for requests 999 and 998 by setting the toggle and the SP_LOCK_STATE preference
 * to match.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dratatix.tv.lib.function.parentallock.ParentalLockConstant;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswChangeDialog;
import com.gallelio.pad.R;

public class ParentalLockFragment extends BaseFragment {
    public TextView changePswText;
    public ToggleButton lockToggle;
    public ParentalLockPswChangeDialog pswChangeDialog;
    public View rootView;
    /**
     * This is true only during the setChecked call inside updateToggleState.
     */
    public boolean suppressToggleListener = false;

    @Override
    public final void bindViews() {
        ((TextView) this.rootView.findViewById(R.id.tv_title)).setText(ResourceUtils.getString(R.string.parental_lock));
        // Kept in a local because both tint branches and the toggle listener use it.
        ImageView ivArrowRight = (ImageView) this.rootView.findViewById(R.id.iv_arrow_right);
        this.pswChangeDialog = new ParentalLockPswChangeDialog();
        this.pswChangeDialog.setmParentalLockPswChangeResultListener(new PswChangeResultHandler(this));
        this.changePswText = (TextView) this.rootView.findViewById(R.id.tv_change_psw);
        ((LinearLayout) this.rootView.findViewById(R.id.ll_change_psw)).setOnClickListener(new DialogClickListener(this));
        // When the lock is on, the row text and arrow use text_color; when it is off, they are
        // dimmed to white_50.
        if (FeatureGate.isLockState()) {
            this.changePswText.setTextColor(ResourceUtils.getColor(R.color.text_color));
            Drawable drawable = ivArrowRight.getDrawable();
            // Only a VectorDrawable is tinted; other drawable types keep their own color.
            if (drawable instanceof VectorDrawable) {
                ((VectorDrawable) drawable).setTint(ResourceUtils.getColor(getContext(), R.color.text_color));
            }
        } else {
            this.changePswText.setTextColor(ResourceUtils.getColor(R.color.white_50));
            Drawable drawable = ivArrowRight.getDrawable();
            if (drawable instanceof VectorDrawable) {
                ((VectorDrawable) drawable).setTint(ResourceUtils.getColor(getContext(), R.color.white_50));
            }
        }
        this.lockToggle = (ToggleButton) this.rootView.findViewById(R.id.parental_lock);
        // setChecked runs before the listener is attached, so the initial state never reaches
        // LockToggleChangeListener.
        this.lockToggle.setChecked(FeatureGate.isLockState());
        this.lockToggle.setOnCheckedChangeListener(new LockToggleChangeListener(this, ivArrowRight));
    }

    @Override
    public final View createView() {
        // The view is inflated with the application instance as context and no parent.
        this.rootView = View.inflate(BaseApplication.instance, R.layout.fragment_user_parental_control, null);
        this.rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ParentalLockFragment.this.closePage();
            }
        });
        return this.rootView;
    }

    // Changes the toggle state while the flag tells the change listener to ignore it
    public final void updateToggleState(boolean checked) {
        ToggleButton lockToggle = this.lockToggle;
        // This does nothing if bindViews has not yet set lockToggle.
        if (lockToggle != null) {
            this.suppressToggleListener = true;
            lockToggle.setChecked(checked);
            // The flag is cleared right away, so only the change made by this setChecked call is
            // flagged.
            this.suppressToggleListener = false;
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is reset before any request code is checked.
        this.suppressToggleListener = false;
        // For request 999, any result other than PASSWORD_SET_SUCCESS turns the lock off and
        // resets lastLockTime to 0, with no toast.
        if (requestCode == 999) {
            if (resultCode == ParentalLockConstant.PASSWORD_SET_SUCCESS) {
                updateToggleState(true);
                Boolean cachedState = FeatureGate.lockExistState;
                PreferenceStore.putBoolean("SP_LOCK_STATE", true);
                ResourceUtils.showToast(R.string.parental_lock_pin_enabled);
            } else {
                updateToggleState(false);
                Boolean cachedState = FeatureGate.lockExistState;
                PreferenceStore.putBoolean("SP_LOCK_STATE", false);
                FeatureGate.lastLockTime = 0L;
            }
        }
        // For request 998, PASSWORD_CHECK_SUCCESS turns the lock off and shows a toast; any other
        // result puts the toggle and the preference back on, with no toast.
        if (requestCode == 998) {
            if (resultCode == ParentalLockConstant.PASSWORD_CHECK_SUCCESS) {
                updateToggleState(false);
                Boolean cachedState = FeatureGate.lockExistState;
                PreferenceStore.putBoolean("SP_LOCK_STATE", false);
                FeatureGate.lastLockTime = 0L;
                ResourceUtils.showToast(R.string.parental_lock_pin_disabled);
                // The return skips the fallback below that turns the lock back on.
                return;
            }
            updateToggleState(true);
            Boolean cachedState = FeatureGate.lockExistState;
            PreferenceStore.putBoolean("SP_LOCK_STATE", true);
        }
    }
}
