/*
 * Checks AESEncrypter both ways. A long line must encrypt to one line with no line breaks that
 * does not hold the plain text, and must decrypt back. A cut ciphertext must throw IOException.
 */
package com.galsabex.triton.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.galsabex.triton.Triton;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AESEncrypterTest {

	@Before
	public void setUp() {
		// Sets Triton's static context to the Robolectric application before any encryption call.
		Triton.tritonContext = RuntimeEnvironment.getApplication();
	}

	@Test
	public void aLineEncryptsToOneLineAndDecryptsBack() throws IOException {
		// Long enough that MIME-style Base64, which wraps every 76 characters, would split the
		// result over several lines.
		String plain = "AUTH:AUTHDATA:yuri:secret:yuri@example.com:1.19 and a line long enough to need more Base64 than fits in seventy-six characters";
		String encrypted = AESEncrypter.encrypt(plain);
		assertFalse(encrypted.contains("\n") || encrypted.contains("\r") || encrypted.contains(plain));
		assertEquals(plain, AESEncrypter.decrypt(encrypted));
	}

	@Test(expected = IOException.class)
	public void aCorruptLineThrowsIOException() throws IOException {
		String encrypted = AESEncrypter.encrypt("USER:EXPERIENCEREQUEST:");
		// Dropping four Base64 characters removes three bytes of ciphertext, so the rest no longer
		// makes whole cipher blocks and must be rejected.
		AESEncrypter.decrypt(encrypted.substring(4));
	}
}
