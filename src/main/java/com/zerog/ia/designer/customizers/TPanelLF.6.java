package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JTabbedPane;
import unnamed.ButtonPanel;
import unnamed.CustomizerView;
import unnamed.DesignerButton;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerList;
import unnamed.DesignerOptionField;
import unnamed.DesignerPanel;
import unnamed.DesignerRadioButton;
import unnamed.DesignerStyle;
import unnamed.DesignerTextField;
import unnamed.FileSelectionDialog;
import unnamed.NoteLabel;
import unnamed.PanelBorder;
import unnamed.SwingHelper;

public class TPanelLF extends TaskCustomizer {
    private JTabbedPane tabbedPane;
    public GlobalSettingsCustomizer globalSettingsCustomizer;
    public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
    public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;
    private Font font = null;

    private Vector items;
    private int selectedIndex = -1;
    private boolean initialized;
    private boolean layoutDone;
    private boolean defaultImageUsed;
    private boolean modified;
    /**
     * Spacing in pixels used by the inner panels for their insets. Doubled and quadrupled values
     * give the indents of the nested rows.
     */
    public int horizontalGap = 10;
    public int verticalGap = 5;
    public int padding = 10;
    public int indent = 40;

    class AMaintModeAction extends DesignerPanel implements CustomizerView, ActionListener {
        private DesignerButton addChangeButton;
        private DesignerButton prefixRow9;
        private DesignerButton prefixRow13;
        private DesignerButton fourthButton;
        private DesignerButton addDefaultButton;
        private DesignerButton backButton;
        private DesignerButton cancelButton;
        private DesignerButton eighthButton;
        private DesignerTextField stepTitleField;
        private DesignerTextField addLabelField;
        private DesignerTextField fieldRow7;
        private DesignerTextField fieldRow11;
        private DesignerTextField fieldRow15;
        private DesignerOptionField addFeatureCheck;
        private DesignerOptionField addDescArea;
        private DesignerOptionField fieldRow8;
        private DesignerOptionField fieldRow12;
        private DesignerOptionField featureCheck;

        @Override
        public void addListeners() {
            // Every field and button of this panel reports to this one instance.
            this.stepTitleField.addListener(this);
            this.addLabelField.addListener(this);
            this.fieldRow7.addListener(this);
            this.fieldRow11.addListener(this);
            this.fieldRow15.addListener(this);
            this.addFeatureCheck.addListener(this);
            this.addDescArea.addListener(this);
            this.fieldRow8.addListener(this);
            this.fieldRow12.addListener(this);
            this.featureCheck.addListener(this);
            this.addChangeButton.addActionListener(this);
            this.prefixRow9.addActionListener(this);
            this.prefixRow13.addActionListener(this);
            this.fourthButton.addActionListener(this);
            this.addDefaultButton.addActionListener(this);
            this.backButton.addActionListener(this);
            this.cancelButton.addActionListener(this);
            this.eighthButton.addActionListener(this);
        }
    }

    /**
     * Edits the install progress panel's image and label settings. Every change is written to the
     * installer through propertyChange, and the controls are then rebuilt from the installer by
     * setup.
     */
    class InstallProgressSettingsCustomizer extends DesignerPanel implements ActionListener {
        private NoteLabel settingNote;
        private DesignerLabel imageSettingsLabel;
        private DesignerLabel fileLabel;
        private DesignerTextField imagePathField;
        private DesignerRadioButton specifyImageRadio;
        private DesignerRadioButton defaultImageRadio;
        private DesignerRadioButton sameImageRadio;
        private DesignerRadioButton noImageRadio;
        private ButtonGroup imageOptionGroup;
        private DesignerButton chooseImageButton;
        private DesignerButton previewImageButton;
        private DesignerLabel installStepLabel;
        private DesignerRadioButton chooseLabelRadio;
        private DesignerRadioButton sameLabelRadio;
        private ButtonGroup labelOptionGroup;
        private DesignerButton previewLabelButton;
        private DesignerList labelList;

        public InstallProgressSettingsCustomizer() {
        }

