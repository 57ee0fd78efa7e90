/*
 * Serves the designer's update and usage-logging calls over RMI, wrapping one ISUS agent held in
 * updateService. The constructor binds this object in its own registry, then sets the designer
 * locale and path manager, and clients then call the FNCService methods remotely. Update checks
 * run on background threads in two passes, critical only and then full. A critical hit sets
 * fileSyncUpdateNeeded and, through the found-update dialog, updateOnExit, which
 * reportIAAboutToQuit later reads to launch the critical update process. Licensing data goes
 * through logTransactionIrrespectiveOfCEIP, which refuses to log while isLogFileCorrupt reports a
 * broken trail file, and resetPreferences clears the per-check flags shared by caller threads,
 * check threads and dialog listeners.
 */
package com.zerog.ia.designer.update.rmi;

import com.zerog.ia.designer.update.UpdateDriver;
import com.zerog.ia.designer.update.UpdateFoundDialog;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ReleaseInfo;
import com.zerog.xml.parser.ParseException;

import isus.IInstrumentationMgr;
import isus.INotificationCollection;
import isus.IProfileMgr;
import isus.IUSAgent;
import isus.InstrumentationMgr;
import isus.NotificationProperty;
import isus.ProfileMgr;
import isus.USAgent;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.Locale;

import unnamed.LicenseFileReader;
import unnamed.SuiteHelper;
import unnamed.SecondaryDesignerFrame;
import unnamed.DesignerFrame;
import unnamed.EditionChecker;
import unnamed.LicenseStatus;
import unnamed.UpdateDialog;
import unnamed.StringUtil;
import unnamed.XmlParser;

/**
 * An RMI wrapper around the ISUS USAgent.
 */
public class UpdateServiceRemoteServer extends java.rmi.server.UnicastRemoteObject implements FNCService {

    /**
     * Field initializers run after super() and before startServer, so updateService already holds
     * a fresh agent when the registry publishes this object; the locale and path manager are set
     * only after binding, so a client that connects at once can reach a server still initializing.
     */
    public UpdateServiceRemoteServer(int port)
            throws java.rmi.RemoteException {
        // UnicastRemoteObject's constructor exports this object on an anonymous port; the registry
        // created next only maps a name to it.
        super();

        startServer(port);
        Beans.setDesignTime(true);

        // pick the designer locale from update.facade.language
        Locale locale = Locale.getDefault();
        // When unset, the JVM default locale is kept; after trimming, ja selects Japanese and
        // every other value, en or e.g. de alike, selects English.
        String lang = System.getProperty("update.facade.language");
        if (lang != null) {
            if (lang.trim().equals("en")) {
                locale = Locale.ENGLISH;
            } else if (lang.trim().equals("ja")) {
                locale = Locale.JAPANESE;
            } else {
                locale = Locale.ENGLISH;
            }
        }
        // The bidi helper reads back the locale just stored, so it has to come after
        // setDesignerLocale.
        IAResourceBundle.setDesignerLocale(locale);
        BidiUtilFactory.initialize(IAResourceBundle.getDesignerLocale());

        ZGDesignTimePathManager dtpm = ZGDesignTimePathManager.getInstance();
        dtpm.initialize();

    }
    
    /**
     * Creates an in-process registry on the given port and binds this object under the name
     * UpdateService. A RemoteException, such as the port already holding a registry, passes
     * through unchanged; any other exception becomes a RemoteException with a fixed message and no
     * cause.
     */
    private void startServer(int chosenIpPort) throws RemoteException {
    	try {
    		ipPort = chosenIpPort;
            registry = LocateRegistry.createRegistry(ipPort);
            registry.rebind("UpdateService", this);
		}catch (RemoteException e) {
			throw e;
		} catch (Exception e) {
			throw new RemoteException("Can't get inet address");
		}
    }

