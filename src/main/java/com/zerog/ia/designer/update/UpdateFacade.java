/*
 * Keeps one shared instance. When shouldUploadProfileData is set at construction, that instance
 * starts a second JVM running StartUSServer on a port picked by scanning netstat output, waits
 * five seconds, and then fetches the "UpdateService" remote object from an RMI registry on
 * localhost at that port. Most public methods forward to that object and print an unavailable
 * message when it was never found or when a call throws. Two of the logging methods make the
 * remote call on a new thread, so callers return at once. logTransactionIrrespectiveOfCEIP does
 * not use the service: it checks the local trail file and then logs in-process.
 */
package com.zerog.ia.designer.update;

import com.zerog.ia.designer.update.rmi.FNCService;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ObjectKeeper;
import com.zerog.util.ZGUtil;
import com.zerog.xml.parser.ParseException;

import isus.IInstrumentationMgr;
import isus.IUSAgent;
import isus.InstrumentationMgr;
import isus.USAgent;

import java.beans.Beans;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Locale;

import unnamed.MirebexJavaUtil;
import unnamed.MirebexStringUtil;
import unnamed.MirebexXmlParser;

public class UpdateFacade {
    private IUSAgent usAgent;
    /**
     * Set once by getInstance and kept for the rest of the process; ObjectKeeper also gets a
     * reference to it.
     */
    private static UpdateFacade instance = null;
    /**
     * Built by removing braces and hyphens from the identifier, upper-casing the rest and adding
     * ".trl"; isLogFileCorrupt looks for a file of this name.
     */
    public static final String logFileName = MirebexStringUtil.removeAll("{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", new String[]{"{", "}", "-"}).toUpperCase() + ".trl";
    /**
     * Return codes of logTransactionIrrespectiveOfCEIP, which returns the matching literals -2, -3
     * and 0 directly.
     */
    public static final int LOG_FILE_CORRUPT = -2;
    public static final int COULD_NOT_LOG_ISUS_INSTRUMENTATION_DATA = -3;
    public static final int LOGGING_ISUS_INSTRUMENTATION_DATA_SUCCESS = 0;
    private String javaPath;
    /**
     * Null until the registry lookup in the constructor succeeds. It stays null when
     * shouldUploadProfileData was false at construction or when the launch or lookup failed, so
     * every forwarding method checks it first.
     */
    public FNCService fncService;
    private boolean unusedFlagOne;
    private boolean unusedFlagTwo;
    private boolean unusedFlagThree;
    private boolean unusedFlagFour;
    private boolean unusedFlagFive;
    private boolean unusedFlagSix;
    /**
     * Read once by the constructor, so it must be cleared before the first getInstance call to
     * stop the service process from being launched; the forwarding methods also read it to decide
     * whether to print an unavailable message.
     */
    public static boolean shouldUploadProfileData = true;

    /**
     * The first call builds the instance, and that blocks for at least the five-second wait
     * whenever the service is launched.
     */
    public static UpdateFacade getInstance() {
        if (instance == null) {
            instance = new UpdateFacade();
            ObjectKeeper.addObject(instance);
        }
        return instance;
    }

