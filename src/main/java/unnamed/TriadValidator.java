package unnamed;

/**
 * Syntax of a triad of redundant licence servers: three port@host entries separated by commas,
 * e.g. 27000@alpha,27000@beta,27000@gamma.
 */
public class TriadValidator {

	public static boolean looksLikeTriad(String servers) {
		// Any comma counts, so a malformed list still looks like a triad; isValidTriad checks the
		// rest.
		return servers.indexOf(',') >= 0;
	}

	public static boolean isValidTriad(String servers) {
		// The -1 limit keeps trailing empty entries, so "a,b,c," splits into four and is rejected.
		String[] entries = servers.split(",", -1);
		if (entries.length != 3) {
			return false;
		}
		for (int i = 0; i < entries.length; i++) {
			// Digits, one @, then a host with no @ or whitespace; spaces around each entry are
			// allowed.
			if (!entries[i].trim().matches("\\d+@[^@\\s]+")) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The servers of a valid triad.
	 */
	public static TriadServers toTriadServers(String servers) {
		// Call only on strings isValidTriad accepts. " 27000@alpha" gives port 27000 and host
		// "alpha".
		String[] entries = servers.split(",");
		String[] hosts = new String[3];
		int[] ports = new int[3];
		for (int i = 0; i < 3; i++) {
			String entry = entries[i].trim();
			ports[i] = Integer.parseInt(entry.substring(0, entry.indexOf('@')));
			hosts[i] = entry.substring(entry.indexOf('@') + 1);
		}
		return new TriadServers(hosts[0], hosts[1], hosts[2], ports[0], ports[1], ports[2]);
	}
}
