package com.zerog.ia.installer.util;

/**
 * The input methods that the user-input actions share.
 */
public interface iGetUserInput {
	/**
	 * Interface constants are implicitly public static final and shared by every implementer.
	 */
	String QUESTION = "Question";
	String TEXTFIELD = "Textfield";
}
