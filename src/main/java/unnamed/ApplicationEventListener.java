package unnamed;

import java.io.File;

/** Receives the application events of the desktop (about, open, print, quit). */
public interface ApplicationEventListener {
	void aboutRequested();

	/**
	 * The file is the document the desktop asked to open; print receives its document likewise.
	 */
	void openDocumentRequested(File file);

	void printDocumentRequested(File file);

	void quitRequested();
}
