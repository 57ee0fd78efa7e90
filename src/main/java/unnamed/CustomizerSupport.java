/*
 * ComponentStyler unchanged, so its style pass is reached under this name.
 */
package unnamed;

public class CustomizerSupport extends ComponentStyler {
}
