/*
 * Shows an appliance build's progress in a dialog with two bars, the major one counting general
 * steps and build stages and the individual one showing percent within the current step. It
 * receives callbacks from the build and from general steps, updates the labels and appends each
 * message to a collapsible details text area. majorProgressCount is raised by
 * applianceBuildMajorProgressBarUpdate and compared with majorProgressTotal - 1 to decide whether
 * a configuration ending is the last one, while noErrors and generalStepFailed pick the ending
 * message. Cancel asks buildHelper to cancel the workflow, and OK, enabled once a success, cancel
 * or failure ending is reached, disposes the dialog.
 */
package com.mirebex.ia.vapp.gui;

import com.mirebex.ia.vapp.build.ApplianceBuildHelper;
import com.mirebex.ia.vapp.build.ApplianceBuildListener;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStep;
import com.mirebex.ia.vapp.build.generalsteps.ApplianceBuildGeneralStepListener;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexImageLoader;
import unnamed.MirebexDisclosureButton;
import unnamed.MirebexScrollingTextArea;

@SuppressWarnings("serial")
public class ApplianceBuildProgressBarDialog extends JDialog implements ApplianceBuildListener, ActionListener, ApplianceBuildGeneralStepListener {

	private JLabel majorStatusLabel = new JLabel("                                   ");
	private JProgressBar majorProgressBar;
	private JLabel individualStatusLabel = new JLabel("                                   ");
	private JProgressBar individualProgressBar;
	private MirebexScrollingTextArea detailsTextArea;
	private JButton okButton;
	private JButton cancelButton;
	/**
	 * Set by the constructor and used only to size the major progress bar.
	 */
	private int generalStepCount = 0;
	private MirebexDisclosureButton detailsToggleButton;
	private ImageIcon expandedIcon = new ImageIcon(MirebexImageLoader.loadImage("com/zerog/ia/designer/images/disclosed.png"));
	private ImageIcon collapsedIcon = new ImageIcon(MirebexImageLoader.loadImage("com/zerog/ia/designer/images/undisclosed.png"));
	private boolean detailsVisible = false;
	private ApplianceBuildHelper buildHelper;
	/**
	 * Mutated in place by expandDetails and collapseDetails, so it always holds the current
	 * height: 200 collapsed, 300 expanded.
	 */
	private int dialogHeight = 200;
	private int dialogWidth = 500;
	/**
	 * Starts at 2 and is raised only by applianceBuildMajorProgressBarUpdate; a configuration
	 * ending counts as final when it equals majorProgressTotal - 1, e.g. with 3 general steps the
	 * total is 6 and the final ending comes after three updates (2 to 5).
	 */
	private int majorProgressCount = 2;
	private int majorProgressTotal;
	/**
	 * Cleared by handleBuildErrors and never set back, so one configuration error makes the final
	 * success message the error variant.
	 */
	private boolean noErrors = true;
	private boolean generalStepFailed;

	/**
	 * Constructor.
	 * 
	 * @param parent
	 *            Dialog's parent.
	 * @param title
	 *            Dialog's title.
	 * @param modal
	 *            Whether the dialog is modal.
	 */
	public ApplianceBuildProgressBarDialog(Frame parent, String title, boolean modal, int generalStepCount,
			ApplianceBuildHelper buildHelper) {
		super(parent, title, modal);
		this.generalStepCount = generalStepCount;
		this.buildHelper = buildHelper;

		// The window close box does nothing; the dialog only goes away through the OK button,
		// which disposes it.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setCursor(new Cursor(Cursor.WAIT_CURSOR));

		setForeground(Color.black);
		setBackground(MirebexColors.getBackgroundColor());
		if (parent != null) {
			// Places the dialog a quarter of the parent's width right and a third of its height
			// down from the parent's corner, e.g. parent at (100,50) sized 800x600 gives
			// (300,250).
			setLocation(new Double(parent.getLocation().getX() + parent.getWidth() / 4).intValue(),
					new Double(parent.getLocation().getY() + parent.getHeight() / 3).intValue());
		} else {
			setLocation(300, 200);
		}

		// Must run before layoutComponents and addListeners, which use the bars and buttons it
		// creates.
		initComponents();

		setSize(new Dimension(dialogWidth, dialogHeight));
		setResizable(false);
		layoutComponents();
		addListeners();
	}

