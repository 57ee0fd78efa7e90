/*
 * Inherits LayoutFactory unchanged and adds no members of its own.
 */
package unnamed;

public class CustomizerLayout extends LayoutFactory {
}
