/*
 * An empty ComponentStyler subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class UiHelper extends ComponentStyler {
}
