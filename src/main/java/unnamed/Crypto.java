package unnamed;

import com.zerog.ia.installer.Installer;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The password cipher of the project: passwords that a project stores (download, host, code
 * signing, appliance root passwords) are kept AES-encrypted, Base64 text of IV and cipher text.
 * The key comes from the context: a project's product id, or the text of any other key object.
 * The other names of this cipher (PasswordCipher, MirebexPasswordUtil, ...) are subclasses.
 */
public class Crypto {
	public String encryptString(String text) {
		// A null context hashes the text "null", so both instance methods share one fixed key.
		return encrypt(text, null);
	}

	public String decryptString(String text) {
		return decrypt(text, null);
	}

	/**
	 * text must not be null. An empty text still encrypts to an IV and one padding block.
	 */
	public static String encrypt(String text, Object context) {
		try {
			// Each call uses a fresh random 16-byte IV, so the same password encrypts differently
			// every time. decrypt reads the IV back from the first 16 bytes.
			byte[] iv = new byte[16];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, key(context), new IvParameterSpec(iv));
			byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
			// The layout is IV, then cipher text. For example, a 5-byte password pads to 16 bytes,
			// which gives 32 bytes or 44 Base64 characters.
			byte[] out = new byte[iv.length + sealed.length];
			System.arraycopy(iv, 0, out, 0, iv.length);
			System.arraycopy(sealed, 0, out, iv.length, sealed.length);
			return Base64.getEncoder().encodeToString(out);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException("cannot encrypt", e);
		}
	}

	public static String decrypt(String text, Object context) {
		// Null or empty text returns "" without decrypting.
		if (text == null || text.length() == 0) {
			return "";
		}
		try {
			// Surrounding whitespace is tolerated. Input shorter than 16 bytes fails in
			// IvParameterSpec, and that failure is rethrown below.
			byte[] in = Base64.getDecoder().decode(text.trim());
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, key(context), new IvParameterSpec(in, 0, 16));
			return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			// Bad Base64, short input and padding failures all surface as this one
			// IllegalArgumentException.
			throw new IllegalArgumentException("not a password encrypted with this key", e);
		}
	}

	public static String encode(String text, Object context) {
		return encrypt(text, context);
	}

	public static String decode(String text, Object context) {
		return decrypt(text, context);
	}

	private static SecretKeySpec key(Object context) throws GeneralSecurityException {
		// An Installer gives a per-project key, so text encrypted for one product id does not
		// decrypt under another.
		String name = context instanceof Installer ? ((Installer) context).getInstallerInfoData().getProductID()
				: String.valueOf(context);
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(("password-key:" + name).getBytes(StandardCharsets.UTF_8));
		// AES-128 uses the first 16 of the 32 SHA-256 bytes.
		return new SecretKeySpec(digest, 0, 16, "AES");
	}
}
