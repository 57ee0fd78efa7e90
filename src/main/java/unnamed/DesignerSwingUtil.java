/*
 * Declares nothing; every static or instance member comes from WindowUtil.
 */
package unnamed;

public class DesignerSwingUtil extends WindowUtil {
}
