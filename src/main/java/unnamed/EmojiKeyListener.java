/*
 * KeyListener decorator that forwards every call to the wrapped listener, with one exception.
 * Backspace and forward-delete key downs are first offered to EmojiCompat.handleOnKeyDown. If
 * EmojiCompat handles the key, the delegate never sees it; otherwise the delegate decides as
 * usual.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;

    public EmojiKeyListener(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(
            View view,
            Editable editable,
            int keyCode,
            KeyEvent event) {
        boolean isDeleteKey = (keyCode == KeyEvent.KEYCODE_DEL);
        boolean isForwardDeleteKey = (keyCode == KeyEvent.KEYCODE_FORWARD_DEL);

        if (isForwardDeleteKey || isDeleteKey) {
            if (androidx.emoji2.text.EmojiCompat.handleOnKeyDown(editable, keyCode, event)) {
                // The delegate is skipped on this path, so the meta key state that it would
                // otherwise adjust after a keypress is adjusted directly here.
                MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
                return true;
            }
        }

        if (delegate.onKeyDown(view, editable, keyCode, event)) {
            return true;
        }

        return false;
    }

    @Override
    public final boolean onKeyOther(
            View view,
            Editable editable,
            KeyEvent event) {
        return delegate.onKeyOther(view, editable, event);
    }

    @Override
    public final boolean onKeyUp(
            View view,
            Editable editable,
            int keyCode,
            KeyEvent event) {
        return delegate.onKeyUp(view, editable, keyCode, event);
    }

    public static final class EmptyHolder {}
}
