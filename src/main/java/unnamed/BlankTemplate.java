package unnamed;

import com.zerog.util.IAResourceBundle;

/**
 * The empty project: it has no source file, so TemplateLoader makes a new, empty project.
 */
public class BlankTemplate extends ProjectTemplate {
	public BlankTemplate() {
		// No source file: this null is what makes the new project start empty.
		super(null);
	}

	public String getName() {
		return IAResourceBundle.getValue("Designer.Wizard.BlankTemplate.name");
	}

	public String getDescription() {
		return IAResourceBundle.getValue("Designer.Wizard.BlankTemplate.description");
	}
}
