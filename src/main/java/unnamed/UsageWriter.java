/*
 * Prints the designer's command-line help to a given stream: printHelp lists the general options,
 * printUsage lists the build options reached through -b, and printSeparator draws a divider. Each
 * method writes fixed text plus the product name from ProductInfo, and printHelp also takes the
 * locale option from LocaleResolver. Because the text is written by hand, any change to the
 * options the launcher accepts must be mirrored here.
 */
package unnamed;

import java.io.PrintStream;

/**
 * The command line help of the designer: printHelp for every option, printUsage for the build
 * (-b) options.
 */
public class UsageWriter {
	/**
	 * A rule of underscores followed by a blank line, for separating blocks of output.
	 */
	public static void printSeparator(PrintStream out) {
		out.println("__________________________________________________________________________");
		out.println();
	}

	public static void printHelp(PrintStream out) {
		// Both this line and the locale row near the end take the option name from LocaleResolver,
		// so they follow any change to it.
		out.println("Usage: " + ProductInfo.getName() + " [" + LocaleResolver.localeOption + " <language>] [option] [project file]");
		out.println();
		out.println("  <project file>                 open the project in the designer");
		out.println("  -a [project file]              open the advanced designer");
		out.println("  -w [project file]              open the designer wizard");
		out.println("  -b <project file> [options]    build the project without the designer (see -b -?)");
		out.println("  -v, -version                   print the product name, edition, version and build");
		out.println("  -?, -help                      print this help");
		out.println("  -nupd                          do not start the update service");
		out.println("  -unregister                    remove this machine's registration");
		out.println("  -generateHostID                print the host id used by node-locked licences");
		out.println("  -registerNodeLocked <file>     register with a node-locked licence file");
		out.println("  -ls <port@host>                use a licence server (Premier editions)");
		// The padding after the option name is fixed: " <language>" plus the spaces fill 29 of the
		// 31 columns the other rows use, so the descriptions line up only for a two-character
		// option name.
		out.println("  " + LocaleResolver.localeOption + " <language>                  run in that language (e.g. en, ja)");
		out.println();
		out.println("Options may also be written with '/' instead of '-'.");
	}

	public static void printUsage(PrintStream out) {
		// The -v, -unregister, -generateHostID, -registerNodeLocked and -ls rows repeat
		// printHelp's options with the -b prefix, so edits to one list may need the other.
		out.println("Build usage: " + ProductInfo.getName() + " -b <project file> [-p <properties file>]");
		out.println();
		out.println("  <project file>                 the project (.iap_xml) to build");
		// The property named here appears in the text only; this class neither reads nor sets it.
		out.println("  -p <properties file>           build properties; com.zerog.ia.build.doNotUploadProfileData=true");
		out.println("                                 keeps the profile data from being uploaded");
		out.println("  -b -?                          print this usage");
		out.println("  -b -v                          print the product name, edition, version and build");
		out.println("  -b -unregister                 remove this machine's registration");
		out.println("  -b -generateHostID             print the host id used by node-locked licences");
		out.println("  -b -registerNodeLocked <file>  register with a node-locked licence file");
		out.println("  -b -ls <port@host>             use a licence server");
	}
}
