/*
 * A Swing panel that splits the installer's tags into two single-selection lists: those associated
 * with the current install piece on the left and the rest on the right. The user can move tags
 * between the lists, create new tags or delete tags. The constructor builds the widgets, lays them
 * out and wires the listeners, in that order. setObject binds a piece, and refreshTags rebuilds
 * both lists from the installer's tag enumeration. actionPerformed handles both button clicks and
 * list selection events and writes each change straight to the piece or the installer. After an
 * add or a remove it asks the enclosing DesignerFrame to reload the installer, and
 * updateButtonStates runs after each change so the buttons follow the current selection.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Tag;
import com.zerog.ia.installer.actions.ChooseInstallSetAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;

import unnamed.DesignerFrame;
import unnamed.ThemeColors;
import unnamed.TextColors;
import unnamed.DesignerFonts;
import unnamed.ComponentInitializer;
import unnamed.FrameUtil;
import unnamed.ItemList;
import unnamed.PushButton;
import unnamed.CheckBox;
import unnamed.BaseDialog;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.InputField;

public class TagsContainer extends GridBagPanel implements ActionListener {
    private TextLabel associateLabel;
    private TextLabel doNotAssociateLabel;
    private ItemList associatedTagsList;
    private ItemList unassociatedTagsList;
    private PushButton moveLeftButton;
    private PushButton moveRightButton;
    private PushButton addButton;
    private PushButton removeButton;
    private TextLabel mismatchLabel;
    /**
     * Piece whose tags are shown, set by setObject; while it is null, refreshTags leaves both
     * lists empty.
     */
    private InstallPiece installPiece;
    private GridBagPanel listsPanel;
    private JComponent customizer;
    /**
     * Set only when the customizer passed in is a TaskCustomizer; otherwise it stays null.
     */
    private Container tree;
    /**
     * Choice made with the Add dialog's checkbox. It is reset to true each time the dialog opens
     * so that it matches the checkbox's initial ticked state.
     */
    private boolean associateNewTags = true;

    /**
     * The order matters: createUI must create the components before majorLayout adds them to
     * panels and before initListeners registers on them, or both would work on null fields.
     */
    public TagsContainer(JComponent customizer) {
        this.customizer = customizer;
        if (customizer instanceof TaskCustomizer) {
            this.tree = ((TaskCustomizer)customizer).getTree();
        }
        this.createUI();
        this.majorLayout();
        this.initListeners();
        ComponentInitializer.initialize(this);
    }

    public void createUI() {
        this.setForeground(Color.black);
        this.setBackground(ThemeColors.getPanelBackground());
        this.setFont(DesignerFonts.PANEL_FONT);
        // Hidden by refreshTags unless the piece's tag association differs from its parents'.
        this.mismatchLabel = new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.actionsTagCustomizer.mismatch"));
        this.mismatchLabel.setForeground(TextColors.getAlertColor());
        this.mismatchLabel.setFont(DesignerFonts.LABEL_FONT);
        this.associateLabel = new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.actionsTagCustomizer.associate"));
        this.doNotAssociateLabel = new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.actionsTagCustomizer.doNotassociate"));
        this.associateLabel.setFont(DesignerFonts.LABEL_FONT);
        this.doNotAssociateLabel.setFont(DesignerFonts.LABEL_FONT);
        this.listsPanel = new GridBagPanel();
        this.listsPanel.setBackground(this.getBackground());
        this.associatedTagsList = new ItemList();
        this.unassociatedTagsList = new ItemList();
        // Single selection means getSelectedItem yields the one tag that the arrow and Remove
        // buttons act on.
        this.associatedTagsList.setMultipleMode(false);
        this.unassociatedTagsList.setMultipleMode(false);
        this.moveLeftButton = new PushButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.actionsTagCustomizer.moveLeftButton.label"));
        this.moveRightButton = new PushButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.actionsTagCustomizer.moveRightButton.label"));
        this.addButton = new PushButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.Add"));
        this.removeButton = new PushButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tags.Remove"));
    }

    private void initListeners() {
        this.moveLeftButton.addActionListener(this);
        this.moveRightButton.addActionListener(this);
        this.addButton.addActionListener(this);
        this.removeButton.addActionListener(this);
        // List selection events also arrive in actionPerformed, told apart from button clicks by
        // their source.
        this.associatedTagsList.addSelectionListener(this);
        this.unassociatedTagsList.addSelectionListener(this);
    }

    /**
     * Builds three columns side by side: the associated list with its label, a stack of four
     * buttons, and the unassociated list with its label. They sit in listsPanel beneath the
     * mismatch label. The numeric GridBagConstraints values are the library constants: 0 for width
     * or height is REMAINDER, anchor 18 is NORTHWEST, 10 CENTER and 11 NORTH, and fill 1 is BOTH
     * and 2 HORIZONTAL.
     */
    public void majorLayout() {
        GridBagPanel bundleColumnPanel = new GridBagPanel();
        bundleColumnPanel.setBackground(this.getBackground());
        // The label spans the row, fills horizontally and has no vertical weight, so the list
        // below receives all the extra height.
        GridBagConstraints cons = new GridBagConstraints(0, 0, 0, 1, 1.0, 0.0, 18, 2, new Insets(5, 5, 0, 0), 0, 0);
        bundleColumnPanel.add(this.associateLabel, cons);
        cons.gridx = 0;
        cons.gridy = 1;
        // A height of REMAINDER with weighty 1.0 lets the list fill the rest of its column in both
        // directions.
        cons.gridheight = 0;
        cons.gridwidth = 0;
        cons.anchor = 18;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 0, 0);
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        bundleColumnPanel.add(this.associatedTagsList, cons);
        // Each button gets its own row, ended by a width of REMAINDER. Zero vertical weight keeps
        // the buttons at their preferred height, centred in the column.
        GridBagPanel arrowButtonsPanel = new GridBagPanel();
        arrowButtonsPanel.setBackground(this.getBackground());
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridheight = 1;
        cons.gridwidth = 0;
        cons.anchor = 10;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 5, 5);
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        arrowButtonsPanel.add(this.moveLeftButton, cons);
        cons.gridx = 0;
        cons.gridy = 1;
        cons.gridheight = 1;
        cons.gridwidth = 0;
        cons.anchor = 10;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 5, 5);
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        arrowButtonsPanel.add(this.moveRightButton, cons);
        cons.gridx = 0;
        cons.gridy = 2;
        cons.gridheight = 1;
        cons.gridwidth = 0;
        cons.anchor = 10;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 5, 5);
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        arrowButtonsPanel.add(this.addButton, cons);
        cons.gridx = 0;
        cons.gridy = 3;
        cons.gridheight = 1;
        cons.gridwidth = 0;
        cons.anchor = 10;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 5, 5);
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        arrowButtonsPanel.add(this.removeButton, cons);
        GridBagPanel availableColumnPanel = new GridBagPanel();
        availableColumnPanel.setBackground(this.getBackground());
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridheight = 1;
        cons.gridwidth = 0;
        cons.anchor = 18;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 0, 0);
        cons.weightx = 1.0;
        cons.weighty = 0.0;
        availableColumnPanel.add(this.doNotAssociateLabel, cons);
        cons.gridx = 0;
        cons.gridy = 1;
        cons.gridheight = 0;
        cons.gridwidth = 0;
        cons.anchor = 18;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 0, 0);
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        availableColumnPanel.add(this.unassociatedTagsList, cons);
        // The three column panels sit at gridx 0, 1 and 2 with equal weights, so extra width is
        // shared equally among them.
        cons.gridx = 0;
        cons.gridy = 0;
        cons.gridheight = 0;
        cons.gridwidth = 1;
        cons.anchor = 18;
        cons.fill = 1;
        cons.insets = new Insets(5, 5, 5, 5);
        cons.weightx = 1.0;
        cons.weighty = 1.0;
        this.listsPanel.add(bundleColumnPanel, cons);
        cons.gridx = 1;
        this.listsPanel.add(arrowButtonsPanel, cons);
        cons.gridx = 2;
        this.listsPanel.add(availableColumnPanel, cons);
        // The mismatch label takes row 0, stretched across the top; the lists panel takes row 1
        // and all the remaining space.
        GridBagConstraints cons2 = new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, 11, 2, new Insets(0, 0, 0, 0), 1, 1);
        this.add(this.mismatchLabel, cons2);
        cons2.gridx = 0;
        cons2.gridy = 1;
        cons2.gridwidth = 0;
        cons2.gridheight = 0;
        cons2.weightx = 1.0;
        cons2.weighty = 1.0;
        cons2.anchor = 11;
        cons2.fill = 1;
        cons2.ipadx = 1;
        cons2.ipady = 1;
        this.add(this.listsPanel, cons2);
        // These initial states are overwritten by refreshTags and updateButtonStates once an
        // object is set.
        this.moveLeftButton.setEnabled(true);
        this.moveRightButton.setEnabled(true);
        this.moveLeftButton.setVisible(true);
        this.moveRightButton.setVisible(true);
    }

    /**
     * The cast runs before the instanceof test, so a non-null argument must be an InstallPiece.
     * Passing null disables Add and empties both lists.
     */
    public void setObject(Object piece) {
        this.installPiece = (InstallPiece)piece;
        if (piece != null && piece instanceof InstallPiece) {
            // Add is enabled only for writable pieces; the arrows and Remove are governed by
            // updateButtonStates.
            this.addButton.setEnabled(!this.installPiece.isReadOnly());
        } else {
            this.addButton.setEnabled(false);
        }
        this.refreshTags();
    }

    /**
     * Rebuilds both lists from scratch, putting each installer tag into exactly one list according
     * to isThisTagPresentInInstallPiece. For example, with installer tags A, B and C and a piece
     * carrying only B, the left list holds B and the right list holds A and C.
     */
    private void refreshTags() {
        this.mismatchLabel.setVisible(false);
        this.associatedTagsList.removeAllItems();
        this.unassociatedTagsList.removeAllItems();
        this.moveLeftButton.setEnabled(true);
        this.moveRightButton.setEnabled(true);
        if (this.installPiece != null) {
            Enumeration tagEnum = this.installPiece.getInstaller().getTagsEnumeration();
            while (tagEnum != null && tagEnum.hasMoreElements()) {
                Tag tempTag = (Tag)tagEnum.nextElement();
                if (this.installPiece.isThisTagPresentInInstallPiece(tempTag)) {
                    this.associatedTagsList.addItem(tempTag);
                    continue;
                }
                this.unassociatedTagsList.addItem(tempTag);
            }
        }
        // The lists were just refilled with nothing selected, so this leaves both arrows and
        // Remove disabled.
        this.updateButtonStates();
        if (this.installPiece != null && this.installPiece instanceof InstallPiece) {
            if (this.installPiece.doesTagAssociationOfPieceDifferFromItsParents()) {
                this.mismatchLabel.setVisible(true);
            } else {
                this.mismatchLabel.setVisible(false);
            }
        }
    }

    /**
     * Move Left (right list to left list) needs a selection in the unassociated list, and Move
     * Right needs one in the associated list. Remove needs a selection in either list.
     */
    private void updateButtonStates() {
        this.moveLeftButton.setEnabled(this.unassociatedTagsList.getItemCount() > 0 && this.unassociatedTagsList.getSelectedItem() != null);
        this.moveRightButton.setEnabled(this.associatedTagsList.getItemCount() > 0 && this.associatedTagsList.getSelectedItem() != null);
        this.removeButton.setEnabled(this.unassociatedTagsList.getSelectedItem() != null || this.associatedTagsList.getSelectedItem() != null);
    }

    public void actionPerformed(ActionEvent ae) {
        Object source = ae.getSource();
        // Moves the selected tag from the associated list to the unassociated one, in the view and
        // on the piece. For a ChooseInstallSetAction the same removal is also applied to its
        // bundles panel.
        if (source == this.moveRightButton) {
            Object selectedItem = this.associatedTagsList.getSelectedItem();
            if (selectedItem != null && selectedItem instanceof Tag) {
                Tag selectedTag = (Tag)selectedItem;
                this.associatedTagsList.removeItem(selectedTag);
                this.unassociatedTagsList.addItem(selectedTag);
                this.installPiece.removeTagFromInstallPieceOnly(selectedTag);
                if (this.installPiece instanceof ChooseInstallSetAction) {
                    ((ChooseInstallSetAction)this.installPiece).getBundlesPanel().removeTagFromInstallPieceOnly(selectedTag);
                }
                // Reselects the first item of the list just taken from, or else the first item of
                // the other list, so the next move needs no manual selection. For example, with A
                // and B associated and B moved, A becomes selected and Move Right stays enabled.
                if (this.associatedTagsList.getItemCount() > 0) {
                    this.moveRightButton.setFocusPainted(true);
                    this.associatedTagsList.requestFocus();
                    this.associatedTagsList.setSelectedIndex(0);
                } else if (this.unassociatedTagsList.getItemCount() > 0) {
                    this.moveLeftButton.setFocusPainted(true);
                    this.unassociatedTagsList.requestFocus();
                    this.unassociatedTagsList.setSelectedIndex(0);
                }
                this.updateButtonStates();
                // Flags the project as modified; only the two move branches set this directly.
                this.installPiece.getInstaller().setSaveDirty(true);
            }
        } else if (source == this.moveLeftButton) {
            // Mirror of the branch above: it moves the selected unassociated tag onto the piece
            // and, for a ChooseInstallSetAction, onto its bundles panel.
            Object selectedItem = this.unassociatedTagsList.getSelectedItem();
            if (selectedItem != null && selectedItem instanceof Tag) {
                Tag selectedTag = (Tag)selectedItem;
                this.unassociatedTagsList.removeItem(selectedTag);
                this.associatedTagsList.addItem(selectedTag);
                this.installPiece.addTagToInstallPieceOnly(selectedTag);
                if (this.installPiece instanceof ChooseInstallSetAction) {
                    ((ChooseInstallSetAction)this.installPiece).getBundlesPanel().addTagToInstallPieceOnly(selectedTag);
                }
                if (this.unassociatedTagsList.getItemCount() > 0) {
                    this.moveLeftButton.setFocusPainted(true);
                    this.unassociatedTagsList.requestFocus();
                    this.unassociatedTagsList.setSelectedIndex(0);
                } else if (this.associatedTagsList.getItemCount() > 0) {
                    this.moveRightButton.setFocusPainted(true);
                    this.associatedTagsList.requestFocus();
                    this.associatedTagsList.setSelectedIndex(0);
                }
                this.updateButtonStates();
                this.installPiece.getInstaller().setSaveDirty(true);
            }
        } else if (source == this.associatedTagsList) {
            this.unassociatedTagsList.clearSelection();
            this.updateButtonStates();
        } else if (source == this.unassociatedTagsList) {
            this.associatedTagsList.clearSelection();
            this.updateButtonStates();
        } else if (source == this.addButton) {
            this.associateNewTags = true;
            // Builds the Add Tag dialog on the fly. Its listeners capture the final locals
            // declared here and write back into this panel through TagsContainer.this.
            final BaseDialog dialog = new BaseDialog(FrameUtil.getFrame(this), IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.title"), true);
            dialog.setSize(400, 155);
            dialog.setResizable(false);
            GridBagPanel manageTagsAddPanel = new GridBagPanel();
            final InputField tagNameTextField = new InputField();
            final PushButton okButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            final PushButton cancelButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
            final CheckBox associateCheckbox = new CheckBox(IAResourceBundle.getValue("Designer.Project.Advanced.manageTags.add.associate"));
            associateCheckbox.setSelected(true);
            associateCheckbox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (associateCheckbox.isSelected()) {
                        TagsContainer.this.associateNewTags = true;
                    } else {
                        TagsContainer.this.associateNewTags = false;
                    }
                }
            });
            // OK is enabled only while the trimmed text is non-empty; it starts disabled, as set
            // further down.
            tagNameTextField.addCaretListener(new CaretListener() {
                public void caretUpdate(CaretEvent ce) {
                    if (tagNameTextField.getText() != null && !tagNameTextField.getText().trim().equals("")) {
                        okButton.setEnabled(true);
                    } else {
                        okButton.setEnabled(false);
                    }
                }
            });
            okButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() == okButton && (tagNameTextField.getText() != null || !tagNameTextField.getText().equals(""))) {
                        String name = tagNameTextField.getText().trim();
                        boolean duplicate = TagsContainer.this.installPiece.getInstaller().isDuplicateTagName(name);
                        boolean validTagName = Tag.isValidName(name);
                        // The checks run in a fixed order: a name over 30 characters is rejected
                        // as too long first, even if it is also a duplicate or invalid. Next, a
                        // valid and unused name creates the tag, then invalid characters are
                        // reported, and otherwise the name is a duplicate. Each rejection clears
                        // the field and leaves the dialog open.
                        boolean longName = name.length() > 30;
                        if (longName) {
                            JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.longName"));
                            tagNameTextField.setText("");
                        } else if (!duplicate && validTagName) {
                            // The new tag is always registered with the installer. When
                            // associating, it is joined to every build configuration and all
                            // install-related entities and listed on the left; otherwise it gets
                            // the minimal association and is listed on the right.
                            Tag thisTag = Tag.generateNewTag(name);
                            TagsContainer.this.installPiece.getInstaller().addTagToInstaller(thisTag);
                            if (TagsContainer.this.associateNewTags) {
                                Enumeration e2 = TagsContainer.this.installPiece.getInstaller().getBuildConfigurations().elements();
                                while (e2.hasMoreElements()) {
                                    ((BuildConfiguration)e2.nextElement()).associateTagToConfiguration(thisTag);
                                }
                                TagsContainer.this.installPiece.getInstaller().associateNewTagWithAllInstallRelatedEntities(thisTag);
                                TagsContainer.this.associatedTagsList.addItem(thisTag);
                            } else {
                                TagsContainer.this.installPiece.getInstaller().associateNewTagWithMinimalInstallRelatedEntities(thisTag, false);
                                TagsContainer.this.unassociatedTagsList.addItem(thisTag);
                            }
                            // The dialog is closed before the parent editor reloads the changed
                            // installer.
                            dialog.dispose();
                            TagsContainer.this.refreshParentEditor(TagsContainer.this.installPiece.getInstaller());
                        } else if (!validTagName) {
                            JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.invalidChars"));
                            tagNameTextField.setText("");
                        } else {
                            JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.duplicate"));
                            tagNameTextField.setText("");
                        }
                    }
                }
            });
            cancelButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (e.getSource() == cancelButton) {
                        dialog.dispose();
                    }
                }
            });
            // In the dialog layout, the label, the field and the checkbox each fill a full row;
            // the button row is anchored SOUTHEAST (14) with no fill (0).
            GridBagConstraints cons = new GridBagConstraints(0, 0, 0, 1, 1.0, 1.0, 18, 1, new Insets(5, 5, 5, 5), 0, 0);
            manageTagsAddPanel.add(new TextLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.Tags.ManageTags.addDialog.label")), cons);
            cons.gridx = 0;
            cons.gridy = 1;
            cons.gridwidth = 0;
            cons.gridheight = 1;
            manageTagsAddPanel.add(tagNameTextField, cons);
            cons.gridx = 0;
            cons.gridy = 2;
            cons.gridwidth = 0;
            cons.gridheight = 1;
            manageTagsAddPanel.add(associateCheckbox, cons);
            JPanel buttons = new JPanel();
            buttons.add(okButton);
            buttons.add(cancelButton);
            cons.gridx = 2;
            cons.gridy = 3;
            cons.gridwidth = 0;
            cons.gridheight = 1;
            cons.anchor = 14;
            cons.fill = 0;
            manageTagsAddPanel.add(buttons, cons);
            cancelButton.setDialogStyle(true);
            okButton.setDialogStyle(true);
            okButton.setEnabled(false);
            // Closing the window disposes of the dialog, just as Cancel does.
            dialog.addWindowListener(new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    dialog.dispose();
                }
            });
            dialog.getContentPane().add(manageTagsAddPanel);
            dialog.show();
            this.updateButtonStates();
        } else if (source == this.removeButton && this.installPiece != null) {
            boolean userSaysYesToRemovingTag = true;
            int result = JOptionPane.showConfirmDialog(FrameUtil.getFrame(this), IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.tags.remove.dialogTitle"), IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.tags.remove.dialogSubject"), 0);
            if (result == 0) {
                Tag selectedTag = null;
                // The associated list is checked first. After removal, index 0 of the same list is
                // selected so that a follow-up action has a target.
                if (this.associatedTagsList.getSelectedIndex() != -1 && this.associatedTagsList.getItemCount() > 0) {
                    selectedTag = (Tag)this.associatedTagsList.getSelectedItem();
                    this.associatedTagsList.removeItem(selectedTag);
                    this.associatedTagsList.setSelectedIndex(0);
                } else if (this.unassociatedTagsList.getSelectedIndex() != -1 && this.unassociatedTagsList.getItemCount() > 0) {
                    selectedTag = (Tag)this.unassociatedTagsList.getSelectedItem();
                    this.unassociatedTagsList.removeItem(selectedTag);
                    this.unassociatedTagsList.setSelectedIndex(0);
                }
                if (selectedTag != null) {
                    // Removes the tag from the piece, from every build configuration and from all
                    // install-related entities.
                    this.installPiece.getInstaller().removeTagFromInstallPiece(selectedTag);
                    this.installPiece.getInstaller().removeTagFromAllBuildConfigurations(selectedTag);
                    this.installPiece.getInstaller().removeTagFromAllInstallRelatedEntitites(selectedTag);
                }
                // Reloads the editor on any confirmed removal, even when no tag was selected.
                this.refreshParentEditor(this.installPiece.getInstaller());
            }
            this.updateButtonStates();
        }
    }

    /**
     * Does nothing unless the window holding this panel is a DesignerFrame.
     */
    private void refreshParentEditor(Installer installer) {
        Frame f = FrameUtil.getFrame(this);
        if (f instanceof DesignerFrame) {
            ((DesignerFrame)f).reloadInstaller(installer, false);
        }
    }
}
