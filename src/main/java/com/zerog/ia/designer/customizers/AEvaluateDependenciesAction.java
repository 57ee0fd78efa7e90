/*
 * Shows a fixed description for the evaluate-dependencies action. The constructor passes the
 * action's description to the superclass, builds a text area from five localized paragraphs, and
 * places it in displaySpace.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.EvaluateDependenciesAction;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import unnamed.DescriptionTextArea;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;

public class AEvaluateDependenciesAction extends ActionDashboard {

	private DescriptionTextArea textArea;

	/**
	 * buildText must run before layoutText, because layoutText adds the textArea field that
	 * buildText creates; in the other order it would pass a null textArea.
	 */
	public AEvaluateDependenciesAction() {
		super(EvaluateDependenciesAction.DESCRIPTION);
		buildText();
		layoutText();
	}

	/**
	 * There is nothing to load here, because the text built in the constructor does not depend on
	 * the action being edited.
	 */
	@Override
	public void setup() {
	}

	/**
	 * Joins the five localized paragraphs in key order, each followed by a blank line, so the
	 * finished text ends with two newlines.
	 */
	private void buildText() {
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append(IAResourceBundle.getValue("Designer.AEvaluateDependenciesAction.text.1") + "\n\n");
		stringBuffer.append(IAResourceBundle.getValue("Designer.AEvaluateDependenciesAction.text.2") + "\n\n");
		stringBuffer.append(IAResourceBundle.getValue("Designer.AEvaluateDependenciesAction.text.3") + "\n\n");
		stringBuffer.append(IAResourceBundle.getValue("Designer.AEvaluateDependenciesAction.text.4") + "\n\n");
		stringBuffer.append(IAResourceBundle.getValue("Designer.AEvaluateDependenciesAction.text.5") + "\n\n");
		textArea = new DescriptionTextArea(stringBuffer.toString());
		textArea.setForeground(DesignerColors.getTextColor());
		textArea.setFont(DesignerFonts.textFont);
	}

	private void layoutText() {
		displaySpace.add(textArea, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(5, 5, 5, 5), 10, 1.0D, 1.0D);
	}

}
