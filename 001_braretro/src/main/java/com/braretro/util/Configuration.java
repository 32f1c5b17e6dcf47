package com.braretro.util;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.apache.log4j.Logger;

public class Configuration implements Serializable {

	public static final String	DISABLE_LOGGING			= "org.jfree.report.NoDefaultDebug";

	public static final String	DISABLE_LOGGING_DEFAULT	= "false";

	public static final String	LOGLEVEL				= "org.jfree.report.LogLevel";
	public static final String	LOGLEVEL_DEFAULT		= "Info";

	public static final String	LOGTARGET				= "org.jfree.report.LogTarget";

	public static final String	KEY_LANG				= "lang";

	public static final String	KEY_COUNTRY				= "country";

	public static final String	KEY_PLAF				= "swing.defaultlaf";

	public static final String	KEY_DB_TYPE				= "dbType";

	public static final String	KEY_DB_SERV				= "dbServer";

	public static final String	KEY_DB_PORT				= "dbPort";

	public static final String	KEY_DB_DATABASE			= "dbDatabase";

	public static final String	KEY_DB_SCHEMA			= "dbSchema";

	public static final String	KEY_DB_INIT				= "initUser";

	public static final String	KEY_DB_INIT_PASS		= "initPass";

	public static final String	KEY_DB_USER				= "dbUser";

	public static final String	KEY_DB_AUTH_TYPE		= "dbAuthType";

	public static final String	KEY_DB_SYSTEM_USER		= "dbSystemUser";

	public static final String	KEY_DB_SYSTEM_XPASS		= "dbSystemXPass";

	public static final String	KEY_DB_PASS				= "dbPassword";

	public static final String	KEY_APP_USER			= "appUser";

	public static final String	KEY_APP_PASS			= "appPass";

	public static final String	KEY_OL_SCH_FILE			= "olSchemaFile";

	public static final String	KEY_OL_DESC_FILE		= "olDescFile";

	public static final String	KEY_OL_SRV_SCH_FILE		= "olSrvSchemaFile";

	public static final String	KEY_OL_SRV_DESC_FILE	= "olSrvDescFile";

	public static final String	KEY_CONSOLE_CLASSNAME	= "Console";

	public static final String	KEY_CONSOLE_DIRECTORY_CLASSNAME	= "ConsoleDirectory";

	private final Properties	configuration			= new Properties();

	private transient
			Configuration					parentConfiguration;

	private static transient
			Configuration					globalConfig;

	private static HashMap<String, ImageIcon>	icons	= new HashMap<String, ImageIcon>();

	static public String		licpayload;

	static public String		licsign;

	protected Configuration() throws ConfigException {

		try {
			if (licpayload == null || licsign == null) {
				InputStream fis;
				try {
					fis = openFile(this.getClass(), "license.txt");
				} catch (Exception e) {
					fis = new FileInputStream("license.txt");
				}
				byte[] cbuf = new byte[fis.available()];
				BufferedReader br = new BufferedReader(new InputStreamReader(fis));
				licpayload = br.readLine();
				licsign = br.readLine();
				fis.close();
			} // read license from file
		} catch (Exception e) {
			throw new ConfigException(e);
		}

	}

	public Configuration(Configuration globalConfig) throws ConfigException {

		this();
		this.parentConfiguration = globalConfig;
	}

	public String getConfigProperty(final String key) {

		String s = getConfigProperty(key, null);

		if (s == null)
			System.err.println("Property not found! " + key);

		return s;
	}

	public String getConfigProperty(final String key, final String defaultValue) {

		String value = configuration.getProperty(key);
		if (value == null) {
			if (isRootConfig())
				value = defaultValue;
			else
				value = parentConfiguration.getConfigProperty(key, defaultValue);
		}
		return value;
	}

	public void setConfigProperty(final String key, final String value) {

		if (key == null)
			throw new NullPointerException();

		if (value == null)
			configuration.remove(key);
		else
			configuration.setProperty(key, value);
	}

	private boolean isRootConfig() {

		return parentConfiguration == null;
	}

	/**
	 * Returns the preferred log level of detail, "Info" if none is configured.
	 * 
	 * @return the log level.
	 */
	public String getLogLevel() {

		return getConfigProperty(LOGLEVEL, LOGLEVEL_DEFAULT);
	}

	/**
	 * Sets the new logging level.
	 * 
	 * 
	 * @param level
	 *            the new logging level.
	 */
	public void setLogLevel(final String level) {

		setConfigProperty(LOGLEVEL, level);
	}

