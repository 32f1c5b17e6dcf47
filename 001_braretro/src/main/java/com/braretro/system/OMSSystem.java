package com.braretro.system;

import java.io.File;

public class OMSSystem {

	private final static String	OMS_DEFAULT_HOME	= "holmes";

	public static File getAppHomeDir() {

		String appHome = System.getenv("OMS_HOME");
		if (appHome == null) {
			String location = null;
			if (OSValidator.isWindows()) {
				location = System.getenv("APPDATA");
			} else if (OSValidator.isMac()) {
				location = System.getProperty("user.home");
			} else if (OSValidator.isSolaris() || OSValidator.isUnix()) {
				location = System.getenv("HOME");
			}

			// use current directory as last resort
			if (location == null) {
				location = ".";
			}

			File locationDir = new File(location);
			if (locationDir == null || !locationDir.exists()) {
				throw new RuntimeException("Couldn't find application directory location: \"" + location + "\"");
			}

			if (!locationDir.isDirectory()) {
				throw new RuntimeException("Directory \"" + location + "\" is not a directory!");
			}

			appHome = location + File.separator + OMS_DEFAULT_HOME;
		}

		File appHomeDir = new File(appHome);
		appHomeDir.mkdirs();

		if (!appHomeDir.isDirectory()) {
			throw new RuntimeException("Application directory \"" + appHome + "\" is not a directory!");
		}

		if (!appHomeDir.canWrite()) {
			throw new RuntimeException("Couldn't write on application directory: \"" + appHome + "\"");
		}

		return appHomeDir;
	}

}
