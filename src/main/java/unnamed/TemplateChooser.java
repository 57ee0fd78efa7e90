/*
 * Lays out a label, the template combo box and the other-template button in one grid row. It turns
 * each combo-box action into a ListSelectionEvent for the listeners, in the order they were added.
 * The chooser listens to both controls itself. A button click returns without notifying anyone;
 * the notification comes when the chosen file's template is selected, which calls actionPerformed
 * again through the combo box.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Picks the template of a new project: the templates found (TemplateLoader.findTemplates()) or,
 * through the other-template button, any project file. Selection listeners hear each change,
 * with this chooser as the event's source.
 */
public class TemplateChooser extends GridPanel implements ActionListener {
	/**
	 * The template list is read once, when the chooser is built; templates added later to the
	 * folder appear only in a new chooser.
	 */
	private final JComboBox templateBox = new JComboBox(TemplateLoader.findTemplates());
	private final WizardButton otherTemplateButton = new WizardButton(IAResourceBundle.getValue("Designer.Wizard.TemplateChooser.otherTemplate"));
	private final Vector listeners = new Vector();

	public TemplateChooser() {
		otherTemplateButton.setCompactStyle(true);
		add(new JLabel(IAResourceBundle.getValue("Designer.Wizard.TemplateChooser.template")), 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		add(templateBox, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
		add(otherTemplateButton, 2, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);
		templateBox.addActionListener(this);
		otherTemplateButton.addActionListener(this);
	}

	public WizardButton getOtherTemplateButton() {
		return otherTemplateButton;
	}

	public void addTemplateSelectionListener(ListSelectionListener listener) {
		// No duplicate check is made: a listener added twice hears each change twice.
		listeners.addElement(listener);
	}

	public ProjectTemplate getSelectedTemplate() {
		return (ProjectTemplate) templateBox.getSelectedItem();
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == otherTemplateButton) {
			JFileChooser chooser = new JFileChooser();
			chooser.setFileFilter(new FileNameExtensionFilter(IAResourceBundle.getValue("Designer.Wizard.TemplateChooser.projectFiles"), "iap_xml"));
			// Cancelling the file chooser leaves the combo box and the listeners untouched.
			if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
				File file = chooser.getSelectedFile();
				ProjectTemplate template = new ProjectTemplate(file);
				// Picking the same file again adds a second item for it.
				templateBox.addItem(template);
				// selecting the new item fires the combo box's action, which tells the listeners
				templateBox.setSelectedItem(template);
			}
			// The button click itself notifies no one; the selection just made has already done
			// that.
			return;
		}
		// With nothing selected the index is -1, and the event carries it as both first and last
		// index.
		int index = templateBox.getSelectedIndex();
		ListSelectionEvent event = new ListSelectionEvent(this, index, index, false);
		for (int i = 0; i < listeners.size(); i++) {
			((ListSelectionListener) listeners.elementAt(i)).valueChanged(event);
		}
	}
}
