package com.braretro.modules;

/**
 * ModuleInitializeException.java
 *
 */

public class ModuleInitializeException extends Exception {
}
