package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Runs an external program when run() is called (usually on its own thread). Captured output is
 * read as it comes (and echoed when verbose), otherwise discarded; when blocking, run() returns only
 * after the program has ended.
 */
public class ProcessLauncher implements Runnable {
	private final String executable;
	private String[] arguments = new String[0];
	private boolean captureOutput;
	private boolean blocking;
	private boolean verbose;

	public ProcessLauncher(String executable) {
		this.executable = executable;
	}

	public void setArguments(String[] arguments) {
		this.arguments = arguments;
	}

	public void setCaptureOutput(boolean captureOutput) {
		this.captureOutput = captureOutput;
	}

	public void setBlocking(boolean blocking) {
		this.blocking = blocking;
	}

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	public void run() {
		// The executable comes first, then the arguments: "tool" with ["-a", "b"] gives ["tool",
		// "-a", "b"].
		String[] command = new String[arguments.length + 1];
		command[0] = executable;
		System.arraycopy(arguments, 0, command, 1, arguments.length);
		try {
			// Errors are merged into the output, so only one stream is read or discarded.
			ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
			if (!captureOutput) {
				// Uncaptured output is thrown away, so the program never waits on a full pipe.
				builder.redirectOutput(ProcessBuilder.Redirect.DISCARD);
			}
			Process process = builder.start();
			if (captureOutput) {
				// Reads to the end of the output, so run() waits for the output to close even when
				// not blocking.
				read(process.getInputStream());
			}
			if (blocking) {
				process.waitFor();
			}
		}
		catch (Exception e) {
			// Failures are only reported on standard error; run() cannot throw checked exceptions.
			System.err.println("Could not run " + executable + ": " + e.getMessage());
		}
	}

	private void read(InputStream in) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		String line;
		// Every line is read to keep the pipe drained, even when nothing is echoed.
		while ((line = reader.readLine()) != null) {
			if (verbose) {
				System.out.println(line);
			}
		}
	}
}
