package unnamed;

/**
 * Name under which the AMI launch step creates the launched-instance records. It is the most derived
 * name, so its records fit every other name ({@link MirebexInstanceLaunchResult}, {@link LaunchedInstance}).
 */
public class MirebexInstanceInfo extends MirebexInstanceLaunchResult {
}
