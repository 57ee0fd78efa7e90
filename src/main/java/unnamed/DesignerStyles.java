/*
 * Another name for ComponentStyler, declaring no members of its own.
 */
package unnamed;

public class DesignerStyles extends ComponentStyler {
}
