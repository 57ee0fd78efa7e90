/*
 * Marks a variable row as a bidi one, adding nothing else.
 */
package com.zerog.ia.installer.util;

public class VariablePropertyDataBiDi extends VariablePropertyData {
}
