/*
 * WindowUtil under another name; nothing is declared or overridden here.
 */
package unnamed;

public class DesignerUIUtil extends WindowUtil {
}
