/*
 * FillerPanel under this name, declaring no members of its own.
 */
package unnamed;

public class MirebexSpacerPanel extends FillerPanel {
}
