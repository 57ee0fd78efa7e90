/*
 * Records one appliance build as a JAXB object tree and writes it out as indented XML. getInstance
 * creates one instance lazily and then returns it to every caller. initLogLocation must set the
 * output file before writeBuildLog runs. setApplianceBuildStarted must come first, because it
 * creates the build-instance element that every later method reads. Each configuration then goes
 * through started, status and ended, and setApplianceBuildEnded and writeBuildLog close the run.
 * While a configuration is between started and ended, its element is found through a map keyed by
 * the designer's configuration object.
 */
package com.mirebex.ia.vapp.build;

import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildConfigurationType;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildInstanceType;
import com.mirebex.ia.vapp.build.log.jaxb.ApplianceBuildLogType;
import com.mirebex.ia.vapp.build.log.jaxb.BuildStatusType;
import com.mirebex.ia.vapp.build.log.jaxb.MessagesType;
import com.mirebex.ia.vapp.build.log.jaxb.ObjectFactory;
import com.mirebex.ia.vapp.build.log.jaxb.OtherErrorsType;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

import unnamed.ProjectLoader;

public class ApplianceBuildLogHelper {

	/**
	 * Assigned in the constructor and then used by every create call below, so no element can be
	 * built before getInstance has run once.
	 */
	private static ObjectFactory objectFactory;
	private static JAXBContext jaxbContext;

	private ApplianceBuildLogType buildLog;
	/**
	 * Holds only configurations that have been started but not yet ended. The status and ended
	 * methods look their element up here, so they only work between the started and ended calls
	 * for the same key.
	 */
	private Map<ApplianceBuildConfiguration, ApplianceBuildConfigurationType> configurationTypes = new HashMap<ApplianceBuildConfiguration, ApplianceBuildConfigurationType>();
	private File logFile = null;

	private static ApplianceBuildLogHelper instance = null;

	private ApplianceBuildLogHelper() {

		objectFactory = new ObjectFactory();
		buildLog = objectFactory.createApplianceBuildLogType();
	}

	public static ApplianceBuildLogHelper getInstance() {

		if (instance == null) {
			instance = new ApplianceBuildLogHelper();
		}
		return instance;
	}

	/**
	 * The file at logFile is replaced on every call, and the whole current tree is written to it.
	 * Calling this more than once writes successive snapshots of the same tree.
	 */
	public void writeBuildLog() throws JAXBException, IOException {

		if (logFile == null) {
			throw new IOException("Appliance Build Log location not initialized"); //$NON-NLS-1$
		}
		if (logFile.exists()) {
			logFile.delete();
		}
		// Creates a new empty file
		logFile.createNewFile();

		jaxbContext = JAXBContext.newInstance(ApplianceBuildLogType.class);
		Marshaller jaxbMarshaller = jaxbContext.createMarshaller();
		jaxbMarshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
		jaxbMarshaller.marshal(buildLog, logFile);
	}

	private String formatTimestamp(Calendar cal) {

		// Month comes before day and HH is the 24-hour clock. The instant is rendered in the JVM's
		// default time zone.
		return new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(cal.getTime()); //$NON-NLS-1$ 

	}

	public void setApplianceBuildStarted(Installer installer) {

		// One Calendar supplies both the log's created time and the build-begin time, so the two
		// values are always equal.
		Calendar cal = GregorianCalendar.getInstance();
		buildLog.setCreated(formatTimestamp(cal));

		ApplianceBuildInstanceType applianceInstance = objectFactory.createApplianceBuildInstanceType();
		applianceInstance.setNameOfProject(installer.getInstallerInfoData().getProductName());
		applianceInstance.setPathOfProjectFile(installer.getProjectFile().getAbsolutePath());
		applianceInstance.setBuildBegin(formatTimestamp(cal));
		// Replaces any earlier build instance, together with its configurations and other errors.
		buildLog.setApplianceBuildInstance(applianceInstance);
	}

	public void setApplianceBuildEnded() {

		Calendar cal = GregorianCalendar.getInstance();
		// setApplianceBuildStarted must have run before this, or there is no instance to stamp.
		buildLog.getApplianceBuildInstance().setBuildEnd(formatTimestamp(cal));
	}

