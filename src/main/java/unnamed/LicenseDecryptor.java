/*
 * LicenseDataCipher as is: decryption and expiry checks come unchanged from it.
 */
package unnamed;

public class LicenseDecryptor extends LicenseDataCipher {
}
