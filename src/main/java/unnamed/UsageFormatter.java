package unnamed;

import java.io.PrintStream;

/** UsageWriter under the name the baseline VM launcher uses. */
public class UsageFormatter extends UsageWriter {
	/**
	 * Prints the same thing as printSeparator: a line of underscores, then a blank line.
	 */
	public static void printDivider(PrintStream out) {
		printSeparator(out);
	}
}
