/*
 * An enum implementing JavaEnum whose only constant is RIGHT_TO_LEFT.
 */
package com.zerog.ia.auto.project;

public enum BiDiImageOrientation implements JavaEnum {
	RIGHT_TO_LEFT
}
