/*
 * BasePanel under another name, declaring no fields, constructors or methods.
 */
package unnamed;

public class DesignerPanel extends BasePanel {
}
