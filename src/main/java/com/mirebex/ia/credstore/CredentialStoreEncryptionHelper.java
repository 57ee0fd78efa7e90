/*
 * Turns serialized bytes into an encrypted text file and back, using a javax.crypto Cipher keyed
 * with raw key bytes. encryptToStore encrypts the whole payload in one call, then writes each
 * ciphertext byte as a hex token of paddingLength random bytes with the real byte at
 * insertionPoint, 25 tokens per line. decryptFromStore reads the tokens, takes the byte at the
 * insertionPoint slot of each, rebuilds the ciphertext and decrypts it. A file reads back only
 * with the same constants, key and algorithm name.
 */
package com.mirebex.ia.credstore;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and Decrypts data from a credential Store
 */
public class CredentialStoreEncryptionHelper {
    /**
     * number of space separated hex byte tokens to write per line into the exported credential store.
     */
    private static final int CRED_STORE_TOKENS_PER_LINE = 25;
    /**
     * Sets the Padding Length. 
     */
    private static final int paddingLength = 5;
    /**
     * Index inside each padded token where the real ciphertext byte sits; it must stay below
     * paddingLength. With 1, each 10-character token carries its payload in characters 2 and 3.
     */
    private static final int insertionPoint = 1;

    /**
     * @param toBeEncrypted
     * @param key key bytes
     * @param encryptionAlgo desired encryption algorithm
     * @param encryptionOutputFileLocation
     * @throws CredentialStoreException
     */
    public static void encryptToStore(byte[] toBeEncrypted, byte[] key,
            String encryptionAlgo, String encryptionOutputFileLocation)
            throws CredentialStoreException {
        
			// The key bytes are used as raw key material, so their length must be one the
			// algorithm accepts, such as 16 bytes for AES; otherwise init throws
			// InvalidKeyException.
			SecretKeySpec skeySpec = new SecretKeySpec(key, encryptionAlgo);
			try {
				Cipher cipher = Cipher.getInstance(encryptionAlgo);
				cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
				byte[] encrypted = cipher.doFinal(toBeEncrypted);

				BufferedWriter bw = new BufferedWriter(new FileWriter(new File(
						encryptionOutputFileLocation)));
				Random rand = new Random();
				for (int i = 0; i < encrypted.length; i++) {
					// Starts a new line before every 25th token except the first: 60 ciphertext
					// bytes give lines of 25, 25 and 10 tokens, each token followed by a space.
					if (i != 0 && i % CRED_STORE_TOKENS_PER_LINE == 0) {
						bw.write("\n");
					}
					// A fresh random array per byte fills the other token positions; the reader
					// ignores them.
					byte[] padding = new byte[paddingLength];
					rand.nextBytes(padding);
					// insert the next bit of encrypted content at the
					// insertionPoint into the padding
					padding[insertionPoint] = encrypted[i];

					// Five bytes always give ten hex characters, so a ciphertext byte 0x3c at
					// index 1 appears as characters 2 and 3, "3c".
					String token = asHex(padding);
					// each token is followed with space as a delimiter
					bw.write(token + " ");

				}

				bw.flush();
				bw.close();
				
			} catch (NoSuchAlgorithmException e) {
				throw new CredentialStoreException("Credential Store Encryption Algorithm not supported by JRE");
			} catch (NoSuchPaddingException e) {
				throw new CredentialStoreException("Credential Store Encryption No such Padding Exception");
			} catch (InvalidKeyException e) {
				throw new CredentialStoreException("Credential Store Encryption Invalid Key used for encryption");
			} catch (IllegalBlockSizeException e) {
				throw new CredentialStoreException("Credential Store Encryption Algorithm Illegal Block Size");
			} catch (BadPaddingException e) {
				throw new CredentialStoreException("Credential Store Encryption Algorithm Bad Padding");
			}  catch (FileNotFoundException e) {
				throw new CredentialStoreException("Credential Store Encryption File Not Found Exception");
			} catch (IOException e) {
				throw new CredentialStoreException("Credential Store Encryption IO Exception");
			}
			
			

    }

