/*
 * Public subclass of SimpleLogger; this second constructor takes level before class name.
 */
package com.braretro.syslog;

public class Log extends SimpleLogger {

	public Log(Object obj,int level) {
		super(obj,level);
	}

	public Log(int level,String classname) {
		super(classname,level);
	}
}
