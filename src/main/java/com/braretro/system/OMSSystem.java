package com.braretro.system;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * Resolves the application home once, when the class loads; getAppHomeDir always returns that same
 * File.
 */
public class OMSSystem {
	private static Logger LOG = Logger.getLogger(OMSSystem.class);

    private static final String OMS_DEFAULT_HOME = "holmes"; //$NON-NLS-1$

    private static File homeDir;
    
    static{
    	// A RuntimeException here fails class initialization, so the first use of OMSSystem throws
    	// ExceptionInInitializerError and later uses throw NoClassDefFoundError.
    	homeDir = setAppHomeDir();
    }
    /**
     * Get the Application home directory where applications and other useful files will reside.
     *
     * @return  The Applications home directory.
     */
    public static File getAppHomeDir() {
        return homeDir;
    }

    /**
     * Determine the Applications home directory.
     *
     * If the system can't figure out or create the application home, a RuntimeException is thrown.
     *
     * @return  The Applications home directory.
     */
    private static File setAppHomeDir() {
        // A set OMS_HOME is used exactly as given, without appending "holmes".
        String appHome = System.getenv("OMS_HOME"); //$NON-NLS-1$
        if (appHome == null) {
        	LOG.info("OMS_HOME not set"); //$NON-NLS-1$
            String location = null;
			if (OSValidator.isWindows()) {
				LOG.info("Windows system: using OMS_HOME=APPDATA/holmes"); //$NON-NLS-1$
	               location = System.getenv("APPDATA");  //$NON-NLS-1$
            }else if (OSValidator.isMac()) {
    			LOG.info("Mac OS system: using OMS_HOME=${user.home}/holmes"); //$NON-NLS-1$
	               location = System.getProperty("user.home"); //$NON-NLS-1$
	               LOG.info(" base location:"+location); //$NON-NLS-1$
            } else if (OSValidator.isSolaris() || OSValidator.isUnix()) {
    			LOG.info("Unix system: using OMS_HOME=$HOME/holmes"); //$NON-NLS-1$
                location = System.getenv("HOME");  //$NON-NLS-1$
            }

            // Reached when the OS is not recognised or its variable is unset; the current
            // directory is used instead.
            if (location == null) {
    			LOG.info("Unknown operating system: using OMS_HOME=./holmes"); //$NON-NLS-1$
                location = "."; //$NON-NLS-1$
            }

            File locationDir = new File(location);
            if (locationDir == null || !locationDir.exists()) {
                throw new RuntimeException(
                    "Couldn't find application directory location: \"" + location + "\""); //$NON-NLS-1$ //$NON-NLS-2$
            } else if(locationDir.isDirectory()) {
                // For example, HOME=/home/u gives /home/u/holmes.
                appHome = location + File.separator + OMS_DEFAULT_HOME;
            } else {
                throw new RuntimeException(
                    "Directory \"" + location + "\" is not a directory!"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        File appHomeDir = new File(appHome);

        // The result of mkdirs is not checked; the isDirectory test below covers both an existing
        // and a newly created directory.
        appHomeDir.mkdirs();
        if(!appHomeDir.isDirectory()) {
            throw new RuntimeException(
                "Application directory \"" + appHome + "\" is not a directory!"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        if(!appHomeDir.canWrite()) {
            throw new RuntimeException(
                "Couldn't write on application directory: \"" + appHome + "\""); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return appHomeDir;
    }
}
