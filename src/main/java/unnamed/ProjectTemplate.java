package unnamed;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.io.File;

/**
 * A project that new projects can start from: its project file is the source that
 * TemplateLoader copies.
 */
public class ProjectTemplate {
	private final File source;

	public ProjectTemplate(File source) {
		this.source = source;
	}

	public File getSource() {
		return source;
	}

	public String getName() {
		String name = source.getName();
		// The name up to the first dot, unless the dot comes first: "basic.iap_xml" gives "basic",
		// "my.app.iap_xml" gives "my", and ".hidden" stays ".hidden".
		return name.indexOf('.') > 0 ? name.substring(0, name.indexOf('.')) : name;
	}

	public String getDescription() {
		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.ProjectTemplate.description"));
		// #TEMPLATE_FILE# in the text is replaced by the full path of the source.
		statement.setVariable("#TEMPLATE_FILE#", source.getAbsolutePath());
		return statement.toString();
	}

	public String toString() {
		return getName();
	}
}
