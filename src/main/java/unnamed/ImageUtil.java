/*
 * Adds no members to ImageLoader, so it behaves exactly as WindowUtil does.
 */
package unnamed;

public class ImageUtil extends ImageLoader {
}
