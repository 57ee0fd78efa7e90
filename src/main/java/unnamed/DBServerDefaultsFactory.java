/*
 * Maps a server type name to a new DBServerDefaults on each call. Each named type gets an empty
 * server path and password, its usual administrator user, a localhost JDBC URL with a port, a
 * driver class and a driver jar name.
 */
package unnamed;

/** The defaults of each database server type offered for database hosts; any other type is generic. */
public class DBServerDefaultsFactory {
	public static DBServerDefaults forServerType(String serverType) {
		// Names are matched exactly and with case, so null or a differently cased name falls
		// through to the generic defaults.
		if ("MySQL".equals(serverType)) {
			return new DBServerDefaults("", "root", "", "jdbc:mysql://localhost:3306/", "com.mysql.cj.jdbc.Driver", "mysql-connector-j.jar");
		}
		if ("Oracle".equals(serverType)) {
			return new DBServerDefaults("", "system", "", "jdbc:oracle:thin:@localhost:1521:ORCL", "oracle.jdbc.OracleDriver", "ojdbc8.jar");
		}
		if ("MS SQL Server".equals(serverType)) {
			return new DBServerDefaults("", "sa", "", "jdbc:sqlserver://localhost:1433", "com.microsoft.sqlserver.jdbc.SQLServerDriver", "mssql-jdbc.jar");
		}
		if ("DB2".equals(serverType)) {
			return new DBServerDefaults("", "db2admin", "", "jdbc:db2://localhost:50000/", "com.ibm.db2.jcc.DB2Driver", "db2jcc4.jar");
		}
		if ("PostgreSQL".equals(serverType)) {
			return new DBServerDefaults("", "postgres", "", "jdbc:postgresql://localhost:5432/", "org.postgresql.Driver", "postgresql.jar");
		}
		// The generic defaults name no jar, so getDependencies returns null and no download
		// message is given.
		return new CustomDBServerDefaults();
	}
}
