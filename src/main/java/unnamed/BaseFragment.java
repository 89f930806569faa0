package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Base of the app's fragments. A subclass builds its view in createView and binds it in
 * bindViews; onVisible runs each time the fragment comes to the front.
 */
public abstract class BaseFragment extends Fragment {

    public View createView() {
        return null;
    }

    public void bindViews() {
    }

    public void onVisible() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView();
        if (view != null) {
            bindViews();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onVisible();
        }
    }

    /**
     * Back from the page: the fragment's page closes with its activity.
     */
    public void handleBackPressed() {
        closePage();
    }

    public void closePage() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
