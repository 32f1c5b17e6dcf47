package com.braretro.system;

/**
 * Tells the operating system from the os.name system property.
 */
public class OSValidator {

	private static String os() {
		return System.getProperty("os.name").toLowerCase(); //$NON-NLS-1$
	}

	public static boolean isWindows() {
		return os().contains("win"); //$NON-NLS-1$
	}

	public static boolean isMac() {
		return os().contains("mac"); //$NON-NLS-1$
	}

	public static boolean isSolaris() {
		return os().contains("sunos"); //$NON-NLS-1$
	}

	public static boolean isUnix() {
		return os().contains("nix") || os().contains("nux") || os().contains("aix"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