	private void addListeners() {
		detailsToggleButton.addActionListener(this);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
	}

	private void layoutComponents() {
		// Rows 0 to 3 hold the labels and bars across the full width, row 4 the details toggle,
		// row 5 the details area and row 6 the button panel.
		setLayout(new GridBagLayout());
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 0;
		gbc.insets = new Insets(5, 5, 5, 5);
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(majorStatusLabel, gbc);
		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		add(majorProgressBar, gbc);
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		add(individualStatusLabel, gbc);
		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		add(individualProgressBar, gbc);

		gbc.gridx = 0;
		gbc.gridy = 4;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.weightx = 0;
		gbc.fill = GridBagConstraints.NONE;
		add(detailsToggleButton, gbc);
		gbc.gridx = 1;
		gbc.gridy = 4;
		gbc.gridwidth = 10;
		gbc.gridheight = 1;
		gbc.weightx = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.anchor = GridBagConstraints.WEST;
		// An empty label with all the horizontal weight of row 4 takes the spare width, keeping
		// the toggle at the left.
		add(new JLabel(""), gbc);
		gbc.gridx = 0;
		gbc.gridy = 5;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		// Vertical weight is given to the details area so the extra height from expanding goes to
		// it.
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.BOTH;

		gbc.anchor = GridBagConstraints.NORTHWEST;
		add(detailsTextArea, gbc);
		JPanel buttonPanel = new JPanel();
		buttonPanel.setBackground(getBackground());

		buttonPanel.setForeground(getForeground());
		buttonPanel.setLayout(new GridBagLayout());

		buttonPanel.add(cancelButton, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));
		// The weighted empty label between the buttons pushes Cancel to the left edge and OK to
		// the right.
		buttonPanel.add(new JLabel(""), new GridBagConstraints(1, 0, 8, 1, 1, 0, GridBagConstraints.CENTER,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

		buttonPanel.add(okButton, new GridBagConstraints(9, 0, 1, 1, 0, 0, GridBagConstraints.EAST,
				GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 5), 0, 0));

		gbc.gridx = 0;
		gbc.gridy = 6;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// A gridheight of 0 equals GridBagConstraints.REMAINDER, marking the button panel as the
		// last row.
		gbc.gridheight = 0;
		gbc.insets = new Insets(0, 0, 0, 0);
		gbc.fill = GridBagConstraints.HORIZONTAL;
		add(buttonPanel, gbc);
	}

	/**
	 * Initialize components.
	 */
	private void initComponents() {
		majorStatusLabel.setText(IAResourceBundle
				.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.execute.general.steps"));

		// Leaves room for one tick per general step plus three more; e.g. 3 steps give a maximum
		// of 6.
		majorProgressTotal = generalStepCount + 2 + 1;
		majorProgressBar = new JProgressBar(0, majorProgressTotal);
		// The default range 0 to 100 matches the percentage values passed to this bar.
		individualProgressBar = new JProgressBar();

		individualStatusLabel.setText(IAResourceBundle
				.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.individual.status"));
		detailsToggleButton = new MirebexDisclosureButton(
				IAResourceBundle.getValue("Designer.Gui.DialogBuildStatus.clickArrowToDiscloseDetails"));
		detailsToggleButton.setFont(MirebexFonts.defaultFont);
		detailsToggleButton.setMargin(new Insets(0, 0, 0, 0));
		// The pressed icon shows the opposite state so the arrow flips while the button is held;
		// actionPerformed swaps both icons on each toggle.
		detailsToggleButton.setIcon(collapsedIcon);
		detailsToggleButton.setPressedIcon(expandedIcon);
		detailsToggleButton.setBorderPainted(false);
		detailsToggleButton.setFocusPainted(false);
		detailsToggleButton.setContentAreaFilled(false);
		detailsToggleButton.setOpaque(false);

		detailsTextArea = new MirebexScrollingTextArea(5, 1);

		detailsTextArea.setFont(new Font("Courier", Font.PLAIN, 11));
		detailsTextArea.setEditable(false);
		detailsTextArea.setWordWrap(false);
		detailsTextArea.setBackground(Color.black);
		detailsTextArea.setForeground(Color.green);
		detailsTextArea.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
		detailsTextArea.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
		// Hidden at first, matching detailsVisible being false and the 200-pixel starting height.
		detailsTextArea.setVisible(false);

		okButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.ok"));

		// The OK button is enabled once the build has ended.
		okButton.setEnabled(false);

		cancelButton = new JButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));

	}

