/*
 * Wraps android.util.Base64 with NO_WRAP both ways, so encoded text is a single line without line
 * breaks, and decoding expects the same form.
 */
package com.talrira.billing.util;

/**
 * Base64 for the encrypted defaults, handing on to the platform's codec.
 */
public class Base64 {

	public static String encode(byte[] data) {
		return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
	}

	/** Throws IllegalArgumentException when the text is not Base64. */
	public static byte[] decode(String text) {
		return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
	}
}
