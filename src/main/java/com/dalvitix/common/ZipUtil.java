/*
 * Packs text for sending and unpacks replies. To send, compress turns a string into gzip bytes and
 * compressTobase64 turns those bytes into base64 text. To read, base64Tocompress and then
 * decompress reverse both steps. Both directions use UTF-8, so the text comes back unchanged.
 */
package com.dalvitix.common;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip of UTF-8 text, carried as base64 in the zip-compress-data posts.
 */
public class ZipUtil {

	public static byte[] compress(String str) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes("UTF-8"));
		// Closing finishes the gzip stream and writes its trailer; reading the bytes before this
		// would give truncated data.
		gzip.close();
		return out.toByteArray();
	}

	public static String compressTobase64(byte[] data) {
		// Base64.DEFAULT breaks the output into lines, and decoding with the same flag accepts
		// them.
		return Base64.encodeToString(data, Base64.DEFAULT);
	}

	public static byte[] base64Tocompress(String str) {
		return Base64.decode(str, Base64.DEFAULT);
	}

	public static String decompress(byte[] data) throws IOException {
		GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int n;
		while ((n = gzip.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		gzip.close();
		return out.toString("UTF-8");
	}
}
