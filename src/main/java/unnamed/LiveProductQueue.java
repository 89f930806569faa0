package unnamed;

import android.annotation.SuppressLint;

import com.dratatix.tv.lib.domain.LiveInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public final class LiveProductQueue {

	// Get upcoming product which brings new session
	public static LiveInfo.Data.Live.Product peekNextProduct() {
		// currentLiveProductIndex is the current index into pendingItems. This only looks ahead
		// and never moves it.
		final ArrayList<LiveInfo.Data.Live.Product> pending = BaseApplication.pendingItems;
		// With one item or none there is no next product to switch to.
		if (ListUtils2.isEmpty(pending) || pending.size() == 1) {
			return null;
		}

		// continue to next product and circle to 0 - lazy switch
		if (BaseApplication.currentLiveProductIndex < pending.size() - 1) {
			// Wraps after the last index: size 3 and index 2 return item 0.
			return pending.get(BaseApplication.currentLiveProductIndex + 1);
		}

		return pending.get(0);
	}

	/**
	 * Appends cached products that are missing from pendingItems, matched by ccs_product_id,
	 * keeping the key order, then drops the pending products that are no longer cached.
	 */
	public static void syncProducts() {
		final Hashtable<Integer, LiveInfo.Data.Live.Product> products = BaseApplication.liveProductsByOrder;
		final ArrayList<LiveInfo.Data.Live.Product> pendingItems = BaseApplication.pendingItems;

		if (products.isEmpty() || products.size() == 0) {
			return;
		}

		if (ListUtils2.isEmpty(pendingItems)) {
			for (int i = 0; i < products.size(); i++) {
				// Keys are read as 0..size-1; a missing key makes Hashtable.get return null, and
				// that null is added.
				pendingItems.add(products.get(i));
			}
		} else {
			for (int i = 0; i < products.size(); i++) {
				boolean shouldContinue = true;

				for (int j = 0; j < pendingItems.size(); j++) {
					if (StringUtils2.isEqual(pendingItems.get(j).ccs_product_id, products.get(i).ccs_product_id)) {
						shouldContinue = false;
						break;
					}
				}

				if (shouldContinue) {
					pendingItems.add(products.get(i));
				}
			}
		}

		final ArrayList<LiveInfo.Data.Live.Product> list = new ArrayList<>();
		for (int i = 0; i < pendingItems.size(); i++) {
			for (int j = 0; j < products.size(); j++) {
				if (StringUtils2.isEqual(products.get(j).ccs_product_id, pendingItems.get(i).ccs_product_id)) {
					list.add(pendingItems.get(i));
					break;
				}
			}
		}
		pendingItems.clear();
		pendingItems.addAll(list);
	}

	/**
	 * Sets onAirProductIndex to the highest index whose start time has passed, or leaves it at -1.
	 */
	public static void updateLiveState() {
		BaseApplication.onAirProductIndex = -1;
		final Map<String, Object> map = new HashMap<>();
		final long now = BaseApplication.getServerTimeSeconds();
		final Hashtable<Integer, LiveInfo.Data.Live.Product> products = BaseApplication.liveProductsByOrder;
		map.put("type", -1);

		if (products == null || products.get(0) == null) {
			return;
		}

		// If entry 0 has not started yet, nothing is scanned and onAirProductIndex stays -1.
		if (products.get(0).live_schedule_start_time > now) {
			return;
		}

		// Scans from the highest key, so the last started entry wins.
		for (int i = products.size() - 1; i >= 0; i--) {
			if (products.get(i).live_schedule_start_time <= now) {
				BaseApplication.onAirProductIndex = i;
				map.put("product", products.get(i));

				final long seconds = BaseApplication.getServerTimeSeconds();
				final LiveInfo.Data.Live.Product product = BaseApplication.liveProductsByOrder.get(BaseApplication.onAirProductIndex);
				// Seconds past the start, less 90, never below 0: started 100 s ago gives 10; 60 s
				// ago gives 0.
				final long delayTime = (product != null && seconds - product.live_schedule_start_time - 90L > 0) ? seconds - product.live_schedule_start_time - 90L : 0L;

				map.put("delayTime", delayTime);
				map.put("type", 1);
				break;
			}
		}
	}

	public static String formatDate(final long timestamp) {
		@SuppressLint("SimpleDateFormat") final SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
		// timestamp is in seconds and is formatted in the default time zone.
		return formatter.format(new Date(timestamp * 1000));
	}

	// advances and return next product synchronously
	public static LiveInfo.Data.Live.Product advanceProduct() {
		final ArrayList<LiveInfo.Data.Live.Product> pendingItems = BaseApplication.pendingItems;

		if (ListUtils2.isEmpty(pendingItems)) {
			return null;
		}

		// Wraps to 0 after the last index: size 3 and index 2 give 0. An empty list returns null
		// without changing the index.
		if (BaseApplication.currentLiveProductIndex < pendingItems.size() - 1) {
			BaseApplication.currentLiveProductIndex++;
		} else {
			BaseApplication.currentLiveProductIndex = 0;
		}

		return pendingItems.get(BaseApplication.currentLiveProductIndex);
	}
}
