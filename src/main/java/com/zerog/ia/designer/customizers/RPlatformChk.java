package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.PlatformChk;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Frame;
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
import unnamed.ComponentUtil;
import unnamed.SelectionList;
import unnamed.PushButton;
import unnamed.BaseDialog;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.InputField;

/**
 * Customizer used for customizing the platform requirements of an
 * {@link com.zerog.ia.installer.rules.PlatformChk PlatformChk}.
 */

public class RPlatformChk extends RAbstractTwoListCustomizer {

    /**
     * Maps a platform key, as stored in the rule, to the name shown in the lists. getValueMap
     * returns this map.
     */
    private static Hashtable platformNames = new Hashtable();

    /**
     * This if statement will execute <b>only</b> in the designer. 
     */
    static {
        // Filled only at design time. Otherwise the map stays empty, and getValueMap returns an
        // empty table.
        if (Beans.isDesignTime()) {
            // The key is written as a regular expression covering every name that starts with
            // "Windows".
            platformNames.put("^Windows.*", IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.WindowsAll"));
        }
    }

    /**
     * Constructor method.
     */
    public RPlatformChk() {
        super(ClassInfoManager.getDisplayName(PlatformChk.class));
    }

    /**
     * @return the name of the "Add Platform..." button 
     */

    @Override
    public String getMoreLabel() {
        return IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.morePlatforms");
    }

    /**
     * @return the name of the "Remove Platform..." button
     */

    @Override
    public String getRemoveLabel() {
        return IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.removePlatforms");
    }

    /**
     * @return a <code>String[]</code> of the platforms to not install on.
     */

    @Override
    public String[] getRightItems() {
        // Both lists show display names, so every move or remove below turns each item back into a
        // key with toKey before it changes the rule.
        return (String[]) (String[]) toDisplayNames(((PlatformChk) rule).getDoNotInstallOnPlatformList()).toArray(new String[0]);
    }

    /**
     * @return a <code>String[]</code> of the platforms to install on.
     */

    @Override
    public String[] getLeftItems() {
        return (String[]) (String[]) toDisplayNames(((PlatformChk) rule).getInstallOnPlatformList()).toArray(new String[0]);
    }

    /**
     * Moves the items in the first list to the second list. In this case,
     * moves items from the install list to the do not install list.
     * @param items the items to move.
     */

    @Override
    public void moveLeftToRight(String[] items) {
        // Each key is added to the do-not-install list before it leaves the install list. An empty
        // array changes nothing.
        for (int i = 0; i < items.length; i++) {
            String key = toKey(items[i]);
            ((PlatformChk) rule).addToDoNotInstallOnPlatformList(key);
            ((PlatformChk) rule).removeFromInstallOnPlatformList(key);
        }
    }

    /**
     * Moves the items in the second list to the first list. In this case,
     * moves items from the do not install list to the install list.
     * @param items the items to move.
     */

    @Override
    public void moveRightToLeft(String[] items) {
        for (int i = 0; i < items.length; i++) {
            String key = toKey(items[i]);
            ((PlatformChk) rule).addToInstallOnPlatformList(key);
            ((PlatformChk) rule).removeFromDoNotInstallOnPlatformList(key);
        }
    }

    /**
     * Removes the items from the first list. In this case, removes items from
     * the install list.
     * @param items the items to remove.
     */

    @Override
    public void removeLeftItems(String[] items) {
        for (int i = 0; i < items.length; i++) {
            String key = toKey(items[i]);
            ((PlatformChk) rule).removeFromInstallOnPlatformList(key);
        }
    }

    /**
     * Removes the items from the second list. In this case, removes items
     * from the do not install list.
     * @param items the items to remove.
     */

    @Override
    public void removeRightItems(String[] items) {
        for (int i = 0; i < items.length; i++) {
            String key = toKey(items[i]);
            ((PlatformChk) rule).removeFromDoNotInstallOnPlatformList(key);
        }
    }

    /**
     * Displays the dialog for adding platforms.
     */

    @Override
    public void showAddDialog() {
        // The dialog shows itself from its constructor, so no reference to it is kept. It is
        // offered only the platforms the rule has not used yet.
        new PlatformDialog(ComponentUtil.getFrame(this), ((PlatformChk) rule).getUnusedPlatforms());
    }

    /**
     * Gets the name/value pairs.
     * @return the name/value pairs.
     */
    @Override
    public Hashtable getValueMap() {
        return platformNames;
    }

    /**
     * A dialog used to add platforms to the installation list.
     */

    class PlatformDialog extends BaseDialog implements ActionListener {

	/**
	 * The panel that holds all elements of the dialog.
	 */
        public GridBagPanel contentPanel = new GridBagPanel();

	/**
	 * A field used for enter the platform.
	 */
        public InputField platformField = new InputField();

	/**
	 * A "Use This Platform" button.
	 */
        public PushButton thisPlatformButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.thisPlatform"));

	/**
	 * A Cancel button.
	 */
        public PushButton cancelButton;

	/**
	 * An OK button.
	 */
        public PushButton okButton;

	/**
	 * A list containing the platforms not yet used.
	 */
        public SelectionList platformList;

	/**
	 * Constructor method.
	 * @param frame the Frame used by the main designer.
	 * @param platforms platform names for the list.
	 */
        public PlatformDialog(Frame frame, Vector platforms) {
            super(frame, IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.addPlatforms"), true);
            this.thisPlatformButton.addActionListener(this);
            this.cancelButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
            cancelButton.addActionListener(this);
            platformList = new SelectionList();
            // Choosing a list entry copies its text into the field, and the user can edit it there
            // before pressing OK.
            platformList.addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent event) {
                    PlatformDialog.handleListSelectionChanged(PlatformDialog.this);
                }
            });
            // With a null vector the list stays empty. A platform can still be typed or taken from
            // "this platform".
            if (platforms != null) {
                platformList.setItems(RPlatformChk.this.toDisplayNames(platforms));
            }
            this.okButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
            // Starts disabled because the field starts empty.
            okButton.setEnabled(false);
            okButton.addActionListener(this);

            platformField.addTextActionListener(new TextActionListener() {
                public void textActionPerformed(TextActionEvent event) {
                    PlatformDialog.handleTextChanged(PlatformDialog.this);
                }
            });

            getContentPane().add(contentPanel);
            JPanel optionsPanel = new JPanel();
            optionsPanel.setLayout(new GridLayout(1, 2, 5, 0));
            optionsPanel.add(cancelButton);
            optionsPanel.add(okButton);
            // Rows: 0 is the label, 1 the list, 2 the field and button, 3 the OK and Cancel row.
            int position = 0;
            // The text is wrapped in html so a long message can wrap within the dialog width.
            TextLabel platformListLabel = new TextLabel("<html>" + IAResourceBundle.getValue("Designer.Customizer.RPlatformChk.enterPlatformToAdd") + "</html>");
            contentPanel.add(platformListLabel, 0, position++, 0, 1, 2, new Insets(10, 10, 0, 10), 18, 1.0, 0.0);
            contentPanel.add(platformList, 0, position++, 0, 1, 1, new Insets(10, 10, 0, 10), 18, 1.0, 1.0);
            // the field and the "this platform" button share one row
            contentPanel.add(platformField, 0, position, 1, 1, 2, new Insets(5, 10, 0, 0), 17, 1.0, 0.0);
            contentPanel.add(thisPlatformButton, 1, position++, 1, 1, 0, new Insets(5, 5, 0, 10), 17, 0.0, 0.0);

            contentPanel.add(optionsPanel, 0, position++, 0, 1, 0, new Insets(10, 10, 10, 10), 14, 1.0, 0.0);
            // Layout and size are set before setVisible, which comes last, so the dialog appears
            // fully built.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            setSize(400, 300);
            setResizable(false);
            setVisible(true);
        }

