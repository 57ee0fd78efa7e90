package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.IAResourceBundle;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import unnamed.CustomizerBorder;
import unnamed.CustomizerButton;
import unnamed.CustomizerLabel;
import unnamed.CustomizerSection;
import unnamed.CustomizerTextArea;
import unnamed.CustomizerTextField;
import unnamed.DesignerFonts;
import unnamed.GridBagPanel;
import unnamed.IconView;

/**
 * A task customizer that holds the global, panel, install progress, maintenance mode and installer
 * icon sections as public fields.
 */
public class TPanelLF extends TaskCustomizer {
    private JTabbedPane tabbedPane;
    public GlobalSettingsCustomizer globalSettingsCustomizer;
    public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
    public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;
    private Font currentFont = null;
    private Vector entries;
    private int selectedIndex = -1;
    private boolean initialized;
    private boolean changed;
    private boolean updating;
    private boolean loading;
    public int leftMargin = 10;
    public int verticalGap = 5;
    public int rightMargin = 10;
    public int labelIndent = 40;
    private static Method reflectedMethod;

    /**
     * A GridBagPanel section for maintenance mode labels. Its rows are added by majorLayout in the
     * order they appear on screen.
     */
    class AMaintModeAction extends GridBagPanel implements CustomizerSection, ActionListener {

