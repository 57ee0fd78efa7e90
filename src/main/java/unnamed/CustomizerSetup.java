/*
 * ComponentStyler unchanged, so its style pass is reached under this name.
 */
package unnamed;

public class CustomizerSetup extends ComponentStyler {
}
