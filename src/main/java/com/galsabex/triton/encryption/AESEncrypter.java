package com.galsabex.triton.encryption;

import android.util.Base64;

import com.facebook.android.R;
import com.galsabex.triton.Triton;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts each protocol line on its own with the 16-byte AES key in raw/aes_key_1
 * (AES/ECB/PKCS5Padding, Base64 without line breaks), so one line in gives one line out.
 */
public class AESEncrypter {

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
	private static SecretKeySpec key;

	/**
	 * Synchronized so that two threads never load the key at once. After the first load it returns
	 * at once.
	 */
	public static synchronized void init() {
		if (key != null) {
			return;
		}
		// readFully throws if the resource holds fewer than 16 bytes. Bytes past the 16th are not
		// read.
		byte[] raw = new byte[16];
		try (DataInputStream in = new DataInputStream(Triton.tritonContext.getResources().openRawResource(R.raw.aes_key_1))) {
			in.readFully(raw);
		} catch (IOException e) {
			throw new IllegalStateException("AES key unreadable", e);
		}
		key = new SecretKeySpec(raw, "AES");
	}

	public static String encrypt(String plain) {
		try {
			// UTF-8 is used both ways so non-ASCII text survives. NO_WRAP keeps the output on a
			// single line.
			return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decrypt(String encrypted) throws IOException {
		try {
			// trim drops a trailing line break. Bad Base64 and bad padding both become
			// IOException, so callers catch a single type.
			return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted.trim(), Base64.NO_WRAP)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			throw new IOException("Line does not decrypt", e);
		}
	}

	/**
	 * A new Cipher for each line, so the network, game, UI and timer threads never share one.
	 */
	private static Cipher cipher(int mode) throws GeneralSecurityException {
		init();
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(mode, key);
		return cipher;
	}
}
