/*
 * Runs the licensing wizard as one lazily created frame with a header, a card area holding seven
 * panels built once, and a button bar. Button clicks reach actionPerformed, which either applies
 * the current panel or moves to the panel it names as next or previous, then refreshes that panel
 * and the buttons. A shared LicenseState carries the data the panels gather and is reset when the
 * wizard closes. The static show methods display the frame and block their caller by polling busy
 * until closeWizard clears it; closing may exit the VM unless the wizard is embedded.
 */
package unnamed;

import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class LicenseWizard extends JFrame implements ActionListener,
		WindowListener {

	/**
	 * Set by getInstance; HeaderPanel and the static show methods reach the frame through it.
	 */
	private static LicenseWizard instance = null;

	/**
	 * Area that shows the logo image.
	 */
	private LogoPanel logoPanel;

	/**
	 * Area with the buttons.
	 */
	private WizardButtonPanel buttonPanel;

	/**
	 * Area with the header images.
	 */
	private HeaderPanel headerPanel;

	/**
	 * Area that gets switched depending on what the user is doing.
	 */
	private LicenseWizardPanel currentPanel;

	/**
	 * The main viewing area.
	 */
	private JPanel cardPanel;

	/**
	 * The layout for the cards.
	 */
	private CardLayout cardLayout;

	/**
	 * Whether license data is pending processing.
	 */
	private boolean pending = false;

	/**
	 * Standalone mode: cancelling only hides and disposes the wizard.
	 */
	private boolean standalone = false;

	/**
	 * Whether the wizard is embedded; if so, closing it does not exit the VM.
	 */
	private boolean embedded = false;
	
	public boolean isCompleted() {
		return completed;
	}
	public void setCompleted(boolean completed) {
		this.completed = completed;
	}
	/**
	 * Whether the licensing job is done.
	 */
	private boolean completed = false;

	/**
	 * Each panel is built once in createPanels and reused for every showing of the wizard.
	 */
	private EvalPanel evalPanel;
	private NetworkPanel networkPanel;
	private SerialPanel serialPanel;
	private LicenseFilePanel licenseFilePanel;
	private HostPanel hostPanel;
	private HostIdPanel hostIdPanel;
	private BuyPanel buyPanel;

	/**
	 * Shared data the panels collect; showLicensingDialog fills it before showing the frame, and
	 * closeWizard resets it.
	 */
	private LicenseState licenseState;

	/**
	 * The license back-end, told when the wizard closes.
	 */
	private static LicenseManager licenseManager;
	
	/**
	 * When set, closeWizard and the window-close handlers stop background jobs but leave the VM
	 * running.
	 */
	public void setEmbedded(boolean embedded){
		this.embedded = embedded;
	}

	/**
	 * Constructor.
	 */
	private LicenseWizard() {
		super();

		// If the manager cannot be obtained, the exception is dropped and the static field keeps
		// its earlier value, which is null on first construction.
		try {
			licenseManager = LicenseManager.getInstance();
		} catch (LicenseManagerException e) {
		}

		licenseState = new LicenseState();

		if (ZGUtil.WIN32) {
			setSize(580, 380);

		} else {
			setSize(590, 430);
		}

		// Centering needs setSize to have run first, because getBounds reads the size just set;
		// for example, a 1920x1080 screen and a 580x380 frame give the location (670, 350).
		Dimension scrnDimension = this.getToolkit().getScreenSize();
		Rectangle bounds = this.getBounds();

		setLocation((scrnDimension.width - bounds.width) / 2,
				(scrnDimension.height - bounds.height) / 2);

		setIconImage(ImageLoader.loadImage("com/zerog/ia/designer/images/ialogo.png",this));
		// Order matters: the panels must exist before layoutFrame adds them, addListeners wires
		// the button bar's buttons, and updateButtons reads currentPanel.
		createPanels();

		setResizable(false);
		setTitle(IAResourceBundle.getValue("Designer.mirebex.licensing.ia.wizard"));
		layoutFrame();
		addListeners();
		updateButtons();
		headerPanel.showWizardTitle();
	}

	public LicenseState getLicenseState(){
		return licenseState;
	}
	
	/**
	 * Return the singleton instance of <code>LicenseWizard</code>.
	 * 
	 * @return A <code>LicenseWizard</code> instance.
	 */
	public static LicenseWizard getInstance() {
		// Created on the first call; every later call returns the same frame, so its panels and
		// state persist between showings.
		if (instance == null) {
			instance = new LicenseWizard();
		}
		return instance;
	}

	/**
	 * Add listeners to buttons, etc.
	 */
	private void addListeners() {
		// Add listeners for the windowing system.
		addWindowListener(this);

		// Add listeners for buttons.
		buttonPanel.getBackButton().addActionListener(this);
		buttonPanel.getNextButton().addActionListener(this);
		buttonPanel.getCancelButton().addActionListener(this);
	}

	/**
	 * Layout the frame.
	 */
	private void layoutFrame() {
		// Rows 0, 1 and 4 hold the header, the cards and the buttons; only the card row has
		// vertical weight, so it takes all extra height.
		setLayout(new GridBagLayout());
		// Fixes the header at 70 pixels high so the card area gets the rest of the frame.
		Dimension minmax = new Dimension(545, 70);
		headerPanel.setPreferredSize(minmax);
		headerPanel.setMinimumSize(minmax);

		GridBagConstraints gridConstraints = new GridBagConstraints();

		/* 0,0 Row - The header panel */
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 0;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.insets = new Insets(0, 0, 0, 0);
		gridConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.weightx = 1d;
		gridConstraints.weighty = 0d;
		add(headerPanel, gridConstraints);

		/* Second row - The main viewing area */
		gridConstraints.gridx = 1;
		gridConstraints.gridy = 1;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.insets = new Insets(5, 5, 5, 5);
		gridConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridConstraints.fill = GridBagConstraints.BOTH;
		gridConstraints.weightx = 1d;
		gridConstraints.weighty = 1d;
		add(cardPanel, gridConstraints);

		/* 4th row - The Button bar */
		gridConstraints.gridx = 0;
		gridConstraints.gridy = 4;
		gridConstraints.gridheight = 1;
		gridConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridConstraints.insets = new Insets(0, 0, 0, 0);
		gridConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridConstraints.weightx = 1d;
		gridConstraints.weighty = 0d;
		add(buttonPanel, gridConstraints);
	}

	private void createPanels() {
		logoPanel = new LogoPanel();
		buttonPanel = new WizardButtonPanel();
		headerPanel = new HeaderPanel(76); // logo image size

		evalPanel = new EvalPanel();
		networkPanel = new NetworkPanel();
		serialPanel = new SerialPanel();
		licenseFilePanel = new LicenseFilePanel();
		hostPanel = new HostPanel();
		hostIdPanel = new HostIdPanel();
		buyPanel = new BuyPanel();

		// The wizard starts on the evaluation panel, and closeWizard returns it there.
		currentPanel = evalPanel;

		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		addPanelsToCard();
		cardLayout.show(cardPanel, evalPanel.getName());

	}

	/**
	 * Each card is keyed by its panel's getName(), the key cardLayout.show uses to switch to it,
	 * so the names must differ.
	 */
	private void addPanelsToCard() {
		cardPanel.add(evalPanel.getName(), evalPanel);
		cardPanel.add(networkPanel.getName(), networkPanel);
		cardPanel.add(serialPanel.getName(), serialPanel);
		cardPanel.add(licenseFilePanel.getName(), licenseFilePanel);
		cardPanel.add(hostPanel.getName(), hostPanel);
		cardPanel.add(hostIdPanel.getName(), hostIdPanel);
		cardPanel.add(buyPanel.getName(), buyPanel);
	}

	/**
	 * Handle button actions.
	 * 
	 * @param ae
	 *            An <code>ActionEvent</code> instance.
	 */
	public void actionPerformed(ActionEvent ae) {

		// Cancel stops background jobs. In standalone mode the frame is only hidden and disposed;
		// otherwise closeWizard(true) runs and may end the VM.
		if (ae.getSource() == buttonPanel.getCancelButton()) {
			// Stop any long running jobs
			BackgroundJobs.stopAll();
			if (standalone == true) {
				this.setVisible(false);
				this.dispose();
			} else {
				this.closeWizard(true);
			}
		} else if (ae.getSource() == 
				buttonPanel.getNextButton() && currentPanel.isBackEnabled()) {
			// A panel that can register applies its data and stays shown, and any failure appears
			// in an error dialog with the exception message. Otherwise the wizard moves to the
			// next panel, if the panel names one.
			if (currentPanel.canRegister()) {
				try {
					currentPanel.apply();
				} catch (Exception e) {
					JOptionPane
							.showMessageDialog(this,
									"Failed reason=" + e.getMessage(),
									"Licensing Failed", JOptionPane.ERROR_MESSAGE);
				}
			} else {
				LicenseWizardPanel nextPanel = currentPanel.getNextPanel();
				if (nextPanel != null) {

					currentPanel = nextPanel;
					cardLayout.show(cardPanel, currentPanel.getName());
					headerPanel.refreshTitle();
				}
			}
		} else if (ae.getSource() == buttonPanel.getBackButton()
				&& currentPanel.isFinal()) {
			LicenseWizardPanel previousPanel = currentPanel.getPreviousPanel();
			if (previousPanel != null) {
				currentPanel = previousPanel;
				cardLayout.show(cardPanel, currentPanel.getName());
				headerPanel.refreshTitle();
			}
		}

		// Runs after every button, Cancel included, so the panel now showing refreshes its state
		// before the buttons are recomputed.
		currentPanel.updateState();
		updateButtons();
	}

	/**
	 * Enable the appropriate buttons.
	 */
	private void updateButtons() {
		// Each button's enabled state mirrors one panel query, and canRegister switches the Next
		// label between the register text and the default.
		if (currentPanel.isBackEnabled()) {
			buttonPanel.getNextButton().setEnabled(true);
		} else {
			buttonPanel.getNextButton().setEnabled(false);
		}

		if (currentPanel.isFinal()) {
			buttonPanel.getBackButton().setEnabled(true);
		} else {
			buttonPanel.getBackButton().setEnabled(false);
		}

		if (currentPanel.canRegister()) {
			buttonPanel.setRegisterButtonText();
		}else{
			buttonPanel.resetNextButtonText();
		}
	}

	/**
	 * Close the licensing wizard.
	 */
	public void closeWizard(boolean exiting) {
		// let the license back-end know that the wizard is gone.
		licenseManager.notifyWizardClosed();
		// Resets shared state and returns to the first panel so the next showing starts fresh;
		// clearing busy releases any thread polling in showLicensingDialog or showLicenseWizard.
		licenseState.reset();
		buttonPanel.enableButtons();
		
		currentPanel = evalPanel;
		busy = false;

		this.setVisible(false);

		// With exiting false the frame is only hidden. With exiting true, jobs are stopped and,
		// unless the wizard is embedded, the update service is stopped and the VM exits with
		// status 0.
		if (exiting) {
			// Stop any long running jobs
			BackgroundJobs.stopAll();
			if(!embedded){
				UpdateFacade.getInstance().stopAndExitFNCService();
				System.exit(0);
			}
		}
	}

	/**
	 * Return current panel.
	 * 
	 * @return an instance of <code>LicenseWizardPanel</code>.
	 * 
	 */
	public LicenseWizardPanel getCurrentPanel() {
		return currentPanel;
	}

	/**
	 * Handle window events.
	 */
	public void windowActivated(WindowEvent windowEvent) {
	}

	/**
	 * Closing the window stops background jobs and, unless the wizard is embedded, ends the VM;
	 * closeWizard's reset does not run on this path.
	 */
	public void windowClosed(WindowEvent windowEvent) {
		BackgroundJobs.stopAll();
		if(!embedded){
			UpdateFacade.getInstance().stopAndExitFNCService();
			System.exit(0);
		}
	}

	public void windowClosing(WindowEvent windowEvent) {
		BackgroundJobs.stopAll();
		if(!embedded){
			UpdateFacade.getInstance().stopAndExitFNCService();
			System.exit(0);
		}
	}

	public static LicenseManager getLicenseManager() {
		return licenseManager;
	}

	public void windowDeactivated(WindowEvent windowEvent) {
	}

	public void windowDeiconified(WindowEvent windowEvent) {
	}

	public void windowIconified(WindowEvent windowEvent) {
	}

	public void windowOpened(WindowEvent windowEvent) {
	}

	public EvalPanel getEvalPanel() {
		return evalPanel;
	}

	public LicenseFilePanel getLicenseFilePanel() {
		return licenseFilePanel;
	}

	public HostPanel getHostPanel() {
		return hostPanel;
	}

	public WizardButtonPanel getButtonPanel() {
		return buttonPanel;
	}

	public NetworkPanel getNetworkPanel() {
		return networkPanel;
	}

	public HostIdPanel getHostIdPanel() {
		return hostIdPanel;
	}

	public HeaderPanel getHeaderPanel() {
		return headerPanel;
	}

	/**
	 * getStartPanel, getRegistrationOptionsPanel, getNodeLockedPanel, getChooseLicensePanel and
	 * getConcurrentPanel return the same objects as getEvalPanel, getHostPanel, getHostIdPanel,
	 * getLicenseFilePanel and getNetworkPanel.
	 */
	public EvalPanel getStartPanel() {
		return evalPanel;
	}

	public HostPanel getRegistrationOptionsPanel() {
		return hostPanel;
	}

	public HostIdPanel getNodeLockedPanel() {
		return hostIdPanel;
	}

	public LicenseFilePanel getChooseLicensePanel() {
		return licenseFilePanel;
	}

	public NetworkPanel getConcurrentPanel() {
		return networkPanel;
	}

	public SerialPanel getSerialPanel() {
		return serialPanel;
	}

	public BuyPanel getBuyPanel() {
		return buyPanel;
	}

	/**
	 * Whether the serial number is read from the licence file being registered (chosen on the
	 * serial panel).
	 */
	private boolean serialFromLicenseFile = false;

	public boolean isSerialFromLicenseFile() {
		return serialFromLicenseFile;
	}

	public void setSerialFromLicenseFile(boolean serialFromLicenseFile) {
		this.serialFromLicenseFile = serialFromLicenseFile;
	}

	/**
	 * Standalone mode, set by showLicensingDialog, opens on the host panel; otherwise the wizard
	 * opens on the evaluation panel.
	 */
	public void showPanel() {
		if (standalone) {
			currentPanel = hostPanel;
			this.getHeaderPanel().refreshTitle();
			cardLayout.show(cardPanel, currentPanel.getName());
		} else {
			this.getHeaderPanel().refreshTitle();
			currentPanel = evalPanel;
			cardLayout.show(cardPanel, currentPanel.getName());
		}
	}

	/**
	 * Unless the designer runs in console mode, this configures the shared state for the
	 * requesting feature, switches to standalone mode and shows the frame. The calling thread then
	 * sleeps in 500 ms steps until busy is cleared. So it must not run on the Swing event thread,
	 * which has to stay free to handle the wizard's buttons.
	 */
	public static void showLicensingDialog(String feature,
			String customizedErrorMsg) {
		if(!ZGUtil.isDesignerConsoleMode()) {
			LicenseWizard dialog = LicenseWizard.getInstance();
			LicenseState state = dialog.getLicenseState();
			state.setModuleType((short) 3);
			state.setFeature(feature);
			state.setCustomizedErrorMessage(customizedErrorMsg);
			dialog.setStandalone(true);
			state.setRequestedByFeature(true);
			dialog.showPanel();
			dialog.updateButtons();
			dialog.setBusy(true);
			dialog.setVisible(true);
		}
		
		// block calling thread until ui operation is done!
		while (LicenseWizard.getInstance().isBusy()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				ErrorLog.log(e.getMessage());
			}
		}
	}

	/**
	 * Set true just before the frame is shown and cleared by closeWizard; the two static show
	 * methods poll it to block their callers.
	 */
	private boolean busy = false;

	public boolean isBusy() {
		return busy;
	}

	public void setBusy(boolean busy) {
		this.busy = busy;
	}

	/**
	 * Works like showLicensingDialog but without feature data or standalone mode. It shows nothing
	 * when UiMode reports headless, and then returns at once unless busy is already set.
	 */
	public static void showLicenseWizard() {
		if (UiMode.isHeadless() != true) {
			LicenseWizard dialog = LicenseWizard.getInstance();
			dialog.showPanel();
			dialog.setBusy(true);
			dialog.setVisible(true);
		}
		
        // block calling thread until ui operation is done!
        while (LicenseWizard.getInstance().isBusy()) {
            try {
                Thread.sleep(500);
            } catch(InterruptedException e) {
            	ErrorLog.log(e.getMessage());
            }
        }
	}
	
	public boolean isPending() {
		return pending;
	}

	public void setPending(boolean pending) {
		this.pending = pending;
	}

	public boolean isStandalone() {
		return standalone;
	}

	public void setStandalone(boolean standalone) {
		this.standalone = standalone;
	}
}
