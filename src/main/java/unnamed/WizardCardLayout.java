package unnamed;

/**
 * The card layout that shows one wizard step (or sub-panel) at a time.
 */
public class WizardCardLayout extends TaskCardLayout {
}
