/*
 * Builds a designer panel for editing a custom action: the code archive path and class name, the
 * please-wait and intermediate-dialog options, dependencies, and whether uninstall code runs
 * before or after file deletion. User edits arrive through actionPerformed, textActionPerformed
 * and dependenciesChanged, and each handler passes the new value to the four-argument
 * propertyChange with a property name. setup reads the action back into the controls.
 * updateControls runs from setup and on every paint, and switches what is visible depending on
 * whether the enclosing task is a pre/post action or uninstaller customizer. Subclasses supply the
 * install and uninstall notes.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.actions.CustomAction;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;

import unnamed.DependenciesPanel;
import unnamed.DependenciesListener;
import unnamed.FileChooser;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.LayoutUtil;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.FrameUtil;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerButtonGroup;
import unnamed.DesignerCheckBox;
import unnamed.DesignerPanel;
import unnamed.DesignerLabel;
import unnamed.MessageDialog;
import unnamed.DesignerTextField;
import unnamed.MultiLineLabel;

/**
 * setup, updateControls and the action and text handlers all cast getAction() to CustomAction, so
 * this customizer must only be given CustomAction instances.
 */
public abstract class ACustomActionBase extends ActionDashboard implements ActionListener, TextActionListener, DependenciesListener {

	private PropertyChangeSupport propertyChangeSupport = null;
	// Standard
	private DesignerTextField archivePathField;
	private DesignerTextField clientClassField;
	private DesignerButton browseButton;
	private DesignerButton clearButton;
	private DesignerButton javadocsButton;
	private MultiLineLabel noteField;
	// Labels
	private DesignerLabel codeAndResourcesLabel;
	private DesignerLabel pathLabel;
	private DesignerLabel classLabel;
	private DesignerLabel invokeUninstallLabel;
	private MultiLineLabel implementationNote;
	private DesignerLabel optionsLabel;
	// IntermediateDialog
	private DesignerCheckBox pleaseWaitCheckBox;
	private DesignerCheckBox intermediateDialogCheckBox;
	private DesignerTextField dialogLabelField;
	// DependenciesPanel
	private DependenciesPanel dependenciesPanel;
	// Uninstall
	private DesignerRadioButton beforeUninstallCheckBox;
	private DesignerRadioButton afterUninstallCheckBox;
	private DesignerButtonGroup uninstallRadioGroup;
	// UninstallPanel
	private DesignerPanel uninstallPanel;
	/**
	 * Set to true when updateControls finds a task that is neither a pre/post action nor an
	 * uninstaller, and set back to false otherwise; only the false-to-true change forces a
	 * relayout.
	 */
	private boolean customizerHidden = false;

	/**
	 * Components are created before layout because layoutComponents places the fields that
	 * initComponents assigns; in the reverse order those fields would still be unassigned.
	 */
	public ACustomActionBase( String descriptionString ) {
		super( descriptionString );
		setFont(DesignerFonts.DEFAULT);
		initComponents();
		layoutComponents();
	}

	/**
	 * Runs from the constructor, so getInstallNote and getUninstallNote are called before any
	 * subclass field initializer; implementations must not depend on subclass instance state. Each
	 * control registers this object as its listener, which is how edits reach the handler methods
	 * below.
	 */
	private void initComponents() {
		invokeUninstallLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.invokeUninstall"));
		codeAndResourcesLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.codeAndResources"));
		pathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
		classLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.class"));
		// The install note from the subclass replaces the #TO_BE_IMPLEMENTED# variable in the
		// localized explanation text.
		IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.explanation"));
		statement.setVariable("#TO_BE_IMPLEMENTED#", getInstallNote());
		implementationNote = new MultiLineLabel(statement.toString());
		noteField = new MultiLineLabel(getUninstallNote());
		browseButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.chooseJARorZIP"));
		clearButton = new DesignerButton("   " + IAResourceBundle.getValue("Designer.Customizer.clear") + "   ");
		javadocsButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.openJavadocs"));
		
		archivePathField = new DesignerTextField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noFileSelected"));
		archivePathField.setEditable(false);
		clientClassField = new DesignerTextField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noClassSpecified"));
		clientClassField.setEditable(true);
		browseButton.addActionListener(this);
		clearButton.addActionListener(this);
		javadocsButton.addActionListener(this);
		clientClassField.addTextActionListener(this);
		archivePathField.addTextActionListener(this);
		
		// IntermediateDialog
		optionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.options"));
		pleaseWaitCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.showPleaseWaitPanel"));
		pleaseWaitCheckBox.addActionListener(this);
		intermediateDialogCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.showIntermediateDialog"));
		intermediateDialogCheckBox.addActionListener(this);
		dialogLabelField = new DesignerTextField();
		dialogLabelField.addTextActionListener(this);
		
		// Dependencies
		dependenciesPanel = new DependenciesPanel();
		dependenciesPanel.addDependenciesListener(this);
		// Uninstall
		beforeUninstallCheckBox = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.beforeFileFolderUninstall"));
		afterUninstallCheckBox = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.afterFileFolderUninstall"));
		uninstallRadioGroup = new DesignerButtonGroup();
		uninstallRadioGroup.addButton(beforeUninstallCheckBox);
		uninstallRadioGroup.addButton(afterUninstallCheckBox);

		// UninstallPanel
		uninstallPanel = new DesignerPanel();
		beforeUninstallCheckBox.addActionListener(this);
		afterUninstallCheckBox.addActionListener(this);
	}

