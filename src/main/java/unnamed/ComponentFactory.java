/*
 * Inherits ImageViewFactory unchanged and adds no members of its own.
 */
package unnamed;

public class ComponentFactory extends ImageViewFactory {
}
