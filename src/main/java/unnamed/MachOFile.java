/*
 * Forwards code-signature checks, signature removal, reset and signing to a MachOBinary opened
 * from a path. Instances come only from the static open factory, since the constructor is private.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import org.bouncycastle.cms.CMSException;
import org.bouncycastle.operator.OperatorCreationException;

/**
 * One thin Mach-O slice, opened through MachOBinary.
 */
public class MachOFile {

	private final MachOBinary binary;

	private MachOFile(MachOBinary binary) {
		this.binary = binary;
	}

	public static MachOFile open(String path) throws IOException, NoSuchAlgorithmException, CMSException {
		return new MachOFile(MachOBinary.open(path));
	}

	public boolean hasCodeSignature() {
		return binary.hasCodeSignature();
	}

	public void removeSignature(File destination) throws IOException {
		binary.removeSignature(destination);
	}

	public void reset() {
		binary.reset();
	}

	/**
	 * Passes every argument through unchanged and in order, so the signing rules, including
	 * whether the existing signature load command is dropped, are those of
	 * MachOBinary.addSignature.
	 */
	public void addSignature(File destination, String identifier, String keystoreLocation, String keyPassword,
			String cmsCertLocation, String cmsIntermediateCertLocation, String plistFileLocation,
			String resourceLocation, boolean dropExistingSignatureLoadCommand)
			throws IOException, UnrecoverableKeyException, KeyStoreException, NoSuchAlgorithmException,
			CertificateException, OperatorCreationException, CMSException {
		binary.addSignature(destination, identifier, keystoreLocation, keyPassword, cmsCertLocation,
				cmsIntermediateCertLocation, plistFileLocation, resourceLocation, dropExistingSignatureLoadCommand);
	}
}
