package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A fragment that loads its data first: loadData runs off the main thread behind a loading page,
 * and the content view from onCreateView is shown once it reports SUCCEED.
 */
public abstract class BasePageFragment extends BaseFragment {
    public LoadingPageLayout loadingPage;

    public abstract View onCreateView();

    public abstract ResultStatus loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (loadingPage == null) {
            loadingPage = new LoadingPageLayout(requireContext()) {
                @Override
                public View createContentView() {
                    return BasePageFragment.this.onCreateView();
                }

                @Override
                public ResultStatus createStateSource() {
                    return loadData();
                }
            };
        } else if (loadingPage.getParent() instanceof ViewGroup) {
            ((ViewGroup) loadingPage.getParent()).removeView(loadingPage);
        }
        loadingPage.refreshState();
        return loadingPage;
    }
}
