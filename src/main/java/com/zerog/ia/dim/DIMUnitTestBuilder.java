/*
 * This command-line tool builds and saves an installer project for testing DIM files. It reads an
 * output directory after -o and DIM file paths after -f. It creates an empty installer with a
 * typical install tree, adds pre-install and uninstall panels, registers each DIM reference,
 * enables logging, and sets build settings before saving DimUnitTest.iap_xml in that directory.
 * One timestamp is captured per run and is used in both the project name and the $BUILD_DATE$
 * variable. The running flag is set for the length of run so that other code can check isRunning.
 * All user-facing text comes from the resource bundle under keys prefixed "DIMUnitTestBuilder.".
 */
package com.zerog.ia.dim;

import com.installshield.dim.factory.DimParseException;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.InstallBundle;
import com.zerog.ia.installer.InstallComponent;
import com.zerog.ia.installer.InstallSet;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.actions.DisplayScrollingMessage;
import com.zerog.ia.installer.actions.EditVariableTable;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallSummary;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.actions.ShowDialogAction;
import com.zerog.ia.installer.actions.UninstallCompleteAction;
import com.zerog.ia.installer.dim.DIMReference;
import com.zerog.ia.installer.uninstall.UninstallCategoryFactory;
import com.zerog.ia.installer.util.InstallerInfoData;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.beans.Beans;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import unnamed.DimReferenceLoader;
import unnamed.InstallerPostProcessor;
import unnamed.ProductEnvironment;
import unnamed.ProjectLoader;

public final class DIMUnitTestBuilder {
    /**
     * Set by captureBuildDate; before that, getProjectName sees 0 and getBuildDate returns null.
     */
    private static long buildTimeMillis;
    private static String buildDateString;
    /**
     * Set to true at the start of run and reset in its finally block, so it is cleared even when
     * run fails or returns early.
     */
    private static boolean running;

    /**
     * Main program.
     * @param args The list of command-line args.
     */
    public static void main(final String[] args) {
        // The exit status is run's result: 0 on success, 1 on any handled error.
        System.exit(run(args));
    }

    /**
     * Checks to see if the DIM Unit Test is running.
     * @return true if the DIM Unit Test is running. Otherwise, false.
     */
    public static boolean isRunning() {
        return running;
    }

    /**
     * Configures the DIM Unit Test installer project.
     * @param args The list of command-line args.
     * @return 0 on success, 1 if the command-line args are invalid or the project cannot be saved.
     */
    public static int run(final String[] args) {
        running = true;
        try {
            initializeEnvironment();
            // This must come before createInstaller, because createInstaller takes the project
            // name from buildTimeMillis.
            captureBuildDate();
            ZGUtil.setDesignerConsoleMode(true);
            IAResourceBundle.initializeDesignTimeBundles();
            // The -o value is a directory, and the file name is fixed; for example "-o /tmp/out"
            // gives /tmp/out/DimUnitTest.iap_xml.
            final File outProjectFile = getProjectFile(getOutputProjectFile(args));
            final Installer installer = createInstaller(outProjectFile);
            // DIM files are loaded only after the installer exists; a load or parse failure still
            // ends in the IllegalArgumentException handler below.
            configureInstaller(installer, loadDimReferences(args));

            //turn on logging
            installer.setLogEnabled(true);
            installer.setInstallLogEnabled(true);

            configureBuildSettings(installer);
            try {
                // The output directory is created on demand. Only a RuntimeException from saving
                // is reported here, as exit code 1.
                outProjectFile.getParentFile().mkdirs();
                ProjectLoader.saveInstaller(installer, outProjectFile);
            } catch (RuntimeException e) {
                System.err.println("ERROR: " + e.getMessage());
                return 1;
            }
            return 0;
        } catch (IllegalArgumentException iae) {
            System.err.println("ERROR: " + iae.getMessage());
            System.err.println("USAGE: <command> -o <projectPath> -f <dimFile1> ... <dimFileN>");
            return 1;
        } finally {
            running = false;
        }
    }

