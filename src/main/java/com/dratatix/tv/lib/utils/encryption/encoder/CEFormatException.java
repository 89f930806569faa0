/*
 * Checked IOException subtype that carries a message supplied by the thrower.
 */
package com.dratatix.tv.lib.utils.encryption.encoder;

import java.io.IOException;

public class CEFormatException extends IOException {
	public CEFormatException(String s) {
		super(s);
	}
}
