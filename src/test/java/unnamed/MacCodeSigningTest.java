/*
 * Tests the pure-Java Mac signing pieces in-process: building and reading fat binaries, writing
 * the CodeResources plist, reading a certificate's common name, and signing a whole bundle.
 * Helpers make the inputs. slice builds a small thin Mach-O in memory, and keystore writes a
 * PKCS#12 file with a self-signed certificate and returns that certificate. parse, first and dict
 * read plists back as DOM maps. verifySignature walks a signed slice to its code directory and CMS
 * blob and checks the signature with Bouncy Castle; ConsoleBuildTest reuses it together with
 * keystore.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.bouncycastle.asn1.ASN1InputStream;
import org.bouncycastle.asn1.cms.ContentInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.CMSSignerDigestMismatchException;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The pure-Java Mac signing: fat binaries, the CodeResources plist and the signed bundle.
 */
class MacCodeSigningTest {

	@TempDir
	Path dir;

	@Test
	void fatBinaryRoundTrip() throws Exception {
		File i386 = write("slice32", slice(false));
		File x64 = write("slice64", slice(true));
		FatBinary fat = FatBinary.create("fat", dir.toString());
		fat.addArch("i386", i386.getPath(), 3);
		fat.addArch("x86_64", x64.getPath(), 3);
		// Adding an arch that is already present, or an arch name the class does not accept,
		// throws IOException.
		assertThrows(IOException.class, () -> fat.addArch("i386", i386.getPath(), 3));
		assertThrows(IOException.class, () -> fat.addArch("sparc", i386.getPath(), 3));
		fat.write();

		FatBinary read = FatBinary.open(dir.resolve("fat").toString());
		assertTrue(read.hasArch("i386") && read.hasArch("x86_64"));
		assertFalse(read.hasArch("ppc"));
		Path out = Files.createDirectory(dir.resolve("out"));
		// The extracted file's name joins the fat file's name, the arch and 3 with tildes.
		assertEquals("fat~x86_64~3", read.extractArch("x86_64", out.toString()));
		// Extraction must return bytes identical to the slice that went in, for both arches.
		assertArrayEquals(Files.readAllBytes(x64.toPath()), Files.readAllBytes(out.resolve("fat~x86_64~3")));
		assertArrayEquals(Files.readAllBytes(i386.toPath()), Files.readAllBytes(out.resolve(read.extractArch("i386", out.toString()))));
		// A thin Mach-O is no fat binary.
		assertThrows(IOException.class, () -> FatBinary.open(x64.getPath()));
	}

