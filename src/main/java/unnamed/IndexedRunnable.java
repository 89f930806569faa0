package unnamed;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;

public final class IndexedRunnable implements Runnable {
    public final int index;
    public final Object arg1;
    public final Object arg2;

    public IndexedRunnable(int i, Object obj, Object obj2) {
        this.index = i;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.index;
        Object obj = this.arg2;
        Object obj2 = this.arg1;
        // Index 0 passes arg2 to the callback in arg1; any other index passes both as strings to
        // ViewOnClickListener.Companion.a.
        switch (i) {
            case 0:
                ((ResultCallback5) obj2).onResult((SignInCallback) obj);
                return;
            default:
                ViewOnClickListener.Companion.a((String) obj2, (String) obj);
                return;
        }
    }
}
