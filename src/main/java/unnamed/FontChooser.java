/*
 * Extends the colour chooser with font controls inserted at child positions 1 to 4: a "use
 * default" box, a list of the installed font families, a bold box and a size spinner. Ticking the
 * box disables the three font controls. getSelectedFont builds a font from those controls whatever
 * the box says, so a caller has to check isUseDefaultFont itself.
 */
package unnamed;

import java.awt.Component;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

import com.zerog.util.IAResourceBundle;

/** A colour chooser that also picks a font (family, bold, size), each with its own "use default" box. */
public class FontChooser extends ColorChooser {
	private final JCheckBox useDefaultFontBox = new JCheckBox(IAResourceBundle.getValue("Designer.FontChooser.useDefault"));
	private final JComboBox family = new JComboBox(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
	private final JCheckBox bold = new JCheckBox("B");
	/**
	 * Size starts at 12 and steps by 1 between 6 and 72.
	 */
	private final JSpinner size = new JSpinner(new SpinnerNumberModel(12, 6, 72, 1));

	public FontChooser(String label, Component owner) {
		super(label, owner);
		useDefaultFontBox.setOpaque(false);
		bold.setOpaque(false);
		// Position 1 needs a child already added by the superclass constructor, or add throws.
		add(useDefaultFontBox, 1);
		add(family, 2);
		add(bold, 3);
		add(size, 4);
		useDefaultFontBox.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				setUseDefaultFont(useDefaultFontBox.isSelected());
			}
		});
	}

	public boolean isUseDefaultFont() {
		return useDefaultFontBox.isSelected();
	}

	/**
	 * Setting the box from code fires no action event, so the listener above does not run again.
	 */
	public void setUseDefaultFont(boolean useDefault) {
		useDefaultFontBox.setSelected(useDefault);
		family.setEnabled(!useDefault);
		bold.setEnabled(!useDefault);
		size.setEnabled(!useDefault);
	}

	public Font getSelectedFont() {
		// Example: family Dialog, bold ticked and spinner 14 give a bold Dialog font of size 14.
		return new Font((String)family.getSelectedItem(), bold.isSelected() ? Font.BOLD : Font.PLAIN, ((Integer)size.getValue()).intValue());
	}

	public void setSelectedFont(Font font) {
		// A null font leaves all three controls as they were.
		if (font != null) {
			family.setSelectedItem(font.getFamily());
			bold.setSelected(font.isBold());
			size.setValue(Integer.valueOf(font.getSize()));
		}
	}
}
