/*
 * Subclass of WizardExitHandler that declares no members and so acts exactly like it.
 */
package unnamed;

public class MirebexCleanup extends WizardExitHandler {
}
