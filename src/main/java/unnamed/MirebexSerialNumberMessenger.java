package unnamed;

import java.util.Vector;

/**
 * Asks the vendor's online serial validation whether product codes may be registered. That
 * service is not reachable from this build (no address of it is known), so every request gets
 * the reply INVALID: nothing is ever validated here.
 */
public class MirebexSerialNumberMessenger {

	public static final int INVALID = 1;

	private Vector keys;
	private int reply = INVALID;

	public MirebexSerialNumberMessenger(Vector keys) {
		this.keys = keys;
	}

	public void send() {
		// Reset on each call, so getReply is INVALID after send whatever came before.
		reply = INVALID;
		// keys must not be null; only its size goes into the log.
		ErrorLog.log("Serial validation refused for " + keys.size() + " product code(s): the validation service cannot be reached");
	}

	public int getReply() {
		return reply;
	}
}
