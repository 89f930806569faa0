package unnamed;

import android.text.TextWatcher;

/**
 * Makes the two callbacks final no-ops, so subclasses implement only afterTextChanged.
 */
public abstract class EmptyTextWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