	/**
	 * Starts at most one background check per server: the preference designer.update.check,
	 * default true, must allow it, and checkOnce then blocks later calls. While the preference is
	 * off, checkOnce stays false, so a later call can still start a check once it is turned on.
	 */
	public void startCheckForUpdate(){
		//run in a different thread
		if (Preferences.getPreferences().getBooleanProperty("designer.update.check", true) && !checkOnce) {
			new Thread() {
				public void run() {
					try {
						// Throwable is caught so a failed check only prints to stderr and never
						// reaches the thread's uncaught-exception handler.
						doCheckForUpdate();
					} catch (Throwable e) {
						System.err.println("Unable to succesfully check for updates:");
						e.printStackTrace();
					}
				}
			}.start();
			checkOnce = true;
		}
	}

	/** Returns whether updates (only critical ones if rptToFace is set) were found */
	public boolean checkUpdates(String[] problemProducts,
								boolean doProxyTrap,
								boolean rptToFace) throws Exception {
		// Guard against a service that isn't connected.
		if (!updateService.isConnectedToNotificationServer(PRODUCT_CODE)) {
			// The message has #HOST# replaced by the agent's Server value, so the error dialog
			// built from this exception names the server that could not be reached.
			IAStatement stmt = new IAStatement(IAResourceBundle.getValue("Designer.Update.noInetConnect"));
			stmt.setVariable("#HOST#", updateService.getValue(PRODUCT_CODE, "Server"));
			throw new Exception(stmt.toString());
		}
		// Runs before notifications are fetched and only when doProxyTrap is set; upload failures
		// are swallowed there, so the check goes on.
		uploadInstrumentationData(doProxyTrap);
		INotificationCollection notifyCol = updateService.getNotificationCollection(PRODUCT_CODE);
		int updatesFound = notifyCol.getCount();
		// With rptToFace set, only critical items count: for three items with package types 5, 10
		// and 3 the loop returns true at index 1, and with no 10 it returns false even when
		// ordinary updates exist. Otherwise any notification at all gives true.
		if (rptToFace) {
			for (int i = 0; i < updatesFound; i++) {
				String packageType = notifyCol.item(i).getProperty(NotificationProperty.NP_INSTALL_PACKAGE_TYPE);
				//10 maps to CRITICAL
				if ("10".equals(packageType)) {
					return true;
				}
			}
			return false;
		} else {
			return updatesFound > 0;
		}
	}

	/**
	 * Uploads pending instrumentation transactions, then collects the default profile and uploads
	 * it. Skipped when isLogFileCorrupt reports a broken trail file, which that call also deletes.
	 */
	private void uploadInstrumentationData(boolean doProxyTrap) {
		if(doProxyTrap && !isLogFileCorrupt()){
    		try {
	    		// instrumentation
			createInstrumentationMgr().uploadTransactions(PRODUCT_CODE);

			// profile collection
			IProfileMgr prof = createProfileMgr();
			prof.collectDefaultData(PRODUCT_CODE, false);
			prof.uploadCollection(PRODUCT_CODE);
    		} catch (Exception e) {
    			System.err.println("Error uploading ISUS instrumentation: " + e.getMessage());
    		}
    	}
	}
	
	private void showUpdateErrDialog(Exception ex){
		String msg = ex.getMessage();
		// Falls back to toString when the message is null or empty, so e.g. a bare
		// NullPointerException still shows its class name.
		if(msg == null || msg.length() <= 0){
			msg = ex.toString();
		}
		UpdateDialog dlg =  new UpdateDialog(
				getFrame(),
				IAResourceBundle.getValue("Designer.Update.UpdateFacade.chkUpdateErr.title"),
				IAResourceBundle.getValue("Designer.Update.UpdateFacade.chkUpdateErr.desc"),      
				msg,
				1
			);
			dlg.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.ok"));
			dlg.show();
	}

	/**
	 * Shown only by the UI check when the full pass finds nothing; the same resource key serves as
	 * title and heading.
	 */
	private void showNoUpdatesDialog(){
		UpdateDialog dlg =  new UpdateDialog(
				getFrame(),
				IAResourceBundle.getValue("Designer.Update.UpdateFacade.noUpdatesAvailable"),
				IAResourceBundle.getValue("Designer.Update.UpdateFacade.noUpdatesAvailable"),
				IAResourceBundle.getValue("Designer.Update.UpdateFacade.youGotCurrent"),
				2
			);
			dlg.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.ok"));
			dlg.show();
	}