    private UpdateFacade() {
        this.usAgent = new USAgent();
        this.javaPath = "";
        this.fncService = null;
        this.unusedFlagOne = false;
        this.unusedFlagTwo = false;
        this.unusedFlagThree = false;
        this.unusedFlagFour = false;
        this.unusedFlagFive = false;
        this.unusedFlagSix = false;
        // Replaces the empty default set above with the JVM executable that the child process will
        // run.
        this.javaPath = MirebexJavaUtil.getJavaExecutable();
        // The port is picked before launch and passed as the child's last argument; the same
        // string is used later to reach the registry.
        String portN = Integer.toString(findFreePort());
        String cltPth = System.getProperty("java.class.path");
        // Falls back from the designer locale to the default bundle locale and then to the JVM
        // default, so loc is non-null when its language is passed to the child.
        Locale loc = IAResourceBundle.getDesignerLocale();
        if (loc == null) {
            loc = IAResourceBundle.getDefaultLocale();
        }
        if (loc == null) {
            loc = Locale.getDefault();
        }
        if (shouldUploadProfileData) {
            try {
                System.out.println("Starting Update Service");
                // The child gets the same classpath, the locale language, the design-time flag and
                // a native library path of fnp/libraries under the resource directory.
                Process pb = Runtime.getRuntime().exec(new String[]{this.javaPath, "-cp", cltPth, "-Dupdate.facade.language=" + loc.getLanguage(), "-Ddesign.time=" + new Boolean(Beans.isDesignTime()).toString(), "-Djava.library.path=" + ZGUtil.getResourceDirectory() + File.separator + "fnp" + File.separator + "libraries", "com.zerog.ia.designer.update.rmi.StartUSServer", portN});
                // Both output pipes are drained on separate threads; a child whose pipes are never
                // read can block once the pipe buffer fills.
                UpdateFacadeStreamMonitor output = new UpdateFacadeStreamMonitor(pb.getErrorStream(), "UpdateService-Err");
                UpdateFacadeStreamMonitor sm = new UpdateFacadeStreamMonitor(pb.getInputStream(), "UpdateService-Out");
                output.start();
                sm.start();
                System.out.println("Started Update Service");
            } catch (RemoteException re) {
                System.err.println("Problem creating Update Service. (RemoteException). " + re.getMessage());
            } catch (MalformedURLException me) {
                System.err.println("Problem creating Update Service. (MalformedURLException). " + me.getMessage());
            } catch (IOException ie) {
                System.err.println("Problem creating Update Service. (IOException). " + ie.getMessage());
            }
            // give the service process time to bind its registry
            try {
                Thread.currentThread();
                // There is no retry, so if the service takes longer than this to register, the
                // lookup below fails and fncService stays null for the life of the instance.
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
            }
            System.out.println("Looking up Update Service");
            String host = "localhost";
            try {
                if (portN != null && !portN.equalsIgnoreCase("")) {
                    // getRegistry only builds a stub; nothing is contacted until lookup, which
                    // throws RemoteException if no registry is listening on the port.
                    Registry reg = LocateRegistry.getRegistry(host, Integer.parseInt(portN));
                    this.fncService = (FNCService) reg.lookup("UpdateService");
                }
            } catch (RemoteException re2) {
                System.err.println("RemoteException : While looking up Update Service instance. (RemoteException). " + re2.getMessage());
            } catch (NotBoundException me2) {
                System.err.println("NotBoundException : While looking up Update Service instance. (NotBoundException). " + me2.getMessage());
            }
            if (this.fncService == null) {
                System.err.println("Update Server could not be looked up...");
            }
        }
    }

    /**
     * Probes odd ports only, from 20213 in steps of 2, and runs netstat once per probe. If every
     * port up to 29999 is taken, the loop ends at 30001 and returns it unchecked; if an exception
     * escapes, the port reached so far is returned.
     */
    private int findFreePort() {
        int port = 20213;
        int stripe = 0;
        try {
            for (port = 20213; port < 30000 && !isPortFree(port); port += 2) {
            }
        } catch (Exception e) {
            System.err.println("Exception: getIpPort() : while get the avaiable ip port " + e.getMessage());
        }
        return port;
    }

    // a port counts as taken when netstat lists it
    private boolean isPortFree(int port) {
        boolean val = true;
        // The key is colon, port, space, so checking 20213 does not match ":202131". Because
        // indexOf must be above 0, a match at column 0 is ignored. The key can match a remote
        // address column as well as a local one.
        String lkp = ":" + Integer.toString(port) + " ";
        try {
            String line = null;
            // If netstat cannot be started, the exception is caught and val stays true, so the
            // port is reported as free.
            Process pb = Runtime.getRuntime().exec("netstat -an");
            UpdateFacadeStreamMonitor output = new UpdateFacadeStreamMonitor(pb.getErrorStream(), "UpdateService-PortChecker-Err");
            output.start();
            BufferedReader br = new BufferedReader(new InputStreamReader(pb.getInputStream()));
            while (true) {
                line = br.readLine();
                if (line != null) {
                    if (line.indexOf(lkp) > 0) {
                        val = false;
                    }
                } else {
                    break;
                }
            }
        } catch (Exception e) {
            System.err.println("Exception: isPortAvaiable() : while get the avaiable ip port " + e.getMessage());
        }
        return val;
    }