	public void setApplianceConfigurationBuildStarted(ApplianceBuildConfiguration applianceBuildConfig) {

		Calendar cal = GregorianCalendar.getInstance();
		ApplianceBuildInstanceType applianceInstance = buildLog.getApplianceBuildInstance();
		ApplianceBuildConfigurationType applianceConfig = objectFactory.createApplianceBuildConfigurationType();
		applianceConfig.setConfigurationBuildBegin(formatTimestamp(cal));
		applianceConfig.setNameOfApplianceConfiguration(applianceBuildConfig.getNameOfConfiguration());
		// Configurations appear in the log in the order they were started.
		applianceInstance.getApplianceBuildConfiguration().add(applianceConfig);
		// Starting the same configuration key again adds a second element, and the map then points
		// to the newest one.
		configurationTypes.put(applianceBuildConfig, applianceConfig);
	}

	public void setApplianceConfigurationBuildStatus(ApplianceBuildConfiguration applianceBuildConfig, String statusStr, List<String> fatalErrorsList, List<String> errorsList, List<String> warningsList,
			List<String> infoList) {

		ApplianceBuildConfigurationType applianceConfig = configurationTypes.get(applianceBuildConfig);
		// The status element and its four message containers are created on the first call only.
		// Later calls overwrite the status text but append to the messages, so two calls with two
		// warnings each leave four warnings.
		BuildStatusType status = applianceConfig.getBuildStatus();
		if (status == null) {
			status = objectFactory.createBuildStatusType();
			applianceConfig.setBuildStatus(status);

			MessagesType errors = objectFactory.createMessagesType();
			status.setErrors(errors);
			MessagesType fatalErrors = objectFactory.createMessagesType();
			status.setFatalErrors(fatalErrors);
			MessagesType warnings = objectFactory.createMessagesType();
			status.setWarnings(warnings);
			MessagesType infos = objectFactory.createMessagesType();
			status.setInfos(infos);

		}

		status.setStatus(statusStr);

		// addAll requires every list argument to be non-null. Pass an empty list when there is
		// nothing to report.
		status.getWarnings().getMessage().addAll(warningsList);
		status.getFatalErrors().getMessage().addAll(fatalErrorsList);
		status.getInfos().getMessage().addAll(infoList);
		status.getErrors().getMessage().addAll(errorsList);

	}

	public void setApplianceConfigurationBuildEnded(ApplianceBuildConfiguration applianceBuildConfig) {

		Calendar cal = GregorianCalendar.getInstance();
		ApplianceBuildConfigurationType applianceConfig = configurationTypes.get(applianceBuildConfig);
		applianceConfig.setConfigurationBuildEnd(formatTimestamp(cal));
		// Once the entry is removed, status or end calls for this configuration can no longer find
		// its element.
		configurationTypes.remove(applianceBuildConfig);
	}

	public void addOtherErrors(String error) {

		// The other-errors container is created on first use, and later errors are appended in
		// call order.
		OtherErrorsType otherErrors = buildLog.getApplianceBuildInstance().getOtherErrors();
		if (otherErrors == null) {
			otherErrors = objectFactory.createOtherErrorsType();
			buildLog.getApplianceBuildInstance().setOtherErrors(otherErrors);
			MessagesType errors1 = objectFactory.createMessagesType();
			otherErrors.setErrors(errors1);
		}
		otherErrors.getErrors().getMessage().add(error);
	}

	/**
	 * Runs the full call order once: set the location, start the build, start and end the first
	 * configuration, end the build, then write. The program exits only after a successful write.
	 */
	public static void main(String[] args) {

		ApplianceBuildLogHelper h;
		try {
			h = ApplianceBuildLogHelper.getInstance();
			h.initLogLocation(new File("D:\\abc.xml")); //$NON-NLS-1$
			Installer inst = ProjectLoader.loadInstaller(new File("D:\\projectsIA\\frr\\My_Product\\My_Product\\My_Product.iap_xml")); //$NON-NLS-1$
			h.setApplianceBuildStarted(inst);
			Thread.currentThread().sleep(500);
			h.setApplianceConfigurationBuildStarted((ApplianceBuildConfiguration) inst.getApplianceBuildConfigurations().get(0));
			Thread.currentThread().sleep(500);
			h.setApplianceConfigurationBuildEnded((ApplianceBuildConfiguration) inst.getApplianceBuildConfigurations().get(0));
			h.setApplianceBuildEnded();

			h.writeBuildLog();
			System.exit(0);
		} catch (JAXBException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

	}

	public void initLogLocation(File logFile) {

		this.logFile = logFile;
	}

	public File getLogLocation() {

		return logFile;
	}

}
