/*
 * Memberless subtype of CredentialInformation that groups the VMWare credential classes.
 */
package com.zerog.ia.auto.project.vapp.credentials;

public interface VMWareCredentialInformation extends CredentialInformation {

}
