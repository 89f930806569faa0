package unnamed;

import android.view.View;

import com.obmemex.media.data.tracking.client.viu.Screen;

/**
 * The cancel button of an upgrade prompt (type 1: the download prompts, whose confirm button is
 * UpgradeClickListener): reports the cancel on the prompt's screen.
 */
public final class DialogListener implements View.OnClickListener {
    public final String message;
    public final int type;

    public DialogListener(String message, int type) {
        this.message = message;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 1) {
            TrackingDimensions2.createEventFacade().event_buttonClick(Screen.UPGRADE_ALERT_REACHED_DOWNLOAD_CAPACITY, "Cancel");
        }
    }
}
