/*
 * Runs a multi-step dialog whose subclass supplies the step panels, button labels and data, and
 * swaps those panels in a CardLayout as Back and Next are pressed. The constructor builds the
 * navigation, title and card areas, registers itself as listener for the buttons and the window,
 * and records itself as the static instance. Each step is a WizardMainPanel that decides whether
 * Next or Back is allowed, what follows, and whether to validate, configure or run a background
 * progress action first. Cancel and the optional extra button only notify registered listeners.
 */
package com.mirebex.ia.wizard.framework;

import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import unnamed.Flexeraasa;

public abstract class Wizard extends JDialog implements ActionListener, WindowListener {
	
	/**
	 * Set to the most recently constructed wizard at the end of its constructor; getInstance
	 * returns null and showIfRequired fails before any wizard exists.
	 */
	private static Wizard instance = null;

	/**
	 * Navigation Panel that will display the Buttons to move through wizard
	 */
	private NavigationPanel navigationPanel;

	/**
	 * Title Panel that will display the Heading text
	 */
	private TitlePanel titlePanel;
	/**
	 * Current panel showing
	 */
	public WizardMainPanel currentPanel;
	/**
	 * the Card Layout Panel Container
	 */
	public JPanel cardPanel;
	/**
	 * Manager of Card Panel Container
	 */

	public CardLayout cardLayout;

	/**
	 * True while showIfRequired should keep waiting; setOpened(true) starts the wait and
	 * exitWindow clears it.
	 */
	private boolean opened = false;
	
	/**
	 * The name of the Java look and feel that is to be applied
	 */
	private String lookAndFeelName;
	
	/**
	 * variable to keep state if the designer is running our UI
	 */
	public static boolean viaDesigner=false;
	
	/**
	 * Listeners are called in the order added; one added twice is called twice, and remove drops
	 * only its first occurrence.
	 */
	private List<WizardCancelButtonListener> cancelButtonListeners = new ArrayList<WizardCancelButtonListener>();
	private List<WizardExtraButtonListener> extraButtonListeners = new ArrayList<WizardExtraButtonListener>();
	
	private JDialog dialog = this;

	private int modalResult;

	// setupAllPanelGUI : code to add all the panel of this wizard being added in the wizard
	public abstract WizardMainPanel[] setupAllPanelGUI();
	public abstract WizardMainPanel getFirstPanel();
	public abstract String getNextButtonString();
	public abstract String getPreviousButtonString();
	public abstract String getCancelButtonString();
	public abstract boolean doesWizardUseExtraButtonInNavigationPanel();
	/**
	 * Consulted only when doesWizardUseExtraButtonInNavigationPanel returns true, and the text is
	 * then parsed for its mnemonic.
	 */
	public String getNavigationPanelExtraButtonTitle() {
		return "";
	}
	

	/**
	 * This method is used to setup Data required by the Wizard
	 */
	public abstract void reloadData();
	public abstract Object getDataForWizard();

	/**
	 * @param title
	 *            title text to set on top
	 * @param resizable
	 */
	public Wizard(String title, boolean resizable) {
		// Passes the current static viaDesigner value back in, so this form keeps whatever mode an
		// earlier wizard set; the null look and feel leaves the current one, and -1 sizes fall
		// back to 600 by 320.
		this(title, "", resizable, null, -1, -1,viaDesigner);
	}

	public Wizard(String wizardHeading, String wizardTitle,
			boolean resizable, String lookAndFeelArg, int width, int height,boolean callerViaDesigner) {
		this(wizardHeading, wizardTitle, resizable, lookAndFeelArg, width, height, callerViaDesigner, false, null);
	}
	
	public Wizard(String wizardHeading, String wizardTitle,
			boolean resizable, String lookAndFeelArg, int width, int height,boolean callerViaDesigner,boolean modal,JFrame parentFrame){
		// viaDesigner is static, so setting it here changes how every wizard in the JVM closes.
		super(parentFrame, modal);
		viaDesigner = callerViaDesigner;
		// reloadData runs before createPanels, so data it loads is there when setupAllPanelGUI and
		// getFirstPanel are called.
		reloadData();
		// Both dimensions must be positive to be used; any zero or negative value selects 600 by
		// 320 for both.
		if (width > 0 && height > 0) {
			setSize(width, height);
			setPreferredSize(new Dimension(width, height));
		} else {
			setSize(600, 320);
			setPreferredSize(new Dimension(600, 320));
		}
		
		Dimension scr = this.getToolkit().getScreenSize();
		Rectangle r = this.getBounds();
		
		// Centres using the size just set: on a 1920 by 1080 screen a 600 by 320 dialog goes to
		// (660, 380).
		this.setLocation((scr.width - r.width) / 2,
                (scr.height - r.height) / 2);
		
		// create the panels
		createPanels();

		setResizable(resizable);

		setTitle(wizardHeading);

		layoutComponents();
		registerListeners();
		
		// fineTuneUI reads currentPanel, set in createPanels, and the navigation buttons, so it
		// must come after both.
		fineTuneUI();

		// set the title or just use the default one.
		if (wizardTitle != null && !isStringEmpty(wizardTitle)) {
			titlePanel.setTitle(wizardTitle);
		} else {
			titlePanel.setDefaultTitle();
		}

		// Applied after all components exist, so updateComponentTreeUI can restyle the whole tree.
		applyLookAndFeel(lookAndFeelArg);
		
		Image iaIconImage = Flexeraasa.at("com/zerog/ia/designer/images/IAIcon.png"); //$NON-NLS-1$
		
		// Window.setIconImage exists only from Java 6, so the icon is skipped when the
		// java.version property starts with 1.5.
		if (!System.getProperty("java.version").startsWith("1.5")) {
			this.setIconImage(iaIconImage);
		}
		
		 instance = this;	
	}
	public void addCancelButtonListener(WizardCancelButtonListener listener){
		cancelButtonListeners.add(listener);
	}
	
