/*
 * An enum implementing JavaEnum whose only constant is INSTALLED.
 */
package com.zerog.ia.auto.project;

public enum FileType implements JavaEnum {
	INSTALLED
}
