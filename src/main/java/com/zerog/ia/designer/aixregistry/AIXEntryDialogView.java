/*
 * Builds the Swing form shown in the AIX override dialog. It has a product name field, four
 * digit-only fields for the version parts and a multi-line description area, all inside a titled
 * border with OK and Cancel buttons below. The constructor creates, lays out and wires the
 * components in that order, because layout and listener setup use the fields created first. Button
 * clicks go to the AIXEntryController, which reads and writes the form through the getters and
 * setters here. The version is converted between the four fields and a Version object.
 */
package com.zerog.ia.designer.aixregistry;

import com.zerog.ia.installer.util.Version;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import unnamed.FormButton;
import unnamed.FormLabel;
import unnamed.FormPanel;
import unnamed.FormTextArea;
import unnamed.FormTextField;
import unnamed.GridBagHelper;
import unnamed.GridPanel;
import unnamed.Styles;
import unnamed.ThinBorder;

public class AIXEntryDialogView extends GridPanel implements ActionListener
{

    /**
     * Receives the OK and Cancel callbacks; the controller then reads the form back through this
     * view's getters.
     */
    private AIXEntryController controller;
    private FormLabel overrideDescriptionLabel;
    private FormLabel versionNonZeroLabel;
    private FormLabel productNameLabel;
    private FormLabel productVersionLabel;
    private FormLabel productDescriptionLabel;
    private FormTextField productNameField;
    private FormTextArea productDescriptionArea;
    /**
     * Each of the four version parts is a separate field, limited to digits and 4 columns wide.
     */
    private FormTextField majorVersionField;
    private FormTextField minorVersionField;
    private FormTextField revisionField;
    private FormTextField subRevisionField;
    private FormButton okButton;
    private FormButton cancelButton;

    public AIXEntryDialogView(AIXEntryController controller)
    {
        this.controller = controller;
        createComponents();
        layoutComponents();
        registerListeners();
    }

    private void createComponents()
    {
        overrideDescriptionLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.AIXEntry.overrideDescription"));
        versionNonZeroLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.AIXEntry.versionNonZero"));
        productNameLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.AIXEntry.productName"));
        productVersionLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.AIXEntry.productVersion"));
        productDescriptionLabel = new FormLabel(IAResourceBundle.getValue("Designer.Customizer.AIXEntry.productDescription"));
        productNameField = new FormTextField();
        majorVersionField = new FormTextField(4);
        majorVersionField.setDigitsOnly(true);
        minorVersionField = new FormTextField(4);
        minorVersionField.setDigitsOnly(true);
        revisionField = new FormTextField(4);
        revisionField.setDigitsOnly(true);
        subRevisionField = new FormTextField(4);
        subRevisionField.setDigitsOnly(true);
        productDescriptionArea = new FormTextArea();
        productDescriptionArea.setRows(5);
        // The text area takes this panel's font so its text matches the rest of the form.
        productDescriptionArea.setFont(getFont());
        okButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        cancelButton = new FormButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
    }

    private void layoutComponents()
    {
        FormPanel panel = new FormPanel();
        // The inner panel holds the two explanatory labels on rows 0 and 1. The name, version and
        // description rows follow on rows 2 to 5.
        panel.add(overrideDescriptionLabel, 0, 0, 0, 1, 1, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
        panel.add(versionNonZeroLabel, 0, 1, 0, 1, 1, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 0.0);
        panel.add(productNameLabel, 0, 2, 1, 1, 0, new Insets(5, 0, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(productNameField, 1, 2, 0, 1, 2, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        panel.add(productVersionLabel, 0, 3, 1, 1, 0, new Insets(5, 0, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(majorVersionField, 1, 3, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        // The version row alternates digit fields and literal dot labels across columns 1 to 7,
        // and subRevisionField ends the row.
        panel.add(new FormLabel("."), 2, 3, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(minorVersionField, 3, 3, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(new FormLabel("."), 4, 3, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(revisionField, 5, 3, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(new FormLabel("."), 6, 3, 1, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        panel.add(subRevisionField, 7, 3, 0, 1, 0, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        panel.add(productDescriptionLabel, 0, 4, 0, 1, 2, new Insets(5, 0, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
        // The description area sits alone on row 5, below its label on row 4.
        panel.add(productDescriptionArea, 0, 5, 0, 0, 1, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);

        FormPanel panel2 = new FormPanel();


        // The outer panel wraps the form in a thin border, titled with the overrides text padded
        // by a space on each side.
        panel2.setBorder(BorderFactory.createTitledBorder(new ThinBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.AIXEntry.AIXRegistryOverrides")+" ",
                                                          TitledBorder.LEFT,
                                                          TitledBorder.TOP,
                                                          Styles.titleFont));
        GridBagConstraints constraints = GridBagHelper.constraints;
        panel2.add(panel, 0, 0, 0, 0, 1, new Insets(0, 10, 10, 10), GridBagConstraints.CENTER, 1.0, 1.0);
        // The framed form goes on row 0 of this GridPanel, with OK and then Cancel on row 1.
        add(panel2, 0, 0, 0, 1, 1, new Insets(5, 10, 0, 10), GridBagConstraints.CENTER, 1.0, 1.0);
        add(okButton, 0, 1, 1, 1, 0, new Insets(10, 10, 10, 10), GridBagConstraints.EAST, 1.0, 0.0);
        add(cancelButton, 1, 1, 0, 0, 0, new Insets(10, 10, 10, 10), GridBagConstraints.EAST, 0.0, 0.0);
    }

    private void registerListeners()
    {
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    /**
     * Events are matched by comparing the source with the two button references, and any other
     * source is ignored.
     */
    public void actionPerformed(ActionEvent ae)
    {
        Object source = ae.getSource();

        if (source==okButton)
        {
            controller.dialogOKButtonPressed();
        } else if (source==cancelButton)
        {
            controller.dialogCancelButtonPressed();
        }
    }

    public String getProductName()
    {
        // Returns the raw field text, which the controller stores as the name override unchanged.
        return productNameField.getText();
    }

    public void setProductName(String string)
    {
        productNameField.setText(string);
    }

    public Version getProductVersion()
    {
        String versionString = "";
        if (!majorVersionField.getText().equals(""))
        {
            versionString += majorVersionField.getText();
            if (!minorVersionField.getText().equals(""))
            {
                versionString += "." + minorVersionField.getText();
                if (!revisionField.getText().equals(""))
                {
                    versionString += "." + revisionField.getText();
                    if (!subRevisionField.getText().equals(""))
                    {
                        versionString += "." + subRevisionField.getText();
                    }
                }
            }
        }
        return new Version(versionString);
    }

    /**
     * Writes each of the four Version parts into its field as a decimal string. Every field is
     * filled, even where getProductVersion would have stopped reading.
     */
    public void setProductVersion(Version version)
    {
        majorVersionField.setText(version.getMajor()+"");
        minorVersionField.setText(version.getMinor()+"");
        revisionField.setText(version.getRevision()+"");
        subRevisionField.setText(version.getSubRevision()+"");
    }

    public String getProductDescription()
    {
        // Returns the full multi-line text, which the controller stores as the description
        // override.
        return productDescriptionArea.getText();
    }

    public void setProductDescription(String string)
    {
        productDescriptionArea.setText(string);
    }
}
