/*
 * Shown as a wizard step after a build, it lists the built web installer path and the project file
 * path in read-only fields, and turns the wizard's primary button into a button that launches a
 * built installer. setBuildResult must be called before activate, because activate reads
 * buildResult through updateTryButton and updateNavigation. initComponents creates and styles the
 * widgets and layoutPanels places them; activate then re-evaluates the button and the path fields
 * each time the step is shown. On a click, actionPerformed asks the controller for the first
 * compatible launcher and runs it in the way the current platform flags select: MacBinary
 * decoding, zipped app bundle extraction, /bin/sh, or a direct exec.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.designer.customizers.BuildTargetUIController;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import unnamed.BuildResult;
import unnamed.ButtonText;
import unnamed.DefaultBorder;
import unnamed.EditField;
import unnamed.ImageUtil;
import unnamed.LayoutPanel;
import unnamed.MacBinaryDecoder;
import unnamed.MnemonicButton;
import unnamed.PathUtil;
import unnamed.UIConstants;
import unnamed.UnixPermissions;

public class WTryInstaller extends IAWizardStep implements ActionListener {
    private MnemonicButton tryInstallerButton;
    private JLabel buildCompleteLabel;
    private JLabel webInstallerLabel;
    private JLabel projectLabel;
    private LayoutPanel locationPanel;
    private EditField webInstallerField;
    private EditField projectField;
    private String basePath;
    /**
     * Appended to basePath with no separator added, so basePath has to end with one for the image
     * to resolve.
     */
    private String imageName = "wTryInstaller.png";
    private BuildResult buildResult;
    public static final String fileSeparator = System.getProperty("file.separator");
    /**
     * Fed the build configurations and the build result in updateTryButton; actionPerformed later
     * asks it for a launcher, so that click handling relies on activate having run first.
     */
    private BuildTargetUIController buildTargetController = new BuildTargetUIController();

    @Override
    public void initComponents() {
        super.initComponents();
        this.basePath = this.getBuildInfo().getBasePath();
        this.setStepImage(ImageUtil.loadImage(this.basePath + this.imageName, this));
        this.setStepTitle(IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.locationsOfInstallersAndProject"));
        this.locationPanel = new LayoutPanel();
        this.buildCompleteLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.buildComplete"));
        this.webInstallerLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.webInstallerAt"));
        this.webInstallerField = new EditField();
        this.projectLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.projectAt"));
        this.projectField = new EditField();
        // The existing primary wizard button is reused as the try button, and its text, mnemonic,
        // listener and help texts are all set on it here.
        this.tryInstallerButton = super.buttonPanel.getPrimaryButton();
        this.webInstallerLabel.setFont(UIConstants.FONT);
        this.projectLabel.setFont(UIConstants.FONT);
        this.webInstallerField.setEditable(false);
        this.projectField.setEditable(false);
        // MnemonicString splits the button label into display text and mnemonic character, so both
        // come from one resource string.
        MnemonicString tryIt = new MnemonicString(ButtonText.TRY_INSTALLER);
        this.tryInstallerButton.setText(tryIt.toString());
        this.tryInstallerButton.setMnemonic(tryIt.getMnemonicChar());
        // In the TitledBorder call, justification 1 and position 2 are the Swing constants LEFT
        // and TOP; the title is padded with one space on each side.
        this.locationPanel.setBorder(BorderFactory.createTitledBorder(new DefaultBorder(), " " + IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.installerLocation") + " ", 1, 2, UIConstants.TITLE_COLOR));
        // Style 1 is Font.BOLD, so the heading uses the component's font family in bold at 16
        // points.
        this.buildCompleteLabel.setFont(new Font(this.getFont().getName(), 1, 16));
        this.addButtonListener();
        this.configureButtonTexts();
    }

    @Override
    public void layoutPanels() {
        super.layoutPanels();
        int y = 10;
        this.locationPanel.add(this.webInstallerLabel, 0, 0, 1, 1, 0, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        this.locationPanel.add(this.webInstallerField, 0, 1, 1, 1, 2, new Insets(2, 10, 0, 10), GridBagConstraints.CENTER, 1.0, 0.0);
        this.locationPanel.add(this.projectLabel, 0, 2, 1, 1, 0, new Insets(20, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        // Only the project field has a vertical weight (1.0), so it takes up the panel's extra
        // height and keeps the rows above it packed at the top.
        this.locationPanel.add(this.projectField, 0, 3, 1, 1, 2, new Insets(2, 10, 10, 10), GridBagConstraints.NORTH, 1.0, 1.0);
        // The heading sits in row 0 with no weight, and the titled location panel in row 1 has
        // weights 1,1, so the location panel gets all the leftover space.
        this.addToLayout(this.buildCompleteLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);
        this.addToLayout(this.locationPanel, 0, 1, 1, 1, 1, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    }

    public void configureButtonTexts() {
        // Each help message is stored on the button as a client property under a state key, and
        // updateTryButton picks which one to show.
        this.tryInstallerButton.putClientProperty("default", IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.clickToTryInstaller"));
        this.tryInstallerButton.putClientProperty("alternate", IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.installerNotBuiltForThisPlatform"));
        this.tryInstallerButton.putClientProperty("Platforms w/o TryInstaller", IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.thisFeatureNotAvailableThisPlatform"));
        this.tryInstallerButton.putClientProperty("Native library not loaded", IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.thisFeatureNotAvaiable"));
        this.setHelpText(super.buttonPanel.getBackButton(), IAResourceBundle.getValue("Designer.Wizard.WTryInstaller.clickToGoBackToBuildInstaller"));
        // Until activate runs, the button shows the default help text.
        this.setHelpText(this.tryInstallerButton, (String)this.tryInstallerButton.getClientProperty("default"));
    }

    private void addButtonListener() {
        this.tryInstallerButton.addActionListener(this);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void activate() {
        // The button is updated first, so its enabled state and help text reflect the current
        // build before the path fields are filled.
        this.updateTryButton();
        this.updateNavigation();
    }

    @Override
    public void updateNavigation() {
        super.updateNavigation();
        // If the result has no file, the field and its tooltip are cleared, so a path from an
        // earlier build is not left on screen.
        File webFile = this.buildResult.getFile();
        if (webFile != null) {
            this.webInstallerField.setText(webFile.getAbsolutePath());
            this.webInstallerField.setToolTipText(webFile.getAbsolutePath());
        } else {
            this.webInstallerField.setText("");
            this.webInstallerField.setToolTipText(null);
        }
        this.projectField.setText(this.getInstaller2().getProjectFile().getAbsolutePath());
        this.projectField.setToolTipText(this.getInstaller2().getProjectFile().getAbsolutePath());
    }

    private void updateTryButton() {
        // The controller needs both the configurations and the build status before canUserTryBuild
        // can decide.
        this.buildTargetController.setBuildConfigurations(this.getInstaller2().getBuildConfigurations());
        this.buildTargetController.setBuildStatus(this.buildResult);
        this.tryInstallerButton.setEnabled(this.buildTargetController.canUserTryBuild());
        // When none of the three platform flags is set, the "not available on this platform" text
        // replaces any other; otherwise the text follows the enabled state, "default" if enabled
        // and "alternate" if not.
        if (!ZGUtil.WIN32 && !ZGUtil.MACOS && !ZGUtil.UNIX) {
            this.setHelpText(this.tryInstallerButton, (String)this.tryInstallerButton.getClientProperty("Platforms w/o TryInstaller"));
        } else {
            this.setHelpText(this.tryInstallerButton, (String)this.tryInstallerButton.getClientProperty(this.tryInstallerButton.isEnabled() ? "default" : "alternate"));
        }
    }

    public void actionPerformed(ActionEvent ae) {
        // Events from any other source are ignored.
        if ((Component)ae.getSource() == this.tryInstallerButton) {
            String cmd = null;
            File f = this.buildTargetController.getFirstCompatibleLauncher().getExe();
            // The "null" text is used only in the log lines below.
            cmd = f == null ? "null" : PathUtil.canonicalPath(f);
            if (f != null && f.exists()) {
                System.err.println("Try Installer: " + cmd);
                if (ZGUtil.MACOS) {
                    WTryInstaller.runMacBinary(f);
                } else if (ZGUtil.MACOSX) {
                    WTryInstaller.runMacApp(f);
                } else if (ZGUtil.UNIX) {
                    // Running the script through /bin/sh means the file does not need its execute
                    // bit.
                    ZGUtil.execCommandLine(new String[]{"/bin/sh", cmd}, false, "", true, false);
                } else {
                    ZGUtil.execCommandLine(new String[]{cmd}, false, "", true, false);
                }
            } else {
                // A missing launcher disables the button, so it stays disabled until activate
                // evaluates it again.
                System.err.println("Cannot execute desired installer: " + cmd);
                this.tryInstallerButton.setEnabled(false);
            }
        }
    }

    public void setBuildResult(BuildResult result) {
        this.buildResult = result;
    }

    /**
     * The decoded name is taken from the part of the file name before the first ".bin"; for
     * example "Install.bin" gives "Install" in the same directory. MacBinaryDecoder.decode is
     * called on the .bin file, and the file at that derived path is then executed.
     */
    public static void runMacBinary(File binFile) {
        String extension = ".bin";
        String fileName = "";
        int index = binFile.getName().indexOf(extension);
        if (index != -1) {
            fileName = binFile.getName().substring(0, index);
        }
        File decodedFile = new File(binFile.getParent(), fileName);
        // Canonical paths are looked up here only for logging, so a failure is ignored.
        try {
            System.err.println("MacTryInstaller: MacBinaried File to Exec: " + binFile.getCanonicalPath());
            System.err.println("MacTryInstaller: Copy of MacBinary File: " + decodedFile.getCanonicalPath());
        } catch (Exception exception) {
        }
        try {
            System.err.println("Decoding file...");
            System.err.flush();
            MacBinaryDecoder.decode(binFile);
            System.err.println();
            System.err.flush();
            System.err.println("Debugging Info:");
            System.err.flush();
            if (new File(decodedFile.getAbsolutePath()).exists()) {
                System.err.println("   File (binCopyFile): " + decodedFile.getAbsolutePath() + " exists.");
            } else {
                System.err.println("   File (binCopyFile): " + decodedFile.getAbsolutePath() + " does not exist.");
            }
            if (new File(binFile.getAbsolutePath()).exists()) {
                System.err.println("   File (exe): " + binFile.getAbsolutePath() + " exists.");
            } else {
                System.err.println("   File (exe):" + binFile.getAbsolutePath() + " does not exist.");
            }
            System.err.println();
            System.err.flush();
            System.err.println("Exec'ing binCopyFile:" + decodedFile.getCanonicalPath());
            System.err.flush();
            // The first attempt runs the quoted canonical path. If it throws, the stack trace is
            // logged and the quoted absolute path is tried once more.
            try {
                ZGUtil.execCommandLine("\"" + decodedFile.getCanonicalPath() + "\"", false, "Try Mac Installer 1", true);
            } catch (Exception exception) {
                System.err.println("Initial attempt to exec failed. Retrying...");
                System.err.flush();
                exception.printStackTrace();
                System.err.println();
                System.err.flush();
                ZGUtil.execCommandLine("\"" + decodedFile.getAbsolutePath() + "\"", false, "Try Mac Installer 2", true);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * An existing ".zip" is extracted into its own parent directory, and the bundle named after it
     * is opened; for example "/out/Setup.zip" opens "/out/Setup.app". Entries are written relative
     * to the parent, not to the bundle directory, so their names must already start with the
     * bundle folder. Any other argument is opened as the bundle itself.
     */
    public static void runMacApp(File appBundleZip) {
        try {
            File appBundleDir = appBundleZip;
            if (appBundleZip.exists() && appBundleZip.getName().endsWith(".zip")) {
                ZipFile zipFile = null;
                File fd = null;
                InputStream inputStream = null;
                File targetDir = new File(appBundleZip.getParent());
                appBundleDir = new File(targetDir, appBundleZip.getName().substring(0, appBundleZip.getName().indexOf(".zip")) + ".app");
                appBundleDir.mkdirs();
                zipFile = new ZipFile(appBundleZip);
                Enumeration e = zipFile.entries();
                ZipEntry ze = null;
                byte[] buffer = new byte[8192];
                while (e.hasMoreElements()) {
                    ze = (ZipEntry)e.nextElement();
                    if (ze.isDirectory()) {
                        fd = new File(targetDir, ze.getName());
                        // Directories that already exist are left alone; only missing ones are
                        // created.
                        if (fd.exists()) continue;
                        fd.mkdirs();
                        continue;
                    }
                    inputStream = zipFile.getInputStream(ze);
                    if (inputStream == null) continue;
                    fd = new File(targetDir, ze.getName());
                    // The parent of each file is created from its canonical path, so files can
                    // still be written when their directory entries are absent or come later in
                    // the zip.
                    File directory = new File(PathUtil.canonicalPath(fd));
                    File parentDirectory = new File(directory.getParent());
                    if (!parentDirectory.exists()) {
                        parentDirectory.mkdirs();
                    }
                    FileOutputStream outputStream = new FileOutputStream(fd);
                    int bytesRead = 0;
                    // The single 8 KB buffer is reused for every entry, and the loop copies until
                    // read returns -1.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                    inputStream.close();
                    outputStream.close();
                }
            }
            // java.util.zip does not restore Unix permissions, so mode 755 is set on the bundle
            // path and flushed before the launch.
            UnixPermissions.getInstance().setPermissions(appBundleDir.getAbsolutePath(), "755", true, false);
            UnixPermissions.getInstance().flush();
            System.err.println("Launching " + appBundleDir + "...");
            // The macOS open command launches the bundle directory as an application.
            ZGUtil.execCommandLine(new String[]{"/usr/bin/open", appBundleDir.getAbsolutePath()}, false, "", false, true);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
