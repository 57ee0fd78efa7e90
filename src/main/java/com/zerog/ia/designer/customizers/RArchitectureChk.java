/*
 * Customizes an architecture rule with the two-list panel. The rule's install-on list fills
 * leftList and its do-not-install list fills rightList, and each move or remove edits those lists
 * on the ArchitectureChk rule after turning shown names back into keys. The more button opens a
 * dialog where the user picks an unused architecture, types one, or fills in the running
 * machine's. Confirming adds it to the install-on list and refreshes the panel. Display names come
 * from a static map that is filled only at design time.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.ArchitectureChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.ia.platform.Sys;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.util.Hashtable;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.ItemList;
import unnamed.ActionButton;
import unnamed.BaseDialog;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.InputField;

public class RArchitectureChk extends RAbstractTwoListCustomizer {
    /**
     * Shared by every instance and filled once when the class loads.
     */
    private static Hashtable architectureNames;

    static {
        architectureNames = new Hashtable();

        // Outside design time the map stays empty, so architecture keys are shown exactly as
        // stored.
        if (Beans.isDesignTime()) {
            architectureNames.put(ArchitectureChk.PPC, "PowerPC 32-bit");
        }
    }

    public RArchitectureChk() {
        // Uses the rule class's display name as the panel title.
        super(ClassInfoManager.getDisplayName(ArchitectureChk.class));
    }

    @Override
    public String getMoreLabel() {
        return IAResourceBundle.getValue("Designer.Customizer.RArchitectureChk.moreArchs");
    }

    @Override
    public String getRemoveLabel() {
        return IAResourceBundle.getValue("Designer.Customizer.RArchitectureChk.removeArchs");
    }

    @Override
    public String[] getLeftItems() {
        // Converts the rule's stored keys to display names, then to an array; the elements must be
        // Strings for toArray into String[].
        return (String[]) (toDisplayNames(((ArchitectureChk)rule).getInstallOnList())).toArray(new String[0]);
    }

    @Override
    public String[] getRightItems() {
        return (String[]) (toDisplayNames(((ArchitectureChk)rule).getDoNotInstallOnList())).toArray(new String[0]);
    }

    @Override
    public void moveLeftToRight(String[] items) {
        // Adds each architecture to the do-not-install list before removing it from install-on,
        // using the key rather than the shown name.
        for (int i = 0; i < items.length; i++) {
            String k = toKey(items[i]);
            ((ArchitectureChk)rule).addToDoNotInstallOnList(k);
            ((ArchitectureChk)rule).removeFromInstallOnList(k);
        }
    }

    @Override
    public void moveRightToLeft(String[] items) {
        for (int i = 0; i < items.length; i++) {
            String k = toKey(items[i]);
            ((ArchitectureChk)rule).addToInstallOnList(k);
            ((ArchitectureChk)rule).removeFromDoNotInstallOnList(k);
        }
    }

    @Override
    public void removeLeftItems(String[] items) {
        // Removes from install-on only; the base handler passes the leftList selection here.
        for (int i = 0; i < items.length; i++) {
            String k = toKey(items[i]);
            ((ArchitectureChk)rule).removeFromInstallOnList(k);
        }
    }

    @Override
    public void removeRightItems(String[] items) {
        // Removes from do-not-install only, given the rightList selection.
        for (int i = 0; i < items.length; i++) {
            String k = toKey(items[i]);
            ((ArchitectureChk)rule).removeFromDoNotInstallOnList(k);
        }
    }

    @Override
    public void showAddDialog() {
        // The dialog builds and shows itself in its constructor. Its OK handler calls setup,
        // because the base handler does not refresh after showAddDialog.
        new ArchitectureDialog(WindowUtil.getParentFrame(this), ((ArchitectureChk)rule).getUnusedArchitectures());
    }

    @Override
    public Hashtable getValueMap() {
        // Returns the shared static table itself, not a copy.
        return architectureNames;
    }

    /**
     * Collects one architecture key from the user and adds it to the outer rule's install-on list.
     */
    class ArchitectureDialog extends BaseDialog implements ActionListener {
        public GridBagPanel contentPanel;
        public InputField archText;
        public ActionButton thisArchButton;
        public ActionButton cancelButton;
        public ActionButton okButton;
        public ItemList archList;

        public ArchitectureDialog(Frame owner, Vector archsToDisplay) {
            super(owner, IAResourceBundle.getValue("Designer.Customizer.RArchitectureChk.addArchitectures"), true);

            contentPanel = new GridBagPanel();
            thisArchButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.RArchitectureChk.thisArch"));
            thisArchButton.addActionListener(this);

            cancelButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
            cancelButton.addActionListener(this);

            archList = new ItemList();
            archList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // Picking an item from the list copies it into the text field.
                    ArchitectureDialog.onListChanged(ArchitectureDialog.this);
                }
            });
            // A null vector leaves the list empty.
            if (archsToDisplay != null) {
                archList.setItems(toDisplayNames(archsToDisplay));
            }

            okButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            okButton.addActionListener(this);
            // OK stays disabled until the text field holds something.
            okButton.setEnabled(false);
            archText = new InputField();
            archText.addTextActionListener(new TextActionListener() {
                public void textActionPerformed(TextActionEvent e) {
                    ArchitectureDialog.onTextChanged(ArchitectureDialog.this);
                }
            });

            getContentPane().add(contentPanel);

            JPanel supportpanel = new JPanel();
            supportpanel.setLayout(new GridLayout(1, 2, 5, 0));
            supportpanel.add(cancelButton);
            supportpanel.add(okButton);

            TextLabel instructionLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.RArchitectureChk.enterArchToAdd"));

            contentPanel.add(instructionLabel, 0, 0, 0, 1, 2, new Insets(10, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            contentPanel.add(archList, 0, 1, 0, 1, 1, new Insets(10, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);
            contentPanel.add(archText, 0, 2, 1, 1, 2, new Insets(5, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
            contentPanel.add(thisArchButton, 1, 2, 1, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);

            contentPanel.add(supportpanel, 0, 3, 0, 1, 0, new Insets(10, 10, 10, 10), GridBagConstraints.SOUTHEAST, 1.0, 0.0);

            // Fixed size, and the dialog is shown at the end of construction.
            setSize(400, 300);
            setResizable(false);
            setVisible(true);
        }

        private void updateOkButton() {
            // The check uses the untrimmed text, so whitespace enables OK. The OK handler then
            // trims it to empty and adds nothing.
            if (archText.getText().equals("")) {
                okButton.setEnabled(false);
            } else {
                okButton.setEnabled(true);
            }
        }

        private void useSelectedArchitecture() {
            Object selection = archList.getSelectedValue();
            // Clearing the list selection leaves the typed text as it is.
            if (selection != null) {
                archText.setText(selection.toString());
                updateOkButton();
            }
        }

        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == thisArchButton) {
                // On WIN32 with native support, the native architecture string picks the code
                // passed to getZGArchitectureName. Any other string, or any other runtime, falls
                // back to ZGUtil.ARCHITECTURE.
                if (ZGUtil.WIN32 && !ZGUtil.getRunningPure()) {
                    if (Sys.getNativeArchitecture().equals("IA64")) {
                        archText.setText(ZGUtil.getZGArchitectureName(9, true));
                    } else if (Sys.getNativeArchitecture().equals("AMD64")) {
                        archText.setText(ZGUtil.getZGArchitectureName(10, true));
                    } else if (Sys.getNativeArchitecture().equals("INTEL")) {
                        archText.setText(ZGUtil.getZGArchitectureName(1, true));
                    } else {
                        archText.setText(ZGUtil.getZGArchitectureName(ZGUtil.ARCHITECTURE, true));
                    }
                } else {
                    archText.setText(ZGUtil.getZGArchitectureName(ZGUtil.ARCHITECTURE, true));
                }

                updateOkButton();
            } else if (e.getSource() == cancelButton) {
                setVisible(false);
                dispose();
            } else if (e.getSource() == okButton || e.getSource() == archText) {
                // A typed display name found in the map becomes its stored key, and unknown text
                // is stored as typed.
                String newArch = archText.getText().trim();
                String k = toKey(newArch);
                // Empty text adds nothing, but the dialog still closes.
                if (!k.equals("")) {
                    ((ArchitectureChk)RArchitectureChk.this.getRule()).addToInstallOnList(k);
                    // Reloads the outer panel's lists so the new install-on entry shows.
                    RArchitectureChk.this.setup();
                }
                setVisible(false);
                dispose();
            }
        }

        /**
         * These static helpers let the anonymous listeners reach the dialog's private methods.
         */
        public static void onListChanged(ArchitectureDialog archDialog) {
            archDialog.useSelectedArchitecture();
        }

        public static void onTextChanged(ArchitectureDialog archDialog) {
            archDialog.updateOkButton();
        }
    }
}
