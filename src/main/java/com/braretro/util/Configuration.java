package com.braretro.util;

import com.braretro.system.OMSSystem;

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

/**
 * Configuration source for the application.
 * <p>
 * The <code>getConfigProperty</code> method is used to retrieve the raw configuration
 * data from the configuration. Properties that are not defined locally are looked up
 * in the parent configuration.
 * <p>
 * Property names should be defined as public constants.
 * <p>
 * The <code>setConfigProperty</code> method is used to change or remove the value of a
 * locally defined configuration property.
 */
public class Configuration implements Serializable
{
	/**
	 * if set to "true", logging is disabled
	 */
	public static final String DISABLE_LOGGING = "org.jfree.report.NoDefaultDebug"; //$NON-NLS-1$

	/**
	 * disable logging by default if not defined otherwise ...
	 */
	public static final String DISABLE_LOGGING_DEFAULT = "false"; //$NON-NLS-1$

	/**
	 * Defines the log level.
	 */
	public static final String LOGLEVEL = "org.jfree.report.LogLevel"; //$NON-NLS-1$
	/**
	 * Defines the default log level.
	 */
	public static final String LOGLEVEL_DEFAULT = "Info"; //$NON-NLS-1$

	/**
	 * Defines the log target.
	 */
	public static final String LOGTARGET = "org.jfree.report.LogTarget"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify the lang
	 */
	public static final String KEY_LANG = "lang"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify the country
	 */
	public static final String KEY_COUNTRY = "country"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify the look and feel
	 */
	public static final String KEY_PLAF = "swing.defaultlaf"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database type
	 */
	public static final String KEY_DB_TYPE = "dbType"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database server
	 */
	public static final String KEY_DB_SERV = "dbServer"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database access port
	 */
	public static final String KEY_DB_PORT = "dbPort"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify the database name
	 */
	public static final String KEY_DB_DATABASE = "dbDatabase"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database default schema
	 */
	public static final String KEY_DB_SCHEMA = "dbSchema"; //$NON-NLS-1$
	
	/**
	 * The configuration entry key to specify database initialization username (ie.: postgres)
	 */
	public static final String KEY_DB_INIT = "initUser"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database initialization password
	 */
	public static final String KEY_DB_INIT_PASS = "initPass"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database access login
	 */
	public static final String KEY_DB_USER = "dbUser"; //$NON-NLS-1$
	
	/**
	 * The configuration entry key to specify database authentication type
	 */
	public static final String KEY_DB_AUTH_TYPE = "dbAuthType"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database system login
	 */
	public static final String KEY_DB_SYSTEM_USER = "dbSystemUser"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database system password
	 */
	public static final String KEY_DB_SYSTEM_XPASS = "dbSystemXPass"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify database access password
	 */
	public static final String KEY_DB_PASS = "dbPassword"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify OpenLiven application username
	 */
	public static final String KEY_APP_USER = "appUser"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify OpenLiven application password
	 */
	public static final String KEY_APP_PASS = "appPass"; //$NON-NLS-1$
	
	/**
	 * The configuration entry key to specify OpenLiven connection schema file name
	 */
	public static final String KEY_OL_SCH_FILE = "olSchemaFile"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify OpenLiven connection dictionary file name 
	 */
	public static final String KEY_OL_DESC_FILE = "olDescFile"; //$NON-NLS-1$
	
	/**
	 * The configuration entry key to specify OpenLiven remote server connection schema file name
	 */
	public static final String KEY_OL_SRV_SCH_FILE = "olSrvSchemaFile"; //$NON-NLS-1$

	/**
	 * The configuration entry key to specify OpenLiven remote server connection dictionary file name 
	 */
	public static final String KEY_OL_SRV_DESC_FILE = "olSrvDescFile"; //$NON-NLS-1$
	
	/**
	 * The configuration entry key to specify the Applications Console class name
	 */
	public static final String KEY_CONSOLE_CLASSNAME = "Console";

	/**
	 * The configuration entry key to specify the Applications Console Directory class name
	 */
	public static final String KEY_CONSOLE_DIRECTORY_CLASSNAME = "ConsoleDirectory";
	
