/*
 * Holds the settings of one group on the user-input panel as a bean: its kinds, caption, component
 * list and folder id, and a look made of four pairs, each a use-default flag with a Font or Color
 * beside it. Every flag starts true and every Font and Color starts null, so a new group carries
 * only defaults. Both getBidiOptionValue and getBiDiOptionValue read the one biDiOptionValue
 * field.
 */
package com.zerog.ia.installer.util;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

/**
 * A group of GUI components of the user-input panel. Group types: 0 text field, 1 label, 2 choice group, 3 file or folder chooser. Component types index COMPONENT_STRINGS.
 */
public class GUIGroupData {
	/**
	 * Ten names, so valid indexes run 0 to 9; for example componentType 4 names "Radio Buttons"
	 * and 9 names "Password Field".
	 */
	public static final String[] COMPONENT_STRINGS = {"Text Field", "Label", "Wrapping Label", "Check Boxes", "Radio Buttons", "Popup Menu", "List", "Folder Chooser", "File Chooser", "Password Field"};
	private int groupType;
	private int componentType;
	private String caption = "";
	/**
	 * Starts as an empty Vector rather than null, so callers can add to getComponents() on a new
	 * group at once.
	 */
	private Vector components = new Vector();
	private int additional;
	/**
	 * Starts at 157; the setter stores any int in its place.
	 */
	private int magicFolderId = 157;
	private String biDiOptionValue = "";
	private boolean subComponentsShouldBeHidden;
	private boolean labelsBeside;
	/**
	 * With this flag at its start value true, labelsFont is still null; setting the flag false
	 * does not supply a font, so setLabelsFont is needed as well.
	 */
	private boolean useDefaultLabelsFontSettings = true;
	private Font labelsFont;
	private boolean useDefaultLabelsFontColor = true;
	private Color labelsFontColor;
	/**
	 * Captions follow the same pattern as labels: the flag starts true and captionsFont starts
	 * null.
	 */
	private boolean useDefaultCaptionsFontSettings = true;
	private Font captionsFont;
	private boolean useDefaultCaptionsFontColor = true;
	private Color captionsFontColor;
	private boolean useDefaultControlsFontSettings = true;
	private Font controlsFont;
	private boolean useDefaultControlsFontColor = true;
	private Color controlsFontColor;
	/**
	 * The only pair for a background rather than text; controlsBackgroundColor stays null while
	 * this flag keeps its start value true.
	 */
	private boolean useDefaultControlsBackgroundColor = true;
	private Color controlsBackgroundColor;

	/**
	 * Alias of getBiDiOptionValue, so both spellings return the same field and only
	 * setBiDiOptionValue writes it.
	 */
	public String getBidiOptionValue() {
		return getBiDiOptionValue();
	}

	public int getGroupType() {
		return groupType;
	}

	/**
	 * No check against the group types in the class comment; any int is stored.
	 */
	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}

	public int getComponentType() {
		return componentType;
	}

	/**
	 * No range check: a value outside 0 to 9 is stored, though it matches no entry of
	 * COMPONENT_STRINGS.
	 */
	public void setComponentType(int componentType) {
		this.componentType = componentType;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * Returns the held Vector itself, not a copy, so edits through it change this group.
	 */
	public Vector getComponents() {
		return components;
	}

	/**
	 * Keeps the caller's Vector, so later edits by the caller show here; passing null replaces the
	 * empty default.
	 */
	public void setComponents(Vector components) {
		this.components = components;
	}

	public int getAdditional() {
		return additional;
	}

	public void setAdditional(int additional) {
		this.additional = additional;
	}

	public int getMagicFolderId() {
		return magicFolderId;
	}

	public void setMagicFolderId(int magicFolderId) {
		this.magicFolderId = magicFolderId;
	}

	public String getBiDiOptionValue() {
		return biDiOptionValue;
	}

	public void setBiDiOptionValue(String biDiOptionValue) {
		this.biDiOptionValue = biDiOptionValue;
	}

	public boolean isSubComponentsShouldBeHidden() {
		return subComponentsShouldBeHidden;
	}

	public void setSubComponentsShouldBeHidden(boolean subComponentsShouldBeHidden) {
		this.subComponentsShouldBeHidden = subComponentsShouldBeHidden;
	}

	public boolean getLabelsBeside() {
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

	public boolean isUseDefaultCaptionsFontSettings() {
		return useDefaultCaptionsFontSettings;
	}

	public void setUseDefaultCaptionsFontSettings(boolean useDefaultCaptionsFontSettings) {
		this.useDefaultCaptionsFontSettings = useDefaultCaptionsFontSettings;
	}

	public Font getCaptionsFont() {
		return captionsFont;
	}

	public void setCaptionsFont(Font captionsFont) {
		this.captionsFont = captionsFont;
	}

	public boolean isUseDefaultCaptionsFontColor() {
		return useDefaultCaptionsFontColor;
	}

	public void setUseDefaultCaptionsFontColor(boolean useDefaultCaptionsFontColor) {
		this.useDefaultCaptionsFontColor = useDefaultCaptionsFontColor;
	}

	public Color getCaptionsFontColor() {
		return captionsFontColor;
	}

	public void setCaptionsFontColor(Color captionsFontColor) {
		this.captionsFontColor = captionsFontColor;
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

	/**
	 * Storing a colour leaves useDefaultControlsBackgroundColor unchanged; the two setters are
	 * independent.
	 */
	public void setControlsBackgroundColor(Color controlsBackgroundColor) {
		this.controlsBackgroundColor = controlsBackgroundColor;
	}
}
