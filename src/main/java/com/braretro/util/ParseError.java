package com.braretro.util;

/**
 * One error reported while parsing.
 */
public class ParseError {

	private String msg;

	public ParseError(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
