/*
 * Empty subclass of FillerPanel that inherits everything and adds nothing.
 */
package unnamed;

public class ZGFiller extends FillerPanel {
}
