/*
 * Swing customizer panel that edits a PowerUpdateClient action: one destination magic folder and
 * one zip source per platform (Mac, Unix, Windows). The constructor builds the widgets, places
 * them on the displaySpace grid and registers this panel as the listener for every button and the
 * folder combo. setup() copies the action's values into the widgets. actionPerformed and
 * itemStateChanged write user choices back through the inherited propertyChange helper, then call
 * setup() again and refresh the parent view. The action is cached in powerUpdateClient, which
 * setup fills and each handler fetches lazily if events arrive first.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.PowerUpdateClient;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import unnamed.FileChooser;
import unnamed.DashboardColors;
import unnamed.DashboardFonts;
import unnamed.PanelStyler;
import unnamed.WindowUtil;
import unnamed.DashboardButton;
import unnamed.GridPanel;
import unnamed.DashboardLabel;
import unnamed.DashboardTextField;
import unnamed.DashboardHeaderLabel;
import unnamed.SourceFile;

/**
 * Customizer for the <code>PowerUpdateClient</code> action.
 */
public class APowerUpdateClient extends ActionDashboard implements ActionListener, ItemListener {
	/**
	 * Each choose button opens a zip file chooser for its platform; the shared actionPerformed
	 * tells them apart by object identity.
	 */
	private DashboardButton windowsChooseButton, unixChooseButton, macChooseButton;
	/**
	 * Each clear button blanks the stored path and name for its platform.
	 */
	private DashboardButton windowsClearButton, unixClearButton, macClearButton;

	private DashboardLabel windowsClientZipLabel, unixClientZipLabel, macClientZipLabel;
	private DashboardLabel destinationLabel;
	private JZGMagicFolderComboBox destinationFolderCombo;
	/**
	 * Read-only displays of each platform source as directory plus file name, or a placeholder in
	 * the inactive color when no source is set.
	 */
	private DashboardTextField windowsSourceField, unixSourceField, macSourceField;
	private DashboardTextField destinationPathField;
	private DashboardHeaderLabel warningLabel;
	private PropertyChangeSupport changeSupport = null;
	/**
	 * Cached action, set by setup() and, if still null, by either event handler.
	 */
	private PowerUpdateClient powerUpdateClient;

public APowerUpdateClient() {
	super(PowerUpdateClient.DESCRIPTION);
	
	setFont(DashboardFonts.DEFAULT_FONT);

	// The order matters: layout and listener registration use the fields created here and would
	// fail with a NullPointerException if run first.
	createComponents();
	layoutComponents();
	addListeners();
	
	PanelStyler.style(displaySpace);
}

