/*
 * Declares an empty final class with no fields, constants or methods.
 */
package com.zerog.ia.auto.project;

public final class MaintenanceModeConstants {
}
