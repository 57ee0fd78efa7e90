package com.mirebex.ia.vapp.exceptions;

/**
 * The OVF descriptor of an appliance could not be written.
 */
public class OVFXMLException extends Exception {
}
