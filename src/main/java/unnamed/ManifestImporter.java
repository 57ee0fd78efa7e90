package unnamed;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.File;

import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Fills a new project from a project manifest (.imf_xml): every element of the manifest with a
 * "path" attribute names a file or folder (relative to the manifest's folder, unless absolute)
 * that is installed into the install folder. The wizard then shows the project.
 */
public class ManifestImporter implements Runnable {
	private final IAWizard wizard;
	private final Installer installer;
	private String manifestPath;

	public ManifestImporter(IAWizard wizard, Installer installer) {
		this.wizard = wizard;
		this.installer = installer;
	}

	public void setManifestPath(String manifestPath) {
		this.manifestPath = manifestPath;
	}

	public void run() {
		File manifest = new File(manifestPath);
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// External entities, external DTDs and XInclude are switched off, so parsing reads
			// only the manifest file itself.
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setXIncludeAware(false);
			// Elements of any name are visited, in document order, at any depth.
			NodeList elements = factory.newDocumentBuilder().parse(manifest).getElementsByTagName("*");
			InstallPiece target = installer.getOSHost().getGhostDirectory(MagicFolder.get(155));
			for (int i = 0; i < elements.getLength(); i++) {
				String path = ((Element) elements.item(i)).getAttribute("path");
				// An element without a path attribute gives an empty string and is skipped.
				if (path.length() > 0) {
					File file = new File(path).isAbsolute() ? new File(path) : new File(manifest.getParentFile(), path);
					if (file.isDirectory()) {
						FileAction.addDir(target, file);
					} else {
						FileAction.addFile(target, file);
					}
				}
			}
		} catch (Exception e) {
			// Any failure ends the import but keeps the files added so far. The project is still
			// marked changed and shown.
			DesignerLog.error("ManifestImporter: cannot import " + manifestPath + ": " + e);
		}
		installer.setSaveDirty(true);
		// The wizard is updated on the event thread, as Swing requires.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				wizard.setInstallerAndRefresh(installer);
			}
		});
	}
}
