/*
 * An enum implementing JavaEnum with exactly two constants, AND and OR.
 */
package com.zerog.ia.auto.project;

public enum RulesOperation implements JavaEnum {
	AND, OR
}
