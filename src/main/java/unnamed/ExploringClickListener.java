package unnamed;

import android.content.Intent;
import android.view.View;

/** "Explore other content" under an empty tag page: back to the main screen's home. */
public final class ExploringClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(BaseApplication.appContext, ActivityRegistry.mainActivityClz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ResourceUtils.startActivity(intent);
    }
}
