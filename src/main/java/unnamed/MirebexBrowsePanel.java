/*
 * Wraps AddFilesDialog so callers can center, show and dispose it through panel-style method
 * names.
 */
package unnamed;

import java.awt.Frame;

import com.zerog.ia.installer.Installer;

public class MirebexBrowsePanel extends AddFilesDialog {
	public MirebexBrowsePanel(Frame owner, Installer installer) {
		super(owner, installer);
	}

	public void layoutPanel() {
		center();
	}

	public void showPanel() {
		showDialog();
	}

	public void disposePanel() {
		dispose();
	}
}
