/*
 * Shows splash.gif for 5000 ms, then ends the program with System.exit.
 */
package com.braretro.dummy;

/**
 * SplashScreenExample.java
 *
 */

public class SplashScreenExample {
    public static void main(String args[]) {
        new SplashScreen("splash.gif", 5000);

        System.exit(0);
    }
}
