package unnamed;

/** Marker of the action customizers that listen to their own widgets. */
public interface DashboardListener extends TextActionListener {

}
