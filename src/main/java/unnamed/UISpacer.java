/*
 * An empty FillerPanel subclass; it adds nothing to the members it inherits.
 */
package unnamed;

public class UISpacer extends FillerPanel {
}
