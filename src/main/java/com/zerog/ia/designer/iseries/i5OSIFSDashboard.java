/*
 * Builds the designer panel for editing an IFS save/restore action: a directory field, five
 * subtree radio buttons, a destination field and two free-text parameter fields, laid out in a
 * six-column grid. The constructor creates, lays out and wires the widgets, but the controller
 * exists only after setup(). setup() builds an i5OSIFSController over the edited action and this
 * view, then asks it to fill the fields. From then on, user edits flow out through the
 * controller's fire methods, and the controller pushes values back through the i5OSIFSView
 * setters. Leaving the directory or destination field also refreshes the parent view.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.ActionDashboard;
import com.zerog.ia.installer.iseries.i5OSIFS;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ButtonGroup;

import unnamed.MirebexFonts;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexRadioButton;
import unnamed.MirebexFieldLabel;
import unnamed.MirebexTextField;
import unnamed.MirebexPromptTextField;

public class i5OSIFSDashboard extends ActionDashboard implements i5OSIFSView
{
    private static String ifsDirectoryCaption = IAResourceBundle.getValue(
            "Designer.Dashboard.iseries.I5OSIFSView.iFSDirectory");

    private static String subtreeCaption = IAResourceBundle.getValue(
            "Designer.Dashboard.iseries.I5OSIFSView.subtree");

    private static String destinationCaption = IAResourceBundle.getValue(
            "Designer.Dashboard.iseries.I5OSIFSView.destination");

    private static String additionalSaveParmsCaption = IAResourceBundle.getValue(
            "Designer.Dashboard.iseries.I5OSIFSView.additionalSaveParms");

    private static String additionalRestoreParmsCaption = IAResourceBundle.getValue(
            "Designer.Dashboard.iseries.I5OSIFSView.additionalRestoreParms");

    /**
     * Shown, wrapped in angle brackets, as the prompt text of the destination field.
     */
    public static final String ifsDestinationEmptyError = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSIFSView.IFSDestinationEmptyError");

    /**
     * Shown, wrapped in angle brackets, as the prompt text of the IFS directory field.
     */
    public static final String IFS_DIR_NOT_SPECIFIED = IAResourceBundle.getValue("Designer.Dashboard.iseries.I5OSIFSView.IFSDirEmptyError");

    private MirebexFieldLabel ifsDirectoryTitle;

    private MirebexFieldLabel subtreeTitle;

    private MirebexFieldLabel destinationTitle;

    private MirebexFieldLabel additionalSaveParmsTitle;

    private MirebexFieldLabel additionalRestoreParmsTitle;

    private MirebexPromptTextField ifsDirectoryField;

    /**
     * Holds all five subtree radios, so selecting one clears the others; setSubtree depends on
     * this to show a single value.
     */
    private ButtonGroup subtreeGroup;

    private MirebexRadioButton allRadio;

    private MirebexRadioButton dirRadio;

    private MirebexRadioButton noneRadio;

    private MirebexRadioButton objRadio;

    private MirebexRadioButton stgRadio;

    private MirebexPromptTextField destinationField;

    private MirebexTextField additionalSaveParmsField;

    private MirebexTextField additionalRestoreParmsField;

    /**
     * Assigned only in setup(), and every listener reaches it through getController, so setup must
     * run before user events arrive.
     */
    private i5OSIFSController controller;

    /**
     * Current grid row. It starts at -1 because addRow increments before placing, so the first row
     * lands at 0.
     */
    private int rowIndex = -1;

    /**
     * Current grid column. addRow resets it to 0 for the label, and addCell increments before
     * placing, so the first cell of a row is column 1.
     */
    private int columnIndex = 0;

    public i5OSIFSDashboard()
    {
        super(i5OSIFS.DESCRIPTION);

        // The order matters: layoutComponents places the widgets createFields made, and
        // attachListeners registers on those same instances.
        this.createFields();
        this.layoutComponents();
        this.attachListeners();
    }

    private void createFields()
    {
        this.ifsDirectoryField = new MirebexPromptTextField();
        this.ifsDirectoryField.setPromptText("<" + IFS_DIR_NOT_SPECIFIED + ">");
        this.ifsDirectoryTitle = new MirebexFieldLabel(ifsDirectoryCaption);
        this.ifsDirectoryTitle.attachField(this.ifsDirectoryField);

        this.subtreeTitle = new MirebexFieldLabel(subtreeCaption);
        this.subtreeGroup = new ButtonGroup();
        this.allRadio = new MirebexRadioButton("*ALL");
        this.dirRadio = new MirebexRadioButton("*DIR");
        this.noneRadio = new MirebexRadioButton("*NONE");
        this.objRadio = new MirebexRadioButton("*OBJ");
        this.stgRadio = new MirebexRadioButton("*STG");
        this.subtreeGroup.add(this.allRadio);
        this.subtreeGroup.add(this.dirRadio);
        this.subtreeGroup.add(this.noneRadio);
        this.subtreeGroup.add(this.objRadio);
        this.subtreeGroup.add(this.stgRadio);

        this.destinationTitle = new MirebexFieldLabel(destinationCaption);
        this.destinationField = new MirebexPromptTextField();
        this.destinationField.setPromptText("<" + ifsDestinationEmptyError + ">");
        this.destinationTitle.attachField(this.destinationField);

        this.additionalSaveParmsTitle = new MirebexFieldLabel(additionalSaveParmsCaption);
        this.additionalSaveParmsField = new MirebexTextField();
        this.additionalSaveParmsTitle.attachField(this.additionalSaveParmsField);

        this.additionalRestoreParmsTitle = new MirebexFieldLabel(additionalRestoreParmsCaption);
        this.additionalRestoreParmsField = new MirebexTextField();
        this.additionalRestoreParmsTitle.attachField(this.additionalRestoreParmsField);
    }

    private void layoutComponents()
    {
        setFont(MirebexFonts.dashboardFont);
        this.configureGridLayout();

        // Each addRow starts a new line with its label in column 0, and the addCell calls after it
        // fill the following columns.
        this.addRow(this.ifsDirectoryTitle);
        // Width 5 spans columns 1 through 5, the same span as the five one-column radios below.
        this.addCell(this.ifsDirectoryField, 5);

        this.addRow(this.subtreeTitle);
        // The radios take columns 1 to 5, one each, in the order they were added to the group.
        this.addCell(this.allRadio, 1);
        this.addCell(this.dirRadio, 1);
        this.addCell(this.noneRadio, 1);
        this.addCell(this.objRadio, 1);
        this.addCell(this.stgRadio, 1);

        this.addRow(this.destinationTitle);
        this.addCell(this.destinationField, 5);

        this.addRow(this.additionalSaveParmsTitle);
        this.addCell(this.additionalSaveParmsField, 5);

        this.addRow(this.additionalRestoreParmsTitle);
        this.addCell(this.additionalRestoreParmsField, 5);
    }

    private void configureGridLayout()
    {
        // Requires displaySpace to use a GridBagLayout; the cast throws ClassCastException
        // otherwise.
        GridBagLayout gbl = ((GridBagLayout)this.displaySpace.getLayout());
        // There are six rows. The five used rows get weight 0 and the empty sixth gets .1, so it
        // takes all spare height and the fields stay packed at the top.
        double[] rowWeights =
                { 0.0, 0.0, 0.0, 0.0, 0.0, .1 };
        gbl.rowWeights = rowWeights;
        int[] rowHeights =
                { 7, 7, 7, 7, 7, 7 };
        gbl.rowHeights = rowHeights;
        // Six columns, the label column plus five radio columns, each given the same nonzero share
        // of spare width.
        double[] columnWeights =
                { .1, .1, .1, .1, .1, .1 };
        gbl.columnWeights = columnWeights;
        int[] columnWidths =
                { 7, 7, 7, 7, 7, 7 };
        gbl.columnWidths = columnWidths;
    }

    /**
     * Starts a new grid row and puts the label in column 0; it must be called before the addCell
     * calls for that row.
     */
    private void addRow(MirebexFieldLabel titleField)
    {
        this.rowIndex++;
        this.columnIndex = 0;
        this.displaySpace
                .add(
                        titleField,
                        this.columnIndex,
                        this.rowIndex,
                        1,
                        1,
                        0,
                        new Insets(5, 10, 0, 10),
                        GridBagConstraints.WEST,
                        0,
                        0);
    }

    /**
     * Places a component in the next column of the current row with the given span. The column
     * advances by one, not by gridwidth, so a wide cell must be the last in its row: two width-5
     * cells in one row would overlap.
     */
    private void addCell(Component field, int gridwidth)
    {
        this.columnIndex++;
        this.displaySpace
                .add(
                        field,
                        this.columnIndex,
                        this.rowIndex,
                        gridwidth,
                        1,
                        2,
                        new Insets(5, 5, 0, 10),
                        GridBagConstraints.EAST,
                        1,
                        0);
    }

    @Override
    public void setup()
    {
        // Creates the controller over the action from getAction() and this view, then has it fill
        // the fields; calling setup again replaces the previous controller.
        this.controller = new i5OSIFSController((i5OSIFS)this.getAction(), this);
        this.controller.updateView();
    }

    public void setIFSDirectory(String ifsDirectory)
    {
        this.ifsDirectoryField.setText(ifsDirectory);
    }

    public void setSubtree(String subtree)
    {
        // Maps a subtree value onto its radio by exact, case-sensitive match. "*ALL" and any
        // unmatched value, such as "*all", select allRadio. A null value throws
        // NullPointerException.
        if (subtree.equals("*DIR"))
            this.dirRadio.setSelected(true);
        else if (subtree.equals("*NONE"))
            this.noneRadio.setSelected(true);
        else if (subtree.equals("*OBJ"))
            this.objRadio.setSelected(true);
        else if (subtree.equals("*STG"))
            this.stgRadio.setSelected(true);
        else
            this.allRadio.setSelected(true);
    }

    private void attachListeners()
    {
        this.ifsDirectoryField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                // Hands the field's current text to the controller's matching fire method; the
                // same pattern is used for every text field below.
                getController(i5OSIFSDashboard.this).fireIFSDirChange(
                        getIfsDirectoryField(i5OSIFSDashboard.this).getText());
            }
        });
        // Losing focus refreshes the parent view. Only this field and the destination field have
        // focus listeners.
        this.ifsDirectoryField.addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent evt)
            {
            }

            public void focusLost(FocusEvent evt)
            {
                i5OSIFSDashboard.this.updateParentView();
            }
        });

        this.allRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // Each radio reports the same literal it shows as its label, which matches the
                // values setSubtree recognises.
                getController(i5OSIFSDashboard.this).fireSubTreeChange("*ALL");
            }
        });

        this.dirRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                getController(i5OSIFSDashboard.this).fireSubTreeChange("*DIR");
            }
        });

        this.noneRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                getController(i5OSIFSDashboard.this).fireSubTreeChange("*NONE");
            }
        });

        this.objRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                getController(i5OSIFSDashboard.this).fireSubTreeChange("*OBJ");
            }
        });

        this.stgRadio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                getController(i5OSIFSDashboard.this).fireSubTreeChange("*STG");
            }
        });

        this.destinationField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSIFSDashboard.this).fireDestinationChange(
                        getDestinationField(i5OSIFSDashboard.this).getText());
            }
        });

        // The two parameter fields report only on a text action; they have no focus listener.
        this.additionalSaveParmsField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSIFSDashboard.this)
                        .fireAdditionalSaveParmsChange(
                                getAdditionalSaveParmsField(i5OSIFSDashboard.this).getText());
            }
        });

        this.additionalRestoreParmsField.addTextActionListener(new MirebexTextActionListener()
        {
            public void textActionPerformed(MirebexTextActionEvent evt)
            {
                getController(i5OSIFSDashboard.this)
                        .fireAdditionalRestoreParmsChange(
                                getAdditionalRestoreParmsField(i5OSIFSDashboard.this).getText());
            }
        });

        this.destinationField.addFocusListener(new FocusListener()
        {
            public void focusGained(FocusEvent evt)
            {
            }

            public void focusLost(FocusEvent evt)
            {
                i5OSIFSDashboard.this.updateParentView();
            }
        });
    }

    /**
     * Only the directory field's colour can be set through the view interface.
     */
    public void setIFSForeground(Color color)
    {
        this.ifsDirectoryField.setForeground(color);
    }

    public void setDestination(String destination)
    {
        this.destinationField.setText(destination);
    }

    public void setAdditionalSaveParms(String addSaveParms)
    {
        this.additionalSaveParmsField.setText(addSaveParms);
    }

    public void setAdditionalRestoreParms(String addRestoreParms)
    {
        this.additionalRestoreParmsField.setText(addRestoreParms);
    }

    /**
     * Static accessors used by the anonymous listeners. Each reads the field of the dashboard
     * passed in, and getController returns null before setup().
     */
    public static MirebexPromptTextField getIfsDirectoryField(i5OSIFSDashboard ifsDash)
    {
        return ifsDash.ifsDirectoryField;
    }

    public static i5OSIFSController getController(i5OSIFSDashboard ifsDash)
    {
        return ifsDash.controller;
    }

    public static MirebexPromptTextField getDestinationField(i5OSIFSDashboard ifsDash)
    {
        return ifsDash.destinationField;
    }

    public static MirebexTextField getAdditionalSaveParmsField(i5OSIFSDashboard ifsDash)
    {
        return ifsDash.additionalSaveParmsField;
    }

    public static MirebexTextField getAdditionalRestoreParmsField(i5OSIFSDashboard ifsDash)
    {
        return ifsDash.additionalRestoreParmsField;
    }
}
