package res;

import com.gallelio.pad.R;

/**
 * Layout resource ids read through this holder by ParentalLockNotifyView, ParentalLockPswView,
 * RegisterView and PhoneTagSeriesPortraitAdapter.
 */
public final class LayoutIds {
	public static final int parental_lock_notify_view = R.layout.parental_lock_notify_view;
	public static final int parental_lock_psw_view = R.layout.parental_lock_psw_view;
	public static final int register_view = R.layout.register_view;
	public static final int register_view_portrait = R.layout.register_view_portrait;
	// the phone tag series item, shown in portrait
	public static final int TAG_SERIES_PORTRAIT_ITEM = R.layout.tag_series_item_phone;

	private LayoutIds() {
	}
}
