/*
 * Holds the widgets for one build target, identified by buildTargetId, and sends every edit to a
 * BuildTargetUIController with the controller's static currentBuildConfiguration and this id.
 * createUI must run before addListeners and setup, because both use the fields it creates. Which
 * widgets exist depends on the platform-selection feature flag read once in the constructor: with
 * the flag set, a platform combo and a delete button are built, and without it a plain platform
 * label. setup has the controller validate the VM selection and prepare the target. refreshFields
 * then reads each checkbox, combo and text value back from the controller, so the widgets only
 * mirror state the controller holds.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import unnamed.VMItem;
import unnamed.Features;
import unnamed.UIConstants;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.MenuButton;
import unnamed.CheckBox;
import unnamed.ComboBox;
import unnamed.TextLabel;
import unnamed.PathTextField;

public class BuildTargetUI {

    /**
     * The one font applied to the combos, the output field and the delete button.
     */
    private final Font font = UIConstants.defaultFont;
    /**
     * Sent with every controller call to pick the target. It stays 0 until setBuildTargetId is
     * called.
     */
    private int buildTargetId;
    private TextLabel platformLabel;
    private MenuButton deleteButton;
    private ComboBox platformChoice;
    private PathTextField outputDirectoryTextField;
    private CheckBox noVmCheckBox;
    private CheckBox vmCheckBox;
    private ComboBox vmChoice;
    private BuildTargetUIController controller;
    private ImageIcon rolloverIcon;
    /**
     * Read only once, so later changes to the feature do not change which widgets are built.
     */
    private boolean platformsEnabled;

    public BuildTargetUI(BuildTargetUIController aController) {
        controller = aController;
        platformsEnabled = Features.isEnabled(Features.PLATFORM_SELECTION);
    }

    public void createUI() {

        noVmCheckBox = new CheckBox();
        vmCheckBox = new CheckBox();
        vmChoice = new ComboBox();
        vmChoice.setFont(font);

        outputDirectoryTextField = new PathTextField();
        outputDirectoryTextField.setColumns(10);
        outputDirectoryTextField.setFont(font);
        // The forbidden set includes the space, both slashes, the backslash, the double quote and
        // the colon, among others.
        outputDirectoryTextField.setForbiddenCharacters("//!@#$%^&*()+=~`'::,<>|\\\"?/ ");

        if (platformsEnabled) {
            platformChoice = new ComboBox(BuildTarget.getAvailableBuildPlatforms());
            platformChoice.setFont(font);
            deleteButton = new MenuButton();
            // With no border, no filled content area and no focus, only the icon shows.
            deleteButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            deleteButton.setFont(font);
            deleteButton.setContentAreaFilled(false);
            deleteButton.setFocusable(false);

            ClassLoader cl = getClass().getClassLoader();
            URL rollOverImageURL = cl.getResource("com/zerog/ia/designer/images/deleteBuildTargetIconRollOver.png");
            // Icons are set only when the rollover image resource is found; otherwise the button
            // has no icon. The rollover image also serves as the pressed icon, and the plain image
            // is the normal icon.
            if (rollOverImageURL != null) {
                rolloverIcon = new ImageIcon(rollOverImageURL);
                URL pressedOverImageURL = cl.getResource("com/zerog/ia/designer/images/deleteBuildTargetIcon.png");
                deleteButton.setIcon(new ImageIcon(pressedOverImageURL));
                deleteButton.setRolloverIcon(rolloverIcon);
                deleteButton.setPressedIcon(rolloverIcon);
            }
        } else {
            // Without the feature only this label exists, and platformChoice and deleteButton stay
            // null, so their getters return null.
            platformLabel = new TextLabel();
        }
    }

    public void addListeners() {
        // Delete and platform listeners are attached only when those widgets were created.
        if (platformsEnabled) {
            deleteButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    // Removes the target with this id from the current configuration.
                    controller.deleteBuildTarget(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this));
                }
            });

            platformChoice.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    BuildTarget.BuildPlatform buildPlatform = (BuildTarget.BuildPlatform) platformChoiceOf(BuildTargetUI.this).getSelectedItem();
                    // A null selection is ignored. After a platform is set, the fields are read
                    // back from the controller so they reflect the new platform.
                    if (buildPlatform != null) {
                        controller.setBuildTargetSelectedPlatform(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this), buildPlatform);
                        refreshWith(BuildTargetUI.this, BuildTargetUIController.currentBuildConfiguration);
                    }
                }
            });
        }

        noVmCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // Sends the checkbox's new selected state; the controller decides the effect.
                controller.setBuildTargetNoVM(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this), noVmCheckBoxOf(BuildTargetUI.this).isSelected());
            }
        });

        vmCheckBox.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                controller.setBuildTargetWithVM(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this), vmCheckBoxOf(BuildTargetUI.this).isSelected());
            }
        });

        vmChoice.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                // The selected item may be null and is passed on unchanged.
                VMItem vmItem = (VMItem) vmChoiceOf(BuildTargetUI.this).getSelectedItem();
                controller.setBuildTargetSelectedVM(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this), vmItem);
            }
        });
        
        outputDirectoryTextField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // Checks for duplicate output directories when focus leaves the field. The text
                // itself is committed separately, by the text action below.
                controller.verifyOutputDirectoryDuplications(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this));
            }
        });

        outputDirectoryTextField.addTextActionListener(new TextActionListener() {

            public void textActionPerformed(TextActionEvent evt) {
                // The field's current text becomes the target's output directory.
                controller.setBuildTargetOutputDirectory(BuildTargetUIController.currentBuildConfiguration, targetIdOf(BuildTargetUI.this), outputDirectoryFieldOf(BuildTargetUI.this).getText());
            }
        });
    }
    
    /**
     * Sets the no-VM state, the output directory, then the VM checkbox's visibility, enabled state
     * and selection, then the combo's visibility and enabled state. Choice data is reloaded only
     * while the combo is enabled, so a disabled combo keeps its earlier items.
     */
    private void refreshFields(BuildConfiguration currentBuildConfiguration) {

        noVmCheckBox.setSelected(controller.isBuildTargetNoVmSelected(currentBuildConfiguration, buildTargetId));
        outputDirectoryTextField.setText(controller.getBuildTargetOutputDirectory(currentBuildConfiguration, buildTargetId));
        vmCheckBox.setVisible(controller.isBuildTargetWithVMCheckBoxVisible(currentBuildConfiguration, buildTargetId));
        vmCheckBox.setEnabled(controller.isBuildTargetWithVMCheckBoxEnabled(currentBuildConfiguration, buildTargetId));
        vmCheckBox.setSelected(controller.isBuildTargetWithVmSelected(currentBuildConfiguration, buildTargetId));
        vmChoice.setVisible(controller.isBuildTargetVMSelectionComboBoxVisible(currentBuildConfiguration, buildTargetId));
        vmChoice.setEnabled(controller.isBuildTargetVMSelectionComboBoxEnabled(currentBuildConfiguration, buildTargetId));

        if (controller.isBuildTargetVMSelectionComboBoxEnabled(currentBuildConfiguration, buildTargetId)) {
            controller.isBuildTargetVMSelectionComboBoxEnabled(currentBuildConfiguration, buildTargetId);
            Vector vmItems = controller.getBuildTargetVMChoiceData(currentBuildConfiguration, buildTargetId);
            if (vmItems != null) {
                // A null list leaves the existing choices in place.
                vmChoice.setChoices(vmItems);
            }
            int selectedIndex = controller.getBuildTargetVMChoiceSelectedIndex(currentBuildConfiguration, buildTargetId);
            // The index is applied only with a non-empty list and an index other than -1. For
            // example, with a null list and index 2, the combo keeps its previous selection.
            if (vmItems != null && (vmItems.size() > 0) && selectedIndex != -1) {
                vmChoice.setSelectedIndex(selectedIndex);
            }
        }
        // The label exists only when the platform feature is off.
        if (!platformsEnabled) {
            platformLabel.setText(controller.getBuildTargetPlatformLabel(currentBuildConfiguration, buildTargetId));
        }

    }

    public void updateBuildTarget(BuildConfiguration currentBuildConfiguration) {

        // Preparing first lets the platform and field reads see the prepared target.
        controller.prepareBuildTarget(currentBuildConfiguration, buildTargetId);

        if (platformsEnabled) {
            platformChoice.setSelectedItem(controller.getBuildTargetPlatformTypeSelection(currentBuildConfiguration, buildTargetId));
        }

        refreshFields(currentBuildConfiguration);
    }

    public CheckBox getNoVmCheckBox() {
        return noVmCheckBox;
    }

    public ComboBox getPlatformChoice() {
        return platformChoice;
    }

    public CheckBox getVmCheckBox() {
        return vmCheckBox;
    }

    public ComboBox getVMChoice() {
        return vmChoice;
    }

    /**
     * Only the font is applied to the new combo; listeners must be attached separately.
     */
    public void setVMChoice(ComboBox vmChoice) {
        this.vmChoice = vmChoice;
        this.vmChoice.setFont(font);
    }

    public int getBuildTargetId() {
        return buildTargetId;
    }

    public void setBuildTargetId(int buildTargetId) {
        this.buildTargetId = buildTargetId;
    }

    public void setup(BuildConfiguration currentBuildConfiguration) {
        // Validation runs before the update, so the fields read the validated VM selection.
        controller.validateWithVMSelection(currentBuildConfiguration, this.buildTargetId);
        updateBuildTarget(currentBuildConfiguration);
    }

    public PathTextField getOutputDirectoryTextField() {
        return outputDirectoryTextField;
    }

    public void setOutputDirectoryTextField(PathTextField outputDirectoryTextField) {
        this.outputDirectoryTextField = outputDirectoryTextField;
    }

    public MenuButton getDeleteButton() {
        return deleteButton;
    }

    /**
     * Returns the output field when the controller allows editing, otherwise the platform label,
     * which is null when the platform feature is on.
     */
    public Component getTargetOutput(BuildConfiguration currentBuildConfiguration) {
        if (controller.isOutputDirectoryEditable(currentBuildConfiguration, buildTargetId)) {
            return getOutputDirectoryTextField();
        } else {
            return getPlatformLabel();
        }
    }

    public TextLabel getPlatformLabel() {
        return platformLabel;
    }

    /**
     * These static accessors take the instance as an explicit argument; the anonymous listeners
     * above use them to reach its fields.
     */
    private static int targetIdOf(BuildTargetUI outerThis) {
        return outerThis.buildTargetId;
    }

    private static ComboBox platformChoiceOf(BuildTargetUI outerThis) {
        return outerThis.platformChoice;
    }

    /**
     * Lets the platform listener call the private refreshFields.
     */
    private static void refreshWith(BuildTargetUI outerThis, BuildConfiguration currentBuildConfiguration) {
        outerThis.refreshFields(currentBuildConfiguration);
    }


    private static CheckBox noVmCheckBoxOf(BuildTargetUI outerThis) {
        return outerThis.noVmCheckBox;
    }

    private static CheckBox vmCheckBoxOf(BuildTargetUI outerThis) {
        return outerThis.vmCheckBox;    
    }

    private static ComboBox vmChoiceOf(BuildTargetUI outerThis) {
        return outerThis.vmChoice;
    }

    private static PathTextField outputDirectoryFieldOf(BuildTargetUI outerThis) {
        return outerThis.outputDirectoryTextField;
    }
}
