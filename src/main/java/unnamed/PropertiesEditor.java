/*
 * A ListEditor subclass with only a no-argument constructor calling super().
 */
package unnamed;

public class PropertiesEditor extends ListEditor {
	public PropertiesEditor() {
		super();
	}
}
