/*
 * When notified through onFlingUpdate, posts EmojiCompatInitializer.c to the main looper with a
 * 500 ms delay, then passes itself to callback.c.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.EmojiCompatInitializer;

public final class EmojiInitializerTask implements PullListener {

    public final dl5 callback;

    public EmojiInitializerTask(EmojiCompatInitializer emojiInitializer, dl5 callback) {
        this.callback = callback;
    }

    @Override
    public final void onFlingUpdate(nl5 source) {
        Handler handler;
        // From API 28 the handler comes from Handlers.createAsync; older versions get a plain
        // main-looper Handler.
        if (Build.VERSION.SDK_INT >= 28) {
            handler = Handlers.createAsync(Looper.getMainLooper());
        } else {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new EmojiCompatInitializer.c(), 500L);
        callback.c(this);
    }
}
