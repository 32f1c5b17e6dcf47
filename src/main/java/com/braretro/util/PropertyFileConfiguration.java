package com.braretro.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * A configuration whose local values are read from a properties file.
 */
public class PropertyFileConfiguration extends Configuration {

	public PropertyFileConfiguration() throws ConfigException {
		super();
	}

	/**
	 * Loads the properties of a resource, the name resolved as Class.getResource does.
	 *
	 * @param resourceName the resource, i.e. "/config.properties"
	 */
	public void load(final String resourceName) {
		final InputStream in = getClass().getResourceAsStream(resourceName);
		if (in == null) {
			Logger.getLogger(getClass()).warn("Configuration resource not found: " + resourceName); //$NON-NLS-1$
			return;
		}
		load(in, true);
	}

	/**
	 * Loads the properties of the stream into this configuration and closes the stream.
	 *
	 * @param in the stream
	 * @param overwrite false keeps the values already defined here
	 */
	public void load(final InputStream in, final boolean overwrite) {
		final Properties p = new Properties();
		try {
			p.load(in);
			in.close();
		} catch (IOException e) {
			Logger.getLogger(getClass()).warn("Unable to read configuration", e); //$NON-NLS-1$
		}
		final Enumeration keys = p.keys();
		while (keys.hasMoreElements()) {
			final String key = (String) keys.nextElement();
			if (overwrite || !isLocallyDefined(key)) {
				setConfigProperty(key, p.getProperty(key));
			}
		}
	}
}
