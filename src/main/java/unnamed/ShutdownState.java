package unnamed;

/** WizardExitHandler under the name the baseline VM launcher uses (isCleanupRequired). */
public class ShutdownState extends WizardExitHandler {
}
