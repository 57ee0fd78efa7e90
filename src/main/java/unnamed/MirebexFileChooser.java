package unnamed;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * File chooser of the designer: a JFileChooser that opens for loading (mode 0) or saving (mode
 * 1) and answers with the chosen directory (with a trailing separator) and file name as the AWT
 * file dialog does; both are null when the chooser was cancelled.
 */
public class MirebexFileChooser extends JFileChooser {
	private static final int PREVIEW_SIZE = 150;

	/**
	 * Starts as cancel, so the getters answer null until a dialog closes with approve.
	 */
	private int result = CANCEL_OPTION;

	public MirebexFileChooser(String startingDirectory) {
		super(startingDirectory);
	}

	public MirebexFileChooser(String title, int mode) {
		setDialogTitle(title);
		// Mode 1 saves; any other value opens.
		setDialogType(mode == 1 ? SAVE_DIALOG : OPEN_DIALOG);
	}

	/** Asks for a directory; returns its path, or null when cancelled. */
	public static String chooseDirectory(Component parent, String startingDirectory, String title) {
		MirebexFileChooser chooser = new MirebexFileChooser(startingDirectory);
		chooser.setDialogTitle(title);
		chooser.setFileSelectionMode(DIRECTORIES_ONLY);
		// Returns the chosen path itself, without the trailing separator that getSelectedDirectory
		// adds.
		return chooser.showDialog(parent) == APPROVE_OPTION ? chooser.getSelectedFile().getPath() : null;
	}

	public int showDialog(Component parent) {
		return getDialogType() == SAVE_DIALOG ? showSaveDialog(parent) : showOpenDialog(parent);
	}

	public int displayDialog(Component parent) {
		return showDialog(parent);
	}

	public int showDialog(Component parent, String approveButtonText) throws HeadlessException {
		// showOpenDialog and showSaveDialog both call this method, so result records the outcome
		// of every dialog shown.
		result = super.showDialog(parent, approveButtonText);
		return result;
	}

	/** Offers the files with the extensions (with or without the dot) under the description. */
	public void addExtensionFilter(String[] extensions, String description) {
		String[] bare = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			// FileNameExtensionFilter takes bare extensions, so ".jar" becomes "jar"; an empty
			// array or an empty extension makes it throw IllegalArgumentException.
			bare[i] = extensions[i].startsWith(".") ? extensions[i].substring(1) : extensions[i];
		}
		setFileFilter(new FileNameExtensionFilter(description, bare));
	}

	public void setFileExtensions(String[] extensions, String description) {
		addExtensionFilter(extensions, description);
	}

	/** Shows the chosen image, scaled down to fit, beside the file list. */
	public void setPreviewEnabled(boolean enabled) {
		if (!enabled) {
			setAccessory(null);
			return;
		}
		final JLabel preview = new JLabel();
		preview.setHorizontalAlignment(JLabel.CENTER);
		preview.setPreferredSize(new Dimension(PREVIEW_SIZE, PREVIEW_SIZE));
		addPropertyChangeListener(SELECTED_FILE_CHANGED_PROPERTY, new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				// The new value is null when the selection is cleared; no preview is shown then.
				preview.setIcon(previewOf((File) e.getNewValue()));
			}
		});
		setAccessory(preview);
	}

	/** The file's image scaled to fit the preview; null for no file or a file that is no image. */
	private static ImageIcon previewOf(File file) {
		BufferedImage image = null;
		try {
			image = file == null || !file.isFile() ? null : ImageIO.read(file);
		} catch (IOException e) {
			// an unreadable file shows no preview
		}
		// ImageIO.read also gives null for files in formats it cannot decode.
		if (image == null) {
			return null;
		}
		// The image only ever shrinks: 600x300 gets scale 0.25 and shows at 150x75, while 100x80
		// stays as it is.
		double scale = Math.min(1.0, (double) PREVIEW_SIZE / Math.max(image.getWidth(), image.getHeight()));
		// Each side stays at least 1 pixel: 3000x10 scales to 150x1.
		return new ImageIcon(scale == 1.0 ? image : image.getScaledInstance(Math.max(1, (int) (image.getWidth() * scale)), Math.max(1, (int) (image.getHeight() * scale)), Image.SCALE_SMOOTH));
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

	/** Proposes a file name (in the current directory). */
	public void setFile(String name) {
		if (name != null) {
			// Resolved against the current directory at call time, so set the starting directory
			// first.
			setSelectedFile(new File(getCurrentDirectory(), name));
		}
	}

	public String getSelectedDirectory() {
		File file = isApproved() ? getSelectedFile() : null;
		// For example, "/home/u/a.txt" gives "/home/u/".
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
