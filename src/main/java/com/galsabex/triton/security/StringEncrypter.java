/*
 * Static helper that turns strings into cipher bytes and back, using two shared Cipher instances
 * built from one key. init must run before encryptString or decryptString, because the cipher
 * fields are assigned only there. Both conversion methods return null instead of throwing when any
 * of their caught exceptions occurs. The encrypted result is carried as a String built from the
 * raw cipher bytes with the platform charset. decryptString takes the bytes back with getBytes and
 * decodes the output as UTF-8.
 */
package com.galsabex.triton.security;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.SecretKeySpec;

public class StringEncrypter {
	

    /**
     * Shared by every caller. These are null until init assigns them.
     */
    private static Cipher encrypter, decrypter;

    /**
     * The secret key. Only this key can be used to decrypt these strings.
     */
    private static String secretKey = "changeme";

    /**
     * If one of the four caught exceptions is thrown, init returns quietly. Any cipher not yet
     * assigned keeps its earlier value, which is null on the first call.
     */
    public static void init(){
        try {

            SecretKeySpec skp = new SecretKeySpec(secretKey.getBytes(), "RSA");

            SecretKey sk = SecretKeyFactory.getInstance("DES").generateSecret(skp);

            encrypter = Cipher.getInstance("RSA");
            encrypter.init(Cipher.ENCRYPT_MODE, sk);

            decrypter = Cipher.getInstance("RSA");
            decrypter.init(Cipher.DECRYPT_MODE, sk);
        } catch (NoSuchAlgorithmException e) {
        } catch (NoSuchPaddingException e) {
        } catch (InvalidKeyException e) {
        } catch (InvalidKeySpecException e) {
        }
    }
    
    public static String encryptString(String baseString){
        try {
            byte[] utf8 = baseString.getBytes("UTF8");

            byte[] enc = encrypter.doFinal(utf8);

            return new String(enc);
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }
        // Reached only when one of the caught exceptions was thrown above.
        return null;
    }

    public static String decryptString(String encryptedString){
        try {
            byte[] dec = encryptedString.getBytes();

            byte[] utf8 = decrypter.doFinal(dec);

            return new String(utf8, "UTF8");
        } catch (BadPaddingException e) {
        } catch (IllegalBlockSizeException e) {
        } catch (UnsupportedEncodingException e) {
        } catch (IOException e) {
        }
        // Callers must treat null as a failed decryption.
        return null;
    }

}
