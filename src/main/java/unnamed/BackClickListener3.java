package unnamed;

import android.app.Activity;
import android.view.View;

/** The back button of the code scanner: closes its screen. */
public final class BackClickListener3 implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener3(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
