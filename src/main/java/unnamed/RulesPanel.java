package unnamed;

import com.zerog.ia.designer.TaskCustomizer;

/** The rules tab of a task (RulesContainer). */
public class RulesPanel extends RulesContainer {
	/**
	 * A RulesContainer under another name; the owner goes straight to it.
	 */
	public RulesPanel(TaskCustomizer owner) {
		super(owner);
	}
}
