package unnamed;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * The evaluation period of an unlicensed designer, counted from the first run. The first run is
 * written once to a record in the hidden IA directory and never rewritten.
 */
public class EvaluationLicense {

	public static final int EVALUATION_DAYS = 30;
	private static final String FIRST_RUN_KEY = "first.run";
	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private static EvaluationLicense instance = null;

	private File record;
	// Time of the first run; -1 when the record could not be read or written.
	private long firstRun = -1;

	EvaluationLicense(File record) {
		this.record = record;
		// The record is written only when it is missing, so the stored time stays that of the
		// first run.
		if (!record.exists()) {
			Properties props = new Properties();
			props.setProperty(FIRST_RUN_KEY, "" + System.currentTimeMillis());
			record.getParentFile().mkdirs();
			try (OutputStream out = new FileOutputStream(record)) {
				props.store(out, "");
			} catch (IOException e) {
				// When the write fails, firstRun stays -1. That leaves no days and makes check
				// fail.
				return;
			}
		}
		Properties props = new Properties();
		try (InputStream in = new FileInputStream(record)) {
			props.load(in);
			firstRun = Long.parseLong(props.getProperty(FIRST_RUN_KEY, "-1"));
		} catch (IOException | NumberFormatException e) {
			// A record without the key, or with a value that is not a number, counts as
			// unreadable.
			firstRun = -1;
		}
	}

	/**
	 * Synchronized so that concurrent first calls make only one instance and read or write the
	 * record once.
	 */
	public static synchronized EvaluationLicense getInstance() {
		if (instance == null) {
			instance = new EvaluationLicense(new File(ZGUtil.getHiddenIADirectory(), "evaluation.properties"));
		}
		return instance;
	}

	/**
	 * Days left of the evaluation; 0 or less once it is over. A missing or unreadable record, or a
	 * first run in the future, leaves no days.
	 */
	public int getRemainingDays() {
		long now = System.currentTimeMillis();
		if (firstRun < 0 || firstRun > now) {
			return 0;
		}
		// Whole days used, rounded down. For example, 45 hours after the first run counts as 1
		// day, leaving 29.
		return EVALUATION_DAYS - (int) ((now - firstRun) / DAY_MILLIS);
	}

	/**
	 * Fails when the evaluation record is missing, as after an incomplete installation.
	 */
	public void check() throws IncompleteInstallException {
		if (firstRun < 0) {
			throw new IncompleteInstallException("No evaluation record at " + record);
		}
	}
}
