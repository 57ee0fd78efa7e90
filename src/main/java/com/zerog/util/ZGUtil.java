/*
 * Static helpers shared by the designer. Platform flags and the architecture code are fixed once,
 * when the class loads, from os.name and os.arch. The mutable statics (console mode, file-dialog
 * start directory and registration log) are process-wide, and only the registration-log methods
 * are synchronized. Hidden-directory paths are built from the user's home and ProductInfo's name
 * and version, and getHiddenIADirectory creates that folder as a side effect. The process helpers
 * start a command with Runtime.exec and drain its output and error streams on helper threads, so
 * the child does not stall on a full pipe.
 */
package com.zerog.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import unnamed.ProductInfo;

/**
 * Process-wide helpers of the designer: platform flags, the designer console mode, the resource and
 * hidden directories, and small string, file and process utilities.
 */
public class ZGUtil {
	public static final String OS_NAME = System.getProperty("os.name", "");
	public static final String JAVA_VERSION = System.getProperty("java.version", "");
	public static final String LINE_SEP = System.getProperty("line.separator", "\n");
	public static final String FILE_SEPARATOR_AS_STRING = File.separator;

	/**
	 * Lowercased once so that the prefix tests below ignore case; for example "Windows 10" sets
	 * WIN32 but none of WINVISTA, WIN7 or WIN8.
	 */
	private static final String os = OS_NAME.toLowerCase();
	public static final boolean WIN32 = os.startsWith("windows");
	public static final boolean WINVISTA = os.startsWith("windows vista");
	public static final boolean WIN7 = os.startsWith("windows 7");
	public static final boolean WIN8 = os.startsWith("windows 8");
	public static final boolean MS = WIN32;
	public static final boolean MACOSX = os.startsWith("mac os x");
	/**
	 * Any name starting with "mac" matches, so MACOS is true wherever MACOSX is.
	 */
	public static final boolean MACOS = os.startsWith("mac");
	public static final boolean OS2 = os.startsWith("os/2");
	public static final boolean UNIX_AIX = os.startsWith("aix");
	public static final boolean UNIX_HPUX = os.startsWith("hp-ux");
	/**
	 * UNIX is the fallback: any name that is not Windows, Mac or OS/2 counts, including an empty
	 * os.name.
	 */
	public static final boolean UNIX = !WIN32 && !MACOS && !OS2;

	/** Architecture codes as getZGArchitectureName knows them: 1 Intel, 9 IA64, 10 AMD64. */
	public static final int ARCHITECTURE = archCode(System.getProperty("os.arch", ""));

	/**
	 * registrationLog is null while registration logging is off; fileDialogStartingDir is null
	 * until a caller sets it.
	 */
	private static boolean designerConsoleMode = false;
	private static String fileDialogStartingDir = null;
	private static List registrationLog = null;

	/**
	 * Matches the lowercased os.arch exactly. "i386" through "i686" fit the pattern and give 1,
	 * and any other value, such as "aarch64", gives 0, which getZGArchitectureName reports as the
	 * raw os.arch.
	 */
	private static int archCode(String arch) {
		arch = arch.toLowerCase();
		if (arch.equals("ia64")) {
			return 9;
		}
		if (arch.equals("amd64") || arch.equals("x86_64")) {
			return 10;
		}
		if (arch.equals("x86") || arch.matches("i[3-6]86")) {
			return 1;
		}
		return 0;
	}

	/**
	 * longForm only chooses between a descriptive label and a short tag; the default case returns
	 * os.arch whatever longForm is, and returns null if that property is unset.
	 */
	public static String getZGArchitectureName(int code, boolean longForm) {
		switch (code) {
			case 1: return longForm ? "Intel x86 (32-bit)" : "INTEL";
			case 9: return longForm ? "Intel Itanium (IA64)" : "IA64";
			case 10: return longForm ? "AMD64 / Intel 64 (x64)" : "AMD64";
			default: return System.getProperty("os.arch");
		}
	}

