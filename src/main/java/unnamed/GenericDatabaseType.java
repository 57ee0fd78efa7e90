package unnamed;

/** A database server type that the designer has no defaults for (the generic type). */
public class GenericDatabaseType extends DatabaseTypes.DatabaseType {
	/**
	 * Only passes the name on to DatabaseType.
	 */
	public GenericDatabaseType(String name) {
		super(name);
	}
}
