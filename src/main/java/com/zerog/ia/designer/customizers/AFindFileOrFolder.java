/*
 * Provides a designer panel for editing a find-file-or-folder action. It builds labeled text
 * fields, combo boxes and check boxes, lays them out in rows, and binds each control to a named
 * property of the action bean. setup copies the bean's current values into the controls, shows
 * dimmed placeholder text for empty strings, and decides whether the prompt field is enabled. The
 * three listener methods send each edit back to the bean by property name, and some of them rerun
 * setup so dependent controls refresh. The constructor creates the components, lays them out and
 * only then registers listeners, and that order must be kept.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.FindFileOrFolder;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;

import unnamed.ColorScheme;
import unnamed.TextColors;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.CheckBoxField;
import unnamed.ChoiceBox;
import unnamed.FillerPanel;
import unnamed.GridPanel;
import unnamed.SectionPanel;
import unnamed.TextLabel;
import unnamed.TextInputField;

/**
 * The panel is the listener for all of its own controls. Each handler finds the control that
 * changed by comparing the event source against the fields by identity.
 */
public class AFindFileOrFolder extends InstallPanelActionDashboard implements ActionListener, ItemListener, TextActionListener
{
    private TextLabel searchParametersLabel;

    private TextLabel fileFolderLabel;

    private TextLabel startLocationLabel;

    private TextLabel additionalPathLabel;

    private TextLabel typeLabel;

    private TextLabel matchLabel;

    private TextLabel onAnyResultLabel;

    private TextLabel onNoResultsLabel;

    private TextLabel resultsVariableLabel;

    private TextLabel returnTypeLabel;

    private TextLabel userPromptLabel;

    private TextInputField pathTail;

    private TextInputField filenamePattern;

    private TextInputField askPrompt;

    private ChoiceBox matchTypeCombo;

    /**
     * This localized string is both an item in matchTypeCombo and the value the selected item is
     * compared against. The bean's regular-expression flag is derived from that equality and
     * restored through it.
     */
    private static final String regularExpressionOption = IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.regularExpression");

    private static final String patternOption = IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.pattern");

    private TextInputField variableName;

    private CheckBoxField recursionCheckBox;

    private CheckBoxField remoteDiskCheckBox;

    private CheckBoxField userOverrideCheckBox;

    private ChoiceBox returnTypeCombo;

    private ChoiceBox findTypeCombo;

    private ChoiceBox onMultiResultCombo;

    private ChoiceBox onZeroResultCombo;

    private JZGMagicFolderComboBox magicFolderCombo;

    /**
     * The flag is static, so it is shared by every instance. Only the first setup call in the
     * process adds the "Special" category and its folders.
     */
    private static transient boolean magicFoldersLoaded = false;

    private SectionPanel searchPanel;

    private SectionPanel footerPanel;

    /**
     * Listener registration below only takes effect when this is non-null.
     */
    private PropertyChangeSupport propertyChangeSupport = null;

    /**
     * Holds the action bean being edited. It is fetched in initMagicFolders, refreshed in setup,
     * and fetched again by each handler if it is still null.
     */
    private FindFileOrFolder findFileAction;

    /**
     * The steps run in a fixed order: components must exist before layoutTabs places them, and
     * listeners are attached only after both steps. Styling is applied last so it reaches every
     * component already added to displaySpace.
     */
    public AFindFileOrFolder()
    {
        super(FindFileOrFolder.DESCRIPTION);
        setFont(DesignerFonts.defaultFont);

        createComponents();
        layoutTabs();
        updateTabStates();

        ComponentStyler.applyStyle(displaySpace);
    }

