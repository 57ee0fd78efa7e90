package unnamed;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JTextArea;

/**
 * The help line of a wizard step: it shows the help text of the component under the mouse.
 */
public class HelpPanel extends GridBagPanel {
	private final JTextArea helpArea = new JTextArea(2, 40);
	/**
	 * Weak keys, so a discarded component is not kept alive by its help text.
	 */
	private final Map helpTexts = new WeakHashMap();
	private final MouseAdapter hover = new MouseAdapter() {
		public void mouseEntered(MouseEvent e) {
			// A component with no text set clears the line.
			helpArea.setText((String) helpTexts.get(e.getComponent()));
		}

		public void mouseExited(MouseEvent e) {
			helpArea.setText("");
		}
	};

	public HelpPanel() {
		helpArea.setEditable(false);
		helpArea.setFocusable(false);
		helpArea.setOpaque(false);
		helpArea.setLineWrap(true);
		helpArea.setWrapStyleWord(true);
		add(helpArea, 0, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
	}

	/**
	 * Sets the text shown while the mouse is over the component; a later call replaces it.
	 */
	public void setHelpText(Component component, String text) {
		// The listener is added only the first time, so a component never gets it twice.
		if (!helpTexts.containsKey(component)) {
			component.addMouseListener(hover);
		}
		helpTexts.put(component, text);
	}
}