        /**
         * Updates the <b>okButton</b> state. Right now, the only state that
         * is maintained is enabled and disabled.
         */
        private void updateOkButtonState() {
            // The text is not trimmed here, so a field holding only spaces enables OK. The OK
            // handler then trims it and closes without adding anything.
            if (platformField.getText().equals("")) {
                okButton.setEnabled(false);
            } else {
                okButton.setEnabled(true);
            }
        }

        /**
         * Listens for user actions on the buttons and the platform field.
         * @param event the event used.
         */
        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == thisPlatformButton) {
                platformField.setText(ZGUtil.OS_NAME);
                updateOkButtonState();
            } else if (event.getSource() == cancelButton) {
                setVisible(false);
                dispose();
            } else if (event.getSource() == okButton || event.getSource() == platformField) {
                // An added platform always goes to the install list, never to the do-not-install
                // list.
                String platform = platformField.getText().trim();
                if (!platform.equals("")) {
                    ((PlatformChk) RPlatformChk.this.getRule()).addToInstallOnPlatformList(RPlatformChk.this.toKey(platform));
                    RPlatformChk.this.setup();
                }
                setVisible(false);
                dispose();
            }
        }

	/**
	 * Fills the platform field with the currently selected platform.
	 */

        private void fillFromSelectedPlatform() {
            // A cleared selection gives null, which leaves the field text as it is.
            Object selectedValue = platformList.getSelectedValue();
            if (selectedValue != null) {
                platformField.setText(selectedValue.toString());
                updateOkButtonState();
            }
        }

	/**
	 * Fills from the selected platform.
	 * @see #fillFromSelectedPlatform
	 * @param dialog the <code>PlatformDialog</code> that will be manipulated.
	 */

        public static void handleListSelectionChanged(RPlatformChk.PlatformDialog dialog) {
            dialog.fillFromSelectedPlatform();
        }

	/**
	 * Handles text actions of the platform field by updating the OK button.
	 * @param dialog the <code>PlatformDialog</code> that will be manipulated.
	 */

        public static void handleTextChanged(RPlatformChk.PlatformDialog dialog) {
            dialog.updateOkButtonState();
        }
    }
}
