package com.braretro.util.cipher;

public class UserPass {

    public UserPass() {
        super();
    }

    public static void main(String[] args) {
        System.out.println("Argument ARG0:" + args[0]);
        System.out.println("MD5(" + args[0] + "):" +
                MD5.hash(args[0]));

        String bfpass = encrypt(args[0], null);
        System.out.println("Encrypt BlowFish(ARG0):" +
                bfpass);
        System.out.println("Decrypt BlowFish(ARG0):" +
                decrypt(bfpass, null));

        System.out.println("Decrypt (ARG0):" +
                           decrypt(args[0], null));
        
        if ( args.length > 1 && args[1] != null ) {
            System.out.println("Argument ARG1:" + args[1]);
            System.out.println("Decrypt (ARG1):" +
                               Blowfish.decrypt(args[1], "DEFAULT_PASSWORD_PLACEHOLDER", new byte[]{0, 0, 0, 0, 0, 0, 0, 0}));
        }
    }

    /**
     * Hash a text using the MD5 message digest algorithm.
     */
    public static String encMD5(String clearText) {
        return MD5.hash(clearText);
    }

    /**
     * Encrypt using Blowfish
     * 
     * If password is not passed per parameter then use the default password 
     */
    public static String encrypt(String cleartext, String pass) {
        pass = (pass != null) ? pass : "DEFAULT_PASSWORD_PLACEHOLDER";
        return Blowfish.encrypt(cleartext, pass, new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
    }

    /**
     * Decrypt using Blowfish
     * 
     * If password is not passed per parameter then use the default password 
     */
    public static String decrypt(String ciphertext, String pass) {
        pass = (pass != null) ? pass : "DEFAULT_PASSWORD_PLACEHOLDER";
        return Blowfish.decrypt(ciphertext, pass, new byte[]{0, 0, 0, 0, 0, 0, 0, 0});
    }
}
