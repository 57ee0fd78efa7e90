package unnamed;

import java.io.IOException;
import java.io.PrintStream;

/**
 * The build log as the launcher-file writer names it; builds make their log as this class.
 */
public class MirebexBuildLog extends BuildLog {
	public MirebexBuildLog(PrintStream echo) throws IOException {
		// The echo stream goes to BuildLog; its IOException passes on to the caller.
		super(echo);
	}
}
