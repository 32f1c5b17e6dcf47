/*
 * Hashes a string with MD5 and returns it as 32 lowercase hex characters. The command-line entry
 * point prints the hash of its first argument.
 */
package com.braretro.util.cipher;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    public MD5() {
        super();
    }

    public static String hash(String cleartext) {
        String hashword = null;
        if ( cleartext == null ) {
            // A null input is hashed like the empty string.
            cleartext = "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(cleartext.getBytes());
            // Signum 1 keeps the value non-negative, and %032x restores leading zero digits that
            // BigInteger drops.
            BigInteger hash = new BigInteger(1, md5.digest());
            hashword = String.format("%032x", hash);
        } catch (NoSuchAlgorithmException nsae) {
            // ignore
        }
        // This is null only when the MD5 algorithm is unavailable.
        return hashword;
    }

    public static void main(String[] args) {
        System.out.println(hash(args[0]));
    }
}
