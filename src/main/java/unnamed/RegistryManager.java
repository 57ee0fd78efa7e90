package unnamed;

import java.beans.ExceptionListener;
import java.beans.XMLEncoder;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes product registries back to the uninstaller data directory they were read from.
 */
public class RegistryManager {
	private static final RegistryManager instance = new RegistryManager();

	public static RegistryManager getInstance() {
		return instance;
	}

	/** Saves the product over its registry file (the updater passes false for the flag; it is not used). */
	public void saveProduct(RegistryProduct product, boolean backup) throws IOException {
		// A product not read by RegistryReader has a null directory, so the file then resolves
		// against the working directory.
		File file = new File(product.getDirectory(), RegistryProduct.FILE_NAME);
		// XMLEncoder reports errors to its listener rather than throwing; only the first is kept
		// for the message.
		final Exception[] failure = new Exception[1];
		XMLEncoder encoder = new XMLEncoder(new BufferedOutputStream(new FileOutputStream(file)));
		encoder.setExceptionListener(new ExceptionListener() {
			public void exceptionThrown(Exception e) {
				if (failure[0] == null) {
					failure[0] = e;
				}
			}
		});
		encoder.writeObject(product);
		// The encoder is closed before the check, so the file is closed even when a failure is
		// then reported.
		encoder.close();
		if (failure[0] != null) {
			throw new IOException("Cannot write " + file + ": " + failure[0].getMessage());
		}
	}
}
