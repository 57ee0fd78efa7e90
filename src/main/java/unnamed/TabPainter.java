/*
 * Adds nothing to TaskButtonGroup; it is that class under another name.
 */
package unnamed;

public class TabPainter extends TaskButtonGroup {
}
