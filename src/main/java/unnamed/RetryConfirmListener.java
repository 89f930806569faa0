package unnamed;

import android.view.View;

import com.gallelio.pad.v2.presentation.home.MainActivity;

/** "Retry" after a failed TV login: connects the TV again with the PIN the link carried. */
public final class RetryConfirmListener implements View.OnClickListener {
    public final MainActivity activity;

    public RetryConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String pin = UpgradeFlowState.INSTANCE.TV_PIN_CODE;
        activity.openTvConnect(pin == null ? "" : pin);
    }
}
