/*
 * A ListEditor subclass that adds nothing beyond a default constructor.
 */
package unnamed;

public class PropertiesEditorPanel extends ListEditor {
	public PropertiesEditorPanel() {
		super();
	}
}
