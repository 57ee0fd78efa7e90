/*
 * Class with no members and no declared superclass; it adds nothing beyond Object.
 */
package unnamed;

public class MirebexEditorHelper {
}
