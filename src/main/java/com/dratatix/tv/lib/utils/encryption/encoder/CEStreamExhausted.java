/*
 * Checked IOException subtype with no message, told apart from other IOExceptions only by its
 * type.
 */
package com.dratatix.tv.lib.utils.encryption.encoder;

import java.io.IOException;

public class CEStreamExhausted extends IOException {
}
