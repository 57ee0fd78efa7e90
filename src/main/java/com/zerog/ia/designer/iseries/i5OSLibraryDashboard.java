/*
 * Builds the designer panel for a library save/restore action in a two-column grid, one labelled
 * row each. The rows hold source and destination library fields, a target-release control and two
 * parameter fields. The constructor creates and wires the widgets, and setup() then builds an
 * i5OSLibraryController over the action, which fills the fields through the i5OSLibraryView
 * setters. Edits go back through the controller's fire methods, which upper-case the text and
 * report a property change. The dashboard also registers as a target-release listener, so releases
 * picked in that control are forwarded the same way.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSLibrary;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import unnamed.MirebexFonts;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexFieldLabel;
import unnamed.MirebexTextField;

public class i5OSLibraryDashboard extends ActionDashboard implements i5OSLibraryView, i5OSTargetReleaseListener
{
    private static String sourceLibraryCaption = IAResourceBundle
            .getValue("Designer.Dashboard.iseries.I5OSLibraryView.sourceLibraryName");

    private static String destinationLibraryCaption = IAResourceBundle
            .getValue("Designer.Dashboard.iseries.I5OSLibraryView.destinationLibraryName");

    private static String targetReleaseCaption = IAResourceBundle
            .getValue("Designer.Dashboard.iseries.I5OSLibraryView.targetRelease");

    private static String additionalSaveParametersCaption = IAResourceBundle
            .getValue("Designer.Dashboard.iseries.I5OSLibraryView.additionalSaveParameters");

    private static String additionalRestoreParametersCaption = IAResourceBundle
            .getValue("Designer.Dashboard.iseries.I5OSLibraryView.additionalRestoreParameters");

    private MirebexFieldLabel sourceLibraryTitle;

    private MirebexFieldLabel destinationLibraryTitle;

    private MirebexFieldLabel targetReleaseTitle;

    private MirebexFieldLabel additionalSaveParametersTitle;

    private MirebexFieldLabel additionalRestoreParametersTitle;

    private MirebexTextField sourceLibraryField;

    private MirebexTextField targetLibraryField;

    private MirebexTextField additionalSaveParametersField;

    private MirebexTextField additionalRestoreParametersField;

    /**
     * Composite control for the target release. This dashboard registers as its listener and fills
     * it through setTargetRelease.
     */
    private i5OSTargetReleaseUI targetReleaseUI;

    /**
     * Set only in setup(); the listeners and updateTargetRelease dereference it, so setup must
     * have run first.
     */
    private i5OSLibraryController controller;

    /**
     * Next grid row. It starts at 0 because addRow places first and increments afterwards.
     */
    private int rowIndex = 0;

    public i5OSLibraryDashboard()
    {
        super(i5OSLibrary.DESCRIPTION);

        this.createFields();
        this.layoutComponents();
        this.attachListeners();
    }

    private void createFields()
    {
        // Created first so layoutComponents can place it and attachListeners can register on it.
        this.targetReleaseUI = new i5OSTargetReleaseUI();
        this.sourceLibraryField = new MirebexTextField();
        this.sourceLibraryTitle = new MirebexFieldLabel(sourceLibraryCaption);
        this.sourceLibraryTitle.attachField(this.sourceLibraryField);

        this.destinationLibraryTitle = new MirebexFieldLabel(destinationLibraryCaption);
        this.targetLibraryField = new MirebexTextField();
        this.destinationLibraryTitle.attachField(this.targetLibraryField);

        // There is no attachField call here because this row's value is targetReleaseUI rather
        // than a text field.
        this.targetReleaseTitle = new MirebexFieldLabel(targetReleaseCaption);

        this.additionalSaveParametersTitle = new MirebexFieldLabel(additionalSaveParametersCaption);
        this.additionalSaveParametersField = new MirebexTextField();
        this.additionalSaveParametersTitle.attachField(this.additionalSaveParametersField);

        this.additionalRestoreParametersTitle = new MirebexFieldLabel(additionalRestoreParametersCaption);
        this.additionalRestoreParametersField = new MirebexTextField();
        this.additionalRestoreParametersTitle.attachField(this.additionalRestoreParametersField);
    }

    private void layoutComponents()
    {
        setFont(MirebexFonts.dashboardFont);
        this.configureGridLayout();

        // Rows land at 0 to 4 in call order, so reordering these lines reorders the panel.
        this.addRow(this.sourceLibraryTitle, this.sourceLibraryField);
        this.addRow(this.destinationLibraryTitle, this.targetLibraryField);
        this.addRow(this.targetReleaseTitle, this.targetReleaseUI);
        this.addRow(this.additionalSaveParametersTitle, this.additionalSaveParametersField);
        this.addRow(this.additionalRestoreParametersTitle, this.additionalRestoreParametersField);
    }

    private void configureGridLayout()
    {
        GridBagLayout gbl = ((GridBagLayout)this.displaySpace.getLayout());
        // The five used rows get weight 0 and the empty sixth gets .1, so spare height collects
        // below the last row.
        double[] rowWeights =
                { 0.0, 0.0, 0.0, 0.0, 0.0, .1 };
        gbl.rowWeights = rowWeights;
        int[] rowHeights =
                { 7, 7, 7, 7, 7, 7 };
        gbl.rowHeights = rowHeights;
        // Two columns, label and value, each with an equal share of spare width.
        double[] columnWeights =
                { .1, .1 };
        gbl.columnWeights = columnWeights;
        int[] columnWidths =
                { 7, 7 };
        gbl.columnWidths = columnWidths;
    }

    /**
     * Puts the label in column 0 and the value in column 1 of the current row, then advances to
     * the next row.
     */
    private void addRow(MirebexFieldLabel titleField, Container valueField)
    {
        this.displaySpace
                .add(
                        titleField,
                        0,
                        this.rowIndex,
                        1,
                        1,
                        0,
                        new Insets(5, 10, 0, 10),
                        GridBagConstraints.WEST,
                        0,
                        0);
        // Width 0 is the value of GridBagConstraints.REMAINDER, which makes the value the last
        // cell of its row.
        this.displaySpace
                .add(
                        valueField,
                        1,
                        this.rowIndex,
                        0,
                        1,
                        2,
                        new Insets(5, 5, 0, 10),
                        GridBagConstraints.EAST,
                        1,
                        0);

        this.rowIndex++;
    }

    @Override
    public void setup()
    {
        // Creates the controller over the action from getAction() and this view, then has it fill
        // every field.
        this.controller = new i5OSLibraryController((i5OSLibrary)this.getAction(), this);
        this.controller.updateView();
    }

    public void setSourceLibrary(String library)
    {
        this.sourceLibraryField.setText(library);
    }

    public void setTargetLibrary(String library)
    {
        this.targetLibraryField.setText(library);
    }

    public void setAdditionalSaveParameters(String saveParameters)
    {
        this.additionalSaveParametersField.setText(saveParameters);
    }

    public void setAdditionalRestoreParameters(String restoreParameters)
    {
        this.additionalRestoreParametersField.setText(restoreParameters);
    }

    private void attachListeners()
    {
        this.sourceLibraryField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSLibraryDashboard.this).fireSourceLibraryChange(
                        getSourceLibraryField(i5OSLibraryDashboard.this).getText());
            }
        });
        // Only the source field has focus handling. Gaining focus lets the controller clear the
        // placeholder, and losing focus readjusts the parent view.
        this.sourceLibraryField.addFocusListener(new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent evt)
            {
                i5OSLibraryDashboard.this.readjustParentView(null);
            }

            @Override
            public void focusGained(FocusEvent evt)
            {
                getController(i5OSLibraryDashboard.this).fireSourceLibraryFocusGained();
            }
        });

        this.targetLibraryField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSLibraryDashboard.this).fireTargetLibraryChange(
                        getTargetLibraryField(i5OSLibraryDashboard.this).getText());
            }
        });

        this.additionalSaveParametersField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSLibraryDashboard.this).fireAdditionalSaveParametersChange(
                        getAdditionalSaveParametersField(i5OSLibraryDashboard.this).getText());
            }
        });

        this.additionalRestoreParametersField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSLibraryDashboard.this).fireAdditionalRestoreParametersChange(
                        getAdditionalRestoreParametersField(i5OSLibraryDashboard.this).getText());
            }
        });

        // Registers this dashboard so that release changes arrive in updateTargetRelease.
        this.targetReleaseUI.addTargetReleaseListener(this);
    }

    public void setSourceLibraryForeground(Color fromColor)
    {
        this.sourceLibraryField.setForeground(fromColor);
    }

    public void setTargetRelease(String to)
    {
        this.targetReleaseUI.setTargetRelease(to);
    }

    public void updateTargetRelease(String release)
    {
        // Forwards to the controller, which upper-cases the release before reporting it, so "abc"
        // becomes "ABC".
        this.controller.fireTargetReleaseChange(release);
    }

    public void updateView()
    {
        // Only readjusts the parent view. It does not reload field values; that is the
        // controller's updateView.
        this.readjustParentView(null);
    }

    /**
     * Static accessors used by the anonymous listeners; getController returns null before setup().
     */
    public static MirebexTextField getSourceLibraryField(i5OSLibraryDashboard libDash)
    {
        return libDash.sourceLibraryField;
    }

    public static i5OSLibraryController getController(i5OSLibraryDashboard libDash)
    {
        return libDash.controller;
    }

    public static MirebexTextField getTargetLibraryField(i5OSLibraryDashboard libDash)
    {
        return libDash.targetLibraryField;
    }

    public static MirebexTextField getAdditionalSaveParametersField(i5OSLibraryDashboard libDash)
    {
        return libDash.additionalSaveParametersField;
    }

    public static MirebexTextField getAdditionalRestoreParametersField(i5OSLibraryDashboard libDash)
    {
        return libDash.additionalRestoreParametersField;
    }
}
