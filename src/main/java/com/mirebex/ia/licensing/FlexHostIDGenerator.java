package com.mirebex.ia.licensing;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The licence host id of this machine: the hardware (MAC) addresses of its network interfaces,
 * as 12 hex digits each, comma-separated.
 */
public class FlexHostIDGenerator {

	public String getHostID() throws SocketException {
		// Insertion order follows the interface enumeration. An address shared by several
		// interfaces appears only once.
		Set<String> ids = new LinkedHashSet<String>();
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			byte[] address = ni.getHardwareAddress();
			// With every interface skipped, the result is an empty string.
			if (ni.isLoopback() || address == null || address.length != 6) {
				continue;
			}
			StringBuilder id = new StringBuilder();
			for (byte b : address) {
				// Upper-case digits, no separators: bytes 00 1A 2B 3C 4D 5E give "001A2B3C4D5E".
				id.append(String.format("%02X", b));
			}
			ids.add(id.toString());
		}
		return String.join(",", ids);
	}
}
