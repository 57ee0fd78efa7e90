/*
 * An enum implementing JavaEnum with three constants: GUI, CONSOLE and SILENT.
 */
package com.zerog.ia.auto.project;

public enum UIMode implements JavaEnum {
	GUI, CONSOLE, SILENT
}
