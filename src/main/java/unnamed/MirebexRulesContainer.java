package unnamed;

import com.zerog.ia.designer.TaskCustomizer;

/** The rules tab of a task (RulesContainer). */
public class MirebexRulesContainer extends RulesContainer {
	/**
	 * RulesContainer under this name, owned by the given task customizer.
	 */
	public MirebexRulesContainer(TaskCustomizer owner) {
		super(owner);
	}
}
