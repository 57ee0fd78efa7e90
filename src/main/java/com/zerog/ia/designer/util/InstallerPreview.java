/*
 * Builds a modal preview dialog from whatever pieces the caller supplies. The panel, the image and
 * the step list are each added only when given, so any mix of them can be shown. Because the
 * dialog is modal, the call blocks until the user closes it.
 */
package com.zerog.ia.designer.util;

import com.zerog.ia.installer.util.InstallFrameConfigurator;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import unnamed.WindowUtil;

/**
 * Shows how an installer panel will look: the panel in the middle, the panel's image on the left
 * and the install steps (labels) with the panel's step selected.
 */
public class InstallerPreview {
	public static void showPreview(Object owner, String title, InstallFrameConfigurator frame, Component panel, String imagePath, Vector labels, int labelIndex) {
		// An owner that is not a Component, null included, leaves the dialog without a parent
		// frame; the third argument makes it modal.
		JDialog dialog = new JDialog(owner instanceof Component ? WindowUtil.getFrame((Component) owner) : null, title, true);
		JPanel content = new JPanel(new BorderLayout());
		if (panel != null) {
			content.add(panel, BorderLayout.CENTER);
		}
		if (imagePath != null) {
			Image image = WindowUtil.loadImage(imagePath);
			// A path that loads no image is skipped, so no empty label takes the left side.
			if (image != null) {
				content.add(new JLabel(new ImageIcon(image)), BorderLayout.WEST);
			}
		}
		if (labels != null && !labels.isEmpty()) {
			JList steps = new JList(labels);
			steps.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// An index at or past the end of the list selects no step.
			steps.setSelectedIndex(labelIndex);
			// Disabled so the user cannot move the highlight off the panel's step.
			steps.setEnabled(false);
			content.add(steps, BorderLayout.EAST);
		}
		dialog.getContentPane().add(content);
		dialog.setSize(new Dimension(640, 480));
		dialog.setLocationRelativeTo(owner instanceof Component ? (Component) owner : null);
		dialog.setVisible(true);
	}

	/**
	 * Passes every argument to showPreview unchanged.
	 */
	public static void aa(Object owner, String title, InstallFrameConfigurator frame, Component panel, String imagePath, Vector labels, int labelIndex) {
		showPreview(owner, title, frame, panel, imagePath, labels, labelIndex);
	}
}