    /**
     * Returns a hex string representation of the byte array passed in 
     * @param a
     * @return
     */
    public static String asHex(byte a[]) {
        StringBuffer hexStr = new StringBuffer(a.length * 2);
        for (int i = 0; i < a.length; i++) {
            // Masking with 0xFF gives 0 to 255, and values below 16 get a leading zero so each
            // byte takes exactly two characters: -1 becomes "ff", 10 becomes "0a".
            if ((a[i] & 0xFF) < 16) {
                hexStr.append("0");
            }
            hexStr.append(Long.toString(a[i] & 0xFF, 16));
        }

        return hexStr.toString();
    }

    /**
     * @param key
     * @param encryptionAlgo
     * @param inputFileLocation
     * @return the decrypted data
     * @throws CredentialStoreException
     */
    public static byte[] decryptFromStore(byte[] key, String encryptionAlgo,
            String inputFileLocation)
            throws CredentialStoreException {
    	SecretKeySpec skeySpec = new SecretKeySpec(key, encryptionAlgo);
			BufferedReader br = null;
			byte[] decryptedData = null;
			try {
				br = new BufferedReader(new FileReader(new File(
						inputFileLocation)));
				Cipher cipher = Cipher.getInstance(encryptionAlgo);
				cipher.init(Cipher.DECRYPT_MODE, skeySpec);
				List<Byte> exportedRaw = new ArrayList<Byte>();

				String line;
				int i = 0;
				byte b;

				// Each whitespace-separated token yields one byte whatever line it is on, so the
				// line breaks carry no data.
				line = br.readLine();
				while (line != null) {

					if (i > paddingLength) {
						i = 0;
					}
					StringTokenizer stringTokenizer = new StringTokenizer(line);
					while (stringTokenizer.hasMoreTokens()) {
						String byteTxt = stringTokenizer.nextToken();
						// each byte is two hex characters, the payload sits at insertionPoint
						char buffer1 = byteTxt.charAt(insertionPoint * 2);
						char buffer2 = byteTxt.charAt(insertionPoint * 2 + 1);
						// Parses the two hex characters to 0 to 255 and narrows to a signed byte,
						// restoring the written bits: "c8" gives 200, then -56. A too-short or
						// non-hex token throws a runtime exception that no catch block handles.
						Integer intValue = Integer.valueOf(
								(new Character(buffer1)).toString()
										+ (new Character(buffer2)).toString(),
								16);
						b = intValue.byteValue();
						exportedRaw.add(b);
					}
					line = br.readLine();
					i++;
				}

				byte[] secretMessage = new byte[exportedRaw.size()];
				for (int c = 0; c < exportedRaw.size(); ++c) {
					secretMessage[c] = exportedRaw.get(c);
				}
				// A ciphertext length that is not a whole number of blocks, or a padding mismatch,
				// ends up as a CredentialStoreException.
				decryptedData = cipher.doFinal(secretMessage);
			} catch (FileNotFoundException e) {
				throw new CredentialStoreException("Credential Store File Not Found");
			} catch (InvalidKeyException e) {
				throw new CredentialStoreException("Credential Store Decryption Invalid Key");
			} catch (NoSuchAlgorithmException e) {
				throw new CredentialStoreException("Credential Store Decryption Algorithm not supported by JRE");
			} catch (NoSuchPaddingException e) {
				throw new CredentialStoreException("Credential Store Decryption No such Padding");
			} catch (IOException e) {
				throw new CredentialStoreException("Credential Store Decryption IO Exception");
			} catch (IllegalBlockSizeException e) {
				throw new CredentialStoreException("Credential Store Decryption Illegal Block Size");
			} catch (BadPaddingException e) {
				throw new CredentialStoreException("Credential Store Decryption Bad Padding");
			} finally {
				try {
					if (br != null)
						br.close();
				} catch (IOException e) {
					throw new CredentialStoreException("Credential Store Decryption IO Exception");
				}
			}

        return decryptedData;
    }

}
