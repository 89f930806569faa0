package res;

import com.gallelio.pad.R;

/** Colour resource ids read through this holder by RegisterView. */
public final class ColorIds {
	public static final int register_btn_text_enabled = R.color.register_btn_text_enabled;
	public static final int register_btn_text_disabled = R.color.register_btn_text_disabled;

	private ColorIds() {
	}
}
