/*
 * Draws a white header strip with a title label on the left and a scaled logo on the right, placed
 * by a GridBagLayout. The title is set later: either to the product name in a larger HTML font, or
 * to the title of the wizard's current panel, which it reads through the LicenseWizard singleton.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HeaderPanel extends JPanel {
	
	
	private JLabel titleLabel ; 
	private Image logoImage = null;
	
	
	
	/**
	 * Constructor.
	 * 
	 * @param iconSize
	 *            An <code>int</code> containing the icon size.
	 */
	public HeaderPanel(int iconSize) {
		super();
		
		titleLabel = new JLabel("");
		
		logoImage = ImageLoader.loadScaledImage("com/zerog/ia/designer/images/ialogo.png",this,iconSize+10,iconSize);

		setLayout(new GridBagLayout());
		setBackground(Color.WHITE);

        
		GridBagConstraints gridConstraints = new GridBagConstraints();

		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = 1;
		gridConstraints.insets = new Insets(10, 10, 10, 10);
		gridConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.weightx = 1.0d;
		add(titleLabel, gridConstraints);

		// The constraints object is reused for the logo cell without resetting weightx, so both
		// columns keep weight 1.0 and share any extra width.
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 0;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = 1;
		gridConstraints.insets = new Insets(0,0,0,0);
		gridConstraints.anchor = GridBagConstraints.NORTHEAST;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		// JLabel.RIGHT aligns the icon to the right of its cell, which keeps the logo at the
		// strip's right edge.
		JLabel logolabel  = new JLabel(
				new ImageIcon(logoImage),  JLabel.RIGHT);
		add(logolabel, gridConstraints);
		
	}

	/**
	 * Show the title of the wizard's current panel.
	 */
	public void refreshTitle() {
		this.titleLabel.setText(LicenseWizard.getInstance().getCurrentPanel().getTitle());
		repaint();
	}

	public void showWizardTitle() {
		String productName = IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard");
		// Wrapping the name in HTML makes the label render it in a larger font; refreshTitle later
		// replaces it with the current panel's title.
		titleLabel.setText("<html><font size=\"5\">" + productName + "</font></html>");
		titleLabel.repaint();
	}

	
}
