/*
 * First page of a wizard, with four inputs in a three-column grid: source folder, platform, name
 * and destination folder. The two folder rows have Browse buttons. Next always leads to the
 * wizard's summary panel, there is no previous page, and the page asks for validation before
 * proceeding. validateBeforeProceeding returns one message per problem, and an empty list means
 * nothing was found wrong. Each field has two getters through which the rest of the wizard reads
 * it.
 */
package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * First page of the VM pack wizard: the JRE folder, the platform, the pack's name and the folder
 * the pack is written to.
 */
public class SourcePanel extends WizardMainPanel {
	protected Wizard wizard;
	private JTextField sourceDirectoryField;
	private JComboBox platformComboBox;
	private JTextField vmNameField;
	private JTextField destinationDirectoryField;

	public SourcePanel(Wizard wizard) {
		this.wizard = wizard;
	}

	/**
	 * The fields are created here rather than in the constructor, so every getter returns null
	 * until createUI has run.
	 */
	public void createUI() {
		sourceDirectoryField = new JTextField(20);
		// validateBeforeProceeding tests these exact strings, the "windows" prefix and "Mac OS X",
		// so renaming an item changes which launcher path is checked.
		platformComboBox = new JComboBox(new String[] {"windows32", "windows64", "Linux", "Mac OS X", "Solaris", "AIX", "HP-UX"});
		vmNameField = new JTextField(20);
		destinationDirectoryField = new JTextField(20);

		setLayout(new GridBagLayout());
		// i counts grid rows, so the filler label lands on row 4, spans all three columns and
		// takes the spare space.
		int i = 0;
		addRow(i++, "Designer..VmPackUtility.wizard.gui.sourceDirectoryName", sourceDirectoryField, browseButton(sourceDirectoryField));
		addRow(i++, "Designer..VmPackUtility.wizard.gui.plateformName", platformComboBox, null);
		addRow(i++, "Designer..VmPackUtility.wizard.gui.vmName", vmNameField, null);
		addRow(i++, "Designer..VmPackUtility.wizard.gui.destinationDirectoryName", destinationDirectoryField, browseButton(destinationDirectoryField));
		add(new JLabel(), WizardUtils.addIntoGrid(0, i, 3, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0, 0, 0));
	}

	/**
	 * The label goes in column 0, the field in column 1, where it stretches horizontally, and the
	 * optional button in column 2.
	 */
	private void addRow(int row, String labelKey, java.awt.Component field, JButton button) {
		add(new JLabel(IAResourceBundle.getValue(labelKey)), WizardUtils.addIntoGrid(0, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0, 0, 0));
		add(field, WizardUtils.addIntoGrid(1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0, 0, 0));
		if (button != null) {
			add(button, WizardUtils.addIntoGrid(2, row, 1, 1, GridBagConstraints.NONE, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0, 0, 0));
		}
	}

	/**
	 * The chooser opens at the field's current text and accepts only folders. On approval the
	 * field gets the absolute path; on cancel it keeps its text.
	 */
	private JButton browseButton(final JTextField field) {
		JButton button = new JButton(IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.browse"));
		button.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				JFileChooser chooser = new JFileChooser(field.getText());
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				if (chooser.showOpenDialog(SourcePanel.this) == JFileChooser.APPROVE_OPTION) {
					field.setText(chooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		return button;
	}

	public void fineTuneUI() {
	}

	public String getName() {
		return "sourcePage";
	}

	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.sourcePageTitle");
	}

	public boolean okToGoNext() {
		// Always true; the real checks live in validateBeforeProceeding.
		return true;
	}

	public boolean okToGoPrevious() {
		return false;
	}

	public WizardMainPanel getNextPanel() {
		// The cast means the wizard must be a VmPackWizard, or this throws ClassCastException.
		return ((VmPackWizard) wizard).getSummaryPanel();
	}

	public WizardMainPanel getPreviousPanel() {
		return null;
	}

	public boolean shouldValidationBeDoneBeforeProceeding() {
		return true;
	}

	/**
	 * The source folder must hold the java launcher where the chosen platform's builder looks for
	 * it; the pack needs a name and a destination folder.
	 */
	public List<WizardValidationMessage> validateBeforeProceeding() {
		List<WizardValidationMessage> messages = new ArrayList<WizardValidationMessage>();
		// The launcher path is relative to the source folder: windows platforms give bin/java.exe,
		// Mac OS X gives Contents/Home/jre/bin/java and the rest bin/java, each joined with the
		// local File.separator.
		String platform = platformComboBox.getSelectedItem().toString();
		String launcher = "bin" + File.separator + "java";
		if (platform.startsWith("windows")) {
			launcher = launcher + ".exe";
		} else if (platform.equals("Mac OS X")) {
			launcher = "Contents" + File.separator + "Home" + File.separator + "jre" + File.separator + launcher;
		}
		// The trimmed source path joined with the launcher must name an existing regular file.
		if (!new File(sourceDirectoryField.getText().trim(), launcher).isFile()) {
			// The message carries the relative launcher path that was expected.
			messages.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.noJre"), launcher, null, null));
		}
		// The name and the destination only need to be non-blank; the destination folder is not
		// checked for existence.
		if (vmNameField.getText().trim().length() == 0) {
			messages.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.noVmName"), null, null, null));
		}
		if (destinationDirectoryField.getText().trim().length() == 0) {
			messages.add(new WizardValidationMessage(IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.noDestination"), null, null, null));
		}
		return messages;
	}

	public boolean isThisTheLastPanel() {
		return false;
	}

	public JTextField getSourceDirectoryField() {
		return sourceDirectoryField;
	}

	/**
	 * Alias of getSourceDirectoryField, returning the same field.
	 */
	public JTextField getChooseDirTextField() {
		return sourceDirectoryField;
	}

	public JComboBox getPlatformComboBox() {
		return platformComboBox;
	}

	public JComboBox getPlatformBox() {
		return platformComboBox;
	}

	public JTextField getVmNameField() {
		return vmNameField;
	}

	public JTextField getNameTextField() {
		return vmNameField;
	}

	public JTextField getDestinationDirectoryField() {
		return destinationDirectoryField;
	}

	public JTextField getLocationField() {
		return destinationDirectoryField;
	}
}
