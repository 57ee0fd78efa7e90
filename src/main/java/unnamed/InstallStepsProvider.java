package unnamed;

/**
 * The view that owns the install-step labels a label-list editor shows.
 */
public interface InstallStepsProvider {
}
