package unnamed;

import com.zerog.ia.designer.TaskCustomizer;

/** The rules tab of a task (RulesContainer). */
public class RulesContainerPanel extends RulesContainer {
	/**
	 * A RulesContainer under another name; the owner goes straight to it.
	 */
	public RulesContainerPanel(TaskCustomizer owner) {
		super(owner);
	}
}
