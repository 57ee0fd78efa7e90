/*
 * Supplies the action classes for a tree-table task's palette. It takes the install-piece action
 * classes from the shared class provider, drops every panel and console action, and asks the
 * owner's tree-table to refresh when the panel is refreshed.
 */
package unnamed;

import com.zerog.ia.designer.AbstractActionsContainer;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.AvailabilityType;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

/** The palette of a task whose pieces are shown in a tree-table: the install actions (no panels or console steps). */
public class TreeActionsContainer extends AbstractActionsContainer {
	public TreeActionsContainer(InstallTreeCustomizer owner) {
		super(owner);
	}

	public Vector getActionClasses() {
		Vector classes = DesignerClassProvider.getInstance().getActionClassesVector(InstallPiece.class);
		// Walks from the end so that removing an element never shifts an index not yet visited;
		// for example, removing index 3 of 5 leaves indices 0 to 2 in place.
		for (int i = classes.size() - 1; i >= 0; i--) {
			Class c = (Class) classes.elementAt(i);
			if (InstallPanelAction.class.isAssignableFrom(c) || InstallConsoleAction.class.isAssignableFrom(c)) {
				classes.removeElementAt(i);
			}
		}
		return classes;
	}

	public AvailabilityType getAvailabilityType() {
		return null;
	}

	public void initTitle() {
		setTitleText(IAResourceBundle.getValue("Designer.Customizer.properties"));
	}

	/** The tree-table that shows the pieces. */
	public TreeActionsContainer getTTPanel() {
		return this;
	}

	public void refreshPanel() {
		// Does nothing until the owner has a tree-table.
		if (owner.getTreeTable() != null) {
			owner.getTreeTable().refresh();
		}
	}
}
