/*
 * Runs the designer's build view. The user picks a build configuration, edits its targets,
 * distribution options, tags and locales, starts builds, and then tries or opens what was built.
 * TBuild creates its sub-panels in createUI, some only when the project-build or locales feature
 * is on, and setupThisConfiguration binds one BuildConfiguration into each of them. The
 * configuration being edited lives in the static field
 * BuildTargetUIController.currentBuildConfiguration, which TBuild and several inner panels both
 * read and assign. Model edits go through the inherited propertyChange with a property name
 * string. Builds run through BuildManager, which reports back to update() with a BuildStatus.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.ChooseBundledVMs;
import com.zerog.ia.designer.util.ExternalPropertySaver;
import com.zerog.ia.designer.wizard.WTryInstaller;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Tag;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ia.installer.util.magicfolders.ProgramsDir64MF;
import com.zerog.ia.installer.util.magicfolders.System64MF;
import com.zerog.resources.Media;
import com.zerog.resources.Medias;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.TableModelEvent;

import unnamed.AlertDialog;
import unnamed.BuildConfirmDialog;
import unnamed.BuildLog;
import unnamed.BuildManager;
import unnamed.BuildStatus;
import unnamed.ComponentStyler;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerColors;
import unnamed.DesignerComboBox;
import unnamed.DesignerDialog;
import unnamed.DesignerFonts;
import unnamed.DesignerFrame;
import unnamed.DesignerLabel;
import unnamed.DesignerPanel;
import unnamed.DesignerTabbedPane;
import unnamed.DesignerTextField;
import unnamed.DistributionHolder;
import unnamed.Features;
import unnamed.FileUtil;
import unnamed.GridBagDefaults;
import unnamed.GridBagPanel;
import unnamed.GuiUtil;
import unnamed.ListEditor;
import unnamed.ListItem;
import unnamed.ListValidator;
import unnamed.LocaleInfo;
import unnamed.LocaleInfoRegistry;
import unnamed.MultiLineLabel;
import unnamed.PanelBorder;
import unnamed.ScrollingTextArea;
import unnamed.SelectionList;
import unnamed.TreeTableHeader;
import unnamed.TreeTablePanel;
import unnamed.TreeTableTableModel;
import unnamed.TreeTableTreeModel;

/**
 * Serves as action listener for its own buttons and as Observer of both the bundled-VM chooser and
 * BuildManager builds. It also implements TBuildView, and the controller field is built with this
 * instance as its view.
 */
public class TBuild extends TaskCustomizer implements ActionListener, Observer, TBuildView {
    public static final int DEFAULT_BUILD_CONFIGURATION_ID = 0;
    public static final int DEFAULT_BUILD_TARGET_NUM = 9;
    /**
     * Inner tab pane. The targets tab is always present, and the distribution settings, tag and
     * locale tabs are added when their features are on. The pane sits inside the configuration tab
     * of buildConfigAndLogTabbedPane.
     */
    private DesignerTabbedPane targetJTP;
    /**
     * Outer tab pane: one tab holds the configuration panel and, with the project-build feature, a
     * second tab holds the build log.
     */
    private DesignerTabbedPane buildConfigAndLogTabbedPane;
    public NewBuildTargetsUICustomizer newTargetCust;
    public BuildConfigurationsCustomizer buildConfigCustomizer;
    /**
     * buildDistributionCust, logCust and tagCustomizer are created only with the project-build
     * feature, and localesCustomizer only with the locales feature. Otherwise these fields stay
     * null, which is why setupThisConfiguration tests each one before use.
     */
    public BuildDistributionCustomizer buildDistributionCust;
    public BuildLogCustomizer logCust;
    public BuildConfigTagCustomizer tagCustomizer;
    public BuildLocalesCustomizer localesCustomizer;
    private DesignerLabel installerFolderLbl;
    /**
     * Read-only field showing where the installer of the current configuration was or will be
     * written; the open-folder button beside it opens that location.
     */
    private DesignerTextField installerFolderTF;
    /**
     * Assigned by BuildDistributionCustomizer.createUI rather than by this class, so it is null
     * unless the project-build feature built that panel.
     */
    private DesignerLabel mediaSizeTF;
    private DesignerButton buildProjectBttn;
    private DesignerButton buildConfigBttn;
    private DesignerButton buildAllBttn;
    private DesignerButton tryItBttn;
    private DesignerButton tryWebBttn;
    private DesignerButton openFolderBttn;
    /**
     * Also created by BuildDistributionCustomizer.createUI, so it exists only with the
     * project-build feature; isCDSpanningEnabled guards every use here.
     */
    private DesignerButton showMediaBttn;
    /**
     * Starts hidden. It becomes visible only when the controller reports that built launchers can
     * be chosen, and it is filled with the controller's compatible launchers.
     */
    private DesignerComboBox launcherSelectionComboBox;
    /**
     * Media editor dialog created by showMediaEditor; its OK and Cancel listeners hide it through
     * this field.
     */
    private DesignerDialog dialog = null;
    private Font bttnFont = null;
    private boolean platformIsSelected = false;
    /**
     * Selects which branch setupThisConfiguration takes. update() sets it from the build result,
     * while setObject and show clear it.
     */
    private boolean buildSuccessful = false;
    /**
     * A fresh BuildStatus is created for every build started from actionPerformed and shared with
     * the controller and BuildManager. setupThisConfiguration and the Mac helpers read the built
     * files from it.
     */
    private BuildStatus buildInstallerStatus = null;
    private String sizeOfMedia = null;
    private ListEditor mediaEditor = null;
    /**
     * Created while the fields are initialised, with this view passed in. It receives the build
     * status and configuration list, and it decides whether the try, web and launcher controls are
     * enabled.
     */
    private BuildTargetUIController controller = new BuildTargetUIController(this);
    /**
     * Refreshed from getInstaller() at each setupThisConfiguration, so it follows whichever
     * project the customizer currently shows.
     */
    public Installer installer = null;
    /**
     * Message template with a #SIZE# variable. The distribution panel fills it and copies the
     * result into mediaSizeTF each time its CD-ROM state is refreshed.
     */
    private final IAStatement CDROM_SIZE_STRING = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.TBuild.splitToFit"));

    public TBuild(ZGTaskButton button, DesignerHost host) {
        super(button, host);
    }