 /**
  * Holds only local values; missing keys are looked up along the parent chain.
  */
 private final Properties configuration;

 /** The parent configuration to use. */
 private transient Configuration parentConfiguration;

 /** The global configuration that maintains the default properties. */
 private static transient Configuration globalConfig;

 private static HashMap <String,ImageIcon> icons = new HashMap<String,ImageIcon>();
 
 /**
  * Creates a new configuration, reading the license lines if not read yet.
  * @throws ConfigException
  */
 protected Configuration () throws ConfigException
 {
     configuration = new Properties();
     InputStream fis;
     byte [] cbuf;
     try{
    	// Once both values are set, later instances skip the read, so changes to license.txt are
    	// not seen until restart.
    	if(licpayload == null || licsign == null ){
	 	 try {
			 fis = openFile(this.getClass(),"license.txt"); //$NON-NLS-1$
		} catch (Exception e) {
			 fis = new FileInputStream("license.txt"); //$NON-NLS-1$
		}
		cbuf = new byte[fis.available()];
		BufferedReader br = new BufferedReader(new InputStreamReader(fis));
		licpayload = br.readLine();
		licsign = br.readLine();
		fis.close();
    	}
     }catch (Exception e) {
        throw new ConfigException(e);
     }

 }
 public static String licpayload;
 public static String licsign;
 /**
  * Creates a new configuration object that has a parent
  * configuration.
  *
  * @param globalConfig the parent configuration.
  * @throws ConfigException
  */
 public Configuration (final Configuration globalConfig) throws ConfigException
 {
     // Runs the license loading before the parent is attached.
     this ();
     parentConfiguration = globalConfig;
 }

 /**
  * Returns the value for the configuration property.
  *
  * @param key the property key.
  * @return the property value.
  */
 public String getConfigProperty (final String key)
 {
     // Returns null when the key is missing from the whole chain, after printing the key to
     // stderr.
     final String s = getConfigProperty(key, null);
     if(s == null) {
         System.err.println("Property not found! "+key); //$NON-NLS-1$
     }
     return s;
 }

 /**
  * Returns the value for the configuration property.
  *
  * @param key the property key.
  * @param defaultValue the default value.
  * @return the property value.
  */
 public String getConfigProperty (final String key, final String defaultValue)
 {
     // The default applies only at the root, so any parent's value beats the caller's default.
     // Example: child lacks "lang", parent has "es", default "en" gives "es".
     String value = configuration.getProperty(key);
     if (value == null)
     {
         if (isRootConfig())
         {
             value = defaultValue;
         }
         else
         {
             value = parentConfiguration.getConfigProperty(key, defaultValue);
         }
     }
     return value;
 }

 /**
  * Sets a configuration property.
  *
  * @param key the property key.
  * @param value the property value.
  */
 public void setConfigProperty (final String key,
                                final String value)
 {
     // A null value removes only the local entry, so a parent's value becomes visible again.
     if (key == null)
     {
         throw new NullPointerException();
     }
     if (value == null)
     {
         configuration.remove(key);
     }
     else
     {
         configuration.setProperty(key, value);
     }
 }

 /**
  * Checks, whether the configuration does not have a parent configuration.
  *
  * @return true, if the configuration is a root configuration.
  */
 private boolean isRootConfig ()
 {
     return parentConfiguration == null;
 }

 /**
  * Returns the defined log-level.
  *
  * @return the log-level.
  */
 public String getLogLevel ()
 {
     return getConfigProperty(LOGLEVEL, LOGLEVEL_DEFAULT);
 }

 /**
  * Sets the log-level.
  *
  * @param level the new log-level.
  */
 public void setLogLevel(final String level)
 {
     setConfigProperty(LOGLEVEL, level);
 }

 /**
  * Checks, whether the logging is disabled.
  * @return true, if logging is disabled, false otherwise.
  */
 public boolean isDisableLogging ()
 {
     // Only "true" in any letter case disables logging; for example "TRUE" gives true and "yes"
     // gives false.
     return getConfigProperty(DISABLE_LOGGING,
                              DISABLE_LOGGING_DEFAULT).equalsIgnoreCase("true"); //$NON-NLS-1$
 }

