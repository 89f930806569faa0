/*
 * Each constant copies an R.id value, so finding a view by the constant or by the R field gives
 * the same result. Names may share a value: TITLE and tv_title both hold R.id.tv_title.
 */
package res;

import com.gallelio.pad.R;

/**
 * View ids read through this holder by ParentalLockNotifyView, ParentalLockPswView, RegisterView and
 * PhoneTagSeriesPortraitAdapter.
 */
public final class ResIds {
	public static final int tv_title = R.id.tv_title;
	public static final int tv_content = R.id.tv_content;
	public static final int tv_warning = R.id.tv_warning;
	public static final int tv_forgot_password = R.id.tv_forgot_password;
	public static final int tv_conform_btn = R.id.tv_conform_btn;
	public static final int tv_cancel_btn = R.id.tv_cancel_btn;
	public static final int psw_view = R.id.psw_view;

	/**
	 * The registration form: a wrapping layout and an edit field for each of name, email, password
	 * and mobile number, then the submit button.
	 */
	public static final int layout_register_name = R.id.layout_register_name;
	public static final int layout_register_email = R.id.layout_register_email;
	public static final int layout_register_password = R.id.layout_register_password;
	public static final int layout_register_mobile_number = R.id.layout_register_mobile_number;
	public static final int et_register_name = R.id.et_register_name;
	public static final int et_register_email = R.id.et_register_email;
	public static final int et_register_password = R.id.et_register_password;
	public static final int et_register_mobile_number = R.id.et_register_mobile_number;
	public static final int btn_register = R.id.btn_register;

	// views of the tag series item (LayoutIds.TAG_SERIES_PORTRAIT_ITEM)
	public static final int ICON = R.id.iv_image;
	/**
	 * Equal to tv_title above, so either name finds the same view in whichever layout is searched.
	 */
	public static final int TITLE = R.id.tv_title;
	public static final int VIP_ONLY = R.id.iv_vip_only;
	public static final int PROGRAM_CATE = R.id.tv_category;
	public static final int PROGRAM_COUNT = R.id.tv_number;

	private ResIds() {
	}
}