        /**
         * Builds the section as two titled panels side by side: labels on the left, instance
         * management on the right. Every icon view and button here must already exist, because
         * their sizes are read to place the next item in the row.
         */
        public void majorLayout() {

            GridBagPanel labelPanel = new GridBagPanel();
            labelPanel.setBackground(getBackground());
            labelPanel.setBorder(BorderFactory.createTitledBorder(
                    new CustomizerBorder(),
                    IAResourceBundle.getValue("Designer.Customizer.TPanelLF.maintModeLabelsCustomizer"),
                    TitledBorder.LEFT,
                    TitledBorder.TOP,
                    DesignerFonts.borderTitleFont));

            // Runs after labelPanel has copied getBackground() but before instanceManagementPanel
            // does. labelPanel keeps the earlier background and instanceManagementPanel gets
            // Dashboard.backgroundColor. Moving this line changes one of the two.
            this.setBackground(Dashboard.backgroundColor);

            int gridy = 0;
            int labelX = 10;

            // Each row puts a label in column 0 with no weight, and a field in column 1 spanning 3
            // columns with weight 1, so only the fields widen when the panel grows.
            labelPanel.add(
                    featureLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    stepTitleField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    instructionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    addDescArea,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            // A heading row with only a label. The rows after it indent their labels by labelX +
            // 20 to show they belong under it.
            labelPanel.add(
                    addFeaturesLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    addTitleLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    addLabelField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    addDescriptionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    addFeatureCheck,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    hintLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            // The fill of 0 equals GridBagConstraints.NONE. The width of 0, unlike the 1 or 3 used
            // in other rows, equals GridBagConstraints.REMAINDER.
            labelPanel.add(
                    (Component) addFeatureIcon,
                    1, gridy, 0, 1, 0,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            // The icon and its buttons share cell (1, gridy) and are spread out by left insets
            // alone, so each offset must come after the width it adds. getSize is the size already
            // given to the icon and is 0 before it has been laid out, which leaves selectCol at
            // 30. With a 32-pixel icon, selectCol = 10 + 32 + 20 = 62.
            int selectCol = (int) (labelX + addFeatureIcon.getSize().getWidth() + 20);
            labelPanel.add(
                    addChangeButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            // Continues from selectCol. With selectCol 62 and an 80-pixel button, defaultCol = 62
            // + 80 + 5 = 147. Changing the icon or the first button's width shifts this button
            // too.
            int defaultCol = (int) (selectCol + addChangeButton.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    addDefaultButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, defaultCol, 4, labelX), GridBagConstraints.WEST, 0D, 0D);
            gridy++;

            // Another heading row. Its label is at labelX, and the indented rows below belong to
            // it.
            labelPanel.add(
                    addIconLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    footerLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    footerField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    labelRow8,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    fieldRow8,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    prefixRow9,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            // Unlike the other icons, this one and the button after it carry weight 1.0 in the
            // shared cell.
            labelPanel.add(
                    (Component) componentRow9,
                    1, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // Same pattern as the icon row above: the later offsets read this value, so it must be
            // recomputed from this row's icon before they are.
            selectCol = (int) (labelX + componentRow9.getSize().getWidth() + 20);
            labelPanel.add(
                    changeButtonRow9,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            
            // Depends on the selectCol just computed for this row; the 5 is the gap after the
            // change button.
            int setupCol = (int) (selectCol + changeButtonRow9.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    backButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, setupCol, 4, 0), GridBagConstraints.WEST, 1.0, 0D);
            gridy++;

            // A heading row for the two indented rows that follow.
            labelPanel.add(
                    featureNameLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    labelRow10,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    fieldRow7,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    labelRow11,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    fieldRow12,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    labelRow13,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    (Component) repairIcon,
                    1, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // Recomputed from repairIcon so this row's buttons line up with its own icon, not the
            // previous row's.
            selectCol = (int) (labelX + repairIcon.getSize().getWidth() + 20);
            labelPanel.add(
                    prefixRow13,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            defaultCol = (int) (selectCol + prefixRow13.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    cancelButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, defaultCol, 4, 0), GridBagConstraints.WEST, 1.0, 0D);
            gridy++;

            // A heading row for the indented rows down to the last icon row.
            labelPanel.add(
                    labelRow14,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    labelRow15,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    fieldRow15,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    labelRow16,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    featureCheck,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    labelRow17,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    (Component) iconRow17,
                    1, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // Recomputed from iconRow17; defaultCol below reads it, so this has to stay first.
            selectCol = (int) (labelX + iconRow17.getSize().getWidth() + 20);
            labelPanel.add(
                    fourthButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            defaultCol = (int) (selectCol + fourthButton.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    eighthButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, defaultCol, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // End of first column of labels panel.
            // Now start the second column which grips instance management labels.
            labelX = 10;

            // labelX is set back to 10 just before this, so this panel's labels are not indented
            // and start at the same inset as the left panel's.
            GridBagPanel instanceManagementPanel =
                new GridBagPanel();
            instanceManagementPanel.setBackground(getBackground());
            instanceManagementPanel.setBorder(
                BorderFactory.createTitledBorder(
                new CustomizerBorder(),
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.instanceManagement.labelsCustomizer"),
                TitledBorder.LEFT,
                TitledBorder.TOP,
                DesignerFonts.borderTitleFont));

            int instanceRow = 0;
            instanceManagementPanel.add(
                detailLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                fieldInstanceRow0,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            instanceManagementPanel.add(
                instanceManagementInstructionLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                featureOption,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            instanceManagementPanel.add(
                labelInstanceRow2,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                fieldInstanceRow2,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            instanceManagementPanel.add(
                errorLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                fieldInstanceRow3,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);

            // GridBagLayout skips invisible components, so column 1 takes no space and labelPanel
            // gets the full width until this panel is shown.
            instanceManagementPanel.setVisible(false);

            // Anchored to the top-left with a horizontal weight of 1, so the labels panel stays at
            // the top and shares extra width with the right-hand panel once that panel is visible.
            add(labelPanel,
                    0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 0, 10), GridBagConstraints.FIRST_LINE_START, 1D, 0D);
            // Width 0 ends the row at this panel. The right inset of 5 differs from the 10 used
            // for labelPanel.
            add(instanceManagementPanel,
                    1, 0, 0, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 0, 5), GridBagConstraints.NORTHWEST, 1D, 0D);
        }

        /**
         * Left-panel labels. Those indented in majorLayout sit under the heading labels
         * featureLabel, addFeaturesLabel, addIconLabel, featureNameLabel and labelRow14.
         */
        private CustomizerLabel featureLabel,
                instructionLabel,
                addFeaturesLabel,
                addTitleLabel,
                addDescriptionLabel,
                addIconLabel,
                footerLabel,
                labelRow8,
                featureNameLabel,
                labelRow10,
                labelRow11,
                labelRow14,
                labelRow15,
                labelRow16,
                hintLabel,
                prefixRow9,
                labelRow13,
                labelRow17;
        private CustomizerButton addChangeButton,
                changeButtonRow9,
                prefixRow13,
                fourthButton,
                addDefaultButton,
                backButton,
                cancelButton,
                eighthButton;
        /**
         * Each icon view shares its row's column-1 cell with two buttons. Its width decides where
         * those buttons are placed.
         */
        private IconView addFeatureIcon,
                componentRow9,
                repairIcon,
                iconRow17;
        private CustomizerTextField stepTitleField,
                addLabelField,
                footerField,
                fieldRow7,
                fieldRow15;
        private CustomizerTextArea addDescArea,
                addFeatureCheck,
                fieldRow8,
                fieldRow12,
                featureCheck;
        /**
         * These are shown only in the right-hand panel, which majorLayout leaves hidden.
         */
        private CustomizerLabel detailLabel,
                instanceManagementInstructionLabel,
                labelInstanceRow2,
                errorLabel;
        private CustomizerTextField fieldInstanceRow0;
        private CustomizerTextArea featureOption,
                fieldInstanceRow2,
                fieldInstanceRow3;
    }
}
