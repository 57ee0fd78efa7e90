package unnamed;

import java.awt.Component;
import java.awt.Frame;
import java.io.File;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

/**
 * The designer's file chooser: asks for a file to load (mode 0) or save (mode 1), or, made with
 * an installer and a filter, for an object of the project (see ActionChooserDialog). Made with an
 * installer alone, it asks for the files and folders to add to that project. The results follow
 * the AWT file dialog: a directory with a trailing separator and a file name, null when
 * cancelled.
 */
public class FileChooserDialog extends ActionChooserDialog {
	/**
	 * The same values as JFileChooser, so results can be compared against either class.
	 */
	public static final int APPROVE_OPTION = JFileChooser.APPROVE_OPTION;
	public static final int CANCEL_OPTION = JFileChooser.CANCEL_OPTION;

	private final MirebexFileChooser chooser;
	private Component parent;

	public FileChooserDialog(String title, int mode) {
		super(null, title);
		chooser = new MirebexFileChooser(title, mode);
		// Starts in the directory the designer remembers for file dialogs.
		chooser.setCurrentDirectory(new File(ZGUtil.getFileDialogStartingDir()));
	}

	public FileChooserDialog(String startingDirectory) {
		super(null, "");
		chooser = new MirebexFileChooser(startingDirectory);
	}

	public FileChooserDialog(Frame owner, Installer installer) {
		super(owner, "");
		chooser = new MirebexFileChooser(ZGUtil.getFileDialogStartingDir());
		// Only this constructor sets a parent. The other forms show over null until one of the
		// parent setters is called.
		parent = owner;
	}

	public FileChooserDialog(Frame owner, Installer installer, ObjectFilter filter) {
		super(owner, installer, filter);
		// The chooser stays null in this form, which picks project objects through the superclass.
		// Only the superclass methods apply here.
		chooser = null;
	}

	public static String chooseDirectory(Component parent, String startingDirectory, String title) {
		return MirebexFileChooser.chooseDirectory(parent, startingDirectory, title);
	}

	public static String chooseFolder(Component parent, String startingDirectory, String title) {
		// The same as chooseDirectory.
		return MirebexFileChooser.chooseDirectory(parent, startingDirectory, title);
	}

	/** Prepares the chooser of files and folders to add to the project. */
	public void initialize() {
		// Both settings are needed to add several files and folders at once.
		chooser.setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		chooser.setMultiSelectionEnabled(true);
	}

	public int showDialog(Component parent) {
		return chooser.showDialog(parent);
	}

	/** Shows the chooser over its owner; returns the chosen file name, null when cancelled. */
	public String showDialog() {
		// The int result is dropped; a null file name is what marks a cancel.
		showDialog(parent);
		return getSelectedFileName();
	}

	public int showOpenDialog(Component parent) {
		return chooser.showOpenDialog(parent);
	}

	public int display() {
		return showDialog(parent);
	}

	public int openDialog(Component parent) {
		return showDialog(parent);
	}

	public int showChooser(Component parent) {
		return showDialog(parent);
	}

	public boolean isApproved() {
		return chooser.isApproved();
	}

	/** The chosen files (of the add-files chooser), empty when cancelled. */
	public Enumeration getSelection() {
		// In single-selection mode the one file is wrapped in an array, so both modes yield a
		// list.
		File[] files = chooser.isMultiSelectionEnabled() ? chooser.getSelectedFiles() : new File[] {chooser.getSelectedFile()};
		// Only an approved choice yields files; a cancel gives an empty enumeration.
		return new Vector(isApproved() ? Arrays.asList(files) : new Vector()).elements();
	}

	public String getSelectedDirectory() {
		return chooser.getSelectedDirectory();
	}

	public String getDirectory() {
		return getSelectedDirectory();
	}

	public String getChosenDirectory() {
		return getSelectedDirectory();
	}

	public String getDirectoryPath() {
		return getSelectedDirectory();
	}

	public String getSelectedFileName() {
		return chooser.getSelectedFileName();
	}

	public String getSelectedFile() {
		return getSelectedFileName();
	}

	public String getFileName() {
		return getSelectedFileName();
	}

	public String getChosenFileName() {
		return getSelectedFileName();
	}

	public String getFile() {
		return getSelectedFileName();
	}

	public String getSelectedName() {
		return getSelectedFileName();
	}

