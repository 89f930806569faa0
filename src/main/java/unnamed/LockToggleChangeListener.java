package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.dratatix.tv.lib.function.parentallock.ParentalLockCheckHelper;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswCheckActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockPswSetActivity;
import com.dratatix.tv.lib.function.parentallock.ParentalLockSetHelper;
import com.gallelio.pad.R;

/**
 * The parental lock toggle of ParentalLockFragment. Switching it on opens the PIN set screen
 * (request 999, 100 when a PIN is set); switching it off opens the PIN check screen in disable
 * mode (request 998, 110 when the PIN is right). The fragment's onActivityResult applies the
 * result. Changes made by updateToggleState are ignored.
 */
public final class LockToggleChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final ParentalLockFragment fragment;
    public final ImageView ivArrowRight;

    public LockToggleChangeListener(ParentalLockFragment parentalLockFragment, ImageView ivArrowRight) {
        this.fragment = parentalLockFragment;
        this.ivArrowRight = ivArrowRight;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int color = ResourceUtils.getColor(isChecked ? R.color.text_color : R.color.white_50);
        if (fragment.changePswText != null) {
            fragment.changePswText.setTextColor(color);
        }
        Drawable drawable = ivArrowRight.getDrawable();
        if (drawable instanceof VectorDrawable) {
            ((VectorDrawable) drawable).setTint(color);
        }
        if (fragment.suppressToggleListener || fragment.getActivity() == null) {
            return;
        }
        fragment.suppressToggleListener = true;
        if (isChecked) {
            Intent intent = new Intent(fragment.getActivity(), ParentalLockPswSetActivity.class);
            intent.putExtra(ParentalLockSetHelper.PIN_CODE_SET_STATE, ParentalLockSetHelper.PIN_CODE_SET_NORMAL);
            fragment.startActivityForResult(intent, 999);
        } else {
            Intent intent = new Intent(fragment.getActivity(), ParentalLockPswCheckActivity.class);
            intent.putExtra(ParentalLockCheckHelper.PIN_CODE_CHECK_STATE, ParentalLockCheckHelper.PIN_CODE_CHECK_DISABLE);
            fragment.startActivityForResult(intent, 998);
        }
    }
}
