/*
 * Inherits PlainPanel unchanged and adds no members of its own.
 */
package unnamed;

public class ContainerPanel extends PlainPanel {
}
