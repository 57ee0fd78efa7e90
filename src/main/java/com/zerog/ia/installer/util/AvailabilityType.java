/*
 * Declares an empty class with no fields or methods, so it carries no state.
 */
package com.zerog.ia.installer.util;

public class AvailabilityType {
}
