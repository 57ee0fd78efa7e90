package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.actions.LicenseAgrAction;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * The licence panel: the step prompt, the licence text and the accept and decline choices. The
 * text is read from the bundled file; a file that exists only on the target is named instead.
 */
public class LicenseAgrActionPanel {
	protected final LicenseAgrAction action;

	public LicenseAgrActionPanel(LicenseAgrAction action) {
		this.action = action;
	}

	/** The text of the licence, or where it will be read from. */
	protected String getText() {
		// Source type 1 is a file only on the target, so only its path can be shown.
		if (action.getSourceFileType() == 1) {
			return action.getExistingFilePath();
		}
		File file = new File(action.getResourcePath(), action.getResourceName());
		try {
			// The file is read as UTF-8. A path that is missing, is not a file, or cannot be read
			// is shown as the path itself.
			return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : file.getPath();
		} catch (IOException e) {
			return file.getPath();
		}
	}

	/** The panel asks the user to accept, so it shows the two choices. */
	protected boolean asksForAgreement() {
		return true;
	}

	public JPanel getPanel() {
		JPanel content = new JPanel(new BorderLayout(0, 5));
		content.add(new JLabel(action.getStepPrompt()), BorderLayout.NORTH);
		String text = getText();
		// The text is rendered as HTML only when it starts with "<html", ignoring leading blanks
		// and case.
		content.add(PanelPreview.text(text, text != null && text.trim().toLowerCase().startsWith("<html")), BorderLayout.CENTER);
		if (asksForAgreement()) {
			// Exactly one choice starts selected, as the default agreement says, and the button
			// group keeps it to one.
			JRadioButton accept = new JRadioButton("I accept the terms of the License Agreement", action.getAgreeWithLicenseByDefault());
			JRadioButton decline = new JRadioButton("I do NOT accept the terms of the License Agreement", !action.getAgreeWithLicenseByDefault());
			ButtonGroup group = new ButtonGroup();
			group.add(accept);
			group.add(decline);
			JPanel choices = new JPanel(new GridLayout(2, 1));
			choices.add(accept);
			choices.add(decline);
			content.add(choices, BorderLayout.SOUTH);
		}
		return PanelPreview.titled(action.getTitle(), content);
	}
}
