/*
 * A single initialization step that may fail with ModuleInitializeException.
 */
package com.braretro.modules;

/**
 * ModuleInitializer.java
 * 
 */

public interface ModuleInitializer {
    void performInit() throws ModuleInitializeException;
}
