/*
 * Asks what to do after a registration could not be sent: a message with three buttons, each of
 * which hides the dialog and leaves a code in result, 0 for try again, 1 for save to file and 3
 * for cancel. Read getResult once the dialog is hidden; it is -1 if no button was pressed.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tells the user that the registration could not be sent, and asks what to do: try again (0),
 * save the registration to a file (1) or cancel (3).
 */
public class MirebexTransmissionErrorDialog extends BaseDialog implements ActionListener {

	/**
	 * -1 means no choice yet; nothing here resets it between showings, so a reused dialog keeps
	 * its last code unless setResult is called.
	 */
	private int result = -1;
	private JButton tryAgainButton = new JButton(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.tryAgain"));
	private JButton saveButton = new JButton(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.saveToFile"));
	private JButton cancelButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));

	public MirebexTransmissionErrorDialog(Frame owner, boolean modal) {
		super(owner, IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"), modal);
		JPanel buttons = new JPanel();
		JButton[] all = {tryAgainButton, saveButton, cancelButton};
		for (int i = 0; i < all.length; i++) {
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		getContentPane().add(new JLabel("<html>" + IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaCouldNotConnect") + "<br>" + IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.tryAgainOrSave") + "</html>"), BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		pack();
		setLocationRelativeTo(owner);
	}

	public void actionPerformed(ActionEvent e) {
		// Any source other than the try-again and save buttons yields 3, the cancel code.
		result = e.getSource() == tryAgainButton ? 0 : e.getSource() == saveButton ? 1 : 3;
		setVisible(false);
	}

	public void setResult(int result) {
		this.result = result;
	}

	public int getResult() {
		return result;
	}
}
