package com.zerog.ia.designer.update.rmi;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote contract of the update service; the server binds its implementation in the RMI registry
 * as "UpdateService".
 */
public interface FNCService extends Remote {
	/**
	 *  This method logs a transaction only if the Customer Experience Improvement Program user (CEIP)
	 *  has opted in.
	 */
	void logTransactionIfCEIP_enabled(String category, String subKey, Integer pTxnTypeValue, String pTxnDataStr) throws RemoteException;

    /**
     * Checks for updates while showing a progress dialog.
     */
	void startCheckForUpdateWithUI() throws RemoteException;

	/**
	 * Checks for updates in the background.
	 */
	void startCheckForUpdate() throws RemoteException;
    
    /**
     * Calls USAgent's register method
     */
    void registerUSAgent() throws RemoteException;

    /**
     * This method logs CEIP data for sales, irrespective of whether the CEIP user opted in or not.
     */
    void logNonCEIPDataForSales() throws RemoteException;

    /**
     * Called when InstallAnywhere Designer is about to quit.  This will 
     * cause critical updates to be applied.
     */
    void reportIAAboutToQuit() throws RemoteException;
    
    /**
     * Sets the base directory and notification server URL, then registers the product with the
     * agent.
     */
    void initializeUpdateFacade(String productBaseDir, String productName,  String productVersion, String notificationServerUrl, String portNumber) 
    	 throws RemoteException;

    void profileAdd(String section, String iKey, String iValue) throws RemoteException;
    
    /**
     * Throws when the agent is not connected to the notification server.
     */
    boolean checkUpdates(String[] pProblemProducts, boolean doProxyTrap, boolean reportStatusTo) throws Exception;
    /**
     * Exits the process hosting the service.
     */
    void stopAndExitFNCService() throws RemoteException;
}
