package unnamed;

/** A row bean of a ListEditor made by an InstanceFactory. */
public interface TableEntry {
}
