/*
 * Starts the installer designer application. main reads the locale from the raw arguments, then
 * strips the locale option, the collaborationDirectory value and -nupd before it looks at the
 * remaining arguments. It reads build property files and treats the first one or two arguments as
 * license actions such as unregistering, printing a host ID, registering a file or registering a
 * license server; most of these end the process. It then sets up locale, paths, license, platform
 * and evaluation checks, log redirection, icon preloading and usage-profile entries. Last, it
 * passes the filtered arguments to dispatchArguments, which hands off to Launcher, DesignerStarter
 * or ConsoleRunner, or prints help or version. The static consoleMode flag set in main decides
 * whether later steps print to the console or show dialogs.
 */
package unnamed;

import com.zerog.common.java.util.PropertiesUtil;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.BidiUtilFactory;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.ia.installer.util.mrj.MRJOSType;
import com.zerog.ia.installer.util.mrj.MRJUtilsHelper;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ReleaseStatus;
import com.zerog.util.ZGSys;
import com.zerog.util.ZGUtil;

import java.awt.AWTEvent;
import java.awt.Toolkit;
import java.awt.event.AWTEventListener;
import java.beans.Beans;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

/**
 * Every member is static. main is the entry point, and the other methods are helpers it calls in a
 * fixed order, so moving a call can change which check or exit wins.
 */
public class InstallAnywhere
{
    /**
     * This is a relative name, so FileOutputStream resolves it against the working directory. Only
     * main uses it, through redirectLogs.
     */
    private static String errorLogFileName = "ia_errlog.txt";
    private static String outLogFileName = "ia_outlog.txt";
    /**
     * Besides naming a directory path, main passes this value to removeArgument as an option,
     * which strips a matching argument and the one after it.
     */
    public static String collaborationDirectory = "./InstallAnywhere Collaboration";
    /**
     * main sets this to true for -b and for help or version options. isConsoleMode exposes it, and
     * the Win64 check, the GUI-only startup steps, the license exits and preloadIcons read it to
     * pick console output over dialogs.
     */
    private static boolean consoleMode;

    public static boolean isConsoleMode() {
        return consoleMode;
    }

    static {
        consoleMode = false;
        // Marks the JavaBeans environment as design time for any bean that checks
        // Beans.isDesignTime. main sets the same flag again at startup.
        Beans.setDesignTime(true);
    }

