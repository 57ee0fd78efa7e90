/*
 * Checked exception type that carries an optional detail message and no cause.
 */
package com.mirebex.ia.vi.vmware.exceptions;

public class ESXConnectException extends Exception {

    public ESXConnectException(){
        super();
    }
    public ESXConnectException(String message){
        super(message);
    }
}