	public void removeCancelButtonListener(WizardCancelButtonListener listener){
		cancelButtonListeners.remove(listener);
	}

	public void addNavigationPanelExtraButtonListener(
			WizardExtraButtonListener listener) {
		extraButtonListeners.add(listener);
		
	}

	public void removeNavigationPanelExtraButtonListener(
			WizardExtraButtonListener listener) {
		extraButtonListeners.remove(listener);
	}

	public static Wizard getInstance(){
		return instance;
	}
	
	/**
	 * The argument must be the full class name of an installed look and feel; any other value
	 * leaves the current one with no message, and a match also repacks the dialog to its preferred
	 * size.
	 */
	private void applyLookAndFeel(String lookAndFeelArg) {
		if (lookAndFeelArg == null) {
			return;
		} else {
			try {
				for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
	                if (lookAndFeelArg.equals(info.getClassName())) {
	                		UIManager.setLookAndFeel(info.getClassName());
	                		SwingUtilities.updateComponentTreeUI(this);
	                		pack();
	                	}
				}// end of for installed lookAndFeel
			} catch (ClassNotFoundException e) {
				System.err.println("Couldn't find class for specified look and feel:"
						+ lookAndFeelName);
				System.err.println("Is the L&F library in the class path?");
				System.err.println("Using the default look and feel.");
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (UnsupportedLookAndFeelException e) {
				System.err.println("Can't use the specified look and feel ("
						+ lookAndFeelName + ") on this platform.");
				System.err.println("Using the default look and feel.");
				e.printStackTrace();
			}
		}
	}

	

	
	/**
	 * Method Can be used externally if something has changed to reflect in title
	 */
	public void refreshTitle() {
		titlePanel.refresh();
	}

	/**
	 * The title is refreshed first, and skipped if titlePanel is not yet built; currentPanel must
	 * be set when showing, since its fineTuneUI runs right after the dialog becomes visible.
	 */
	@Override
	public void setVisible(boolean isVisible) {
		if (titlePanel != null) {
			titlePanel.refresh();
		}
		super.setVisible(isVisible);
		
		if (isVisible){
			currentPanel.fineTuneUI();
		}
	}

	/**
	 * The wizard is the only action listener for all the buttons and tells them apart by event
	 * source; the extra button is wired only when the subclass asks for it, as it is null
	 * otherwise.
	 */
	private void registerListeners() {
		this.addWindowListener(this);
		navigationPanel.getPreviousButton().addActionListener(this);
		navigationPanel.getNextButton().addActionListener(this);
		navigationPanel.getCancelButton().addActionListener(this);
		
		if (doesWizardUseExtraButtonInNavigationPanel()){
			navigationPanel.getExtraButton().addActionListener(this);
		}
	}

	private void layoutComponents() {

		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();

		// TitlePanel
		c.gridx = 0;
		c.gridy = 0;
		c.gridheight = 1;
		// Each of the three parts takes the whole row.
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.weighty = 0;
		add(titlePanel, c);

		c.gridx = 1;
		c.gridy = 1;
		c.gridheight = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(5, 5, 5, 5);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.BOTH;
		c.weightx = 1;
		c.weighty = 1;
		add(cardPanel, c);

		// navPanel
		c.gridx = 0;
		// Rows 2 and 3 hold nothing, and GridBagLayout gives empty rows no height, so the
		// navigation panel at row 4 sits directly under the card panel.
		c.gridy = 4;
		c.gridheight = 1;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets = new Insets(0, 0, 0, 0);
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;
		c.weighty = 0;
		add(navigationPanel, c);
		
		
	}

	

