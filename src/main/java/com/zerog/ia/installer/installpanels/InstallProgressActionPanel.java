/*
 * Builds the designer's preview of the install-progress step: the billboard image, with the name
 * of the element being processed and a progress bar below it. The label and bar are created once
 * per panel object, so the setters update what an already-built panel shows. The title is added
 * only when ProgressActionPanel.showTitleLabel is true when getPanel runs.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.InstallProgressAction;

import java.awt.BorderLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * The install-progress panel: the billboard, the name of the element being installed and the
 * progress bar.
 */
public class InstallProgressActionPanel extends ProgressActionPanel {
	private final InstallProgressAction action;
	/**
	 * These components are shared by every panel that getPanel builds. A Swing component has only
	 * one parent, so a second call moves them into the new panel.
	 */
	private final JLabel elementLabel = new JLabel();
	private final JLabel billboardLabel = new JLabel();
	private final JProgressBar progressBar = new JProgressBar();

	public InstallProgressActionPanel(InstallProgressAction action) {
		this.action = action;
	}

	public void setProcessedElementName(String name) {
		elementLabel.setText(name);
	}

	/**
	 * ImageIcon loads the image from the given file path. A path it cannot read leaves the label
	 * without a visible image.
	 */
	public void setBillBoardToPreview(String imagePath) {
		billboardLabel.setIcon(new ImageIcon(imagePath));
	}

	/** The panel is on screen: the progress runs. */
	public void panelIsDisplayedProxy() {
		// An indeterminate bar animates without a value, since this preview has no real progress
		// to report.
		progressBar.setIndeterminate(true);
	}

	public JPanel getPanel() {
		JPanel status = new JPanel(new BorderLayout());
		status.add(elementLabel, BorderLayout.NORTH);
		status.add(progressBar, BorderLayout.SOUTH);
		JPanel content = new JPanel(new BorderLayout());
		content.add(billboardLabel, BorderLayout.CENTER);
		content.add(status, BorderLayout.SOUTH);
		// Without a title the content is returned bare, with neither the title label nor the
		// 10-pixel border that PanelPreview.titled adds.
		if (!showTitleLabel) {
			return content;
		}
		return PanelPreview.titled(action.getTitle(), content);
	}
}
