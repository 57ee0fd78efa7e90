/*
 * Builds the general preferences page of the designer. It shows pairs of radio buttons, each pair
 * in its own titled group, that mirror settings held in a Preferences object. The constructor
 * creates the controls, lays them out as a column of groups, then selects one button of each pair
 * from the stored values; savePreferences later writes the selections back to a Preferences object
 * the caller supplies. Several groups exist only when a Features flag is enabled, and the create,
 * load and save steps check the same flags, so controls left unbuilt are never touched. The
 * manifest controls are always created, loaded and saved, but their group is displayed only when
 * Features.isEnabled(20L) is true.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

/**
 * Each pair of radio buttons shares a ButtonGroup, so at most one of the two is selected at a
 * time, and reading one button's state is enough to know the choice.
 */
public class GeneralPreferencesPanel extends GridBagPanel
{
    /**
     * Startup mode controls; the stored flag is true for the project wizard and false for the
     * advanced designer.
     */
    private PromptLabel startInFollowingModeLabel;
    private OptionRadioButton projectWizardRadio;
    private OptionRadioButton advancedDesignerRadio;
    private ButtonGroup startupModeGroup;

    /**
     * Whether file references are checked when a project is opened.
     */
    private PromptLabel verifyFileReferencesLabel;
    private OptionRadioButton alwaysRecommendedRadio;
    private OptionRadioButton neverRadio;
    private ButtonGroup verifyFileReferencesGroup;

    /**
     * Built only when the build configurations feature is on; otherwise these three stay null.
     */
    private PromptLabel continueBuildingLabel;
    private OptionRadioButton continueBuildingYesRadio;
    private OptionRadioButton continueBuildingNoRadio;
    private ButtonGroup continueBuildingGroup;

    /**
     * Built only when the command line builds feature is on; their group is missingFileGroup,
     * declared further down.
     */
    private PromptLabel missingFileLabel;
    private OptionRadioButton continueWithoutFilesRadio;
    private OptionRadioButton failRecommendedRadio;
    /**
     * Holds componentsRadio and productFeaturesRadio, and is built only with the install task view
     * feature.
     */
    private ButtonGroup taskViewGroup;

    /**
     * Built only when the install task view feature is on; their group is taskViewGroup, declared
     * above.
     */
    private PromptLabel taskViewLabel;
    private OptionRadioButton componentsRadio;
    private OptionRadioButton productFeaturesRadio;
    /**
     * Holds continueWithoutFilesRadio and failRecommendedRadio from the command line builds
     * section.
     */
    private ButtonGroup missingFileGroup;

    /**
     * Always built, although buildLayout adds them only when Features.isEnabled(20L) is true;
     * loadPreferences and savePreferences use them either way.
     */
    private PromptLabel manifestFilesLabel;
    private OptionRadioButton manifestContinueWithoutFilesRadio;
    private OptionRadioButton manifestFailRecommendedRadio;
    private ButtonGroup manifestGroup;


    /**
     * The three steps must run in this order: buildLayout adds the fields that createComponents
     * assigns, and loadPreferences selects buttons that must already exist.
     */
    public GeneralPreferencesPanel()
    {
        createComponents();
        buildLayout();
        loadPreferences();
    }

