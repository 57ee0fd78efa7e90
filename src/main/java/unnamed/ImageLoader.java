/*
 * Adds no members to WindowUtil and inherits everything from it unchanged.
 */
package unnamed;

public class ImageLoader extends WindowUtil {
}
