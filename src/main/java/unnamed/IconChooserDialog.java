/*
 * Lets the user pick up to three icon files (large, small and Mac OS X), each through its own
 * button and file chooser, and shows each chosen file name beside its button. Choices are held in
 * chosen and copied into the binding only when OK is pressed, so Cancel leaves the binding as it
 * was. Callers show the dialog and then read isConfirmed or isApproved, which return the same
 * flag.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BindingWin32;

/**
 * Chooses the large, small and Mac OS X icon files of an executable or shortcut. The chosen
 * paths and names are written into the given binding when OK is pressed.
 */
public class IconChooserDialog extends BaseDialog implements ActionListener {
	private final BindingWin32 binding;
	/**
	 * One slot per icon, in the order large, small, Mac OS X; each holds a {directory, file name}
	 * pair, or null while nothing was chosen in this dialog.
	 */
	private final String[][] chosen = new String[3][];
	private final JButton[] chooseButtons = {new JButton("Large Icon..."), new JButton("Small Icon..."), new JButton("Mac OS X Icon...")};
	private final JLabel[] names = {new JLabel(), new JLabel(), new JLabel()};
	private final JButton okButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");
	private boolean confirmed;

	public IconChooserDialog(Window owner, Installer installer, BindingWin32 binding, boolean modal) {
		super(owner, "", modal);
		this.binding = binding;
		names[0].setText(binding.getLargeIconName());
		names[1].setText(binding.getSmallIconName());
		names[2].setText(binding.getMacOSXIconName());
		JPanel rows = new JPanel(new GridLayout(3, 2, 8, 4));
		for (int i = 0; i < 3; i++) {
			chooseButtons[i].addActionListener(this);
			rows.add(chooseButtons[i]);
			rows.add(names[i]);
		}
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(cancelButton);
		buttons.add(okButton);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		JPanel content = new JPanel(new BorderLayout(0, 8));
		content.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
		content.add(rows, BorderLayout.CENTER);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		pack();
	}

	public void actionPerformed(ActionEvent e) {
		for (int i = 0; i < 3; i++) {
			if (e.getSource() == chooseButtons[i]) {
				// The chooser takes the clicked button's text as its title.
				MirebexFileChooser chooser = new MirebexFileChooser(chooseButtons[i].getText(), 0);
				if (chooser.showDialog(this) == MirebexFileChooser.APPROVE_OPTION) {
					chosen[i] = new String[] {chooser.getSelectedDirectory(), chooser.getSelectedFileName()};
					names[i].setText(chosen[i][1]);
				}
				// A chooser click ends here, so it never reaches the OK/Cancel handling below,
				// which would set confirmed and hide the dialog.
				return;
			}
		}
		// Any other source is OK or Cancel, and only OK sets the flag.
		confirmed = e.getSource() == okButton;
		if (confirmed) {
			// Only the slots the user chose are written, so an icon left untouched keeps its
			// existing path and name in the binding.
			if (chosen[0] != null) {
				binding.setLargeIconPath(chosen[0][0]);
				binding.setLargeIconName(chosen[0][1]);
			}
			if (chosen[1] != null) {
				binding.setSmallIconPath(chosen[1][0]);
				binding.setSmallIconName(chosen[1][1]);
			}
			if (chosen[2] != null) {
				binding.setMacOSXIconPath(chosen[2][0]);
				binding.setMacOSXIconName(chosen[2][1]);
			}
		}
		setVisible(false);
	}

	public boolean isConfirmed() {
		return confirmed;
	}

	/**
	 * Returns the same flag as isConfirmed.
	 */
	public boolean isApproved() {
		return confirmed;
	}
}
