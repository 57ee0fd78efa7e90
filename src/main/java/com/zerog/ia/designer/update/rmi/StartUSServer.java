/*
 * Launches the update server: turns on bean design time when design.time is true, then exports the
 * service on the port given as the first argument.
 */
package com.zerog.ia.designer.update.rmi;

import java.beans.Beans;
import java.rmi.RemoteException;

public class StartUSServer {
    /**
     * run this class to start us Server
     */
	public static void main(String[] args) {
		try {
            if("true".equals(System.getProperty("design.time"))){
                java.beans.Beans.setDesignTime(true);
            }  
			new UpdateServiceRemoteServer(Integer.parseInt(args[0]));
		} catch (RemoteException e) {
			e.printStackTrace();
		}
	}

}
