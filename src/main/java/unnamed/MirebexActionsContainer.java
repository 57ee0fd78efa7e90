package unnamed;

import com.zerog.ia.designer.InstallTreeCustomizer;

/** The palette of the install task (TreeActionsContainer). */
public class MirebexActionsContainer extends TreeActionsContainer {
	public MirebexActionsContainer(InstallTreeCustomizer owner) {
		// The owner customizer goes unchanged to TreeActionsContainer.
		super(owner);
	}
}
