/*
 * Empty subclass of FillerPanel that inherits everything and adds nothing.
 */
package unnamed;

public class ZGSpacer extends FillerPanel {
}
