// Stand-in for the BrowserLauncher library (edu.stanford.cs.ejalbert), which no Maven registry
// serves: opens a URL in the system browser through java.awt.Desktop.
package edu.stanford.cs.ejalbert;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

public class BrowserLauncher {
	public static void openURL(String url) throws IOException {
		if (!Desktop.isDesktopSupported() || !Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
			throw new IOException("No browser available to open " + url);
		}
		try {
			Desktop.getDesktop().browse(new URI(url));
		}
		catch (URISyntaxException e) {
			throw new IOException(e.getMessage());
		}
	}
}