    /**
     * Tests the same project-build flag under which the distribution panel is created. That panel
     * creates showMediaBttn, so callers may only touch showMediaBttn when this returns true.
     */
    private boolean isCDSpanningEnabled() {
        return Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD);
    }

    /**
     * Builds every component, then lays them out, wires listeners and applies styling. The order
     * matters: majorLayout and addListeners read the fields set here, and the media button only
     * exists after the distribution panel's createUI has run.
     */
    public void createUI() {
        this.setForeground(Color.black);
        this.setBackground(Dashboard.BACKGROUND_COLOR);
        this.setFont(DesignerFonts.DEFAULT_FONT);
        // A throwaway button supplies the platform's button font. bttnFont keeps its name and
        // style but shrinks its size by DesignerFonts.getFontSizeOffset(); for example, 13 points
        // with an offset of 2 gives 11 points.
        DesignerButton tempButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.temp"));
        this.bttnFont = new Font(tempButton.getFont().getName(), tempButton.getFont().getStyle(), tempButton.getFont().getSize() - DesignerFonts.getFontSizeOffset());
        Object unusedValue = null;
        this.targetJTP = new DesignerTabbedPane();
        this.targetJTP.setFont(DesignerFonts.DEFAULT_FONT);
        // On Mac OS X the tab pane is made transparent; elsewhere it takes the panel background,
        // so the tabs blend with the customizer either way.
        if (ZGUtil.MACOSX) {
            this.targetJTP.setOpaque(false);
        } else {
            this.targetJTP.setBackground(this.getBackground());
        }

        this.buildConfigAndLogTabbedPane = new DesignerTabbedPane();
        this.buildConfigAndLogTabbedPane.setFont(DesignerFonts.DEFAULT_FONT);
        if (ZGUtil.MACOSX) {
            this.buildConfigAndLogTabbedPane.setOpaque(false);
        } else {
            this.buildConfigAndLogTabbedPane.setBackground(this.getBackground());
        }

        this.newTargetCust = new NewBuildTargetsUICustomizer();
        this.newTargetCust.setBackground(this.getBackground());
        this.newTargetCust.createUI();
        // Distribution, log and tag panels are built only with the project-build feature; each
        // gets the customizer background before its own createUI runs.
        if (Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD)) {
            this.buildDistributionCust = new BuildDistributionCustomizer();
            this.buildDistributionCust.setBackground(this.getBackground());
            this.buildDistributionCust.createUI();
            this.logCust = new BuildLogCustomizer();
            this.logCust.setBackground(this.getBackground());
            this.logCust.createUI();
            this.tagCustomizer = new BuildConfigTagCustomizer();
            this.tagCustomizer.setBackground(this.getBackground());
            this.tagCustomizer.createUI();
        }

        // The locales panel is built only with the locales feature; majorLayout and
        // reflectSelectionChangesOnGUI test the same flag before touching it.
        if (Features.isFeatureEnabled(Features.FEATURE_LOCALES)) {
            this.localesCustomizer = new BuildLocalesCustomizer();
            this.localesCustomizer.setBackground(this.getBackground());
            this.localesCustomizer.createUI();
        }

        this.installerFolderLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TBuild.outputLocation"));
        this.installerFolderLbl.setFont(DesignerFonts.SMALL_FONT);
        this.installerFolderTF = new DesignerTextField();
        this.installerFolderTF.setEditable(false);
        // Every build and try button gets the same array of five labels along with its own text.
        String[] buttonLabels = new String[]{IAResourceBundle.getValue("Designer.Customizer.TBuild.buildProject"), IAResourceBundle.getValue("Designer.Customizer.TBuild.tryInstaller"), IAResourceBundle.getValue("Designer.Customizer.TBuild.tryWebInstaller"), IAResourceBundle.getValue("Designer.Customizer.TBuild.buildSelected"), IAResourceBundle.getValue("Designer.Customizer.TBuild.buildAll")};
        this.buildProjectBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.buildProject"), buttonLabels);
        this.buildProjectBttn.setButtonFont(this.bttnFont);
        this.buildProjectBttn.setDefaultButton(true);
        this.buildAllBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.buildAll"), buttonLabels);
        this.buildAllBttn.setButtonFont(this.bttnFont);
        this.buildAllBttn.setDefaultButton(true);
        this.buildConfigBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.buildSelected"), buttonLabels);
        this.buildConfigBttn.setButtonFont(this.bttnFont);
        this.buildConfigBttn.setDefaultButton(true);
        this.buildConfigBttn.setEnabled(true);
        this.buildAllBttn.setEnabled(true);
        this.tryItBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.tryInstaller"), buttonLabels);
        this.tryItBttn.setButtonFont(this.bttnFont);
        this.tryItBttn.setDefaultButton(true);
        this.tryWebBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.tryWebInstaller"), buttonLabels);
        this.tryWebBttn.setButtonFont(this.bttnFont);
        this.tryWebBttn.setDefaultButton(true);
        this.launcherSelectionComboBox = new DesignerComboBox();
        // Hidden until setupThisConfiguration or reflectSelectionChangesOnGUI finds a build whose
        // launchers the controller allows the user to pick.
        this.launcherSelectionComboBox.setVisible(false);
        // The button text names the file manager of the host: Finder on Mac OS X and Explorer
        // otherwise, matching the command actionPerformed runs.
        String openFolderLabel = IAResourceBundle.getValue("Designer.Customizer.TBuild.openInExplorer");
        if (ZGUtil.MACOSX) {
            openFolderLabel = IAResourceBundle.getValue("Designer.Customizer.TBuild.openInFinder");
        }

        this.openFolderBttn = new DesignerButton(openFolderLabel);
        this.openFolderBttn.setButtonFont(this.bttnFont);
        // showMediaBttn was created by buildDistributionCust.createUI above, under the same
        // feature flag. The guard keeps this call off a null field, and the distribution panel
        // must stay built before this line.
        if (this.isCDSpanningEnabled()) {
            this.showMediaBttn.setButtonFont(this.bttnFont);
        }

        // Created for every feature set. Its selection handler, reflectSelectionChangesOnGUI,
        // later drives the other panels and this class's try and open-folder buttons.
        this.buildConfigCustomizer = new BuildConfigurationsCustomizer();
        this.buildConfigCustomizer.setBackground(this.getBackground());
        this.buildConfigCustomizer.createUI();
        // Layout comes before listener wiring and styling, because ComponentStyler.applyStyle
        // walks the finished component tree.
        this.majorLayout();
        this.addListeners();
        ComponentStyler.applyStyle(this);
    }

    /**
     * Nests the panels: the inner tabs and the output-folder row go into a configuration panel,
     * that panel and the log go into the outer tabs, and a row of build and try buttons is placed
     * below.
     */
    private void majorLayout() {
        boolean projectBuildEnabled = Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD);
        boolean smallScreen = false;
        if (Toolkit.getDefaultToolkit().getScreenSize().height <= 600) {
            smallScreen = true;
        }

        // Tabs appear in the order they are added: targets, then settings and tags with the
        // project-build feature, then locales with the locales feature.
        this.targetJTP.add(this.newTargetCust, IAResourceBundle.getValue("Designer.Customizer.TBuild.buildTargets"));
        if (Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD)) {
            this.targetJTP.add(this.buildDistributionCust, IAResourceBundle.getValue("Designer.Customizer.TBuild.buildSettings"));
        }

        if (Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD)) {
            this.targetJTP.add(this.tagCustomizer, IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.title"));
        }

        if (Features.isFeatureEnabled(Features.FEATURE_LOCALES)) {
            this.targetJTP.add(this.localesCustomizer, IAResourceBundle.getValue("Designer.BuildConfigurations.locale.tab.title"));
        }

        // Each switch of the inner tab logs a "Tab Changed" transaction through UpdateFacade,
        // tagged with the class name of the panel now selected.
        this.targetJTP.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Tab Changed", new Integer(1), TBuild.this.targetJTP.getSelectedComponent().getClass().getName());
            }
        });
        DesignerPanel folderPanel = new DesignerPanel();
        folderPanel.setBackground(this.getBackground());
        int folderRow = 0;
        folderPanel.add(this.installerFolderLbl, 0, folderRow++, 0, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0D, 0.0D);
        // The open-folder button is placed beside the field only on Mac OS X and Windows, the two
        // platforms whose commands actionPerformed knows. Elsewhere the field takes the whole row.
        if (!ZGUtil.MACOSX && !ZGUtil.WIN32) {
            folderPanel.add(this.installerFolderTF, 0, folderRow++, 0, 1, 2, new Insets(5, 10, 10, 10), 17, 1.0D, 0.0D);
        } else {
            folderPanel.add(this.installerFolderTF, 0, folderRow, 1, 1, 2, new Insets(5, 10, 10, 5), 17, 1.0D, 0.0D);
            folderPanel.add(this.openFolderBttn, 1, folderRow++, 0, 1, 2, new Insets(5, 5, 10, 10), 17, 0.0D, 0.0D);
        }

        DesignerPanel configPanel = new DesignerPanel();
        configPanel.setBackground(this.getBackground());
        int configRow = 0;
        // The configuration chooser sits at the top of the configuration tab, above the inner tab
        // pane and the output-folder row.
        configPanel.add(this.buildConfigCustomizer, 0, configRow++, 0, 1, 2, new Insets(0, 10, 0, 10), 18, 1.0D, 0.0D);
        if (Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD)) {
            configPanel.add(this.targetJTP, 0, configRow++, 0, 1, 1, new Insets(0, 10, 0, 10), 18, 1.0D, 1.0D);
        } else {
            configPanel.add(this.targetJTP, 0, configRow++, 0, 1, 1, new Insets(0, 10, 0, 10), 18, 1.0D, 1.0D);
        }

        configPanel.add(folderPanel, 0, configRow++, 0, 1, 2, new Insets(0, 10, 0, 10), 18, 1.0D, 0.0D);
        // The whole configuration panel becomes the first outer tab; the log tab, when present,
        // follows it.
        this.buildConfigAndLogTabbedPane.add(configPanel, IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.buildView.BuildConfigTab.title"));
        if (Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD)) {
            this.buildConfigAndLogTabbedPane.add(this.logCust, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuild.buildLog") + "     ");
        }

        // Same tab-change logging as for the inner pane, here reporting which outer tab was
        // chosen.
        this.buildConfigAndLogTabbedPane.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent event) {
                UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Tab Changed", new Integer(1), TBuild.this.buildConfigAndLogTabbedPane.getSelectedComponent().getClass().getName());
            }
        });
        int row = 0;
        this.add(this.buildConfigAndLogTabbedPane, 0, row++, 0, 1, 1, new Insets(0, 10, 0, 10), 18, 1.0D, 1.0D);
        int buttonWeightY = projectBuildEnabled ? 0 : 1;
        // row is advanced a second time, so the button panel goes two rows below the tab pane's
        // starting row.
        row++;
        DesignerPanel buttonPanel = new DesignerPanel();
        buttonPanel.setBackground(this.getBackground());
        buttonPanel.add(this.buildProjectBttn, 0, row, 1, 1, 0, new Insets(0, 10, 0, 10), 18, 0.0D, (double)buttonWeightY);
        buttonPanel.add(this.buildConfigBttn, 1, row, 1, 1, 0, new Insets(0, 10, 0, 10), 18, 0.0D, (double)buttonWeightY);
        buttonPanel.add(this.buildAllBttn, 2, row, 1, 1, 0, new Insets(0, 10, 0, 10), 18, 0.0D, (double)buttonWeightY);
        buttonPanel.add(this.launcherSelectionComboBox, 3, row, 2, 1, 0, new Insets(0, 5, 0, 5), 18, 6.0D, (double)buttonWeightY);
        // An empty label takes the column between the launcher combo and the try buttons.
        buttonPanel.add(new DesignerLabel(""), 4, row, 1, 1, 0, new Insets(0, 5, 0, 5), 18, 1.0D, (double)buttonWeightY);
        buttonPanel.add(this.tryItBttn, 5, row, 1, 1, 0, new Insets(0, 20, 0, 5), 18, 0.0D, (double)buttonWeightY);
        buttonPanel.add(this.tryWebBttn, 6, row, 1, 1, 0, new Insets(0, 5, 0, 10), 18, 0.0D, (double)buttonWeightY);
        this.add(buttonPanel, 0, row, 0, 0, 2, new Insets(5, 10, 5, 10), 18, 1.0D, 0.0D);
        ComponentStyler.applyStyle(this);
    }

    /**
     * All buttons report to this class's actionPerformed, which tells them apart by identity with
     * these fields.
     */
    public void addListeners() {
        this.buildProjectBttn.addActionListener(this);
        this.buildConfigBttn.addActionListener(this);
        this.buildAllBttn.addActionListener(this);
        this.tryItBttn.addActionListener(this);
        this.tryWebBttn.addActionListener(this);
        this.openFolderBttn.addActionListener(this);
        if (this.isCDSpanningEnabled()) {
            this.showMediaBttn.addActionListener(this);
        }

    }

    /**
     * Clearing the success flag before the superclass takes the new object makes the next
     * setupThisConfiguration use its not-built branch, so try and open-folder buttons start
     * disabled for a newly shown object.
     */
    public void setObject(Object object) {
        this.setBuildSuccessful(false);
        super.setObject(object);
    }

    /**
     * Binds every sub-panel to one configuration and then sets the try, web, open-folder and
     * launcher controls from the last build result. While this customizer is detached from
     * ChooseBundledVMs, notifications raised by the setup calls do not reach update(), which would
     * otherwise run setup() again.
     */
    public void setupThisConfiguration(BuildConfiguration currentBuildConfiguration) {
        ChooseBundledVMs.getInstance().deleteObserver(this);
        // getInstaller() must return a project here, because the next lines read its dirty flag
        // and pass it to every panel.
        this.installer = this.getInstaller();
        // Writes the shared static current configuration first, so panels that read
        // BuildTargetUIController during their own setup see this configuration.
        BuildTargetUIController.currentBuildConfiguration = currentBuildConfiguration;
        // The controller learns whether the project has unsaved edits; its answers about trying
        // the build depend on it.
        this.controller.setProjectDirty(this.installer.getSaveDirty());
        this.newTargetCust.setupThisConfiguration(currentBuildConfiguration, this.installer);
        // Each optional panel is tested for null because it exists only when its feature was
        // enabled in createUI.
        if (this.buildDistributionCust != null) {
            this.buildDistributionCust.setupThisConfiguration(currentBuildConfiguration);
        }

        if (this.tagCustomizer != null) {
            this.tagCustomizer.setup(currentBuildConfiguration, this.installer);
        }

        if (this.localesCustomizer != null) {
            this.localesCustomizer.setup(currentBuildConfiguration, this.installer);
        }

        if (this.logCust != null) {
            this.logCust.setup();
        }

        if (this.buildConfigCustomizer != null) {
            this.buildConfigCustomizer.setup(this.installer, currentBuildConfiguration);
        }

        // No successful build: clear the output field, disable the try and open buttons and hide
        // the launcher combo. The configuration panel then recomputes these controls, and it may
        // re-enable them when the configuration has an output location and the project is saved.
        if (!this.getBuildSuccessful()) {
            this.tryItBttn.setEnabled(false);
            this.tryWebBttn.setEnabled(false);
            this.installerFolderTF.setText("");
            this.openFolderBttn.setEnabled(false);
            this.launcherSelectionComboBox.setVisible(false);
            this.buildConfigCustomizer.reflectSelectionChangesOnGUI(currentBuildConfiguration);
        } else {
            // Within this class, buildSuccessful becomes true only in update(), after a build
            // started in actionPerformed has assigned buildInstallerStatus. The status is
            // therefore set on this branch.
            File installerFile = this.buildInstallerStatus.getInstallerFile();
            if (installerFile != null && this.buildInstallerStatus != null && installerFile.getPath() != "") {
                this.openFolderBttn.setEnabled(!this.installer.getSaveDirty());
                this.launcherSelectionComboBox.setVisible(this.controller.canShowBuiltInstallerCombobox());
                this.launcherSelectionComboBox.setItems(this.controller.getCompatibleLaunchers());
                this.installerFolderTF.setText(installerFile.getAbsolutePath());
                this.installerFolderTF.setToolTipText(installerFile.getAbsolutePath());
                this.tryWebBttn.setEnabled(this.controller.canUserTryWeb());
                this.openFolderBttn.setEnabled(true);
                this.tryItBttn.setEnabled(this.controller.canUserTryBuild());
            }
        }

        // Reattaches to ChooseBundledVMs now that every panel reflects the new configuration, so
        // later bundled-VM changes call update() and rebind again.
        ChooseBundledVMs.getInstance().addObserver(this);
    }

    /**
     * Binds to the first configuration of the project and does nothing when there is no installer.
     * get(0) is safe because the remove button never lets the last configuration be deleted.
     */
    public void setup() {
        Installer installer = this.getInstaller();
        if (installer != null) {
            BuildConfiguration firstConfiguration = (BuildConfiguration)installer.getBuildConfigurations().get(0);
            this.setupThisConfiguration(firstConfiguration);
        }

    }

    /**
     * Dispatches by source. The three build buttons share one sequence: collect configurations,
     * check that those needing targets have one, confirm in BuildConfirmDialog, show the wait
     * cursor, register as a BuildManager listener, optionally refresh merge modules, create a
     * fresh BuildStatus and start the build. update() later receives that status.
     */
    public void actionPerformed(ActionEvent event) {
        Component source = (Component)event.getSource();
        Installer installer = this.getInstaller();
        // Builds only the configuration chosen in the combo, whether or not it is marked for the
        // project build.
        if (source == this.buildConfigBttn) {
            Vector configurations = new Vector();
            BuildConfiguration selectedConfiguration = this.buildConfigCustomizer.getCurrentlySelectedBuildConfiguration();
            // Storing the selection as current lets update() rebind to it with
            // setupThisConfiguration once the build finishes.
            this.setCurrentBuildConfiguration(selectedConfiguration);
            configurations.add(selectedConfiguration);
            if (this.validateSelectionsForConfigurationsAddedToProjectBuild(configurations)) {
                BuildConfirmDialog confirmDialog = new BuildConfirmDialog(GuiUtil.getOwnerFrame(this));
                confirmDialog.setConfigurations(configurations);
                confirmDialog.setBuildType(8);
                // Cancelling returns before any listener, cursor or status is set, so nothing
                // needs undoing.
                if (!confirmDialog.confirmBuild(this.getInstaller())) {
                    return;
                }

                // Past confirmation a build is committed. Cursor 3 is Cursor.WAIT_CURSOR, which
                // update() resets to 0, the default cursor. The BuildManager listener added here
                // is removed in update() when the BuildStatus arrives.
                Frame frame = GuiUtil.getOwnerFrame(this);
                frame.setCursor(new Cursor(3));
                ((BuildManager)BuildManager.forInstaller(installer)).addBuildListener(this);
                Frame ownerFrame = GuiUtil.getOwnerFrame(this);
                // The designer frame is given the project file of the installer being built.
                if (ownerFrame instanceof DesignerFrame) {
                    ((DesignerFrame)ownerFrame).setProjectFile(installer.getProjectFile());
                }

                // When the designer.btmm.refresh.build preference is on, every dynamic merge
                // module of the project is refreshed before the build reads them.
                if (Preferences.getPreferences().getBooleanProperty("designer.btmm.refresh.build")) {
                    DynamicMergeModule.refreshAll(installer);
                }

                // Each build gets a new status object, and the controller holds the same one, so
                // its answers about trying installers describe this build and not an earlier one.
                this.buildInstallerStatus = new BuildStatus();
                this.controller.setBuildStatus(this.buildInstallerStatus);
                ((BuildManager)BuildManager.forInstaller(installer)).startBuild(frame, this.buildInstallerStatus, true, configurations, selectedConfiguration);
            }
        } else {
            BuildConfiguration selectedConfiguration;
            // Project build: the configurations built are those whose add-to-project-build flag is
            // set, while the combo selection only becomes the current configuration.
            if (source == this.buildProjectBttn) {
                Vector configurations = new Vector();
                selectedConfiguration = this.buildConfigCustomizer.getCurrentlySelectedBuildConfiguration();
                this.setCurrentBuildConfiguration(selectedConfiguration);
                configurations = this.getInstaller().getConfigurationsEnabledForProjectBuild();
                // With no configuration marked for the project build, a message is shown and
                // nothing is built or confirmed.
                if (configurations.size() <= 0) {
                    JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.BuildConfiguration.buildProject.noConfigAddedToProjectBuild"));
                } else if (this.validateSelectionsForConfigurationsAddedToProjectBuild(configurations)) {
                    BuildConfirmDialog confirmDialog = new BuildConfirmDialog(GuiUtil.getOwnerFrame(this));
                    confirmDialog.setConfigurations(configurations);
                    confirmDialog.setBuildType(9);
                    if (!confirmDialog.confirmBuild(this.getInstaller())) {
                        return;
                    }

                    Frame frame = GuiUtil.getOwnerFrame(this);
                    frame.setCursor(new Cursor(3));
                    ((BuildManager)BuildManager.forInstaller(installer)).addBuildListener(this);
                    Frame ownerFrame = GuiUtil.getOwnerFrame(this);
                    if (ownerFrame instanceof DesignerFrame) {
                        ((DesignerFrame)ownerFrame).setProjectFile(installer.getProjectFile());
                    }

                    if (Preferences.getPreferences().getBooleanProperty("designer.btmm.refresh.build")) {
                        DynamicMergeModule.refreshAll(installer);
                    }

                    this.buildInstallerStatus = new BuildStatus();
                    this.controller.setBuildStatus(this.buildInstallerStatus);
                    ((BuildManager)BuildManager.forInstaller(installer)).startBuild(frame, this.buildInstallerStatus, true, configurations, selectedConfiguration);
                }
            } else if (source == this.buildAllBttn) {
                // Build all: every configuration of the project is validated and built, regardless
                // of its project-build flag. Validation runs before the selection is stored, so
                // alerts appear even when the user later cancels.
                boolean selectionsValid = this.validateSelectionsForConfigurationsAddedToProjectBuild(this.getInstaller().getBuildConfigurations());
                selectedConfiguration = this.buildConfigCustomizer.getCurrentlySelectedBuildConfiguration();
                this.setCurrentBuildConfiguration(selectedConfiguration);
                // Same build sequence as the other two buttons; the confirm dialog and
                // BuildManager receive the full configuration list.
                if (selectionsValid) {
                    BuildConfirmDialog confirmDialog = new BuildConfirmDialog(GuiUtil.getOwnerFrame(this));
                    confirmDialog.setConfigurations(this.getInstaller().getBuildConfigurations());
                    confirmDialog.setBuildType(7);
                    if (!confirmDialog.confirmBuild(this.getInstaller())) {
                        return;
                    }

                    Frame frame = GuiUtil.getOwnerFrame(this);
                    frame.setCursor(new Cursor(3));
                    ((BuildManager)BuildManager.forInstaller(installer)).addBuildListener(this);
                    Frame ownerFrame = GuiUtil.getOwnerFrame(this);
                    if (ownerFrame instanceof DesignerFrame) {
                        ((DesignerFrame)ownerFrame).setProjectFile(installer.getProjectFile());
                    }

                    if (Preferences.getPreferences().getBooleanProperty("designer.btmm.refresh.build")) {
                        DynamicMergeModule.refreshAll(installer);
                    }

                    this.buildInstallerStatus = new BuildStatus();
                    this.controller.setBuildStatus(this.buildInstallerStatus);
                    ((BuildManager)BuildManager.forInstaller(installer)).startBuild(frame, this.buildInstallerStatus, true, this.getInstaller().getBuildConfigurations(), selectedConfiguration);
                }
            } else if (source == this.tryItBttn) {
                // The controller runs the built installer matching the launcher chosen in the
                // combo.
                this.controller.tryInstaller(this.launcherSelectionComboBox.getSelectedItem());
            } else if (source == this.launcherSelectionComboBox) {
                this.controller.launcherSelectionChanged(this.launcherSelectionComboBox.getSelectedItem());
            } else if (source == this.tryWebBttn) {
                String url = "file://" + this.buildConfigCustomizer.getCurrentlySelectedBuildConfiguration().getBuildOutputLocation() + File.separator + "Web_Installers" + File.separator + "install.htm";

                try {
                    BrowserLauncher.openURL(url);
                } catch (IOException e) {
                    System.err.println(e);
                    IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.unableToOpenWebpageSt"));
                    statement.setVariable("#URL@", url);
                    this.showAlert(IAResourceBundle.getValue("Designer.Customizer.TBuild.errorOpeningInstallWebPage"), statement.toString());
                }
            } else if (source == this.openFolderBttn) {
                // explorer.exe is used by default and open on Mac OS X. The path is wrapped in
                // double quotes so a folder with spaces stays one argument, e.g. open "/Users/u/My
                // Build".
                String command = "explorer.exe ";
                if (ZGUtil.MACOSX) {
                    command = "open ";
                }

                File outputFolder = new File(this.buildConfigCustomizer.getCurrentlySelectedBuildConfiguration().getBuildOutputLocation());
                // ZGUtil.execCommandLine runs the folder-opening command with the flags given
                // here.
                ZGUtil.execCommandLine(command + "\"" + outputFolder.getAbsolutePath() + "\"", false, "", false);
            } else if (source == this.showMediaBttn) {
                // Reached only with the project-build feature, since only then does the media
                // button exist and get this listener.
                this.showMediaEditor();
            }

        }
    }

    /**
     * Returns false when any configuration asks for a web or CD-ROM installer, or for a
     * platform-optimized merge module, but has zero targets to build. Each offending configuration
     * gets its own alert, and an empty vector returns true.
     */
    private boolean validateSelectionsForConfigurationsAddedToProjectBuild(Vector configurations) {
        boolean valid = true;
        Enumeration enumeration = configurations.elements();

        // The inner do-while skips every configuration that needs no targets or has at least one.
        // Leaving it means the current configuration needs targets and has none.
        while(true) {
            BuildConfiguration configuration;
            boolean needsTargets;
            do {
                if (!enumeration.hasMoreElements()) {
                    return valid;
                }

                configuration = (BuildConfiguration)enumeration.nextElement();
                // only configurations producing installers or an optimized merge module need build targets
                needsTargets = configuration.getBuildDistribution().isWantCdRomInstaller() || configuration.getBuildDistribution().isWantWebInstaller() || configuration.getBuildDistribution().isWantMergeModule() && configuration.getBuildDistribution().isWantOptimizationByPlatformMerge();
            } while(!needsTargets || configuration.getNumberOfBuildTargetsToBeBuild() > 0);

            // Records the failure but keeps scanning. For example, two such configurations among
            // three give two alerts and one false result.
            valid = false;
            this.showAlert(IAResourceBundle.getValue("Designer.Customizer.TBuild.selectPlatform"), IAResourceBundle.getValue("Designer.BuildConfiguration.buildProjects.noPlatformsSelected") + " " + configuration.getName());
        }
    }

    /**
     * Runs a built installer file with the host's launcher; a null or missing file is only
     * reported on stderr. The tests are ordered: ZGUtil.MACOS before MACOSX, then Unix, then the
     * Windows cases.
     */
    public void launchExe(File file) {
        // The literal "null" is used only for the stderr message when no file is given.
        String path = file == null ? "null" : FileUtil.getPathString(file);
        if (file != null && file.exists()) {
            // On Mac the file is handed to WTryInstaller, the binary runner for MACOS and the app
            // runner for MACOSX.
            if (ZGUtil.MACOS) {
                WTryInstaller.runMacBinary(file);
            } else if (ZGUtil.MACOSX) {
                WTryInstaller.runMacApp(file);
            } else if (ZGUtil.UNIX) {
                // Running the file as an argument to /bin/sh lets a built script start even when
                // it lacks execute permission.
                String[] command = new String[]{"/bin/sh", path};
                ZGUtil.execCommandLine(command, false, "", true, false);
            } else if (path.endsWith(".msi")) {
                // MSI packages go through msiexec /i, with the REINSTALLMODE property passed
                // exactly as written here.
                String[] command = new String[]{"msiexec", "/i", path, "REINSTALLMODE=vomus"};
                ZGUtil.execCommandLine(command, false, "", true, false);
            } else if (!ZGUtil.WINVISTA && !ZGUtil.WIN7 && !ZGUtil.WIN8) {
                ZGUtil.execCommandLine(new String[]{path}, false, "", true, false);
            } else {
                String[] command = new String[]{"cmd.exe", "/C", path};
                ZGUtil.execCommandLine(command, false, "", true, false);
            }
        } else {
            // A missing installer is not shown to the user; only stderr records the path.
            System.err.println("Cannot execute desired installer: " + path);
        }

    }

    /**
     * Each time the panel is shown with unsaved project edits, the last build result is discarded
     * and setup() rebinds to the first configuration, which also resets the view to that
     * configuration.
     */
    public void show() {
        super.show();
        if (this.getInstaller().getSaveDirty()) {
            this.setBuildSuccessful(false);
            this.setup();
        }

    }

    /**
     * Handles two kinds of notification. One comes from an observable that ChooseBundledVMs
     * monitors and triggers a full setup(). Any other is treated as coming from BuildManager, and
     * a BuildStatus argument marks a finished build.
     */
    public void update(Observable observable, Object argument) {
        if (ChooseBundledVMs.getInstance().isMonitoredObservable(observable)) {
            this.setup();
        } else {
            // The cursor is reset to the default for every non-VM notification, even one without a
            // BuildStatus.
            Frame frame = GuiUtil.getOwnerFrame(this);
            frame.setCursor(new Cursor(0));
            if (argument instanceof BuildStatus) {
                // Only result code 1 counts as success; any other code leaves the try buttons
                // disabled after the rebind below.
                this.setBuildSuccessful(((BuildStatus)argument).getResultCode() == 1);
                ((BuildManager)BuildManager.forInstaller(this.getInstaller())).removeBuildListener(this);
                Frame ownerFrame = GuiUtil.getOwnerFrame(this);
                if (ownerFrame instanceof DesignerFrame) {
                    ((DesignerFrame)ownerFrame).refreshAfterBuild();
                }

                // Rebinds to the configuration stored as current when the build started, unless a
                // panel changed the shared field while the build ran.
                this.setupThisConfiguration(BuildTargetUIController.getCurrentBuildConfiguration());
            }

        }
    }

    /**
     * Every alert shares the build-warning title resource; only the heading and message differ.
     */
    private void showAlert(String heading, String message) {
        AlertDialog alert = new AlertDialog(GuiUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.TBuild.iaBuildWarning"), heading, message);
        alert.setVisible(true);
    }

    /**
     * Prefers the built Mac OS X app and falls back to the binary; returns null when the status
     * holds neither.
     */
    private File getMacOSXExe() {
        File file = this.buildInstallerStatus.getMacOsxAppFile();
        if (file == null) {
            file = this.buildInstallerStatus.getMacOsxBinaryFile();
        }

        return file;
    }

    /**
     * Tries the Mac app, then the binary, then the fallback file, and returns the first that is
     * not null.
     */
    private File getMacOSExe() {
        File file = this.buildInstallerStatus.getMacAppFile();
        if (file == null) {
            file = this.buildInstallerStatus.getMacBinaryFile();
        }

        if (file == null) {
            file = this.buildInstallerStatus.getMacFallbackFile();
        }

        return file;
    }

    public void setBuildSuccessful(boolean buildSuccessful) {
        this.buildSuccessful = buildSuccessful;
    }

    public boolean getBuildSuccessful() {
        return this.buildSuccessful;
    }

    /**
     * Listener registration is ignored: neither method stores the listener.
     */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    /**
     * Walks every visual descendant of the project, skipping non-GhostDirectory pieces. At the
     * first directory whose destination is the 64-bit programs or system magic folder it shows one
     * alert and stops, so at most one alert appears.
     */
    public void checkFor64BitFolderWarning() {
        Enumeration pieces = this.getInstaller().getVisualDescendance();

        while(pieces.hasMoreElements()) {
            InstallPiece piece = (InstallPiece)pieces.nextElement();
            if (!(piece instanceof GhostDirectory)) {
                continue;
            }

            MagicFolder destinationFolder = ((GhostDirectory)piece).getDestinationFolder();
            // Both 64-bit magic folders trigger the same pure-Java build warning.
            if (destinationFolder instanceof ProgramsDir64MF || destinationFolder instanceof System64MF) {
                this.showAlert(IAResourceBundle.getValue("Designer.Customizer.TBuild.64bitFolders"), IAResourceBundle.getValue("Designer.Customizer.TBuild.64bitfoldersPureJavaBuildWarning"));
                break;
            }
        }

    }

    /**
     * Lets the user edit the suggested media list of the current configuration in a dialog; OK
     * writes the list back to the model and rebinds the view.
     */
    private void showMediaEditor() {
        // Reads through the shared current configuration and uses the media list that comes with
        // its defaults.
        Medias suggestedMedias = BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().getSuggestedMediasWithDefault();
        System.err.println("showing media editor");
        this.mediaEditor = new ListEditor(Media.class);
        this.mediaEditor.setMedias(suggestedMedias);
        // The validator's answers are fixed: no duplicate checking, isDuplicate false, validates
        // false, and isValid true for every item.
        this.mediaEditor.getEditorPanel().setValidator(new ListValidator() {
            public boolean checksDuplicate() {
                return false;
            }

            public boolean isDuplicate(ListItem first, ListItem second) {
                return false;
            }

            public boolean validates() {
                return false;
            }

            public boolean isValid(ListItem item) {
                return true;
            }
        });
        ActionListener okListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // OK hides the dialog, writes the edited list to the distribution's
                // suggestedMedias property, and rebinds. The rebind makes the distribution panel
                // recompute the size label from the new list.
                TBuild.this.dialog.setVisible(false);
                Medias medias = (Medias)TBuild.this.mediaEditor.getMedias();
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "suggestedMedias", (Object)null, medias);
                TBuild.this.setupThisConfiguration(BuildTargetUIController.currentBuildConfiguration);
            }
        };
        ActionListener cancelListener = new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Cancel only hides the dialog; edits in the editor are not written to the model.
                TBuild.this.dialog.setVisible(false);
            }
        };
        DesignerPanel explanationPanel = new DesignerPanel();
        explanationPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Resources.Media.title") + " ", 1, 2, DesignerFonts.TITLE_FONT));
        MultiLineLabel explanationLabel = new MultiLineLabel(IAResourceBundle.getValue("Designer.Resources.Media.explanation"));
        explanationLabel.setFont(DesignerFonts.DEFAULT_FONT);
        explanationPanel.add(explanationLabel, 0, 0, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
        // ListEditor builds the dialog around the editor and explanation panel; it is then resized
        // to 700 by 450-plus pixels, 700 by 500 exactly, and shown.
        this.dialog = ListEditor.showEditorDialog(this, IAResourceBundle.getValue("Designer.Customizer.TBuild.editMedia"), this.mediaEditor, explanationPanel, okListener, cancelListener);
        this.dialog.setSize(700, 500);
        this.dialog.setVisible(true);
    }


    /**
     * These setters do no work of their own. Each boxes its value if needed and passes it to the
     * inherited propertyChange with a property name and a null old value; the name chooses which
     * property of the target object is written, here buildNoVM on the BuildTarget.
     */
    public void setBuildTargetNoVM(BuildTarget buildTarget, boolean b) {
        this.propertyChange(buildTarget, "buildNoVM", (Object)null, new Boolean(b));
    }

    
    public void setBuildTargetWithVM(BuildTarget buildTarget, boolean b) {
        this.propertyChange(buildTarget, "buildWithVM", (Object)null, new Boolean(b));
    }

    
    public void setBuildTargetBundledVM(BuildTarget buildTarget, String string) {
        this.propertyChange(buildTarget, "bundledVM", (Object)null, string);
    }

    
    public void setBuildTargetType(BuildTarget buildTarget, int i) {
        this.propertyChange(buildTarget, "type", (Object)null, new Integer(i));
    }

    
    /**
     * This String overload writes the outputDir property, the same one
     * setBuildTargetOutputDirectory writes.
     */
    public void setBuildTargetType(BuildTarget buildTarget, String string) {
        this.propertyChange(buildTarget, "outputDir", (Object)null, string);
    }

    
    public void setBuildTargetOutputDirectory(BuildTarget buildTarget, String string) {
        this.propertyChange(buildTarget, "outputDir", (Object)null, string);
    }

    
    /**
     * The distribution setters write onto the configuration's BuildDistribution, not the
     * configuration itself, using the same property names as BuildDistributionCustomizer's
     * checkboxes.
     */
    public void setBuildConfigurationWantOptimizationByPlatformWeb(BuildConfiguration buildConfiguration, boolean bl) {
        this.propertyChange(buildConfiguration.getBuildDistribution(), "wantOptimizationByPlatformWeb", (Object)null, new Boolean(bl));
    }

    
    public void setBuildConfigurationWantOptimizationByPlatformCdRom(BuildConfiguration buildConfiguration, boolean bl) {
        this.propertyChange(buildConfiguration.getBuildDistribution(), "wantOptimizationByPlatformCdRom", (Object)null, new Boolean(bl));
    }

    
    public void setBuildConfigurationWantOptimizationByPlatformMerge(BuildConfiguration buildConfiguration, boolean bl) {
        this.propertyChange(buildConfiguration.getBuildDistribution(), "wantOptimizationByPlatformMerge", (Object)null, new Boolean(bl));
    }

    
    public void setBuildConfigurationWantCdrom(BuildConfiguration buildConfiguration, boolean bl) {
        this.propertyChange(buildConfiguration.getBuildDistribution(), "wantCdRomInstaller", (Object)null, new Boolean(bl));
    }

    
    public void setBuildConfigurationWantWeb(BuildConfiguration buildConfiguration, boolean bl) {
        this.propertyChange(buildConfiguration.getBuildDistribution(), "wantWebInstaller", (Object)null, new Boolean(bl));
    }

    
    public void updateBuildTargetUI() {
        this.newTargetCust.updateBuildTargetUI();
    }

    
    public void setTryButtonEnabled(boolean bl) {
        this.tryItBttn.setEnabled(bl);
    }

    
    /**
     * Both accessors use the static field on BuildTargetUIController, so every TBuild and the
     * controller share one current configuration.
     */
    public BuildConfiguration getCurrentBuildConfiguration() {
        return BuildTargetUIController.currentBuildConfiguration;
    }

    
    public void setCurrentBuildConfiguration(BuildConfiguration buildConfiguration) {
        BuildTargetUIController.currentBuildConfiguration = buildConfiguration;
    }
    /**
     * Targets tab: a tree of build targets for one configuration plus an add-target button. It
     * keeps its own configuration and installer references, set by setupThisConfiguration, and
     * reads neither from the shared static field.
     */
    class NewBuildTargetsUICustomizer extends DesignerPanel implements ActionListener {
        private DesignerButton addTargetBttn;
        private DesignerButton downloadVMPacksBttn;
        private BuildTargetUITree buildTargetTree;
        private final String vmPacksUrl = "http://www.vendor.example/vmpacks";
        private BuildConfiguration currentConfiguration;
        private Installer currentInstaller;

        public NewBuildTargetsUICustomizer() {
        }

        public void createUI() {
            this.addTargetBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.new.addbuild.target.bttn"));
            this.downloadVMPacksBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.downloadAdditonalVMpacks"));
            // The tree starts with a model holding no configuration or installer;
            // setupThisConfiguration loads real data through refreshModel.
            this.buildTargetTree = new BuildTargetUITree(new BuildTargetUITreeModel((BuildConfiguration)null, (Installer)null));
            this.buildTargetTree.setLargeModel(true);
            // Selection mode 1 is single selection for a Swing tree selection model, so at most
            // one target row is selected.
            this.buildTargetTree.getSelectionModel().setSelectionMode(1);
            this.layoutComponents();
            this.registerListeners();
        }

        private void registerListeners() {
            this.addTargetBttn.addActionListener(this);
            this.downloadVMPacksBttn.addActionListener(this);
        }

        private void layoutComponents() {
            int row = 0;
            JScrollPane treeScrollPane = new JScrollPane(this.buildTargetTree);
            // Each click on a scroll arrow moves the target list by 10 pixels.
            treeScrollPane.getVerticalScrollBar().setUnitIncrement(10);
            this.add(treeScrollPane, 0, row, 0, 1, 1, new Insets(0, 0, 0, 0), 18, 1.0D, 1.0D);
            ++row;
            DesignerPanel buttonPanel = new DesignerPanel();
            buttonPanel.setBackground(this.getBackground());
            buttonPanel.add(this.addTargetBttn, 0, row, 1, 1, 0, new Insets(0, 10, 0, 10), 18, 0.0D, 0.0D);
            this.add(buttonPanel, 0, row, 1, 1, 2, new Insets(5, 10, 5, 10), 18, 1.0D, 0.0D);
        }

        /**
         * Clears the tree and the stored references by binding to no configuration.
         */
        public void setup() {
            this.setupThisConfiguration((BuildConfiguration)null, (Installer)null);
        }

        /**
         * Refreshes the model before storing the references, expands the root row if it is
         * collapsed, and repaints. updateUI makes the tree redo its layout for the new rows.
         */
        public void setupThisConfiguration(BuildConfiguration configuration, Installer installer) {
            ((BuildTargetUITreeModel)this.buildTargetTree.getModel()).refreshModel(configuration, installer);
            this.currentConfiguration = configuration;
            this.currentInstaller = installer;
            // Row 0 is the root. It is expanded only when the tree has rows and the root is
            // collapsed, so targets are visible after each rebind.
            if (this.buildTargetTree != null && this.buildTargetTree.getRowCount() > 0 && !this.buildTargetTree.isExpanded(0)) {
                this.buildTargetTree.expandRow(0);
            }

            this.buildTargetTree.repaint();
            this.buildTargetTree.updateUI();
        }

        public void actionPerformed(ActionEvent event) {
            if (event.getSource() == this.downloadVMPacksBttn) {
                String url = "http://www.vendor.example/vmpacks";

                try {
                    BrowserLauncher.openURL(url);
                } catch (IOException e) {
                    System.err.println(e);
                    StringBuffer message = new StringBuffer();
                    message.append("InstallAnywhere was unable to open the Example Corp VMPack web page in your ");
                    message.append("system's default browser.  To view the web page, please visit the Example Corp ");
                    message.append("VMPack web site at: <");
                    message.append(url);
                    message.append(">.");
                    TBuild.this.showAlert(IAResourceBundle.getValue("Designer.Customizer.TBuild.errorOpeningVMwebPage"), message.toString());
                }
            } else if (event.getSource() == this.addTargetBttn) {
                // A new target starts as a Windows target. Its output directory is renamed if
                // another target already uses it, and it is then appended to the configuration
                // stored by setupThisConfiguration, which must have been given a configuration.
                BuildTarget target = new BuildTarget(BuildTarget.WINDOWS_BUILD_PLATFORM);
                this.verifyOutputDirectoryDuplications(this.currentConfiguration, target);
                this.currentConfiguration.addBuildTarget(target);
                this.buildTargetTree.repaint();
                this.buildTargetTree.updateUI();
            }

        }

        /**
         * When another target already uses the same output directory, ignoring case, the method
         * appends _1, _2 and so on until a free name is found. For example, with Windows and
         * Windows_1 taken, a new target with windows tries windows_1, which clashes, and gets
         * windows_2.
         */
        public void verifyOutputDirectoryDuplications(BuildConfiguration buildConfiguration, BuildTarget buildTarget) {
            String outputDir = buildTarget.getOutputDir();
            Vector buildTargets = buildConfiguration.getBuildTargets();
            if (!this.isOutputDirInUse(buildTarget, outputDir, buildTargets)) {
                return;
            }
            // The search stops at suffix 1000 and keeps that candidate whether or not it is free.
            int suffix = 0;
            String candidate;
            do {
                suffix++;
                candidate = outputDir + "_" + suffix;
            } while (this.isOutputDirInUse(buildTarget, outputDir + "_" + suffix, buildTargets) && suffix < 1000);
            // The target is renamed only when a clash was found; a free name returns earlier,
            // unchanged.
            buildTarget.setOutputDir(candidate);
        }

        /**
         * Compares against every other target, skipping the given one by identity, so a target
         * already in the list never clashes with itself.
         */
        private boolean isOutputDirInUse(BuildTarget buildTarget, String outputDir, Vector buildTargets) {
            boolean inUse = false;
            for (BuildTarget otherTarget : (Vector<BuildTarget>) buildTargets) {
                // equalsIgnoreCase returns false for another target's null output directory, so
                // such targets never count as clashes.
                if (otherTarget != buildTarget && outputDir.equalsIgnoreCase(otherTarget.getOutputDir())) {
                    inUse = true;
                    break;
                }
            }
            return inUse;
        }

        public void updateBuildTargetUI() {
        }
    }

    /**
     * Locales tab: a tree-table lists every locale available for building, with a checkbox column
     * bound to the configuration's locales-to-build list, plus select-all and deselect-all buttons
     * and a default-locale combo. The list stores locale strings while the tree nodes are Locale
     * objects, so comparisons go through toString.
     */
    class BuildLocalesCustomizer extends DesignerPanel implements ActionListener {
        private TreeTablePanel localesTree;
        private LanguageTreeModel languageTreeModel;
        private LanguageTableModel languageTableModel;
        private DesignerButton selectAllBttn;
        private DesignerButton deselectAllBttn;
        private DesignerLabel defaultLocaleLbl;
        private DesignerComboBox defaultLocaleCombo;
        public final int treeWidth = 360;
        public final int rowHeight = 25;
        private BuildConfiguration configuration;
        private Installer installer;

        public BuildLocalesCustomizer() {
        }

        /**
         * Styles the panel, then lays it out and registers listeners; setup must be called before
         * the first display, because the models read the configuration field it sets.
         */
        public void createUI() {
            TBuild.this.applyPanelColor(DesignerColors.getSecondaryColor());
            this.setForeground(Color.black);
            this.setBackground(this.getBackground());
            this.setFont(DesignerFonts.DEFAULT_FONT);
            this.layoutComponents();
            this.registerListeners();
        }

        private void layoutComponents() {
            GridBagPanel localesPanel = new GridBagPanel();
            this.setLayout(new GridBagLayout());
            DesignerButton tempButton = new DesignerButton("Temp");
            Font buttonFont = new Font(tempButton.getFont().getName(), tempButton.getFont().getStyle(), tempButton.getFont().getSize() - DesignerFonts.getFontSizeOffset());
            Object unusedValue = null;
            this.selectAllBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.selectAll"));
            this.selectAllBttn.setButtonFont(buttonFont);
            this.deselectAllBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.deselectAll"));
            this.deselectAllBttn.setButtonFont(buttonFont);
            this.defaultLocaleLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.defaultLocale"));
            this.defaultLocaleLbl.setFont(DesignerFonts.MEDIUM_FONT);
            this.defaultLocaleCombo = new DesignerComboBox();
            // The prototype value of 25 X characters fixes the combo's width, so long locale names
            // do not resize the row.
            this.defaultLocaleCombo.setPrototypeDisplayValue("XXXXXXXXXXXXXXXXXXXXXXXXX");
            this.languageTreeModel = new LanguageTreeModel(this);
            this.languageTableModel = new LanguageTableModel(this);
            TreeTableHeader header = new TreeTableHeader(TBuild.this, 4, IAResourceBundle.getValue("Designer.Customizer.TLanguageKit.configureLanguages"), IAResourceBundle.getValue("Designer.Customizer.TLanguageKit.localeList"));
            this.localesTree = new TreeTablePanel(this.languageTreeModel, this.languageTableModel, header, "com/zerog/ia/designer/images/localesIcon.png", 360, 25);
            Dimension minimumSize;
            // The tree-table is 800 pixels wide at minimum with a Japanese designer locale and 830
            // otherwise, and no larger than 1000 by 400. Its preferred size equals the minimum.
            if (IAResourceBundle.getDesignerLocale().equals(Locale.JAPANESE)) {
                minimumSize = new Dimension(800, 350);
            } else {
                minimumSize = new Dimension(830, 350);
            }

            Dimension maximumSize = new Dimension(1000, 400);
            this.localesTree.setMaximumSize(maximumSize);
            this.localesTree.setMinimumSize(minimumSize);
            this.localesTree.setPreferredSize(minimumSize);
            this.localesTree.getTree().setShowsRootHandles(true);
            GridBagPanel controlsPanel = new GridBagPanel();
            controlsPanel.add(this.selectAllBttn, 0, 0, 1, 1, 0, new Insets(5, 5, 5, 5), 10, 1.0D, 0.0D);
            controlsPanel.add(this.deselectAllBttn, 1, 0, 1, 1, 0, new Insets(5, 5, 5, 5), 10, 1.0D, 0.0D);
            controlsPanel.add(this.defaultLocaleLbl, 2, 0, 1, 1, 0, new Insets(5, 5, 5, 5), 10, 1.0D, 0.0D);
            controlsPanel.add(this.defaultLocaleCombo, 3, 0, 1, 1, 0, new Insets(5, 5, 5, 5), 10, 1.0D, 0.0D);
            localesPanel.add(this.localesTree, 0, 0, 1, 1, 1, new Insets(0, 0, 0, 0), 18, 1.0D, 1.0D);
            localesPanel.add(controlsPanel, 0, 1, 1, 1, 0, new Insets(5, 5, 5, 2), 10, 1.0D, 0.0D);
            this.add(localesPanel, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 18, 0.0D, 0.0D);
        }

        /**
         * Stores the configuration and installer before reloading, because the table model's
         * getValueAt reads this configuration while the tree reloads.
         */
        public void setup(BuildConfiguration configuration, Installer installer) {
            this.configuration = configuration;
            this.installer = installer;
            this.localesTree.reloadTree();
            this.updateButtonStates();
            this.refreshDefaultLocale();
        }

        /**
         * Rebuilds the default-locale combo from the configuration's locales-to-build list, then
         * selects the project default. Entries take the form display name, a dash, then the locale
         * string.
         */
        private void refreshDefaultLocale() {
            boolean alreadyListed = false;
            this.defaultLocaleCombo.removeAllItems();
            Enumeration locales = this.configuration.getRelatedProjectSettings().getLocalesToBuild().elements();

            while(locales.hasMoreElements()) {
                Object locale = locales.nextElement();

                for(int index = 0; index < this.defaultLocaleCombo.getItemCount(); ++index) {
                    if (locale.toString().equals(this.defaultLocaleCombo.getItemAt(index))) {
                        alreadyListed = true;
                        break;
                    }
                }

                if (!alreadyListed) {
                    // For the string fr, the entry is the registry display name for new
                    // Locale("fr") followed by " - fr".
                    String displayName = LocaleInfoRegistry.forLocale(new Locale(locale.toString())).getDisplayName();
                    this.defaultLocaleCombo.addItem(displayName + " - " + locale.toString());
                }
            }

            // With several choices, the project default is used. If there is none, the designer
            // locale is selected and its combo entry is stored. With one choice, that one
            // entry becomes the default.
            if (this.defaultLocaleCombo.getItemCount() > 1) {
                // The stored project default is a full combo entry string, so it can be selected
                // directly.
                if (this.configuration.getRelatedProjectSettings().getDefaultLocaleFromProject() != null) {
                    this.defaultLocaleCombo.setSelectedValue(this.configuration.getRelatedProjectSettings().getDefaultLocaleFromProject());
                } else {
                    String displayName = LocaleInfoRegistry.forLocale(new Locale(IAResourceBundle.getDesignerLocale().toString())).getDisplayName();
                    this.defaultLocaleCombo.setSelectedValue(displayName + " - " + IAResourceBundle.getDesignerLocale().toString());
                    this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(displayName + " - " + IAResourceBundle.getDesignerLocale().toString());
                }
            } else {
                // With one entry, that entry becomes both the combo selection and the project
                // default stored in the settings.
                this.defaultLocaleCombo.setSelectedValue(this.defaultLocaleCombo.getItem(0));
                this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(this.defaultLocaleCombo.getItem(0));
            }

            this.defaultLocaleCombo.repaint();
        }

        /**
         * Select all and deselect all go to actionPerformed, while the combo writes the project
         * default from key and focus listeners.
         */
        private void registerListeners() {
            this.selectAllBttn.addActionListener(this);
            this.deselectAllBttn.addActionListener(this);
            // Each key press, type or release on the combo copies its selected item into the
            // project default and marks the project save- and build-dirty, even when the value is
            // unchanged.
            this.defaultLocaleCombo.addKeyListener(new KeyListener() {
                public void keyTyped(KeyEvent event) {
                    if (BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem() != null) {
                        BuildLocalesCustomizer.this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem().toString());
                        TBuild.this.getInstaller().setSaveDirty(true);
                        TBuild.this.getInstaller().setBuildDirty(true);
                    }

                }

                public void keyReleased(KeyEvent event) {
                    if (BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem() != null) {
                        BuildLocalesCustomizer.this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem().toString());
                        TBuild.this.getInstaller().setSaveDirty(true);
                        TBuild.this.getInstaller().setBuildDirty(true);
                    }

                }

                public void keyPressed(KeyEvent event) {
                    if (BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem() != null) {
                        BuildLocalesCustomizer.this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem().toString());
                        TBuild.this.getInstaller().setSaveDirty(true);
                        TBuild.this.getInstaller().setBuildDirty(true);
                    }

                }
            });
            // Gaining or losing focus does the same copy and dirty marking, so leaving the combo
            // always records its selection.
            this.defaultLocaleCombo.addFocusListener(new FocusAdapter() {
                public void focusGained(FocusEvent event) {
                    if (BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem() != null) {
                        BuildLocalesCustomizer.this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem().toString());
                        TBuild.this.getInstaller().setSaveDirty(true);
                        TBuild.this.getInstaller().setBuildDirty(true);
                    }

                }

                public void focusLost(FocusEvent event) {
                    if (BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem() != null) {
                        BuildLocalesCustomizer.this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(BuildLocalesCustomizer.this.defaultLocaleCombo.getSelectedItem().toString());
                        TBuild.this.getInstaller().setSaveDirty(true);
                        TBuild.this.getInstaller().setBuildDirty(true);
                    }

                }
            });
        }

        /**
         * Enables the buttons from the count of selected locales against those available. The
         * order of tests matters: with 5 available, 1 selected disables deselect only, 5 disables
         * select only, 3 enables both, and 0 disables deselect.
         */
        private void updateButtonStates() {
            int selectedCount = this.configuration.getRelatedProjectSettings().getLocalesToBuild().size();
            int availableCount = ExternalPropertySaver.localesAvailableForBuilding().size();
            // A count of 1 is tested first, so when only one locale is available and it is
            // selected, select-all stays enabled.
            if (selectedCount == 1) {
                this.selectAllBttn.setEnabled(true);
                this.deselectAllBttn.setEnabled(false);
            } else if (selectedCount == availableCount) {
                this.selectAllBttn.setEnabled(false);
                this.deselectAllBttn.setEnabled(true);
            } else if (selectedCount == 0) {
                this.selectAllBttn.setEnabled(true);
                this.deselectAllBttn.setEnabled(false);
            } else {
                this.selectAllBttn.setEnabled(true);
                this.deselectAllBttn.setEnabled(true);
            }

        }

        public void actionPerformed(ActionEvent event) {
            Component source = (Component)event.getSource();
            // Select all appends each available locale string not already in the list, keeping the
            // existing entries and their order.
            if (source == this.selectAllBttn) {
                Vector localesToBuild = this.configuration.getRelatedProjectSettings().getLocalesToBuild();
                Enumeration availableLocales = ExternalPropertySaver.localesAvailableForBuilding().elements();

                while(availableLocales.hasMoreElements()) {
                    String localeName = ((Locale)availableLocales.nextElement()).toString();
                    // The list holds strings, so each available Locale is converted with toString
                    // before the containment check.
                    if (!localesToBuild.contains(localeName)) {
                        localesToBuild.addElement(localeName);
                    }
                }

                // The current selection is read before the reload and put back afterwards, so the
                // highlighted row survives the rebuilt tree.
                Object selection = this.localesTree.getTree().getSelection();
                this.languageTreeModel.reload();
                if (selection != null) {
                    this.localesTree.getTree().setSelection(selection);
                }

                this.refreshDefaultLocale();
                this.updateButtonStates();
                TBuild.this.getInstaller().setSaveDirty(true);
                TBuild.this.getInstaller().setBuildDirty(true);
            } else if (source == this.defaultLocaleCombo) {
                if (this.defaultLocaleCombo.getSelectedItem() != null) {
                    this.configuration.getRelatedProjectSettings().setDefaultLocaleFromProject(this.defaultLocaleCombo.getSelectedItem().toString());
                }
            } else {
                // Clearing works on the live vector from the project settings, so the change is in
                // the model before the tree reloads.
                this.configuration.getRelatedProjectSettings().getLocalesToBuild().removeAllElements();
                if (this.configuration.getRelatedProjectSettings().getLocalesToBuild() != null) {
                    Locale designerLocale = IAResourceBundle.getDesignerLocale();
                    this.configuration.getRelatedProjectSettings().getLocalesToBuild().addElement(designerLocale.getLanguage());
                }

                Object selection = this.localesTree.getTree().getSelection();
                this.languageTreeModel.reload();
                if (selection != null) {
                    this.localesTree.getTree().setSelection(selection);
                }

                this.refreshDefaultLocale();
                this.updateButtonStates();
                TBuild.this.getInstaller().setSaveDirty(true);
                TBuild.this.getInstaller().setBuildDirty(true);
            }

        }

        /**
         * Table half of the tree-table: one checkbox column, 25 pixels wide, with one row per
         * locale the tree shows.
         */
        public class LanguageTableModel extends TreeTableTableModel {
            private BuildLocalesCustomizer customizer;

            public LanguageTableModel(BuildLocalesCustomizer customizer) {
                super(customizer);
                this.customizer = customizer;
            }

            public int getColumnCount() {
                return 1;
            }

            public int getRowCount() {
                // The row count follows the tree model, so the checkboxes stay aligned with the
                // locale rows.
                return this.customizer != null ? this.customizer.languageTreeModel.getRowCount() : 0;
            }

            public int getColumnWidth(int column) {
                return 25;
            }

            /**
             * A checkbox is ticked when ExternalPropertySaver says this configuration builds that
             * locale string.
             */
            public Object getValueAt(int row, int column) {
                if (column >= 0 && column < this.getColumnCount()) {
                    Locale locale = (Locale)this.customizer.languageTreeModel.getNodeAtRow(row);
                    return new Boolean(((ExternalPropertySaver)TBuild.this.getInstaller().getExternalPropertySaver()).wantToBuildLocale(BuildLocalesCustomizer.this.configuration, locale.toString()));
                } else {
                    // Columns outside the single checkbox column report ticked.
                    return new Boolean(true);
                }
            }

            /**
             * Toggles membership and ignores the value passed in. For example, clicking fr removes
             * it if listed and appends it otherwise. The row matching the installer's input
             * language never toggles, but the project is still marked dirty and the combo and
             * buttons refreshed.
             */
            public void setValueAt(Object value, int row, int column) {
                if (column >= 0 && column < this.getColumnCount()) {
                    Locale locale = (Locale)this.customizer.languageTreeModel.getNodeAtRow(row);
                    // The input language is compared by its string form, so it always stays in
                    // whatever state it already has.
                    if (!locale.toString().equals(TBuild.this.getInstaller().getInputLanguage().toString())) {
                        Vector localesToBuild = BuildLocalesCustomizer.this.configuration.getRelatedProjectSettings().getLocalesToBuild();
                        int index = localesToBuild.indexOf(locale.toString());
                        if (index != -1) {
                            localesToBuild.removeElementAt(index);
                        } else {
                            localesToBuild.addElement(locale.toString());
                        }
                    }

                    // Every accepted click marks the project save- and build-dirty, then rebuilds
                    // the default-locale combo and button states from the new list.
                    TBuild.this.getInstaller().setSaveDirty(true);
                    TBuild.this.getInstaller().setBuildDirty(true);
                    BuildLocalesCustomizer.this.refreshDefaultLocale();
                    BuildLocalesCustomizer.this.updateButtonStates();
                }

            }

            /**
             * Row -1 in a TableModelEvent is TableModelEvent.HEADER_ROW, which reports a
             * structural change, so the whole table is redrawn along with the tree-table panel.
             */
            public void reload() {
                this.newDataAvailable(new TableModelEvent(this, -1));
                BuildLocalesCustomizer.this.localesTree.refresh();
            }
        }

        /**
         * Tree half of the tree-table. It has two levels: a root labelled Root whose children are
         * the locales available for building, in the order ExternalPropertySaver lists them.
         */
        public class LanguageTreeModel extends TreeTableTreeModel {
            public final int width = 365;
            public final Font labelFont;
            public String rootLabel;
            private BuildLocalesCustomizer customizer;

            public LanguageTreeModel(BuildLocalesCustomizer customizer) {
                super(customizer);
                this.rootLabel = null;
                this.labelFont = DesignerFonts.TREE_FONT;
                this.customizer = customizer;
            }

            /**
             * Row numbers index the available-locale vector directly; a row outside it throws from
             * elementAt.
             */
            public Object getNodeAtRow(int row) {
                return ExternalPropertySaver.localesAvailableForBuilding().elementAt(row);
            }

            /**
             * Only the root has children; with no customizer the tree is empty.
             */
            public int getChildCount(Object parent) {
                if (parent != super.root) {
                    return 0;
                } else {
                    return this.customizer != null ? ExternalPropertySaver.localesAvailableForBuilding().size() : 0;
                }
            }

            public Object getChild(Object parent, int index) {
                if (parent != super.root) {
                    return null;
                } else {
                    Vector locales = ExternalPropertySaver.localesAvailableForBuilding();
                    if (locales.size() > index) {
                        return locales.elementAt(index);
                    } else {
                        return null;
                    }
                }
            }

            /**
             * Labels a locale as display name, dash, locale string. Two Chinese display names are
             * renamed, so a node whose registry name is Chinese (China) shows as Chinese
             * (Simplified) followed by its locale string.
             */
            public String getNodeName(Object node) {
                if (node != super.root) {
                    String displayName = LocaleInfoRegistry.forLocale((Locale)node).getDisplayName();
                    if ("Chinese (China)".equals(displayName)) {
                        displayName = "Chinese (Simplified)";
                    } else if ("Chinese (Taiwan)".equals(displayName)) {
                        displayName = "Chinese (Traditional)";
                    }

                    return displayName + " - " + node;
                } else {
                    return "Root";
                }
            }

            /**
             * Every path is root then node, since no node lies deeper than one level.
             */
            public Object[] getPathToRoot(Object node) {
                Object[] path = new Object[]{super.root, node};
                return path;
            }
        }
    }

    /**
     * Tags tab: one list holds tags associated with the configuration and the other holds the
     * rest. Each move updates the configuration at once and marks the project save-dirty.
     */
    class BuildConfigTagCustomizer extends DesignerPanel implements ActionListener {
        private DesignerLabel associateLbl;
        private DesignerLabel doNotAssociateLbl;
        private SelectionList associatedList;
        private SelectionList unassociatedList;
        private DesignerButton moveLeftBttn;
        private DesignerButton moveRightBttn;
        private BuildConfiguration configuration;
        private Installer installer;

        public BuildConfigTagCustomizer() {
            this.initComponents();
        }

        private void initComponents() {
            this.associateLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.lbl.associate"));
            this.doNotAssociateLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfiguration.BuildView.TagTab.lbl.doNotAssociate"));
            // Sizing overrides: preferred width is a third of what the list reports, and minimum
            // equals preferred. Once the cached height reaches 20, only the width is refreshed.
            // For example, a first report of 300 by 150 caches 100 by 150; a later 360 by 80 makes
            // it 120 by 150.
            this.associatedList = new SelectionList() {
                public Dimension lastSize;

                public Dimension getPreferredSize() {
                    Dimension preferredSize = super.getPreferredSize();
                    preferredSize.width /= 3;
                    // Below a height of 20 the cache is replaced wholesale; at 20 or more its
                    // height stays fixed.
                    if (this.lastSize != null && this.lastSize.height >= 20) {
                        this.lastSize.width = preferredSize.width;
                    } else {
                        this.lastSize = preferredSize;
                    }

                    return this.lastSize;
                }

                // getSize pairs the cached height with a third of the real width, e.g. 90 for a
                // list laid out 270 wide.
                public Dimension getSize() {
                    Dimension preferredSize = this.getPreferredSize();
                    if (preferredSize != null) {
                        preferredSize.width = super.getSize().width / 3;
                    }

                    return preferredSize;
                }

                public Dimension getMinimumSize() {
                    return this.getPreferredSize();
                }
            };
            // Uses the same sizing overrides as the associated list, so both columns share the
            // width evenly.
            this.unassociatedList = new SelectionList() {
                public Dimension lastSize;

                public Dimension getPreferredSize() {
                    Dimension preferredSize = super.getPreferredSize();
                    preferredSize.width /= 3;
                    if (this.lastSize != null && this.lastSize.height >= 20) {
                        this.lastSize.width = preferredSize.width;
                    } else {
                        this.lastSize = preferredSize;
                    }

                    return this.lastSize;
                }

                public Dimension getSize() {
                    Dimension preferredSize = this.getPreferredSize();
                    if (preferredSize != null) {
                        preferredSize.width = super.getSize().width / 3;
                    }

                    return preferredSize;
                }

                public Dimension getMinimumSize() {
                    return this.getPreferredSize();
                }
            };
            this.moveLeftBttn = new DesignerButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tagAssociater.moveLeft"));
            this.moveRightBttn = new DesignerButton(IAResourceBundle.getValue("Designer.BuildConfiguration.tagAssociater.moveRight"));
            this.moveLeftBttn.addActionListener(this);
            this.moveRightBttn.addActionListener(this);
            // Selection changes in either list reach actionPerformed, which clears the other
            // list's selection, so only one list holds a selection at a time.
            this.associatedList.addSelectionListener(this);
            this.unassociatedList.addSelectionListener(this);
            this.moveLeftBttn.setEnabled(true);
            this.moveRightBttn.setEnabled(true);
        }

        public void createUI() {
            this.setFont(DesignerFonts.DEFAULT_FONT);
            this.associateLbl.setFont(DesignerFonts.SMALL_FONT);
            this.doNotAssociateLbl.setFont(DesignerFonts.SMALL_FONT);
            DesignerPanel associatedPanel = new DesignerPanel();
            associatedPanel.setBackground(this.getBackground());
            // In GridBagConstraints order: column 0, row 0, REMAINDER width, height 1, weightx 1,
            // weighty 0, anchor NORTH, fill HORIZONTAL. One object is reused and mutated for every
            // add; GridBagLayout copies the constraints on each add, so earlier components keep
            // their values.
            GridBagConstraints constraints = new GridBagConstraints(0, 0, 0, 1, 1.0D, 0.0D, 11, 2, new Insets(0, 0, 0, 0), 0, 0);
            associatedPanel.add(this.associateLbl, constraints);
            // For the list: REMAINDER height, fill BOTH (1) and anchor CENTER (10), with full
            // weights, so it takes the space left under its label.
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridheight = 0;
            constraints.gridwidth = 0;
            constraints.fill = 1;
            constraints.anchor = 10;
            constraints.weighty = 1.0D;
            constraints.weightx = 1.0D;
            associatedPanel.add(this.associatedList, constraints);
            DesignerPanel moveButtonsPanel = new DesignerPanel();
            moveButtonsPanel.setBackground(this.getBackground());
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            // The move buttons stack in one column with fill HORIZONTAL (2) and 10-pixel insets,
            // so both get the same width.
            constraints.fill = 2;
            constraints.insets = new Insets(10, 10, 10, 10);
            constraints.weighty = 0.0D;
            moveButtonsPanel.add(this.moveLeftBttn, constraints);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            constraints.fill = 2;
            moveButtonsPanel.add(this.moveRightBttn, constraints);
            DesignerPanel unassociatedPanel = new DesignerPanel();
            unassociatedPanel.setBackground(this.getBackground());
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridheight = 1;
            constraints.gridwidth = 0;
            constraints.fill = 2;
            constraints.insets = new Insets(0, 0, 0, 0);
            constraints.anchor = 11;
            constraints.weightx = 1.0D;
            constraints.weighty = 0.0D;
            unassociatedPanel.add(this.doNotAssociateLbl, constraints);
            constraints.gridx = 0;
            constraints.gridy = 1;
            constraints.gridwidth = 0;
            constraints.gridheight = 0;
            constraints.fill = 1;
            constraints.anchor = 10;
            constraints.weighty = 1.0D;
            constraints.weightx = 1.0D;
            unassociatedPanel.add(this.unassociatedList, constraints);
            DesignerPanel mainPanel = new DesignerPanel();
            // The three panels go in columns 0, 1 and 2 of one row, each with weight 1; the
            // associated panel is anchored WEST (17).
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 0;
            constraints.anchor = 17;
            constraints.fill = 1;
            constraints.weighty = 1.0D;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(5, 5, 5, 5);
            mainPanel.add(associatedPanel, constraints);
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 0;
            constraints.fill = 1;
            constraints.anchor = 10;
            constraints.weighty = 1.0D;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(5, 5, 5, 5);
            mainPanel.add(moveButtonsPanel, constraints);
            constraints.gridx = 2;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 0;
            constraints.fill = 1;
            // The unassociated panel is anchored EAST (13).
            constraints.anchor = 13;
            constraints.weighty = 1.0D;
            constraints.weightx = 1.0D;
            constraints.insets = new Insets(5, 5, 5, 5);
            mainPanel.add(unassociatedPanel, constraints);
            constraints.gridx = 0;
            constraints.gridy = 0;
            constraints.gridwidth = 0;
            constraints.gridheight = 0;
            constraints.fill = 1;
            // mainPanel fills this panel from the NORTHWEST (18) corner.
            constraints.anchor = 18;
            constraints.weighty = 1.0D;
            constraints.weightx = 1.0D;
            this.add(mainPanel, constraints);
            mainPanel.setBackground(this.getBackground());
            this.setBackground(this.getBackground());
        }

        /**
         * Rebuilds both lists from the project's tags, sorting each by whether the configuration
         * holds it. Move buttons start disabled, and a null tag enumeration leaves both lists
         * empty.
         */
        public void setup(BuildConfiguration configuration, Installer installer) {
            this.configuration = configuration;
            this.installer = installer;
            this.associatedList.clearItems();
            this.unassociatedList.clearItems();
            this.moveLeftBttn.setEnabled(false);
            this.moveRightBttn.setEnabled(false);
            Enumeration tags = installer.getTagsEnumeration();
            if (tags != null) {
                while(tags.hasMoreElements()) {
                    Tag tag = (Tag)tags.nextElement();
                    // Each tag lands in exactly one list, decided by the configuration.
                    if (configuration.isThisTagPresentInBuildConfiguration(tag)) {
                        this.associatedList.addTag(tag);
                    } else {
                        this.unassociatedList.addTag(tag);
                    }
                }
            }

            this.updateMoveButtons();
        }

        /**
         * A move button is enabled only when its source list has items and a selection: move-left
         * reads the unassociated list and move-right the associated list.
         */
        private void updateMoveButtons() {
            if (this.unassociatedList.getCount() > 0 && this.unassociatedList.getSelectedItem() != null) {
                this.moveLeftBttn.setEnabled(true);
            } else {
                this.moveLeftBttn.setEnabled(false);
            }

            if (this.associatedList.getCount() > 0 && this.associatedList.getSelectedItem() != null) {
                this.moveRightBttn.setEnabled(true);
            } else {
                this.moveRightBttn.setEnabled(false);
            }

        }

        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            // Move right removes the tag from the configuration, then focuses and selects the
            // first associated tag, or the first unassociated one when none remain, so the next
            // click has a target.
            if (source == this.moveRightBttn) {
                if (this.associatedList.getCount() > 0) {
                    Object selected = this.associatedList.getSelectedItem();
                    if (selected != null && selected instanceof Tag) {
                        Tag tag = (Tag)selected;
                        this.configuration.removeTagFromConfiguration(tag);
                        this.associatedList.removeTag(tag);
                        this.unassociatedList.addTag(tag);
                        TBuild.this.getInstaller().setSaveDirty(true);
                    }
                }

                // Selecting index 0 keeps one move button enabled after each move as long as
                // either list has items.
                if (this.associatedList.getCount() > 0) {
                    this.associatedList.requestFocus();
                    this.associatedList.selectIndex(0);
                } else if (this.unassociatedList.getCount() > 0) {
                    this.unassociatedList.requestFocus();
                    this.unassociatedList.selectIndex(0);
                }

                this.updateMoveButtons();
            } else if (source == this.moveLeftBttn) {
                if (this.unassociatedList.getCount() > 0) {
                    Object selected = this.unassociatedList.getSelectedItem();
                    if (selected != null && selected instanceof Tag) {
                        Tag tag = (Tag)selected;
                        this.configuration.associateTagToConfiguration(tag);
                        this.unassociatedList.removeTag(tag);
                        this.associatedList.addTag(tag);
                        TBuild.this.getInstaller().setSaveDirty(true);
                    }
                }

                if (this.unassociatedList.getCount() > 0) {
                    this.unassociatedList.requestFocus();
                    this.unassociatedList.selectIndex(0);
                } else if (this.associatedList.getCount() > 0) {
                    this.associatedList.requestFocus();
                    this.associatedList.selectIndex(0);
                }

                this.updateMoveButtons();
            } else if (source == this.associatedList) {
                this.unassociatedList.clearSelection();
                this.updateMoveButtons();
            } else if (source == this.unassociatedList) {
                this.associatedList.clearSelection();
                this.updateMoveButtons();
            }

        }
    }

    /**
     * Configuration chooser: a combo of the project's configurations, buttons to add, copy, rename
     * and remove, and a checkbox for the project build. reflectSelectionChangesOnGUI pushes each
     * selection to the other panels and to TBuild's try and open-folder controls.
     */
    class BuildConfigurationsCustomizer extends DesignerPanel implements ActionListener {
        private DesignerComboBox configurationCombo;
        private DesignerButton addBttn;
        private DesignerButton removeBttn;
        private DesignerButton renameBttn;
        private DesignerButton copyBttn;
        private DesignerLabel selectConfigLbl;
        private DesignerCheckBox addToProjectBuildCheck;
        private DesignerPanel comboPanel;
        private JPanel buttonPanel;
        private Installer installer;

        public BuildConfigurationsCustomizer() {
            this.initComponents();
        }

        /**
         * Returns null when the combo is absent or has no selection.
         */
        public BuildConfiguration getCurrentlySelectedBuildConfiguration() {
            BuildConfiguration configuration = null;
            if (this.configurationCombo != null) {
                configuration = (BuildConfiguration)this.configurationCombo.getSelectedItem();
            }

            return configuration;
        }

        private void initComponents() {
            this.configurationCombo = new DesignerComboBox();
            // Each selection change in the combo runs actionPerformed, which rebinds the whole
            // view to the chosen configuration.
            this.configurationCombo.addActionListener(this);
            this.addBttn = new DesignerButton("");
            this.addBttn.setIcon(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/Add_Config.png", this)));
            this.addBttn.setContentAreaFilled(false);
            this.addBttn.setBorder(null);
            this.addBttn.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.btn.AddButton"));
            this.addBttn.setFocusable(true);
            this.removeBttn = new DesignerButton("");
            this.removeBttn.setIcon(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/Delete_Config.png", this)));
            this.removeBttn.setContentAreaFilled(false);
            this.removeBttn.setBorder(null);
            this.removeBttn.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.btn.RemoveButton"));
            this.removeBttn.setFocusable(true);
            this.renameBttn = new DesignerButton("");
            this.renameBttn.setIcon(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/Rename_Config.png", this)));
            this.renameBttn.setContentAreaFilled(false);
            this.renameBttn.setBorder(null);
            this.renameBttn.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.btn.RenameButton"));
            this.renameBttn.setFocusable(true);
            this.copyBttn = new DesignerButton("");
            this.copyBttn.setIcon(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/Copy_Config.png", this)));
            this.copyBttn.setContentAreaFilled(false);
            this.copyBttn.setBorder(null);
            this.copyBttn.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.btn.CopyButton"));
            this.copyBttn.setFocusable(true);
            this.addBttn.addActionListener(this);
            this.removeBttn.addActionListener(this);
            this.renameBttn.addActionListener(this);
            this.copyBttn.addActionListener(this);
            // Entering a button fills its area and darkens the background; leaving unfills it and
            // brightens the background.
            MouseAdapter hoverHighlighter = new MouseAdapter() {
                public void mouseExited(MouseEvent event) {
                    if (event.getSource() instanceof JButton) {
                        JButton button = (JButton)event.getSource();
                        button.setContentAreaFilled(false);
                        button.setBackground(button.getBackground().brighter());
                    }

                }

                public void mouseEntered(MouseEvent event) {
                    if (event.getSource() instanceof JButton) {
                        JButton button = (JButton)event.getSource();
                        button.setContentAreaFilled(true);
                        button.setBackground(button.getBackground().darker());
                    }

                }
            };
            this.addBttn.addMouseListener(hoverHighlighter);
            this.removeBttn.addMouseListener(hoverHighlighter);
            this.renameBttn.addMouseListener(hoverHighlighter);
            this.copyBttn.addMouseListener(hoverHighlighter);
            this.selectConfigLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.lbl.selectBuildConfiguration"));
            this.comboPanel = new DesignerPanel();
            this.buttonPanel = new JPanel();
            this.addToProjectBuildCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.cb.addToProjectBuild"));
            this.addToProjectBuildCheck.addActionListener(this);
        }

        /**
         * Replaces the combo items with the project's configurations. A given configuration is
         * selected and shown. With null, whatever the combo now selects is shown, and an empty
         * list shows nothing.
         */
        public void setup(Installer installer, BuildConfiguration configuration) {
            this.installer = installer;
            this.configurationCombo.setItems(installer.getBuildConfigurations());
            if (null != configuration) {
                this.configurationCombo.setSelectedItem(configuration);
                this.reflectSelectionChangesOnGUI(configuration);
            } else if (this.configurationCombo.getItemCount() > 0) {
                BuildConfiguration selected = (BuildConfiguration)this.configurationCombo.getSelectedItem();
                this.reflectSelectionChangesOnGUI(selected);
            }

        }

        public void createUI() {
            this.setFont(DesignerFonts.DEFAULT_FONT);
            this.buttonPanel.setBackground(this.getBackground());
            this.buttonPanel.setOpaque(false);
            this.comboPanel.setBackground(this.getBackground());
            this.layoutButtonsAndCheckboxes();
            this.selectConfigLbl.setFont(DesignerFonts.SMALL_FONT);
            // Label at column 0 with anchor NORTHWEST (18) and fill NONE (0).
            GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 18, 0, new Insets(5, 10, 0, 15), 0, 0);
            this.comboPanel.add(this.selectConfigLbl, constraints);
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.gridheight = 1;
            // gridwidth -1 is RELATIVE, making the combo next-to-last in its row, so the checkbox
            // added with REMAINDER width ends the row.
            constraints.gridwidth = -1;
            constraints.weightx = 1.0D;
            constraints.fill = 2;
            constraints.insets = new Insets(2, 0, 0, 20);
            this.comboPanel.add(this.configurationCombo, constraints);
            constraints.gridx = 2;
            constraints.gridy = 0;
            constraints.gridheight = 1;
            constraints.gridwidth = 0;
            constraints.weightx = 0.0D;
            constraints.fill = 0;
            constraints.insets = new Insets(0, 5, 0, 5);
            this.comboPanel.add(this.addToProjectBuildCheck, constraints);
            // comboPanel takes the horizontal space and buttonPanel sits beside it; an empty label
            // with weight 0.1 absorbs some extra width.
            this.add(this.comboPanel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(10, 0, 5, 10), 0, 0));
            this.add(this.buttonPanel, new GridBagConstraints(1, 0, -1, 0, 0.0D, 0.0D, 18, 2, new Insets(10, 0, 5, 0), 0, 0));
            // The filler label uses REMAINDER width and height, ending the row.
            this.add(new JLabel(), new GridBagConstraints(2, 0, 0, 0, 0.1D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0));
            this.setBackground(this.getBackground());
        }

        /**
         * Places add, copy, rename and remove in columns 0 to 3 of one inner panel; the local
         * constraints keep 10-pixel side insets for every button.
         */
        public void layoutButtonsAndCheckboxes() {
            this.buttonPanel.setLayout(new GridBagLayout());
            DesignerPanel buttonsPanel = new DesignerPanel();
            buttonsPanel.setBackground(this.getBackground());
            GridBagConstraints constraints = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 10, 0, 10), 0, 0);
            buttonsPanel.add(this.addBttn, constraints);
            constraints.gridx = 1;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            GridBagDefaults.BASE_CONSTRAINTS.insets = new Insets(0, 10, 0, 10);
            buttonsPanel.add(this.copyBttn, constraints);
            constraints.gridx = 2;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            GridBagDefaults.BASE_CONSTRAINTS.insets = new Insets(0, 10, 0, 10);
            buttonsPanel.add(this.renameBttn, constraints);
            constraints.gridx = 3;
            constraints.gridy = 0;
            constraints.gridwidth = 1;
            constraints.gridheight = 1;
            GridBagDefaults.BASE_CONSTRAINTS.insets = new Insets(0, 10, 0, 10);
            buttonsPanel.add(this.removeBttn, constraints);
            GridBagConstraints panelConstraints = new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 18, 2, new Insets(0, 0, 0, 0), 0, 0);
            this.buttonPanel.add(buttonsPanel, panelConstraints);
        }

        /**
         * Central refresh after any selection change. It stores the configuration as current,
         * rebinds the distribution, tag, target and locale panels when their features are on, then
         * sets the remove, output-field, open, try and launcher controls. The configuration must
         * not be null.
         */
        public void reflectSelectionChangesOnGUI(BuildConfiguration currentBuildConfiguration) {
            BuildTargetUIController.currentBuildConfiguration = currentBuildConfiguration;
            TBuild.this.updateBuildTargetUI();
            if (Features.isFeatureEnabled(Features.FEATURE_PROJECT_BUILD)) {
                // setup() passes null, so the distribution panel reads the static current
                // configuration assigned at the top of this method; that assignment must come
                // first.
                TBuild.this.buildDistributionCust.setup();
                TBuild.this.tagCustomizer.setup(currentBuildConfiguration, TBuild.this.getInstaller());
                TBuild.this.newTargetCust.setupThisConfiguration(currentBuildConfiguration, TBuild.this.getInstaller());
            }

            if (Features.isFeatureEnabled(Features.FEATURE_LOCALES)) {
                TBuild.this.localesCustomizer.setup(currentBuildConfiguration, TBuild.this.getInstaller());
            }

            // The checkbox reflects the configuration's own project-build flag.
            this.addToProjectBuildCheck.setSelected(currentBuildConfiguration.isAddToProjectBuild());
            TBuild.this.setCurrentBuildConfiguration(currentBuildConfiguration);
            // Remove is disabled with one item or fewer, so at least one configuration always
            // remains, which TBuild.setup relies on when it reads the first one.
            if (this.configurationCombo.getItemCount() <= 1) {
                this.removeBttn.setEnabled(false);
            } else {
                this.removeBttn.setEnabled(true);
            }

            // The output location is shown only when the project has no unsaved edits.
            if (this.installer != null && !this.installer.getSaveDirty()) {
                TBuild.this.installerFolderTF.setText(currentBuildConfiguration.getBuildOutputLocation());
            }

            // Open, try and launcher controls are enabled only when the configuration has an
            // output location and the project is saved; otherwise all four are disabled or hidden.
            if (currentBuildConfiguration != null && currentBuildConfiguration.getBuildOutputLocation() != null && currentBuildConfiguration.getBuildOutputLocation().trim() != "" && this.installer != null && !this.installer.getSaveDirty()) {
                TBuild.this.openFolderBttn.setEnabled(true);
                TBuild.this.tryWebBttn.setEnabled(TBuild.this.controller.canUserTryWeb());
                TBuild.this.tryItBttn.setEnabled(TBuild.this.controller.canUserTryBuild());
                TBuild.this.launcherSelectionComboBox.setVisible(TBuild.this.controller.canShowBuiltInstallerCombobox() && TBuild.this.controller.canUserTryBuild());
                TBuild.this.launcherSelectionComboBox.setItems(TBuild.this.controller.getCompatibleLaunchers());
            } else {
                TBuild.this.launcherSelectionComboBox.setVisible(false);
                TBuild.this.openFolderBttn.setEnabled(false);
                TBuild.this.tryWebBttn.setEnabled(false);
                TBuild.this.tryItBttn.setEnabled(false);
            }

            this.repaint();
        }

        /**
         * Add, copy and rename each open a small modal name dialog with the same layout and name
         * checks; remove asks for confirmation; the checkbox and combo update the model directly.
         */
        public void actionPerformed(ActionEvent event) {
            Object source = event.getSource();
            if (source == this.addBttn) {
                // Modal, fixed at 300 by 125 pixels.
                final DesignerDialog nameDialog = new DesignerDialog(GuiUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.addConfiguration.dialogTitle"), true);
                nameDialog.setSize(300, 125);
                nameDialog.setResizable(false);
                DesignerPanel dialogPanel = new DesignerPanel();
                final DesignerTextField nameField = new DesignerTextField();
                final DesignerButton okBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
                final DesignerButton cancelBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
                // OK is enabled only while the field holds non-blank text, re-checked on every
                // caret move.
                nameField.addCaretListener(new CaretListener() {
                    public void caretUpdate(CaretEvent caretEvent) {
                        if (nameField.getText() != null && !nameField.getText().trim().equals("")) {
                            okBttn.setEnabled(true);
                        } else {
                            okBttn.setEnabled(false);
                        }

                    }
                });
                okBttn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent okEvent) {
                        // The name is trimmed, so "  Beta  " becomes Beta. Length over 60 is
                        // tested first and shows a message but keeps the text; an invalid name,
                        // then a duplicate, each shows a message and clears the field.
                        if (okEvent.getSource() == okBttn && (nameField.getText() != null || !nameField.getText().equals(""))) {
                            String name = nameField.getText().trim();
                            boolean duplicateName = TBuild.this.getInstaller().isDuplicateBuildConfigurationName(name);
                            boolean validName = BuildConfiguration.isValidName(name);
                            // The 60-character limit applies to the trimmed name.
                            if (name.length() > 60) {
                                JOptionPane.showMessageDialog((Component)null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
                            } else if (!duplicateName && validName) {
                                // A new configuration starts with every project tag associated.
                                BuildConfiguration newConfiguration = BuildConfiguration.generateNewBuildConfiguration(name);
                                Enumeration tags = TBuild.this.getInstaller().getTagsEnumeration();
                                if (tags != null) {
                                    while(tags.hasMoreElements()) {
                                        newConfiguration.associateTagToConfiguration((Tag)tags.nextElement());
                                    }
                                }

                                // The new configuration is added to the combo and the installer's
                                // list, selected, the dialog closed, the view rebound and the
                                // project marked dirty.
                                BuildConfigurationsCustomizer.this.configurationCombo.addItem(newConfiguration);
                                TBuild.this.getInstaller().getBuildConfigurations().add(newConfiguration);
                                BuildConfigurationsCustomizer.this.configurationCombo.setSelectedItem(newConfiguration);
                                nameDialog.dispose();
                                BuildConfigurationsCustomizer.this.reflectSelectionChangesOnGUI(newConfiguration);
                                TBuild.this.getInstaller().setSaveDirty(true);
                            } else if (!validName) {
                                // The invalid-name text is wrapped in html tags before display.
                                JOptionPane.showMessageDialog((Component)null, "<html>" + IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName") + "</html>");
                                nameField.setText("");
                            } else {
                                JOptionPane.showMessageDialog((Component)null, IAResourceBundle.getValue("Designer.BuildConfiguration.name.duplicate"));
                                nameField.setText("");
                            }
                        }

                    }
                });
                cancelBttn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent cancelEvent) {
                        if (cancelEvent.getSource() == cancelBttn) {
                            nameDialog.dispose();
                        }

                    }
                });
                GridBagConstraints constraints = new GridBagConstraints(0, 0, 0, 1, 1.0D, 1.0D, 18, 1, new Insets(5, 5, 5, 5), 0, 0);
                dialogPanel.add(new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.addConfiguration.dialogSubject")), constraints);
                constraints.gridx = 0;
                constraints.gridy = 1;
                constraints.gridwidth = 0;
                constraints.gridheight = 1;
                dialogPanel.add(nameField, constraints);
                JPanel dialogButtons = new JPanel();
                dialogButtons.add(okBttn);
                dialogButtons.add(cancelBttn);
                constraints.gridx = 2;
                constraints.gridy = 2;
                constraints.gridwidth = 1;
                constraints.gridheight = 1;
                constraints.anchor = 14;
                constraints.fill = 0;
                dialogPanel.add(dialogButtons, constraints);
                // Both buttons are made default buttons, and OK starts disabled until a name is
                // typed.
                cancelBttn.setDefaultButton(true);
                okBttn.setDefaultButton(true);
                okBttn.setEnabled(false);
                nameDialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent windowEvent) {
                        nameDialog.dispose();
                    }
                });
                nameDialog.getContentPane().add(dialogPanel);
                // show() on a modal dialog blocks until it is disposed by OK, Cancel or closing
                // the window.
                nameDialog.show();
            } else if (source == this.addToProjectBuildCheck) {
                ((BuildConfiguration)this.configurationCombo.getSelectedItem()).setAddToProjectBuild(this.addToProjectBuildCheck.isSelected());
                // The checkbox writes the selected configuration's project-build flag and marks
                // the project save-dirty.
                TBuild.this.getInstaller().setSaveDirty(true);
            } else if (source == this.configurationCombo) {
                // A combo change stores the selection as current and rebinds the view to it.
                BuildTargetUIController.currentBuildConfiguration = (BuildConfiguration)this.configurationCombo.getSelectedItem();
                this.reflectSelectionChangesOnGUI((BuildConfiguration)this.configurationCombo.getSelectedItem());
            } else if (source == this.copyBttn) {
                // Without a selection an error message is shown; option 0 for the message type is
                // JOptionPane.ERROR_MESSAGE.
                if (this.configurationCombo.getSelectedIndex() == -1) {
                    JOptionPane.showMessageDialog(null, IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.copyConfiguration.noselection.dialogTitle"), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.copyConfiguration.noselection.dialogSubject"), 0);
                } else {
                    final DesignerDialog copyDialog = new DesignerDialog(GuiUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.copyConfiguration.dialogTitle"), true);
                    copyDialog.setSize(300, 125);
                    copyDialog.setResizable(false);
                    DesignerPanel dialogPanel = new DesignerPanel();
                    final DesignerTextField nameField = new DesignerTextField();
                    final DesignerButton okBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
                    final DesignerButton cancelBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
                    nameField.addCaretListener(new CaretListener() {
                        public void caretUpdate(CaretEvent caretEvent) {
                            if (nameField.getText() != null && !nameField.getText().trim().equals("")) {
                                okBttn.setEnabled(true);
                            } else {
                                okBttn.setEnabled(false);
                            }

                        }
                    });
                    okBttn.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent okEvent) {
                            if (okEvent.getSource() == okBttn && (nameField.getText() != null || !nameField.getText().trim().equals(""))) {
                                String name = nameField.getText().trim();
                                boolean duplicateName = TBuild.this.getInstaller().isDuplicateBuildConfigurationName(name);
                                boolean validName = BuildConfiguration.isValidName(name);
                                if (name.length() > 60) {
                                    JOptionPane.showMessageDialog((Component)null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
                                } else if (!duplicateName && validName) {
                                    BuildConfiguration copiedConfiguration = null;
                                    // The copy takes the chosen name and is built from the
                                    // configuration selected when OK is pressed.
                                    copiedConfiguration = BuildConfiguration.generateCopyOfBuildConfiguration((BuildConfiguration)BuildConfigurationsCustomizer.this.configurationCombo.getSelectedItem(), name);
                                    // When no copy is produced, the dialog stays open with no
                                    // message.
                                    if (copiedConfiguration != null) {
                                        BuildConfigurationsCustomizer.this.configurationCombo.addItem(copiedConfiguration);
                                        BuildConfigurationsCustomizer.this.configurationCombo.setSelectedItem(copiedConfiguration);
                                        TBuild.this.getInstaller().getBuildConfigurations().add(copiedConfiguration);
                                        copyDialog.dispose();
                                        BuildConfigurationsCustomizer.this.reflectSelectionChangesOnGUI(copiedConfiguration);
                                        TBuild.this.getInstaller().setSaveDirty(true);
                                    }
                                } else if (!validName) {
                                    JOptionPane.showMessageDialog((Component)null, "<html>" + IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName") + "</html>");
                                    nameField.setText("");
                                } else {
                                    JOptionPane.showMessageDialog((Component)null, IAResourceBundle.getValue("Designer.BuildConfiguration.name.duplicate"));
                                    nameField.setText("");
                                }
                            }

                        }
                    });
                    cancelBttn.addActionListener(new ActionListener() {
                        public void actionPerformed(ActionEvent cancelEvent) {
                            if (cancelEvent.getSource() == cancelBttn) {
                                copyDialog.dispose();
                            }

                        }
                    });
                    GridBagConstraints constraints = new GridBagConstraints(0, 0, 0, 1, 1.0D, 1.0D, 18, 1, new Insets(5, 5, 5, 5), 0, 0);
                    dialogPanel.add(new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.copyConfiguration.dialogSubject")), constraints);
                    constraints.gridx = 0;
                    constraints.gridy = 1;
                    constraints.gridwidth = 0;
                    constraints.gridheight = 1;
                    dialogPanel.add(nameField, constraints);
                    JPanel dialogButtons = new JPanel();
                    dialogButtons.add(okBttn);
                    dialogButtons.add(cancelBttn);
                    constraints.gridx = 2;
                    constraints.gridy = 2;
                    constraints.gridwidth = 1;
                    constraints.gridheight = 1;
                    constraints.anchor = 14;
                    constraints.fill = 0;
                    dialogPanel.add(dialogButtons, constraints);
                    cancelBttn.setDefaultButton(true);
                    okBttn.setDefaultButton(true);
                    okBttn.setEnabled(false);
                    copyDialog.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent windowEvent) {
                            copyDialog.dispose();
                        }
                    });
                    copyDialog.getContentPane().add(dialogPanel);
                    copyDialog.show();
                }
            } else if (source == this.removeBttn) {
                // Removal needs a selection; with none an error message is shown.
                if (this.configurationCombo.getSelectedIndex() == -1) {
                    JOptionPane.showMessageDialog(GuiUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.remove.error.dialogTitle"), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.remove.error.dialogSubject"), 0);
                } else {
                    int answer = 1;
                    // Proceeds only when the user answers yes (option type 0 is YES_NO_OPTION and
                    // result 0 is YES_OPTION) and more than one configuration exists; otherwise
                    // nothing changes.
                    if (JOptionPane.showConfirmDialog(GuiUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.remove.dialogTitle"), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.remove.dialogSubject"), 0) == 0 && this.configurationCombo.getItemCount() > 1) {
                        BuildConfiguration removedConfiguration = (BuildConfiguration)this.configurationCombo.getSelectedItem();
                        // After removal the first remaining configuration is selected, the
                        // configuration leaves the installer's list, and the view is rebound to
                        // the new selection.
                        this.configurationCombo.removeItem(removedConfiguration);
                        this.configurationCombo.setSelectedIndex(0);
                        TBuild.this.getInstaller().getBuildConfigurations().remove(removedConfiguration);
                        this.reflectSelectionChangesOnGUI((BuildConfiguration)this.configurationCombo.getSelectedItem());
                        // The removed configuration's output directory is deleted from disk with
                        // everything under it.
                        this.deleteRecursively(new File(removedConfiguration.getBuildOutputLocation()));
                        Object unusedValue = null;
                        TBuild.this.getInstaller().setSaveDirty(true);
                    }
                }
            } else if (source == this.renameBttn) {
                // Rename changes the selected configuration in place and may rewrite its output
                // location.
                final DesignerDialog renameDialog = new DesignerDialog(GuiUtil.getOwnerFrame(this), IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.rename.dialogTitle"), true);
                renameDialog.setSize(300, 125);
                renameDialog.setResizable(false);
                DesignerPanel dialogPanel = new DesignerPanel();
                final DesignerTextField nameField = new DesignerTextField();
                final DesignerButton okBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
                final DesignerButton cancelBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
                nameField.addCaretListener(new CaretListener() {
                    public void caretUpdate(CaretEvent caretEvent) {
                        if (nameField.getText() != null && !nameField.getText().trim().equals("")) {
                            okBttn.setEnabled(true);
                        } else {
                            okBttn.setEnabled(false);
                        }

                    }
                });
                okBttn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent okEvent) {
                        if (okEvent.getSource() == okBttn && (nameField.getText() != null || !nameField.getText().equals(""))) {
                            String name = nameField.getText().trim();
                            boolean duplicateName = TBuild.this.getInstaller().isDuplicateBuildConfigurationName(name);
                            boolean validName = BuildConfiguration.isValidName(name);
                            if (name.length() > 60) {
                                JOptionPane.showMessageDialog((Component)null, IAResourceBundle.getValue("Designer.BuildConfiguraiton.name.tooLong"));
                            } else if (!duplicateName && validName) {
                                BuildConfiguration selected = (BuildConfiguration)BuildConfigurationsCustomizer.this.configurationCombo.getSelectedItem();
                                // The output location is read before it is cleared for the
                                // rename, so it can be rewritten for the new name.
                                String buildOutputLocation = selected.getBuildOutputLocation();
                                selected.setBuildOutputLocation("");
                                String oldName = selected.getName();
                                selected.setName(name);
                                // Only when the old location contains the old name, with spaces as
                                // underscores, is that part replaced. For example, name My Config
                                // renamed Release turns /out/My_Config_Build into
                                // /out/Release_Build. replaceAll treats the old name as a regular
                                // expression, and if there is no match the location stays empty.
                                if (buildOutputLocation != null && !buildOutputLocation.trim().equals("") && buildOutputLocation.indexOf(oldName.replace(' ', '_')) != -1) {
                                    selected.setBuildOutputLocation(buildOutputLocation.replaceAll(oldName.replace(' ', '_'), name.replace(' ', '_')));
                                }

                                renameDialog.dispose();
                                BuildConfigurationsCustomizer.this.reflectSelectionChangesOnGUI(selected);
                                BuildConfigurationsCustomizer.this.configurationCombo.setSelectedItem(selected);
                                TBuild.this.getInstaller().setSaveDirty(true);
                            } else if (!validName) {
                                JOptionPane.showMessageDialog((Component)null, "<html>" + IAResourceBundle.getValue("Designer.BuildConfiguration.name.invalidName") + "</html>");
                                nameField.setText("");
                            } else {
                                JOptionPane.showMessageDialog((Component)null, IAResourceBundle.getValue("Designer.BuildConfiguration.name.duplicate"));
                                nameField.setText("");
                            }
                        }

                    }
                });
                cancelBttn.addActionListener(new ActionListener() {
                    public void actionPerformed(ActionEvent cancelEvent) {
                        if (cancelEvent.getSource() == cancelBttn) {
                            renameDialog.dispose();
                        }

                    }
                });
                GridBagConstraints constraints = new GridBagConstraints(0, 0, 0, 1, 1.0D, 1.0D, 18, 1, new Insets(5, 5, 5, 5), 0, 0);
                dialogPanel.add(new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.BuildConfigurations.BuildView.rename.dialogSubject")), constraints);
                constraints.gridx = 0;
                constraints.gridy = 1;
                constraints.gridwidth = 0;
                constraints.gridheight = 1;
                dialogPanel.add(nameField, constraints);
                JPanel dialogButtons = new JPanel();
                dialogButtons.add(okBttn);
                dialogButtons.add(cancelBttn);
                constraints.gridx = 2;
                constraints.gridy = 2;
                constraints.gridwidth = 1;
                constraints.gridheight = 1;
                constraints.anchor = 14;
                constraints.fill = 0;
                dialogPanel.add(dialogButtons, constraints);
                cancelBttn.setDefaultButton(true);
                okBttn.setDefaultButton(true);
                okBttn.setEnabled(false);
                renameDialog.addWindowListener(new WindowAdapter() {
                    public void windowClosing(WindowEvent windowEvent) {
                        renameDialog.dispose();
                    }
                });
                renameDialog.getContentPane().add(dialogPanel);
                renameDialog.show();
            }

        }

        /**
         * Deletes depth first: files directly, subdirectories through recursion, then the path
         * itself. Returns whether that last delete succeeded, which is false for a path that does
         * not exist.
         */
        private boolean deleteRecursively(File file) {
            if (file.exists()) {
                // Children are emptied before the parent, since a directory cannot be deleted
                // while it still holds entries.
                File[] children = file.listFiles();

                for(int index = 0; index < children.length; ++index) {
                    if (children[index].isDirectory()) {
                        this.deleteRecursively(children[index]);
                    } else {
                        children[index].delete();
                    }
                }
            }

            // The final delete removes the emptied directory, or the path itself when it was a
            // plain file.
            return file.delete();
        }
    }

    /**
     * Log tab: shows the BuildLog file. It loads it once on first setup and reloads it on a
     * background thread when refreshed or cleared.
     */
    class BuildLogCustomizer extends DesignerPanel implements ActionListener {
        private ScrollingTextArea logArea;
        private DesignerButton clearBttn;
        private DesignerButton refreshBttn;
        /**
         * Set by the first setup so the file is read only once; later setups just scroll to the
         * end.
         */
        private boolean logLoaded = false;

        public BuildLogCustomizer() {
        }

        public void createUI() {
            this.logArea = new ScrollingTextArea();
            this.logArea.setWrap(false);
            this.logArea.setHorizontalScrollBarPolicy(32);
            this.logArea.setVerticalScrollBarPolicy(22);
            this.logArea.setFont(DesignerFonts.DEFAULT_FONT);
            this.logArea.setEditable(false);
            this.logArea.setBackground(Color.white);
            String[] buttonLabels = new String[]{IAResourceBundle.getValue("Designer.Customizer.TBuild.clearLog"), IAResourceBundle.getValue("Designer.Customizer.TBuild.refreshLog")};
            this.clearBttn = new DesignerButton(buttonLabels[0], buttonLabels);
            this.refreshBttn = new DesignerButton(buttonLabels[1], buttonLabels);
            this.majorLayout();
            this.addListeners();
            ComponentStyler.applyStyle(this);
        }

        public void majorLayout() {
            DesignerPanel logPanel = new DesignerPanel();
            logPanel.setBackground(this.getBackground());
            logPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TBuild.buildLog") + " ", 1, 2, DesignerFonts.TITLE_FONT));
            logPanel.add(this.logArea, 0, 0, 0, 1, 1, new Insets(3, 10, 0, 10), 17, 1.0D, 1.0D);
            logPanel.add(this.refreshBttn, 0, 1, 1, 1, 0, new Insets(10, 10, 10, 0), 13, 1.0D, 0.0D);
            logPanel.add(this.clearBttn, 1, 1, 0, 1, 0, new Insets(10, 10, 10, 10), 13, 0.0D, 0.0D);
            this.add(logPanel, 0, 0, 0, 0, 1, new Insets(5, 10, 10, 10), 17, 1.0D, 1.0D);
        }

        public void addListeners() {
            this.clearBttn.addActionListener(this);
            this.refreshBttn.addActionListener(this);
        }

        /**
         * Synchronized so two setups cannot both see the flag unset and start two loads.
         */
        public synchronized void setup() {
            if (!this.logLoaded) {
                this.logLoaded = true;
                this.refreshLog();
            }

            // The scroll bar clamps Integer.MAX_VALUE to its maximum, so the view lands on the
            // newest lines.
            this.logArea.getVerticalScrollBar().setValue(Integer.MAX_VALUE);
        }

        /**
         * When the log file exists it is read as UTF-8 on a new thread, so a large log does not
         * stall the caller; otherwise a message says no log exists yet.
         */
        public void refreshLog() {
            if (BuildLog.getLogFile().exists()) {
                (new Thread() {
                    public void run() {
                        try {
                            // The text is cleared first so a repeated refresh replaces the log
                            // instead of appending to it.
                            BuildLogCustomizer.this.logArea.setText("");
                            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(BuildLog.getLogFile()), "UTF-8"));

                            for(String line = reader.readLine(); line != null; line = reader.readLine()) {
                                BuildLogCustomizer.this.logArea.append(line);
                                // readLine strips line endings, so each line is followed by the
                                // platform line separator.
                                BuildLogCustomizer.this.logArea.append(System.getProperty("line.separator"));
                            }

                            reader.close();
                            BuildLogCustomizer.this.logArea.getVerticalScrollBar().setValue(Integer.MAX_VALUE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }).start();
            } else {
                // No thread is started when the file is missing; the message replaces any earlier
                // content.
                this.logArea.setText(IAResourceBundle.getValue("Designer.Customizer.TBuild.logDoesNotYetExist"));
            }

        }

        public void actionPerformed(ActionEvent event) {
            Component source = (Component)event.getSource();
            if (source == this.clearBttn) {
                // Clearing acts only when the log file exists and the user confirms with button 1.
                // The file is deleted, recreated empty and reloaded.
                if (BuildLog.getLogFile().exists()) {
                    AlertDialog confirmDialog = new AlertDialog(GuiUtil.getOwnerFrame(TBuild.this), IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), IAResourceBundle.getValue("Designer.Customizer.TBuild.deleteExistingLog"), IAResourceBundle.getValue("Designer.Customizer.TBuild.qReallyReplaceLog"));
                    confirmDialog.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.delete"));
                    confirmDialog.setCancelButtonVisible(true);
                    confirmDialog.setVisible(true);
                    // Button 1 is the delete choice set as the dialog's default label.
                    if (confirmDialog.getLastButtonPressed() == 1) {
                        BuildLog.getLogFile().delete();

                        try {
                            // If the empty file cannot be created, the message set here is
                            // replaced by refreshLog's log-does-not-exist text, since the file is
                            // now missing.
                            BuildLog.getLogFile().createNewFile();
                        } catch (IOException e) {
                            this.logArea.setText("BuildLog cannot be created");
                        }

                        this.refreshLog();
                    }
                }
            } else if (source == this.refreshBttn) {
                this.refreshLog();
            }

        }
    }

    /**
     * Distribution tab: the checkboxes mirror the current configuration's BuildDistribution, and
     * each change is written through propertyChange with a property name. At least one of web,
     * CD-ROM and merge module always stays selected.
     */
    class BuildDistributionCustomizer extends DesignerPanel implements ActionListener, ItemListener {
        private DesignerCheckBox optimizeWebCheck;
        private DesignerCheckBox optimizeCdRomCheck;
        private DesignerCheckBox optimizeMergeCheck;
        private DesignerCheckBox webInstallersCheck;
        private DesignerCheckBox cdRomInstallersCheck;
        private DesignerCheckBox mergeModuleCheck;
        private DesignerCheckBox readOnlyModuleCheck;
        private DistributionHolder distributionHolder;
        private DesignerComboBox webLanguageCombo;
        private DesignerLabel webLanguageLbl;

        public BuildDistributionCustomizer() {
            this.distributionHolder = null;
        }

        public void createUI() {
            this.optimizeWebCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.optimizeInstallerSizeRecommended"));
            this.optimizeCdRomCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.optimizeInstallerSize"));
            this.optimizeMergeCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.optimizeModuleSize"));
            this.webInstallersCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.buildWebInstallers"));
            this.cdRomInstallersCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.buildCDROMinstallers"));
            this.mergeModuleCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.buildTemplateModule"));
            this.readOnlyModuleCheck = new DesignerCheckBox("Read Only (Usable only in an 'Install Merge Module' action)");
            this.readOnlyModuleCheck = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TBuild.readOnlyModule"));
            // Fills the size label with a bare 650 until a configuration is bound. It creates the
            // outer class's mediaSizeTF and showMediaBttn, which is why TBuild.createUI must build
            // this panel before styling the media button.
            TBuild.this.CDROM_SIZE_STRING.setVariable("#SIZE#", (new Long(650L)).toString());
            TBuild.this.mediaSizeTF = new DesignerLabel(TBuild.this.CDROM_SIZE_STRING.toString());
            TBuild.this.mediaSizeTF.setForeground(Color.darkGray);
            // The media button is created here but wired by TBuild.addListeners, so clicks reach
            // TBuild.actionPerformed.
            TBuild.this.showMediaBttn = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.editMedia"));
            this.webLanguageLbl = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TBuild.webPageDisplayedIn"));
            this.webLanguageCombo = new DesignerComboBox();
            this.webLanguageCombo.setEditable(false);
            // One ComboLocale per registry locale; the combo shows each by display name.
            LocaleInfo[] locales = LocaleInfoRegistry.getAllLocales();

            for(int index = 0; index < locales.length; ++index) {
                this.webLanguageCombo.addItem(new BuildDistributionCustomizer.ComboLocale(locales[index]));
            }

            this.majorLayout();
            this.addListeners();
            ComponentStyler.applyStyle(this);
        }

        public void majorLayout() {
            DesignerPanel webPanel = new DesignerPanel();
            webPanel.setBackground(this.getBackground());
            int row = 0;
            DesignerLabel webTitle = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TBuild.webInstallerOptions"));
            webTitle.setFont(DesignerFonts.SMALL_FONT);
            webPanel.add(webTitle, 0, row++, 2, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
            webPanel.add(this.webInstallersCheck, 0, row++, 2, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
            webPanel.add(this.optimizeWebCheck, 0, row++, 2, 1, 2, new Insets(0, 30, 0, 10), 17, 1.0D, 0.0D);
            webPanel.add(this.webLanguageLbl, 0, row, 1, 1, 0, new Insets(3, 30, 10, 0), 17, 0.0D, 0.0D);
            webPanel.add(this.webLanguageCombo, 1, row++, 1, 1, 0, new Insets(3, 10, 10, 10), 17, 0.0D, 0.0D);
            DesignerPanel cdRomPanel = new DesignerPanel();
            cdRomPanel.setBackground(this.getBackground());
            DesignerLabel cdRomTitle = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TBuild.cdromInstallerOptions"));
            cdRomTitle.setFont(DesignerFonts.SMALL_FONT);
            cdRomPanel.add(cdRomTitle, 0, 0, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
            cdRomPanel.add(this.cdRomInstallersCheck, 0, 1, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
            cdRomPanel.add(this.optimizeCdRomCheck, 0, 2, 0, 1, 2, new Insets(0, 30, 2, 10), 17, 1.0D, 0.0D);
            cdRomPanel.add(TBuild.this.mediaSizeTF, 0, 3, 1, 1, 0, new Insets(3, 30, 10, 0), 17, 0.0D, 0.0D);
            cdRomPanel.add(TBuild.this.showMediaBttn, 1, 3, 0, 1, 0, new Insets(0, 30, 10, 10), 17, 1.0D, 0.0D);
            DesignerPanel mergePanel = new DesignerPanel();
            mergePanel.setBackground(this.getBackground());
            DesignerLabel mergeTitle = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TBuild.mergeModuleOptions"));
            mergeTitle.setFont(DesignerFonts.SMALL_FONT);
            mergePanel.add(mergeTitle, 0, 0, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
            mergePanel.add(this.mergeModuleCheck, 0, 1, 0, 1, 2, new Insets(0, 10, 0, 10), 17, 1.0D, 0.0D);
            mergePanel.add(this.optimizeMergeCheck, 0, 2, 0, 1, 2, new Insets(0, 30, 0, 10), 17, 1.0D, 0.0D);
            mergePanel.add(this.readOnlyModuleCheck, 0, 3, 1, 1, 2, new Insets(0, 30, 0, 10), 17, 1.0D, 0.0D);
            this.add(webPanel, 0, 0, 1, 1, 1, new Insets(0, 10, 0, 10), 11, 1.0D, 0.0D);
            this.add(cdRomPanel, 0, 1, 1, 1, 1, new Insets(0, 10, 0, 10), 11, 1.0D, 0.0D);
            this.add(mergePanel, 0, 2, 1, 1, 1, new Insets(0, 10, 0, 10), 11, 1.0D, 0.0D);
            DesignerLabel filler = new DesignerLabel();
            this.add(filler, 0, 3, 0, 0, 1, new Insets(0, 0, 0, 0), 10, 1.0D, 1.0D);
        }

        public void addListeners() {
            this.optimizeWebCheck.addActionListener(this);
            this.optimizeCdRomCheck.addActionListener(this);
            this.optimizeMergeCheck.addActionListener(this);
            this.webInstallersCheck.addActionListener(this);
            this.cdRomInstallersCheck.addActionListener(this);
            this.mergeModuleCheck.addActionListener(this);
            this.readOnlyModuleCheck.addActionListener(this);
            this.webLanguageCombo.addItemListener(this);
        }

        /**
         * Binding to null keeps whatever static current configuration is already set.
         */
        public void setup() {
            this.setupThisConfiguration((BuildConfiguration)null);
        }

        /**
         * Loads every checkbox from the given configuration, or from the static current one when
         * given null, which must then be set. It also hands the controller the project's full
         * configuration list.
         */
        public void setupThisConfiguration(BuildConfiguration currentBuildConfiguration) {
            BuildSettings buildSettings = (BuildSettings)TBuild.this.getInstaller().getBuildSettings();
            // The controller receives all configurations, not only the one shown.
            TBuild.this.controller.setBuildConfigurations(TBuild.this.getInstaller().getBuildConfigurations());
            if (currentBuildConfiguration != null) {
                BuildTargetUIController.currentBuildConfiguration = currentBuildConfiguration;
            }

            this.optimizeWebCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantOptimizationByPlatformWeb());
            this.optimizeCdRomCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantOptimizationByPlatformCdRom());
            this.optimizeMergeCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantOptimizationByPlatformMerge());
            this.webInstallersCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantWebInstaller());
            this.cdRomInstallersCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantCdRomInstaller());
            TBuild.this.showMediaBttn.setEnabled(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantCdRomInstaller());
            TBuild.this.mediaSizeTF.setEnabled(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantCdRomInstaller());
            // Without suggested medias the label shows 650 followed by " MB "; otherwise it uses
            // the media list's own size string.
            Medias suggestedMedias = BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().getSuggestedMedias();
            if (suggestedMedias == null) {
                TBuild.this.CDROM_SIZE_STRING.setVariable("#SIZE#", (new Long(650L)).toString() + " MB ");
            } else {
                TBuild.this.CDROM_SIZE_STRING.setVariable("#SIZE#", suggestedMedias.getSizeAsString());
            }

            TBuild.this.mediaSizeTF.setText(TBuild.this.CDROM_SIZE_STRING.toString());
            this.mergeModuleCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isWantMergeModule());
            this.readOnlyModuleCheck.setSelected(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().isMergeModuleReadOnly());
            this.readOnlyModuleCheck.setEnabled(this.mergeModuleCheck.isSelected());
            this.optimizeMergeCheck.setEnabled(this.mergeModuleCheck.isSelected());
            // When none of web, CD-ROM or merge module is set, web is switched on in both the
            // checkbox and the model, so the configuration shown has at least one distribution.
            if (!this.webInstallersCheck.isSelected() && !this.cdRomInstallersCheck.isSelected() && !this.mergeModuleCheck.isSelected()) {
                this.webInstallersCheck.setSelected(true);
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantWebInstaller", (Object)null, new Boolean(true));
            }

            // Selects the first combo entry whose language code equals the stored web page
            // language; with no match the selection is left as it was.
            for(int index = 0; index < this.webLanguageCombo.getItemCount(); ++index) {
                ComboLocale comboLocale = (ComboLocale)this.webLanguageCombo.getItemAt(index);
                String language = comboLocale.locale.getLocale().getLanguage();
                if (language.equals(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().getWebPageLanguage())) {
                    this.webLanguageCombo.setSelectedIndex(index);
                    break;
                }
            }

            // Web options follow the web checkbox and CD-ROM options follow the CD-ROM checkbox,
            // so disabled controls match unselected distributions.
            this.webLanguageLbl.setEnabled(this.webInstallersCheck.isSelected());
            this.webLanguageCombo.setEnabled(this.webInstallersCheck.isSelected());
            this.optimizeWebCheck.setEnabled(this.webInstallersCheck.isSelected());
            this.webLanguageCombo.setEnabled(this.webInstallersCheck.isSelected());
            this.webLanguageLbl.setEnabled(this.webInstallersCheck.isSelected());
            this.optimizeCdRomCheck.setEnabled(this.cdRomInstallersCheck.isSelected());
            TBuild.this.showMediaBttn.setEnabled(this.cdRomInstallersCheck.isSelected());
            TBuild.this.mediaSizeTF.setEnabled(this.cdRomInstallersCheck.isSelected());
        }

        /**
         * Each checkbox writes its own property on the current configuration's BuildDistribution.
         * The three distribution checkboxes also enable or disable their dependent options.
         */
        public void actionPerformed(ActionEvent event) {
            Component source = (Component)event.getSource();
            BuildSettings buildSettings = (BuildSettings)TBuild.this.getInstaller().getBuildSettings();
            if (source == this.optimizeWebCheck) {
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantOptimizationByPlatformWeb", (Object)null, new Boolean(this.optimizeWebCheck.isSelected()));
            } else if (source == this.optimizeCdRomCheck) {
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantOptimizationByPlatformCdRom", (Object)null, new Boolean(this.optimizeCdRomCheck.isSelected()));
            } else if (source == this.optimizeMergeCheck) {
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantOptimizationByPlatformMerge", (Object)null, new Boolean(this.optimizeMergeCheck.isSelected()));
            } else if (source == this.webInstallersCheck) {
                // The at-least-one rule runs before the value is written. For example, unticking
                // the only ticked distribution re-ticks it and alerts, so true is written.
                this.ensureBuildOptionSelected(this.webInstallersCheck);
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantWebInstaller", (Object)null, new Boolean(this.webInstallersCheck.isSelected()));
                this.optimizeWebCheck.setEnabled(this.webInstallersCheck.isSelected());
                this.webLanguageCombo.setEnabled(this.webInstallersCheck.isSelected());
                this.webLanguageLbl.setEnabled(this.webInstallersCheck.isSelected());
            } else if (source == this.cdRomInstallersCheck) {
                this.ensureBuildOptionSelected(this.cdRomInstallersCheck);
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantCdRomInstaller", (Object)null, new Boolean(this.cdRomInstallersCheck.isSelected()));
                this.optimizeCdRomCheck.setEnabled(this.cdRomInstallersCheck.isSelected());
                TBuild.this.showMediaBttn.setEnabled(this.cdRomInstallersCheck.isSelected());
                // Switching CD-ROM also recomputes the size label, 650 MB when no suggested medias
                // exist.
                Medias suggestedMedias = BuildTargetUIController.currentBuildConfiguration.getBuildDistribution().getSuggestedMedias();
                if (suggestedMedias == null) {
                    TBuild.this.CDROM_SIZE_STRING.setVariable("#SIZE#", (new Long(650L)).toString() + " MB ");
                } else {
                    TBuild.this.CDROM_SIZE_STRING.setVariable("#SIZE#", suggestedMedias.getSizeAsString());
                }
                TBuild.this.mediaSizeTF.setText(TBuild.this.CDROM_SIZE_STRING.toString());
                TBuild.this.mediaSizeTF.setEnabled(this.cdRomInstallersCheck.isSelected());
            } else if (source == this.mergeModuleCheck) {
                this.ensureBuildOptionSelected(this.mergeModuleCheck);
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "wantMergeModule", (Object)null, new Boolean(this.mergeModuleCheck.isSelected()));
                this.readOnlyModuleCheck.setEnabled(this.mergeModuleCheck.isSelected());
                this.optimizeMergeCheck.setEnabled(this.mergeModuleCheck.isSelected());
            } else if (source == this.readOnlyModuleCheck) {
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "mergeModuleReadOnly", (Object)null, new Boolean(this.readOnlyModuleCheck.isSelected()));
            }

        }

        /**
         * If all three distribution checkboxes are now clear, the one just clicked is ticked again
         * and an alert explains that one build option is required.
         */
        private void ensureBuildOptionSelected(DesignerCheckBox checkBox) {
            if (!this.webInstallersCheck.isSelected() && !this.cdRomInstallersCheck.isSelected() && !this.mergeModuleCheck.isSelected()) {
                checkBox.setSelected(true);
                TBuild.this.showAlert(IAResourceBundle.getValue("Designer.Customizer.TBuild.distributionOptionsError"), IAResourceBundle.getValue("Designer.Customizer.TBuild.mustSelectBuildOption"));
            }

        }

        /**
         * The event's state is not checked, so every item event writes the language code of the
         * combo's current selection, for example fr for a French entry.
         */
        public void itemStateChanged(ItemEvent event) {
            if (event.getSource() == this.webLanguageCombo) {
                BuildDistributionCustomizer.ComboLocale selected = (BuildDistributionCustomizer.ComboLocale)this.webLanguageCombo.getSelectedItem();
                TBuild.this.propertyChange(BuildTargetUIController.currentBuildConfiguration.getBuildDistribution(), "webPageLanguage", (Object)null, selected.locale.getLocale().getLanguage());
            }

        }

        /**
         * Wraps a LocaleInfo so the combo shows its display name, while setup matches entries by
         * the locale's language code.
         */
        class ComboLocale {
            public LocaleInfo locale;

            public ComboLocale(LocaleInfo locale) {
                this.locale = locale;
            }

            public String toString() {
                return this.locale.getDisplayName();
            }
        }
    }
}
