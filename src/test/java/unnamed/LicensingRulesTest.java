/*
 * Tests the licence rules in-process without a child JVM: the triad syntax checks, registering a
 * missing licence file, and the evaluation record that stores the first-run time in a properties
 * file under the temporary folder.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicensingRulesTest {

	@TempDir
	Path dir;

	@Test
	void triadSyntax() {
		// One entry is not triad-like while two comma-separated ones are; only exactly three
		// port@host entries pass isValidTriad, so a host without a port or a trailing comma fails.
		assertFalse(TriadValidator.looksLikeTriad("27000@alpha"));
		assertTrue(TriadValidator.looksLikeTriad("27000@alpha,27000@beta"));
		assertTrue(TriadValidator.isValidTriad("27000@alpha,27001@beta,27002@gamma"));
		assertFalse(TriadValidator.isValidTriad("27000@alpha,27000@beta"));
		assertFalse(TriadValidator.isValidTriad("27000@alpha,beta,27000@gamma"));
		assertFalse(TriadValidator.isValidTriad("27000@alpha,27000@beta,27000@gamma,"));
	}

	@Test
	void registeringAMissingLicenceFileFails() {
		assertFalse(LicenseFileRegistrar.registerSerial(dir.resolve("missing.lic").toString()));
	}

	@Test
	void evaluationCountsFromTheFirstRun() throws Exception {
		File record = dir.resolve("evaluation.properties").toFile();
		EvaluationLicense first = new EvaluationLicense(record);
		// With no record yet the full period remains; check stores the first run, so a new
		// instance over the same file reads the same start back.
		assertEquals(EvaluationLicense.EVALUATION_DAYS, first.getRemainingDays());
		first.check();
		// A later run reads the same first run back.
		assertEquals(EvaluationLicense.EVALUATION_DAYS, new EvaluationLicense(record).getRemainingDays());
	}

	@Test
	void evaluationExpires() throws Exception {
		File record = dir.resolve("evaluation.properties").toFile();
		long day = 24L * 60 * 60 * 1000;
		// (EVALUATION_DAYS + 1) days back in milliseconds, one day past the period, so the
		// remainder is zero or negative.
		Files.writeString(record.toPath(), "first.run=" + (System.currentTimeMillis() - (EvaluationLicense.EVALUATION_DAYS + 1) * day) + "\n");
		assertTrue(new EvaluationLicense(record).getRemainingDays() <= 0);
		// A first run in the future gives no days either.
		Files.writeString(record.toPath(), "first.run=" + (System.currentTimeMillis() + day) + "\n");
		// A first run one day in the future counts as exactly 0 days left, not more than the full
		// period.
		assertEquals(0, new EvaluationLicense(record).getRemainingDays());
	}

	@Test
	void unreadableEvaluationRecordIsAnIncompleteInstall() throws Exception {
		File record = dir.resolve("evaluation.properties").toFile();
		Files.writeString(record.toPath(), "first.run=garbage\n");
		EvaluationLicense evaluation = new EvaluationLicense(record);
		// A first.run that is not a number yields 0 days, and check throws
		// IncompleteInstallException rather than starting a fresh evaluation.
		assertEquals(0, evaluation.getRemainingDays());
		assertThrows(IncompleteInstallException.class, evaluation::check);
	}
}
