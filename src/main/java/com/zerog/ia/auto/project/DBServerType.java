/*
 * An enum implementing JavaEnum that declares no constants, so it has no values.
 */
package com.zerog.ia.auto.project;

public enum DBServerType implements JavaEnum {
	;
}
