package unnamed;

import com.zerog.ia.installer.Installer;
import com.zerog.util.ZGUtil;

import java.awt.Frame;
import java.io.File;
import java.util.Vector;

/**
 * Makes a new project named projectName in a folder from a template project (run() may run on a
 * thread of its own): the template is read and given the new project file. With no template
 * (the blank template) the project is new and empty. getLoadedInstaller() is null when the
 * template could not be read.
 */
public class TemplateLoader implements Runnable {
	private final File source;
	private final File directory;
	private final String projectName;
	private Frame parentFrame;
	private Installer loadedInstaller;

	public TemplateLoader(File source, File directory, String projectName) {
		this.source = source;
		this.directory = directory;
		this.projectName = projectName;
	}

	/** The templates offered for new projects: the blank one, then the project files in <resource>/templates. */
	public static Vector findTemplates() {
		Vector templates = new Vector();
		templates.addElement(new BlankTemplate());
		// listFiles returns null when the folder is missing, so only the blank template is
		// offered.
		File[] files = new File(ZGUtil.getResourceDirectory(), "templates").listFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			// The suffix check is case-sensitive, and the order follows listFiles, which is
			// unspecified.
			if (files[i].getName().endsWith(".iap_xml")) {
				templates.addElement(new ProjectTemplate(files[i]));
			}
		}
		return templates;
	}

	public void setParentFrame(Frame frame) {
		parentFrame = frame;
	}

	public void run() {
		// For example, directory /p with projectName "demo" gives /p/demo.iap_xml.
		File projectFile = new File(directory, projectName + ".iap_xml");
		// A null source is the blank template, which gives a new empty installer.
		if (source == null) {
			loadedInstaller = Installer.newInstaller(projectFile, projectName);
			return;
		}
		try {
			loadedInstaller = ProjectLoader.loadInstaller(source);
			loadedInstaller.setProjectFile(projectFile);
		} catch (RuntimeException e) {
			DesignerLog.error("TemplateLoader: cannot read the template " + source + ": " + e.getMessage());
			loadedInstaller = null;
		}
	}

	/**
	 * The result is null before run() has finished and when the template could not be read.
	 */
	public Installer getLoadedInstaller() {
		return loadedInstaller;
	}
}
