/*
 * Describes a module by its implementing class name and a three-part version, all as strings.
 */
package com.braretro.modules;

/**
 * ModuleInfo.java
 *
 */

public interface ModuleInfo {
    public String getModuleClass();

    public String getMajorVersion();

    public String getMinorVersion();

    public String getPatchLevel();
}
