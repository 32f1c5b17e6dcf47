package com.braretro.util;

import java.util.StringTokenizer;

/** This class is used to tokenize a string
 * to get value of an argument given
 *  its name
 */
public class ArgumentTokenizer {
	/**
	 * Get the associated argument with the
	 * key 'argName' from the string 'argLine'
	 *
	 * @param argLine is an string containing
	 * 			arguments separated by '|'s
	 * @param argName is the string key that
	 * 			points to the value of the string
	 * 			passed in with the argName followed
	 * 			by '='; i.e.:
	 *
	 * 			argName=value
	 *
	 * 		value is returned from this method
	 */
	public static String getArg(String argLine,String argName) {
		StringTokenizer stArgs=null;
		String sArgValue=null;
		if(argLine!=null)
		stArgs=new StringTokenizer(argLine,"|");
		while((stArgs!=null) && stArgs.hasMoreElements()) {
			String sArg=stArgs.nextToken();
			if(sArg.startsWith(argName+"=")) {
			sArgValue=sArg.substring(argName.length()+1);
			break;
			}
		}
		return(sArgValue);
	}
}
