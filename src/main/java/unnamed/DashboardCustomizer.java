package unnamed;

/** Marker of the rule dashboards that edit two lists. */
public interface DashboardCustomizer {

}
