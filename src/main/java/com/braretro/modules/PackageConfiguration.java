/*
 * A property-file configuration whose insertConfiguration and toString forward to the superclass.
 * It prints as the underlying configuration object.
 */
package com.braretro.modules;

import com.braretro.util.ConfigException;
import com.braretro.util.Configuration;
import com.braretro.util.PropertyFileConfiguration;

/**
 * PackageConfiguration.java
 *
 */

public class PackageConfiguration extends PropertyFileConfiguration {

    /**
     * Declares ConfigException so the superclass constructor can throw it. Nothing else is set up
     * here.
     */
    public PackageConfiguration() throws ConfigException {
    }

    public void insertConfiguration(Configuration config) {
        super.insertConfiguration(config);
    }

    public String toString() {
        return super.getConfiguration().toString();
    }
}
