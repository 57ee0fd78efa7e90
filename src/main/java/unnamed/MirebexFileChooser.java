package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File chooser of the designer: a JFileChooser that opens for loading (mode 0) or saving (mode
 * 1) and answers with the chosen directory (with a trailing separator) and file name as the AWT
 * file dialog does; both are null when the chooser was cancelled.
 */
public class MirebexFileChooser extends JFileChooser {
	private int result = CANCEL_OPTION;

	public MirebexFileChooser(String startingDirectory) {
		super(startingDirectory);
	}

	public MirebexFileChooser(String title, int mode) {
		setDialogTitle(title);
		setDialogType(mode == 1 ? SAVE_DIALOG : OPEN_DIALOG);
	}

	/** Asks for a directory; returns its path, or null when cancelled. */
	public static String chooseDirectory(Component parent, String startingDirectory, String title) {
		MirebexFileChooser chooser = new MirebexFileChooser(startingDirectory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(DIRECTORIES_ONLY);
		return chooser.showDialog(parent) == APPROVE_OPTION ? chooser.getSelectedFile().getPath() : null;
	}

	public static String chooseFolder(Component parent, String startingDirectory, String title) {
		return chooseDirectory(parent, startingDirectory, title);
	}

	public int showDialog(Component parent) {
		return getDialogType() == SAVE_DIALOG ? showSaveDialog(parent) : showOpenDialog(parent);
	}

	public int showDialog(Component parent, String approveButtonText) throws HeadlessException {
		result = super.showDialog(parent, approveButtonText);
		return result;
	}

	/** Offers the files with the extensions (with or without the dot) under the description. */
	public void addExtensionFilter(String[] extensions, String description) {
		String[] bare = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			bare[i] = extensions[i].startsWith(".") ? extensions[i].substring(1) : extensions[i];
		}
		setFileFilter(new FileNameExtensionFilter(description, bare));
	}

	public void addFileFilter(String extension, String description) {
		addExtensionFilter(new String[] {extension}, description);
	}

	/** The chooser's dialogs are always modal. */
	public void setModal(boolean modal) {
	}

	public boolean isApproved() {
		return result == APPROVE_OPTION;
	}

	public void setStartingDirectory(String directory) {
		if (directory != null) {
			setCurrentDirectory(new File(directory));
		}
	}

	public void setDirectory(String directory) {
		setStartingDirectory(directory);
	}

	/** Proposes a file name (in the current directory). */
	public void setFile(String name) {
		if (name != null) {
			setSelectedFile(new File(getCurrentDirectory(), name));
		}
	}

	public String getSelectedDirectory() {
		File file = isApproved() ? getSelectedFile() : null;
		return file == null ? null : file.getAbsoluteFile().getParent() + File.separator;
	}

	public String getDirectory() {
		return getSelectedDirectory();
	}

	public String getSelectedFileName() {
		File file = isApproved() ? getSelectedFile() : null;
		return file == null ? null : file.getName();
	}

	public String getFile() {
		return getSelectedFileName();
	}

	public String getFileName() {
		return getSelectedFileName();
	}

	public String getSelectedPath() {
		File file = isApproved() ? getSelectedFile() : null;
		return file == null ? null : file.getAbsolutePath();
	}
}
