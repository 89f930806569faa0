/*
 * Each constant equals its R.string id, so getString gives the same text for either. One id
 * belongs to the parental-lock password check; the rest serve the registration form's field checks
 * and its failed request.
 */
package res;

import com.gallelio.pad.R;

/** String resource ids read through this holder by ParentalLockPswView and RegisterView. */
public final class StringIds {
	public static final int parental_lock_psw_too_short = R.string.parental_lock_psw_too_short;
	public static final int register_name_empty = R.string.register_name_empty;
	public static final int register_email_empty = R.string.register_email_empty;
	public static final int register_email_invalid = R.string.register_email_invalid;
	public static final int register_password_empty = R.string.register_password_empty;
	public static final int register_password_invalid = R.string.register_password_invalid;
	public static final int register_mobile_invalid = R.string.register_mobile_invalid;
	public static final int register_failed = R.string.register_failed;

	private StringIds() {
	}
}
