/*
 * Adds nothing to FillerPanel; it is that panel under another name.
 */
package unnamed;

public class SpacerPanel extends FillerPanel {
}
