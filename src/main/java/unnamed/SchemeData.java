/*
 * Pairs a scheme UUID with its data bytes as a CryptoConfig, and works out once, when the class
 * loads, a device flag from the platform's manufacturer and model strings.
 */
package unnamed;

import java.util.UUID;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.common.util.Util;

public final class SchemeData implements CryptoConfig {

	public static final boolean isAmazonFireTv;
	public final byte[] data;
	public final UUID uuid;

	static {
		boolean fireTv;
		// The flag is true only when the manufacturer matches and the model equals one of the two
		// listed strings; the model is checked only after the manufacturer matches.
		if ("Amazon".equals(Util.MANUFACTURER)) {
			String str = Util.MODEL;
			if ("AFTM".equals(str) || "AFTB".equals(str)) {
				fireTv = true;
			} else {
				fireTv = false;
			}
		} else {
			fireTv = false;
		}
		isAmazonFireTv = fireTv;
	}

	public SchemeData(UUID uuid, byte[] data) {
		this.uuid = uuid;
		this.data = data;
	}
}
