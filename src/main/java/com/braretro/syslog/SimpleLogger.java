package com.braretro.syslog;

import java.io.PrintStream;

import org.apache.log4j.Logger;

/**
 * Simple logger that formats messages as "class|method|message" and passes
 * them to the log4j root logger.
 */
class SimpleLogger extends Logger implements SysLogger {

	private String className; // The name of the class using this logger
	private String method;// The name of the method
	private int threshold; // The current logging threshold
	private int tracelevel; // The level of the last traced message

	private String output(PrintStream stream, String mesg) {
		return className + "|" + method + "|" + mesg;
	}

	public SimpleLogger(Object obj, int threshold) {
		super(obj.getClass().getName());
		this.className = obj.getClass().getName();
		this.threshold = threshold;
	}

	public SimpleLogger(String className, int threshold) {
		super(className);
		this.className = className;
		this.threshold = threshold;
	}

	/**
	 * Logs the given message to the log file.
	 * 
	 * @param method
	 *            the current method name
	 * @param message
	 *            the message
	 * @param level
	 *            tracing level of this message
	 */
	public void printlog(String method, String message, int level) {
		this.method = method;
		this.tracelevel = level;
		if (level >= threshold) {
			String buf = output(System.out, message);
			switch (level) {
			case SysLogger.TRACE_LEVEL_BULLSHIT:
			case SysLogger.TRACE_LEVEL_DEBUG:
			case SysLogger.TRACE_LEVEL_VERBOSE:
				debug(buf);
				break;
			case SysLogger.TRACE_LEVEL_INFO:
				info(buf);
				break;
			case SysLogger.TRACE_LEVEL_WARNING:
				warn(buf);
				break;
			case SysLogger.TRACE_LEVEL_SOFT_ERROR:
			case SysLogger.TRACE_LEVEL_ERROR:
			case SysLogger.TRACE_LEVEL_FATAL_ERROR:
				error(buf);
				break;
			}
		}
	}

	/**
	 * Logs the given message to the log file, using the current method name.
	 * 
	 * @param message
	 *            the message
	 * @param level
	 *            tracing level of this message
	 */
	public void printlog(String message, int level) {
		this.tracelevel = level;
		printlog(this.method, message, level);
	}

	/**
	 * Writes the given message to standard error when its level reaches the
	 * threshold.
	 * 
	 * @param method
	 *            the current method name
	 * @param message
	 *            the message
	 * @param level
	 *            tracing level of the message
	 */
	public void printerr(String method, String message, int level) {
		this.method = method;
		this.tracelevel = level;
		if (level >= threshold) {
			System.err.println(output(System.err, message));
		}
	}

	/**
	 * Writes the given message to standard error, using the current method
	 * name.
	 * 
	 * @param message
	 *            the message
	 * @param level
	 *            tracing level of the message
	 */
	public void printerr(String message, int level) {
		this.tracelevel = level;
		printerr(this.method, message, level);
	}

	/**
	 * Returns the class name of the class this logger supposed to be used for.
	 * 
	 * @return the class name
	 */
	public String getClassName() {
		return this.className;
	}

	/**
	 * Sets the class name of the class that will use this logger.
	 * 
	 * @param name
	 *            the class name
	 */
	public void setClasName(String name) {
		this.className = name;
	}

	/**
	 * Sets the method name that defines the current method.
	 * 
	 * @param name
	 *            the method name
	 */
	public void setMethod(String name) {
		this.method = name;
	}

	/**
	 * Returns the current threshold of this logger.
	 * 
	 * @return int threshold
	 */
	public int getThreshold() {
		return this.threshold;
	}

	/**
	 * Sets the threshold of this logger.
	 * 
	 * @see SysLogger
	 * @param threshold
	 *            the new threshold
	 */
	public void setThreshold(int threshold) {
		this.threshold = threshold;
	}

	/**
	 * This method marks the end of a function for tracing purposes
	 * 
	 * @param nameOfFunction
	 *            String containing the name of the function that is exited.
	 */
	public void endFun(String nameOfFunction) {
		this.printlog("<--" + nameOfFunction, SysLogger.TRACE_LEVEL_DEBUG);
	}

	/**
	 * This method marks the beginning of a function for tracing purposes
	 * 
	 * @param nameOfFunction
	 *            String containing the name of the function that is entered.
	 */
	public void initFun(String nameOfFunction) {
		this.printlog("-->" + nameOfFunction, SysLogger.TRACE_LEVEL_DEBUG);
	}

	public static void debug(String message) {
		Logger log = getRootLogger();
		log.debug(message);
	}

	public static void info(String message) {
		Logger log = getRootLogger();
		log.info(message);
	}

	public static void warn(String message) {
		Logger log = getRootLogger();
		log.warn(message);
	}

	public static void error(String message) {
		Logger log = getRootLogger();
		log.error(message);
	}

	public static void debug(String method, String message) {
		Logger log = getRootLogger();
		log.debug(method + ":" + message);
	}

	public static void info(String method, String message) {
		Logger log = getRootLogger();
		log.info(method + ":" + message);
	}

	public static void warn(String method, String message) {
		Logger log = getRootLogger();
		log.warn(method + ":" + message);
	}

	public static void error(String method, String message) {
		Logger log = getRootLogger();
		log.error(method + ":" + message);
	}

}