    /**
     * Creates the label, two radio buttons and ButtonGroup for each section, all in the control
     * font, with text looked up from the resource bundle. Feature-gated sections are skipped
     * entirely, leaving their fields null.
     */
    private void createComponents()
    {
        //Designer Startup Mode
        startInFollowingModeLabel = new PromptLabel(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.iaShouldStartInFollowingMode"));
        startInFollowingModeLabel.setFont(Fonts.controlFont);

        projectWizardRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.projectWizard"));
        advancedDesignerRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.advancedDesigner"));
        advancedDesignerRadio.setFont(Fonts.controlFont);
        projectWizardRadio.setFont(Fonts.controlFont);

        startupModeGroup = new ButtonGroup();
        startupModeGroup.add(projectWizardRadio);
        startupModeGroup.add(advancedDesignerRadio);

        //Project Loading
        verifyFileReferencesLabel = new PromptLabel(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.verifyFileReferencesOnOpen"));
        verifyFileReferencesLabel.setFont(Fonts.controlFont);

        alwaysRecommendedRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.alwaysRecommended"));
        neverRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.never"));
        alwaysRecommendedRadio.setFont(Fonts.controlFont);
        neverRadio.setFont(Fonts.controlFont);

        verifyFileReferencesGroup = new ButtonGroup();
        verifyFileReferencesGroup.add(alwaysRecommendedRadio);
        verifyFileReferencesGroup.add(neverRadio);

        //Should IA continue building multiple projects even after a build fails ?
        if (Features.isEnabled(Features.BUILD_CONFIGURATIONS))
        {
            // The same flag guards this section in buildLayout, loadPreferences and
            // savePreferences; the checks must stay in step, or a later use of a null field would
            // throw NullPointerException.
            continueBuildingLabel = new PromptLabel(IAResourceBundle.getValue("Designer.BuildConfiguration.Preferences.continueBuildingLabel"));
            continueBuildingLabel.setFont(Fonts.controlFont);

            continueBuildingYesRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.BuildConfiguration.Preferences.continueBuildingYesRB"));
            continueBuildingNoRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.BuildConfiguration.Preferences.continueBuildingNoRB"));
            continueBuildingYesRadio.setFont(Fonts.controlFont);
            continueBuildingNoRadio.setFont(Fonts.controlFont);

            continueBuildingGroup = new ButtonGroup();
            continueBuildingGroup.add(continueBuildingYesRadio);
            continueBuildingGroup.add(continueBuildingNoRadio);
        }

        //Command Line Builds
        if (Features.isEnabled(Features.COMMAND_LINE_BUILDS))
        {
            missingFileLabel = new PromptLabel(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.whenBuildingAndMissingFile"));
            missingFileLabel.setFont(Fonts.controlFont);

            continueWithoutFilesRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.continueWithoutFiles"));
            failRecommendedRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.failRecommended"));
            continueWithoutFilesRadio.setFont(Fonts.controlFont);
            failRecommendedRadio.setFont(Fonts.controlFont);

            missingFileGroup = new ButtonGroup();
            missingFileGroup.add(continueWithoutFilesRadio);
            missingFileGroup.add(failRecommendedRadio);
        }

        //Manifest Builds
        manifestFilesLabel = new PromptLabel(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.whenBuildinFromManifestAndMissingFile"));
        manifestFilesLabel.setFont(Fonts.controlFont);

        // Both manifest buttons use the same resource keys as the command line builds buttons, so
        // the two sections show identical option text.
        manifestContinueWithoutFilesRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.continueWithoutFiles"));
        manifestFailRecommendedRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.failRecommended"));
        manifestContinueWithoutFilesRadio.setFont(Fonts.controlFont);
        manifestFailRecommendedRadio.setFont(Fonts.controlFont);

        manifestGroup = new ButtonGroup();
        manifestGroup.add(manifestContinueWithoutFilesRadio);
        manifestGroup.add(manifestFailRecommendedRadio);

        //Task View
        if (Features.isEnabled(Features.INSTALL_TASK_VIEW))
        {
            taskViewLabel = new PromptLabel(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.viewShouldShowAssignmentTo"));
            taskViewLabel.setFont(Fonts.controlFont);

            componentsRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.components"));
            productFeaturesRadio = new OptionRadioButton(IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.productFeatures"));
            componentsRadio.setFont(Fonts.controlFont);
            productFeaturesRadio.setFont(Fonts.controlFont);

            taskViewGroup = new ButtonGroup();
            taskViewGroup.add(componentsRadio);
            taskViewGroup.add(productFeaturesRadio);
        }
    }

    /**
     * Stacks the groups top to bottom in this panel. gridy is pre-incremented only when a group is
     * actually added, so disabled sections leave no gap. For example, with every optional check
     * false, startup lands on row 0, project loading on row 1 and the spacer on row 2.
     */
    private void buildLayout()
    {
        int gridy = 0;

        //Designer Startup Mode
        GridBagPanel subpanel = new GridBagPanel();
        // The bundle text is padded with a space on each side; every group title follows this
        // pattern except the build configuration one.
        subpanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.iaStartup") + " ", TitledBorder.LEFT, TitledBorder.TOP, Fonts.titleFont));

        // The label spans the whole row on its own; the two radios share the next row, with the
        // second one taking the rest of the width.
        subpanel.add(startInFollowingModeLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        subpanel.add(projectWizardRadio, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 0), GridBagConstraints.WEST, 0.0, 0.0);
        subpanel.add(advancedDesignerRadio, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 5, 7, 10), GridBagConstraints.WEST, 0.0, 0.0);

        // Every group spans the full width and stretches horizontally, with a 5 pixel gap above
        // it.
        this.add(subpanel, 0, gridy, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        //Project Loading
        subpanel = new GridBagPanel();
        subpanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.projectLoading") + " ", TitledBorder.LEFT, TitledBorder.TOP, Fonts.titleFont));

        subpanel.add(verifyFileReferencesLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        subpanel.add(alwaysRecommendedRadio, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 0), GridBagConstraints.WEST, 0.0, 0.0);
        subpanel.add(neverRadio, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 10), GridBagConstraints.WEST, 0.0, 0.0);

        this.add(subpanel, 0, ++gridy, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        //Command Line Builds
        if (Features.isEnabled(Features.COMMAND_LINE_BUILDS))
        {
            subpanel = new GridBagPanel();
            subpanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.commandLineBuilds") + " ", TitledBorder.LEFT, TitledBorder.TOP, Fonts.titleFont));

            // Label and radios start at row 1 here rather than 0; GridBagLayout gives a row with
            // no components no height, so the result lines up like the other groups.
            subpanel.add(missingFileLabel, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            // The fail button is placed first although it was created second; membership in a
            // ButtonGroup has no effect on placement.
            subpanel.add(failRecommendedRadio, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 0), GridBagConstraints.WEST, 0.0, 0.0);
            subpanel.add(continueWithoutFilesRadio, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 10), GridBagConstraints.WEST, 0.0, 0.0);

            this.add(subpanel, 0, ++gridy, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);

        }

        //Continue building after a build failed ?
        if (Features.isEnabled(Features.BUILD_CONFIGURATIONS))
        {
            subpanel = new GridBagPanel();
            subpanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), IAResourceBundle.getValue("Designer.BuildConfiguration.Preferences.borderString"), TitledBorder.LEFT, TitledBorder.TOP, Fonts.titleFont));

            subpanel.add(continueBuildingLabel, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            // As in the command line group, the No button is laid out before Yes.
            subpanel.add(continueBuildingNoRadio, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 0), GridBagConstraints.WEST, 0.0, 0.0);
            subpanel.add(continueBuildingYesRadio, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 10), GridBagConstraints.WEST, 0.0, 0.0);

            this.add(subpanel, 0, ++gridy, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        }

        //Manifest Builds
        if (Features.isEnabled(20L))
        {
            subpanel = new GridBagPanel();
            subpanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.manifestFiles") + " ", TitledBorder.LEFT, TitledBorder.TOP, Fonts.titleFont));

            subpanel.add(manifestFilesLabel, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            // As in the other build groups, the fail button is laid out first.
            subpanel.add(manifestFailRecommendedRadio, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 0), GridBagConstraints.WEST, 0.0, 0.0);
            subpanel.add(manifestContinueWithoutFilesRadio, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 10), GridBagConstraints.WEST, 0.0, 0.0);

            this.add(subpanel, 0, ++gridy, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        }


        //Task View
        if (Features.isEnabled(Features.INSTALL_TASK_VIEW))
        {
            subpanel = new GridBagPanel();
            subpanel.setBorder(BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Preferences.GeneralPreferencesPanel.defaultInstallTaskView") + " ", TitledBorder.LEFT, TitledBorder.TOP, Fonts.titleFont));

            subpanel.add(taskViewLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            subpanel.add(componentsRadio, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(3, 10, 7, 0), GridBagConstraints.WEST, 0.0, 0.0);
            subpanel.add(productFeaturesRadio, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(3, 5, 7, 10), GridBagConstraints.WEST, 0.0, 0.0);

            this.add(subpanel, 0, ++gridy, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        }

        // The spacer takes the last row and all remaining columns, with BOTH fill and weights of
        // 1.0, so it absorbs extra height and keeps the groups packed at the top.
        Spacer buffer = new Spacer();
        this.add(buffer, 0, ++gridy, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    }

    /**
     * Reads each stored setting from the shared Preferences object and sets one button of each
     * pair to the value and the other to its negation. The values passed with the keys (false,
     * true, false, "fail", true, false) lead to advanced designer, verify on open, do not continue
     * building, fail on missing files for both build kinds, and the product features view.
     */
    private void loadPreferences()
    {
        Preferences prefs = Preferences.getPreferences();

        // Startup Mode
        boolean isWizard = prefs.getBooleanProperty("designer.gui.startup.is.wizard", false );
        projectWizardRadio.setSelected(isWizard);
        advancedDesignerRadio.setSelected(!isWizard);

        // Project Loading
        boolean checkOnLoad = prefs.getBooleanProperty("designer.resource.manager.checkonload", true);
        alwaysRecommendedRadio.setSelected(checkOnLoad);
        neverRadio.setSelected(!checkOnLoad);

        // Continue building after a build failed ?
        if (Features.isEnabled(Features.BUILD_CONFIGURATIONS))
        {
            // True selects Yes, continue building after a failed build; false selects No.
            boolean continueBuildingAfterFailedBuild = prefs.getBooleanProperty("designer.multiple.build.one.fails.continue.building", false);
            continueBuildingYesRadio.setSelected(continueBuildingAfterFailedBuild);
            continueBuildingNoRadio.setSelected(!continueBuildingAfterFailedBuild);
        }

        // Command Line Builds
        if (Features.isEnabled(Features.COMMAND_LINE_BUILDS))
        {
            // Stored as a string, not a boolean: only the exact value "fail" selects the fail
            // button, and any other value, such as "continue", selects continue without files.
            boolean commandLineBuildFailed = prefs.getStringProperty("designer.resource.manager.behavior", "fail" ).equals("fail");
            failRecommendedRadio.setSelected(commandLineBuildFailed);
            continueWithoutFilesRadio.setSelected(!commandLineBuildFailed);
        }

        // Manifest  Builds
        boolean manifestBuildFailed = prefs.getBooleanProperty("designer.loc.failoncheck", true );
        // A true value selects failing when a manifest build is missing files.
        manifestFailRecommendedRadio.setSelected(manifestBuildFailed);
        manifestContinueWithoutFilesRadio.setSelected(!manifestBuildFailed);

        // Task View
        if (Features.isEnabled(Features.INSTALL_TASK_VIEW))
        {
            // True selects the components view, false the product features view.
            boolean componentView = prefs.getBooleanProperty("designer.install-task.view.preferred.components", false);
            componentsRadio.setSelected(componentView);
            productFeaturesRadio.setSelected(!componentView);
        }


    }

    /**
     * Writes the current selections into the given Preferences, using the same keys and the same
     * feature checks as loadPreferences. Only the button that maps to true is read from each pair,
     * since its group keeps the other one opposite. Keys under a disabled feature are not set. The
     * caller chooses which Preferences object receives the values.
     */
    public void savePreferences(Preferences prefs)
    {
        // Task View
        if (Features.isEnabled(Features.INSTALL_TASK_VIEW))
        {
            prefs.setBooleanProperty("designer.install-task.view.preferred.components", componentsRadio.isSelected());
        }

        // Project Loading
        prefs.setBooleanProperty("designer.resource.manager.checkonload", alwaysRecommendedRadio.isSelected());

        // Continue building after a build failed ?
        if (Features.isEnabled(Features.BUILD_CONFIGURATIONS))
        {
            prefs.setBooleanProperty("designer.multiple.build.one.fails.continue.building", continueBuildingYesRadio.isSelected());
        }

        // Command Line Builds
        if (Features.isEnabled(Features.COMMAND_LINE_BUILDS))
        {
            // Converts the selection back to the string form that loadPreferences reads: "fail"
            // when the fail button is selected, "continue" otherwise.
            prefs.setStringProperty("designer.resource.manager.behavior", failRecommendedRadio.isSelected() ? "fail" : "continue");
        }

        // Manifest Builds
        prefs.setBooleanProperty("designer.loc.failoncheck" , manifestFailRecommendedRadio.isSelected());

        //Startup Mode
        prefs.setBooleanProperty("designer.gui.startup.is.wizard" , projectWizardRadio.isSelected());

    }

}