	private void layoutComponents() {
		// The IntermediateDialog checkboxes and TextField
		DesignerPanel optionsPanel = new DesignerPanel();
		optionsPanel.add(pleaseWaitCheckBox, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
		optionsPanel.add(intermediateDialogCheckBox, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		// The label field takes the remaining columns and all the horizontal weight, so it
		// stretches while the two checkboxes keep their natural width.
		optionsPanel.add(dialogLabelField, 2, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		// Row counter for displaySpace: row 0 is the heading, 1 the archive path with browse and
		// clear, 2 the class name, 3 the options, 4 the uninstall timing and 5 the dependencies.
		int anInt = 0;
		displaySpace.add(codeAndResourcesLabel, 0, anInt, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		anInt++;
		displaySpace.add(pathLabel, 0, anInt, 1, 1, GridBagConstraints.NONE, new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(archivePathField, 1, anInt, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
		displaySpace.add(browseButton, 2, anInt, 1, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(clearButton, 3, anInt, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
		anInt++;
		displaySpace.add(classLabel, 0, anInt, 1, 1, GridBagConstraints.NONE, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(clientClassField, 1, anInt, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		anInt++;
		displaySpace.add(optionsLabel, 0, anInt, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		displaySpace.add(optionsPanel, 1, anInt, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
		anInt++;
		uninstallPanel.add(invokeUninstallLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
		uninstallPanel.add(beforeUninstallCheckBox, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.5, 0.0);
		uninstallPanel.add(afterUninstallCheckBox, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 0.5, 0.0);
		// The uninstall panel spans two columns and is anchored southwest; updateControls hides it
		// for pre/post and uninstaller tasks and shows noteField instead.
		displaySpace.add(uninstallPanel, 0, anInt, 2, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.SOUTHWEST, 1.0, 0.0);
		anInt++;
		// The uninstall note and the javadocs button sit inside the dependencies panel on its row
		// 3, with the note on the left and the button anchored northeast.
		dependenciesPanel.add(noteField, 0, 3, 1, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 10, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);
		dependenciesPanel.add(javadocsButton, 1, 3, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.NONE, new Insets(5, 5, 10, 0), GridBagConstraints.NORTHEAST, 0.0, 0.0);
		// Only this row has vertical weight 1.0, so the dependencies panel absorbs any extra
		// height of the dashboard.
		displaySpace.add(dependenciesPanel, 0, anInt, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 1.0);

		LayoutUtil.completeLayout( displaySpace );
	}

	/**
	 * Commits typed text: the archive path is split into directory and file name, while the class
	 * name and dialog label are stored whole and recolored from placeholder to normal text.
	 */
	public void textActionPerformed( TextActionEvent event ) {
		Component source = (Component)event.getSource();
		CustomAction customAction = (CustomAction)getAction();
		if (source == archivePathField ) {
			// For example "/opt/lib/code.jar" stores resourcePath "/opt/lib" and resourceName
			// "code.jar"; a bare name with no separator gives a null parent.
			File file = new File( archivePathField.getText() );
			propertyChange(customAction, "resourcePath", null, file.getParent());
			propertyChange(customAction, "resourceName", null, file.getName());
		}
		else if (source == clientClassField ) {
			propertyChange(customAction, "clientClassFullName", null, clientClassField.getText() );
			clientClassField.setForeground(DesignerColors.getTextColor());
			updateParentView();
		}
		else if (source == dialogLabelField){
			propertyChange(customAction, "dialogLabel", null, dialogLabelField.getText() );
			dialogLabelField.setForeground(DesignerColors.getTextColor());
		}
	}

	/**
	 * Matches the event source against each control; whichever branch runs, archivesSigned is
	 * recomputed at the end, even after the javadocs button.
	 */
	public void actionPerformed( ActionEvent event ) {
		Component source = (Component)event.getSource();
		CustomAction customAction = (CustomAction)getAction();
		if (source == browseButton) {
			FileChooser dialog = new FileChooser(IAResourceBundle.getValue("Designer.Customizer.chooseCodeArchive"), FileDialog.LOAD);
			dialog.setModal(true);
			dialog.showDialog(FrameUtil.getParentFrame(this));
			String theDirectoryPath = dialog.getDirectory();
			String theFileName = dialog.getFile();
			// A null file name means the chooser was dismissed, so nothing is stored; an archive
			// that verifyCodeArchive rejects is also not stored, but setup still runs to refresh
			// the fields.
			if (theFileName != null) {
				if ( customAction.verifyCodeArchive(theFileName)) {
					propertyChange(customAction, "resourcePath", null, theDirectoryPath);
					propertyChange(customAction, "resourceName", null, theFileName);
				}
			}
			dialog.dispose();
			// Update Dialog so labels reflect changes
			setup();
			getParentView().repaint();
		}

		else if (source == clearButton) {
			// Both values become empty strings, which setup treats as unset and replaces with
			// placeholder text in the placeholder color.
			propertyChange(customAction, "resourcePath", null, "");
			propertyChange(customAction, "resourceName", null, "");
			setup();
			getParentView().repaint();
		}

		else if (source == javadocsButton){
			openJavadocs();
		}

		else if (source == pleaseWaitCheckBox){
			// Each checkbox change calls setup so that updateControls works out again which
			// dependent controls are enabled.
			propertyChange(customAction, "showPleaseWaitPanel", null, new Boolean(pleaseWaitCheckBox.isSelected()));
			setup();	
		} 

		else if (source == intermediateDialogCheckBox){
			propertyChange(customAction, "showIndeterminateDialog", null, new Boolean(intermediateDialogCheckBox.isSelected()));			
			setup();
		} 

		else if (source == beforeUninstallCheckBox || source == afterUninstallCheckBox){
			// Only the after button's state is stored; setup later selects the before button as
			// its inverse, so a click on either button yields one consistent flag.
			propertyChange(customAction, "runsAfterFileDeletesNotBefore", null, new Boolean(afterUninstallCheckBox.isSelected()) );
			setup();
		}
		propertyChange(customAction, "archivesSigned", null, new Boolean(areArchivesSigned(customAction)));
	}

// DependenciesPanel Handling
	public void dependenciesChanged(DependenciesPanel dependenciesPanel) {
		// Stores a clone of the panel's dependencies and then checks signing again, because adding
		// or removing dependencies can change whether the archives count as signed.
		propertyChange( getAction(), "dependencies", null, dependenciesPanel.getDependencies().clone() );
		// See if we are still signed 
		propertyChange(getAction(), "archivesSigned", null, new Boolean(checkArchivesSigned(getAction())));
	}

	/**
	 * Opens the javadoc index in a browser; the URL is built from the parent of the resource
	 * directory, not from the resource directory itself.
	 */
	private void openJavadocs() {
		File resourceDirectory = ZGUtil.getResourceDirectory();
		String theJavaDocs = "file://" + resourceDirectory.getParent() + File.separator + "javadoc" + File.separator + "index.html";
		try {
			BrowserLauncher.openURL(theJavaDocs);
		} catch (IOException e) {
			// On failure the error is printed to standard error, and a message dialog shows the
			// attempted URL in place of the #URL@ variable.
			System.err.println(e);
			IAStatement statement = new IAStatement( IAResourceBundle.getValue("Designer.Customizer.unableToOpenJavaDocsSt") );
			statement.setVariable("#URL@", theJavaDocs);
			new MessageDialog(FrameUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.iaAdvancedDesigner"), statement.toString()).show();
		}
	}

	// True when this customizer belongs to a pre/post action or uninstaller task
	private boolean isUninstallTask() {
		return (TaskCustomizer.find(this) instanceof TAbstractPrePostActionCust || TaskCustomizer.find(this) instanceof TUninstaller);
	}

	public abstract String getInstallNote();
	public abstract String getUninstallNote();

	/**
	 * Because the refresh runs before super.paintComponent, each painted frame reflects the
	 * action's current settings even when they changed outside this panel.
	 */
	@Override
	public void paintComponent( Graphics graphics ) {
		// Whenever we paint, do a quick update on the controls
		updateControls();
		super.paintComponent(graphics); 
	}

	/**
	 * Inside a pre/post action or uninstaller customizer the uninstall note is shown and the
	 * timing panel is hidden; elsewhere it is the reverse. This runs on every paint, so
	 * invalidate, validate and repaint run only on the first switch into the hidden state, which
	 * keeps each paint from scheduling another relayout.
	 */
	private void updateControls() {
		CustomAction customAction = (CustomAction)getAction();
		if (isUninstallTask())  {
			customizerHidden = false;
			noteField.setVisible(true);
			uninstallPanel.setVisible(false);
		} else {
			boolean firstTime = !customizerHidden;
			customizerHidden = true;
			noteField.setVisible(false);
			uninstallPanel.setVisible(true);
			if (firstTime) {
				invalidate();
				validate();
				repaint();
			}
		}
		
		// Update the Intermediate Dialog stuff
		boolean isShowingPleaseWaitPanel = customizerHidden || customAction.getShowPleaseWaitPanel();
		
		// Outside those tasks customizerHidden is true, so isShowingPleaseWaitPanel is forced true
		// and the please-wait checkbox is hidden; inside them it follows the action. For example,
		// an uninstaller task whose action has showPleaseWaitPanel false shows that checkbox
		// unchecked, and both the intermediate dialog checkbox and the label field disabled.
		if (!customizerHidden) {
			pleaseWaitCheckBox.setSelected(isShowingPleaseWaitPanel);
			pleaseWaitCheckBox.setVisible(true);
		} else {
			pleaseWaitCheckBox.setVisible(false);
		}
		// The intermediate dialog checkbox is checked only when the wait panel applies and the
		// action asks for the dialog, and the label field is enabled under the same two
		// conditions.
		intermediateDialogCheckBox.setSelected(isShowingPleaseWaitPanel && customAction.getShowIndeterminateDialog());
		intermediateDialogCheckBox.setEnabled(isShowingPleaseWaitPanel);
		dialogLabelField.setEnabled(isShowingPleaseWaitPanel && customAction.getShowIndeterminateDialog());
	}

	/**
	 * Copies the action's state into the controls and shows localized placeholder text in the
	 * placeholder color for each empty value. Whenever the action has no unique name yet, it first
	 * gets a generated UUID.
	 */
	@Override
	public void setup() {
		
		CustomAction customAction = (CustomAction)getAction();
		
		// Assign a unique name if the action doesn't yet have one
		if ( customAction.getUniqueName() == null ) {
			propertyChange(customAction, "uniqueName", null, UUID.generate().toString());
		}
		// Update controls
		updateControls();
		
		String archivePath = customAction.getResourcePath();
		String archiveName = customAction.getResourceName();
		String classname = customAction.getClientClassFullName();
		// If there is a path and resource we add it together to be displayed
		if (archivePath != null && !archivePath.trim().equals("")) {
			// The path alone decides between real text and the placeholder; when a path is set,
			// the field shows path, separator and name joined and passed through
			// removeDoubleSlashes.
			StringBuffer sb = new StringBuffer(archivePath);
			sb.append(File.separator);
			sb.append(archiveName);
			archivePathField.setText(ZGUtil.removeDoubleSlashes(sb.toString()));
			archivePathField.setForeground(DesignerColors.getTextColor());
		} else {
		// If it is not assigned we show the placeholder label
			archivePathField.setText(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noCustomCodeArchiveSelected"));
			archivePathField.setForeground(DesignerColors.getPlaceholderTextColor());
		}
		
		// Either show classes or not available yet label
		if ( classname != null && !classname.trim().equals("") ) {
			clientClassField.setText(classname);
			clientClassField.setForeground(DesignerColors.getTextColor());
		} else {
			clientClassField.setText(CustomAction.NONE_YET);
			clientClassField.setForeground(DesignerColors.getPlaceholderTextColor());
		}
		// Update the displayed dependencies
		dependenciesPanel.setDependencies(customAction.getDependencies());
		
		
		// Update the dialogLabel
		String dialogLabel = customAction.getDialogLabel();
		// Blank labels count as unset, so a label of only spaces shows the placeholder message
		// instead.
		if (dialogLabel != null && !dialogLabel.trim().equals("")){
			dialogLabelField.setText(dialogLabel);
			dialogLabelField.setForeground(DesignerColors.getTextColor());
		} else {
			dialogLabelField.setText(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noDialogMessageText"));
			dialogLabelField.setForeground(DesignerColors.getPlaceholderTextColor());
		}
		
		// Update the RunsBeforeAfter FileFolderDeletes
		boolean runsAfter = customAction.getRunsAfterFileDeletesNotBefore();
		// The two radio buttons mirror the single stored flag, with one selected and the other
		// cleared.
		beforeUninstallCheckBox.setSelected( !runsAfter );
		afterUninstallCheckBox.setSelected( runsAfter );
	}

	@Override
	public void addPropertyChangeListener( PropertyChangeListener propertyChangeListener ) {
		 if ( propertyChangeSupport != null )
			propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
	}

	@Override
	public void removePropertyChangeListener( PropertyChangeListener propertyChangeListener ) {
		if ( propertyChangeSupport != null)
			propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
	}

	@Override
	public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
	}
}