	private void createPanels() {
		navigationPanel = new NavigationPanel(
				getNextButtonString(), getPreviousButtonString(), getCancelButtonString(), 
				doesWizardUseExtraButtonInNavigationPanel(), getNavigationPanelExtraButtonTitle());
		titlePanel = new TitlePanel(64);
		cardPanel = new JPanel();
		cardLayout = new CardLayout();
		cardPanel.setLayout(cardLayout);
		
		// Each panel's getName is its card key and createUI runs before it is added; getFirstPanel
		// must return a panel whose name matches one of these, as CardLayout.show ignores unknown
		// names.
		WizardMainPanel[] arrayPanel = setupAllPanelGUI();
		for (WizardMainPanel panel : arrayPanel) {
			panel.createUI();
			cardPanel.add(panel.getName(), panel);			
		}
		
		// set the current status to be the current panel
		currentPanel = getFirstPanel();
		cardLayout.show(cardPanel, getFirstPanel().getName());
		
	}
	public void actionPerformed(ActionEvent e) {
		// Cancel stays disabled while the listeners run, in registration order on the calling
		// thread, and is enabled again once they return.
		if (e.getSource() == navigationPanel.getCancelButton()) {
			navigationPanel.getCancelButton().setEnabled(false);
			for (WizardCancelButtonListener listener:cancelButtonListeners){
				listener.cancelButtonPressed();
			}
			navigationPanel.getCancelButton().setEnabled(true);
		} else if (e.getSource() == navigationPanel.getNextButton() && currentPanel.okToGoNext()) {
			
			// Validation runs only when the panel asks for it, and a null or empty list lets the
			// step continue.
			if (currentPanel.shouldValidationBeDoneBeforeProceeding()){
				List<WizardValidationMessage> reasonsWhyNotOkToProceedNext = currentPanel.validateBeforeProceeding();
				// Any message blocks the step: all of them go into one error dialog, with detail,
				// cause and resolution lines added only when non-blank, and the early return keeps
				// the current panel and skips the closing fineTuneUI calls.
				if (reasonsWhyNotOkToProceedNext!=null && reasonsWhyNotOkToProceedNext.size()>0){
					StringBuilder errorMessage = new StringBuilder();
					
					errorMessage.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindowTitle"));
					for (WizardValidationMessage message : reasonsWhyNotOkToProceedNext) {
						errorMessage.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.ErrorLabel") + " :" + message.getErrorMessage() + "<br/>");
						if (!isStringEmpty(message.getDetailMessage())){
								errorMessage.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.DetailLabel") + " :" + message.getDetailMessage() + "<br/>");
						}
						if (!isStringEmpty(message.getCause())){
							errorMessage.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.CauseLabel") + " :" + message.getCause() + "<br/>");
						}
						if (!isStringEmpty(message.getResolution())){
							errorMessage.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.ResolutionLabel") + " :" + message.getResolution() + "<br/>");
						}
					}
					errorMessage.append("</html>");
					JOptionPane.showMessageDialog(this, errorMessage.toString(),IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ErrorWindow.ValidationMessageLabel"), JOptionPane.ERROR_MESSAGE);
					return;
				}//end of error message to present
			}
			
			// Configuration runs after validation passes and before getNextPanel is called.
			if (currentPanel.doesThisPanelNextActionLeadToConfiguration()) {
				currentPanel.performConfigurationAction();
			}
			
			// change to next panel
			WizardMainPanel nextPanel = currentPanel.getNextPanel();
			// The next panel was read before this because exitWindow resets currentPanel to the
			// first panel; on the last panel Cancel is hidden and exitWindow(true) disposes the
			// dialog in designer mode or ends the JVM otherwise.
			if (currentPanel.isThisTheLastPanel()){
				navigationPanel.getCancelButton().setVisible(false);
				exitWindow(true);
			}// From all GUI perspective quitting application
			
			//show the next card if any
			if (nextPanel != null) {
				currentPanel = nextPanel;
				cardLayout.show(cardPanel, currentPanel.getName());
				titlePanel.refresh();
				
				// Are we on a Progress Panel?
				if (nextPanel.isThisProgressPanel()) {
					// prepareForCallingProgressAction runs on the event thread before the
					// background thread starts; that thread disables Next and then runs
					// performProgressAction.
					nextPanel.prepareForCallingProgressAction();

					// run the progress action in the background
					(new Thread() {
						@Override
						public void run() {
						navigationPanelOf(Wizard.this).getNextButton().setEnabled(false);
							nextPanel.performProgressAction();
						}
					}).start();

					// disable certain controls
					navigationPanel.getPreviousButton().setEnabled(false);
				}
			}

		} else if (e.getSource() == navigationPanel.getPreviousButton() && currentPanel.okToGoPrevious()) {
			WizardMainPanel previousPanel = currentPanel.getPreviousPanel();
			if (previousPanel != null) {
				currentPanel = previousPanel;
				cardLayout.show(cardPanel, currentPanel.getName());
				titlePanel.refresh();
			}
		} else if (doesWizardUseExtraButtonInNavigationPanel() && e.getSource() == navigationPanel.getExtraButton()) {
			for (WizardExtraButtonListener listener: extraButtonListeners) {
				listener.extraButtonPressed();
			}
		}
		// These run after every handled event except a failed validation; since fineTuneUI sets
		// Next and Back from okToGoNext and okToGoPrevious, a progress panel keeps Back disabled
		// only by returning false there.
		currentPanel.fineTuneUI();
		fineTuneUI();
	}
	
	/**
	 * Null and whitespace-only strings count as empty, so "  " returns true and " a " returns
	 * false.
	 */
	public boolean isStringEmpty(String arg){
		if (arg==null){
			return true;
		}else if (arg.trim().equals("")){
			return true;
		}
		return false;
	}
	
	/**
	 * gets called at times when the UI requires some update
	 */
	public void fineTuneUI() {
		// CURRENT PANEL
		if (currentPanel.okToGoNext()) {
			navigationPanel.getNextButton().setEnabled(true);
		} else {
			navigationPanel.getNextButton().setEnabled(false);
		}

		if (currentPanel.okToGoPrevious()) {
			navigationPanel.getPreviousButton().setEnabled(true);
		} else {
			navigationPanel.getPreviousButton().setEnabled(false);
		}
		// The Next label is read again from getNextButtonString on each call, so a subclass can
		// change it as the current panel changes.
		MnemonicString mString = new  MnemonicString(getNextButtonString());
		navigationPanel.getNextButton().setText(mString.toString());
		navigationPanel.getNextButton().setMnemonic(mString.getMnemonicChar());
	}

	/**
	 * State is reset before hiding: controls are re-enabled, the first panel is made current and
	 * opened is cleared so showIfRequired stops waiting; with closeAll false the dialog is only
	 * hidden.
	 */
	public void exitWindow(boolean closeAll) {
		navigationPanel.enableAllControls();
		currentPanel = getFirstPanel();
		opened = false;
		setVisible(false);
		if (closeAll){
			if (viaDesigner) {
				dispose();
			} else {
				System.exit(0);
			}
		}
	}


	public WizardMainPanel getCurrentPanelShown(){
		return currentPanel;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowActivated(java.awt.event.WindowEvent)
	 */
	public void windowActivated(WindowEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowClosed(java.awt.event.WindowEvent)
	 */
	public void windowClosed(WindowEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
	 */
	public void windowClosing(WindowEvent e) {
		if (viaDesigner){
			// when run from the designer only this dialog is closed
			dispose();
		}else{
			System.exit(0);
		}
		
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowDeactivated(java.awt.event.WindowEvent)
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowDeiconified(java.awt.event.WindowEvent)
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowIconified(java.awt.event.WindowEvent)
	 */
	public void windowIconified(WindowEvent e) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.awt.event.WindowListener#windowOpened(java.awt.event.WindowEvent)
	 */
	public void windowOpened(WindowEvent e) {
	}
	
	
	/**
	 * exitWindow resets currentPanel but not the visible card, so this brings the first card back
	 * into view.
	 */
	public void refreshFirstTime(){
		getTitlePanel().refresh();
		currentPanel = getFirstPanel();
		cardLayout.show(cardPanel, currentPanel.getName());
	}
	
	/**
	 * Needs a constructed wizard, and polls every 500 ms, so it must be called off the event
	 * dispatch thread; there the loop would block the events that clear opened.
	 */
	public static void showIfRequired() {
		Wizard wizard = Wizard.getInstance();
		wizard.refreshFirstTime();
		wizard.setOpened(true);
		wizard.setVisible(true);
		// block until the wizard is closed
		while (getInstance().isOpened()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.getMessage();
			}
		}
	}


	public boolean isOpened() {
		return opened;
	}

	public void setOpened(boolean opened) {
		this.opened = opened;
	}
	
	public JDialog getDialog() {
		return dialog;
	}
	
	/**
	 * With modal set, show blocks until the dialog is hidden, and only then is modalResult
	 * returned.
	 */
	public int showModalDialog() {
		dialog.setModal(true);
		dialog.pack();
		dialog.show();
		return modalResult;
	}

	// getter setters
	
	/**
	 * @return the navigationPanel
	 */
	public NavigationPanel getNavigationPanel() {
		return navigationPanel;
	}

	/**
	 * @return the titlePanel
	 */
	public TitlePanel getTitlePanel() {
		return titlePanel;
	}
	
	
	/** Convenience Methods */
	public static NavigationPanel navigationPanelOf(Wizard wizard){
		// Static access to the private field, used by the background progress thread in
		// actionPerformed.
		return wizard.navigationPanel;
	}// end of navigationPanelOf
	
}//end of class
