/*
 * A ListEditor for rows of the given class that also carries eleven styling properties: whether
 * labels sit beside the controls, plus five fonts or colours for labels and controls, each next to
 * a use-default flag. The class only stores these values; whichever code reads them decides how a
 * flag and its value combine.
 */
package unnamed;

import java.awt.Color;
import java.awt.Font;

/** Entry editor of the create-dialog action, holding the dialog's label and control styling too. */
public class EntryAtomsEditor extends ListEditor {
	/**
	 * All eleven fields start false or null and are independent: nothing keeps a flag consistent
	 * with its value, so a use-default flag can be false while the matching font or colour is
	 * still null.
	 */
	private boolean labelsBeside;
	private boolean useDefaultLabelsFontSettings;
	private Font labelsFont;
	private boolean useDefaultLabelsFontColor;
	private Color labelsFontColor;
	private boolean useDefaultControlsFontSettings;
	private Font controlsFont;
	private boolean useDefaultControlsFontColor;
	private Color controlsFontColor;
	private boolean useDefaultControlsBackgroundColor;
	private Color controlsBackgroundColor;

	/**
	 * rowClass is passed to ListEditor unchanged, and no styling value is set.
	 */
	public EntryAtomsEditor(Class rowClass) {
		super(rowClass);
	}

	/** An editor bound to the action whose entries it edits. */
	public EntryAtomsEditor(Class rowClass, Object action, boolean bound) {
		super(rowClass);
	}

	/**
	 * Plain accessors with no checks: any value, null included, is stored, and getters return the
	 * same Font or Color reference.
	 */
	public boolean isLabelsBeside() { return labelsBeside; }
	public void setLabelsBeside(boolean b) { labelsBeside = b; }
	public boolean isUseDefaultLabelsFontSettings() { return useDefaultLabelsFontSettings; }
	public void setUseDefaultLabelsFontSettings(boolean b) { useDefaultLabelsFontSettings = b; }
	public Font getLabelsFont() { return labelsFont; }
	public void setLabelsFont(Font f) { labelsFont = f; }
	public boolean isUseDefaultLabelsFontColor() { return useDefaultLabelsFontColor; }
	public void setUseDefaultLabelsFontColor(boolean b) { useDefaultLabelsFontColor = b; }
	public Color getLabelsFontColor() { return labelsFontColor; }
	public void setLabelsFontColor(Color c) { labelsFontColor = c; }
	public boolean isUseDefaultControlsFontSettings() { return useDefaultControlsFontSettings; }
	public void setUseDefaultControlsFontSettings(boolean b) { useDefaultControlsFontSettings = b; }
	public Font getControlsFont() { return controlsFont; }
	public void setControlsFont(Font f) { controlsFont = f; }
	public boolean isUseDefaultControlsFontColor() { return useDefaultControlsFontColor; }
	public void setUseDefaultControlsFontColor(boolean b) { useDefaultControlsFontColor = b; }
	public Color getControlsFontColor() { return controlsFontColor; }
	public void setControlsFontColor(Color c) { controlsFontColor = c; }
	public boolean isUseDefaultControlsBackgroundColor() { return useDefaultControlsBackgroundColor; }
	public void setUseDefaultControlsBackgroundColor(boolean b) { useDefaultControlsBackgroundColor = b; }
	public Color getControlsBackgroundColor() { return controlsBackgroundColor; }
	public void setControlsBackgroundColor(Color c) { controlsBackgroundColor = c; }
	// The entry table shows the same columns for every input method: these hints are not kept.
	public void setSingleDefaultSelection(boolean b) { }
	public void setTextFieldInput(boolean b) { }
	public void setTextFieldDefaults(boolean b) { }
}
