package com.braretro.modules;

import com.braretro.util.ConfigException;

/**
 * PackageManager.java
 *
 */

public class PackageManager {

    private static PackageManager instance;

    public static synchronized PackageManager getInstance() {
        if ( instance == null ) {
            instance = new PackageManager();
        }
        return instance;
    }

    /**
     * Each call gives a new, empty configuration for the caller to load.
     */
    public PackageConfiguration getPackageConfiguration() throws ConfigException {
        return new PackageConfiguration();
    }
}
