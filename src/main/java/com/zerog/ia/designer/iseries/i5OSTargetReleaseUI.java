/*
 * Provides a panel for picking a target release from three mutually exclusive option buttons and a
 * text field. The three buttons are *CURRENT, *PRV and an "other" choice, and the text field is
 * enabled only while "other" is selected. The constructor creates components, then wires
 * listeners, then lays them out; the last two steps dereference the fields that createComponents
 * assigns, so that step must run first. Changes go out through one registered listener: button
 * clicks resolve the release string and request a view update, and text actions send the typed
 * text. setTargetRelease works the other way, mapping a stored string onto the buttons and the
 * field without notifying anyone.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.ButtonGroup;

import unnamed.GridBagPanel;
import unnamed.ReleaseOptionButton;
import unnamed.ReleaseTextField;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class i5OSTargetReleaseUI extends GridBagPanel {

	public static final String CURRENT_OPTION_STR = "*CURRENT";
	public static final String PREVIOUS_OPTION_STR = "*PRV";
	public static final String NO_TARGET_RELEASE_SPECIFIED_STR = 
		IAResourceBundle.getValue("Designer.Dashboard.iseries.i5OSTargetReleaseUI.noTargetReleaseSpecified");
	/**
	 * Codes returned by getSelectedOption and compared in getTargetReleaseValue.
	 */
	public static int CURRENT_OPTION = 0;
	public static int PREVIOUS_OPTION = 1;
	public static int OTHER_OPTION = 2;
	private ReleaseOptionButton currentButton;
	private ReleaseOptionButton previousButton;
	private ReleaseOptionButton otherButton;
	private ReleaseTextField releaseField;
	/**
	 * Only one listener is kept: addTargetReleaseListener replaces any earlier one, and until it
	 * is called this stays null.
	 */
	private i5OSTargetReleaseListener listener = null;
	
	public i5OSTargetReleaseUI() {
		super();
		
		createComponents();
		addListeners();
		layoutComponents();
	}

	public void addTargetReleaseListener(i5OSTargetReleaseListener l) {
		listener = l;
	}

	private void addListeners() {
		previousButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Every button reports whether "other" is selected, not whether it is itself
				// selected. Because of the ButtonGroup, the clicked button is already selected
				// when this fires, so the field ends up enabled exactly when "other" is the
				// choice.
				selectionChanged(getOtherButton().isSelected());
			}
		});
		currentButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectionChanged(getOtherButton().isSelected());
			}
		});
		otherButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				selectionChanged(getOtherButton().isSelected());
			}
		});
		releaseField.addTextActionListener(new TextActionListener() {
			public void textActionPerformed(TextActionEvent e) {
				// Sends the resolved value, which is the typed text when "other" is selected or
				// the selected button's token otherwise.
				getListener().updateTargetRelease(getTargetReleaseValue());
			}
		});
		releaseField.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				// Losing focus refreshes the view only when the field's text is the value in use.
				if (getOtherButton().isSelected()) {
					getListener().updateView();
				}
			}
		});
	}
	
	/**
	 * Passing true enables the release field. Events that arrive before a listener is registered
	 * only toggle the field.
	 */
	public void selectionChanged(boolean selected) {
		setReleaseFieldEnabled(selected);
		if (listener != null)	{
			listener.updateTargetRelease(getTargetReleaseValue());
			listener.updateView();
		}
	}
	
	public void setReleaseFieldEnabled(boolean b) {
		releaseField.setEnabled(b);
	}

	/**
	 * Matching trims and upper-cases the argument, so " *prv " selects the previous option. Any
	 * other string, including an empty one, selects "other" and is put into the field untrimmed. A
	 * null argument throws NullPointerException from trim.
	 */
	public void setTargetRelease(String targetRelease) {	
		if (targetRelease.trim().toUpperCase().equals(CURRENT_OPTION_STR)) {
			currentButton.setSelected(true);
			setReleaseFieldEnabled(false);
		} else if (targetRelease.trim().toUpperCase().equals(PREVIOUS_OPTION_STR)) {
			previousButton.setSelected(true);
			setReleaseFieldEnabled(false);
		} else {
			otherButton.setSelected(true);
			setReleaseFieldEnabled(true);
			releaseField.setText(targetRelease);
		}
	}

	private String getTargetReleaseValue() {
		int option = getSelectedOption();
		if (option == CURRENT_OPTION) {
			return CURRENT_OPTION_STR;
		} else if (option == PREVIOUS_OPTION) {
			return PREVIOUS_OPTION_STR;
		} else {
			return getOtherRelease();
		}
	}

	public String getOtherRelease() {
		return releaseField.getEnteredText();
	}
	
	/**
	 * *CURRENT is checked first, then *PRV; any other state counts as OTHER_OPTION.
	 */
	public int getSelectedOption() {
		if (currentButton.isSelected()) {
			return CURRENT_OPTION;
		}
		if (previousButton.isSelected()) {
			return PREVIOUS_OPTION;
		}
		return OTHER_OPTION;
	}
	
	private void createComponents() {
		currentButton = new ReleaseOptionButton(CURRENT_OPTION_STR);
		previousButton = new ReleaseOptionButton(PREVIOUS_OPTION_STR);
		otherButton = new ReleaseOptionButton(IAResourceBundle.getValue("Designer.Customizer.other") + " ");
		ButtonGroup group = new ButtonGroup();
		group.add(currentButton);
		group.add(previousButton);
		group.add(otherButton);
		// The group starts with *CURRENT selected.
		currentButton.setSelected(true);

		releaseField = new ReleaseTextField();
		releaseField.setEmptyText(NO_TARGET_RELEASE_SPECIFIED_STR);
	}
	
	private void layoutComponents() {
		add(currentButton, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
		add(previousButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		add(otherButton, 2, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		// The field starts at column 3, spans the remaining columns, fills horizontally and takes
		// all horizontal weight, so it stretches while the buttons keep their preferred size. The
		// 5-pixel left insets separate the second and third buttons.
		add(releaseField, 3, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0);
	}

	private i5OSTargetReleaseListener getListener() {
		return listener;
	}
	
	private ReleaseOptionButton getOtherButton() {
		return otherButton;
	}
	
}
