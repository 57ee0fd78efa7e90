/*
 * Shows where the registration file was saved: a label with a resource text and the file path, and
 * an OK button that hides the dialog. Call setMessage before showing it, since the label starts
 * empty and the dialog is only packed and placed there.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Tells the user where the registration file was saved and that it is to be sent in.
 */
public class MirebexSavedInfoDialog extends BaseDialog {

	private JLabel messageLabel = new JLabel();

	public MirebexSavedInfoDialog(Frame owner, boolean modal) {
		super(owner, IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"), modal);
		JButton okButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
		okButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Only hides, so the same dialog can be shown again with a new message.
				setVisible(false);
			}
		});
		JPanel buttons = new JPanel();
		buttons.add(okButton);
		getContentPane().add(messageLabel, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
	}

	public void setMessage(String path, String filename) {
		messageLabel.setText("<html>" + IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.fileToZeroG") + "<br>" + new File(path, filename).getPath() + "</html>");
		pack();
		setLocationRelativeTo(getOwner());
	}
}
