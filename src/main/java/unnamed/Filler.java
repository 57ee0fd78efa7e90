/*
 * A FillerPanel under this name; it adds no members.
 */
package unnamed;

public class Filler extends FillerPanel {
}
