/*
 * Encrypts and decrypts strings with Blowfish in CBC mode with PKCS5 padding, using the password's
 * UTF-8 bytes as the key and an IV the caller supplies, which must match on both sides. encrypt
 * returns Base64 text and prints failures; decrypt returns null silently on failure.
 */
package com.braretro.util.cipher;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Blowfish in CBC mode keyed by a password; the cipher text is Base64 text.
 */
public class Blowfish {

    private static Cipher cipher(int mode, String password, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("Blowfish/CBC/PKCS5Padding");
        // Blowfish has 8-byte blocks, so CBC needs an 8-byte IV; any other length makes init
        // throw, and both callers then return null.
        cipher.init(mode, new SecretKeySpec(password.getBytes(StandardCharsets.UTF_8), "Blowfish"),
                new IvParameterSpec(iv));
        return cipher;
    }

    public static String encrypt(String clearText, String password, byte[] iv) {
        try {
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, password, iv)
                    .doFinal(clearText.getBytes(StandardCharsets.UTF_8));
            // Padding rounds up to whole 8-byte blocks: 5 text bytes give 8 cipher bytes and 12
            // Base64 characters, while exactly 8 bytes give 16.
            return java.util.Base64.getEncoder().encodeToString(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null when the text is not a cipher text under that password.
     */
    public static String decrypt(String cipherText, String password, byte[] iv) {
        try {
            byte[] decrypted = cipher(Cipher.DECRYPT_MODE, password, iv)
                    .doFinal(java.util.Base64.getDecoder().decode(cipherText));
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