   /**
    * Shows a non-modal progress dialog while a worker thread runs the two-pass check. The cancel
    * button (index 1) sets ignoreUpdate, which suppresses the result dialogs of this check but
    * does not stop the server calls.
    */
   public void startCheckForUpdateWithUI(){
        final UpdateDialog dlg =  new UpdateDialog(
            getFrame(),
            IAResourceBundle.getValue("Designer.Update.UpdateFacade.checkingForIAupdates"),
            IAResourceBundle.getValue("Designer.Update.UpdateFacade.checkingForUpdates"),
            IAResourceBundle.getValue("Designer.Update.UpdateFacade.iaCheckingForUpdates"),
            2
        );
        dlg.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.cancel"));
        dlg.setModal(false);
        dlg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                // button 1 is cancel
                if (actionEvent.getSource() == dlg && dlg.getLastButtonPressed() == 1) {
                    ignoreUpdate = true;
                    dlg.setVisible(false);
                }
            }
        });
        //run in a different thread
		new Thread(){
			public void run(){
				// Clears the flags left by any earlier check and pushes the current proxy settings
				// to the agent before the server is contacted.
				resetPreferences();
				try{
					// First, check for critical updates, which do not need a response from Java Facade UI.
					fileSyncUpdateNeeded = checkUpdates(new String[0], true, true);
					// The progress dialog is hidden before any result dialog so the two are never
					// shown together.
					dlg.setVisible(false);
					if (!ignoreUpdate) {
						if (!fileSyncUpdateNeeded) {
	                        // Otherwise, check for all updates, and Java Facade UI will display notes.
	                        updatesAvailable = checkUpdates(new String[0], false, false);
	                        // The full pass gives doProxyTrap false because the critical pass
	                        // above has already uploaded the instrumentation data.
	                        if (updatesAvailable) {
	                            updateService.showNotifications(PRODUCT_CODE, 8);
	                        } else {
	                            showNoUpdatesDialog();
	                        }
						} else {
	                        // Asks the user when to apply the critical update; the chosen button
	                        // sets updateOnExit.
	                        handleCriticalUpdateAvailable();
	                    }
					}
				}
				catch(Exception ex){
	                        // Any failure, including the not-connected exception from
	                        // checkUpdates, hides the progress dialog and shows its message in the
	                        // error dialog.
	                        System.err.println("Error checking for update: "+ex);
	                        ex.printStackTrace(System.err);
	                        if(dlg.isVisible()){
	                            dlg.setVisible(false);
	                        }
	                        showUpdateErrDialog(ex);
	           	}
			}
		}.start();
		dlg.show();
        // button 1 is cancel
        if(dlg.getLastButtonPressed() == 1){
            ignoreUpdate = true;
           }
	}

	/**
	 * Launches the critical update in a new process only when the last check found one and the
	 * user chose now or on exit. Errors are printed, not thrown, so the quit still goes ahead.
	 */
	public void reportIAAboutToQuit(){
		if (fileSyncUpdateNeeded && updateOnExit) {
			try{
            	com.zerog.ia.designer.update.UpdateDriver.executeCriticalUpdateNewProcess();
			}catch(Throwable e){
				System.err.println("Please report the following to Acme Engineering:");
				e.printStackTrace();
			}
        }
	}

	/**
	 * Background variant of the two-pass check: both passes upload instrumentation, and when a
	 * critical update is found but ignoreUpdate is set it falls through to the full pass instead.
	 * Exceptions go up to the thread's catch in startCheckForUpdate.
	 */
	private void doCheckForUpdate() throws Exception {
		// Check for critical updates first, then for all updates.
		resetPreferences();
		fileSyncUpdateNeeded = checkUpdates(new String[0],true,true);
		if(fileSyncUpdateNeeded && !checkCanceled && !ignoreUpdate){
			handleCriticalUpdateAvailable();
		}else{
			updatesAvailable = checkUpdates(new String[0],true,false);
			if(updatesAvailable && !checkCanceled){
				if(!ignoreUpdate){
					// use JavaFacade to show all notes
					updateService.showNotifications(PRODUCT_CODE, 8);
				}
			}
		}
	}

    /**
     * Returns the first open DesignerFrame or SecondaryDesignerFrame, or null when neither is
     * open, in which case the dialogs built from it get a null owner.
     */
    private Frame getFrame() {
		Frame ret = null;
		try {
			Frame[] frames = Frame.getFrames();
	    	for (int i = 0; i < frames.length && ret == null; i++) {
	    		Frame iFrame = frames[i];
	    		if (iFrame instanceof DesignerFrame || iFrame instanceof SecondaryDesignerFrame) {
	    			ret = iFrame;
	    		}
	    	}
		} catch(Exception ex) {
            System.err.println("It seems like we're running Java 1.x, the designer is only supported under Java 2.");
            System.err.print(ex);
		}
		return ret;
    }

    /**
     * Quits through the designer frame when one is open; otherwise it calls reportIAAboutToQuit
     * itself, so a chosen critical update still launches, and then ends the JVM.
     */
    private void doQuit() {
    	Frame frame = getFrame();
    	if (frame instanceof DesignerFrame) {
    		((DesignerFrame)frame).quitApp();
    	} else if (frame instanceof SecondaryDesignerFrame) {
    		((SecondaryDesignerFrame)frame).quit();
    	} else {
    		// Currently, we don't prompt for changes if the main
                // frame isn't active, so call this directly.
    		reportIAAboutToQuit();
    		System.exit(0);
    	}
    }

    /**
     * The listener stores the dialog's check-for-updates choice in designer.update.check and
     * writes the preferences before acting on the button, so the choice is kept even when Update
     * Now ends the process. Buttons 1, 2 and 3 mean now, on exit and later; any other button
     * leaves updateOnExit at the false value resetPreferences gave it.
     */
    private void handleCriticalUpdateAvailable() {
        final Preferences prefs = Preferences.getPreferences();
        Frame frame = getFrame();
        final UpdateDialog dlg = createUpdateFoundDialog(frame);
        dlg.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent actionEvent) {
                if (actionEvent.getSource() == dlg) {
                    boolean rptFlag = dlg.getCheckForUpdates();

                    // record preference
                    prefs.setBooleanProperty("designer.update.check", rptFlag);
                    prefs.writeProperties();

                    dlg.hide();
                    switch (dlg.getLastButtonPressed()) {
                        case 1:
                            updateNow();
                            break;
                        case 2:
                            updateOnExit();
                            break;
                        case 3:
                            updateLater();
                    }
                }
            }
        });
        dlg.show();
    }

    /**
     * The flag is set before quitting so reportIAAboutToQuit finds it set when the quit reaches
     * it.
     */
    private void updateNow() {
        updateOnExit = true;
        doQuit();
    }

    /**
     * Leaves fileSyncUpdateNeeded set but clears updateOnExit, so reportIAAboutToQuit launches
     * nothing.
     */
    private void updateLater() {
        updateOnExit = false;
    }

    private void updateOnExit() {
        updateOnExit = true;
    }

    /**
     * Runs at the start of every check. Proxy values are copied from the preferences each time, so
     * edits take effect on the next check without a restart; with the proxy off, UseProxy is 0 and
     * server and port are blanked, dropping any stored address.
     */
    private void resetPreferences() {
    	updateOnExit = false;
    	fileSyncUpdateNeeded = false;
    	ignoreUpdate = false;

		Preferences prefs = Preferences.getPreferences();
        boolean isUseProxy = prefs.getBooleanProperty("designer.update.proxy.enabled", false);
        String server = prefs.getStringProperty("designer.update.proxy.address", "");
        String port = prefs.getStringProperty("designer.update.proxy.port", "");
        if (isUseProxy) {
            updateService.setValue(PRODUCT_CODE, "UseProxy", "1");
            updateService.setValue(PRODUCT_CODE, "ProxyServer", server);
            updateService.setValue(PRODUCT_CODE, "ProxyPort", port);
        } else {
            updateService.setValue(PRODUCT_CODE, "UseProxy", "0");
            updateService.setValue(PRODUCT_CODE, "ProxyServer", "");
            updateService.setValue(PRODUCT_CODE, "ProxyPort", "");
        }
        // do not upload demographics
        updateService.setValue(PRODUCT_CODE, "RecordDemographics", "false");
    }

    /**
     * Disables the dialog's options for SuiteHelper.isNodeLockedRACE or concurrent licenses and
     * for any suite that is not premier.
     */
    private UpdateDialog createUpdateFoundDialog(Frame owner) {
        UpdateDialog dlg = new UpdateFoundDialog(owner);
        if (SuiteHelper.isNodeLockedRACE
                || SuiteHelper.isConcurrent
                || !SuiteHelper.isPremier) {
            dlg.setOptionsEnabled(false);
        }
        return dlg;
    }

    /**
     * Opt-in is read from designer.update.ceipoptin, default false, on every call; the status code
     * of the logging call is dropped, so remote callers get no failure signal.
     */
    public synchronized void logTransactionIfCEIP_enabled(String category, String subKey, Integer pTxnTypeValue, String pTxnDataStr) {
        if (Preferences.getPreferences().getBooleanProperty("designer.update.ceipoptin", false)) {
            logTransactionIrrespectiveOfCEIP(category, subKey, pTxnTypeValue, pTxnDataStr);
        }
    }

    /**
     * Returns LOG_FILE_CORRUPT (-2) when the trail file fails to parse, which also deletes it so
     * the next call finds no file and goes on; 0 on success; -3 when anything is thrown, since
     * Throwable is caught here instead of crossing the RMI boundary. A new instrumentation manager
     * is made per call. Every logging method locks this object, and the lock is reentrant, so the
     * private helpers can call this while holding it.
     */
    public synchronized int logTransactionIrrespectiveOfCEIP(String category, String subKey, Integer pTxnTypeValue, String pTxnDataStr) {

        try {
            if (isLogFileCorrupt()) {
                return LOG_FILE_CORRUPT;
            }

            IInstrumentationMgr txnMgr = createInstrumentationMgr();
            txnMgr.logTransaction(PRODUCT_CODE, category, subKey, pTxnTypeValue, pTxnDataStr);
            return LOGGING_ISUS_INSTRUMENTATION_DATA_SUCCESS;
        } catch (Throwable e) { // Don't propagate this to client
            e.printStackTrace();
        }
        return COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA;
    }


    /**
     * Picks the data set by license state in this order: node-locked or serial-only logs four
     * entries, concurrent three, unlicensed two; a licensed state matching none of these logs
     * nothing.
     */
    public synchronized void logNonCEIPDataForSales() {

        if (LicenseStatus.isNodeLocked()
                || LicenseStatus.isSerialOnly()) {
            logNonCEIPDataForSalesNodeLocked();
        } else if (LicenseStatus.isConcurrent()) {
            logNonCEIPDataForSalesConcurrent();
        } else if (!LicenseStatus.isLicensed()) {
            logNonCEIPDataForUnlicensed();
        }
    }

    /**
     * Here, we're logging three kinds of info: License Type, Edition and Username:
     * 1) License type is Concurrent,
     * 2) Edition
     * 3) User Name
     */
    private synchronized void logNonCEIPDataForSalesConcurrent() {

        logLicenseType();

        logEdition();

        logUserName();
    }

    /**
     * Here, we're logging two kinds of info: License Type, and Username:
     * 1) License type is Unlicensed (Evaluation or Beta),
     * 2) User Name
     */
    private synchronized void logNonCEIPDataForUnlicensed() {

        logLicenseType();

        logUserName();
    }

    /**
     * Here, we're logging four kinds of info: License Type, Serial#, Edition Id, and Username:
     * 1) license type is NodeLocked
     * 2) serial # is for the NodeLocked license
     * 3) edition (ENT, STD or ECP)
     * 4) User Name
     */
    private synchronized void logNonCEIPDataForSalesNodeLocked() {

        logLicenseType();

        logSerialNumber();

        logEdition();

        logUserName();
    }

    /**
     * user.name goes through StringBuilder.append, so an unset property is logged as the text
     * null.
     */
    private synchronized void logUserName() {

        StringBuilder username = new StringBuilder();
        String userNameTxnSubKey = "UserName";
        String userName = System.getProperty("user.name");
        username.append(userName);
        int result = logTransactionIrrespectiveOfCEIP(CATEGORY_LICENSING,
                userNameTxnSubKey,
                LOGGING_TXN_TYPE_VALUE,
                username.toString());
        // Did the logging succeed?  If not, complain.
        if (result == LOG_FILE_CORRUPT) {
            System.err.println("ISUS-Txn Log File Corrupt (LT)");
        } else if (result == COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA) {
            System.err.println("Problems occurred in logging ISUS-Txn (LT)");
        }
    }

    /**
     * The checks run in the same order as logNonCEIPDataForSales, so a license that is both
     * node-locked and serial-only logs NodeLocked; a licensed state matching none of the branches
     * logs an empty string.
     */
    private synchronized void logLicenseType() {

        String licenseType = "";

        if (LicenseStatus.isNodeLocked()) {
            licenseType = "NodeLocked";
        } else if (LicenseStatus.isConcurrent()) {
            licenseType = "Concurrent";
        } else if (LicenseStatus.isSerialOnly()) {
            licenseType = "SerialOnlyLicense";
        } else if (!LicenseStatus.isLicensed()) {
            // Any beta flag other than the character 0 marks an unlicensed build as Beta; 0 gives
            // Evaluation.
            if (ReleaseInfo.getBetaFlag() != '0') {
                licenseType = "Beta";
            } else {
                licenseType = "Evaluation";
            }
        }

        String licenseTypeTxnSubKey = "LicenseType";
        StringBuilder licenseTypeInfo = new StringBuilder();
        licenseTypeInfo.append(licenseType);
        int result = logTransactionIrrespectiveOfCEIP(CATEGORY_LICENSING,
                licenseTypeTxnSubKey,
                LOGGING_TXN_TYPE_VALUE,
                licenseTypeInfo.toString());
        // Did the logging succeed?  If not, complain.
        if (result == LOG_FILE_CORRUPT) {
            System.err.println("ISUS-Txn Log File Corrupt (LT)");
        } else if (result == COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA) {
            System.err.println("Problems occurred in logging ISUS-Txn (LT)");
        }
    }

    private synchronized void logSerialNumber() {

        // Read the serial number from the license file.
        Preferences prefs = Preferences.getPreferences();
        // An unset path hands the empty string to LicenseFileReader; its result is logged as is,
        // and a null would be logged as the text null.
        String licensePath = prefs.getStringProperty("designer.license.file.path", "");
        String serial = LicenseFileReader.readSerialNumber(licensePath);

        String serialNumTxnSubKey = "SerialNumber";
        StringBuilder serialNumInfo = new StringBuilder();
        serialNumInfo.append(serial);
        int result = logTransactionIrrespectiveOfCEIP(CATEGORY_LICENSING,
                serialNumTxnSubKey,
                LOGGING_TXN_TYPE_VALUE,
                serialNumInfo.toString());
        // Did the logging succeed?  If not, complain.
        if (result == LOG_FILE_CORRUPT) {
            System.err.println("ISUS-Txn Log File Corrupt (Sl)");
        } else if (result == COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA) {
            System.err.println("Problems occurred in logging ISUS-Txn (Sl)");
        }
    }

    /**
     * Logs the edition (ENT, STD or ECP).
     */
    private synchronized void logEdition() {

        String edition = "";

        // The first matching code wins, tested in the order 20, 15, 25; when none matches, an
        // empty edition is logged.
        if (EditionChecker.hasEdition(20)) {
            edition = "ENT";
        } else if (EditionChecker.hasEdition(15)) {
            edition = "STD";
        } else if (EditionChecker.hasEdition(25)) {
            edition = "ECP";
        }

        String editionTxnSubKey = "Edition";
        StringBuilder editionInfo = new StringBuilder();
        editionInfo.append(edition);
        int result = logTransactionIrrespectiveOfCEIP(CATEGORY_LICENSING,
                editionTxnSubKey,
                LOGGING_TXN_TYPE_VALUE,
                editionInfo.toString());
        // Did the logging succeed?  If not, complain.
        if (result == LOG_FILE_CORRUPT) {
            System.err.println("ISUS-Txn Log File Corrupt (Ed)");
        } else if (result == COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA) {
            System.err.println("Problems occurred in logging ISUS-Txn (Ed)");
        }
    }

    /**
     * Collects the default profile, sets one section/key value and uploads at once, on a new
     * profile manager each call. Unlike transaction logging it checks neither the CEIP opt-in nor
     * the trail file, and failures are only printed.
     */
    public synchronized void profileAdd(String section, String iKey, String iValue) {
        try {
            IProfileMgr prof = createProfileMgr();
            prof.collectDefaultData(PRODUCT_CODE, false);
            prof.setValue(PRODUCT_CODE, section, iKey, iValue);
            prof.uploadCollection(PRODUCT_CODE);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-registers only when license state and the stored version's _eval suffix disagree:
     * licensed with abc_eval registers abc, unlicensed with abc registers abc_eval, and when they
     * agree nothing is sent. The notification URL is read back from the agent so it stays
     * unchanged; any exception, a null stored version included, is printed, not thrown.
     */
    public void registerUSAgent() {
        try{
            if (System.getProperty("design.time") != null && System.getProperty("design.time").equals("true")) {
                java.beans.Beans.setDesignTime(true);
            }
            // do not upload demographics
            updateService.setValue(PRODUCT_CODE, "RecordDemographics", "false");
            String fullProductVer = updateService.getValue(PRODUCT_CODE, "Version");
            //if licensed but the stored version still ends with "_eval", strip it
            if (LicenseStatus.isLicensed() && fullProductVer.endsWith("_eval")) {
                // Cuts at the first _eval, so abc_eval_eval becomes abc.
                String productVer = fullProductVer.substring(0, fullProductVer.indexOf("_eval"));
                updateService.register(PRODUCT_CODE, productVer,
                        getAgentLocaleString(),
                        updateService.getNotificationServerURL(PRODUCT_CODE), //preserve the current repository url
                        "Default");

                //if unlicensed and the stored version does not end with "_eval", append it
            } else if (!LicenseStatus.isLicensed() && !fullProductVer.endsWith("_eval")) {
                String productVer = fullProductVer + "_eval";
                updateService.register(PRODUCT_CODE, productVer,
                        getAgentLocaleString(),
                        updateService.getNotificationServerURL(PRODUCT_CODE), //preserve the current repository url
                        "Default");
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Returns true or false if CEIP log file is corrupt. Deletes the log file when corruption detected.
     */
    public static boolean isLogFileCorrupt() {
        // Locate the isus directory under $IA_HOME$
        String dirName = null;
        // The isus folder is used only when it holds us.jar; otherwise dirName stays null and
        // java.io.File resolves the log name against the working directory.
        String isusPropForInstrLogDirName = "isus";
        if (new File(ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$" + File.separatorChar + isusPropForInstrLogDirName), "us.jar").exists()) {
            dirName = new File(ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$" + File.separatorChar + isusPropForInstrLogDirName)).getAbsolutePath();
        }
        File instrLogFile = new File(dirName, CEIP_LOG_NAME);
        if (instrLogFile.exists()) {
            try {
                FileInputStream xmlInputStream = new FileInputStream(instrLogFile);
                try {
                    // Only whether parsing succeeds matters; the root element is discarded.
                    new XmlParser(xmlInputStream, new Boolean(true).booleanValue()).parse().getRootElement();
                } finally {
                    try {
                        xmlInputStream.close();
                    } catch (IOException e) {
                        // nothing more to do here
                    }
                }
            } catch (ParseException e) {
                // A parse error, or a NullPointerException from the parser, counts as corruption:
                // the file is deleted so the next call sees no file, and true is returned.
                instrLogFile.delete();
                return true;
            } catch (NullPointerException e) {
                instrLogFile.delete();
                return true;
            } catch (FileNotFoundException e) {
                // A file that disappears between exists() and opening is treated as not corrupt.
                return false;
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * Maps the designer locale to the agent's locale code; any locale other than the four listed,
     * e.g. Chinese, gets the English code.
     */
    private String getAgentLocaleString() {
        Locale locale = IAResourceBundle.getDesignerLocale();
        if (locale.equals(Locale.ENGLISH)) {
            return ENGLISH_LOCALE;
        } else if (locale.equals(Locale.GERMAN)) {
            return GERMAN_LOCALE;
        } else if (locale.equals(Locale.FRENCH)) {
            return FRENCH_LOCALE;
        } else if (locale.equals(Locale.JAPANESE)) {
            return JAPANESE_LOCALE;
        } else {
            return ENGLISH_LOCALE;
        }
    }

    /**
     * The URL is set before register reads it back, so registration uses the URL just passed in.
     */
    public void initializeUpdateFacade(String productBaseDir, String productName, String productVersion, String notificationServerUrl, String portNumber){
    	updateService.setProductBaseDir(productBaseDir);
        updateService.setNotificationServerURL(PRODUCT_CODE, notificationServerUrl);
        updateService.register(productName, productVersion,
                portNumber,
                updateService.getNotificationServerURL(PRODUCT_CODE), //preserve the current repository url
                "Defualt");
    }

    public String getAgentProperty(String key) {
        return updateService.getValue(PRODUCT_CODE, key);
    }
    
    /**
     * Ends the JVM inside the remote call, so no normal reply goes back to the caller.
     */
    public void stopAndExitFNCService() throws RemoteException {
   		System.exit(0);
    }

    // factories for the ISUS agent and managers
    public IUSAgent createUSAgent() throws RemoteException {
        // Each factory call builds a new object; nothing is cached here.
        return new USAgent();
    }
    public IInstrumentationMgr createInstrumentationMgr() throws RemoteException {
        return new InstrumentationMgr();
    }
    public IProfileMgr createProfileMgr() throws RemoteException {
        return new ProfileMgr();
    }

  //---------------------------------------------------------------------------------------------------------
  //                                     STATICS                                                             |
  //---------------------------------------------------------------------------------------------------------
    private static UpdateServiceRemoteServer instance;
    public static final String PRODUCT_CODE = "{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}";
    /**
     * Removes the braces and hyphens from PRODUCT_CODE, uppercases the rest and appends .trl; for
     * instance {ab-cd} would give ABCD.trl.
     */
    public static final String CEIP_LOG_NAME = StringUtil.removeAll(PRODUCT_CODE, new String[]{"{", "}", "-"}).toUpperCase() + ".trl";
    /**
     * Status codes returned by logTransactionIrrespectiveOfCEIP; the log helpers compare against
     * them to pick their stderr message.
     */
    public static final int LOG_FILE_CORRUPT = -2;
    public static final int COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA = -3;
    public static final int LOGGING_ISUS_INSTRUMENTATION_DATA_SUCCESS = 0;

    /**
     * Codes handed to the agent by getAgentLocaleString.
     */
    private static final String ENGLISH_LOCALE = "1033";
    private static final String GERMAN_LOCALE = "1031";
    private static final String FRENCH_LOCALE = "1036";
    private static final String JAPANESE_LOCALE = "1041";

    private static final String CATEGORY_LICENSING = "Licensing";

    /**
     * Transaction type sent with every licensing entry.
     */
    private static final Integer LOGGING_TXN_TYPE_VALUE = new Integer(1);

    //---------------------------------------------------------------------------
    //
    // Instance Data
    //
    //---------------------------------------------------------------------------

    //need a useragent in order to get the values put in by installer
    private IUSAgent updateService = createUSAgent();

    // update info
    private boolean fileSyncUpdateNeeded = false;
    /**
     * Result of the most recent full pass; set by both check paths.
     */
    private boolean updatesAvailable = false;
    /**
     * Set by the found-update dialog's buttons and read by reportIAAboutToQuit together with
     * fileSyncUpdateNeeded.
     */
    private boolean updateOnExit = false;
    private boolean checkCanceled = false;

    /**
     * Set by the progress dialog's cancel button and cleared by resetPreferences at the start of
     * each check.
     */
    private boolean ignoreUpdate = false;
    
    // only start one background check per run
    private boolean checkOnce = false;

	/**
	 * Saved by startServer along with the registry it creates.
	 */
	private int ipPort;
	private Registry registry;

}
