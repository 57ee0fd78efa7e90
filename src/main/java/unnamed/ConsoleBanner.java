package unnamed;

import java.io.PrintStream;

/** The heading printed above a console message of the VM template creator. */
public class ConsoleBanner {
	/**
	 * Prints the product name line between two UsageWriter separators.
	 */
	public static void printHeader(PrintStream out) {
		UsageWriter.printSeparator(out);
		out.println(ProductInfo.getName() + " - Create VM Template");
		UsageWriter.printSeparator(out);
	}
}
