/*
 * A FillerPanel under this name, adding no members of its own.
 */
package unnamed;

public class DesignerFiller extends FillerPanel {
}
