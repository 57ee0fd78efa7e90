/*
 * Lays out icon, body and button row in the main constructor; each button press and the window
 * close go through buttonPressed, which stores the code, hides the dialog and then tells the
 * listeners.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.UIManager;

/**
 * Alert dialog with a heading, a message, up to three buttons (default, cancel, details) and an
 * optional check box. getLastButtonPressed() reports 1 for the default button, 2 for cancel (also
 * when the window is closed) and 3 for details. A blocking dialog is modal, so setVisible(true)
 * returns after a button was pressed; a non-blocking one tells its action listeners instead.
 */
public class AlertDialog extends JDialog implements ActionListener {
	/**
	 * Codes stored in lastButtonPressed and sent, as decimal text, as the action command of the
	 * listeners' events.
	 */
	public static final int DEFAULT_BUTTON = 1;
	public static final int CANCEL_BUTTON = 2;
	public static final int DETAILS_BUTTON = 3;

	/** Alert levels as used by the show-dialog action: warning, error, information, query. */
	private static final String[] LEVEL_ICONS = {"OptionPane.warningIcon", "OptionPane.errorIcon", "OptionPane.informationIcon", "OptionPane.questionIcon"};

	private final JLabel iconLabel = new JLabel();
	private final JPanel bodyContainer = new JPanel(new BorderLayout(0, 8));
	private final JButton defaultButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");
	private final JButton detailsButton = new JButton("Details");
	private final JCheckBox checkbox = new JCheckBox();
	/**
	 * Told of every press; they are notified from a copy, so one listener may add another while
	 * being told.
	 */
	private final Vector<ActionListener> actionListeners = new Vector<ActionListener>();
	/**
	 * Starts at cancel, so isConfirmed is false until the default button is actually pressed.
	 */
	private int lastButtonPressed = CANCEL_BUTTON;

	public AlertDialog(String title, String message) {
		// The shorter constructors use level 2, the information icon, and a blocking dialog.
		this(null, title, null, message, 2, true);
	}

	public AlertDialog(Window owner, String title, String message) {
		this(owner, title, null, message, 2, true);
	}

	public AlertDialog(Window owner, String title, String heading, String message) {
		this(owner, title, heading, message, 2, true);
	}

	public AlertDialog(Window owner, String title, String heading, String message, int alertLevel) {
		this(owner, title, heading, message, alertLevel, true);
	}

