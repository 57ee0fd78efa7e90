/*
 * A final, serializable project tree object that declares no members of its own.
 */
package com.zerog.ia.auto.project;

public final class ExternalResourceBundle extends ProjectObject {
}
