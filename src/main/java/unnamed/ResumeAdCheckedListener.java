package unnamed;

import android.widget.CompoundButton;

/** The resume-ad switch of the server settings: stores "RESUME_AD", which the screens read on resume. */
public final class ResumeAdCheckedListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceStore.put("RESUME_AD", isChecked);
    }
}