    /**
     * Runs last in main, after all license steps. Each argument passes through ZGUtil.stripChar
     * with the double-quote character before any comparison, so the option checks below work on
     * the stripped copies. An empty array skips to the two no-argument branches at the end.
     */
    private static void dispatchArguments(final String[] args) {
        final String[] unquoted = new String[args.length];
        for (int i = 0; i < args.length; ++i) {
            unquoted[i] = ZGUtil.stripChar(args[i], '\"');
        }
        final Preferences preferences = Preferences.getPreferences();
        if (unquoted.length > 0) {
            if (unquoted[0].equals("-w") || unquoted[0].equals("/w")) {
                // In the -w, -a and project-path branches the banner is printed and the path
                // manager is initialized before the hand-off. A second argument is passed on as a
                // file or project; without one the default start is used.
                printBanner(System.err, unquoted);
                ZGPathManager.getInstance().initialize();
                if (unquoted.length > 1) {
                    Launcher.startWithFile(unquoted[1]);
                }
                else {
                    Launcher.startDefault();
                }
            }
            else if (unquoted[0].equals("-a") || unquoted[0].equals("/a")) {
                printBanner(System.err, unquoted);
                ZGPathManager.getInstance().initialize();
                if (unquoted.length > 1) {
                    DesignerStarter.openProject(unquoted[1]);
                }
                else {
                    DesignerStarter.openDefault();
                }
            }
            else if ("-nupd".equals(unquoted[0]) || "/nupd".equals(unquoted[0])) {
                // Unlike -w and -a, this branch prints no banner. Apart from that it opens a
                // project or the default designer the same way -a does.
                UpdateFacade.shouldUploadProfileData = false;
                ZGPathManager.getInstance().initialize();
                if (unquoted.length > 1) {
                    DesignerStarter.openProject(unquoted[1]);
                }
                else {
                    DesignerStarter.openDefault();
                }
            }
            else if ("-?".equals(unquoted[0]) || "/?".equals(unquoted[0]) || "-help".equals(unquoted[0]) || "/help".equals(unquoted[0])) {
                // Help output goes to standard error. The process exits with 0 after
                // UpdateFacade's stopAndExitFNCService is called.
                UsageWriter.printHelp(System.err);
                UpdateFacade.getInstance().stopAndExitFNCService();
                System.exit(0);
            }
            else if (unquoted[0].equals("-b") || unquoted[0].equals("/b")) {
                // Build mode first handles a help or version request in the second argument, as in
                // "-b -v", and exits before the banner. Otherwise the console build runs, and the
                // process exits with 0 once ConsoleRunner and ConsoleSession return.
                if (unquoted.length > 1) {
                    if ("-?".equals(unquoted[1]) || "/?".equals(unquoted[1]) || "-help".equals(unquoted[1]) || "/help".equals(unquoted[1])) {
                        UsageWriter.printUsage(System.err);
                        UpdateFacade.getInstance().stopAndExitFNCService();
                        System.exit(0);
                        return;
                    }
                    if ("-v".equals(unquoted[1]) || "/v".equals(unquoted[1]) || "-version".equals(unquoted[1]) || "/version".equals(unquoted[1])) {
                        printVersionInfo();
                        UpdateFacade.getInstance().stopAndExitFNCService();
                        System.exit(0);
                        return;
                    }
                }
                printBanner(System.err, unquoted);
                // This is the only path here that calls initialize(false); the GUI paths call the
                // no-argument form.
                ZGPathManager.getInstance().initialize(false);
                ZGUtil.setDesignerConsoleMode(true);
                UpdateFacade.getInstance().logNonCEIPDataForSales();
                ConsoleRunner.runConsole(unquoted);
                ConsoleSession.run();
                UpdateFacade.getInstance().stopAndExitFNCService();
                System.exit(0);
            }
            else if ("-v".equals(unquoted[0]) || "/v".equals(unquoted[0]) || "-version".equals(unquoted[0]) || "/version".equals(unquoted[0])) {
                printVersionInfo();
                UpdateFacade.getInstance().stopAndExitFNCService();
                System.exit(0);
            }
            else if (!unquoted[0].startsWith("-") && !unquoted[0].equals("/")) {
                printBanner(System.err, unquoted);
                ZGPathManager.getInstance().initialize();
                if (preferences.getBooleanProperty("designer.gui.startup.is.wizard", false)) {
                    Launcher.startWithFile(unquoted[0]);
                }
                else {
                    DesignerStarter.openProject(unquoted[0]);
                }
            }
            else {
                // This is reached for arguments that start with '-' but match no option above, and
                // for the bare "/". The error and help are printed, then the process exits with 0.
                System.err.println("InstallAnywhere: " + unquoted[0] + " is not a valid option or project file.");
                UsageWriter.printSeparator(System.err);
                UsageWriter.printHelp(System.err);
                UpdateFacade.getInstance().stopAndExitFNCService();
                System.exit(0);
            }
        }
        else if (preferences.getBooleanProperty("designer.gui.startup.is.wizard", false)) {
            printBanner(System.err, unquoted);
            ZGPathManager.getInstance().initialize();
            Launcher.startDefault();
        }
        else {
            printBanner(System.err, unquoted);
            ZGPathManager.getInstance().initialize();
            DesignerStarter.openDefault();
        }
    }
    
    /**
     * Prints the name, an edition label, the version and the build to standard output. Edition
     * codes are tested in the order 20, 15, 25, and the first match sets the label; if none
     * matches, the initial label stays.
     */
    private static void printVersionInfo() {
    	System.out.println( ProductInfo.getName() + "");
    	String edition = "Premier with Cloud Pack";
    	if (LicenseEdition.hasEdition(20)) {
    		edition = "Premier";
    	} else if (LicenseEdition.hasEdition(15)) {
    		edition = "Professional";
    	} else if (LicenseEdition.hasEdition(25)) {
    		edition = "Premier with Cloud Pack";
    	}
    	System.out.println("Edition: " + edition);
    	System.out.println("Version: " + ProductInfo.getVersion());
    	String buildNumber = "Build: " + DesignerStarter.getBuildNumber(true);
        // Any beta flag other than '0' appends " ( Beta )" to the build line.
        if (ReleaseStatus.getBetaFlag() != '0') { 
            buildNumber = buildNumber + " ( Beta )";
        }
        System.out.println(buildNumber);
    }

    // Removes the first occurrence of an option, and its value too when withValue is set.
    public static String[] removeArgument(final String[] args, final String option, final boolean withValue) {
        // Matching is exact and case-sensitive. For example, args {"-l","fr","-b"} with option
        // "-l" and withValue true gives start 0 and end 1, so the result has length 3-2=1. Only
        // the second arraycopy runs, which yields {"-b"}. If the option is the last argument, end
        // cannot move and only the option itself is dropped. With no match, the same array object
        // is returned.
        for (int i = 0; i < args.length; ++i) {
            if (args[i].equals(option)) {
                int start = i;
                int end = i;
                if (withValue && i + 1 < args.length) {
                    ++end;
                }
                // The result has room for the arguments before start and after end. Either copy is
                // skipped when its side is empty.
                final String[] result = new String[args.length - (end - start + 1)];
                if (start > 0) {
                    System.arraycopy(args, 0, result, 0, start);
                }
                if (end < args.length - 1) {
                    System.arraycopy(args, end + 1, result, start, args.length - end - 1);
                }
                return result;
            }
        }
        return args;
    }

