/*
 * Holds the settings of an advanced user-input panel as plain properties: the input style shown,
 * the entry list, the target variable, and the label and control styling. Each styling value is a
 * pair made of a useDefault flag and a Font or Color. getReplayVariables reports variableName for
 * replay. Every setter stores its argument as given, without checks.
 */
package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.util.iGetUserInput;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * Panel that asks for a value through entries shown as a text field, check boxes, radio buttons, a popup menu or a list; the answer goes to variableName.
 */
public class CreateDialog extends InstallPanelAction implements iGetUserInput {
	public static final String DESCRIPTION = "Panel: Get User Input - Advanced";
	/**
	 * Starts at the inherited TEXTFIELD constant; setApparentInputMethod accepts any string, null
	 * included.
	 */
	private String apparentInputMethod = TEXTFIELD;
	/**
	 * Is -1 until set; the setter stores any int without a range check.
	 */
	private int bidiOption = -1;
	/**
	 * The getter and setter share this Vector itself, so a caller that edits the returned Vector
	 * edits the panel's entries directly.
	 */
	private Vector entryAtoms = new Vector();
	/**
	 * Empty until set; getReplayVariables builds its one-element array from whatever this holds at
	 * call time.
	 */
	private String variableName = "";
	private boolean labelsBeside;
	/**
	 * Each useDefault flag from here on pairs with the Font or Color field after it. The flags
	 * start true while those Font and Color fields start null.
	 */
	private boolean useDefaultLabelsFontSettings = true;
	private Font labelsFont;
	private boolean useDefaultLabelsFontColor = true;
	private Color labelsFontColor;
	private boolean useDefaultControlsFontSettings = true;
	private Font controlsFont;
	private boolean useDefaultControlsFontColor = true;
	private Color controlsFontColor;
	private boolean useDefaultControlsBackgroundColor = true;
	private Color controlsBackgroundColor;

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Wraps variableName in a one-element array and passes it to the inherited blankless, so
		// the result always reflects the current variableName.
		return blankless(new String[] {variableName});
	}

	public String getApparentInputMethod() {
		return apparentInputMethod;
	}

	public void setApparentInputMethod(String apparentInputMethod) {
		this.apparentInputMethod = apparentInputMethod;
	}

	public int getBidiOption() {
		return bidiOption;
	}

	public void setBidiOption(int bidiOption) {
		this.bidiOption = bidiOption;
	}

	public Vector getEntryAtoms() {
		return entryAtoms;
	}

	/**
	 * Keeps the caller's Vector as is; a null argument is stored and later returned by
	 * getEntryAtoms.
	 */
	public void setEntryAtoms(Vector entryAtoms) {
		this.entryAtoms = entryAtoms;
	}

	public String getVariableName() {
		return variableName;
	}

	public void setVariableName(String variableName) {
		this.variableName = variableName;
	}

	public boolean isLabelsBeside() {
		return labelsBeside;
	}

	public void setLabelsBeside(boolean labelsBeside) {
		this.labelsBeside = labelsBeside;
	}

	public boolean isUseDefaultLabelsFontSettings() {
		return useDefaultLabelsFontSettings;
	}

	public void setUseDefaultLabelsFontSettings(boolean useDefaultLabelsFontSettings) {
		this.useDefaultLabelsFontSettings = useDefaultLabelsFontSettings;
	}

	public Font getLabelsFont() {
		return labelsFont;
	}

	public void setLabelsFont(Font labelsFont) {
		this.labelsFont = labelsFont;
	}

	public boolean isUseDefaultLabelsFontColor() {
		return useDefaultLabelsFontColor;
	}

	public void setUseDefaultLabelsFontColor(boolean useDefaultLabelsFontColor) {
		this.useDefaultLabelsFontColor = useDefaultLabelsFontColor;
	}

	public Color getLabelsFontColor() {
		return labelsFontColor;
	}

	public void setLabelsFontColor(Color labelsFontColor) {
		this.labelsFontColor = labelsFontColor;
	}

	public boolean isUseDefaultControlsFontSettings() {
		return useDefaultControlsFontSettings;
	}

	public void setUseDefaultControlsFontSettings(boolean useDefaultControlsFontSettings) {
		this.useDefaultControlsFontSettings = useDefaultControlsFontSettings;
	}

	public Font getControlsFont() {
		return controlsFont;
	}

	public void setControlsFont(Font controlsFont) {
		this.controlsFont = controlsFont;
	}

	public boolean isUseDefaultControlsFontColor() {
		return useDefaultControlsFontColor;
	}

	public void setUseDefaultControlsFontColor(boolean useDefaultControlsFontColor) {
		this.useDefaultControlsFontColor = useDefaultControlsFontColor;
	}

	public Color getControlsFontColor() {
		return controlsFontColor;
	}

	public void setControlsFontColor(Color controlsFontColor) {
		this.controlsFontColor = controlsFontColor;
	}

	public boolean isUseDefaultControlsBackgroundColor() {
		return useDefaultControlsBackgroundColor;
	}

	public void setUseDefaultControlsBackgroundColor(boolean useDefaultControlsBackgroundColor) {
		this.useDefaultControlsBackgroundColor = useDefaultControlsBackgroundColor;
	}

	public Color getControlsBackgroundColor() {
		return controlsBackgroundColor;
	}

	public void setControlsBackgroundColor(Color controlsBackgroundColor) {
		this.controlsBackgroundColor = controlsBackgroundColor;
	}
}
