package unnamed;

/** The defaults of the generic database type: none; the user gives the driver and connection string. */
public class CustomDBServerDefaults extends DBServerDefaults {
	public CustomDBServerDefaults() {
		// Every string is empty and driverJar is null. getDependencies therefore returns null, and
		// the redirector message is empty.
		super("", "", "", "", "", null);
	}
}
