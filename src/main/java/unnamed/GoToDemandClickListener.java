/*
 * Click listener that opens the on-demand screen through the presenter's mini controller, passing
 * the id held by the shared NextEpisodeState instance at click time.
 */
package unnamed;

import android.view.View;

public final class GoToDemandClickListener implements View.OnClickListener {
    public final ChromecastControlPresenter owner;

    public GoToDemandClickListener(ChromecastControlPresenter chromecastControlPresenter) {
        this.owner = chromecastControlPresenter;
    }

    @Override
    public final void onClick(View view) {
        this.owner.miniController.goToDemandActivity(NextEpisodeState.INSTANCE.id);
    }
}