	/**
	 * Shows a build message in the individual status label and the details
	 * text area.
	 */

	public void applianceBuildMessageNotification(String message) {
		individualStatusLabel.setText(message);
		addTextToDetailedTextArea(message);
	}

	/**
	 * Shows a major status message of the build.
	 */

	
	public void applianceBuildMajorStatusNotification(String message) {
		majorStatusLabel.setText(message);
	}

	/**
	 * Updates the individual step progress bar.
	 * 
	 * @param progress
	 *            - Progress percentage of the build
	 */

	
	public void applianceBuildProgressNotification(double progress) {
		// set the new value for the Individual step progress bar
		individualProgressBar.setValue(new Double(progress).intValue());
	}

	/**
	 * Each configuration start disables OK, enables Cancel, resets the individual bar and advances
	 * the major bar by one.
	 */
	public void applianceBuildConfigurationStartedBuilding() {

		okButton.setEnabled(false);
		cancelButton.setEnabled(true);
		individualProgressBar.setValue(0);
		majorProgressBar.setValue(majorProgressBar.getValue() + 1);
	}

	
	public void applianceConfigurationBuildEndedSuccessfully(long time) {

		// Only the configuration ending when the counter has reached majorProgressTotal - 1
		// finishes the dialog; earlier endings just move the major bar to the counter.
		if (majorProgressCount == (majorProgressTotal - 1)) {
			okButton.setEnabled(true);
			cancelButton.setEnabled(false);

			// update progress percentages to 100%
			individualProgressBar.setValue(100);
			// 100 exceeds the bar's maximum; the default range model clamps it, so the bar shows
			// full.
			majorProgressBar.setValue(100);
			if (noErrors) {
				majorStatusLabel
						.setText(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete.noError"));
			} else {
				majorStatusLabel.setText(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildComplete.error"));
			}

			majorStatusLabel.setForeground(Color.BLACK);
			Font font = majorStatusLabel.getFont();
			Font regularfont = new Font(font.getName(), Font.BOLD, font.getSize());
			majorStatusLabel.setFont(regularfont);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} else {
			individualProgressBar.setValue(100);
			majorProgressBar.setValue(majorProgressCount);
		}
		individualStatusLabel.setText("");
	}

	@Override
	public void applianceConfigurationBuildEndedWithErrors(long time) {
		handleBuildErrors();
	}

	/**
	 * Cancel is checked first, then a general step failure; otherwise a configuration error that
	 * is not the last one only moves the major bar, and the last one shows the failure message in
	 * red.
	 */
	private void handleBuildErrors() {
		// Remembered so that a later successful final ending still reports that errors happened.
		noErrors = false;
		cancelButton.setEnabled(false);
		individualProgressBar.setValue(100);
		individualStatusLabel.setText("");
		if (buildHelper.isUserCancel()) {
			majorStatusLabel.setText(IAResourceBundle.getValue("Designer.Build.BuildInstaller.cancelBuild"));
			majorProgressBar.setValue(100);
			okButton.setEnabled(true);
			Font font = majorStatusLabel.getFont();
			Font regularfont = new Font(font.getName(), Font.BOLD, font.getSize());
			majorStatusLabel.setFont(regularfont);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} else if (isGeneralStepFailed()) {
			individualProgressBar.setValue(100);
			majorStatusLabel.setText(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildFailure"));
			majorProgressBar.setValue(100);
			majorStatusLabel.setForeground(Color.RED);
			Font font = majorStatusLabel.getFont();
			Font regularfont = new Font(font.getName(), Font.BOLD, font.getSize());
			majorStatusLabel.setFont(regularfont);
			okButton.setEnabled(true);
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		} else {
			if (majorProgressCount != (majorProgressTotal - 1)) {
				majorProgressBar.setValue(majorProgressCount);
			} else {
				individualProgressBar.setValue(100);
				majorStatusLabel.setText(IAResourceBundle.getValue("Designer.Build.BuildInstaller.buildFailure"));
				majorProgressBar.setValue(100);
				majorStatusLabel.setForeground(Color.RED);
				Font font = majorStatusLabel.getFont();
				Font regularfont = new Font(font.getName(), Font.BOLD, font.getSize());
				majorStatusLabel.setFont(regularfont);
				okButton.setEnabled(true);
				setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

			}
		}
	}

	/**
	 * Handles the events of the details toggle, OK and cancel buttons.
	 */

	
	public void actionPerformed(ActionEvent event) {

		if (event.getSource() == detailsToggleButton) {
			if (detailsVisible) {
				detailsVisible = false;
				detailsToggleButton.setIcon(collapsedIcon);
				detailsToggleButton.setPressedIcon(expandedIcon);

				// The resize is queued with invokeLater; the Thread object is only used as a
				// Runnable and is never started.
				SwingUtilities.invokeLater(new Thread() {
					@Override
					public void run() {
						collapseDetailsOnEdt(ApplianceBuildProgressBarDialog.this);
					}
				});
				// The label text switches between the disclose and hide prompts along with the
				// icons.
				detailsToggleButton.setLabel(
						IAResourceBundle.getValue("Designer.Gui.DialogBuildStatus.clickArrowToDiscloseDetails"));
			} else {
				detailsVisible = true;
				detailsToggleButton.setIcon(expandedIcon);
				detailsToggleButton.setPressedIcon(collapsedIcon);
				SwingUtilities.invokeLater(new Thread() {

					@Override
					public void run() {
						expandDetailsOnEdt(ApplianceBuildProgressBarDialog.this);
					}
				});
				detailsToggleButton.setLabel(
						IAResourceBundle.getValue("Designer.Gui.DialogBuildStatus.clickArrowToHideDetails"));
			}
		} else if (event.getSource() == okButton) {
			// Clears the cancel flag before closing so the helper does not report this close as a
			// cancel.
			buildHelper.setUserCancel(false);
			this.dispose();
		} else if (event.getSource() == cancelButton) {
			// Disabled first so a second click cannot repeat the request; the flag is set before
			// cancelWorkflow so the failure and success callbacks that follow report the step as
			// cancelled.
			cancelButton.setEnabled(false);
			buildHelper.setUserCancel(true);
			buildHelper.cancelWorkflow();
		}
	}

	/**
	 * Grows dialogHeight by 100 and stores it, so collapseDetails returns to the same size;
	 * validate re-runs the layout after the visibility change.
	 */
	private void expandDetails() {
		// expand the dialog
		setSize(dialogWidth, dialogHeight += 100);
		// show the status text area
		detailsTextArea.setVisible(true);
		validate();
		repaint();
	}

	/**
	 * Reverses expandDetails: hides the area, then shrinks the stored height by 100.
	 */
	private void collapseDetails() {

		// hide the status text area
		detailsTextArea.setVisible(false);
		// collapse the dialog
		setSize(dialogWidth, dialogHeight -= 100);
		validate();
		repaint();
	}

	/**
	 * Appends a message to the details text area.
	 */
	public void addTextToDetailedTextArea(String message) {
		// Each message becomes one line in the details area.
		if (detailsTextArea != null) {
			detailsTextArea.append(message + "\n");
			// Auto-scrolls only while neither scroll bar is being dragged; Integer.MAX_VALUE is
			// clamped by the scroll bar to its maximum, showing the newest line.
			if (detailsTextArea.getVerticalScrollBar().getValueIsAdjusting()
					|| detailsTextArea.getHorizontalScrollBar().getValueIsAdjusting()) {
				// the vertical or horizontal scroll bar is being adjusted
				// also known as the user has grabbed the scroll bar
			} else {
				// The vertical or horizontal scroll bar is at rest, so we
				// set it to the maximum value so that the last printed content
				// is shown on screen.
				detailsTextArea.getVerticalScrollBar().setValue(Integer.MAX_VALUE);
			}
		}
	}

	
	/**
	 * Update progress bar and text area with a status message of a general
	 * step.
	 */
	public void updateGeneralStepMessage(ApplianceBuildGeneralStep step, String message) {
		// Prefixes the step's name so the label and details show which step sent the message.
		String line = step.getName() + ": " + message;
		individualStatusLabel.setText(line);
		addTextToDetailedTextArea(line);
		// Advances 5 points per message without resetting; past 100 the default model clamps, so
		// after 20 messages the bar stays full until the next configuration start resets it.
		individualProgressBar.setValue(individualProgressBar.getValue() + 5);
	}

	/**
	 * Update progress bar and text area with status message on start of a
	 * general step.
	 */

	
	public void generalStepStarted(ApplianceBuildGeneralStep step) {
		String message = "";
		// One major-bar tick per started general step, which is why the bar's maximum includes
		// generalStepCount.
		majorProgressBar.setValue(majorProgressBar.getValue() + 1);
		message = step.getName();
		majorStatusLabel.setText(message);
		addTextToDetailedTextArea(
				message + " " + IAResourceBundle.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.started"));
	}

	/**
	 * Update status label and text area with status message on failure of a
	 * general step.
	 */
	
	public void generalStepFailed(ApplianceBuildGeneralStep step) {
		String message = "";
		message = step.getName();
		majorStatusLabel.setText(message);
		// The same failure callback reports a cancel when the user pressed Cancel.
		if (buildHelper.isUserCancel()) {
			addTextToDetailedTextArea(message + " "
					+ IAResourceBundle.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.cancelled"));
		} else {
			addTextToDetailedTextArea(
					message + " " + IAResourceBundle.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.failed"));
		}
		// Set before handleBuildErrors so it takes the general-step-failure branch, unless a user
		// cancel takes precedence there.
		setGeneralStepFailed(true);
		handleBuildErrors();
	}

	/**
	 * Update text area with status message on success of a general step.
	 */
	
	public void generalStepSucceeded(ApplianceBuildGeneralStep step) {
		// Clears the step name shown by generalStepStarted; the next start or build notification
		// fills the label again.
		majorStatusLabel.setText("");
		if (buildHelper.isUserCancel()) {
			addTextToDetailedTextArea(step.getName() + " "
					+ IAResourceBundle.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.cancelled"));
		} else {
			addTextToDetailedTextArea(step.getName() + " "
					+ IAResourceBundle.getValue("Designer.Customizer.ApplianceBuildProgressDialog.build.succeed"));
		}
	}

	/**
	 * Only moves the counter; the bar itself is updated on the next configuration ending or error.
	 */
	@Override
	public void applianceBuildMajorProgressBarUpdate() {
		majorProgressCount = majorProgressCount + 1;
	}

	public boolean isGeneralStepFailed() {
		return generalStepFailed;
	}

	public void setGeneralStepFailed(boolean generalStepFailed) {
		this.generalStepFailed = generalStepFailed;
	}

	/**
	 * Called from the runnable queued by actionPerformed, so the resize runs on the event dispatch
	 * thread.
	 */
	public static void collapseDetailsOnEdt(ApplianceBuildProgressBarDialog buildStatusDialog) {
		buildStatusDialog.collapseDetails();
	}

	/**
	 * Counterpart of collapseDetailsOnEdt, used when the details are disclosed.
	 */
	public static void expandDetailsOnEdt(ApplianceBuildProgressBarDialog buildStatusDialog) {
		buildStatusDialog.expandDetails();
	}

}
