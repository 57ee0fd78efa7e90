/*
 * Turns a project into installers in layers: startBuild wraps build, which checks the licence and
 * walks the configurations, and buildConfiguration stages the script and install files in a
 * temporary folder. buildTarget then turns that staging into one installer per target and VM
 * choice. A single MirebexBuildLog is passed down, and its error count alone decides success, so
 * each step reports a failure by logging an error rather than by throwing. The BuildStatus passed
 * in is filled as targets finish and is handed to observers at the end. build is synchronized, so
 * two builds through the same manager run one after another.
 */
package unnamed;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.build.BuildTarget;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import com.zerog.util.zip.ZipCreator;

import java.awt.Frame;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.WeakHashMap;
import java.util.zip.ZipEntry;

import javax.swing.SwingUtilities;

/**
 * Builds the installers of a project, one manager per project. For each build configuration it
 * puts the project (InstallScript.iap_xml, in InstallerData/Execute.zip) and its install files
 * (InstallerData/Resource1.zip) together, then writes each chosen target's installer below the
 * configuration's output folder at <target folder>/Disk1/InstData/NoVM or VM: install.exe for
 * Windows (Win32SEABuilder), install.bin for the Unix platforms
 * (MirebexUnixSelfExtractorBuilder), install.app for Mac OS X (signed when the project's Mac code
 * signing is on) and install.jar for Java, each with its launcher file
 * (MirebexInstallerLaxPropertiesFile). The launcher stubs come from the resource folder. The
 * licence decides whether the build runs and whether it is an evaluation build.
 */
public class BuildManager extends Observable {
	/**
	 * Keyed by installer, so forInstaller hands every caller for one project the same manager and
	 * the same listeners.
	 */
	private static final Map managers = new WeakHashMap();
	private final Installer installer;

	private BuildManager(Installer installer) {
		this.installer = installer;
	}

	/**
	 * Synchronized so that two threads asking for the same new installer cannot each create a
	 * manager.
	 */
	public static synchronized BuildManager forInstaller(Installer installer) {
		BuildManager manager = (BuildManager) managers.get(installer);
		if (manager == null) {
			manager = new BuildManager(installer);
			managers.put(installer, manager);
		}
		return manager;
	}

	public void addBuildListener(Observer listener) {
		addObserver(listener);
	}

	public void removeBuildListener(Observer listener) {
		deleteObserver(listener);
	}

