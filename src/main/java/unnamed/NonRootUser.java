package unnamed;

/**
 * Another name for StringPair: a user name (first) and its password (second).
 */
public class NonRootUser extends StringPair {
}
