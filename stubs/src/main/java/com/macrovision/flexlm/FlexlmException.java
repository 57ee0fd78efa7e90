// Stand-in for the licence-server client library's exception (com.macrovision.flexlm), which no
// Maven registry serves.
package com.macrovision.flexlm;

public class FlexlmException extends Exception {

	public FlexlmException(String message) {
		super(message);
	}
}
