package unnamed;

/**
 * Variables editor of a merge module or sub-installer phase. No caller reads back the phase or
 * the four option flags, so the panel edits the variable list like any ListEditor.
 */
public class VariablesPanel extends ListEditor {
	/**
	 * The phase and flags are dropped here; no field keeps them.
	 */
	public VariablesPanel(int phase, boolean option1, boolean option2, boolean option3, boolean option4) {
		super();
	}
}
