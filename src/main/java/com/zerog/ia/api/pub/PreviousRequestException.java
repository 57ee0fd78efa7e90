package com.zerog.ia.api.pub;

/**
 * Thrown when the user asks to go back to the previous question of a console prompt.
 */
public class PreviousRequestException extends Exception {
}
