/*
 * Decodes registry.xml from the given directory with XMLDecoder and returns the RegistryProduct,
 * stamped with its parent directory so that RegistryManager later writes over the same file. A
 * runtime error, a reported decoding exception or a root object that is not a product each become
 * an IOException naming the file.
 */
package unnamed;

import java.beans.ExceptionListener;
import java.beans.XMLDecoder;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads the product registry file of an uninstaller data directory.
 */
public class RegistryReader {
	public RegistryProduct readProduct(String uninstallerDataDir) throws IOException {
		File file = new File(uninstallerDataDir, RegistryProduct.FILE_NAME);
		// Only the first exception the decoder reports is kept; the listener drops any later ones.
		final Exception[] failure = new Exception[1];
		XMLDecoder decoder = new XMLDecoder(new BufferedInputStream(new FileInputStream(file)), null, new ExceptionListener() {
			public void exceptionThrown(Exception e) {
				if (failure[0] == null) {
					failure[0] = e;
				}
			}
		});
		Object product;
		try {
			product = decoder.readObject();
		}
		catch (RuntimeException e) {
			throw new IOException("Cannot read " + file + ": " + e.getMessage(), e);
		}
		finally {
			decoder.close();
		}
		if (failure[0] != null || !(product instanceof RegistryProduct)) {
			throw new IOException("Cannot read " + file + (failure[0] != null ? ": " + failure[0].getMessage() : ""));
		}
		((RegistryProduct) product).directory = file.getParentFile();
		return (RegistryProduct) product;
	}
}
