package unnamed;

import com.zerog.ia.designer.AbstractActionsContainer;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.util.AvailabilityType;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

/** The palette of a task with a plain tree (pre- and post-install, pre-uninstall): every action, panels included. */
public class SimpleActionsContainer extends AbstractActionsContainer {
	public SimpleActionsContainer(InstallTreeCustomizer owner) {
		super(owner);
	}

	public Vector getActionClasses() {
		// Every action class under InstallPiece, panels included, with no filtering by task.
		return DesignerClassProvider.getInstance().getActionClassesVector(InstallPiece.class);
	}

	public AvailabilityType getAvailabilityType() {
		// Null: this palette has no availability type.
		return null;
	}

	public void initTitle() {
		// The title comes from the resource bundle, so it follows the designer's language.
		setTitleText(IAResourceBundle.getValue("Designer.Customizer.properties"));
	}
}