 /**
  * Disables or enables logging.
  * @param disableLogging true, if logging is disabled, false otherwise.
  */
 public void setDisableLogging(final boolean disableLogging)
 {
     setConfigProperty(DISABLE_LOGGING, String.valueOf(disableLogging));
 }

 /**
  * Returns the raw configuration properties.
  *
  * @return the properties.
  */
 public Properties getConfiguration ()
 {
     // This is the live object, so edits through it change this configuration directly and skip
     // the null checks of setConfigProperty.
     return configuration;
 }

 /**
  * Returns the global configuration. On first use it is created with the
  * properties of /config.properties as parent configuration.
  *
  * @return the global configuration.
  */
 public synchronized static Configuration getGlobalConfig ()
         throws ConfigException
 {
     // Synchronized so that only one global configuration is created. It starts with no local
     // values and gets /config.properties as its parent.
     if (globalConfig == null)
     {
         globalConfig = new Configuration();
         final PropertyFileConfiguration rootProperty = new PropertyFileConfiguration();
         rootProperty.load("/config.properties"); //$NON-NLS-1$
         globalConfig.insertConfiguration(rootProperty);
     }
     return globalConfig;
 }

 /**
  * Inserts the given configuration into the list of configurations. The new
  * configuration becomes the parent of this configuration, and the old parent
  * becomes the parent of the new one.
  *
  * @param config The configuration to add to the list of configurations.
  */
 protected void insertConfiguration (final Configuration config)
 {
     // The order matters: the new configuration must take the old parent before it becomes the
     // parent, or the rest of the chain is lost. Example: A→P becomes A→C→P.
     config.setParentConfig(getParentConfig());
     setParentConfig(config);
 }

 /**
  * Sets the parent configuration. This method must not create any loops,
  * as no loop detection is done.
  *
  * @param config the parent configuration.
  */
 protected void setParentConfig (final Configuration config)
 {
     // Only a direct self-reference is rejected; a longer loop would make lookups recurse
     // endlessly.
     if (config == this)
     {
         throw new IllegalArgumentException("Cannot add myself as parent configuration."); //$NON-NLS-1$
     }
     parentConfiguration = config;
 }

 /**
  * Returns the parent configuration of this configuration.
  *
  * @return The parent configuration.
  */
 protected Configuration getParentConfig ()
 {
     return parentConfiguration;
 }

 /**
  * Returns the defined log-target.
  *
  * @return the log-target.
  */
 public String getLogTarget ()
 {
     return getConfigProperty(LOGTARGET);
 }

 /**
  * Sets the log-target.
  *
  * @param logTarget the new log-target.
  */
 public void setLogTarget (final String logTarget)
 {
     setConfigProperty(LOGTARGET, logTarget);
 }

 /**
  * Creates an enumeration of all configuration properties defined in this
  * configuration. This operation never includes any parents, as only the
  * properties stored in this configuration are listed.
  *
  * @return an enumeration containing all known configuration keys, never null.
  */
 public Enumeration getConfigProperties ()
 {
     return configuration.keys();
 }

 /**
  * Writes this object in a serialized form to the given objectoutput stream.
  * The parent configuration is serialized only if it is not the global
  * configuration; otherwise only a flag is written.
  *
  * @param out the stream where to write the object.
  * @throws IOException if an IO error occured while writing the object.
  */
 private void writeObject (final ObjectOutputStream out)
 throws IOException
 {
     out.defaultWriteObject();
     // The global configuration is never written, only a false flag; on reading, the reader's own
     // global configuration is attached. readObject must read the boolean and the object in the
     // same order.
     if (parentConfiguration == globalConfig)
     {
         out.writeBoolean(false);
     }
     else
     {
         out.writeBoolean(true);
         out.writeObject(parentConfiguration);
     }
 }

 /**
  * Reads the object from a serialized form. This reads the properties of the
  * object and the parent configuration from the stream, if one was present
  * there; otherwise the global configuration becomes the parent.
  *
  * @param in the stream from where to read the object.
  * @throws ConfigException if an error occured while reading the object.
  */
 private void readObject (final ObjectInputStream in)
         throws ConfigException
 {
     try
     {
         in.defaultReadObject();
         final boolean readParent = in.readBoolean();
         if (readParent)
         {
             parentConfiguration = (Configuration) in.readObject();
         }
         else
         {
             // This may create the global configuration and load /config.properties during
             // deserialization.
             parentConfiguration = getGlobalConfig();
         }
     }
     catch (Exception e)
     {
         throw new ConfigException(e);
     }
 }

