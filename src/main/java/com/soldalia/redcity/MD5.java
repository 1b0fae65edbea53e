/*
 * Hashes bytes with MD5 into 32 lowercase hex characters.
 */
package com.soldalia.redcity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

	/**
	 * Returns the MD5 digest of buffer as lowercase hex.
	 */
	public static String getMessageDigest(byte[] buffer) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// %02x prints a negative byte as unsigned, -1 as ff, and pads small ones, 10 as
				// 0a.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
