/*
 * A panel holding a label, a "use default" check box and a colour swatch button, and it acts as
 * the action listener of both. A click on the swatch opens the Swing colour dialog over the owner,
 * stores the chosen colour and reports its RGB to the settings listener. A click on the box
 * enables or disables the swatch and reports behaviour 0 or 1. Either path then tells the single
 * action listener. The methods with other names hand on to setColor, setUseDefaultColor,
 * setSettings, setListener, addActionListener or their getters.
 */
package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.zerog.ia.installer.util.InstallFrameConfigurator.BackgroundSettings;
import com.zerog.util.IAResourceBundle;

/**
 * A labelled colour swatch with a "use default" box. A click on the swatch picks a colour; the
 * listeners hear each change. As a background chooser, behaviour 0 is the default and 1 the colour.
 */
public class ColorChooser extends JPanel implements ActionListener {
	/**
	 * Parent of the colour dialog; when it is null, the panel itself is used.
	 */
	protected final Component owner;
	protected final JLabel label;
	protected final JCheckBox useDefaultBox = new JCheckBox(IAResourceBundle.getValue("Designer.FontChooser.useDefault"));
	private final JButton swatch = new JButton();
	/**
	 * Never null after construction, because setColor turns null into white.
	 */
	private Color color;
	/**
	 * Only one settings listener is kept, and each set replaces the last.
	 */
	private BackgroundSettingsListener settingsListener;
	/**
	 * Also a single slot, so addActionListener replaces any earlier listener instead of adding to
	 * it.
	 */
	private ActionListener actionListener;

	public ColorChooser(String label, Component owner) {
		this(label, java.awt.Font.PLAIN, Color.white, owner);
	}

	public ColorChooser(String label, int style, Color color, Component owner) {
		super(new FlowLayout(FlowLayout.LEFT, 4, 0));
		this.owner = owner;
		this.label = new JLabel(label);
		// style is a java.awt.Font style constant and affects only the label.
		this.label.setFont(this.label.getFont().deriveFont(style));
		setOpaque(false);
		useDefaultBox.setOpaque(false);
		swatch.setPreferredSize(new Dimension(40, 18));
		add(this.label);
		add(useDefaultBox);
		add(swatch);
		// Goes through setColor so that a null start colour becomes white and the swatch shows it.
		setColor(color);
		useDefaultBox.addActionListener(this);
		swatch.addActionListener(this);
	}

	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == swatch) {
			Color chosen = JColorChooser.showDialog(owner != null ? owner : this, label.getText(), color);
			// A null result means the dialog was cancelled, so nothing changes and no listener is
			// told.
			if (chosen == null) {
				return;
			}
			setColor(chosen);
			if (settingsListener != null) {
				// Masks off the alpha byte and keeps 24-bit RGB; opaque red, 0xFFFF0000, is sent
				// as 0xFF0000.
				settingsListener.setColor(chosen.getRGB() & 0xFFFFFF);
			}
		} else {
			// Any other source is the check box. The swatch is usable only while the panel is
			// enabled and the default is not ticked.
			swatch.setEnabled(isEnabled() && !useDefaultBox.isSelected());
			if (settingsListener != null) {
				// A ticked box sends behaviour 0 (default), a cleared box sends 1 (own colour).
				settingsListener.setBehavior(useDefaultBox.isSelected() ? 0 : 1);
			}
		}
		if (actionListener != null) {
			// Sent with this panel as the source and a null command after either kind of change.
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, null));
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		useDefaultBox.setEnabled(enabled);
		// Even when the panel is enabled, the swatch stays disabled while the default box is
		// ticked.
		swatch.setEnabled(enabled && !useDefaultBox.isSelected());
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color == null ? Color.white : color;
		swatch.setBackground(this.color);
	}

	public void setSelectedColor(Color color) {
		setColor(color);
	}

	public Color getBackgroundColor() {
		return getColor();
	}

	public void setBackgroundColor(Color color) {
		setColor(color);
	}

	public boolean isUseDefaultColor() {
		return useDefaultBox.isSelected();
	}

	public void setUseDefaultColor(boolean useDefault) {
		useDefaultBox.setSelected(useDefault);
		// Changes the state without telling any listener; only user clicks do that.
		swatch.setEnabled(isEnabled() && !useDefault);
	}

	public boolean isUseDefaultBackground() {
		return isUseDefaultColor();
	}

	public void setUseDefaultBackground(boolean useDefault) {
		setUseDefaultColor(useDefault);
	}

	public boolean getUseSystemColor() {
		return isUseDefaultColor();
	}

	public void setUseSystemColor(boolean useSystem) {
		setUseDefaultColor(useSystem);
	}

	/** Shows the behaviour and colour of the settings. */
	public void setSettings(BackgroundSettings settings) {
		// Behaviour 0 ticks the default box, and any other value clears it.
		setUseDefaultColor(settings.getBehavior() == 0);
		// new Color(int) ignores bits 24 to 31, so the colour shown is always opaque.
		setColor(new Color(settings.getColorRGB()));
	}

	public void setBackgroundSettings(BackgroundSettings settings) {
		setSettings(settings);
	}

	public void setListener(BackgroundSettingsListener listener) {
		settingsListener = listener;
	}

	public void addSettingsListener(BackgroundSettingsListener listener) {
		setListener(listener);
	}

	public void setBackgroundSettingsListener(BackgroundSettingsListener listener) {
		setListener(listener);
	}

	public void addActionListener(ActionListener listener) {
		actionListener = listener;
	}

	public void setActionListener(ActionListener listener) {
		addActionListener(listener);
	}
}