	/**
	 * Return whether the default logging is disabled.
	 * 
	 * @return true, if the property is set to "true", false otherwise.
	 * 
	 */
	public boolean isDisableLogging() {

		return (getConfigProperty(DISABLE_LOGGING, DISABLE_LOGGING_DEFAULT)
				.equalsIgnoreCase("true"));
	}

	/**
	 * Defines whether the default logging should be disabled.
	 * 
	 * @param disableLogging
	 *            the flag.
	 * 
	 */
	public void setDisableLogging(final boolean disableLogging) {

		setConfigProperty(DISABLE_LOGGING, String.valueOf(disableLogging));
	}

	/**
	 * Returns the internal property table.
	 * 
	 * @return the property table.
	 */
	public Properties getConfiguration() {

		return configuration;
	}

	/**
	 * Returns the configuration that forms the ultimate parent in the chain of
	 * configurations. It is created on the first call, with the properties of
	 * "/config.properties" as parent.
	 * 
	 * 
	 * @return the global configuration.
	 */
	public static synchronized Configuration getGlobalConfig() throws ConfigException {

		if (globalConfig == null) {
			globalConfig = new Configuration();
			final PropertyFileConfiguration rootProperty = new PropertyFileConfiguration();
			rootProperty.load("/config.properties");
			globalConfig.insertConfiguration(rootProperty);
		}

		return globalConfig;
	}

	/**
	 * Adds a new parent configuration to this configuration object.
	 * 
	 * @param config
	 *            the new parent configuration.
	 */
	protected void insertConfiguration(final Configuration config) {

		config.setParentConfig(getParentConfig());
		setParentConfig(config);
	}

	/**
	 * DefaultMethod to set a parent.
	 * 
	 * @param config
	 *            the parent config.
	 */
	protected void setParentConfig(final Configuration config) {

		if (parentConfiguration == this) {
			throw new IllegalArgumentException("Cannot add myself as parent " + "configuration.");
		}
		parentConfiguration = config;
	}

	/**
	 * Returns the parent configuration of this configuration object.
	 * 
	 * @return the parent configuration.
	 */
	protected Configuration getParentConfig() {

		return parentConfiguration;
	}

	/**
	 * Returns the log target.
	 * 
	 * @return the log target.
	 */
	public String getLogTarget() {

		return getConfigProperty(LOGTARGET);
	}

	/**
	 * Defines a new log target.
	 * 
	 * @param logTarget
	 *            the new log target.
	 */
	public void setLogTarget(final String logTarget) {

		setConfigProperty(LOGTARGET, logTarget);
	}

	/**
	 * Returns the keys of all locally defined properties.
	 * 
	 * @return the enumeration of keys.
	 */

	public Enumeration getConfigProperties() {

		return configuration.keys();
	}

	/**
	 * Handles the serialisation of the configuration. The parent configuration
	 * is saved into the stream, if it is not the global configuration.
	 * 
	 * 
	 * @param out
	 *            the target stream.
	 * 
	 */
	private void writeObject(final ObjectOutputStream out) throws IOException {

		out.defaultWriteObject();
		if (parentConfiguration == globalConfig) {
			out.writeBoolean(false);
		} else {
			out.writeBoolean(true);
			out.writeObject(parentConfiguration);
		}
	}

	/**
	 * Handles the deserialisation of the configuration.
	 * 
	 * 
	 * @param in
	 *            the source stream.
	 * 
	 * 
	 */
	private void readObject(final ObjectInputStream in) throws ConfigException {

		try {
			in.defaultReadObject();
			final boolean readParent = in.readBoolean();
			if (readParent) {
				parentConfiguration = (Configuration) in.readObject();
			} else {
				parentConfiguration = getGlobalConfig();
			}
		} catch (Exception e) {
			throw new ConfigException(e);
		}
	}

	/**
	 * Returns an iterator for all property keys that start with the
	 * given key prefix.
	 * 
	 * @param prefix
	 *            the key prefix.
	 * 
	 * @return the iterator.
	 */
	public Iterator findPropertyKeys(final String prefix) {

		final TreeSet keys = new TreeSet();
		collectPropertyKeys(prefix, this, keys);
		return Collections.unmodifiableSet(keys).iterator();
	}

	/**
	 * Collects all configuration keys matching the given prefix.
	 * 
	 * 
	 * @param prefix
	 *            the prefix.
	 * @param config
	 *            the current configuration that is processed.
	 * @param collector
	 *            the collector, where all matching keys are stored.
	 */
	private void collectPropertyKeys(final String prefix, final Configuration config,
			final TreeSet collector) {

		final Enumeration props = config.getConfigProperties();
		while (props.hasMoreElements()) {
			final String key = (String) props.nextElement();
			if (key.startsWith(prefix) == false) {
				continue;
			}

			// only if it is not registered, take the key.
			if (collector.contains(key) == false) {
				collector.add(key);
			}
		}
		if (config.parentConfiguration != null) {
			collectPropertyKeys(prefix, config.parentConfiguration, collector);
		}
	}

