package com.braretro.syslog;

/**
 * Abstracts the logging operations with numeric trace levels.
 */
public interface SysLogger {

	/**
	 * Lowest level: trivial information.
	 */
	public static final int TRACE_LEVEL_BULLSHIT = 0;
	/**
	 * Debug Information: Generally method entry and exits, debug prints,
	 * anything more then you need but is interesting for a production
	 * application.
	 */
	public static final int TRACE_LEVEL_DEBUG = 10;

	/**
	 * Verbose information. This is the level to debug issues that are rooted
	 * deeper in the application or one for that matter. User actions, data
	 * structure states, etc...
	 */
	public static final int TRACE_LEVEL_VERBOSE = 20;

	/**
	 * Important Information. Generally this is something that you would want to
	 * see in the log file, but under normal operations.
	 */

	public static final int TRACE_LEVEL_INFO = 30;

	/**
	 * Warning. This level is something you might want to know even when you're
	 * not looking so to speak. Dimmer then tracing anomalies and unpredictable
	 * events (configuration errors something like that).
	 */
	public static final int TRACE_LEVEL_WARNING = 40;

	/**
	 * Soft errors. This is the level of trace that states; "something is not
	 * quite right here... maybe the caller messed up, a code wasn't cared for
	 * or something else, whatever that method had to do, it could not carry it
	 * to completion (at least on it's own steam)."
	 */
	public static final int TRACE_LEVEL_SOFT_ERROR = 50;

	/**
	 * Errors. This is the level that represents an error. When you see this
	 * level, an action (at least a portion) had a failure or was abandoned.
	 */
	public static final int TRACE_LEVEL_ERROR = 60;

	/**
	 * Fatal Error. This is the level that represents a fatal Error. When you
	 * see this level, something nasty has happened. The application might
	 * recover, but a least one feature is gone.
	 */
	public static final int TRACE_LEVEL_FATAL_ERROR = 70;

	/**
	 * Complete silence: a threshold above every message level.
	 */
	public static final int TRACE_LEVEL_SILENT = 100;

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
	public void printlog(String method, String message, int level);

	/**
	 * Logs the given message to the log file.
	 * 
	 * @param message
	 *            the message
	 * @param level
	 *            tracing level of this message
	 */
	public void printlog(String message, int level);

	/**
	 * Handles the given message as error output.
	 * 
	 * @param method
	 *            the current method name
	 * @param message
	 *            the message to be logged
	 * @param level
	 *            tracing level of the message
	 */
	public void printerr(String method, String message, int level);

	/**
	 * Handles the given message as error output.
	 * 
	 * @param message
	 *            the message to be logged
	 * @param level
	 *            tracing level of the message
	 */
	public void printerr(String message, int level);

	/**
	 * Sets the class name of the class that will use this logger.
	 * 
	 * @param name
	 *            the class name
	 */
	public void setClasName(String name);

	/**
	 * Sets the method name that defines the current method.
	 * 
	 * @param name
	 *            the method name
	 */
	public void setMethod(String name);

	/**
	 * Sets the threshold of this logger.
	 * 
	 * @see SysLogger
	 * @param threshold
	 *            the new threshold
	 */
	public void setThreshold(int threshold);

	/**
	 * This method marks the beginning of a function for tracing purposes
	 * 
	 * @param method
	 *            String containing the name of the function that is entered.
	 */
	public void initFun(String method);

	/**
	 * This method marks the end of a function for tracing purposes
	 * 
	 * @param method
	 *            String containing the name of the function that is exited.
	 */
	public void endFun(String method);

}
