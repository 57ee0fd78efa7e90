package unnamed;

/** Options of the baseline VM launcher's command line. */
public class CommandLineOptions {
	/**
	 * The option name as it is typed, with its leading hyphen.
	 */
	public static final String LOCALE_OPTION = "-locale";
}