    /**
     * initMagicFolders runs here, before layoutTabs, because the start-location row places
     * magicFolderCombo.
     */
    private void createComponents()
    {
        searchParametersLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.searchParameters"));
        fileFolderLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.fileFolder"));
        startLocationLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.startLocation"));
        additionalPathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.additionalPath"));
        typeLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.type"));
        matchLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.match"));
        onAnyResultLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.onAnyResult"));
        onNoResultsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.onNoResults"));
        resultsVariableLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.resultsVariable"));
        returnTypeLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.returnType"));

        initMagicFolders();

        // The order of addItem calls in each combo matters. The bean stores the selected index,
        // and setup restores it with setSelectedIndex. For example, findType 0 means the first
        // item (files) and 1 means the second (folders).
        findTypeCombo = new ChoiceBox();
        findTypeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.files"));
        findTypeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.folders"));

        returnTypeCombo = new ChoiceBox();
        returnTypeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.fullPath"));
        returnTypeCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.parentFolder"));

        onMultiResultCombo = new ChoiceBox();
        onMultiResultCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.askUserToPick"));
        onMultiResultCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.returnFirstMatch"));
        onMultiResultCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.returnAllMatches"));

        matchTypeCombo = new ChoiceBox();
        matchTypeCombo.addItem(regularExpressionOption);
        matchTypeCombo.addItem(patternOption);

        onZeroResultCombo = new ChoiceBox();
        onZeroResultCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.askUserToFind"));
        onZeroResultCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.returnEmptyList"));

        filenamePattern = new TextInputField();
        pathTail = new TextInputField();
        // Marks backslash, slash, colon, wildcard, quote, angle-bracket and pipe characters as
        // invalid for the path tail. The path separator is shown by a separate label next to this
        // field.
        pathTail.setInvalidCharacters("\\/:*?\"<>|");

        askPrompt = new TextInputField();
        userPromptLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.userPrompt"));

        variableName = new TextInputField();

        recursionCheckBox = new CheckBoxField(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.searchInSubfolders"));
        remoteDiskCheckBox = new CheckBoxField(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.searchNetworkDrives"));
        userOverrideCheckBox = new CheckBoxField(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.allowUserToPreempt"));

        searchPanel = new SectionPanel();

        footerPanel = new SectionPanel();
        footerPanel.setBackground(ColorScheme.getTertiaryColor());
    }

    /**
     * k is the row counter. Cells that share a row use k, and only the last cell of the row uses
     * k++. Tracing from k = 0: the search header is row 0, start location row 1, search-for row 2,
     * options row 3, the results header row 4, the results combos row 5, the variable and return
     * type row 6, the user-interaction header row 7, the prompt row 8, the override check box row
     * 9 and the filler row 10.
     */
    private void layoutTabs()
    {
        int j = 2;
        int k = 0;

        TextLabel searchParametersHeader = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.searchParameters"));
        TextLabel separatorLabel = new TextLabel(File.separator);
        TextLabel optionsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.options"));
        TextLabel searchForLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.searchFor"));
        TextLabel matchingTheLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.matchingThe"));
        TextLabel colonLabel = new TextLabel(":");
        TextLabel handlingResultsHeader = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.handlingSearchResults"));
        TextLabel setPromptBelowLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.setUserPromptBelow"));
        TextLabel userInteractionHeader = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.userInteraction"));

        GridPanel startLocationPanel = new GridPanel();
        startLocationPanel.add(magicFolderCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        startLocationPanel.add(separatorLabel, 1, 0, 1, 1, 0, new Insets(0, 3, 0, 0), 17, 0.0, 0.0);
        startLocationPanel.add(pathTail, 2, 0, 0, 1, 2, new Insets(0, 3, 0, 0), 17, 1.0, 0.0);

        GridPanel optionsPanel = new GridPanel();

        optionsPanel.add(recursionCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        optionsPanel.add(remoteDiskCheckBox, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);

        GridPanel searchForPanel = new GridPanel();

        searchForPanel.add(findTypeCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        searchForPanel.add(matchingTheLabel, 1, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
        searchForPanel.add(matchTypeCombo, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
        searchForPanel.add(colonLabel, 3, 0, 1, 1, 0, new Insets(0, 2, 0, 0), 17, 0.0, 0.0);
        searchForPanel.add(filenamePattern, 4, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);

        GridPanel resultsPanel = new GridPanel();

        resultsPanel.add(onMultiResultCombo, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
        resultsPanel.add(onNoResultsLabel, 1, 0, 1, 1, 0, new Insets(0, 30, 0, 0), 17, 0.0, 0.0);
        resultsPanel.add(onZeroResultCombo, 2, 0, 1, 1, 0, new Insets(0, 5, 0, 0), 17, 0.0, 0.0);
        resultsPanel.add(setPromptBelowLabel, 3, 0, 0, 1, 0, new Insets(0, 5, 0, 0), 17, 1.0, 0.0);

        // Section headers span the full width with the smaller left inset. Field rows are indented
        // further and pair a label column with a panel that takes the remaining width.
        displaySpace.add(searchParametersHeader, 0, k++, 0, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0, 0.0);
        displaySpace.add(startLocationLabel, 0, k, 1, 1, 0, new Insets(2, 30, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(startLocationPanel, 1, k++, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);

        displaySpace.add(searchForLabel, 0, k, 1, 1, 0, new Insets(2, 30, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(searchForPanel, 1, k++, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);

        displaySpace.add(optionsLabel, 0, k, 1, 1, 0, new Insets(2, 30, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(optionsPanel, 1, k++, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);

        displaySpace.add(handlingResultsHeader, 0, k++, 0, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0, 0.0);

        displaySpace.add(onAnyResultLabel, 0, k, 1, 1, 0, new Insets(2, 30, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(resultsPanel, 1, k++, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);

        displaySpace.add(resultsVariableLabel, 0, k, 1, 1, 0, new Insets(2, 30, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(variableName, 1, k, 1, 1, 2, new Insets(2, 5, 0, 0), 17, 1.0, 0.0);
        displaySpace.add(returnTypeLabel, 2, k, 1, 1, 0, new Insets(2, 10, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(returnTypeCombo, 3, k++, 0, 1, 0, new Insets(2, 5, 0, 10), 17, 0.0, 0.0);

        displaySpace.add(userInteractionHeader, 0, k++, 0, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0, 0.0);

        displaySpace.add(userPromptLabel, 0, k, 1, 1, 0, new Insets(2, 30, 0, 0), 17, 0.0, 0.0);
        displaySpace.add(askPrompt, 1, k++, 0, 1, 2, new Insets(2, 5, 0, 10), 17, 1.0, 0.0);
        displaySpace.add(userOverrideCheckBox, 0, k++, 0, 1, 2, new Insets(2, 30, 0, 10), 17, 1.0, 0.0);

        // The filler is the only cell given vertical weight, so extra height collects below the
        // last row and the other rows stay at the top.
        FillerPanel spacer = new FillerPanel();
        displaySpace.add(spacer, 0, k++, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0, 1.0);
    }

    /**
     * Registers this panel on every editable control. Check boxes report through actionPerformed,
     * combos through itemStateChanged, and text fields through textActionPerformed.
     */
    private void updateTabStates()
    {
        magicFolderCombo.addItemListener(this);
        findTypeCombo.addItemListener(this);
        returnTypeCombo.addItemListener(this);
        filenamePattern.addTextActionListener(this);
        askPrompt.addTextActionListener(this);
        pathTail.addTextActionListener(this);
        variableName.addTextActionListener(this);
        recursionCheckBox.addActionListener(this);
        remoteDiskCheckBox.addActionListener(this);
        userOverrideCheckBox.addActionListener(this);

        onMultiResultCombo.addItemListener(this);
        onZeroResultCombo.addItemListener(this);
        matchTypeCombo.addItemListener(this);
    }

    /**
     * Also fetches the action bean early, before setup runs. The folder flags and the two extra
     * magic folder ids are passed exactly as given.
     */
    private void initMagicFolders()
    {
        magicFolderCombo = getMagicFolderComboBox();
        findFileAction = (FindFileOrFolder) getActionBean();

        magicFolderCombo.setFolderFlags(139023);
        magicFolderCombo.addMagicFolder(MagicFolder.get(993));
        magicFolderCombo.addMagicFolder(MagicFolder.get(1111));
    }

    /**
     * Both panels can still be null if this runs before createComponents assigns them. The null
     * checks let such early calls reach only the superclass.
     */
    @Override
    public void setBackground(Color color)
    {
        super.setBackground(color);
        if (footerPanel != null)
            footerPanel.setBackground(color);
        if (searchPanel != null)
            searchPanel.setBackground(color);
    }

    /**
     * Re-reads the bean and copies every stored value into its control. The handlers also call it
     * after changes that affect the prompt field or pattern coloring.
     */
    @Override
    public void setup()
    {
        super.setup();
        findFileAction = (FindFileOrFolder) getActionBean();
        // Setting the flag before adding the category ensures the category is added at most once,
        // even if setup is called again.
        if (!magicFoldersLoaded)
        {
            magicFoldersLoaded = true;
            magicFolderCombo.addCategory("Special");
            magicFolderCombo.addCategoryFolder(this.findFileAction.getAllMF());
            magicFolderCombo.addCategoryFolder(this.findFileAction.getPathMF());
            magicFolderCombo.addCategoryFolder(this.findFileAction.getClassPathMF());
        }

        magicFolderCombo.setSelectedMagicFolder(MagicFolder.get(this.findFileAction.getMagicFolderId()));
        findTypeCombo.setSelectedIndex(this.findFileAction.getFindType());
        returnTypeCombo.setSelectedIndex(this.findFileAction.getReturnType());
        onMultiResultCombo.setSelectedIndex(this.findFileAction.getOnMultiResult());
        onZeroResultCombo.setSelectedIndex(this.findFileAction.getOnZeroResult());

        // A null or blank pattern is shown as the placeholder in the dimmed color. The normal
        // color marks a real stored value. The variable name and prompt below follow the same
        // rule.
        String filenamePattern = this.findFileAction.getFilenamePattern();
        if ((filenamePattern == null) || (filenamePattern.trim().equals("")))
        {
            this.filenamePattern.setText(FindFileOrFolder.NONE_YET);
            this.filenamePattern.setForeground(TextColors.getDimmedColor());
        }
        else
        {
            this.filenamePattern.setText(filenamePattern);
            this.filenamePattern.setForeground(TextColors.getNormalColor());
        }
        String variableName = this.findFileAction.getVariableName();
        if ((variableName == null) || (variableName.trim().equals("")))
        {
            this.variableName.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.variableName.setForeground(TextColors.getDimmedColor());
        }
        else
        {
            this.variableName.setText(variableName);
            this.variableName.setForeground(TextColors.getNormalColor());
        }

        pathTail.setText(this.findFileAction.getPathTail());
        recursionCheckBox.setSelected(this.findFileAction.getUseRecursion());
        remoteDiskCheckBox.setSelected(this.findFileAction.getAllowRemoteDisk());
        userOverrideCheckBox.setSelected(this.findFileAction.getAllowsUserOverride());

        // The prompt is only needed when the user may be asked to pick or find a result
        if ((this.findFileAction.getAllowsUserOverride()) || (this.findFileAction.getOnMultiResult() == 0) || (this.findFileAction.getOnZeroResult() == 0))
            askPrompt.setEnabled(true);
        else
            askPrompt.setEnabled(false);

        String askPrompt = this.findFileAction.getAskPrompt();
        if ((askPrompt == null) || (askPrompt.trim().equals("")))
        {
            this.askPrompt.setText(IAResourceBundle.getValue("Designer.Customizer.AFindFileOrFolder.noPromptSpecified"));
            this.askPrompt.setForeground(TextColors.getDimmedColor());
        }
        else
        {
            this.askPrompt.setText(askPrompt);
            this.askPrompt.setForeground(TextColors.getNormalColor());
        }

        // The match type is restored by item value rather than by index, using the shared option
        // strings.
        if (!this.findFileAction.getIsMatchTypeRegExpression())
            matchTypeCombo.selectItem(patternOption);
        else
            matchTypeCombo.selectItem(regularExpressionOption);
    }

    /**
     * Each edited text field writes its current text to the matching bean property through the
     * inherited propertyChange, with null as the old value.
     */
    public void textActionPerformed(TextActionEvent event)
    {
        Component source = (Component) event.getSource();
        if (findFileAction == null)
            findFileAction = ((FindFileOrFolder) getActionBean());

        if (source == filenamePattern)
        {
            propertyChange(findFileAction, "filenamePattern", null, filenamePattern.getText());
            // In regular-expression mode the field's color shows whether the text compiles. In
            // pattern mode it is always reset to normal.
            if (findFileAction.getIsMatchTypeRegExpression())
                validatePattern(filenamePattern.getText());
            else
                filenamePattern.setForeground(TextColors.getNormalColor());
            // Only pattern edits call updateParentView. The other text fields just update the
            // bean.
            updateParentView();
        }
        else if (source == askPrompt)
        {
            propertyChange(findFileAction, "askPrompt", null, askPrompt.getText());
            // Once the user types, the text is no longer a placeholder, so it is switched from the
            // dimmed to the normal color.
            askPrompt.setForeground(TextColors.getNormalColor());
        }
        else if (source == pathTail)
            propertyChange(findFileAction, "pathTail", null, pathTail.getText());
        else if (source == variableName)
        {
            propertyChange(findFileAction, "variableName", null, variableName.getText());
            variableName.setForeground(TextColors.getNormalColor());
        }
    }

    /**
     * Each check box writes its selected state as a Boolean property.
     */
    public void actionPerformed(ActionEvent event)
    {
        Component source = (Component) event.getSource();
        if (findFileAction == null)
            findFileAction = ((FindFileOrFolder) getActionBean());
        if (source == recursionCheckBox)
            propertyChange(findFileAction, "useRecursion", null, new Boolean(recursionCheckBox.isSelected()));
        else if (source == remoteDiskCheckBox)
            propertyChange(findFileAction, "allowRemoteDisk", null, new Boolean(remoteDiskCheckBox.isSelected()));
        else if (source == userOverrideCheckBox)
        {
            propertyChange(findFileAction, "allowsUserOverride", null, new Boolean(userOverrideCheckBox.isSelected()));
            // Setup is rerun because the override setting is one of the inputs that decide whether
            // the prompt field is enabled.
            setup();
        }
    }

    public void itemStateChanged(ItemEvent event)
    {
        Component source = (Component) event.getSource();
        if (findFileAction == null)
            findFileAction = ((FindFileOrFolder) getActionBean());
        // The bean stores the selected magic folder's id, not its index, and setup maps it back
        // with MagicFolder.get.
        if (source == magicFolderCombo)
            propertyChange(findFileAction, "magicFolderId", null, new Integer(magicFolderCombo.getSelectedMagicFolder().getId()));
        else if (source == findTypeCombo)
        {
            int i = findTypeCombo.getSelectedIndex();
            propertyChange(findFileAction, "findType", null, new Integer(i));
        }
        else if (source == returnTypeCombo)
        {
            int j = returnTypeCombo.getSelectedIndex();
            propertyChange(findFileAction, "returnType", null, new Integer(j));
        }
        else if (source == onMultiResultCombo)
        {
            propertyChange(findFileAction, "onMultiResult", null, new Integer(onMultiResultCombo.getSelectedIndex()));
            // Both results combos rerun setup because index 0 in either one enables the prompt
            // field.
            setup();
        }
        else if (source == onZeroResultCombo)
        {
            propertyChange(findFileAction, "onZeroResult", null, new Integer(onZeroResultCombo.getSelectedIndex()));
            setup();
        }
        else if (source == matchTypeCombo)
        {
            // Setup runs before validatePattern. Setup first resets a non-empty pattern to the
            // normal color, and validatePattern then dims it only if the new mode is regular
            // expression and RE rejects the text, for example an unclosed bracket.
            propertyChange(findFileAction, "isMatchTypeRegExpression", null, new Boolean(matchTypeCombo.getSelectedItem().equals(regularExpressionOption)));
            setup();
            validatePattern(filenamePattern.getText());
        }
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        if (propertyChangeSupport != null)
            propertyChangeSupport.addPropertyChangeListener(listener);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        if (propertyChangeSupport != null)
            propertyChangeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Property change events delivered to this panel are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
    }

    /**
     * Emptiness is checked on the pattern stored in the bean, not on the argument. When nothing is
     * stored the color is left alone, so a dimmed placeholder stays dimmed. Otherwise the argument
     * is compiled with RE, and a syntax error dims the field instead of being reported.
     */
    private void validatePattern(String pattern)
    {
        String filenamePattern = ((FindFileOrFolder) super.actionBean).getFilenamePattern();
        if ((filenamePattern != null) && (!filenamePattern.trim().equals("")))
        {
            if (findFileAction.getIsMatchTypeRegExpression())
            {
                try
                {
                    new RE(pattern);
                    this.filenamePattern.setForeground(TextColors.getNormalColor());
                }
                catch (RESyntaxException syntaxException)
                {
                    this.filenamePattern.setForeground(TextColors.getDimmedColor());
                }
            }
            else
                this.filenamePattern.setForeground(TextColors.getNormalColor());
        }
    }
}
