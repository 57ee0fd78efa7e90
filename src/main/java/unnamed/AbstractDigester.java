/*
 * Hashes each element's string form, joins those hashes in order, and returns the hash of the
 * joined string; subclasses supply the hash function.
 */
package unnamed;

import java.util.Enumeration;

public abstract class AbstractDigester implements Digester {

  public String digestAll(Enumeration input) {
    String digest = null;
    String digestString = "";
    while (input.hasMoreElements()) {
      digest = hash(input.nextElement().toString());
      digestString += digest;
    }
    String retDigest = hash(digestString.toString());
    return retDigest;
  }
  public abstract String hash(String input);

}
