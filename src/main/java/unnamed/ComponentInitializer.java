/*
 * ComponentStyler unchanged, so its style pass is reached under this name.
 */
package unnamed;

public class ComponentInitializer extends ComponentStyler {
}