	/**
	 * Checks, whether this entry is locally defined.
	 * 
	 * @param key
	 *            the property key.
	 * 
	 * @return true, when this property is locally defined, false otherwise.
	 */
	public boolean isLocallyDefined(final String key) {

		return configuration.containsKey(key);
	}

	public static Icon getClassIcon(String className) {

		Logger logger = Logger.getLogger(Configuration.class);
		ImageIcon icon;
		if ((className == null) || (className.length() == 0))
			return null;
		if (icons.containsKey(className))
			return icons.get(className);

			URL u;
			// load icon files
			try {
				u = Configuration.class.getResource("/img/16/" + className + ".png");
				if (u != null) {
					icon = new ImageIcon(u);
					logger.debug("Loaded Icon for class " + className);
				} else {
					icon = null;
					logger.debug(
							"Icon for class " + className + " not found (Resource: /img/16/" + className + ".png)");
				}
			} catch (Exception e) {
				icon = null;
				logger.debug("Icon for class " + className + " not found (Resource: /img/16/" + className + ".png)");
			}
		icons.put(className, icon);

		return icon;
	}

	public static InputStream openFile(Class cls, Component comp, String filename) {

		// try to get resource from working directory
		InputStream in = null;
		Logger logger = Logger.getLogger(Configuration.class);


		logger.info("Working directory:" + System.getProperty("user.dir"));


		try {
			in = new FileInputStream(filename);
		} catch (FileNotFoundException fnfe) {
			logger.debug("not found " + filename + " relative to working dir");
		}

		if (in != null) {
			logger.info("File Resource:" + filename);
			return in;
		}

		try {
			logger.debug("trying getResource " + filename);
			URL configurl = cls.getResource(filename);
			if (configurl != null) {
				in = cls.getResourceAsStream(filename);
				logger.info("found class resource:" + configurl.toString());
			} else {
				// try alternative access method
				configurl = cls.getResource("/" + filename);
				if (configurl == null) // not even this : exit
				{
					try {
						JOptionPane.showMessageDialog(comp, "Resource not found: " + filename, "Application Error",
								JOptionPane.ERROR_MESSAGE);
					} catch (Throwable t) {;
					}
					logger.error("Resource not found! " + filename);
					return null;
				} else {
					in = cls.getResourceAsStream("/" + filename);
					logger.info("found root resource:" + configurl.toString());
				}
			}
			if (in == null) {
				try {
					JOptionPane.showMessageDialog(comp, "Resource not accessible: " + filename, "Application Error",
							JOptionPane.ERROR_MESSAGE);
				} catch (Throwable t) {;
				}
				logger.error("Resource found, but not readable: " + filename);
			} else
				logger.info("Resource opened:" + filename);

		} catch (Exception e) {
			e.printStackTrace();
			try
			{
			JOptionPane.showMessageDialog(comp, "File not found: " + filename, e.getLocalizedMessage(),JOptionPane.ERROR_MESSAGE);
			} catch (Throwable t) {;
			}
		}
		return in;
	}

	/**
	 * Open an input stream to read the contents of the named file, from the
	 * working directory or else as a class resource.
	 * 
	 * @param filename
	 *            name of the file
	 * @return inputStream
	 */
	public static InputStream openFile(Class cls, String filename) {

		return openFile(cls, null, filename);
	}


	/**
	 * Set the current working directory to the specified value.
	 *
	 * @param directory_name A <code>String</code> specifying the path to use as the new
	 * current working directory.
	 *
	 * @return A <code>boolean</code> indicating the success of this operation.
	 *
	 */
	public static boolean setCurrentDirectory(String directory_name)
	{
		boolean result = false;  // Boolean indicating whether directory was set
		File    directory;       // Desired current working directory

		directory = new File(directory_name).getAbsoluteFile();
		if (directory.exists() || directory.mkdirs())
		{
			result = (System.setProperty("user.dir", directory.getAbsolutePath()) != null);
		}

		return result;
	}

	public static boolean setCurrentDirectory()
	{
		boolean result = false;  // Boolean indicating whether directory was set
		File    directory;       // Desired current working directory

		directory = new File(System.getProperty("user.home")).getAbsoluteFile();
		if (directory.exists() || directory.mkdirs())
		{
			result = (System.setProperty("user.dir", directory.getAbsolutePath()) != null);
		}

		return result;
	}

}