	@Test
	void codeResourcesRules() throws Exception {
		ResourceRules rules = new ResourceRules();
		// buildResourceRules fills rules and rules2, while the two add calls fill files and
		// files2, giving the four root keys checked below.
		rules.buildResourceRules();
		rules.addFileEntry("Resources/a.txt", "AAAA");
		rules.addFiles2Entry("Resources/a.txt", "AAAA");
		File file = dir.resolve("CodeResources").toFile();
		rules.writeToFile(file);

		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// The output must carry the plist DOCTYPE line verbatim.
		assertTrue(text.contains("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">"));
		Element plist = parse(file);
		assertEquals("1.0", plist.getAttribute("version"));
		Map<String, Element> root = dict(first(plist));
		// dict keeps document order, so this checks both the set of keys and the order they were
		// written in.
		assertEquals("[files, files2, rules, rules2]", root.keySet().toString());
		assertEquals("AAAA", dict(root.get("files")).get("Resources/a.txt").getTextContent());
		assertEquals("AAAA", dict(root.get("files2")).get("Resources/a.txt").getTextContent());

		Map<String, Element> rules2 = dict(root.get("rules2"));
		// In rules2, Info.plist and .DS_Store are omitted but Resources/ is not, and the catch-all
		// ^.* maps to a plain true.
		assertTrue(omitted(rules2, "^Info\\.plist$"));
		assertTrue(omitted(rules2, "^(.*/)?\\.DS_Store$"));
		assertFalse(omitted(rules2, "^Resources/"));
		assertEquals("true", rules2.get("^.*").getTagName());
		Map<String, Element> rules1 = dict(root.get("rules"));
		assertEquals("true", rules1.get("^Resources/").getTagName());
		assertTrue(omitted(rules1, "^Resources//.*\\.lproj//locversion.plist$"));
	}

	@Test
	void commonNameOfACertificateWithoutUid() throws Exception {
		// The subject CN is "Developer ID Application: Test Signer (T123)", and getCommonName must
		// return only the part after the prefix.
		File cer = write("signer.cer", keystore(dir.resolve("cn.p12").toFile()).getEncoded());
		assertEquals("Test Signer (T123)", new CertificateReader().getCommonName(cer.getPath()));
	}

	@Test
	void signBundleRoundTrip() throws Exception {
		File keystore = dir.resolve("id.p12").toFile();
		X509Certificate cert = keystore(keystore);

		// The CA certificates come from <user.dir>/resource/nativetools/macosx.
		Path ca = Files.createDirectories(dir.resolve("home/resource/nativetools/macosx"));
		Files.write(ca.resolve("DeveloperIDCA.cer"), cert.getEncoded());
		Files.write(ca.resolve("Apple Root CA.cer"), cert.getEncoded());

		Path contents = dir.resolve("App.app/Contents");
		Files.createDirectories(contents.resolve("MacOS"));
		Files.createDirectories(contents.resolve("Resources/sub"));
		Files.write(contents.resolve("Info.plist"), "<plist version=\"1.0\"><dict/></plist>".getBytes());
		Files.write(contents.resolve("Resources/a.txt"), "alpha".getBytes());
		Files.write(contents.resolve("Resources/sub/b.txt"), "beta".getBytes());
		FatBinary fat = FatBinary.create("install", contents.resolve("MacOS").toString());
		fat.addArch("i386", write("slice32", slice(false)).getPath(), 3);
		fat.addArch("x86_64", write("slice64", slice(true)).getPath(), 3);
		fat.write();
		// The unsigned slice has no signature yet, so the checks after signing prove that
		// signBundle added one.
		assertFalse(MachOFile.open(dir.resolve("slice64").toString()).hasCodeSignature());

		MachOBundleSigner signer = new MachOBundleSigner(keystore.getPath(), "secret", null);
		assertEquals("Test Signer (T123)", signer.getDeveloperIdName());
		// Before a bundle identifier is set, signBundle throws SignatureException.
		assertThrows(java.security.SignatureException.class, () -> signer.signBundle(contents.resolve("MacOS").toString()));
		signer.setBundleIdentifier("com.example.app");
		// user.dir points at the folder with the CA files only while signBundle runs, and finally
		// restores it even if signing throws.
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", dir.resolve("home").toString());
		try {
			signer.signBundle(contents.resolve("MacOS").toString());
		} finally {
			System.setProperty("user.dir", userDir);
		}

		// CodeResources holds the SHA-1 of each file under Resources, and nothing else.
		Map<String, Element> files = dict(dict(first(parse(contents.resolve("_CodeSignature/CodeResources").toFile()))).get("files"));
		// TreeSet sorts the keys so the check does not depend on map order; Info.plist and the
		// MacOS binary must not appear.
		assertEquals("[Resources/a.txt, Resources/sub/b.txt]", new java.util.TreeSet<String>(files.keySet()).toString());
		// For example, the value for Resources/sub/b.txt is the Base64 of the SHA-1 over the bytes
		// "beta".
		assertEquals(Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest("beta".getBytes())),
				files.get("Resources/sub/b.txt").getTextContent());

		FatBinary signed = FatBinary.open(contents.resolve("MacOS/install").toString());
		Path out = Files.createDirectory(dir.resolve("signed"));
		// Every slice of the signed fat binary must carry its own valid signature.
		for (String arch : new String[] { "i386", "x86_64" }) {
			verifySignature(Files.readAllBytes(out.resolve(signed.extractArch(arch, out.toString()))), cert);
		}
	}

	/** Writes a PKCS#12 file (password "secret") with a self-signed Developer ID certificate, which it returns. */
	static X509Certificate keystore(File keystore) throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		KeyPair keys = generator.generateKeyPair();
		X500Name name = new X500Name("CN=Developer ID Application: Test Signer (T123), O=Test");
		// The certificate is valid from one minute ago until one day ahead (86,400,000 ms), names
		// itself as issuer, has serial 1 and is signed SHA256withRSA with its own key.
		X509Certificate cert = new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(name,
				BigInteger.ONE, new Date(System.currentTimeMillis() - 60000), new Date(System.currentTimeMillis() + 86400000L),
				name, keys.getPublic()).build(new JcaContentSignerBuilder("SHA256withRSA").build(keys.getPrivate())));
		KeyStore store = KeyStore.getInstance("PKCS12");
		// Loading from a null stream starts an empty store.
		store.load(null, null);
		// Both the key entry and the store use "secret", which the signing tests pass back as the
		// password.
		store.setKeyEntry("signer", keys.getPrivate(), "secret".toCharArray(), new X509Certificate[] { cert });
		try (FileOutputStream out = new FileOutputStream(keystore)) {
			store.store(out, "secret".toCharArray());
		}