    /**
     * When fncService is null and shouldUploadProfileData is false, the call does nothing and
     * prints nothing; the other forwarding methods follow the same rule.
     */
    public void startCheckForUpdate() {
        try {
            if (this.fncService != null) {
                this.fncService.startCheckForUpdate();
            } else if (shouldUploadProfileData) {
                printUnavailable("startCheckForUpdate()");
            }
        } catch (RemoteException e) {
            printUnavailable("startCheckForUpdate()");
        }
    }

    public void startCheckForUpdateWithUI() {
        try {
            if (this.fncService != null) {
                this.fncService.startCheckForUpdateWithUI();
            } else if (shouldUploadProfileData) {
                printUnavailable("startCheckForUpdateWithUI()");
            }
        } catch (RemoteException e) {
            printUnavailable("startCheckForUpdateWithUI()");
        }
    }

    /**
     * After the quit notice, the service is also told to stop. fncService is not reset afterwards,
     * so later calls still go to the stopped service and end up in the catch.
     */
    public void reportIAAboutToQuit() {
        try {
            if (this.fncService != null) {
                this.fncService.reportIAAboutToQuit();
                stopAndExitFNCService();
            } else if (shouldUploadProfileData) {
                printUnavailable("reportIAAboutToQuit()");
            }
        } catch (Exception e) {
            printUnavailable("reportIAAboutToQuit()");
        }
    }

    /**
     * synchronized covers only creating and starting the thread; the remote call runs later on
     * that thread, so the order of calls from different callers is not kept.
     */
    public synchronized void logTransactionIfCEIP_enabled(final String logMessage, final String logCategory, final Integer logLevel, final String packageName) {
        new Thread() {
            public void run() {
                try {
                    if (UpdateFacade.this.fncService != null) {
                        UpdateFacade.this.fncService.logTransactionIfCEIP_enabled(logMessage, logCategory, logLevel, packageName);
                    } else if (UpdateFacade.shouldUploadProfileData) {
                        UpdateFacade.printUnavailableFor(UpdateFacade.this, "logTransactionIfCEIP_enabled()");
                    }
                } catch (RemoteException re) {
                    UpdateFacade.printUnavailableFor(UpdateFacade.this, "logTransactionIfCEIP_enabled()");
                }
            }
        }.start();
    }

    /**
     * Runs on the caller's thread without the remote service, and returns 0, -2 if the trail file
     * was found corrupt (and deleted), or -3 if anything thrown while logging was caught.
     */
    public synchronized int logTransactionIrrespectiveOfCEIP(String logMessage, String logCategory, Integer logLevel, String packageName) {
        int retValue = 0;
        try {
            if (isLogFileCorrupt()) {
                return -2;
            }
            IInstrumentationMgr instrumentationMgr = new InstrumentationMgr();
            instrumentationMgr.logTransaction("{0f2adbaa-1f19-11b2-9d7d-ce599372a9f2}", logMessage, logCategory, logLevel, packageName);
        } catch (Throwable t) {
            t.printStackTrace();
            retValue = -3;
        }
        return retValue;
    }

    public synchronized void logNonCEIPDataForSales() {
        new Thread() {
            public void run() {
                try {
                    if (UpdateFacade.this.fncService != null) {
                        UpdateFacade.this.fncService.logNonCEIPDataForSales();
                    } else if (UpdateFacade.shouldUploadProfileData) {
                        UpdateFacade.printUnavailableFor(UpdateFacade.this, "logNonCEIPDataForSales()");
                    }
                } catch (RemoteException re) {
                    UpdateFacade.printUnavailableFor(UpdateFacade.this, "logNonCEIPDataForSales()");
                }
            }
        }.start();
    }

