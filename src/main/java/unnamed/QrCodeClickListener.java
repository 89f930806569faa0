/*
 * Click listener that calls startQrScan on the held QRCodeActivity for every click, whichever view
 * was clicked.
 */
package unnamed;

import android.view.View;

import com.gallelio.pad.ui.activity.QRCodeActivity;

public final class QrCodeClickListener implements View.OnClickListener {
    public final QRCodeActivity activity;

    public QrCodeClickListener(QRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.startQrScan();
    }
}
