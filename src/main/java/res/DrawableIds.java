package res;

import com.gallelio.pad.R;

/** Drawable resource ids read through this holder by RegisterView. */
public final class DrawableIds {
	public static final int btn_register_enabled_bg = R.drawable.btn_register_enabled_bg;
	public static final int btn_register_disabled_bg = R.drawable.btn_register_disabled_bg;

	private DrawableIds() {
	}
}