	/**
	 * A 32-bit JVM on 64-bit Windows reports os.arch "x86", so this is false there.
	 */
	public static boolean isWinX64() {
		return WIN32 && ARCHITECTURE == 10;
	}

	/** True when no native library is in use; this build has none. */
	public static boolean getRunningPure() {
		return true;
	}

	public static void setDesignerConsoleMode(boolean consoleMode) {
		designerConsoleMode = consoleMode;
	}

	public static boolean isDesignerConsoleMode() {
		return designerConsoleMode;
	}

	/** The install directory of the designer ($IA_HOME$): the working directory it is started in. */
	public static File getIAHome() {
		// The resource and isus directories below follow this, so they move if the designer is
		// started from another working directory.
		return new File(System.getProperty("user.dir"));
	}

	public static File getResourceDirectory() {
		return new File(getIAHome(), "resource");
	}

	public static String getISUSDirectory() {
		return new File(getIAHome(), "isus").getAbsolutePath();
	}

	public static String getHiddenIARootDirectory() {
		// For example, a home of /home/u and a product name "Foo" give "/home/u/.foo".
		return System.getProperty("user.home") + File.separator + "." + ProductInfo.getName().toLowerCase();
	}

	public static String getHiddenIASubDirectory(String version) {
		// The result starts with a separator and has no root, so it only makes sense appended to
		// getHiddenIARootDirectory, as getHiddenIADirectory does.
		return File.separator + version;
	}

	public static String getVersionStringForHiddenDirectory() {
		return ProductInfo.getVersion();
	}

	public static File getHiddenIADirectory() {
		File dir = new File(getHiddenIARootDirectory() + getHiddenIASubDirectory(getVersionStringForHiddenDirectory()));
		// Runs on each call and its result is ignored, so the returned directory may not exist;
		// EditionHelper then fails to open its file and getEdition falls back to 0.
		dir.mkdirs();
		return dir;
	}

	public static String getFileDialogStartingDir() {
		// Passing null to setFileDialogStartingDir brings back this fallback to the working
		// directory.
		return fileDialogStartingDir != null ? fileDialogStartingDir : System.getProperty("user.dir");
	}

	public static void setFileDialogStartingDir(String dir) {
		fileDialogStartingDir = dir;
	}

	public static String systemGetPropertyNoCase(String key) {
		// Scans every system property name; if two names differ only in case, whichever the
		// enumeration yields first wins.
		for (Enumeration e = System.getProperties().propertyNames(); e.hasMoreElements();) {
			String name = (String) e.nextElement();
			if (name.equalsIgnoreCase(key)) {
				return System.getProperty(name);
			}
		}
		return null;
	}

	public static Properties getEnvVars() {
		Properties props = new Properties();
		// Takes a snapshot of the environment at call time, in a Properties so it can go where
		// Properties are expected.
		for (Map.Entry entry : System.getenv().entrySet()) {
			props.put(entry.getKey(), entry.getValue());
		}
		return props;
	}

	/** Prints the command line arguments under the banner, one per line. */
	public static void prettyPrintProperties(PrintStream stream, String[] args) {
		// A null or empty array prints only the rule and a blank line.
		if (args != null && args.length > 0) {
			stream.println("Arguments:");
			for (int i = 0; i < args.length; i++) {
				stream.println("    " + args[i]);
			}
		}
		stream.println("__________________________________________________________________________");
		stream.println();
	}

