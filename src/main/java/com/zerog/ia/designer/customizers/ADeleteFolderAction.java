/*
 * Configures the designer panel for a delete-folder action on top of the shared file-operation
 * customizer, adding one folder option that removes the folder only if it is empty. The option
 * joins the inherited folder button group. It shows as selected when the action's folder options
 * equal 2 and writes 2 back to that property when clicked. The destination, path and general
 * option controls are removed after the inherited layout has placed them.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.DeleteFolderAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.ActionCustomizer;
import unnamed.ConstraintDefaults;
import unnamed.DashboardListener;
import unnamed.OptionButton;

public class ADeleteFolderAction extends AAbstractFileOperations
	implements ActionListener, DashboardListener, ActionCustomizer {
		private OptionButton removeIfEmptyCheckBox;

	public ADeleteFolderAction() {
		super(DeleteFolderAction.DESCRIPTION);
	}
	@Override
	public void createComponents() {
		super.createComponents();
		removeIfEmptyCheckBox = new OptionButton(IAResourceBundle.getValue("Designer.Customizer.ADeleteFolderAction.removeFolderIfEmpty"));
		// Joining the inherited group makes this choice mutually exclusive with the other folder
		// option buttons.
		folderButtonGroup.add(removeIfEmptyCheckBox);
	}
	@Override
	public void layoutComponents() {
		setAllowsTargetCheckOptions(false);
		// Added at row 2 of the folder options panel before the inherited layout runs.
		folderOptionsPanel.add( removeIfEmptyCheckBox, 0,  2,  1,  1,  0,  new Insets(0,0,0,0) , ConstraintDefaults.constraints.WEST, 1.0, 0.0);
		super.layoutComponents();
		displaySpace.remove(destinationLabel);
		displaySpace.remove(pathLabel);
		displaySpace.remove(destinationField);
		displaySpace.remove(optionsPanel);
		displaySpace.remove(optionsLabel);
	}
	@Override
	public boolean allowsRenaming() {
		return false;
	}
	@Override
	public boolean allowsUnixPermissions() {
		return false;
	}
	@Override
	public String getActionType() {
		return AAbstractFileOperations.FOLDER_ACTION_TYPE ;
	}
	@Override
	public void updateFolderOptionRadios() {
		super.updateFolderOptionRadios();
		// The inherited radios are refreshed first; this button then reflects whether the stored
		// code is exactly 2.
		removeIfEmptyCheckBox.setSelected(action.getFolderOptions() == 2);
	}
 @Override
 public void addListeners() {
			super.addListeners();
			removeIfEmptyCheckBox.addActionListener(this);
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		// The inherited handler runs for every event, so its own buttons keep working before this
		// button's case is checked.
		super.actionPerformed(e);
		Component comp = (Component) e.getSource();
		if (comp == removeIfEmptyCheckBox) {
			propertyChange( action,"folderOptions",null, new Integer(2) );
		}
		

	}
}