		return cert;
	}

	/** Finds LC_CODE_SIGNATURE, then checks the CMS blob over the code directory blob. */
	static void verifySignature(byte[] slice, X509Certificate cert) throws Exception {
		// Load commands are read little-endian, matching the slices that slice() writes.
		ByteBuffer le = ByteBuffer.wrap(slice).order(ByteOrder.LITTLE_ENDIAN);
		// The 64-bit header carries one more reserved int than the 28-byte 32-bit one, so load
		// commands start at 32 instead of 28.
		int pointer = le.getInt(0) == 0xfeedfacf ? 32 : 28;
		int dataOff = -1, dataSize = -1;
		// Offset 16 holds the number of load commands, and each command's size at offset 4 moves
		// pointer on to the next.
		for (int i = 0; i < le.getInt(16); i++) {
			// For this command the signature data's file offset and size sit at offsets 8 and 12.
			if (le.getInt(pointer) == 0x1d) {
				dataOff = le.getInt(pointer + 8);
				dataSize = le.getInt(pointer + 12);
			}
			pointer += le.getInt(pointer + 4);
		}
		// The signature must have been found and must lie wholly inside the slice.
		assertTrue(dataOff > 0 && dataOff + dataSize <= slice.length);
		// The signature data is read big-endian, ByteBuffer's default, and slice() makes index 0
		// fall at dataOff.
		ByteBuffer be = ByteBuffer.wrap(slice, dataOff, dataSize).slice();
		assertEquals(0xfade0cc0, be.getInt(0));
		byte[] codeDirectory = null;
		byte[] cms = null;
		// Offset 8 holds the blob count, and 8-byte index entries of type and offset start at 12.
		for (int i = 0; i < be.getInt(8); i++) {
			int type = be.getInt(12 + i * 8);
			int offset = be.getInt(16 + i * 8);
			if (type == 0) {
				// Each blob offset counts from the start of the signature data; the length at
				// offset 4 of the blob bounds the code directory copy.
				codeDirectory = Arrays.copyOfRange(slice, dataOff + offset, dataOff + offset + be.getInt(offset + 4));
			} else if (type == 0x10000) {
				assertEquals(0xfade0b01, be.getInt(offset));
				// The CMS bytes start after the 8-byte wrapper header and run to the end of the
				// signature data.
				cms = Arrays.copyOfRange(slice, dataOff + offset + 8, dataOff + dataSize);
			}
		}
		assertNotNull(codeDirectory);
		try (ASN1InputStream in = new ASN1InputStream(cms)) {
			// The code directory is the detached content that the CMS signature covers.
			CMSSignedData data = new CMSSignedData(new CMSProcessableByteArray(codeDirectory), ContentInfo.getInstance(in.readObject()));
			// Only the first signer is checked.
			SignerInformation signer = data.getSignerInfos().getSigners().iterator().next();
			assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(new BouncyCastleProvider()).build(cert)));
			// Any change to the signed code directory breaks the signature.
			codeDirectory[codeDirectory.length - 1] ^= 1;
			CMSSignedData tampered = new CMSSignedData(new CMSProcessableByteArray(codeDirectory), data.toASN1Structure());
			assertThrows(CMSSignerDigestMismatchException.class, () -> tampered.getSignerInfos().getSigners().iterator().next()
					.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(new BouncyCastleProvider()).build(cert)));
		}
	}

	/** A thin little-endian executable: __TEXT over the first page, __LINKEDIT over the second. */
	private static byte[] slice(boolean is64) {
		// Size of one segment command, 72 bytes for 64-bit or 56 for 32-bit; two of them make up
		// the load commands' total size.
		int segment = is64 ? 72 : 56;
		ByteBuffer b = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);
		// The header ints in order are magic, CPU type, CPU subtype, file type, the count of two
		// load commands, their total size and zero flags; the 64-bit header adds a reserved int.
		b.putInt(is64 ? 0xfeedfacf : 0xfeedface).putInt(is64 ? 0x01000007 : 7).putInt(3).putInt(2).putInt(2).putInt(2 * segment).putInt(0);
		if (is64) {
			b.putInt(0);
		}
		String[] names = { "__TEXT", "__LINKEDIT" };
		for (int i = 0; i < 2; i++) {
			// Each segment command holds its command id and size, then its name zero-padded to 16
			// bytes.
			b.putInt(is64 ? 0x19 : 0x1).putInt(segment).put(Arrays.copyOf(names[i].getBytes(), 16));
			if (is64) {
				// The memory address is 0x1000 × (i + 1) and the file offset 4096 × i, each 4096
				// long, so __TEXT covers file bytes 0–4095 and __LINKEDIT 4096–8191.
				b.putLong(0x1000L * (i + 1)).putLong(4096).putLong(4096L * i).putLong(4096);
			} else {
				b.putInt(0x1000 * (i + 1)).putInt(4096).putInt(4096 * i).putInt(4096);
			}
			// Then the two protections, zero sections and zero flags.
			b.putInt(7).putInt(5).putInt(0).putInt(0);
		}
		// From byte 512 on, the pattern differs between the two variants, so the slices never
		// match and a mixed-up extraction fails the byte comparison.
		for (int i = 512; i < 8192; i++) {
			b.put(i, (byte) (i * 31 + (is64 ? 1 : 0)));
		}
		return b.array();
	}

	private File write(String fileName, byte[] bytes) throws IOException {
		return Files.write(dir.resolve(fileName), bytes).toFile();
	}

	private static Element parse(File plist) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Turning off external DTD loading keeps the parser from fetching the plist DTD over the
		// network.
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return factory.newDocumentBuilder().parse(plist).getDocumentElement();
	}

	private static Element first(Element parent) {
		// The first element anywhere below parent in document order, which for a plist is its root
		// dict.
		return (Element) parent.getElementsByTagName("*").item(0);
	}

	/** The key to value pairs of a plist dict. */
	private static Map<String, Element> dict(Element dict) {
		Map<String, Element> map = new LinkedHashMap<String, Element>();
		String key = null;
		// Elements alternate key then value, and whitespace text nodes between them are skipped.
		for (Node n = dict.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				if (key == null) {
					key = n.getTextContent();
				} else {
					map.put(key, (Element) n);
					key = null;
				}
			}
		}
		// A key left without a value fails the test.
		assertNull(key);
		return map;
	}

	private static boolean omitted(Map<String, Element> rules, String pattern) {
		Element rule = rules.get(pattern);
		// A rule counts as omitted only when its value is a dict containing omit; a plain true is
		// not.
		return rule.getTagName().equals("dict") && dict(rule).containsKey("omit");
	}
}