        /**
         * Every control must exist before majorLayout, which places them all. Listeners are
         * attached after layout, and DesignerStyle is applied last, once all children are in
         * place.
         */
        public void createUI() {
            this.settingNote = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.settingUsedOnProgressPanel"));
            this.imageSettingsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.imageSettings"));
            this.imageOptionGroup = new ButtonGroup();
            this.fileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"));
            this.imagePathField = new DesignerTextField();
            if (ZGUtil.MACOSX) {
                this.imagePathField.setFont(DesignerFonts.TEXT_FONT);
            }
            // Read-only: the path can only change through the choose button and file dialog.
            this.imagePathField.setEditable(false);
            // Starts selected to match option 1. setup replaces this with the option stored on the
            // installer.
            this.defaultImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useInstallersDefaultImage"), true);
            this.sameImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSaneImageAsPreviousPanel"), false);
            this.noImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNotDisplayImage"), false);
            this.specifyImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyImage"), false);
            this.imageOptionGroup.add(this.defaultImageRadio);
            this.imageOptionGroup.add(this.sameImageRadio);
            this.imageOptionGroup.add(this.noImageRadio);
            this.imageOptionGroup.add(this.specifyImageRadio);
            this.chooseImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
            // Choose and preview start disabled. setup enables them only when the stored image
            // option is 2.
            this.chooseImageButton.setEnabled(false);
            this.chooseImageButton.setButtonFont(TPanelLF.getTabFont(TPanelLF.this));
            this.previewImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            this.previewImageButton.setEnabled(false);
            this.previewImageButton.setButtonFont(TPanelLF.getTabFont(TPanelLF.this));
            this.installStepLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installStepLabelSettings"));
            this.labelOptionGroup = new ButtonGroup();
            this.sameLabelRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.highlightSameLabelAsPrevious"), false);
            this.chooseLabelRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLabelFRomList"), true);
            this.labelOptionGroup.add(this.sameLabelRadio);
            this.labelOptionGroup.add(this.chooseLabelRadio);
            this.labelList = new DesignerList();
            this.previewLabelButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            this.previewLabelButton.setEnabled(false);
            this.previewLabelButton.setButtonFont(TPanelLF.getTabFont(TPanelLF.this));
            majorLayout();
            addListeners();
            DesignerStyle.apply(this);
        }

