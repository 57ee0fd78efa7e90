/*
 * An enum implementing JavaEnum whose only constant is BASED_ON_LOCALE.
 */
package com.zerog.ia.auto.project;

public enum BidiOption implements JavaEnum {
	BASED_ON_LOCALE
}