	public String getSelectedPath() {
		return chooser.getSelectedPath();
	}

	public String getFilePath() {
		return getSelectedPath();
	}

	public String getSelectedFilePath() {
		return getSelectedPath();
	}

	/** Offers the files with the extensions (with or without the dot) under the description; each call adds a filter. */
	public void setFileFilters(String[] extensions, String description) {
		chooser.addExtensionFilter(extensions, description);
	}

	public void addExtensionFilter(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	public void addExtensionFilter(String extension, String description) {
		setFileFilters(new String[] {extension}, description);
	}

	public void addFileFilters(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	public void addFilter(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	public void addFilter(String extension, String description) {
		setFileFilters(new String[] {extension}, description);
	}

	public void setFilter(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	public void setFilters(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	public void setExtensionFilter(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	public void addExtensions(String[] extensions, String description) {
		setFileFilters(extensions, description);
	}

	/** Offers only the image files that the designer takes (GIF, JPEG, PNG); false offers all files again. */
	public void setImageFilter(boolean images) {
		if (images) {
			// Both jpg and jpeg are listed, since JPEG files use either extension.
			setFileFilters(new String[] {"gif", "jpg", "jpeg", "png"}, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
		} else {
			chooser.resetChoosableFileFilters();
		}
	}

	/** The filter of this chooser is the image filter. */
	public void setFilterEnabled(boolean enabled) {
		setImageFilter(enabled);
	}

	public void setApproveButtonText(String text) {
		chooser.setApproveButtonText(text);
	}

	public void addFileFilter(String extension, String description) {
		setFileFilters(new String[] {extension}, description);
	}

	public void setFileFilter(FileFilter filter) {
		chooser.setFileFilter(filter);
	}

	public void setAcceptAllFileFilterUsed(boolean used) {
		chooser.setAcceptAllFileFilterUsed(used);
	}

	public void setRestrictToFilter(boolean restrict) {
		// Restricting hides the all-files entry, so only the added filters are offered.
		chooser.setAcceptAllFileFilterUsed(!restrict);
	}

	public FileFilter[] getChoosableFileFilters() {
		return chooser.getChoosableFileFilters();
	}

	public void setFileSelectionMode(int mode) {
		chooser.setFileSelectionMode(mode);
	}

	public void setFilesOnly(boolean filesOnly) {
		// false allows folders as well as files.
		chooser.setFileSelectionMode(filesOnly ? JFileChooser.FILES_ONLY : JFileChooser.FILES_AND_DIRECTORIES);
	}

	public void setFileOnlyMode() {
		setFilesOnly(true);
	}

	/** Archives are files too; an archive chooser offers files only. */
	public void setArchiveMode(boolean archives) {
		setFilesOnly(archives);
	}

	public void setOpenMode(boolean open) {
		// true gives an open dialog and false a save dialog.
		chooser.setDialogType(open ? JFileChooser.OPEN_DIALOG : JFileChooser.SAVE_DIALOG);
	}

	/** An open chooser only accepts files that exist; a save chooser may name a new one. */
	public void setMustExist(boolean mustExist) {
		setOpenMode(mustExist);
	}

	public void setDirectory(String directory) {
		chooser.setStartingDirectory(directory);
	}

	public void setFile(String name) {
		chooser.setFile(name);
	}

	public void setDefaultFileName(String name) {
		chooser.setFile(name);
	}

	public void setParent(Component parent) {
		this.parent = parent;
	}

	public void setParentComponent(Component parent) {
		this.parent = parent;
	}

	public void setParentFrame(Component parent) {
		this.parent = parent;
	}

	public void setOwnerFrame(Component parent) {
		this.parent = parent;
	}

	public void setOwner(Component parent) {
		this.parent = parent;
	}

	/** Shows the chooser over the window that the callback names. */
	public void setCallback(Component owner) {
		showDialog(owner);
	}

	/** Picks up the starting directory the designer remembers. */
	public void configure() {
		chooser.setStartingDirectory(ZGUtil.getFileDialogStartingDir());
	}

	public void close() {
		// Every closing name here ends in dispose of the dialog.
		dispose();
	}

	public void release() {
		dispose();
	}

	public void disposeChooser() {
		dispose();
	}

	public void disposeDialog() {
		dispose();
	}
}
