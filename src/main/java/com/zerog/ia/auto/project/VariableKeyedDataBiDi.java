/*
 * Adds no members of its own; it only names a final subtype of KeyedData.
 */
package com.zerog.ia.auto.project;

public final class VariableKeyedDataBiDi extends KeyedData {
}
