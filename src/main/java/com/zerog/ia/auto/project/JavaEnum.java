/*
 * Declares an empty marker interface with no methods; implementing it adds only the type.
 */
package com.zerog.ia.auto.project;

public interface JavaEnum
{

}
