package unnamed;

import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.awt.Image;
import java.awt.Insets;

/**
 * A step of the designer wizard: a header (picture and message), a body and the navigation bar.
 * The navigation bar is made when the step is constructed (createButtons). A step builds its own
 * widgets in layoutComponents, init or initUi, whichever it overrides; they run once, right before
 * the step itself is first laid out.
 */
public abstract class WizardStepPanel extends GridBagPanel {
	public StepHeader headerPanel;
	public GridBagPanel bodyPanel = new GridBagPanel();
	public StepButtonPanel buttonPanel;
	public WizardNavigationPanel navigation;
	public WizardNavigationPanel navigationBar;
	/**
	 * Set by the first add, so the step's widget builders run exactly once.
	 */
	private boolean widgetsBuilt;

	public WizardStepPanel() {
		setName(getClass().getName());
		// This runs from the constructor before subclass field initializers, so overrides must not
		// rely on subclass fields.
		createButtons();
		// Both fields hold the same bar. A buttonPanel of another type throws ClassCastException
		// here. If createButtons left buttonPanel null, both stay null.
		navigation = navigationBar = (WizardNavigationPanel) buttonPanel;
	}

	public void initComponents() {
	}

	public void createButtons() {
	}

	public void layoutComponents() {
	}

	public void init() {
	}

	public void initUi() {
	}

	public abstract Object getObject();

	@Override
	public void add(Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		// The flag is set before the builders run, so an add made from inside them goes straight
		// to super and does not recurse.
		if (!widgetsBuilt) {
			widgetsBuilt = true;
			// The order is fixed: layoutComponents, then init, then initUi.
			layoutComponents();
			init();
			initUi();
		}
		super.add(component, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addToBody(Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		bodyPanel.add(component, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addToLayout(Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addToBody(component, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public void addContent(Component component, int gridx, int gridy, int gridwidth, int gridheight, int fill, Insets insets, int anchor, double weightx, double weighty) {
		addToBody(component, gridx, gridy, gridwidth, gridheight, fill, insets, anchor, weightx, weighty);
	}

	public WizardNavigationPanel getButtonPanel() {
		return (WizardNavigationPanel) buttonPanel;
	}

	public StepHeader getHeaderPanel() {
		return headerPanel;
	}

	/** The header, which knows where the step pictures are. */
	public StepHeader getWizardFrame() {
		return headerPanel;
	}

	public StepHeader getWizard() {
		return headerPanel;
	}

	public StepHeader getBuildInfo() {
		return headerPanel;
	}

	/** The project that the step edits. */
	public Installer getProjectContext() {
		// Throws ClassCastException when getObject returns something other than an Installer. A
		// null passes through.
		return (Installer) getObject();
	}

	public void setImage(Image image) {
		// Throws NullPointerException while headerPanel is still unset.
		headerPanel.setImage(image);
	}

	public void setStepImage(Image image) {
		setImage(image);
	}

	public void setMessage(String message) {
		// Same NullPointerException rule as setImage.
		headerPanel.setMessage(message);
	}

	public void setStepTitle(String message) {
		setMessage(message);
	}

	public void setStatusMessage(String message) {
		setMessage(message);
	}
}
