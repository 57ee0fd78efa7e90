package unnamed;

import com.zerog.ia.designer.wizard.WClasspath;

import java.awt.Cursor;

/**
 * The wizard as the add-files step sees it (IAWizard implements it).
 */
public interface DesignerWizard {
	void setDesignerState(DesignerState state);

	/**
	 * Throws ClassCastException unless the object is a DesignerState; null passes through.
	 */
	default void setDesignerState(Object state) {
		setDesignerState((DesignerState) state);
	}

	WClasspath getClasspathStep();

	void setCursor(Cursor cursor);
}
