package com.obmelio.managersclub.rhdnetwork.parser;

/**
 * Turns a JSON response string into an {@link RhdResult}.
 */
public interface ResponseParser {
	/**
	 * Parses json into a result; the implementations shown catch their own exceptions and return
	 * null instead of throwing.
	 */
	public RhdResult parse(String json);
}
