package unnamed;

import com.zerog.util.ZGUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * The build log: each build appends its progress to one file (shown by the build task's log
 * tab) and echoes it to a stream, the console in a console build.
 */
public class BuildLog {
	/**
	 * Shared by all logs and made once, on first use, under the class lock.
	 */
	private static File logFile;
	private final PrintWriter writer;
	private final PrintStream echo;
	private int errorCount;

	/** The log file in the designer's hidden folder. */
	public static synchronized File getLogFile() {
		if (logFile == null) {
			logFile = new File(ZGUtil.getHiddenIADirectory(), "BuildLog.txt");
		}
		return logFile;
	}

	/** Opens the log for appending; echo may be null. */
	public BuildLog(PrintStream echo) throws IOException {
		// Appends in UTF-8 with auto-flush, so each line reaches the file as soon as it is
		// printed.
		this.writer = new PrintWriter(new OutputStreamWriter(new FileOutputStream(getLogFile(), true), "UTF-8"), true);
		this.echo = echo;
	}

	public synchronized void logMessage(String message, boolean isError) {
		String line = isError ? "ERROR: " + message : message;
		if (isError) {
			// Only error lines are counted; a nonzero count is what fails a build in BuildManager.
			errorCount++;
		}
		writer.println(line);
		if (echo != null) {
			echo.println(line);
		}
	}

	public int getErrorCount() {
		return errorCount;
	}

	public void close() {
		writer.close();
	}
}