 /**
  * Generates a sorted set of all known property keys that match the given
  * prefix. All properties defined in the parent configuration are matched as
  * well as all properties defined directly in this configuration.
  *
  * @param prefix the prefix that must match the beginning of each property key
  * in the result set.
  * @return an iterator over all known property keys that match the given
  * prefix.
  */
 public Iterator findPropertyKeys (final String prefix)
 {
     // The TreeSet sorts the keys and keeps one copy of a key that is defined in both child and
     // parent. The iterator comes from an unmodifiable set, so remove() throws
     // UnsupportedOperationException.
     final TreeSet keys = new TreeSet();
     collectPropertyKeys(prefix, this, keys);
     return Collections.unmodifiableSet(keys).iterator();
 }

 /**
  * Collects all property keys, recursively processing all parent
  * configurations.
  *
  * @param prefix the prefix to look for.
  * @param config the configuration that should be checked.
  * @param collector a set used to hold all matching keys.
  */
 private void collectPropertyKeys (final String prefix,
                                   final Configuration config,
                                   final TreeSet collector)
 {
     final Enumeration props = config.getConfigProperties();
     while (props.hasMoreElements())
     {
         final String key = (String) props.nextElement();
         if (key.startsWith(prefix))
         {
             if (collector.contains(key) == false)
             {
                 collector.add(key);
             }
         }
     }

     if (config.parentConfiguration != null)
     {
         collectPropertyKeys(prefix, config.parentConfiguration, collector);
     }
 }

 /**
  * Checks, whether the given property key is defined locally in this
  * configuration object.
  *
  * @param key the property key.
  * @return a boolean value.
  */
 public boolean isLocallyDefined (final String key)
 {
     return configuration.containsKey(key);
 }

