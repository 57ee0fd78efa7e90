/*
 * Signs a macOS bundle by running the external codesign tool with the identity taken from the
 * keystore certificate, instead of building the signature in Java. signBundle maps the given
 * executable directory to the bundle root two levels up and hands it to runCodesign. runCodesign
 * starts the process, reads its output on two StreamGobbler threads and waits for it to exit. The
 * keystore must already be loaded by the inherited constructor, because getDeveloperIdName reads
 * the stored certificate. On any platform other than macOS nothing is signed and only a warning is
 * printed.
 */
package unnamed;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class that replaces the signer with the codesign binary.
 * Signing is only done on mac, other platforms are skipped
 *
 */
public class CodesignToolSigner extends MachOBundleSigner {

	public CodesignToolSigner(String keystorepath, String password, String algoName)
			throws KeyStoreException, NoSuchAlgorithmException,
			CertificateException, FileNotFoundException, IOException,
			UnrecoverableKeyException {
		super(keystorepath, password, algoName);
	}

	@Override
	public void signBundle(final String artifactName) throws SignatureException {

		if (ZGUtil.MACOSX) {
			String tempPath = "";

			// An artifact path such as App.app/Contents/MacOS resolves to App.app, so codesign
			// receives the whole bundle rather than the executable folder.
			tempPath = new File(artifactName).getParentFile().getParentFile()
					.getAbsolutePath();
			if (tempPath == null || tempPath.isEmpty()) {
				// bypass signing
				return;
			}
			runCodesign(getDeveloperIdName(), tempPath);
		} else {
			System.err
					.println("Cannot code-sign OSX bundles on non OSX platforms.. Skipping...");
		}

	}

	private void runCodesign(final String DevIdName, final String basePath)
			throws SignatureException {
		try {
			List<String> cmdArgs = new ArrayList<String>();
			cmdArgs.add("codesign");
			cmdArgs.add("--force");
			cmdArgs.add("--deep");
			cmdArgs.add("-s");

			// The identity is the trimmed common name that follows the "Developer ID Application:"
			// prefix in the certificate subject.
			cmdArgs.add(DevIdName);

			cmdArgs.add(basePath);

			ProcessBuilder processBuilder = new ProcessBuilder(cmdArgs);
			System.out.println("Executing: " + processBuilder.command());
			Process process = processBuilder.start();
			// Both streams are read at the same time so the child process cannot stall on a full
			// pipe buffer before waitFor returns.
			StreamGobbler ige = new StreamGobbler(process.getErrorStream(),
					"CS-ERROR");
			StreamGobbler igi = new StreamGobbler(process.getInputStream(),
					"CS-OUTPUT");
			ige.start();
			igi.start();
			// The exit code is printed; a non-zero result raises an error.
			int resultCode = process.waitFor();
			System.out.println("ExitValue: " + resultCode);
			if (resultCode != 0) {
				throw new SignatureException("codesign exited with code " + resultCode);
			}

		} catch (Exception e) {

			// Every failure is rewrapped keeping only its message, including the
			// SignatureException thrown above for a non-zero exit code.
			throw new SignatureException(e.getMessage());

		}

	}

}
