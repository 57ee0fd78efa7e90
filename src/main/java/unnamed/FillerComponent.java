/*
 * A FillerPanel under this name; it adds no members.
 */
package unnamed;

public class FillerComponent extends FillerPanel {
}
