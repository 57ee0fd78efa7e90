/*
 * Memberless subtype of CredentialInformation that groups the Amazon credential classes.
 */
package com.zerog.ia.auto.project.vapp.credentials;

public interface AmazonCredentialInformation extends CredentialInformation {

}
