/*
 * Opens the purchase or activation page, both under one site prefix, with BrowserLauncher. If that
 * throws IOException, the URL is printed to ZGSys.messageOut instead.
 */
package unnamed;

import com.zerog.util.ZGSys;
import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.io.IOException;

/**
 * Opens the vendor's purchase and activation pages.
 */
public class RegistrationHelper {

	private static final String SITE = "http://www.vendor.example/";

	public static void promptPurchase() {
		open(SITE + "purchase");
	}

	public static void openActivation() {
		open(SITE + "activate");
	}

	private static void open(String url) {
		try {
			BrowserLauncher.openURL(url);
		} catch (IOException e) {
			ZGSys.messageOut.println(url);
		}
	}
}
