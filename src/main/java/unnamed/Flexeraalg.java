package unnamed;

/**
 * The password cipher (Crypto) under the name that its callers use.
 */
public class Flexeraalg extends Crypto {
}
