/*
 * Builds the preview in one BorderLayout panel: the optional image on top, the instructions in the
 * centre, and a right-aligned bottom row with the locales' display names in a combo box and the
 * confirm button. The dialog is packed, then centred over its owner through WindowUtil.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.util.Locale;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Shows the splash screen as the installer will: title, image, instructions, languages and the confirm button. */
public class SplashPreviewDialog extends BaseDialog {
	public SplashPreviewDialog(Frame owner, String title, String confirm, String instructions, Image image, Locale[] locales) {
		super(owner, title, false);
		JPanel body = new JPanel(new BorderLayout(0, 6));
		// A null image leaves the top area empty instead of adding a label.
		if (image != null) {
			body.add(new JLabel(new ImageIcon(image)), BorderLayout.NORTH);
		}
		body.add(new JLabel(instructions), BorderLayout.CENTER);
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		// An empty locale array gives an empty combo box; the names use the default locale's
		// language.
		String[] names = new String[locales.length];
		for (int i = 0; i < locales.length; i++) {
			names[i] = locales[i].getDisplayName();
		}
		bottom.add(new JComboBox(names));
		JButton ok = new JButton(confirm);
		// The confirm button only hides the dialog, so it can be shown again.
		ok.addActionListener(e -> setVisible(false));
		bottom.add(ok);
		body.add(bottom, BorderLayout.SOUTH);
		setContentPane(body);
		pack();
		WindowUtil.centerOver(this, owner);
	}
}
