package com.mirebex.ia.sshutils;

/**
 * Raised when a command run over SSH ends without giving an exit status, or when a caller finds
 * the remote result unusable.
 */
public class RemoteExecutionException extends Exception {

	public RemoteExecutionException() {
		super();
	}

	/**
	 * No cause is attached. SSHUtils puts the command or path, and the exit status, into the
	 * message.
	 */
	public RemoteExecutionException(String message) {
		super(message);
	}
}
