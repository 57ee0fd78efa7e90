package unnamed;

/** The process start (StartupInitializer) under the name the baseline VM launcher uses. */
public class StartupManager extends StartupInitializer {
}
