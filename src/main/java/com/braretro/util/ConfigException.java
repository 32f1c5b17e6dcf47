package com.braretro.util;

/**
 * Thrown when a configuration can't be created or read.
 */
public class ConfigException extends Exception {

	public ConfigException(Throwable cause) {
		super(cause);
	}
}