	public static String stripChar(String s, char c) {
		if (s == null) {
			return null;
		}
		// Every occurrence is removed; for example stripChar("a-b-c", '-') gives "abc".
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			if (s.charAt(i) != c) {
				sb.append(s.charAt(i));
			}
		}
		return sb.toString();
	}

	public static String replaceAll(String s, String find, String replacement) {
		// An empty find returns s unchanged; indexOf("") would match at every position and the
		// loop below would never end.
		if (s == null || find == null || find.length() == 0) {
			return s;
		}
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int i;
		// Matches are non-overlapping, and the scan resumes after each match: replaceAll("aaa",
		// "aa", "b") appends "b", restarts at index 2, finds no more and gives "ba".
		while ((i = s.indexOf(find, start)) >= 0) {
			sb.append(s, start, i).append(replacement);
			start = i + find.length();
		}
		return sb.append(s.substring(start)).toString();
	}

	public static String escapeBackslashes(String s) {
		// Doubles each backslash, so a path with one backslash between "C:" and "dir" gets two.
		return replaceAll(s, "\\", "\\\\");
	}

	/** Collapses runs of path separators ("//", "\\\\") into one, keeping a leading UNC "\\\\". */
	public static String removeDoubleSlashes(String path) {
		if (path == null) {
			return null;
		}
		String prefix = "";
		// A UNC path keeps its two leading backslashes; without this step they would collapse to
		// one like any other repeat.
		if (path.startsWith("\\\\")) {
			prefix = "\\\\";
			path = path.substring(2);
		}
		StringBuffer sb = new StringBuffer(prefix);
		char last = 0;
		for (int i = 0; i < path.length(); i++) {
			char c = path.charAt(i);
			// Only a repeat of the same separator is dropped: "a//b" becomes "a/b", but a slash
			// followed by a backslash is kept.
			if ((c == '/' || c == '\\') && c == last) {
				continue;
			}
			sb.append(c);
			last = c;
		}
		return sb.toString();
	}

	public static String removeTrailingSlashes(String path) {
		return removeTrailingSlashes(path, true);
	}

	/** Strips trailing separators; keepRoot leaves a lone "/" as it is. */
	public static String removeTrailingSlashes(String path, boolean keepRoot) {
		if (path == null) {
			return null;
		}
		// With keepRoot the loop stops at one character, so "/" stays and "///" becomes "/".
		// Without it "/" becomes "". A drive root such as "C:" plus a backslash loses its
		// backslash either way.
		while (path.length() > (keepRoot ? 1 : 0) && (path.endsWith("/") || path.endsWith("\\"))) {
			path = path.substring(0, path.length() - 1);
		}
		return path;
	}

	public static String makeFileSourcePath(String path, String name) {
		// A null or empty path returns name as it is, and a null or empty name returns the path;
		// otherwise they are joined with the platform separator and doubled separators are
		// collapsed, so "dir/" and "f" give "dir/f" on Unix.
		if (path == null || path.length() == 0) {
			return name;
		}
		if (name == null || name.length() == 0) {
			return path;
		}
		return removeDoubleSlashes(path + File.separator + name);
	}

	public static String makeZipArchivePath(String path, String name) {
		return makeZipArchivePath(path, name, true);
	}

	/** Joins path and name into a zip entry name: forward slashes, and no leading slash unless keepLeading. */
	public static String makeZipArchivePath(String path, String name, boolean keepLeading) {
		// Example with keepLeading false: path "a\b\" and name "c.txt" join to "a\b\/c.txt", then
		// backslashes become slashes ("a/b//c.txt") and the double slash collapses, giving
		// "a/b/c.txt".
		String s = (path == null || path.length() == 0) ? name : path + "/" + name;
		s = removeDoubleSlashes(s.replace('\\', '/'));
		if (!keepLeading) {
			// Every leading slash goes, so "//x/y" becomes "x/y".
			while (s.startsWith("/")) {
				s = s.substring(1);
			}
		}
		return s;
	}

	public static boolean isIconImageFile(String name) {
		// The suffix test ignores case, so "APP.ICO" counts.
		return name.toLowerCase().endsWith(".ico");
	}

	public static boolean isIntegerNumber(String s) {
		try {
			// Blanks around the number are allowed, and a null s fails inside the try and gives
			// false. The value must fit an int: "3000000000" is false here but true for
			// isLongNumber.
			Integer.parseInt(s.trim());
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static boolean isLongNumber(String s) {
		try {
			Long.parseLong(s.trim());
			return true;
		}
		catch (Exception e) {
			return false;
		}
	}

	public static String[] getStringArrayFromDelimitedString(String s, String delimiter) {
		if (s == null) {
			return new String[0];
		}
		// The delimiter is a set of characters, not a string, and empty tokens are dropped: "a,,b"
		// with "," gives ["a", "b"].
		StringTokenizer st = new StringTokenizer(s, delimiter);
		String[] result = new String[st.countTokens()];
		for (int i = 0; i < result.length; i++) {
			result[i] = st.nextToken();
		}
		return result;
	}

	/**
	 * Turns every line ending into newLine. The three flags choose which endings are converted:
	 * "\r\n", a lone "\r" and a lone "\n".
	 */
	public static String normalizeLineEndings(String s, boolean crlf, boolean cr, boolean lf, String newLine) {
		if (s == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// "\r\n" is tested first so that it counts as one ending, not as "\r" then "\n". For
			// example "a\r\nb\rc" with crlf true, cr false, lf true and "\n" gives "a\nb\rc".
			if (c == '\r' && i + 1 < s.length() && s.charAt(i + 1) == '\n') {
				sb.append(crlf ? newLine : "\r\n");
				// Skips the "\n" already consumed with the "\r".
				i++;
			}
			else if (c == '\r') {
				sb.append(cr ? newLine : "\r");
			}
			else if (c == '\n') {
				sb.append(lf ? newLine : "\n");
			}
			else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/** Removes one rule id from a rule expression such as "a && b || c", with the operator that joined it. */
	public static String reconstructRuleExpression(String expression, String ruleId) {
		if (expression == null || ruleId == null) {
			return expression;
		}
		// The operands and the operators are gathered separately, in order, so ops.get(k) is the
		// operator between parts k and k+1.
		String[] parts = expression.split("\\s*(&&|\\|\\|)\\s*");
		List ops = new ArrayList();
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("&&|\\|\\|").matcher(expression);
		while (m.find()) {
			ops.add(m.group());
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < parts.length; i++) {
			String part = parts[i].trim();
			// Empty operands and every operand equal to the trimmed rule id are dropped.
			if (part.length() == 0 || part.equals(ruleId.trim())) {
				continue;
			}
			if (sb.length() > 0) {
				// A kept operand is joined by the operator just before it in the original.
				// Removing "b" from "a && b || c" keeps a, skips b, then joins c with ops.get(1),
				// giving "a || c"; removing "a" gives "b || c".
				sb.append(' ').append(ops.get(i - 1)).append(' ');
			}
			sb.append(part);
		}
		return sb.toString();
	}

	public static long bufStreamCopy(InputStream in, OutputStream out, int bufferSize) throws IOException {
		// A size below 1 is raised to 1, because read on a zero-length buffer returns 0 and the
		// copy loop would never end.
		return bufStreamCopy(in, out, new byte[Math.max(bufferSize, 1)]);
	}

	/** Copies in to its end into out through the given buffer; returns the number of bytes. */
	public static long bufStreamCopy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
		long total = 0;
		int n;
		// Neither stream is closed here; the caller owns both. read returns -1 only at the end of
		// the stream.
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
			total += n;
		}
		return total;
	}

	public static int getNumberOfLinesInFile(File file) {
		int lines = 0;
		try {
			// Counts lines as readLine sees them, so a last line without a newline counts and an
			// empty file gives 0. Any I/O error, including a missing file, gives -1.
			BufferedReader reader = new BufferedReader(new FileReader(file));
			try {
				while (reader.readLine() != null) {
					lines++;
				}
			}
			finally {
				reader.close();
			}
		}
		catch (IOException e) {
			return -1;
		}
		return lines;
	}

	/** Writes the target afresh from the contents of the two other files, one after the other. */
	public static void concatenateFiles(File target, File first, File second) throws IOException {
		// The target is emptied before any source is opened; if a source fails, out is still
		// closed and the exception propagates with the target partly written.
		OutputStream out = new FileOutputStream(target);
		try {
			File[] sources = new File[]{first, second};
			for (int i = 0; i < sources.length; i++) {
				InputStream in = new FileInputStream(sources[i]);
				try {
					bufStreamCopy(in, out, 8192);
				}
				finally {
					in.close();
				}
			}
		}
		finally {
			out.close();
		}
	}

	/** Appends each string to the file, each followed by the separator bytes. */
	public static void appendStringsToFile(File file, byte[] separator, String[] strings) throws IOException {
		// Opens in append mode. Strings are encoded with the platform's default charset, and the
		// separator follows each string, the last included: ["a", "b"] with a newline gives
		// "a\nb\n".
		OutputStream out = new FileOutputStream(file, true);
		try {
			for (int i = 0; i < strings.length; i++) {
				out.write(strings[i].getBytes());
				out.write(separator);
			}
		}
		finally {
			out.close();
		}
	}

	public static boolean deleteDirectory(File dir) throws IOException {
		// listFiles returns null for a plain file or an unreadable directory, and then only
		// dir.delete() runs. Failures on children are ignored, so the result reflects only the
		// last delete, which fails if anything is left inside.
		File[] children = dir.listFiles();
		if (children != null) {
			for (int i = 0; i < children.length; i++) {
				if (children[i].isDirectory()) {
					deleteDirectory(children[i]);
				}
				else {
					children[i].delete();
				}
			}
		}
		return dir.delete();
	}

	public static int execCommandLine(String command, boolean waitFor, String label, boolean echoOutput) {
		// The string is split by CommandLineSplitter, and echoOutput decides for both streams.
		return execCommandLine(new CommandLineSplitter(command).toArray(), waitFor, label, echoOutput, echoOutput);
	}

	/** Starts a process; its output and errors are echoed (prefixed by label) when asked, and it is waited for when waitFor. */
	public static int execCommandLine(String[] command, boolean waitFor, String label, boolean echoOutput, boolean echoErrors) {
		try {
			Process process = Runtime.getRuntime().exec(command);
			// Both streams are drained even when not echoed (a null target discards the lines), so
			// the child cannot stall on a full pipe.
			Thread out = pump(process.getInputStream(), echoOutput ? System.out : null, label);
			Thread err = pump(process.getErrorStream(), echoErrors ? System.err : null, label);
			// Without waitFor this returns 0 at once while the pump threads keep running.
			if (!waitFor) {
				return 0;
			}
			int rc = process.waitFor();
			// Joining after waitFor makes sure all output has been echoed before returning.
			out.join();
			err.join();
			return rc;
		}
		catch (Exception e) {
			// Any failure, whether starting the process or an interrupted wait, is reported here
			// with the first word of the command and gives -1.
			System.err.println((label == null ? "" : label + ": ") + "could not run " + command[0] + ": " + e.getMessage());
			return -1;
		}
	}

	private static Thread pump(final InputStream in, final PrintStream to, final String label) {
		Thread t = new Thread() {
			public void run() {
				try {
					BufferedReader reader = new BufferedReader(new java.io.InputStreamReader(in));
					String line;
					while ((line = reader.readLine()) != null) {
						if (to != null) {
							// Each line gets a "label: " prefix unless the label is null or empty.
							to.println((label == null || label.length() == 0) ? line : label + ": " + line);
						}
					}
				}
				catch (IOException e) {
				}
			}
		};
		t.start();
		return t;
	}

	/** Splits a command line on blanks, keeping double-quoted parts together. */
	private static class CommandLineSplitter {
		private final List args = new ArrayList();

		CommandLineSplitter(String command) {
			StringBuffer current = null;
			boolean quoted = false;
			for (int i = 0; i < command.length(); i++) {
				char c = command.charAt(i);
				// A quote switches quoting and is itself dropped, but it starts a token, so an
				// empty "" pair yields an empty argument. For example, run "a b" c splits into
				// run, a b and c, and x"y z" gives the single token xy z.
				if (c == '"') {
					quoted = !quoted;
					if (current == null) {
						current = new StringBuffer();
					}
				}
				else if (Character.isWhitespace(c) && !quoted) {
					if (current != null) {
						args.add(current.toString());
						current = null;
					}
				}
				else {
					if (current == null) {
						current = new StringBuffer();
					}
					current.append(c);
				}
			}
			// Flushes the last token; an unclosed quote keeps the rest of the line as one token.
			if (current != null) {
				args.add(current.toString());
			}
		}

		String[] toArray() {
			return (String[]) args.toArray(new String[args.size()]);
		}
	}

	/** Result of commandExec: whether the command exited with 0, and what it printed. */
	public static class ExecResult {
		/**
		 * succeeded is true exactly when exitCode is 0, which includes a run that was not waited
		 * for.
		 */
		public boolean succeeded;
		public int exitCode;
		public StringBuffer stdout = new StringBuffer();
		public StringBuffer stderr = new StringBuffer();
	}

	public static ExecResult commandExec(String command, String[] args, boolean waitFor) {
		ExecResult result = new ExecResult();
		// The command goes first and each argument is passed as it is, with no splitting or
		// quoting.
		String[] cmd = new String[args.length + 1];
		cmd[0] = command;
		System.arraycopy(args, 0, cmd, 1, args.length);
		try {
			Process process = Runtime.getRuntime().exec(cmd);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ByteArrayOutputStream err = new ByteArrayOutputStream();
			// Standard error drains on its own thread while standard output is read here, so
			// neither pipe fills and blocks the child.
			Thread errThread = copyThread(process.getErrorStream(), err);
			bufStreamCopy(process.getInputStream(), out, 4096);
			errThread.join();
			// Without waitFor the exit code is set to 0 after the output has been read to its end.
			// Both outputs are decoded with the platform's default charset.
			result.exitCode = waitFor ? process.waitFor() : 0;
			result.stdout.append(out.toString());
			result.stderr.append(err.toString());
			result.succeeded = result.exitCode == 0;
		}
		catch (Exception e) {
			result.succeeded = false;
			result.exitCode = -1;
			// On any failure exitCode is -1 and the exception message goes into stderr; that
			// message may be null.
			result.stderr.append(e.getMessage());
		}
		return result;
	}

	private static Thread copyThread(final InputStream in, final OutputStream out) {
		Thread t = new Thread() {
			public void run() {
				try {
					bufStreamCopy(in, out, 4096);
				}
				catch (IOException e) {
				}
			}
		};
		t.start();
		return t;
	}

	public static synchronized void startRegistrationLogging() {
		// Starting again replaces any earlier log, dropping entries that were not dumped.
		registrationLog = new ArrayList();
	}

	public static synchronized void stopRegistrationLogging() {
		if (registrationLog != null) {
			// Only adds a marker; logging stays on, so later entries are still recorded until the
			// log is dumped.
			registrationLog.add(stamp() + " registration log stopped");
		}
	}

	/** Records one registration step while logging is on (between start and dump). */
	public static synchronized void addToRegistrationLog(String component, String method, String message) {
		if (registrationLog != null) {
			registrationLog.add(stamp() + " " + component + "." + method + ": " + message);
		}
	}

	public static synchronized void dumpRegistrationLogs(PrintStream stream) {
		if (registrationLog != null) {
			for (int i = 0; i < registrationLog.size(); i++) {
				stream.println(registrationLog.get(i));
			}
			// After a dump logging is off, so a second dump prints nothing until logging is
			// started again.
			registrationLog = null;
		}
	}

	private static String stamp() {
		// Local time to the second. A new formatter is made on each call; every caller holds the
		// class lock.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}
}
