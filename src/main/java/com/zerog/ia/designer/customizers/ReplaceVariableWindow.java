/*
 * Opens a small dialog that renames one variable across the installer project. It takes the
 * variable name and search filter from the search results window and reads the replacement from a
 * text field. On Replace All it runs SearchVariables in replace mode, marks the installer dirty,
 * asks the enclosing DesignerFrame to refresh, and may show a success message. The constructor
 * stores its inputs, builds and lays out the controls, wires the listeners and makes the dialog
 * visible, so creating an instance is what opens it.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.SearchVariables;
import com.zerog.ia.installer.VariableSearchFilterOptions;
import com.zerog.ia.installer.VariableSearchResult;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.VariableSearchResultTreePanel;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import unnamed.ComponentUtil;
import unnamed.DesignerFrame;
import unnamed.StyledButton;
import unnamed.StyledDialog;
import unnamed.StyledLabel;
import unnamed.StyledPanel;
import unnamed.StyledTextField;

public class ReplaceVariableWindow extends StyledDialog implements ActionListener {
    private StyledLabel varLabel = null;
    private StyledTextField replaceTextField = null;
    private StyledButton replaceAllButton = null;
    private StyledButton cancelButton = null;
    private Installer installer = null;
    private String varName = null;
    private VariableSearchFilterOptions filterOptions = null;
    private VariableSearchResultTreePanel resultTreePanel = null;
    private DesignerFrame owner = null;
    private SearchResultsWindow searchResultsWindow = null;

    /**
     * frame is cast to DesignerFrame without a check, so callers must pass a DesignerFrame.
     */
    public ReplaceVariableWindow(Frame frame, SearchResultsWindow searchResultsWindow, Installer installer, String varName, VariableSearchFilterOptions filterOptions, VariableSearchResultTreePanel resultTreePanel) {
        super(frame, IAResourceBundle.getValue("Designer.vars.replace.window.title"));
        this.installer = installer;
        this.varName = varName;
        this.filterOptions = filterOptions;
        this.resultTreePanel = resultTreePanel;
        this.owner = (DesignerFrame) frame;
        this.searchResultsWindow = searchResultsWindow;
        this.setSize(400, 140);
        this.createComponents();
        this.layoutComponents();
        this.registerListeners();
        this.setVisible(true);
        this.setDefaultCloseOperation(2);
    }

    private void createComponents() {
        // The resource text holds a #varName# placeholder that IAStatement fills with the variable
        // name.
        IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.vars.replace.window.lbl.varReplace"));
        statement.setVariable("#varName#", this.varName);
        this.varLabel = new StyledLabel(statement.output());
        this.replaceTextField = new StyledTextField();
        this.replaceAllButton = new StyledButton(IAResourceBundle.getValue("Designer.vars.replace.window.btn.replaceall"));
        this.cancelButton = new StyledButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
    }

    private void layoutComponents() {
        StyledPanel panel = new StyledPanel();
        // Anchor 11 is GridBagConstraints.NORTH and fill 2 is HORIZONTAL, so the label and text
        // field stretch across the width; the same constraints object is reused, so each row
        // changes only what differs.
        GridBagConstraints gridBagConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 11, 2, new Insets(5, 5, 5, 5), 0, 0);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        panel.add(this.varLabel, gridBagConstraints);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        panel.add(this.replaceTextField, gridBagConstraints);
        JPanel buttonPanel = new JPanel();
        buttonPanel.add(this.cancelButton);
        buttonPanel.add(this.replaceAllButton);
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // For the button row, anchor 13 (EAST) with fill 0 (NONE) and zero weight keeps Cancel and
        // Replace All at their natural size on the right.
        gridBagConstraints.anchor = 13;
        gridBagConstraints.fill = 0;
        gridBagConstraints.weightx = 0.0;
        panel.add(buttonPanel, gridBagConstraints);
        this.setContentPane(panel);
    }

    private void registerListeners() {
        this.replaceAllButton.addActionListener(this);
        this.cancelButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        if (actionEvent.getSource() == this.replaceAllButton) {
            boolean replace = true;
            boolean validName = true;
            SearchVariables searchVariables = new SearchVariables(this.installer);
            String name = this.varName;
            // A blank name, or one made only of dollar signs such as "$$" (which becomes "  " and
            // trims to empty), skips the replacement and leaves the dialog open.
            if (name == null || name.trim().equals("")) {
                validName = false;
            }
            if (ZGUtil.replaceAll(name, "$", " ").trim().equals("")) {
                validName = false;
            }
            if (validName) {
                // Pauses 750 ms before replacing; an interrupt just ends the pause early.
                try {
                    Thread.currentThread();
                    Thread.sleep(750L);
                } catch (InterruptedException interruptedException) {
                }
                // Strips at most one leading and one trailing dollar sign, so "$FOO$" becomes
                // "FOO".
                if (name.startsWith("$")) {
                    name = name.substring(1);
                }
                if (name.endsWith("$")) {
                    name = name.substring(0, name.length() - 1);
                }
                // Skips the search when the old and new names match after removing every dollar
                // sign and trimming, for example "FOO" against "$FOO$ "; the dialog still hides
                // below.
                if (!ZGUtil.replaceAll(name, "$", "").trim().equals(ZGUtil.replaceAll(this.replaceTextField.getText(), "$", "").trim())) {
                    // replace is always true here, so this call rewrites the matches with the raw
                    // typed text, dollar signs included.
                    VariableSearchResult variableSearchResult = searchVariables.searchOrReplaceAVariable(name, this.filterOptions, replace, this.replaceTextField.getText());
                    // The project is marked dirty even when the result reports zero matches.
                    this.installer.setSaveDirty(true);
                    Frame frame = ComponentUtil.getParentFrame(this);
                    if (frame instanceof DesignerFrame) {
                        ((DesignerFrame)frame).refreshInstaller(this.installer, false);
                    }
                    // A magic folder variable renamed to a non-magic-folder name suppresses the success message
                    Enumeration enumeration = LifeCycleManager.getInstaller().getMagicFolders().elements();
                    // Magic folders come from LifeCycleManager.getInstaller(), not from the
                    // installer passed to this dialog. The typed text is compared as entered, so a
                    // new name wrapped in dollar signs does not count as a magic folder name.
                    boolean oldIsMagicFolder = false;
                    boolean newIsMagicFolder = false;
                    boolean renamesMagicFolder = false;
                    while (enumeration != null && enumeration.hasMoreElements()) {
                        String folderVarName = ((MagicFolder)enumeration.nextElement()).getVariableName();
                        if (name.equals(folderVarName)) {
                            oldIsMagicFolder = true;
                        }
                        if (this.replaceTextField.getText().equals(folderVarName)) {
                            newIsMagicFolder = true;
                        }
                    }
                    if (oldIsMagicFolder && !newIsMagicFolder) {
                        renamesMagicFolder = true;
                    }
                    if (variableSearchResult.getTotalMatches() > 0 && !renamesMagicFolder) {
                        JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.vars.replace.window.varSuccess"));
                    }
                }
                // Replace All only hides the dialog, while Cancel disposes it. Replace All also
                // disables the search window's replace button.
                this.setVisible(false);
                this.searchResultsWindow.getVar_replaceButton().setEnabled(false);
            }
        } else if (actionEvent.getSource() == this.cancelButton) {
            this.dispose();
        }
    }
}
