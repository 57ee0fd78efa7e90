package unnamed;

import java.io.File;
import java.util.Vector;

import com.zerog.ia.installer.util.DependenciesPropertyData;
import com.zerog.util.ZGUtil;

/**
 * What a database server type brings by default: its connection string, JDBC driver class,
 * user, and the driver jar (looked for in the resource directory's jdbc folder), with the message
 * that tells where to get that jar.
 */
public class DBServerDefaults {
	private final String serverPath;
	private final String username;
	private final String password;
	private final String connectionString;
	private final String jdbcDriverClass;
	private final String driverJar;

	/**
	 * Values are stored exactly as given. Null and empty strings are kept as they are, and no
	 * defaults are filled in.
	 */
	public DBServerDefaults(String serverPath, String username, String password, String connectionString, String jdbcDriverClass, String driverJar) {
		this.serverPath = serverPath;
		this.username = username;
		this.password = password;
		this.connectionString = connectionString;
		this.jdbcDriverClass = jdbcDriverClass;
		this.driverJar = driverJar;
	}

	public String getServerPath() {
		return serverPath;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public String getConnectionString() {
		return connectionString;
	}

	public String getJdbcDriverClass() {
		return jdbcDriverClass;
	}

	/** The driver jar (name, folder), or null when the type names none. */
	public Vector getDependencies() {
		// With no driver jar this returns null, not an empty Vector, so callers must check for
		// null.
		if (driverJar == null) {
			return null;
		}
		Vector dependencies = new Vector();
		// There is always exactly one entry: the jar name, and the jdbc folder under the resource
		// directory.
		dependencies.addElement(new DependenciesPropertyData(driverJar, new File(ZGUtil.getResourceDirectory(), "jdbc").getPath()));
		return dependencies;
	}

	public String getRedirectorMessage() {
		// The message is empty when there is no jar, matching the null from getDependencies.
		// Otherwise it names the same jdbc folder.
		return driverJar == null ? "" : "Get the JDBC driver " + driverJar + " from the database vendor and put it in " + new File(ZGUtil.getResourceDirectory(), "jdbc").getPath() + ".";
	}
}
