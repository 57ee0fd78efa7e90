package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.util.IAResourceBundle;
import unnamed.PropertyCategory;
import unnamed.PropertyTable;
import unnamed.PropertyEntry;
import unnamed.PropertyFactory;
import unnamed.FeatureCheck;
import unnamed.PropertyContext;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.PropertyEditorPanel;

/**
 * Designer customizer that lays out the look-and-feel settings as a property table of five
 * top-level categories: general UI, panel additions, install progress, maintenance mode and
 * installer icon. Several field names do not match what they hold; the comments below say what
 * each one is assigned.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer {
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private PropertyTable actionDashboard;
    private PropertyContext frameConfig;
    private PropertyCategory generalUISettings;
    private PropertyCategory bannerDialog;
    private PropertyCategory autoPopulateTarget;
    private PropertyCategory backgroundDialog;
    private PropertyCategory footerDialog;
    private PropertyCategory installFrameHeightField;
    private PropertyCategory installFrameWidthField;
    private PropertyEntry allowableUiModes;
    private PropertyEntry splashScreenImage;
    private PropertyEntry bannerUiCheck;
    private PropertyEntry splashScreenInstructions;
    private PropertyEntry splashScreenConfirmation;
    private PropertyEntry chooseLanguageTitle;
    private PropertyEntry addLabelField;
    private PropertyEntry addDescField;
    private PropertyEntry scaleImageToFit;
    private PropertyEntry mirrorImage;
    private PropertyEntry buttonCheck;
    private PropertyEntry panelBackgroundColor;
    private PropertyEntry logoTextDisplay;
    private PropertyEntry installerPanelBorder;
    private PropertyEntry frameSize;
    private PropertyCategory imageDialog;
    private PropertyCategory installLabelsGroup;
    private PropertyCategory defaultPanelImageGroup;
    private PropertyEntry addStepsImages;
    private PropertyEntry additionsTypeToPanels;
    private PropertyEntry beveledBorder;
    private PropertyEntry resizePanelDecorations;
    private PropertyEntry systemBackgroundColor;
    private PropertyEntry labelBackgroundImageFile;
    private PropertyEntry installStepsLabels;
    private PropertyEntry installProgressImage;
    private PropertyEntry installProgressImageFile;
    private PropertyEntry installProgressLabel;
    private PropertyCategory maintenanceModeGroup;
    private PropertyCategory addFeaturesGroup;
    private PropertyCategory removeFeaturesGroup;
    private PropertyCategory repairFeaturesGroup;
    private PropertyCategory setSupportFlag;
    private PropertyEntry maintenanceModeTitle;
    private PropertyEntry maintenanceModeInstructions;
    private PropertyEntry addFeaturesTitle;
    private PropertyEntry addFeaturesDescription;
    private PropertyEntry addFeaturesIcon;
    private PropertyEntry removeFeaturesTitle;
    private PropertyEntry removeFeaturesDescription;
    private PropertyEntry removeFeaturesIcon;
    private PropertyEntry repairFeaturesTitle;
    private PropertyEntry repairFeaturesDescription;
    private PropertyEntry repairFeaturesIcon;
    private PropertyEntry uninstallTitle;
    private PropertyEntry addLabelButton;
    private PropertyEntry uninstallIcon;
    private PropertyEntry installerIcon;
    private PropertyEntry installerIconImage;

    private PropertyEditorPanel moveLabelDownButton;
    private PropertyEditorPanel choosePanel;
    private PropertyEditorPanel imagePanel;
    private PropertyEditorPanel backgroundImageOptions;
    private PropertyEditorPanel backgroundFileOptions;
    private PropertyEditorPanel scaleImageOptions;
    private PropertyEditorPanel installerIconBrowseButton;
    private PropertyEditorPanel colorPanel;
    private PropertyEditorPanel behaviorPanel;
    private PropertyEditorPanel logoTextOptions;
    private PropertyEditorPanel borderOptions;
    private PropertyEditorPanel frameSizeOptions;
    private PropertyEditorPanel addStepsImagesOptions;
    private PropertyEditorPanel additionsOptions;
    private DesignerComboBox decorationTypeCombo;
    private PropertyEditorPanel beveledBorderOptions;
    private PropertyEditorPanel resizeDecorationsOptions;
    private PropertyEditorPanel backgroundPanel;
    private PropertyEditorPanel defaultPanelImageOptions;
    private PropertyEditorPanel labelBackgroundFileOptions;
    private PropertyEditorPanel installerStepsPanel;

    private DesignerButton addStepLabelButton;
    private DesignerButton autoPopulateButton;
    private DesignerCheckBox autoPopulateLabelsCheckBox;
    private PropertyEditorPanel maintenanceTitleOptions;
    private PropertyEditorPanel maintenanceInstructionsOptions;
    private PropertyEditorPanel addFeaturesTitleOptions;
    private PropertyEditorPanel addFeaturesDescriptionOptions;
    private PropertyEditorPanel addFeaturesIconOptions;
    private PropertyEditorPanel removeFeaturesTitleOptions;
    private PropertyEditorPanel removeFeaturesIconOptions;
    private PropertyEditorPanel removeFeaturesDescriptionOptions;
    private PropertyEditorPanel repairFeaturesTitleOptions;
    private PropertyEditorPanel repairFeaturesDescriptionOptions;
    private PropertyEditorPanel repairFeaturesIconOptions;
    private PropertyEditorPanel uninstallTitleOptions;
    private PropertyEditorPanel uninstallDescriptionOptions;
    private PropertyEditorPanel uninstallIconOptions;
    private PropertyEditorPanel installProgressImageOptions;
    private PropertyEditorPanel installProgressFileOptions;
    private PropertyEditorPanel installProgressLabelOptions;
    private PropertyEditorPanel installerIconOptions;
    private PropertyEditorPanel installerIconImageOptions;

    /**
     * Builds the category and property tree and hands it to actionDashboard. Every category and
     * property is created here, so the PropertyTable and its editor panels are expected to exist
     * before this runs.
     */
    public void prepareTableData() {

        generalUISettings = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.generalUIsettings",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.generalUIsettings"),
                null);

        // Created first but attached at the end of the general section, where it becomes that
        // section's first child.
        allowableUiModes = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.allowableUImodes",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowableUImodes"),
                moveLabelDownButton);

        // Splash screen category; its children are the image chooser followed by three text
        // properties.
        bannerDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.startupSplashScreen",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen"), null);
        splashScreenImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.SplashScreenImage",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.image"), choosePanel);
        bannerDialog.addChild(splashScreenImage);
        // bannerUiCheck holds the splash screen title text property, with "" as its initial text.
        bannerUiCheck = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.SplashScreenTitle",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.title"),
                "", frameConfig, true);
        bannerDialog.addChild(bannerUiCheck);
        splashScreenInstructions = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.SplashScreenInstructions",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.instructions"),
                "", frameConfig, true);
        bannerDialog.addChild(splashScreenInstructions);
        splashScreenConfirmation = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.SplashScreenConfirmation",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.confirmation"),
                "", frameConfig, true);
        bannerDialog.addChild(splashScreenConfirmation);

        // autoPopulateTarget holds the choose-language console category, not anything related to
        // auto-populating.
        autoPopulateTarget = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.chooseLanguageConsole",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole"), null);

        chooseLanguageTitle = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.chooseLanguageConsoleTitle",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole.title"),
                "", frameConfig, true);
        autoPopulateTarget.addChild(chooseLanguageTitle);
        // The prompt row exists only when this feature is enabled. Otherwise addLabelField is
        // never assigned here, so code reading it must allow for a missing value.
        if (FeatureCheck.isEnabled(FeatureCheck.CHOOSE_LANGUAGE_PROMPT)) {
            addLabelField = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.chooseLanguageConsolePrompt",
                    IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole.prompt"), imagePanel);
            autoPopulateTarget.addChild(addLabelField);
        }

        // Unlike most categories, this one is given its own editor panel, backgroundImageOptions,
        // instead of null.
        backgroundDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installerBackgroundImageSwing",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImageSwing"),
                backgroundImageOptions);

        // addDescField holds the background image file property. The generic "file" label is
        // reused by two more file rows below; only the id strings tell these rows apart.
        addDescField = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installerBackgroundFile",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"), backgroundFileOptions);
        backgroundDialog.addChild(addDescField);

        scaleImageToFit = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.scaleImageToFit",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.scaleImageToFit"), scaleImageOptions);
        backgroundDialog.addChild(scaleImageToFit);

        // The mirror-for-right-to-left row is added only when this check is false. When it is
        // true, mirrorImage stays unassigned.
        if (!FeatureCheck.isEnabledById(15)) {
            mirrorImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.mirrorimageforrighttoleft",
                    IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mirrorImageLbl"), installerIconBrowseButton);
            backgroundDialog.addChild(mirrorImage);
        }

        // footerDialog holds the installer frame category (colors, background, logo text, border,
        // frame size).
        footerDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.iaInstallerFrame",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaLogoDisplay"),
                null);

        // buttonCheck holds the title and label colors property.
        buttonCheck = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installerTitleLabelColors",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerTitleLabelColors"),
                colorPanel);
        footerDialog.addChild(buttonCheck);
        panelBackgroundColor = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.panelBackgroundColor",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.panelBackgroundColor"),
                behaviorPanel);
        footerDialog.addChild(panelBackgroundColor);
        logoTextDisplay = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.displayLogoTextUsing",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.displayLogoTextUsing"),
                logoTextOptions);
        footerDialog.addChild(logoTextDisplay);
        installerPanelBorder = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installerPanelBorder",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelBorder"),
                borderOptions);
        footerDialog.addChild(installerPanelBorder);

        frameSize = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.frameSizeLabel",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameSizeLabel"),
                frameSizeOptions);
        footerDialog.addChild(frameSize);

        // Sub-categories are filled before they are attached, and attach order sets their order
        // under general UI settings: modes, splash, language, background, frame.
        generalUISettings.addChild(allowableUiModes);
        generalUISettings.addChild(bannerDialog);
        generalUISettings.addChild(autoPopulateTarget);
        generalUISettings.addChild(backgroundDialog);
        generalUISettings.addChild(footerDialog);

        // imageDialog holds the installer panel additions category. Its two direct properties come
        // first, followed by the two sub-categories attached at the end of this section.
        imageDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installerSteps",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelAdditions"),
                null);

        addStepsImages = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.addStepsImagesToPanels",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addStepsImagesToPanels"),
                addStepsImagesOptions);
        imageDialog.addChild(addStepsImages);

        additionsTypeToPanels = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.typeOfAdditionsToPanels",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.typeOfAdditionsToPanels"),
                additionsOptions);
        imageDialog.addChild(additionsTypeToPanels);

        installLabelsGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installLabelsPanelSettings",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelsPanelSettings"), null);

        beveledBorder = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.createBeveledBorder",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.createBeveledBorder"),
                beveledBorderOptions);
        installLabelsGroup.addChild(beveledBorder);

        resizePanelDecorations = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.resizePanelDecorationsCb",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.resizePanelDecorationsCb"),
                resizeDecorationsOptions);
        installLabelsGroup.addChild(resizePanelDecorations);

        systemBackgroundColor = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.useSystemBackgroundColorForInstallLabels",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSystemBackgroundColorForInstallLabels"),
                backgroundPanel);
        installLabelsGroup.addChild(systemBackgroundColor);

        // Like the background category, this category carries its own editor panel as well as
        // children.
        defaultPanelImageGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.defaultPanelImageCategory",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImage"),
                defaultPanelImageOptions);

        labelBackgroundImageFile = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.labelBackgroundImageFilePath",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"),
                labelBackgroundFileOptions);
        defaultPanelImageGroup.addChild(labelBackgroundImageFile);

        installStepsLabels = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.listOfLabelsForInstallSteps",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listOfLabelsForInstallSteps"),
                installerStepsPanel);
        defaultPanelImageGroup.addChild(installStepsLabels);

        // Both sub-categories are attached after their children are added, so they are complete
        // when placed.
        imageDialog.addChild(installLabelsGroup);
        imageDialog.addChild(defaultPanelImageGroup);

        // installFrameHeightField holds the install progress panel category: image, image file and
        // label.
        installFrameHeightField = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installProgressPanel",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanel"),
                null);
        installProgressImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installProgressPanelImage",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImage"),
                installProgressImageOptions);
        installFrameHeightField.addChild(installProgressImage);

        installProgressImageFile = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installProgressPanelImageFilePath",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"),
                installProgressFileOptions);
        installFrameHeightField.addChild(installProgressImageFile);

        installProgressLabel = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installProgressLabel",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabel"),
                installProgressLabelOptions);
        installFrameHeightField.addChild(installProgressLabel);

        // This call must stay before the addCategory block. It is the only place
        // maintenanceModeGroup is assigned, and that block adds maintenanceModeGroup to the table.
        buildMaintenanceModeCategory();

        // installFrameWidthField holds the installer icon category, with the icon and icon image
        // properties.
        installFrameWidthField = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.InstallerIcon",
                IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.tabTitle"),
                null);
        installerIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.InstallerIconPanel",
                IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.icon"),
                installerIconOptions);
        installFrameWidthField.addChild(installerIcon);
        installerIconImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.InstallerIconImagePanel",
                IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.Image"),
                installerIconImageOptions);
        installFrameWidthField.addChild(installerIconImage);

        // Categories are added in this order: general, additions, progress, maintenance, icon.
        actionDashboard.addCategory(generalUISettings);
        actionDashboard.addCategory(imageDialog);
        actionDashboard.addCategory(installFrameHeightField);
        actionDashboard.addCategory(maintenanceModeGroup);
        actionDashboard.addCategory(installFrameWidthField);
        // Rows are built only after all five categories and their children are attached, and the
        // table is refreshed right after.
        actionDashboard.buildRows();
        actionDashboard.refresh();
    }

    /**
     * Builds the maintenance-mode category: its own title and instructions, then one sub-category
     * each for add, remove, repair and uninstall. Each sub-category holds a title, a description
     * and an icon.
     */
    private void buildMaintenanceModeCategory() {

        maintenanceModeGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceMode",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.maintModeLabelsCustomizer"),
                null);

        addFeaturesGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeAddFeatures",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.addFeatures"),
                null);

        removeFeaturesGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeRemoveFeatures",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.removeFeatures"),
                null);

        repairFeaturesGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeRepairInstallation",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.repairInstallation"),
                null);

        // setSupportFlag holds the uninstall-product sub-category.
        setSupportFlag = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeUninstallProduct",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.uninstallProduct"),
                null);

        // These two properties belong directly to the maintenance category rather than to a
        // sub-category.
        maintenanceModeTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.panelTitle"),
                maintenanceTitleOptions);

        maintenanceModeInstructions = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeInstructions",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.pnelInstruction"),
                maintenanceInstructionsOptions);

        // The title, description and icon labels are the same resource keys in every sub-category;
        // only the ids and editor panels differ.
        addFeaturesTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeAddFeaturesTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                addFeaturesTitleOptions);

        addFeaturesDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeAddFeaturesDescription",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                addFeaturesDescriptionOptions);

        removeFeaturesTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRemoveFeaturesTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                removeFeaturesTitleOptions);

        removeFeaturesDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRemoveFeaturesInstruction",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                removeFeaturesDescriptionOptions);

        repairFeaturesTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRepairFeaturesTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                repairFeaturesTitleOptions);

        repairFeaturesDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRepairFeaturesInstruction",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                repairFeaturesDescriptionOptions);

        uninstallTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeUninstallTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                uninstallTitleOptions);

        // addLabelButton holds the uninstall description property.
        addLabelButton = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeUninstallInstruction",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                uninstallDescriptionOptions);

        addFeaturesIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeAddFeaturesIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                addFeaturesIconOptions);

        removeFeaturesIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRemoveFeaturesIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                removeFeaturesIconOptions);

        repairFeaturesIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRepairFeaturesIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                repairFeaturesIconOptions);

        uninstallIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeUninstallIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                uninstallIconOptions);

        // Properties are created above in a different order than they appear. Placement is fixed
        // here, always title, description, icon.
        addFeaturesGroup.addChild(addFeaturesTitle);
        addFeaturesGroup.addChild(addFeaturesDescription);
        addFeaturesGroup.addChild(addFeaturesIcon);

        removeFeaturesGroup.addChild(removeFeaturesTitle);
        removeFeaturesGroup.addChild(removeFeaturesDescription);
        removeFeaturesGroup.addChild(removeFeaturesIcon);

        repairFeaturesGroup.addChild(repairFeaturesTitle);
        repairFeaturesGroup.addChild(repairFeaturesDescription);
        repairFeaturesGroup.addChild(repairFeaturesIcon);

        setSupportFlag.addChild(uninstallTitle);
        setSupportFlag.addChild(addLabelButton);
        setSupportFlag.addChild(uninstallIcon);

        // The group's own title and instructions are attached before the four sub-categories, so
        // they come first within it.
        maintenanceModeGroup.addChild(maintenanceModeTitle);
        maintenanceModeGroup.addChild(maintenanceModeInstructions);
        maintenanceModeGroup.addChild(addFeaturesGroup);
        maintenanceModeGroup.addChild(removeFeaturesGroup);
        maintenanceModeGroup.addChild(repairFeaturesGroup);
        maintenanceModeGroup.addChild(setSupportFlag);
    }

    /**
     * Refreshes the table first, then loads the per-section values.
     */
    @Override
    public void setup() {

        actionDashboard.refresh();

        setupGeneralUIsettings(true);


        setupIstallStepsImages();
        setupInstallerSteps(true);
        setupInstallProgress(true);
        setupAdditionalSettings(true);
    }

    /**
     * Syncs the auto-populate checkbox and the decoration-type combo with the current installer.
     */
    public void setupIstallStepsImages() {
        // decoration type 1 selects the first combo entry, type 2 the second
        boolean decorationTypeOne = getInstaller() != null
                && getInstaller().getInstallFrameConfigurator().getDecorationType() == 1;
        boolean decorationTypeTwo = getInstaller() != null
                && getInstaller().getInstallFrameConfigurator().getDecorationType() == 2;
        // With no installer, the checkbox defaults to checked.
        if (getInstaller() == null) {
            this.autoPopulateLabelsCheckBox.setSelected(true);
        } else {
            // The cast requires getBuildSettings() to return a BuildSettings; any other type
            // throws ClassCastException here.
            this.autoPopulateLabelsCheckBox.setSelected(((BuildSettings) getInstaller().getBuildSettings()).getAutoPopulateLabelsOnSave());
        }
        // A decoration type other than 1 or 2 leaves the combo's current selection untouched.
        if (decorationTypeOne) {
            this.decorationTypeCombo.setSelectedIndex(0);
        } else if (decorationTypeTwo) {
            this.decorationTypeCombo.setSelectedIndex(1);
        }
    }
}
