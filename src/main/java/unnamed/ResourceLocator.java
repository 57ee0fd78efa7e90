/*
 * ResourceLoader, itself a WindowUtil, under another name; it adds nothing.
 */
package unnamed;

public class ResourceLocator extends ResourceLoader {
}
