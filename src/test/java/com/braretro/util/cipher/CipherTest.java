/*
 * Tests UserPass: the printed report of its main method, Blowfish encryption keyed by an optional
 * password, and its MD5 helper.
 */
package com.braretro.util.cipher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

import com.braretro.Capture;

class CipherTest {

    @Test
    void userPassPrintsItsRoundTrip() throws Exception {
        String other = UserPass.encrypt("other", null);
        // The expected text calls encrypt("secret", null) again, so encryption must be
        // deterministic; ARG0 is clear text, so decrypting it prints null.
        String out = Capture.printed(false, () -> UserPass.main(new String[] { "secret", other }));
        assertEquals("Argument ARG0:secret\n"
                + "MD5(secret):5ebe2294ecd0e0f08eab7690d2a6ee69\n"
                + "Encrypt BlowFish(ARG0):" + UserPass.encrypt("secret", null) + "\n"
                + "Decrypt BlowFish(ARG0):secret\n"
                + "Decrypt (ARG0):null\n"
                + "Argument ARG1:" + other + "\n"
                + "Decrypt (ARG1):other\n", out);
    }

    @Test
    void blowfishNeedsTheSamePassword() {
        String cipherText = UserPass.encrypt("clear text", "given");
        // A different password gives different cipher text, and decrypting with a missing or wrong
        // password gives null.
        assertNotEquals(UserPass.encrypt("clear text", null), cipherText);
        assertEquals("clear text", UserPass.decrypt(cipherText, "given"));
        assertNull(UserPass.decrypt(cipherText, null));
        assertNull(UserPass.decrypt(cipherText, "wrong"));
        assertEquals(MD5.hash("secret"), UserPass.encMD5("secret"));
    }
}
