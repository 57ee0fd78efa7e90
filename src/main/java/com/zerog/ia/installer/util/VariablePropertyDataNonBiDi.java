/*
 * Marks a variable row as non-bidi, adding nothing else.
 */
package com.zerog.ia.installer.util;

public class VariablePropertyDataNonBiDi extends VariablePropertyData {
}