    /**
     * True only when the LOG.FNC.DATA system property equals "true" ignoring case and surrounding
     * spaces; for example " TRUE " gives true, and an unset property gives false.
     */
    public boolean canWeLogDetailsOfProfileAdditions() {
        String k = System.getProperty("LOG.FNC.DATA");
        if (k == null || !k.trim().equalsIgnoreCase("true")) {
            return false;
        }
        return true;
    }

    public synchronized void profileAdd(String GID, String key, String val) {
        if (canWeLogDetailsOfProfileAdditions()) {
            // Printed before forwarding, so the values appear even when the service is
            // unavailable.
            System.err.println("FNC Profile Update : group=" + GID + " profileName=" + key + " profileValue=" + val);
        }
        try {
            if (this.fncService != null) {
                this.fncService.profileAdd(GID, key, val);
            } else if (shouldUploadProfileData) {
                printUnavailable("profileAdd()");
            }
        } catch (RemoteException e) {
            printUnavailable("profileAdd()");
        }
    }

    public void registerUSAgent() {
        try {
            if (this.fncService != null) {
                this.fncService.registerUSAgent();
            } else if (shouldUploadProfileData) {
                printUnavailable("registerUSAgent()");
            }
        } catch (RemoteException e) {
            printUnavailable("registerUSAgent()");
        }
    }

    /**
     * The isus directory under $IA_HOME$ is used only if it holds us.jar; otherwise the parent is
     * null, and the file name then resolves against the working directory. A missing file counts
     * as not corrupt.
     */
    public static boolean isLogFileCorrupt() {
        String usLogFilePath = null;
        String isus_dir = null;
        String absolutePath = null;
        String lf = logFileName;
        String loc = "$IA_HOME$" + File.separatorChar + "isus";
        if (new File(ZGPathManager.getInstance().getSubstitutedFilePath(loc), "us.jar").exists()) {
            isus_dir = new File(ZGPathManager.getInstance().getSubstitutedFilePath(loc)).getAbsolutePath();
        }
        usLogFilePath = isus_dir;
        File trailFile = new File(usLogFilePath, lf);
        if (!trailFile.exists()) {
            return false;
        }
        // an unparsable trail file is deleted and reported as corrupt
        try {
            // The stream is closed before the handlers below run, so the delete is not blocked on
            // platforms that lock open files.
            FileInputStream fis = new FileInputStream(trailFile);
            try {
                MirebexXmlParser astObject = new MirebexXmlParser(fis, new Boolean(true).booleanValue());
                // A null parse result makes getRoot throw NullPointerException, which is handled
                // below in the same way as a parse error.
                astObject.parse().getRoot();
            } finally {
                try {
                    fis.close();
                } catch (IOException ioe) {
                }
            }
        } catch (ParseException pe) {
            // Deleting the unparsable file lets the next check find no file and return false.
            // Exceptions other than the three caught here reach the caller.
            trailFile.delete();
            return true;
        } catch (NullPointerException npe) {
            trailFile.delete();
            return true;
        } catch (FileNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * The same message is printed whatever the cause, whether the service is missing or a remote
     * call failed.
     */
    private void printUnavailable(String methodName) {
        System.err.println(methodName + ": NoRouteToHostException: Update Server is not available.");
    }

    /**
     * Any Throwable from the stop request, RemoteException included, is ignored, so the caller
     * goes on shutting down.
     */
    public void stopAndExitFNCService() {
        try {
            if (this.fncService != null) {
                this.fncService.stopAndExitFNCService();
            }
        } catch (Throwable th) {
        }
    }

    /**
     * The anonymous threads in logTransactionIfCEIP_enabled and logNonCEIPDataForSales call this
     * to print the same message as the other forwarding methods.
     */
    public static void printUnavailableFor(UpdateFacade ufacade, String methodName) {
        ufacade.printUnavailable(methodName);
    }
}
