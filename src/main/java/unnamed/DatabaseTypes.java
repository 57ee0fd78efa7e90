package unnamed;

/** The database server types of database hosts: the known types, and generic for any other. */
public class DatabaseTypes {
	private static final String[] KNOWN = {"MySQL", "Oracle", "MS SQL Server", "DB2", "PostgreSQL"};

	public static class DatabaseType {
		private final String name;

		public DatabaseType(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}

	public static DatabaseType getDatabaseType(Object serverType) {
		// This is an exact, case-sensitive match against the KNOWN names.
		for (int i = 0; i < KNOWN.length; i++) {
			if (KNOWN[i].equals(serverType)) {
				return new DatabaseType(KNOWN[i]);
			}
		}
		// A null type becomes a generic type named "null", which is what String.valueOf gives.
		return new GenericDatabaseType(String.valueOf(serverType));
	}
}
