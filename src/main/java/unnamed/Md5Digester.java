/*
 * Supplies the digester's hash as MD5: the input's bytes in the platform default charset are
 * digested and turned into a hex string by StringUtil.
 */
package unnamed;

import com.zerog.common.java.lang.StringUtil;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Digester extends AbstractDigester {

    @Override
    public String hash(String input) {
        String digest = null;
        digest = md5Hex(input);
        return digest;
    }

    public static String md5Hex(String input) {
        String digest = null;

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(input.getBytes());
            byte rawBytes[] = md.digest();
            digest = StringUtil.byteArrayToHexString(rawBytes);
        } catch (NoSuchAlgorithmException nsae) {
            // If no MD5 provider exists, the error is printed and null is returned.
            System.err.println(nsae);
        }
        return digest;
    }

}