    public static void main(final String[] args) {
        // Order matters here. StartupInitializer runs first, the locale is read before the
        // arguments are filtered, and every license and platform check finishes before
        // dispatchArguments at the end.
        StartupInitializer.getInstance().initialize();
        Beans.setDesignTime(true);
        final Locale localeFromArgs = LocaleResolver.resolveLocale(args);
        // The locale option and its value are removed first, then the collaborationDirectory value
        // with its following argument. After this, checks on filteredArgs[0] and [1] see neither
        // of them.
        String[] filteredArgs = removeArgument(removeArgument(args, LocaleResolver.localeOption, true), InstallAnywhere.collaborationDirectory, true);
        boolean buildMode = false;
        boolean licenseServer = false;
        boolean nodeLocked = false;
        boolean nodeLockedLegacy = false;
        boolean checkLicense = true;
        // Each pass builds a fresh list from the current array. When -nupd or /nupd is found, it
        // clears the upload flag, removes that entry and replaces the array.
        for (int i = 0; i < filteredArgs.length; ++i) {
            final List list = new ArrayList();
            Collections.addAll(list, filteredArgs);
            if (filteredArgs[i].equals("-nupd") || filteredArgs[i].equals("/nupd")) {
                UpdateFacade.shouldUploadProfileData = false;
                list.remove(i);
                filteredArgs = (String[]) list.toArray(new String[list.size()]);
            }
        }
        // This runs on the filtered arguments, so a -p properties file given with -b can also
        // clear the upload flag.
        applyBuildProperties(filteredArgs);
        if (filteredArgs.length > 0) {
            // Only the first argument can turn on build mode. The license options below then match
            // either as the first argument or, in build mode, as the second, as in "-b
            // -unregister".
            if ("-b".equals(filteredArgs[0]) || "/b".equals(filteredArgs[0])) {
                buildMode = true;
                InstallAnywhere.consoleMode = true;
            }
            if ("-nupd".equals(filteredArgs[0]) || "/nupd".equals(filteredArgs[0])) {
                UpdateFacade.shouldUploadProfileData = false;
            }
            if ("-unregister".equals(filteredArgs[0]) || "/unregister".equals(filteredArgs[0]) || (buildMode && filteredArgs.length > 1 && ("-unregister".equals(filteredArgs[1]) || "/unregister".equals(filteredArgs[1])))) {
                // Removes the registration and exits with 0, before locale, path or license setup.
                LicenseManager.getInstance().unregister();
                System.out.println("InstallAnywhere has been unregistered");
                System.exit(0);
            }
            // The generator class is loaded by name through reflection. If the class is missing or
            // the call fails, the stack trace is printed and hostID stays empty, which prints the
            // hint to use the native tool instead of an ID. A comma in the result means several
            // IDs came back, and the user is told to use one. The process then exits with 0.
            if ("-generateHostID".equals(filteredArgs[0]) || "/generateHostID".equals(filteredArgs[0]) || (buildMode && filteredArgs.length > 1 && ("-generateHostID".equals(filteredArgs[1]) || "/generateHostID".equals(filteredArgs[1])))) {
               String hostID = "";
               try {
                   Class<?> cl = Class.forName("com.mirebex.ia.licensing.FlexHostIDGenerator");
                   Object obj = cl.newInstance();
                   hostID = (String)cl.getMethod("getHostID").invoke(obj);
                   hostID = hostID.toLowerCase();
               }
               catch (Exception ex) {
            	   ex.printStackTrace();
               }
               if(hostID == null)
                   hostID = "";
               ZGSys.consoleOut.println("Host ID for this machine ="+hostID);
               ZGSys.consoleOut.println("");
               if(hostID.trim().equals("")){
ZGSys.consoleOut.println("Host ID could not be generated successfully for this machine.\nTry using native executable at $IA_HOME$/fnp/libraries/lmhostid executable to generate host id(s)");
               }
               else{
            	   if(hostID.indexOf(",") >= 0 ) ZGSys.consoleOut.println("Note: Incase there are multiple host id's then please use only one from the comma-separated list");
               }
               String osName = System.getProperty("os.name");
               // The extra note is printed only when os.name contains "linux" in any letter case.
               if(osName != null && !osName.trim().equals("") && osName.toLowerCase().indexOf("linux") >= 0)
            	   ZGSys.consoleOut.println("Note: For Linux Distributions, it is necessary to run on a LSB(Linux Standard Base) compliant Linux.\nFor more information, on this, please refer to the user-guide or contact Acme Support");
               System.exit(0);
         }            
            if ("-register".equals(filteredArgs[0]) || "/register".equals(filteredArgs[0]) || (buildMode && filteredArgs.length > 1 && ("-register".equals(filteredArgs[1]) || "/register".equals(filteredArgs[1])))) {
                // This option is refused, with a pointer to -registerNodeLocked, and the process
                // exits with -1.
                ZGSys.consoleOut.println("Serial Number based registerations using -register has been discontinued...");
                ZGSys.consoleOut.println("Use -registerNodeLocked <path_of_license_file> instead to register for node locked licenses");
            	System.exit(-1);
            }
            if ("-registerNodeLocked".equals(filteredArgs[0]) || "/registerNodeLocked".equals(filteredArgs[0]) || (buildMode && filteredArgs.length > 1 && ("-registerNodeLocked".equals(filteredArgs[1]) || "/registerNodeLocked".equals(filteredArgs[1])))) {
            	// When ZGUtil.UNIX_AIX or UNIX_HPUX is set, this sets nodeLockedLegacy instead of
            	// nodeLocked. Both cases turn off the startup license check.
            	if(!ZGUtil.UNIX_AIX && !ZGUtil.UNIX_HPUX) {
            		nodeLocked = true;
            		checkLicense = false;
            	}
            	else {
            		nodeLockedLegacy = true;
            		nodeLocked = false;
            		checkLicense = false;
            	}
            }
            if ("-ls".equals(filteredArgs[0]) || "/ls".equals(filteredArgs[0]) || (buildMode && filteredArgs.length > 1 && ("-ls".equals(filteredArgs[1]) || "/ls".equals(filteredArgs[1])))) {
                // -ls takes effect only when edition 20 or 25 is present. Otherwise licenseServer
                // stays false and checkLicense stays true, so the registration block below is
                // skipped for it.
                if(!LicenseEdition.hasEdition(20)&& !LicenseEdition.hasEdition(25)){
            	    licenseServer = false;
                    checkLicense = true;

                }
                else{
                    licenseServer = true;
                    checkLicense = false;
            }
            }

            // Help or version as the first or second argument switches to console mode and skips
            // the license check. This check runs after the license options, so for "-b -v"
            // consoleMode is already set, and it stays set.
            if ("/?".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "/?".equals(filteredArgs[1])) || "-?".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "-?".equals(filteredArgs[1])) || "/help".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "/help".equals(filteredArgs[1])) || "-help".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "-help".equals(filteredArgs[1])) || "/v".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "/v".equals(filteredArgs[1])) || "-v".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "-v".equals(filteredArgs[1])) || "/version".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "/version".equals(filteredArgs[1])) || "-version".equals(filteredArgs[0]) || (filteredArgs.length > 1 && "-version".equals(filteredArgs[1]))) {
                InstallAnywhere.consoleMode = true;
                checkLicense = false;
            }
            if (InstallAnywhere.consoleMode) {
                ZGUtil.setDesignerConsoleMode(true);
            }
        }
        else {
            // The AWT default toolkit is obtained up front only when there are no arguments.
            Toolkit.getDefaultToolkit();
        }
        // The designer locale must be set before BidiUtilFactory is initialized on the next line,
        // because that call reads getDesignerLocale.
        IAResourceBundle.setDesignerLocale(localeFromArgs);
        BidiUtilFactory.initialize(IAResourceBundle.getDesignerLocale());
        ZGDesignTimePathManager.getInstance().initialize();
        if (checkLicense) {
            // The boolean result is not used here; the call runs only when no option cleared
            // checkLicense.
            LicenseState.isLicensed();
        }
        IAResourceBundle.initializeDesignTimeBundles();
        // Entered for -registerNodeLocked or for a usable -ls. In build mode the value is the
        // third argument, as in "-b -registerNodeLocked lic.dat". Outside build mode the else
        // branch uses the second argument.
        if (licenseServer || nodeLocked || nodeLockedLegacy) {
            if (buildMode) {
                if (ReleaseStatus.getBetaFlag() != '0') { // '0' marks a release build
                	ZGSys.consoleOut.println("Cannot register beta build.");
                	System.exit(0);
                }	
            	else if (filteredArgs.length > 2) {
                    // Any existing registration is removed before the new one is tried. After the
                    // attempt the process exits with 0, except on the license-server failure
                    // paths, which exit with -1.
                    LicenseManager.getInstance().unregister();
                    // A null third argument becomes an empty string, so the checks below always
                    // run on a String.
                    String param = (filteredArgs[2] != null) ? filteredArgs[2] : "";
                    if (nodeLocked) {
                    	
                        // If the value is not blank and names an existing file, it is registered
                        // with registerSerial. A missing file or a blank value only prints a
                        // message, and the exit with 0 still follows.
                        if (param != null && !param.trim().equals(""))  
                        	if (new File(param).exists())
                        		LicenseFileRegistrar.registerSerial(param);
                        	else 
                        		ZGSys.consoleOut.println("Must specify a valid license file with -registerNodeLocked option");
                        else if (param != null && param.trim().equals("")) 
                        	ZGSys.consoleOut.println("Must specify license file path with -registerNodeLocked option");
                    }
                    else if(licenseServer) {
                    	// Two forms are accepted. For example, "srv:27000" has a ':' and no '@',
                    	// so it splits into host "srv" and port "27000" and prints the deprecation
                    	// warning. "27000@srv" has an '@', so the whole token becomes the host and
                    	// the port stays empty.
                    	String host = "";
                    	String port = "";
                    	int c_port_idx = param.indexOf(":");
                    	int at_port_idx = param.indexOf("@");
                    	if(c_port_idx > -1 && at_port_idx < 0) {
                        host = param.substring(0,c_port_idx).trim();
                        port = param.substring(c_port_idx+1).trim();
        System.out.println("Warning !! This syntax of specifying the host and port is deprecated. Use <port>@<host> instead");
                        }
                    	else {
                    		host= param.trim();
                    		// Trailing ':' characters are trimmed first, then trailing ';'. For
                    		// example, "srv;:" becomes "srv;" and then "srv".
                    		while(host.endsWith(":"))
                    			host = host.substring(0,host.length()-1);
                    		while(host.endsWith(";"))
                    			host = host.substring(0,host.length()-1);
                    		// A value that TriadValidator judges triad-shaped but invalid ends the
                    		// process with -1 before any registration.
                    		if(TriadValidator.looksLikeTriad(host) && !TriadValidator.isValidTriad(host)) {
ZGSys.consoleOut.println("Incorrect syntax for specifying triad servers");
                System.exit(-1);
            }
                    	}
                        try{
                        	// Any Exception from registration prints its message and exits with
                        	// -1. Success falls through to the exit with 0 below.
                        	LicenseFileRegistrar.registerLicenseServer(host,port);
                        	}
                        catch(Exception ex){
                        	ZGSys.consoleOut.println("Licensing Failed");
                        	ZGSys.consoleOut.println("Failed reason="+ex.getMessage());
                        	System.exit(-1);
                        }
        }
        else if (nodeLockedLegacy) {
                        // Legacy node-locked registration uses the same file checks as above but
                        // calls registerNodeLocked instead of registerSerial.
                        if (param != null && !param.trim().equals(""))  
                        	if (new File(param).exists())
                        		LicenseFileRegistrar.registerNodeLocked(param);
                        	else 
                        		ZGSys.consoleOut.println("Must specify a valid license file with -registerNodeLocked option");
                        else if (param != null && param.trim().equals("")) 
                        	ZGSys.consoleOut.println("Must specify license file path with -registerNodeLocked option");
                    }
                    System.exit(0);
                }
                else {
                    // Build mode with no value after the option still removes the registration. It
                    // then prints a hint for whichever flag is set and exits with -1.
                    if(nodeLocked) {
                    LicenseManager.getInstance().unregister();
                ZGSys.consoleOut.println("Must specify license file path with -registerNodeLocked option");
            }
            else if (licenseServer) {
                    LicenseManager.getInstance().unregister();
                ZGSys.consoleOut.println("Must specify license server host and port with -ls option (host:port)");
            }
            else if (nodeLockedLegacy) {
                    LicenseManager.getInstance().unregister();
                    ZGSys.consoleOut.println("Must specify serial number with -register option");
                }
                    System.exit(-1);
                }                	
            }
            else {
                // Outside build mode the registration is removed before the beta check, so a
                // refused beta registration still leaves the machine unregistered. If the legacy
                // flag is not set, the second argument then goes to registerSerial.
                LicenseManager.getInstance().unregister();
                if (ReleaseStatus.getBetaFlag() != '0') {
                	ZGSys.consoleOut.println("Cannot register beta build.");
                	System.exit(0);
                }	
				else if (filteredArgs.length > 1 && !nodeLockedLegacy) {
                    LicenseFileRegistrar.registerSerial((filteredArgs[1] != null) ? filteredArgs[1] : "");
                    System.exit(0);
                }
				else if (filteredArgs.length > 1 && nodeLockedLegacy) {
					ZGSys.consoleOut.println("Use build to register serial number");
                    System.exit(0);
                }
                else {
                ZGSys.consoleOut.println("Must specify serial number with -register option");
            System.exit(-1);
        }
            }
        }
        // The designer event handler is installed before the platform checks and before any window
        // is opened.
        DesignerHost.setEventHandler(new EventHandler());
        // A check code of 2 ends the process with -1, after a console message or an error dialog
        // depending on consoleMode. Any other code is rethrown and escapes main.
        if (ZGUtil.WIN32) {
            try {
                ArchitectureChecker.getInstance().verify();
            }
            catch (final ArchitectureCheck.ArchCheckException ex) {
                switch (ex.code) {
                    case 2: {
                        if (InstallAnywhere.consoleMode) {
                            ZGSys.consoleOut.println("Win64 not supported");
                        }
                        else {
                            ErrorDialog.create("Win64 not supported", "The author of the package you are installing did not include support for this platform.").show();
                        }
                        System.exit(-1);
                        break;
                    }
                    default: {
                        throw ex;
                    }
                }
            }
        }
        DesignerSetup.configure(true);
        // In GUI mode, any Throwable from image setup is ignored. With a concurrent license and
        // the license check on, an AWT listener refreshes the license on each key press (ID 401,
        // KEY_PRESSED) and mouse click (ID 500, MOUSE_CLICKED). The mask 24 is KEY_EVENT_MASK (8)
        // plus MOUSE_EVENT_MASK (16), so only those event groups reach the listener.
        if (!isConsoleMode()) {
            try {
                ImagePreloader.init();
            }
            catch (Throwable t2) {}
            if (checkLicense && LicenseState.isConcurrentLicense()) {
                Toolkit.getDefaultToolkit().addAWTEventListener(new AWTEventListener() {
                    public void eventDispatched(final AWTEvent awtEvent) {
                        if (awtEvent.getID() == 401) {
                            LicenseState.refreshLicense();
                        }
                        else if (awtEvent.getID() == 500) {
                            LicenseState.refreshLicense();
                        }
                    }
                }, 24L);
            }
        }
        else {
            // In console mode, an unlicensed evaluation with zero or fewer days left still runs
            // check, then prints the expired notice and exits with -1. Otherwise check runs once
            // and startup goes on. An IncompleteInstallException from any call in this block exits
            // with -1 and its own notice.
            try {
                final EvaluationLicense instance = EvaluationLicense.getInstance();
                if (checkLicense && !LicenseState.isLicensed() && instance.getRemainingDays() <= 0) {
                    instance.check();
                    ZGSys.messageOut.println(IAResourceBundle.getValue("Designer.EvaluationNotice.Expired") + ".");
                    System.exit(-1);
                }
                instance.check();
            }
            catch (IncompleteInstallException ex2) {
                ZGSys.messageOut.println(IAResourceBundle.getValue("Designer.EvaluationNotice.IncompleteInstall") + " " + ProductInfo.getName() + " " + IAResourceBundle.getValue("Designer.EvaluationNotice.Evaluation") + ".");
                System.exit(-1);
            }
        }
        if (checkLicense) {
            // These checks end the process through exitWithLicenseMessage for the license states
            // they test. Language packs are configured only if both calls return.
            checkBuildOnlyLicense();
            checkCollaborationLicense();
            Installer.configureLanguagePacksForEditions(LicenseState.isLicensed());
        }
        // Sets the Mac default file type and creator. Any Exception prints its stack trace and
        // startup continues.
        if (ZGUtil.MACOS) {
            try {
                MRJUtilsHelper.setDefaultFileType(new MRJOSType(MRJUtilsHelper.OSTypeToInt("BIN")));
                MRJUtilsHelper.setDefaultFileCreator(new MRJOSType(MRJUtilsHelper.OSTypeToInt("0Gia")));
            }
            catch (Exception ex3) {
                ex3.printStackTrace();
            }
        }
        // Standard output and error are sent to the two log files unless
        // ZGUtil.systemGetPropertyNoCase finds lax.main.class or lax.debug.all is exactly "true".
        // After this, System.out and System.err output, including the banner printed in
        // dispatchArguments, goes to those files.
        if (ZGUtil.systemGetPropertyNoCase("lax.main.class") == null && !"true".equals(System.getProperty("lax.debug.all"))) {
            redirectLogs(InstallAnywhere.errorLogFileName, InstallAnywhere.outLogFileName);
        }
        // Only for GUI mode on Mac OS X. A Java version starting with 1.3.0 shows a warning
        // dialog: button 1 exits with 0, and any other button continues to MacSupport.configure.
        if (ZGUtil.MACOSX && !isConsoleMode()) {
            if (ZGUtil.JAVA_VERSION.startsWith("1.3.0")) {
                final IAStatement iaStatement = new IAStatement(IAResourceBundle.getValue("Designer.InstallAnywhere.vmStatement"));
                iaStatement.setVariable("#OS_VERSION#", System.getProperty("os.version"));
                final AlertDialog alertDialog = new AlertDialog(IAResourceBundle.getValue("Designer.InstallAnywhere.unsupportedJVM"), iaStatement.toString());
                alertDialog.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.quit"));
                alertDialog.setCancelButtonVisible(true);
                alertDialog.setCancelButtonLabel(IAResourceBundle.getValue("Designer.Customizer.continue"));
                alertDialog.show();
                if (alertDialog.getLastButtonPressed() == 1) {
                    System.exit(0);
                }
                else if (alertDialog.getLastButtonPressed() == 2) {}
            }
            MacSupport.configure();
        }
        // Starts the background icon thread in GUI mode; console mode starts nothing.
        preloadIcons();
        // Usage-profile entries are added through UpdateFacade. Any Exception in this block only
        // prints a notice, so startup still reaches dispatchArguments.
        try {
			UpdateFacade.getInstance().profileAdd("IA Designer", "Locale",
					IAResourceBundle.getDesignerLocale().getDisplayName(Locale.ENGLISH));
			UpdateFacade.getInstance().profileAdd("IA Designer", "UsageDateTime",
					new SimpleDateFormat("MM-dd-yyyy HH:mm:ss").format(new GregorianCalendar().getTime()));
			if (checkLicense){
				UpdateFacade.getInstance().profileAdd("IA Designer", "LicenseMode", LicenseState.isLicensed() ? "Licensed" : "Eval");
				// For node-locked licenses, the serial is read from the license path stored in
				// preferences, which defaults to empty. It is added only when not blank. The
				// diagnostic lines go to standard error only when
				// canWeLogDetailsOfProfileAdditions allows it.
				if(LicenseState.isNodeLocked()) {
					UpdateFacade.getInstance().profileAdd("IA Designer", "LicenseType", "NodeLocked");
					Preferences prefs = Preferences.getPreferences();
					String pathToLicensFile = prefs.getStringProperty(
                            "designer.license.file.path", "");
					String serial = LicenseReader.readSerialNumber(pathToLicensFile);
					if(UpdateFacade.getInstance().canWeLogDetailsOfProfileAdditions()) {
						System.err.println("*FNC Profile Update Data*\n"+
						"PathToLicenseFile="+ pathToLicensFile+"\n"+
						"Stripped Serial Number="+ serial);
					}
					if(serial != null && !serial.trim().equals("")) {
			            UpdateFacade.getInstance().profileAdd("IADesigner","Serial",serial);
					}
					else
					if(UpdateFacade.getInstance().canWeLogDetailsOfProfileAdditions()) {
						System.err.println("**** Attention ******\n\n"+
							"Please report the following error to InstallAnywhere Support");
						System.err.println(
							"The Serial Number could not be obtained for monitoring product Usage"
						);
					    System.err.println("*********************");
					}

					// Edition codes are tested in the same order as in printVersionInfo, 20 then
					// 15 then 25. An empty string is recorded when none matches.
					String edition = "";
			    	if (LicenseEdition.hasEdition(20)) {
			    		edition = "ENT";
			    	} else if (LicenseEdition.hasEdition(15)) {
			    		edition = "STD";
			    	} else if (LicenseEdition.hasEdition(25)) {
			    		edition = "ECP";
			       }
			    	UpdateFacade.getInstance().profileAdd("IADesigner","Edition",edition);
				}
				else if(LicenseState.isConcurrentLicense()) {
					UpdateFacade.getInstance().profileAdd("IA Designer", "LicenseType", "Concurrent");
				}
			}				
		} catch (Exception e) {
			System.out.println("ISUS Profile Addition could not be completed");
		}
        // Runs only if no earlier step exited the process.
        dispatchArguments(filteredArgs);
    }

    /**
     * This works only when some argument is -b or /b. It scans from index 1 for -p or /p followed
     * by a value. A missing file prints usage and exits with -1; otherwise the upload flag is
     * cleared when com.zerog.ia.build.doNotUploadProfileData is exactly "true". For example,
     * {"-b","-p","b.properties"} loads b.properties, while a trailing -p with no value is ignored.
     */
    private static void applyBuildProperties(final String[] args) {
        if (args.length > 0) {
            for (int i = 0; i < args.length; ++i) {
                if (args[i].equals("-b") || args[i].equals("/b")) {
                    for (int j = 1; j < args.length; ++j) {
                        if ((args[j].equals("-p") || args[j].equals("/p")) && args.length > j + 1) {
                            final File file = new File(args[j + 1]);
                            if (!file.exists()) {
                                UsageWriter.printSeparator(System.err);
                                System.err.println("The -p build option MUST be followed by a valid properties file");
                                UsageWriter.printSeparator(System.err);
                                UsageWriter.printUsage(System.err);
                                System.exit(-1);
                            }
                            else {
                                final Properties properties = PropertiesUtil.loadProperties(file);
                                if (properties.containsKey("com.zerog.ia.build.doNotUploadProfileData")) {
                                    final String property = properties.getProperty("com.zerog.ia.build.doNotUploadProfileData");
                                    if (property != null && property.equals("true")) {
                                        UpdateFacade.shouldUploadProfileData = false;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing in console mode. In the GUI, a build-only or serial license ends the process,
     * and the message depends on whether the license is also concurrent.
     */
    private static void checkBuildOnlyLicense() {
        if (!isConsoleMode()) {
            if (LicenseState.isBuildOnlyLicense() || LicenseState.isSerialLicense()) {
                if (LicenseState.isConcurrentLicense()) {
                    exitWithLicenseMessage(IAResourceBundle.getValue("Designer.InstallAnywhere.cmdBuildOnly.licenseServer"));
                }
                else {
                    exitWithLicenseMessage(IAResourceBundle.getValue("Designer.InstallAnywhere.cmdBuildOnly.serialNumber"));
                }
            }
        }
    }

    /**
     * Unlike the build-only check, this ends the process in both console and GUI mode.
     */
    private static void checkCollaborationLicense() {
        if (LicenseState.isCollaborationLicense()) {
            exitWithLicenseMessage(IAResourceBundle.getValue("Designer.InstallAnywhere.collaborationOnly"));
        }
    }

    /**
     * Prints the message first, then in GUI mode shows a blocking two-button dialog. When
     * getLastButtonPressed returns 1, it unregisters and opens the purchase and activation steps.
     * Any Throwable from the dialog is swallowed, so the exit with -1 always happens.
     */
    private static void exitWithLicenseMessage(final String message) {
        ZGSys.messageOut.println(message);
        if (!isConsoleMode()) {
            try {
                final AlertDialog alertDialog = new AlertDialog(IAResourceBundle.getValue("Designer.InstallAnywhere.iaEditionInfo"), message + "\n\n" + IAResourceBundle.getValue("Designer.InstallAnywhere.registerForDesigner"));
                alertDialog.setAlertLevel(2);
                alertDialog.setBlocking(true);
                alertDialog.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.yes"));
                alertDialog.setCancelButtonVisible(true);
                alertDialog.setCancelButtonLabel(IAResourceBundle.getValue("Designer.Customizer.no"));
                alertDialog.setVisible(true);
                if (alertDialog.getLastButtonPressed() == 1) {
                    LicenseManager.getInstance().unregister();
                    RegistrationHelper.promptPurchase();
                    RegistrationHelper.openActivation();
                }
            }
            catch (Throwable t) {}
        }
        System.exit(-1);
    }

    /**
     * Each FileOutputStream truncates an existing file. Standard output is replaced first, so if
     * the error log cannot be opened, output stays redirected while the notice goes to the
     * original standard error.
     */
    private static void redirectLogs(final String errLogFile, final String outLogFile) {
        try {
            System.setOut(new PrintStream(new FileOutputStream(outLogFile)));
            System.setErr(new PrintStream(new FileOutputStream(errLogFile)));
        }
        catch (Exception ex) {
            System.err.println("InstallAnywhere: Couldn't create debug log.");
        }
    }

    /**
     * Prints a separator, the name, the version and the build, then the arguments through
     * ZGUtil.prettyPrintProperties. Callers pass System.err, which main may have redirected by
     * then.
     */
    public static void printBanner(final PrintStream stream, final String[] args) {
        stream.println("__________________________________________________________________________");
        stream.println();
        stream.println(ProductInfo.getName() + "");
        stream.println("Version: " + ProductInfo.getVersion());
        stream.println("Build: " + DesignerStarter.getBuildNumber(true));
        ZGUtil.prettyPrintProperties(stream, args);
    }

    /**
     * Loads images on a named background thread, so main returns without waiting for them. The
     * folder and navigation image sets depend on ZGUtil.MACOSX and WIN32, with a separate set for
     * other platforms. Console mode starts no thread.
     */
    public static void preloadIcons() {
        if (!isConsoleMode()) {
            final Thread thread = new Thread() {
                public void run() {
                    ImagePreloader.preload("com/zerog/ia/installer/images/file.png");
                    if (ZGUtil.MACOSX) {
                        ImagePreloader.preload("com/zerog/ia/designer/images/folderGhostX.png");
                        ImagePreloader.preload("com/zerog/ia/designer/images/folderX.png");
                    }
                    else {
                        ImagePreloader.preload("com/zerog/ia/designer/images/folderGhost.png");
                        ImagePreloader.preload("com/zerog/ia/designer/images/folder.png");
                    }
                    ImagePreloader.preload("com/zerog/ia/designer/images/emptyIcon16.png");
                    if (ZGUtil.MACOSX) {
                        ImagePreloader.preload("com/zerog/ia/designer/images/macosx/computer.png");
                        ImagePreloader.preload("com/zerog/ia/designer/images/macosx/upFolder.png");
                        ImagePreloader.preload("com/zerog/ia/designer/images/macosx/inFolder.png");
                        ImagePreloader.preload("com/zerog/ia/designer/images/macosx/homeFolder.png");
                        ImagePreloader.preload("com/zerog/ia/designer/images/macosx/goText.png");
                    }
                    else if (ZGUtil.WIN32) {
                        ImagePreloader.preload("com/zerog/ia/designer/images/win/inFolder.png");
                    }
                    else {
                        ImagePreloader.preload("com/zerog/ia/designer/images/metal/inFolder.png");
                    }
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/panelIcon.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/consoleIcon.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/CreateShortcut.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/ExpandFile.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/Expand7zip.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/uninstallerIcon.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/actions/Comment.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/createExeAction.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabDown.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabDownIn.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabDownMid.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabOver.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabOverIn.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabOverMid.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabUp.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabUpIn.png");
                    ImagePreloader.preload("com/zerog/ia/designer/images/tabUpMid.png");
                }
            };
            thread.setName("Icon Preloader");
            thread.start();
        }
    }
}
