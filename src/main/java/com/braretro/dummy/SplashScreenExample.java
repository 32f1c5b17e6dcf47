package com.braretro.dummy;

/**
 * SplashScreenExample.java
 *
 */

public class SplashScreenExample {
    public static void main(String args[]) {
        SplashScreen splash;
        // Returns only after the splash has shown for 5000 ms.
        splash = new SplashScreen("splash.gif", 5000);

        System.exit(0);
    }
}
