/*
 * Declares nothing; ActionGroup implements it to mark itself as an action holder.
 */
package com.zerog.ia.installer.actions;

public interface ActionContainer {
}
