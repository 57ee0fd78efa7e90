/*
 * Adds nothing to TaskCardLayout; it is that layout under another name.
 */
package unnamed;

public class SwitchCardLayout extends TaskCardLayout {
}