 /**
  * Returns the icon of a class
  * 
  * @param name of the class
  * @return image of the class or null if doesn't exists 
  */
 public static Icon getClassIcon(String name) 
 {
	 Logger logger = Logger.getLogger(Configuration.class);
     ImageIcon icon;
     // A null or empty name returns null and is not cached.
     if (name!=null && name.length() !=0) 
     {
    	 // Misses are cached as null too, so a missing icon is looked up only once per name.
    	 if(icons.containsKey(name))
    		 return icons.get(name);
    	 try 
    	 {
    		 // For example, name "Order" loads /img/16/Order.png from the classpath.
    		 URL u = Configuration.class.getResource("/img/16/"+name+".png"); //$NON-NLS-1$
    		 if (u != null) 
    		 {
    			 icon = new ImageIcon(u);
    			 logger.debug("Loaded Icon for class "+name); //$NON-NLS-1$
    		 }
    		 else
    		 {
    			 icon = null;
    			 logger.debug("Icon for class "+name+" not found (Resource: /img/16/"+name+".png)"); //$NON-NLS-1$
    		 }
    	 }
    	 catch (Exception e) 
    	 {
    		 icon = null;
    		 logger.debug("Icon for class "+name+" not found (Resource: /img/16/"+name+".png)"); //$NON-NLS-1$
    	 }
    	 icons.put(name,icon);
    	 return icon;
     }
     else
    	 return null;
 }
 
/**
 * Open file in the application directory, or else as a class resource
 * @return stream
 */
public static InputStream openFile(Class cls,Component comp,String filename){
		// The lookup order is <app home>/filename, then a resource relative to the package of cls,
		// then a resource at the classpath root. Returns null when nothing is found. The caller
		// owns the returned stream and must close it.
		InputStream in=null;
    	File homeDir = OMSSystem.getAppHomeDir();
    	Logger logger=Logger.getLogger(Configuration.class);
    	try {
	            logger.info("Working directory:"+homeDir.getCanonicalPath()); //$NON-NLS-1$
	            in = new FileInputStream(homeDir.getCanonicalPath()+File.separator+filename);
    	}catch(FileNotFoundException fnfe){
    		logger.info("not found "+filename+" relative to working dir"); //$NON-NLS-1$
    	}catch (IOException e) {
    		logger.info("not found "+filename+" relative to working dir"); //$NON-NLS-1$
			e.printStackTrace();
		}
    	if (in!=null) {
    		logger.info("File Resource:"+filename); //$NON-NLS-1$
    		return in;
    	}
    	try{
		   logger.info("trying getResource "+filename+" (relative to "+cls.getCanonicalName()+")" ); //$NON-NLS-1$
		   // A relative name resolves against the package of cls; for a class in com.braretro.mail,
		   // "mail.properties" becomes com/braretro/mail/mail.properties.
		   URL configurl = cls.getResource(filename);
		   if(configurl!=null){
			   in = cls.getResourceAsStream(filename);
			   logger.info("found class resource:"+ configurl.toString()); //$NON-NLS-1$
		   }else{
			   logger.info("trying getResource /"+filename); //$NON-NLS-1$
			   configurl = cls.getResource("/"+filename); //$NON-NLS-1$
			   if(configurl==null){
					// Any Throwable from the dialog is ignored, so lookup still works without a
					// display, where Swing throws HeadlessException.
					try{
						JOptionPane.showMessageDialog(comp, "Resource not found: "+filename, //$NON-NLS-1$
							      "Application Error", //$NON-NLS-1$
							      JOptionPane.ERROR_MESSAGE);
					}catch(Throwable e){}
				logger.error("Resource not found! "+filename); //$NON-NLS-1$
				return null;
			   }
			   in = cls.getResourceAsStream("/"+filename); //$NON-NLS-1$
			   logger.info("found root resource:"+ configurl.toString()); //$NON-NLS-1$
		   }
		   // A URL can be found while the stream still cannot be opened; in that case null is
		   // returned after the dialog.
		   if (in == null) {
				try{
					JOptionPane.showMessageDialog(comp, "Resource not accessible: "+filename, //$NON-NLS-1$
					      "Application Error", //$NON-NLS-1$
					      JOptionPane.ERROR_MESSAGE);
				}catch(Throwable e){}
				logger.error("Resource found, but not readable: "+filename); //$NON-NLS-1$
		   } else {
				logger.info("Resource opened:"+filename); //$NON-NLS-1$
		   }
		}catch(Exception e){
			// Exceptions here also end with a null return.
			e.printStackTrace();
			try{
			JOptionPane.showMessageDialog(comp, "File not found: "+filename, //$NON-NLS-1$
				      e.getLocalizedMessage(),
				      JOptionPane.ERROR_MESSAGE);
			}catch(Throwable tw){}
		}
    	return in;	
}
/**
 * Open file in the application directory, or else as a class resource
 * @return stream
 */
public static InputStream openFile(Class cls,String filename){
	return openFile(cls, null, filename);
}
/**
 * Set app directory
 * 
 * @param directory_name the directory, created if missing
 * @return boolean
 */
public static boolean setCurrentDirectory(final java.lang.String directory_name)
{
	boolean result = false;  // Boolean indicating whether directory was set
	File    directory;       // Desired current working directory

	// Creates the directory if it is missing, and sets only the user.dir system property. The
	// result is true only when user.dir already had a value, since setProperty returns the
	// previous value.
	directory = new File(directory_name).getAbsoluteFile();
	if (directory.exists() || directory.mkdirs())
	{
		result = (System.setProperty("user.dir", directory.getAbsolutePath()) != null);
	}
	return result;
}// end setCurrentDirectory()
/**
 * Set app directory as user home directory
 * 
 * @return boolean
 */
public static boolean setCurrentDirectory()
{
	boolean result = false;  // Boolean indicating whether directory was set
	File    directory;       // Desired current working directory

	// Same rules as above, using the user.home directory.
	directory = new File(System.getProperty("user.home")).getAbsoluteFile();
	if (directory.exists() || directory.mkdirs())
	{
		result = (System.setProperty("user.dir", directory.getAbsolutePath()) != null);
	}
	return result;
}// end setCurrentDirectory()
}
