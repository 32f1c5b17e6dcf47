/*
 * Holds shared string keys and a license file name. main prints String.compareTo results, which
 * show that digit strings order by character, not by number.
 */
package com.braretro;

/**
 * Constants.java
 *
 */

public class Constants {

    public static final String languages = "languages";
    public static final String objects = "objects";
    public static final String properties = "properties";
    public static final String LICENSE = "license.txt";

    public static void main(String[] args) {

        // When one string is a prefix of the other, the lengths are compared, giving -1 here. "A"
        // against "9" gives 65 - 57 = 8.
        System.out.println("9".compareTo("99"));
        System.out.println("99".compareTo("99"));
        System.out.println("999".compareTo("99"));
        System.out.println("A".compareTo("99"));

    }
}
