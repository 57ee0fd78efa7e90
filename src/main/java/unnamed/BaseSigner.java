package unnamed;

/**
 * Common base of the signers.
 */
public abstract class BaseSigner {
}
