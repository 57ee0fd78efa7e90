package unnamed;

/**
 * The password cipher (Crypto) under the name that its callers use.
 */
public class MirebexPasswordUtil extends Crypto {
}
