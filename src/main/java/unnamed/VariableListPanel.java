/*
 * An EntryTablePanel whose setVariables hands the array to setLines unchanged.
 */
package unnamed;

public class VariableListPanel extends EntryTablePanel {
	public void setVariables(String[] variables) {
		setLines(variables);
	}
}
