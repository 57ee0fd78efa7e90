package unnamed;

/**
 * The wizard that hosts MirebexHelperToolPanel; the panel only keeps a reference to it.
 */
public class MirebexWizardContext {
}
