package com.zerog.xml.parser;

/** An XML document could not be parsed. */
public class ParseException extends Exception {
	/**
	 * Keeps the underlying parser error, which getCause() returns.
	 */
	public ParseException(String message, Throwable cause) {
		super(message, cause);
	}
}
