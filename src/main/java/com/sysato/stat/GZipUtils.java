/*
 * Byte compression helpers for the stats upload: compress deflates a string's bytes, and
 * uncompress reads gzip data held in a string.
 */
package com.sysato.stat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

class GZipUtils {

	public static byte[] compress(String s) {
		// Null or empty input gives null, and so does an IOException while writing.
		if (s == null || s.length() <= 0) {
			return null;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream);
			deflaterOutputStream.write(s.getBytes());
			// Closing the deflater before toByteArray flushes its final block; reading the buffer
			// before the close would give truncated output.
			deflaterOutputStream.close();
			return byteArrayOutputStream.toByteArray();
		} catch (IOException e) {
		}
		return null;
	}

	public static String uncompress(String s) {
		if (s == null || s.length() <= 0) {
			return s;
		}
		try {
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			// ISO-8859-1 maps each char from 0 to 255 to one byte, so a string holding raw bytes
			// turns back into exactly those bytes.
			ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(s.getBytes("ISO-8859-1"));
			InputStream gzipInputStream = new GZIPInputStream(byteArrayInputStream);
			byte[] buffer = new byte[256];
			while (true) {
				int count = gzipInputStream.read(buffer);
				if (count < 0) {
					break;
				}
				byteArrayOutputStream.write(buffer, 0, count);
			}
			// toString decodes with the platform default charset. On any IOException the input
			// string is returned unchanged.
			return byteArrayOutputStream.toString();
		} catch (IOException e) {
		}
		return s;
	}
}
