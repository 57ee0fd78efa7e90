/*
 * ComponentUtil unchanged, giving the style pass and the frame and resource look-ups.
 */
package unnamed;

public class ComponentUtils extends ComponentUtil {
}