	public AlertDialog(Window owner, String title, String heading, String message, int alertLevel, boolean blocking) {
		super(owner, title);
		// Blocking maps straight to modality, so a non-blocking dialog lets setVisible(true)
		// return at once.
		setBlocking(blocking);
		// A null or empty heading or message adds nothing to the body.
		if (heading != null && heading.length() > 0) {
			JLabel headingLabel = new JLabel(heading);
			headingLabel.setFont(headingLabel.getFont().deriveFont(Font.BOLD));
			bodyContainer.add(headingLabel, BorderLayout.NORTH);
		}
		if (message != null && message.length() > 0) {
			// A read-only, see-through text area in the label font reads like a label but wraps at
			// word breaks, sized for 36 columns.
			JTextArea messageArea = new JTextArea(message);
			messageArea.setEditable(false);
			messageArea.setOpaque(false);
			messageArea.setLineWrap(true);
			messageArea.setWrapStyleWord(true);
			messageArea.setColumns(36);
			messageArea.setFont(UIManager.getFont("Label.font"));
			bodyContainer.add(messageArea, BorderLayout.CENTER);
		}
		setAlertLevel(alertLevel);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(detailsButton);
		buttons.add(cancelButton);
		buttons.add(defaultButton);
		// Only the default button shows until the setters below reveal the others.
		detailsButton.setVisible(false);
		cancelButton.setVisible(false);
		checkbox.setVisible(false);
		defaultButton.addActionListener(this);
		cancelButton.addActionListener(this);
		detailsButton.addActionListener(this);

		JPanel south = new JPanel(new BorderLayout());
		south.add(checkbox, BorderLayout.WEST);
		south.add(buttons, BorderLayout.EAST);
		JPanel content = new JPanel(new BorderLayout(12, 12));
		content.setBorder(BorderFactory.createEmptyBorder(12, 12, 8, 12));
		content.add(iconLabel, BorderLayout.WEST);
		content.add(bodyContainer, BorderLayout.CENTER);
		content.add(south, BorderLayout.SOUTH);
		setContentPane(content);
		getRootPane().setDefaultButton(defaultButton);
		// Closing the window is handled by hand so it counts as a cancel press and the listeners
		// hear of it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				buttonPressed(CANCEL_BUTTON);
			}
		});
	}

	/**
	 * Swing's setVisible(true) comes through show(), so each display packs to the current contents
	 * and recentres over the owner.
	 */
	public void show() {
		pack();
		setLocationRelativeTo(getOwner());
		super.show();
	}

	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// Any source other than the default or details button counts as cancel.
		buttonPressed(source == defaultButton ? DEFAULT_BUTTON : source == detailsButton ? DETAILS_BUTTON : CANCEL_BUTTON);
	}

	private void buttonPressed(int button) {
		// The code is stored before hiding, so a modal caller whose setVisible(true) has returned
		// already sees it.
		lastButtonPressed = button;
		setVisible(false);
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(button));
		for (ActionListener l : new Vector<ActionListener>(actionListeners)) {
			l.actionPerformed(event);
		}
	}

	public int getLastButtonPressed() {
		return lastButtonPressed;
	}

	public boolean isConfirmed() {
		return lastButtonPressed == DEFAULT_BUTTON;
	}

	public void addActionListener(ActionListener l) {
		actionListeners.add(l);
	}

	public void setAlertLevel(int level) {
		// Levels outside 0 to 3 clear the icon: level 4 or -1 shows none.
		Icon icon = level >= 0 && level < LEVEL_ICONS.length ? UIManager.getIcon(LEVEL_ICONS[level]) : null;
		iconLabel.setIcon(icon);
	}

	public void setBlocking(boolean blocking) {
		setModal(blocking);
	}

	/**
	 * Heading and message, when given, hold the NORTH and CENTER places of this BorderLayout; a
	 * component added at a used place takes that place on screen.
	 */
	public Container getBodyContainer() {
		return bodyContainer;
	}

	public void setDefaultButtonLabel(String label) {
		defaultButton.setText(label);
	}

	public void setDefaultButtonEnabled(boolean enabled) {
		defaultButton.setEnabled(enabled);
	}

	public void setCancelButtonLabel(String label) {
		cancelButton.setText(label);
	}

	public void setCancelButtonVisible(boolean visible) {
		cancelButton.setVisible(visible);
	}

	public void setDetailsButtonLabel(String label) {
		detailsButton.setText(label);
	}

	public void setDetailsButtonVisible(boolean visible) {
		detailsButton.setVisible(visible);
	}

	/**
	 * setCheckBoxVisible, setShowCheckBox and setDontShowAgainVisible below all forward here.
	 */
	public void setCheckboxVisible(boolean visible) {
		checkbox.setVisible(visible);
	}

	public void setCheckBoxVisible(boolean visible) {
		setCheckboxVisible(visible);
	}

	public void setShowCheckBox(boolean visible) {
		setCheckboxVisible(visible);
	}

	public void setDontShowAgainVisible(boolean visible) {
		setCheckboxVisible(visible);
	}

	/**
	 * The four label setters below all forward here.
	 */
	public void setCheckboxLabel(String label) {
		checkbox.setText(label);
	}

	public void setCheckboxText(String label) {
		setCheckboxLabel(label);
	}

	public void setCheckBoxLabel(String label) {
		setCheckboxLabel(label);
	}

	public void setCheckBoxText(String label) {
		setCheckboxLabel(label);
	}

	public void setDontShowAgainText(String label) {
		setCheckboxLabel(label);
	}

	public void setCheckboxSelected(boolean selected) {
		checkbox.setSelected(selected);
	}

	/**
	 * isCheckBoxSelected and isDontShowAgainChecked forward here.
	 */
	public boolean isCheckboxSelected() {
		return checkbox.isSelected();
	}

	public boolean isCheckBoxSelected() {
		return isCheckboxSelected();
	}

	public boolean isDontShowAgainChecked() {
		return isCheckboxSelected();
	}
}