 private void createComponents() {
	warningLabel = new DashboardHeaderLabel(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.warningNotSupported"));
	// OR-ing Font.BOLD keeps any style bits the label already has and adds bold; the size is the
	// default plus two, so a 12 pt default gives 14 pt.
	warningLabel.setFont(new Font(DashboardFonts.DEFAULT_FONT.getName(), warningLabel.getFont().getStyle() | Font.BOLD,  DashboardFonts.DEFAULT_FONT.getSize() + 2));
	windowsClientZipLabel = new DashboardLabel(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.windowsClientZip"));
	unixClientZipLabel = new DashboardLabel(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.unixClientZip"));
	macClientZipLabel = new DashboardLabel(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.maxOSXclientZip"));

	destinationLabel = new DashboardLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
	// The combo comes from the shared Dashboard factory and is then narrowed by a folder filter
	// and given a default folder.
	destinationFolderCombo = Dashboard.createMagicFolderComboBox();
	destinationFolderCombo.setFolderFilter(139023);
	destinationFolderCombo.setDefaultFolder(MagicFolder.get(1111));
	windowsChooseButton = new DashboardButton(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.chooseZip"));
	unixChooseButton = new DashboardButton(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.chooseZip"));
	macChooseButton = new DashboardButton(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.chooseZip"));
	// The spaces around the label widen the clear buttons.
	windowsClearButton = new DashboardButton("   Clear   ");
	unixClearButton = new DashboardButton("   Clear   ");
	macClearButton = new DashboardButton("   Clear   ");

	windowsSourceField = new DashboardTextField();
	unixSourceField = new DashboardTextField();
	macSourceField = new DashboardTextField();
	destinationPathField = new DashboardTextField();
	// No field here is editable, so sources change only through the choose and clear buttons and
	// the destination path only through setup().
	windowsSourceField.setEditable(false);
	unixSourceField.setEditable(false);
	macSourceField.setEditable(false);
	destinationPathField.setEditable(false);
}

 private void layoutComponents() {

	// The combo and the path field are nested in one panel so both occupy the single cell to the
	// right of the destination label.
	GridPanel destinationPanel = new  GridPanel();
	destinationPanel.add(destinationFolderCombo, 0, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
	// Width 0 is GridBagConstraints.REMAINDER and fill 2 is HORIZONTAL, so with weightx 1.0 the
	// path field takes all width the combo does not.
	destinationPanel.add(destinationPathField, 1, 0, 0, 0, 2, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

	// rowIndex is advanced after each row so later rows stack below; rows run warning,
	// destination, sources heading, then Mac, Unix and Windows.
	int rowIndex = 0;

	// Spanning four columns covers the label, field, choose and clear columns used by the platform
	// rows.
	displaySpace.add(
		warningLabel, 
		0,
		rowIndex,
		4,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(10, 10, 0, 0),
		GridBagConstraints.NORTHWEST,
		0.0, 
		0.0);
	rowIndex++;

	displaySpace.add(
		destinationLabel, 
		0,
		rowIndex,
		1,
		1,
		GridBagConstraints.NONE,
		new Insets(10, 10, 0, 0),
		GridBagConstraints.WEST,
		0.0, 
		0.0);
	displaySpace.add(
		destinationPanel, 
		1,
		rowIndex,
		GridBagConstraints.REMAINDER,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(10, 5, 0, 10),
		GridBagConstraints.WEST,
		1.0, 
		0.0);
	rowIndex++;


	// The 20 px top inset separates the sources heading from the destination row.
	displaySpace.add(
		new DashboardLabel(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.sources")),
		0,
		rowIndex,
		GridBagConstraints.REMAINDER,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(20, 10, 0, 10),
		GridBagConstraints.WEST,
		1.0, 
		0.0);
	rowIndex++;

	// LEFT indents the platform labels 30 px, against 10 px for the labels above; HEIGHT is the
	// top gap above each platform row.
	int LEFT = 30;
	int HEIGHT = 5;

	// Each platform row is label, text field, choose button, then clear button ending the row;
	// only the field has weightx 1.0, so it absorbs extra width.
	displaySpace.add(
		macClientZipLabel,
		0,
		rowIndex,
		1,
		1, 
		GridBagConstraints.NONE,
		new Insets(HEIGHT, LEFT, 0, 0),
		GridBagConstraints.WEST,
		0.0,
		0.0);
	displaySpace.add(
		macSourceField,
		1,
		rowIndex,
		1,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(HEIGHT, 5, 0, 0),
		GridBagConstraints.WEST,
		1.0,
		0.0);
	displaySpace.add(
		macChooseButton,
		2,	
		rowIndex,
		1,
		1, 
		GridBagConstraints.HORIZONTAL,
		new Insets(HEIGHT, 5, 0, 0),
		GridBagConstraints.WEST,
		0.0, 
		0.0);
	displaySpace.add(
		macClearButton,
		3,	
		rowIndex,
		GridBagConstraints.REMAINDER, 
		1, 
		GridBagConstraints.HORIZONTAL,
		new Insets(HEIGHT, 5, 0, 10),
		GridBagConstraints.WEST,
		0.0, 
		0.0);
	rowIndex++;

	displaySpace.add(
		unixClientZipLabel,
		0,
		rowIndex,
		1,
		1,
		GridBagConstraints.NONE,
		new Insets(HEIGHT, LEFT, 0, 0),
		GridBagConstraints.WEST,
		0.0,
		0.0);
	displaySpace.add(
		unixSourceField, 
		1,
		rowIndex,
		1,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(HEIGHT, 5, 0, 0),
		GridBagConstraints.WEST,
		1.0,
		0.0);
	displaySpace.add(
		unixChooseButton,
		2,
		rowIndex,
		1,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(HEIGHT, 5, 0, 0),
		GridBagConstraints.WEST,
		0.0,
		0.0);
	displaySpace.add(
		unixClearButton,
		3,	
		rowIndex,
		GridBagConstraints.REMAINDER,
		1, 
		GridBagConstraints.HORIZONTAL,
		new Insets(HEIGHT, 5, 0, 10),
		GridBagConstraints.WEST,
		0.0, 
		0.0);
	rowIndex++;
	// The Windows row repeats the HEIGHT and LEFT values as literals but anchors NORTHWEST.
	displaySpace.add(
		windowsClientZipLabel,
		0,
		rowIndex,
		1,
		1, 
		GridBagConstraints.NONE,
		new Insets(5, 30, 0, 0),
		GridBagConstraints.NORTHWEST,
		0.0,
		0.0);
	displaySpace.add(windowsSourceField,
		1,
		rowIndex,
		1,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(5, 5, 0, 0),
		GridBagConstraints.NORTHWEST,
		1.0,
		0.0); 
	displaySpace.add(
		windowsChooseButton,
		2,	
		rowIndex,
		1,
		1,
		GridBagConstraints.HORIZONTAL,
		new Insets(5, 5, 0, 0),
		GridBagConstraints.NORTHWEST,
		0.0, 
		0.0);
	// weighty 1.0 on this last cell hands all extra vertical space to the final row, and the
	// NORTHWEST anchor keeps its widgets at that row's top edge.
	displaySpace.add(
		windowsClearButton,
		3,	
		rowIndex,
		GridBagConstraints.REMAINDER, 
		1, 
		GridBagConstraints.HORIZONTAL,
		new Insets(5, 5, 0, 10),
		GridBagConstraints.NORTHWEST,
		0.0, 
		1.0);

}

 private void addListeners() {
	// One listener object serves every source, so the handlers must branch on the event source.
	destinationFolderCombo.addItemListener(this);
	windowsChooseButton.addActionListener(this);
	unixChooseButton.addActionListener(this);
	macChooseButton.addActionListener(this);
	windowsClearButton.addActionListener(this);
	unixClearButton.addActionListener(this);
	macClearButton.addActionListener(this);
}
/**
 * Adds a PropertyChangeListener to the change support, if there is one.
 *
 * @param listener The PropertyChangeListener to be added
 */
@Override
public void addPropertyChangeListener(PropertyChangeListener listener) {
	if (changeSupport != null)
		changeSupport.addPropertyChangeListener(listener);
}
/**
 * Loads the action's current values into the customizer components.
 */
@Override
public void setup() {
	// The cast throws ClassCastException if the customized action is not a PowerUpdateClient.
	powerUpdateClient = (PowerUpdateClient) getAction();

	destinationFolderCombo.setSelectedFolder(powerUpdateClient.getDestinationFolder());
	destinationPathField.setText(powerUpdateClient.getDestinationPath());

	// windows step
	String windowsSourceName = powerUpdateClient.getWindowsSourceName();

	// A null or whitespace-only name (for example " ", which trims to "") counts as no source; the
	// stored path is then not read.
	if (windowsSourceName == null || windowsSourceName.trim().equals("")) {
		windowsSourceField.setText(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.noWindowsPowUpdateClient"));
		windowsSourceField.setForeground(DashboardColors.getInactiveTextColor());
	} else {
		String windowsSourcePath = powerUpdateClient.getWindowsSourcePath();
		// For example, on Unix the path "/opt/zips" and name "client.zip" join to
		// "/opt/zips/client.zip" before removeDoubleSlashes is applied.
		windowsSourceField.setText(ZGUtil.removeDoubleSlashes(windowsSourcePath + File.separator + windowsSourceName));
		windowsSourceField.setForeground(DashboardColors.getActiveTextColor());
	}

	// unix step
	String unixSourceName = powerUpdateClient.getUnixSourceName();
	// Same no-source test and display rule as the Windows step.
	if (unixSourceName == null || unixSourceName.trim().equals("")) {
		unixSourceField.setText(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.noUnixPowUpdateClient"));
		unixSourceField.setForeground(DashboardColors.getInactiveTextColor());
	} else {
		String unixSourcePath = powerUpdateClient.getUnixSourcePath();
		unixSourceField.setText(ZGUtil.removeDoubleSlashes(unixSourcePath + File.separator + unixSourceName));
		unixSourceField.setForeground(DashboardColors.getActiveTextColor());
	}

	// mac step
	String macSourceName = powerUpdateClient.getMacSourceName();

	// Same no-source test and display rule as the Windows step.
	if (macSourceName == null || macSourceName.trim().equals("")) {
		macSourceField.setText(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.noMacOSXpowUpdateClient"));
		macSourceField.setForeground(DashboardColors.getInactiveTextColor());
	} else {
		String macSourcePath = powerUpdateClient.getMacSourcePath();
		macSourceField.setText(ZGUtil.removeDoubleSlashes(macSourcePath + File.separator + macSourceName));
		macSourceField.setForeground(DashboardColors.getActiveTextColor());
	}
}

/**
 * ActionListener interface method
 *
 * @param e  the action event
 */
public void actionPerformed(ActionEvent e) {
	// The source is only compared by identity against the fields below.
	Component source = (Component) e.getSource();

	// A button can fire before setup() has cached the action, so it is fetched here.
	if (powerUpdateClient == null) {
		powerUpdateClient = (PowerUpdateClient) getAction();
	}

	// All three choose buttons share one chooser setup; which platform is written is decided only
	// after a file is picked.
	if (source == windowsChooseButton || source == unixChooseButton || source == macChooseButton) {
		FileChooser fileChooser =
			new  FileChooser(IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.choosePowUpdateClient"), 0);
		fileChooser.addExtensionFilter(".zip", IAResourceBundle.getValue("Designer.Customizer.APowerUpdateClient.powUpdateClientZIPFiles"));
		// Only the zip filter is offered; the all-files filter is turned off.
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.showChooser(WindowUtil.getParentFrame(this));

		// When the chooser returns no file name the action is left untouched, but the panel is
		// still refreshed below.
		if (fileChooser.getFileName() != null) {
			// The extension test ignores case, so "CLIENT.ZIP" is accepted; any other name writes
			// nothing.
			if (!fileChooser.getFileName().toLowerCase().endsWith(".zip")) {
				// TODO: display a message saying that we only support ZIP files.
			} else {
				if (source == windowsChooseButton) {
					// Directory and name are written as separate properties, each with null as the
					// old value.
					propertyChange(powerUpdateClient, "windowsSourcePath", null, fileChooser.getDirectory());
					propertyChange(powerUpdateClient, "windowsSourceName", null, fileChooser.getFileName());

					new SourceFile(powerUpdateClient.makeWindowsSourcePath());
				}
				if (source == unixChooseButton) {
					propertyChange(powerUpdateClient, "unixSourcePath", null, fileChooser.getDirectory());
					propertyChange(powerUpdateClient, "unixSourceName", null, fileChooser.getFileName());
					
					new SourceFile(powerUpdateClient.makeUnixSourcePath());
				}
				if (source == macChooseButton) {
					propertyChange(powerUpdateClient, "macSourcePath", null, fileChooser.getDirectory());
					propertyChange(powerUpdateClient, "macSourceName", null, fileChooser.getFileName());
					
					// Only the Mac branch stores an archive size, taken from the length of the
					// file at the path the action builds after its new directory and name were
					// written.
					SourceFile file = new SourceFile(powerUpdateClient.makeMacSourcePath());
					powerUpdateClient.setSizeOfMacArchive(file.length());
				}
			}
		}

		// The chooser is disposed on every path, whether or not a file was picked.
		fileChooser.dispose();

		// setup() re-reads the action so the field shows the new path or the placeholder, and only
		// then is the parent view refreshed.
		setup();
		updateParentView();

	} else if (source == windowsClearButton) {
		// Empty strings are what setup() treats as no source, so the field falls back to the
		// placeholder.
		propertyChange(powerUpdateClient, "windowsSourcePath", null, "");
		propertyChange(powerUpdateClient, "windowsSourceName", null, "");
		setup();
		updateParentView();
	} else if (source == unixClearButton) {
		propertyChange(powerUpdateClient, "unixSourcePath", null, "");
		propertyChange(powerUpdateClient, "unixSourceName", null, "");
		setup();
		updateParentView();
	} else if (source == macClearButton) {
		propertyChange(powerUpdateClient, "macSourcePath", null, "");
		propertyChange(powerUpdateClient, "macSourceName", null, "");
		setup();
		updateParentView();
	}
}

/**
 * ItemListener interface method
 *
 * @param e  the item event
 */

public void itemStateChanged(ItemEvent e) {
	Component source = (Component) e.getSource();

	// Unlike actionPerformed, this lazy fetch also refreshes the parent view.
	if (powerUpdateClient == null) {
		powerUpdateClient = (PowerUpdateClient) getAction();
		updateParentView();
	}

	if (source == destinationFolderCombo) {
		MagicFolder newMagicFolder = destinationFolderCombo.getSelectedFolder();
	
		// The comparison is by reference, so a null selection or the same MagicFolder object as
		// the action's current folder writes nothing; setup()'s setSelectedFolder with the
		// action's own folder therefore causes no write if it raises an item event.
		if ((newMagicFolder != null) && (newMagicFolder != powerUpdateClient.getDestinationFolder())) {
			propertyChange(powerUpdateClient, "destinationFolder", null, newMagicFolder);
			readjustParentView(null);
		}
	}	
}

/**
 * Part of the PropertyChangeListener interface.
 * 
 * @param evt java.beans.PropertyChangeEvent
 */
 @Override
 public void propertyChange(PropertyChangeEvent evt) {}
/**
 * Removes a PropertyChangeListener from the change support, if there is one.
 *
 * @param listener The PropertyChangeListener to be removed
 */
@Override
public void removePropertyChangeListener(PropertyChangeListener listener) {
	if (changeSupport != null)
		changeSupport.removePropertyChangeListener(listener);
}
}
