package unnamed;

/**
 * Name under which the appliance workflow data keeps the launched instances ({@link LaunchedInstance}).
 */
public class MirebexInstanceLaunchResult extends LaunchedInstance {
}