    private static void initializeEnvironment() {
        Beans.setDesignTime(true);
        ProductEnvironment.getInstance().initialize();
        ZGPathManager.getInstance().initialize();
        Installer.configureLanguagePacksForEditions(false);
    }

    private static void captureBuildDate() {
        final Date buildDate = Calendar.getInstance().getTime();
        buildTimeMillis = buildDate.getTime();
        buildDateString = buildDate.toString();
    }

    private static File getOutputProjectFile(final String[] args) {
        // indexOfOption throws when -o is absent. When -o is the last argument, index equals
        // args.length and this throws instead.
        final int index = indexOfOption(args, "-o") + 1;
        if (index >= args.length) {
            throw new IllegalArgumentException("Missing output project's path.");
        }
        final String outDir = args[index];
        return new File(outDir);
    }

    /**
     * Returns the first matching position, comparing trimmed arguments and skipping null entries.
     */
    private static int indexOfOption(final String[] args, final String option) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] != null && args[i].trim().equals(option)) {
                return i;
            }
        }
        throw new IllegalArgumentException("Command-line option must be specified: " + option);
    }

    /**
     * Every argument after -f, up to the end of the array, is taken as a DIM path, so -f must come
     * last. For example, "-o out -f a.dim b.dim" loads a.dim and b.dim, while "-f a.dim -o out"
     * would treat "-o" and "out" as DIM files.
     */
    private static List loadDimReferences(final String[] args) {
        final List list = new ArrayList();
        final int startIndex = indexOfOption(args, "-f") + 1;
        if (startIndex >= args.length) {
            throw new IllegalArgumentException("Missing the list of DIM files.");
        }
        for (int i = startIndex; i < args.length; i++) {
            File file = new File(args[i]);
            try {
                // The path is made canonical when possible; on an IOException it falls back to the
                // absolute path.
                file = file.getCanonicalFile();
            } catch (final IOException ignoredException) {
                file = new File(file.getAbsolutePath());
            }
            try {
                final DIMReference dimRef = DimReferenceLoader.load(file.getPath());
                // A null result and a parse error both become an IllegalArgumentException, so
                // loading stops at the first bad file.
                if (dimRef != null) {
                    list.add(dimRef);
                } else {
                    throw new IllegalArgumentException("Unable to load DIM file: " + file);
                }
            } catch (final DimParseException dpe) {
                throw new IllegalArgumentException("Unable to parse DIM file: " + file);
            }
        }
        return list;
    }

    private static Installer createInstaller(final File outProjectFile) {
        final Installer installer = DesignerUtil.newEmptyInstaller(outProjectFile);
        LifeCycleManager.setInstaller(installer);
        DesignerUtil.setProjectInfo(installer, outProjectFile, getProjectName());
        return installer;
    }

    /**
     * The base tree, panels and uninstall setup are built first, and the DIM references are
     * attached last.
     */
    private static void configureInstaller(final Installer installer, final List dimFiles) {
        setProductVersion(installer.getInstallerInfoData());
        configureFrame(installer);
        configureUI(installer);
        createInstallTree(installer);
        addPreInstallPanels(installer, dimFiles);
        configureUninstall(installer);
        createUninstallCategories(installer);
        registerDimReferences(installer, dimFiles);
    }

    /**
     * Sets the product version to 1.0.0.0.
     */
    private static void setProductVersion(final InstallerInfoData infoData) {
        infoData.setProductVersionMajor(1);
        infoData.setProductVersionMinor(0);
        infoData.setProductVersionRevision(0);
        infoData.setProductVersionSubRevision(0);
    }

    private static void configureFrame(final Installer installer) {
        installer.getInstallerInfoData().setInstallerTitle(getInstallerTitle());
        installer.getInstallFrameConfigurator().setUninstallerTitle(getUninstallerTitle());
        installer.getInstallFrameConfigurator().setUseBackgroundImage(true);
        installer.getInstallFrameConfigurator().setBackgroundImagePath("com/zerog/ia/installer/images/");
        installer.getInstallFrameConfigurator().setBackgroundImageName("background_dim.png");
    }

    private static void configureUI(final Installer installer) {
        // Only the Swing UI is enabled; the AWT, console and silent modes are turned off.
        installer.setSupportsSwingUI(true);
        installer.setSupportsAWTUI(false);
        installer.setSupportsConsoleUI(false);
        installer.setSupportsSilentUI(false);
        installer.setPreferredGUIMode(2);
    }

    private static void createInstallTree(final Installer installer) {
        final InstallSet installSet = DesignerUtil.createTypicalInstallSet();
        final InstallBundle installBundle = DesignerUtil.createApplicationFeature();
        final InstallComponent commonComponent = DesignerUtil.createCommonComponent();
        final InstallComponent uninstallComponent = DesignerUtil.createUninstallComponent();
        installer.addVisualChild(installSet);
        installer.addInstallChild(installSet);
        installer.addVisualChild(installBundle);
        installer.addVisualChild(commonComponent);
        installer.addVisualChild(uninstallComponent);
        installSet.addInstallChild(installBundle);
        installBundle.addInstallChild(commonComponent);
        installBundle.addInstallChild(uninstallComponent);

        final InstallDirectory uninstallDir = DesignerUtil.createUninstallDir(installer);
        final InstallUninstaller uninstallerAction = DesignerUtil.createUninstallUninstallerAction(installer, installer.getInstallerInfoData().getProductName());
        uninstallDir.addVisualChild(uninstallerAction);
        uninstallComponent.addInstallChild(uninstallDir);
        uninstallComponent.addInstallChild(uninstallerAction);
        uninstallComponent.setKeyFile(uninstallerAction);
    }

    private static void addPreInstallPanels(final Installer installer, final List dimFiles) {
        // Post-increment hands 0 to the intro, 1 to the folder chooser, 2 to the summary helper, 3
        // to install progress and 4 to the complete panel.
        int labelIndex = 0;

        // The warning dialog is added first, so it leads the pre-install action list ahead of the
        // variables and panels.
        addWarningDialog(installer, installer.getPreInstallActions());

        // Both variable actions are placed ahead of the intro panel in the pre-install action
        // list.
        addDimListVariable(installer, dimFiles);
        addBuildDateVariable(installer);
        addIntroMessage(installer, labelIndex++);
        DesignerUtil.addChooseInstallFolderPanel(installer, labelIndex++);
        addInstallSummaryPanel(installer, labelIndex++);
        installer.setInstallProgressLabelIndex(labelIndex++);
        DesignerUtil.addInstallCompletePanel(installer, labelIndex++);
    }

    private static void addWarningDialog(final Installer installer, final Vector preInstallActions) {
        final ShowDialogAction dialog = new ShowDialogAction();
        dialog.setInstaller(installer);
        dialog.setTitle(getWarningDialogTitle());
        dialog.setLabel(getWarningDialogMessage());
        dialog.setNarrative("");
        dialog.setAlertLevel(2);
        dialog.setButtonCombination(0);
        preInstallActions.add(dialog);
    }

    private static void addBuildDateVariable(final Installer installer) {
        addVariable(installer, "$BUILD_DATE$", getBuildDate());
    }

    private static void addDimListVariable(final Installer installer, final List dimFiles) {
        addVariable(installer, "$DIM_LIST$", buildDimListHtml(dimFiles));
    }

    private static String buildDimListHtml(final List dimFiles) {
        // Estimated size of formatted entry = 20 characters
        final StringBuffer buffer = new StringBuffer(20 * dimFiles.size());
        final Iterator iter = dimFiles.iterator();
        while (iter.hasNext()) {
            final DIMReference dimRef = (DIMReference) iter.next();
            buffer.append(formatDimEntry(dimRef.getDimName()));
        }
        return buffer.toString();
    }

    private static void addVariable(final Installer installer, final String name, final String value) {
        final EditVariableTable editVar = new EditVariableTable();
        editVar.setInstaller(installer);
        editVar.setName(name);
        editVar.setValue(value);
        installer.getPreInstallActions().add(editVar);
    }

    private static void addIntroMessage(final Installer installer, final int labelIndex) {
        final DisplayScrollingMessage intro = createScrollingMessage(installer, labelIndex, getIntroTitle(), getIntroMessage());
        installer.getPreInstallActions().addElement(intro);
    }

    private static DisplayScrollingMessage createScrollingMessage(final Installer installer, final int labelIndex, final String title, final String text) {
        final DisplayScrollingMessage scrollMsg = new DisplayScrollingMessage();
        scrollMsg.setInstaller(installer);
        scrollMsg.setLabelIndex(labelIndex);
        scrollMsg.setLabelOption(2);
        scrollMsg.setTitle(title);
        scrollMsg.setIsHtml(true);
        scrollMsg.setMessageText(text);
        return scrollMsg;
    }

    private static void addInstallSummaryPanel(final Installer installer, final int labelIndex) {
        // The helper receives labelIndex + 1, so with the caller's value of 2 the summary is given
        // 3.
        final InstallSummary summary = DesignerUtil.addInstallSummaryPanel(installer, labelIndex + 1);
        summary.setShowProductName(true);
        summary.setShowInstallDir(true);
        summary.setShowDiskSpace(false);
        summary.setShowInstallBundles(false);
        summary.setShowInstallSets(false);
        summary.setShowJREDir(false);
        summary.setShowShortcutDir(false);
    }

    private static void configureUninstall(final Installer installer) {
        int labelIndex = 0;
        // Fresh vectors replace any existing pre- and post-uninstall action lists before actions
        // are added; the warning dialog reuses the install text.
        installer.setPreUninstallActions(new Vector());
        addWarningDialog(installer, installer.getPreUninstallActions());
        addUninstallIntroMessage(installer, labelIndex++);
        installer.setPostUninstallActions(new Vector());
        // Pre-increment gives the intro 0, raises labelIndex to 1, then hands 2 to the complete
        // action.
        addUninstallCompleteAction(installer, ++labelIndex);
    }

    private static void createUninstallCategories(final Installer installer) {
        new UninstallCategoryFactory().createDefaultUninstallCategories(installer);
    }

    private static void addUninstallIntroMessage(final Installer installer, final int labelIndex) {
        final DisplayScrollingMessage intro = createScrollingMessage(installer, labelIndex, getUninstallIntroTitle(), getUninstallIntroMessage());
        installer.getPreUninstallActions().addElement(intro);
    }

    private static void addUninstallCompleteAction(final Installer installer, final int labelIndex) {
        final UninstallCompleteAction completeAction = new UninstallCompleteAction();
        completeAction.setInstaller(installer);
        completeAction.setLabelIndex(labelIndex);
        completeAction.setLabelOption(2);
        installer.getPostUninstallActions().addElement(completeAction);
    }

    private static void registerDimReferences(final Installer installer, final List dimFiles) {
        final Iterator iter = dimFiles.iterator();
        while (iter.hasNext()) {
            // Each DIM, in command-line order, is registered with the installer, added as a visual
            // child, and asked to add itself to the install tree.
            final DIMReference dimRef = (DIMReference) iter.next();
            installer.addDIMReference(dimRef);
            installer.addVisualChild(dimRef, -1);
            dimRef.addToInstallTree();
        }
    }

    private static void configureBuildSettings(final Installer installer) {
        final BuildSettings buildSettings = (BuildSettings) installer.getBuildSettings();
        buildSettings.setWantWeb(true);
        buildSettings.setWantPureJava(true);
        // A configuration is created only when none exists. It is built after the web and
        // pure-Java flags are set, so it is derived from those settings.
        if (installer.getBuildConfigurations() == null || installer.getBuildConfigurations().size() == 0) {
            final BuildConfiguration config = BuildConfiguration.createFromLegacyBuildSettings(buildSettings);
            if (config.getRelatedProjectSettings().getLocalesToBuild() == null || config.getRelatedProjectSettings().getLocalesToBuild().size() == 0) {
                // If no locale is listed, the designer locale's language code (such as "en") is
                // added so the configuration has at least one locale.
                config.getRelatedProjectSettings().getLocalesToBuild().add(IAResourceBundle.getDesignerLocale().getLanguage());
            }
            final Vector buildConfigurations = new Vector();
            buildConfigurations.add(config);
            installer.setBuildConfigurations(buildConfigurations);
        }
        // Defaults are applied last, after the build configurations are in place.
        InstallerPostProcessor.applyDefaults(installer);
    }

    public static File getProjectFile(final File outDir) {
        return new File(outDir, "DimUnitTest.iap_xml");
    }

    public static String getWarningDialogTitle() {
        return getWarningDialogText("title");
    }

    public static String getWarningDialogMessage() {
        return getWarningDialogText("message");
    }

    public static String getWarningDialogText(final String key) {
        // For example, "title" becomes the bundle key "DIMUnitTestBuilder.warning.title".
        return getBundleString("warning." + key);
    }

    public static String getInstallerTitle() {
        // This resolves to the bundle key "DIMUnitTestBuilder.install.wizard.title".
        return getInstallKey(".wizard.", "title");
    }

    public static String getIntroTitle() {
        return getIntroText("title");
    }

    public static String getIntroMessage() {
        return getIntroText("message");
    }

    public static String getUninstallerTitle() {
        return getUninstallKey(".wizard.", "title");
    }

    public static String getUninstallIntroTitle() {
        return getUninstallIntroText("title");
    }

    public static String getUninstallIntroMessage() {
        return getUninstallIntroText("message");
    }

    private static String getIntroText(final String key) {
        return getIntroKey("intro", key);
    }

    private static String getUninstallIntroText(final String key) {
        return getUninstallIntroKey("intro", key);
    }

    private static String getIntroKey(final String key, final String name) {
        // For example, getIntroTitle leads to getInstallKey(".panel.", "intro.title"), which gives
        // "DIMUnitTestBuilder.install.panel.intro.title".
        return getInstallKey(".panel.", key + "." + name);
    }

    private static String getInstallKey(final String key, final String name) {
        return getBundleString("install" + key + name);
    }

    private static String getUninstallIntroKey(final String key, final String name) {
        // This mirrors the install chain; getUninstallIntroMessage gives
        // "DIMUnitTestBuilder.uninstall.panel.intro.message".
        return getUninstallKey(".panel.", key + "." + name);
    }

    private static String getUninstallKey(final String key, final String name) {
        return getBundleString("uninstall" + key + name);
    }

    private static String getBundleString(final String key) {
        return IAResourceBundle.getValue("DIMUnitTestBuilder." + key);
    }

    public static String formatDimEntry(final String dimName) {
        // Surrounding whitespace is trimmed; for example "  Foo " becomes "<b>DIM:</b> Foo<br>". A
        // null name would throw.
        return "<b>DIM:</b> " + dimName.trim() + "<br>";
    }

    public static String getBuildDate() {
        // Returns Date.toString of the captured time, or null if run has not yet captured it.
        return buildDateString;
    }

    /**
     * Returns the Project name.
     * @return the Project name.
     */
    public static String getProjectName() {
        // The suffix is the captured epoch milliseconds; for example 12345 gives
        // "DimUnitTest_12345".
        return "DimUnitTest_" + buildTimeMillis;
    }

}
