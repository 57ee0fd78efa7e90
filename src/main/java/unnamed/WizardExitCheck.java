/*
 * Empty subclass through which the WizardExitHandler static cleanup methods are also reachable.
 */
package unnamed;

public class WizardExitCheck extends WizardExitHandler {
}
