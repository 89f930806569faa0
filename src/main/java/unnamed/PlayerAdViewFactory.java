/*
 * View factory that, given a Context, builds a full-size ImaAdPlayerView loaded with the captured
 * ads and listener, starts VMAP loading for VMAP requests, and publishes the view into adViewState
 * before returning it.
 */
package unnamed;


import androidx.compose.runtime.MutableState;
import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PlayerAdViewFactory implements Function1 {
	public final ArrayList ads;
	public final ImaAdEventListener listener;
	public final AdTrackingEvent request;
	public final MutableState vmapLoaded;
	public final MutableState adViewState;

	public PlayerAdViewFactory(final ArrayList ads, final ImaAdEventListener listener, final AdTrackingEvent request, final MutableState vmapLoaded, final MutableState navHistoryModel) {
		this.ads = ads;
		this.listener = listener;
		this.request = request;
		this.vmapLoaded = vmapLoaded;
		this.adViewState = navHistoryModel;
	}

	@Override
	public final Object invoke(final Object o) {
		final Context context = (Context) o;
		final ImaAdPlayerView adView = new ImaAdPlayerView(context);
		adView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		// Clearing first leaves the view's list holding exactly the captured ads, with nothing
		// left over from earlier contents.
		adView.adList.clear();
		adView.adList.addAll(this.ads);
		adView.setImaAdListener(this.listener);
		final AdTrackingEvent request = this.request;
		// vmapLoaded is set only for VMAP requests and keeps its old value for every other ad
		// type.
		if (request.adType == AdType.VMAP_AD) {
			adView.loadVmapAd(request);
			this.vmapLoaded.setValue(Boolean.TRUE);
		}
		// Each invoke makes a new view, and adViewState ends up holding the latest one.
		this.adViewState.setValue(adView);
		return adView;
	}
}
