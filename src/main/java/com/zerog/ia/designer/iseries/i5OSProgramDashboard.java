/*
 * Builds the designer dashboard for an i5OSProgram action and acts as its i5OSProgramView. It has
 * four label and input rows: program name, library, parameter list and target release. The
 * constructor creates, lays out and wires the widgets. setup() then builds the controller for the
 * current action and fills the fields. The listeners send text actions, focus changes and
 * target-release updates to that controller. The controller in turn calls back into the setters
 * here, including the foreground setters that switch between placeholder and text color.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSProgram;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import unnamed.DashboardLabel;
import unnamed.DashboardTextField;
import unnamed.DesignerFonts;
import unnamed.GridBagDefaults;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class i5OSProgramDashboard extends ActionDashboard implements i5OSProgramView {

	private final static String programNameLabelText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSProgramView.programName");
	private final static String programLibLabelText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSProgramView.programLib");
	private final static String targetReleaseLabelText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSProgramView.targetRelease");
	private final static String parmListLabelText = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSProgramView.parmList");

	private DashboardLabel programNameLabel;
	private DashboardLabel programLibLabel;
	private DashboardLabel targetReleaseLabel;
	private DashboardLabel parmListLabel;
	private DashboardTextField programNameField;
	private DashboardTextField programLibField;
	private i5OSTargetReleaseUI targetReleaseUI;
	private DashboardTextField parmListField;

	/**
	 * Grid row that the next addRow call fills. It advances by one per call, so the four rows use
	 * rows 0 to 3.
	 */
	private int rowIndex = 0;
	/**
	 * Set only in setup(). Every listener added in addListeners dereferences it, so events that
	 * arrive before setup() would find it null.
	 */
	private i5OSProgramController controller;

	public i5OSProgramDashboard() {

		super(i5OSProgram.DESCRIPTION);
		// The widgets must exist before they can be placed in the grid and have listeners
		// attached, which fixes the order of these three calls.
		createComponents();
		layoutComponents();
		addListeners();
	}

	private void createComponents() {

		parmListLabel = new DashboardLabel(parmListLabelText);
		parmListField = new DashboardTextField();
		// Links the label to its field. The target release row below has no such link because its
		// input is an i5OSTargetReleaseUI, not a text field.
		parmListLabel.setLabeledComponent(parmListField);

		programNameField = new DashboardTextField();
		programNameLabel = new DashboardLabel(programNameLabelText);
		programNameLabel.setLabeledComponent(programNameField);

		programLibLabel = new DashboardLabel(programLibLabelText);
		programLibField = new DashboardTextField();
		programLibLabel.setLabeledComponent(programLibField);

		targetReleaseLabel = new DashboardLabel(targetReleaseLabelText);
		targetReleaseUI = new i5OSTargetReleaseUI();
	}

	private void layoutComponents() {
		setFont(DesignerFonts.defaultFont);
		configureGridLayout();
		addRow(programNameLabel, programNameField);
		addRow(programLibLabel, programLibField);
		addRow(parmListLabel, parmListField);
		addRow(targetReleaseLabel, targetReleaseUI);
	}

	/**
	* Sets the row and column weights and sizes of the display grid.
	*/
	private void configureGridLayout() {
		GridBagLayout layout = (GridBagLayout) displaySpace.getLayout();
		// Eight rows are declared, and only the last has a non-zero weight. Any extra vertical
		// space therefore goes to row 7, below the four used rows, which keeps them packed at the
		// top.
		layout.rowWeights = new double[]{0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.1};
		layout.rowHeights = new int[]{7, 7, 7, 7, 7, 7, 7, 7};
		layout.columnWeights = new double[]{0.1, 0.1};
		layout.columnWidths = new int[]{7, 7};
	}

	/**
	* Lays out the passed-in components in the next row. The label goes in the left column. The component goes in the right column.
	*/
	private void addRow(DashboardLabel label, Container component) {
		// The label sits in column 0, at its natural size and anchored west. With both weights at
		// 0.0 it gets no extra space.
		displaySpace.add(label, 0, rowIndex, 1, 1, GridBagDefaults.constraints.NONE, new Insets(5, 10, 0, 10), GridBagDefaults.constraints.WEST, 0.0D, 0.0D);
		// The input spans the rest of the row and fills horizontally. With weightx 1.0 it takes
		// the extra width.
		displaySpace.add(component, 1, rowIndex, GridBagDefaults.constraints.REMAINDER, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(5, 5, 0, 10), GridBagDefaults.constraints.EAST, 1.0D, 0.0D);
		rowIndex++;
	}

	@Override
	public void setup() {

		// getAction() must return an i5OSProgram, or the cast throws ClassCastException. A new
		// controller is built on each call, bound to the action current at that moment.
		controller = new i5OSProgramController((i5OSProgram)getAction(), this);
		controller.updateView();
	}

	public void setPgmName(String pgmName) {
		programNameField.setText(pgmName);
	}

	public void setParmList(String parmList) {
		parmListField.setText(parmList);
	}

	public void setPgmLib(String pgmLib) {
		programLibField.setText(pgmLib);
	}

	/**
	 * Writes to the same library field as setPgmLib.
	 */
	public void setTargetLibrary(String targetLibrary) {
		programLibField.setText(targetLibrary);
	}

	public void setTargetRelease(String targetRelease) {
		targetReleaseUI.setTargetRelease(targetRelease);
	}

	private void addListeners() {
		programLibField.addTextActionListener(new TextActionListener() {
			public void textActionPerformed(TextActionEvent event) {
				// The controller upper-cases the library before reporting the change.
				controller.firePgmLibChange(programLibField.getText());
			}
		});
		programLibField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Losing focus only asks the parent to readjust. The value itself is committed
				// through the text action listener above.
				readjustParentView(null);
			}

			public void focusGained(FocusEvent e) {
				// If the program has no library yet, the field shows the placeholder, and the
				// controller clears it here.
				controller.firePgmLibFocusGained();
			}
		});

		programNameField.addTextActionListener(new TextActionListener() {
			public void textActionPerformed(TextActionEvent event) {
				controller.firePgmNameChange(programNameField.getText());
			}
		});
		programNameField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				readjustParentView(null);
			}

			public void focusGained(FocusEvent e) {
				controller.firePgmNameFocusGained();
			}
		});

		// Bridges the target release widget to this dashboard. A chosen release goes to the
		// controller, and a view update triggers a parent readjust.
		i5OSTargetReleaseListener trl = new i5OSTargetReleaseListener() {
			public void updateTargetRelease(String targetRelease) {
				controller.fireTargetReleaseChange(targetRelease);
			}

			public void updateView() {
				readjustParentView(null);
			}
		};
		targetReleaseUI.addTargetReleaseListener(trl);

		// The parameter list gets no focus listener, because the controller never puts a
		// placeholder in this field.
		parmListField.addTextActionListener(new TextActionListener() {
			public void textActionPerformed(TextActionEvent event) {
				controller.fireParmListChange(parmListField.getText());
			}
		});
	}

	public void setPgmNameForeground(Color foreground) {
		programNameField.setForeground(foreground);
	}

	public void setPgmLibraryForeground(Color foreground) {
		programLibField.setForeground(foreground);
	}

}