	/**
	 * Builds the configurations (on a thread of its own when inThread) and then tells the
	 * listeners, on the event thread, with the filled-in status.
	 */
	public void startBuild(Frame frame, final BuildStatus status, boolean inThread, final Vector configurations, BuildConfiguration selectedConfiguration) {
		// The progress goes only to the log file, because echo is null here. setChanged is
		// required because Observable.notifyObservers does nothing unless the changed flag is set.
		Runnable build = new Runnable() {
			public void run() {
				build(status, configurations, null);
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						setChanged();
						notifyObservers(status);
					}
				});
			}
		};
		// In a thread the call returns at once; otherwise the caller blocks until the build ends.
		// In both cases the listeners hear of it later, through invokeLater.
		if (inThread) {
			new Thread(build, "Build").start();
		} else {
			build.run();
		}
	}

	/** Builds the configurations now; the progress also goes to echo unless it is null. */
	public synchronized void build(BuildStatus status, Vector configurations, PrintStream echo) {
		status.setResultCode(BuildStatus.RUNNING);
		MirebexBuildLog log;
		// Without a log no error can be counted, so the build is marked failed before the project
		// is touched.
		try {
			log = new MirebexBuildLog(echo);
		} catch (IOException e) {
			if (echo != null) {
				echo.println("ERROR: cannot open the build log " + BuildLog.getLogFile() + ": " + e);
			}
			status.setResultCode(BuildStatus.FAILED);
			return;
		}
		InstallerPostProcessor.applyDefaults(installer);
		log.logMessage("Build of " + installer.getProjectFile() + " started " + new Date(), false);
		// Licence codes as handled here: 1 forbids building and 4 is an expired evaluation, both
		// logged as errors. 3 builds with an evaluation notice, and any other value builds without
		// one.
		int licence = LicenseManager.checkBuildLicense(false, echo != null);
		if (licence == 1) {
			log.logMessage("The licence of this designer does not allow building.", true);
		} else if (licence == 4) {
			log.logMessage(IAResourceBundle.getValue("Designer.EvaluationNotice.Expired"), true);
		} else {
			if (licence == 3) {
				log.logMessage(IAResourceBundle.getValue("Designer.EvaluationNotice.Evaluation"), false);
			}
			// An empty list builds nothing, so it is logged as an error to make the result FAILED
			// rather than SUCCEEDED.
			if (configurations.size() == 0) {
				log.logMessage("No build configuration is added to the project build.", true);
			}
			for (int i = 0; i < configurations.size(); i++) {
				buildConfiguration((BuildConfiguration) configurations.elementAt(i), status, log);
			}
		}
		// Each logMessage with isError true raises the count. An error in any configuration or
		// target therefore fails the whole build, though the remaining configurations are still
		// built. The build date and the build-dirty flag change only on success.
		if (log.getErrorCount() == 0) {
			status.setResultCode(BuildStatus.SUCCEEDED);
			((BuildSettings) installer.getBuildSettings()).setProjectBuildDate(new Date().toString());
			installer.setBuildDirty(false);
			log.logMessage("Build finished.", false);
		} else {
			status.setResultCode(BuildStatus.FAILED);
			log.logMessage("Build failed with " + log.getErrorCount() + " error(s).", false);
		}
		log.close();
	}

	/**
	 * The configuration's output folder; with none set, the output-location build property, else
	 * <project>_Build_Output/<configuration> beside the project.
	 */
	public File getOutputFolder(BuildConfiguration configuration) {
		// Example: project MyApp.iap_xml with configuration " Default Config", and no location set
		// in either place, gives <project folder>/MyApp_Build_Output/Default_Config. The regex
		// drops only the last extension, so My.App.iap_xml gives My.App.
		String location = configuration.getBuildOutputLocation();
		if (location == null || location.trim().length() == 0) {
			location = (String) ((BuildSettings) installer.getBuildSettings()).get(BuildSettings.OUTPUT_LOCATION_PROPERTY);
		}
		if (location == null || location.trim().length() == 0) {
			String project = installer.getProjectFile().getName().replaceFirst("\\.[^.]*$", "");
			return new File(getProjectFolder(), project + "_Build_Output" + File.separator + configuration.getName().trim().replace(' ', '_'));
		}
		return resolve(location);
	}

	private File getProjectFolder() {
		return installer.getProjectFile().getAbsoluteFile().getParentFile();
	}

	/** A project path: path variables put in, relative to the project's folder. */
	private File resolve(String path) {
		// $IA_PROJECT_DIR$ is replaced first and the other path variables after it. A relative
		// result such as "Output" is anchored at the project folder, giving <project
		// folder>/Output.
		path = ZGUtil.replaceAll(path, "$IA_PROJECT_DIR$", getProjectFolder().getPath());
		File file = new File(ZGPathManager.getInstance().getSubstitutedFilePath(path));
		return file.isAbsolute() ? file : new File(getProjectFolder(), file.getPath());
	}

	private void buildConfiguration(BuildConfiguration configuration, BuildStatus status, MirebexBuildLog log) {
		File output = getOutputFolder(configuration);
		log.logMessage("Configuration " + configuration.getName() + ": " + output, false);
		// A configuration that wants no CD-ROM installer is skipped without an error, but a
		// configuration with no chosen target counts as a failure.
		if (!configuration.getBuildDistribution().isWantCdRomInstaller()) {
			log.logMessage("Configuration " + configuration.getName() + " builds no CD-ROM installers.", false);
			return;
		}
		if (configuration.getNumberOfBuildTargetsToBeBuild() == 0) {
			log.logMessage("No build target is chosen in configuration " + configuration.getName() + ".", true);
			return;
		}
		File staging = null;
		try {
			// Each configuration gets a fresh temporary staging folder, which the finally block
			// deletes even when building fails.
			staging = Files.createTempDirectory("build").toFile();
			File data = new File(staging, "InstallerData");
			data.mkdirs();
			File script = new File(staging, "InstallScript.iap_xml");
			// The script file stays in staging after zipping, because the Unix branch of
			// buildTarget zips it again from there.
			writeProject(script);
			File execute = new File(data, "Execute.zip");
			ZipCreator zip = new ZipCreator(execute, true);
			zip.addFile(new FileZipEntry(script.getName(), ZipEntry.DEFLATED, -1, script));
			zip.close();
			File resources = new File(data, "Resource1.zip");
			// The missing files have already been logged as errors by zipInstallFiles; the finally
			// block still removes the staging folder.
			if (!zipInstallFiles(resources, log)) {
				return;
			}
			Vector targets = configuration.getBuildTargets();
			for (int i = 0; i < targets.size(); i++) {
				BuildTarget target = (BuildTarget) targets.elementAt(i);
				// A target can be built twice, without and with a VM, into separate staging
				// subfolders (target0 and target0vm for the first target) so that their lax files
				// do not overwrite each other.
				if (target.getBuildNoVM()) {
					buildTarget(target, false, output, new File(staging, "target" + i), staging, status, log);
				}
				if (target.getBuildWithVM()) {
					buildTarget(target, true, output, new File(staging, "target" + i + "vm"), staging, status, log);
				}
			}
		} catch (Exception e) {
			log.logMessage("Configuration " + configuration.getName() + " could not be built: " + e, true);
		} finally {
			// A staging folder that cannot be deleted is logged as an error, which fails the
			// build.
			if (staging != null) {
				try {
					ZGUtil.deleteDirectory(staging);
				} catch (IOException e) {
					log.logMessage("The staging folder " + staging + " could not be deleted: " + e, true);
				}
			}
		}
	}

	/** Saves the project to file without changing where the designer keeps it or its saved state. */
	private void writeProject(File file) {
		File projectFile = installer.getProjectFile();
		boolean dirty = installer.getSaveDirty();
		try {
			// The project file and dirty flag are restored in finally, so they come back even when
			// saving throws.
			ProjectLoader.saveInstaller(installer, file);
		} finally {
			installer.setProjectFile(projectFile);
			installer.setSaveDirty(dirty);
		}
	}

	/** The sources of the project's file actions, each under a folder of its own (its index); false if one is missing. */
	private boolean zipInstallFiles(File archive, BuildLog log) throws IOException {
		// Entries are named <index>/<source name><path inside>. For example, piece 5 with source
		// folder /x/lib holding /x/lib/a.jar gives 5/lib/a.jar. The index is the position among
		// all visual children, so the numbers skip pieces that are not file actions.
		ZipCreator zip = new ZipCreator(archive, true);
		boolean complete = true;
		Vector pieces = installer.getAllVisualChildren();
		for (int i = 0; i < pieces.size(); i++) {
			// File actions with an empty source name are left out of the archive.
			if (pieces.elementAt(i) instanceof FileAction && ((FileAction) pieces.elementAt(i)).getSourceName().length() > 0) {
				FileAction action = (FileAction) pieces.elementAt(i);
				LocalFile source = new LocalFile(resolve(action.getSourcePath()).getPath(), action.getSourceName());
				// A missing source does not stop the scan, so every missing file is logged before
				// false is returned.
				if (!source.exists()) {
					log.logMessage("Install file not found: " + source, true);
					complete = false;
					continue;
				}
				Vector files = source.listAllFiles(true);
				for (int f = 0; f < files.size(); f++) {
					File file = (File) files.elementAt(f);
					String inside = file.getPath().substring(source.getPath().length());
					zip.addFile(new FileZipEntry(i + "/" + source.getName() + inside, ZipEntry.DEFLATED, -1, file));
				}
			}
		}
		zip.close();
		return complete;
	}

	private void buildTarget(BuildTarget target, boolean withVM, File output, File targetStaging, File staging, BuildStatus status, MirebexBuildLog log) throws Exception {
		BuildTarget.BuildPlatform platform = target.getPlatformType();
		// Example: output folder out and target folder Win give out/Win/Disk1/InstData/VM for the
		// with-VM variant.
		File folder = new File(output, target.getOutputDir() + File.separator + "Disk1" + File.separator + "InstData" + File.separator + (withVM ? "VM" : "NoVM"));
		folder.mkdirs();
		File vm = null;
		// A with-VM build needs the bundled VM pack as an existing file; otherwise only this
		// variant is skipped, with an error.
		if (withVM) {
			vm = target.getBundledVM() == null || target.getBundledVM().length() == 0 ? null : resolve(target.getBundledVM());
			if (vm == null || !vm.isFile()) {
				log.logMessage(platform + ": the VM pack to bundle was not found: " + vm, true);
				return;
			}
		}
		int type = platform.getType();
		// A platform type that is not Windows, Mac or pure Java falls through to the Unix branch.
		boolean windows = type == BuildTarget.WINDOWS_BUILD_PLATFORM.getType() || type == BuildTarget.WINDOWS_PURE_64BIT_BUILD_PLATFORM.getType();
		boolean mac = type == BuildTarget.MAC_BUILD_PLATFORM.getType();
		boolean java = type == BuildTarget.PURE_JAVA_BUILD_PLATFORM.getType();
		LocalFile lax = new LocalFile(targetStaging.getPath(), "InstallerData" + File.separator + "installer.lax");
		// The VM's java path is set only when a VM is bundled. The platform code passed next is 1
		// for Windows, 0 for Mac, 3 for Java and 2 for the rest.
		MirebexInstallerLaxPropertiesFile laxFile = new MirebexInstallerLaxPropertiesFile(installer.getInstallerName(), "", false, false, "", installer.getLogEnabled(), vm == null ? "" : "bin\\java.exe", "", vm == null ? "" : "bin/java", "", "GUI", 0);
		laxFile.writeLaxFile(installer, windows ? 1 : mac ? 0 : java ? 3 : 2, lax, log);
		LocalFile execute = new LocalFile(staging.getPath(), "InstallerData" + File.separator + "Execute.zip");
		LocalFile resources = new LocalFile(staging.getPath(), "InstallerData" + File.separator + "Resource1.zip");
		File installerFile;
		if (windows) {
			installerFile = new File(folder, "install.exe");
			InputStream jre = vm == null ? null : new FileInputStream(vm);
			new Win32SEABuilder(new LocalFile[] {execute, resources, lax}, new LocalFile[] {null, null, new LocalFile(targetStaging.getPath())}, new LocalFile(staging.getPath()), null, new LocalFile(staging.getPath()), new LocalFile(installerFile.getPath()), launcherStub("win32" + File.separator + "sea_stub.exe"), jre, 0, "InstallerData").writeArchive();
		} else if (mac) {
			// Builds the app bundle: the stub launcher goes under Contents/MacOS, and the three
			// data files go under Contents/Resources/InstallerData.
			installerFile = new File(folder, "install.app");
			File resourceFolder = new File(installerFile, "Contents" + File.separator + "Resources" + File.separator + "InstallerData");
			File launcher = new File(installerFile, "Contents" + File.separator + "MacOS" + File.separator + "install");
			resourceFolder.mkdirs();
			launcher.getParentFile().mkdirs();
			Files.copy(launcherStub("macosx" + File.separator + "launcher").toPath(), launcher.toPath(), StandardCopyOption.REPLACE_EXISTING);
			File[] data = {execute, resources, lax};
			for (int i = 0; i < data.length; i++) {
				Files.copy(data[i].toPath(), new File(resourceFolder, data[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
			// A failed signing returns before the app is recorded in the status or logged as
			// built; its error has already been counted.
			if (installer.isCodeSignOnMacEnabled() && !signApp(installerFile, launcher, platform, log)) {
				return;
			}
			status.setMacOsxAppFile(installerFile);
		} else if (java) {
			installerFile = new File(folder, "install.jar");
			// The jar holds only the three data files, under InstallerData/.
			ZipCreator zip = new ZipCreator(installerFile, true);
			File[] data = {execute, resources, lax};
			for (int i = 0; i < data.length; i++) {
				zip.addFile(new FileZipEntry("InstallerData/" + data[i].getName(), ZipEntry.DEFLATED, -1, data[i]));
			}
			zip.close();
		} else {
			installerFile = new File(folder, "install.bin");
			// The Unix archive holds just the script and the lax file; the resources zip and the
			// VM pack are given to the builder separately.
			MirebexFile archive = new MirebexFile(new File(targetStaging, "installer.zip").getPath());
			ZipCreator zip = new ZipCreator(archive, true);
			zip.addFile(new FileZipEntry("InstallScript.iap_xml", ZipEntry.DEFLATED, -1, new File(staging, "InstallScript.iap_xml")));
			zip.addFile(new FileZipEntry("InstallerData/installer.lax", ZipEntry.DEFLATED, -1, lax));
			zip.close();
			new MirebexUnixSelfExtractorBuilder("InstallerData", archive, new MirebexFile(resources.getPath()), vm == null ? null : new FileInputStream(vm), vm == null ? 0 : vm.length(), vm == null ? null : "bin/java",
					new MirebexFile(new File(targetStaging, "extractor.sh").getPath()), new MirebexFile(launcherStub("unix" + File.separator + "sea_extractor.sh").getPath()), new MirebexFile(launcherStub("unix" + File.separator + "launcher.sh").getPath()),
					new MirebexFile(installerFile.getPath()), 0, null, "GUI", installer).writeArchive();
		}
		log.logMessage("  " + platform + (withVM ? " with VM" : "") + ": " + installerFile, false);
		// The status keeps the first installer that runs on this machine: Windows on Win32, Mac on
		// MacOS, and the Unix platforms on Unix. A Java jar is never chosen. Example: on Windows,
		// building the Mac target and then the Windows target records install.exe.
		if (status.getInstallerFile() == null && (windows ? ZGUtil.WIN32 : mac ? ZGUtil.MACOS : !java && ZGUtil.UNIX)) {
			status.setInstallerFile(installerFile);
		}
	}

	/**
	 * Signs the app's launcher with the project's PKCS#12 certificate: the codesign tool on Mac OS X,
	 * the pure-Java signer elsewhere. The signer hashes Contents/Info.plist, which is written first
	 * with the bundle identifier. False, with the error logged, when the app was not signed.
	 */
	private boolean signApp(File app, File launcher, BuildTarget.BuildPlatform platform, BuildLog log) {
		// Characters other than letters, digits, dots and hyphens become hyphens, so "My App!"
		// gives com.zerog.ia.installer.My-App-.
		String identifier = "com.zerog.ia.installer." + installer.getInstallerName().replaceAll("[^A-Za-z0-9.-]", "-");
		try {
			// Overwrites any existing Info.plist, naming the launcher file as the bundle
			// executable.
			Files.write(new File(app, "Contents" + File.separator + "Info.plist").toPath(), ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
					+ "<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n"
					+ "<plist version=\"1.0\">\n<dict>\n\t<key>CFBundleExecutable</key>\n\t<string>" + launcher.getName() + "</string>\n"
					+ "\t<key>CFBundleIdentifier</key>\n\t<string>" + identifier + "</string>\n"
					+ "\t<key>CFBundlePackageType</key>\n\t<string>APPL</string>\n</dict>\n</plist>\n").getBytes("UTF-8"));
			String keystore = resolve(installer.getPkcs12Certificate()).getPath();
			MachOBundleSigner signer = ZGUtil.MACOSX ? new CodesignToolSigner(keystore, installer.getKeystorePassword(), null)
					: new MachOBundleSigner(keystore, installer.getKeystorePassword(), null);
			signer.setBundleIdentifier(identifier);
			// Signs the Contents/MacOS folder that holds the launcher, not the launcher file
			// alone.
			signer.signBundle(launcher.getParent());
		} catch (Exception e) {
			log.logMessage(platform + ": the app was not signed: " + e.getMessage(), true);
			return false;
		}
		log.logMessage("  " + platform + ": signed as " + identifier, false);
		return true;
	}

	/** A launcher stub from the resource folder. */
	private static LocalFile launcherStub(String name) throws IOException {
		// Stubs live under <resource folder>/launchers/<name>. A missing stub throws an
		// IOException, which buildConfiguration catches and logs as an error.
		LocalFile stub = new LocalFile(ZGUtil.getResourceDirectory().getPath(), "launchers" + File.separator + name);
		if (!stub.isFile()) {
			throw new IOException("launcher stub not found: " + stub);
		}
		return stub;
	}
}
