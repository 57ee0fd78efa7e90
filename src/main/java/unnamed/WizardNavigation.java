package unnamed;

/**
 * The wizard's navigation bar (see WizardNavigationPanel); each step creates this one.
 */
public class WizardNavigation extends WizardNavigationPanel {
}
