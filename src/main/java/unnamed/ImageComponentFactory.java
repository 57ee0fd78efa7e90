/*
 * Adds nothing to ImageViewFactory, whose static factory methods apply unchanged.
 */
package unnamed;

public class ImageComponentFactory extends ImageViewFactory {
}
