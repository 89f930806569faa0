/*
 * Click listener that forwards a document-selection click to the picker callbacks and then closes
 * the dialog.
 */
package unnamed;

import android.view.View;

public final class SelectDocumentClickListener implements View.OnClickListener {
	public final MediaPickerCallbacks callbacks;
	public final MediaSelectDialog dialog;

	public SelectDocumentClickListener(MediaPickerCallbacks mediaPickerCallbacks, MediaSelectDialog mediaSelectDialog) {
		this.callbacks = mediaPickerCallbacks;
		this.dialog = mediaSelectDialog;
	}

	@Override
	public final void onClick(View view) {
		MediaPickerCallbacks callbacks = this.callbacks;
		MediaSelectDialog dialog = this.dialog;
		// Null check: a missing callbacks object throws before anything runs.
		callbacks.getClass();
		callbacks.onSelectDocumentClicked();
		// Dismissed after the callback, so the callback runs while the dialog is still showing.
		dialog.dismiss();
	}
}