        public void majorLayout() {
            DesignerPanel imagePanel = new DesignerPanel();
            imagePanel.setBackground(getBackground());
            // The title is padded with one space on each side. 1 and 2 are the TitledBorder LEFT
            // justification and TOP position values.
            imagePanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), new StringBuffer().append(" ").append(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImage")).append(" ").toString(), 1, 2, DesignerFonts.TITLE_FONT));
            ButtonPanel imageButtonPanel = new ButtonPanel();
            imageButtonPanel.add(this.chooseImageButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0d, 0.0d);
            imageButtonPanel.add(this.previewImageButton, 1, 0, 1, 1, 0, new Insets(0, TPanelLF.this.padding, 0, 0), 13, 1.0d, 0.0d);
            int row = 0;
            imagePanel.add(this.imageSettingsLabel, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap, 0, 0), 17, 0.0d, 0.0d);
            row++;
            // Radios are indented horizontalGap * 2 = 20, under the section label at 10.
            imagePanel.add(this.defaultImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.sameImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.noImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.specifyImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            // The file row is indented horizontalGap * 4 = 40, under the radios.
            imagePanel.add(this.fileLabel, 0, row, 1, 1, 0, new Insets(TPanelLF.this.padding, TPanelLF.this.horizontalGap * 4, TPanelLF.this.horizontalGap, TPanelLF.this.padding), 17, 0.0d, 0.0d);
            imagePanel.add(this.imagePathField, 1, row, 1, 1, 2, new Insets(TPanelLF.this.padding, 0, TPanelLF.this.horizontalGap, TPanelLF.this.padding), 17, 1.0d, 0.0d);
            imagePanel.add(imageButtonPanel, 2, row, 0, 1, 0, new Insets(TPanelLF.this.padding, 0, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 13, 0.0d, 0.0d);
            DesignerPanel labelPanel = new DesignerPanel();
            labelPanel.setBackground(getBackground());
            labelPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), new StringBuffer().append(" ").append(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabel")).append(" ").toString(), 1, 2, DesignerFonts.TITLE_FONT));
            ButtonPanel labelButtonPanel = new ButtonPanel();
            labelButtonPanel.add(this.previewLabelButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0d, 0.0d);
            int labelRow = 0;
            labelPanel.add(this.installStepLabel, 0, labelRow, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap, 0, 0), 17, 0.0d, 0.0d);
            labelRow++;
            labelPanel.add(this.sameLabelRadio, 0, labelRow, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            labelRow++;
            labelPanel.add(this.chooseLabelRadio, 0, labelRow, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            labelRow++;
            // The list uses the same indent of 40 and is the only child with weight 1.0 in both
            // directions, so it takes the panel's spare space.
            labelPanel.add(this.labelList, 0, labelRow, 1, 0, 1, new Insets(0, TPanelLF.this.horizontalGap * 4, TPanelLF.this.horizontalGap, 0), 17, 1.0d, 1.0d);
            labelPanel.add(labelButtonPanel, 1, labelRow, 0, 1, 0, new Insets(TPanelLF.this.padding, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 14, 0.0d, 0.0d);
            add(this.settingNote, 0, 0, 0, 1, 2, new Insets(TPanelLF.this.verticalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 18, 1.0d, 0.0d);
            add(imagePanel, 0, 1, 0, 1, 2, new Insets(TPanelLF.this.verticalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 18, 1.0d, 0.0d);
            // Only the label panel gets vertical weight, so the note and image panel keep their
            // height and extra height goes to the list. Its insets are 2 above and 8 below,
            // against verticalGap = 5 for the rows above.
            add(labelPanel, 0, 2, 0, 1, 1, new Insets(2, TPanelLF.this.horizontalGap, 8, TPanelLF.this.horizontalGap), 18, 1.0d, 1.0d);
        }

        public void addListeners() {
            this.defaultImageRadio.addActionListener(this);
            this.sameImageRadio.addActionListener(this);
            this.noImageRadio.addActionListener(this);
            this.specifyImageRadio.addActionListener(this);
            this.chooseImageButton.addActionListener(this);
            this.previewImageButton.addActionListener(this);
            this.sameLabelRadio.addActionListener(this);
            this.chooseLabelRadio.addActionListener(this);
            this.previewLabelButton.addActionListener(this);
            this.labelList.addSelectionListener(this);
        }

        /**
         * Re-reads image and label settings from the installer and sets the radio selection and
         * enabled state of every control to match. It is called after each change made in this
         * panel.
         */
        public void setup(boolean updatePath) {
            Installer installer = TPanelLF.this.getInstaller();
            String installProgressImagePath = installer.getInstallProgressImagePath();
            String installProgressImageName = installer.getInstallProgressImageName();
            if (updatePath) {
                // The name is appended directly to the path with no separator added. The preview
                // button later reads this field text as the file path, so updatePath is true only
                // right after a file is chosen.
                this.imagePathField.setText(installProgressImagePath != null ? new StringBuffer().append(installProgressImagePath).append(installProgressImageName).toString() : IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noImageFileSelected"));
            }
            // The whole image section follows getDefaultImageUsed. When it is false, choose,
            // preview and the file label stay disabled, because updateImageControls only enables
            // them when its sectionEnabled argument is true.
            this.imageSettingsLabel.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this));
            this.defaultImageRadio.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this));
            this.sameImageRadio.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this));
            this.noImageRadio.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this));
            this.specifyImageRadio.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this));
            if (!TPanelLF.getDefaultImageUsed(TPanelLF.this)) {
                this.chooseImageButton.setEnabled(false);
                this.previewImageButton.setEnabled(false);
                this.fileLabel.setEnabled(false);
            }
            if (this.imageOptionGroup != null) {
                // Stored image option codes: 0 = no image, 1 = installer default, 2 = specified
                // file, 3 = same as previous panel. Only 2 turns on the choose/preview controls.
                switch (installer.getInstallProgressImageOption()) {
                    case 0:
                        this.noImageRadio.setSelected(true);
                        updateImageControls(false, TPanelLF.getDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    case 1:
                        this.defaultImageRadio.setSelected(true);
                        updateImageControls(false, TPanelLF.getDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    case 2:
                        this.specifyImageRadio.setSelected(true);
                        updateImageControls(true, TPanelLF.getDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    case 3:
                        this.sameImageRadio.setSelected(true);
                        updateImageControls(false, TPanelLF.getDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    // An unknown code is only logged. The radio selection and control states are
                    // left as they were.
                    default:
                        System.err.println("InstallPanelActionDashboard (ERROR): unrecognized image options directive");
                        break;
                }
            }
            // The list is refilled on every setup, so it follows changes to the installer's label
            // order before the stored index is reselected.
            this.labelList.setItems(installer.getOrderedInstallLabels());
            boolean hasLabels = TPanelLF.getTabItems(TPanelLF.this).size() > 0;
            if (hasLabels) {
                this.sameLabelRadio.setEnabled(true);
                this.chooseLabelRadio.setEnabled(true);
                int installProgressLabelIndex = installer.getInstallProgressLabelIndex();
                // The stored index is both selected and scrolled into view, so the current label
                // is visible in a long list.
                this.labelList.selectIndex(installProgressLabelIndex);
                this.labelList.scrollToIndex(installProgressLabelIndex);
                if (this.labelOptionGroup != null) {
                    // Stored label option codes: 2 = choose from list, 3 = same as previous. Any
                    // other value is logged and leaves the radios unchanged.
                    switch (installer.getInstallProgressLabelOption()) {
                        case 2:
                            this.chooseLabelRadio.setSelected(true);
                            updateLabelControls(true);
                            if (!hasLabels) {
                                this.previewLabelButton.setEnabled(false);
                                break;
                            }
                            break;
                        case 3:
                            this.sameLabelRadio.setSelected(true);
                            updateLabelControls(false);
                            break;
                        default:
                            System.err.println("InstallPanelActionDashboard (ERROR): unrecognized label options directive");
                            break;
                    }
                }
            } else {
                this.labelList.setEnabled(false);
                this.sameLabelRadio.setEnabled(false);
                this.chooseLabelRadio.setEnabled(false);
                this.previewLabelButton.setEnabled(false);
            }
            // This block runs after the label block on purpose: when getCustomImageChosen is false
            // it disables the label section even if labels exist and the stored option enabled the
            // list above.
            this.installStepLabel.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            this.sameLabelRadio.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            this.chooseLabelRadio.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            if (!TPanelLF.getCustomImageChosen(TPanelLF.this)) {
                this.labelList.setEnabled(false);
                this.previewLabelButton.setEnabled(false);
            }
        }

        /**
         * The enabled argument is true only for option 2 (specify an image). The path text gets
         * the normal colour when a path is stored, the missing colour when the path is null, and
         * the field background colour otherwise.
         */
        private void updateImageControls(boolean enabled, boolean sectionEnabled, String imagePath) {
            if (sectionEnabled) {
                this.chooseImageButton.setEnabled(enabled);
                this.previewImageButton.setEnabled(enabled);
                this.fileLabel.setEnabled(enabled);
            }
            // Hide the path text by painting it in the background colour when the image option is inactive
            this.imagePathField.setForeground(enabled && sectionEnabled ? imagePath != null ? DesignerColors.getNormalTextColor() : DesignerColors.getMissingTextColor() : this.imagePathField.getBackground());
        }

        /**
         * Preview and list are enabled together; they only apply when option 2 (choose from list)
         * is selected.
         */
        private void updateLabelControls(boolean enabled) {
            this.previewLabelButton.setEnabled(enabled);
            this.labelList.setEnabled(enabled);
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Every control registered in addListeners, including the label list, is a Component,
            // which makes this cast hold for all events handled here.
            Component component = (Component) actionEvent.getSource();
            Installer installer = TPanelLF.this.getInstaller();
            if (component == this.chooseImageButton) {
                FileSelectionDialog fileDialog = new FileSelectionDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
                fileDialog.setFilesOnly(true);
                fileDialog.showDialog(SwingHelper.getOwnerFrame(this));
                String fileName = fileDialog.getFileName();
                String currentDirectory = fileDialog.getDirectory();
                // A cancelled dialog or a file that DesignerUtil.isImage rejects leaves the stored
                // path, name and field unchanged.
                if (fileName != null && DesignerUtil.isImage(fileName)) {
                    // Directory and file name are stored as two separate properties. setup(true)
                    // then rebuilds the displayed path from both.
                    TPanelLF.this.propertyChange(installer, "installProgressImagePath", null, currentDirectory);
                    TPanelLF.this.propertyChange(installer, "installProgressImageName", null, fileName);
                    setup(true);
                    return;
                }
                return;
            }
            if (component == this.previewImageButton) {
                InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImagePreview"), TPanelLF.this.getInstaller().getInstallFrameConfigurator(), null, ZGPathManager.getInstance().getSubstitutedFilePath(this.imagePathField.getText()), null, -1);
                return;
            }
            // Each image radio stores its option code and re-runs setup without touching the path
            // text. The choose and preview buttons then follow the new option.
            if (component == this.defaultImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(1));
                setup(false);
                return;
            }
            if (component == this.noImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(0));
                setup(false);
                return;
            }
            if (component == this.specifyImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(2));
                setup(false);
                return;
            }
            if (component == this.sameImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(3));
                setup(false);
                return;
            }
            if (component == this.previewLabelButton) {
                // The label preview shows the index stored on the installer, not the list's
                // current selection. The two match because every list selection is written back.
                InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabelPreview"), TPanelLF.this.getInstaller().getInstallFrameConfigurator(), null, null, TPanelLF.this.getInstaller().getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());
                return;
            }
            if (component == this.chooseLabelRadio) {
                // With nothing selected, getSelectedItemIndex is negative. It is clamped to 0, so
                // the stored label index is never negative.
                int labelIndex = this.labelList.getSelectedItemIndex();
                if (labelIndex < 0) {
                    labelIndex = 0;
                }
                // The index is stored before the option switches to 2, so the choose-from-list
                // option never takes effect without an index recorded for it.
                TPanelLF.this.propertyChange(installer, "installProgressLabelIndex", null, new Integer(labelIndex));
                TPanelLF.this.propertyChange(installer, "installProgressLabelOption", null, new Integer(2));
                setup(false);
                return;
            }
            if (component == this.sameLabelRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressLabelOption", null, new Integer(3));
                setup(false);
            } else if (component == this.labelList) {
                int selectedLabelIndex = this.labelList.getSelectedItemIndex();
                if (selectedLabelIndex < 0) {
                    selectedLabelIndex = 0;
                }
                TPanelLF.this.propertyChange(installer, "installProgressLabelIndex", null, new Integer(selectedLabelIndex));
            }
        }
    }
}
