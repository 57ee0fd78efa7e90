package unnamed;

import java.io.File;

import com.zerog.ia.designer.update.UpdateFacade;

/**
 * The designer's answer to desktop application events: about prints the product, open and print
 * open the project in the designer, quit ends the session.
 */
public class EventHandler implements ApplicationEventListener {
	public void aboutRequested() {
		System.out.println(ProductInfo.getVersionString() + " (Build " + DesignerStarter.getBuildNumber(true) + ")");
	}

	public void openDocumentRequested(File file) {
		DesignerStarter.openProject(file.getPath());
	}

	public void printDocumentRequested(File file) {
		// A print request is not printed; it opens the project as open does.
		openDocumentRequested(file);
	}

	public void quitRequested() {
		// Reported before exit, since System.exit ends the process and nothing runs after it.
		UpdateFacade.getInstance().reportIAAboutToQuit();
		System.exit(0);
	}
}
