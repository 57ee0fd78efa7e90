/*
 * Shows a modal preferences dialog whose tabs edit parts of the shared Preferences object and save
 * them when OK is pressed. The constructor calls initTabs, initLayout and registerListeners in
 * that order, because layout and listeners use the panels, buttons and tabbed pane that initTabs
 * creates. Tab switches and panel property changes relabel or enable the OK button.
 * actionPerformed then picks a save path from the selected tab title: a registration run on a
 * worker thread, a source-path save that can be refused, or a plain save and close. The dialog
 * size is computed once per class from the screen height.
 */
package unnamed;

import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.util.AccessPathData;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Acts as its own listener for the OK and Cancel buttons and for window events, so actionPerformed
 * and windowClosing are the only exits besides a successful registration.
 */
public class PreferencesDialog extends BaseDialog implements ActionListener, WindowListener, MirebexRegistrationCallback
{
	
	// tabbed panes
	private SourcePathsPanel pathsPanel;
	private RegistrationPanel registrationPanel;
	private ColorSchemePanel colorPanel;
	private GeneralSettingsPanel generalPanel;
	private ResourcesPanel resourcesPanel;
	private UpdatePanel updatePanel;

	// buttons
	private DialogButton cancelButton;
	private DialogButton okButton;

	private JTabbedPane tabbedPane;
	private BasePanel buttonPanel;
	private GridBagPanel contentPanel;

	/**
	 * The shared preferences instance that every save method writes into and then writes out.
	 */
	private Preferences prefs;
	private Window parentWindow;
	/**
	 * Captured once from LicenseState in the constructor, so it does not follow later licence
	 * changes while the dialog is open.
	 */
	private boolean evaluationMode;
	private static final GridBagConstraints emptyConstraints=null;

	// tab names
    private static final String designerColorsTitle = IAResourceBundle.getValue("Designer.Preferences.PrefererencesDialog.designerColors");
    private static final String registrationTabTitle =  "   " + IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.registration") + "   ";
    private static final String sourcePathsTabTitle = "   " + IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.sourcePaths") + "   ";;
    private static final String generalSettingsTabTitle = IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.generalSettings");
    private static final String resourcesTabTitle =  "    " + IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.resources") + "    ";;
    private static final String updateTabTitle =  "       " + IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.update") + "       ";;
    
	
	private Frame owner;
	/**
	 * Passed to RegistrationPanel and checked by updateOkLabel and actionPerformed to decide
	 * whether OK registers or just saves.
	 */
	private boolean launchedFromInstaller;

	/**
	 * These sizes are static, so every dialog instance shares the values the static block computes
	 * from the screen.
	 */
	private static int dialogWidth = 850;
	private static int dialogHeight;
	private static boolean resizable = false;
	private static int minWidth;
	private static int minHeight;

	static {
	    // Example: on a 1080 px screen, 1060 > 650 gives a height of 650 (630 on macOS) and the
	    // dialog stays fixed. On a 600 px screen, 580 is not above 650, so the height becomes 580
	    // and resizing is allowed.
	    Dimension windowSize  = Toolkit.getDefaultToolkit().getScreenSize();
	    int defaultHeight = 650;
		if(ZGUtil.MACOSX) {
			defaultHeight = 630;
		} 

	    if(windowSize.height-20 > defaultHeight){
	        dialogHeight = defaultHeight;
	    } else {
	        // screen too small for the default height: shrink and allow resizing
	        resizable = true;
	        dialogHeight = windowSize.height-20;
	    }
	    // The minimum size is the starting size, which the resize listener in registerListeners
	    // enforces.
	    minWidth = dialogWidth;
	    minHeight = dialogHeight;
	}

	public PreferencesDialog(Frame owner,String label, Window parentWindow, boolean launchedFromInstaller)
	{
		super(owner,true);
		prefs = Preferences.getPreferences();
		// parentWindow stays null while the tabs, layout and listeners are built, and is assigned
		// only after registerListeners returns.
		this.parentWindow = null;
		evaluationMode = LicenseState.isEvaluation();
		this.owner = owner;
		this.launchedFromInstaller = launchedFromInstaller;
		setTitle(label);
		initTabs();
		initLayout();
		registerListeners();
		this.parentWindow = parentWindow;

		// The dialog is centred on screen only when its owner is neither DesignerFrame nor
		// StartupFrame.
		if (this.owner instanceof DesignerFrame || this.owner instanceof StartupFrame) {
			// do nothing
		} else {
			setAutoCentered(true);
			WindowUtil.center(this);
		}
	}

	public PreferencesDialog(Frame owner,String label, Window parentWindow) {
		// launchedFromInstaller is true unless the product is in evaluation mode without a licence
		// server. For example, an evaluation copy with no server gives false.
		this(owner, label, parentWindow, LicenseState.isEvaluation() == false || LicenseState.usesLicenseServer());
	}
	/**
	 * Creates the dialog with the given title.
	 * @param label - PreferencesDialog Title
	 */
	public PreferencesDialog(Frame owner,String label)
	{
		this(owner,label, null, LicenseState.isEvaluation() == false || LicenseState.usesLicenseServer());
	}

	/**
	 * This method creates the preference panels and the buttons, and adds the panels as tabs
	 */
	public void initTabs()
	{
		// Holds the OK and Register labels handed to DialogButton.
		Vector paths = new Vector(3);
		paths.addElement(IAResourceBundle.getValue("Designer.Customizer.ok"));
		paths.addElement(IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.register"));

		pathsPanel = new SourcePathsPanel();
		colorPanel = new ColorSchemePanel();
		registrationPanel = new RegistrationPanel(owner, launchedFromInstaller, this);
		generalPanel = new GeneralSettingsPanel();
		resourcesPanel = new ResourcesPanel();
		updatePanel = new UpdatePanel();

		okButton = new DialogButton(IAResourceBundle.getValue("Designer.Customizer.ok"), paths);
		cancelButton = new DialogButton(IAResourceBundle.getValue("Designer.Customizer.cancel"));
		tabbedPane = new JTabbedPane();
		tabbedPane.setFont(DesignerFonts.DIALOG);
		// Tab titles are padded with spaces, and the other methods find tabs by comparing against
		// these exact padded constants, so a title change must keep both sides equal.
		tabbedPane.addTab(generalSettingsTabTitle, null,  generalPanel);
		if(Features.isAvailable(20L)){
			tabbedPane.addTab(resourcesTabTitle, null, resourcesPanel);
		}
		if(Features.isAvailable(Features.SOURCE_PATHS)){
			tabbedPane.addTab(sourcePathsTabTitle, null, pathsPanel);
		} 
		tabbedPane.addTab(updateTabTitle, null,  updatePanel);

		// Any tab switch recomputes the OK label and enabled state.
		tabbedPane.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent e)
			{
				updateOkLabel();
			}
		});
	} // initTabs

	/**
	 * Update the Ok Button label after switching tabbed panes.
	 * This is done to reflect the Ok/Register button logic.
	 */
	public void updateOkLabel()
	{
		// Only the registration tab can turn OK into Register or disable it. Every other tab
		// resets it to an enabled OK.
		if (tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals(registrationTabTitle))
		{
			if (registrationPanel.hasRequiredFields())
			{
				if (registrationPanel.isLicenseServerUnused())
				{
					// Trace: with required fields filled, the server unused, evaluation mode, no
					// server licence and not launched from the installer, the label is OK. Change
					// any of those last three conditions and it becomes Register.
					if (evaluationMode && LicenseState.usesLicenseServer()==false && !launchedFromInstaller)
					{
						okButton.setLabel(IAResourceBundle.getValue("Designer.Customizer.ok"));
					}
					else
					{
						okButton.setLabel(IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.register"));
					}
				}
				else
				{
					okButton.setLabel(IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.register"));
				}
				okButton.setEnabled(true);
			}
			else
			{
				// Without the required registration fields the button reads Register but stays
				// disabled until they are filled.
				okButton.setLabel(IAResourceBundle.getValue("Designer.Preferences.PreferencesDialog.register"));
				okButton.setEnabled(false);
			}
		}
		else
		{
			okButton.setLabel(IAResourceBundle.getValue("Designer.Customizer.ok"));
			okButton.setEnabled(true);
		}
	} // updateOkLabel

	/**
	 * This method initializes the layout manager and adds the preferences and button panels to the dialog window
	 */
	public void initLayout()
	{
		contentPanel = new GridBagPanel();
		buttonPanel = new BasePanel();
		// One row of two equal cells, with Cancel to the left of OK and 10 px between them.
		buttonPanel.setLayout(new GridLayout(1,2,10,0));
		buttonPanel.add(cancelButton);
		buttonPanel.add(okButton);
		
		// The tabbed pane takes all spare space (weights 1.0, 1.0), while the button row only
		// stretches horizontally and sits to the east.
		contentPanel.add(tabbedPane, 0, 0, 0, 1, 1, new Insets(10,10,0,10),GridBagConstraints.CENTER, 1.0, 1.0);
		contentPanel.add(buttonPanel, 0, 1, 0, 0, 0, new Insets(10,10,10,10), GridBagConstraints.EAST, 1.0, 0.0);

		setContentPane(contentPanel);
		pack();
		// setSize after pack overrides the packed size with the size computed in the static block.
		setSize(dialogWidth, dialogHeight);
		// Unix systems other than macOS are always resizable, even when the screen is tall enough.
		setResizable(resizable || (ZGUtil.UNIX && !ZGUtil.MACOSX));
	} // initLayout

	/**
	 * This method registers all the listeners
	 */
	public void registerListeners()
	{
		addWindowListener(this);
		cancelButton.addActionListener(this);
		okButton.addActionListener(this);
		// A change in the registration panel re-validates OK, but only while the registration tab
		// is selected, so other tabs keep their own OK state.
		registrationPanel.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals(registrationTabTitle))
					okButton.setEnabled(registrationPanel.isEntryValid());
			}
		});
		// A colour panel change enables OK only while the tab titled with the colours title is
		// selected.
		colorPanel.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent e) {
				if (tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals(designerColorsTitle)) {
					okButton.setEnabled(true);
				}
			}
		});

		// The listener is added under the same condition that made the dialog resizable.
		if(resizable || (ZGUtil.UNIX && !ZGUtil.MACOSX)){
	         // keep the dialog from being resized below its minimum size
	         addComponentListener(new ComponentAdapter(){
	         	public void componentResized(ComponentEvent cmpE) {
	         	    // Example with a minimum of 850x650: resizing to 700x500 snaps to 850x650,
	         	    // 900x500 snaps to 900x650, and 700x700 snaps to 850x700.
	         	    if(getSize().width < getMinWidth()) {
	         	        if(getSize().height < getMinHeight())
	         	            setSize(getMinWidth(), getMinHeight());
	         	        else
	         	            setSize(getMinWidth(), getSize().height);
	         	    } else if(getSize().height < getMinHeight()) {
	         	        setSize(getSize().width, getMinHeight());
	         	    }
	         	}
	         });
	    }
	} // registerListeners

	public void actionPerformed(ActionEvent actionEvent)
	{
		Component comp = (Component) actionEvent.getSource();

		// OK on the registration tab starts a registration if the licence server field is in use,
		// or the product already uses a server, or it is not an evaluation copy, or it was
		// launched from the installer. Otherwise the click falls through to the plain save and
		// close below. The dialog stays open here, and only a successful serial registration
		// closes it.
		if ((comp == okButton) && tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals(registrationTabTitle) && ((LicenseState.usesLicenseServer() && registrationPanel.isLicenseServerUnused()) || !registrationPanel.isLicenseServerUnused() || !evaluationMode || launchedFromInstaller))
		{

			generalPanel.savePreferences(prefs);
			saveResourcesSettings();
			saveColorSettings();
			saveGeneralSettings();
			startRegistration();

		} else if ((comp == okButton) && tabbedPane.getTitleAt(tabbedPane.getSelectedIndex()).equals(sourcePathsTabTitle))
		{
			// If saveSourcePaths refuses, nothing is saved and the dialog stays open.
			if (saveSourcePaths())
			{
				generalPanel.savePreferences(prefs);
				saveResourcesSettings();
				saveColorSettings();
				saveGeneralSettings();
				prefs.writeProperties();
				closeDialog();
			}
		} else if (comp == okButton)
		{
			//Save Prefs;
			generalPanel.savePreferences(prefs);
			// Each save helper writes the properties file itself, so the file is written several
			// times during one OK press.
			saveResourcesSettings();
			saveColorSettings();
			saveGeneralSettings();
			prefs.writeProperties();
			closeDialog();

		} else if (comp == cancelButton)
		{
			// Cancel discards all tab edits, because nothing has been written into prefs up to
			// this point.
			closeDialog();
		}

	}

	/**
	 * Shows the parent window again, if one was given, before hiding and disposing this dialog.
	 * windowClosing uses the same path.
	 */
	public void closeDialog()
	{
		if (parentWindow!=null)
		{
			parentWindow.setVisible(true);
		}
		setVisible(false);
		dispose();
	}

	public void windowClosing(WindowEvent e)
	{
		closeDialog();
	}


	/**
	 * The remaining window events need no handling.
	 */
	public void windowOpened(WindowEvent windowEvent){};
	public void windowActivated(WindowEvent windowEvent) {};
	public void windowDeactivated(WindowEvent windowEvent){};
	public void windowDeiconified(WindowEvent windowEvent){};
	public void windowIconified(WindowEvent windowEvent){};
	public void windowClosed(WindowEvent windowEvent){};

	/**
	 * Saves the selected theme, then reads each of the four scheme titles, falling back to its
	 * localized default, and writes it back. This way the defaults get stored even if they were
	 * never set.
	 */
	private void saveColorSettings(){
		prefs.setIntegerProperty("designer.color.currentTheme", colorPanel.getCurrentTheme());
		String s1 = prefs.getStringProperty("designer.color.scheme1.title", IAResourceBundle.getValue("Designer.Preferences.DesignerColorPickerPanel.grape"));
		prefs.setStringProperty("designer.color.scheme1.title", s1);
		String s2 = prefs.getStringProperty("designer.color.scheme2.title", IAResourceBundle.getValue("Designer.Preferences.DesignerColorPickerPanel.forest"));
		prefs.setStringProperty("designer.color.scheme2.title", s2);
		String s3 = prefs.getStringProperty("designer.color.scheme3.title", IAResourceBundle.getValue("Designer.Preferences.DesignerColorPickerPanel.tangerine"));
		prefs.setStringProperty("designer.color.scheme3.title", s3);
		String s4 = prefs.getStringProperty("designer.color.scheme4.title", IAResourceBundle.getValue("Designer.Preferences.DesignerColorPickerPanel.graphite"));
		prefs.setStringProperty("designer.color.scheme4.title", s4);
		prefs.writeProperties();
	}


	/**
	 * Returns false, saving nothing, when the panel reports no access paths. Otherwise it builds
	 * key/value rows and stores them.
	 */
	private boolean saveSourcePaths()
	{
		boolean isSaved = false;

		if (pathsPanel.hasAccessPaths()) // check for valid access paths
		{
			String[][] selected = null;

			Vector accessPathList = pathsPanel.getAccessPathList();

			if (accessPathList!=null)
			{
				// The array always has one row per list entry. Example: with three entries whose
				// second value is empty, row 1 stays {null, null}.
				selected = new String[accessPathList.size()][2];

				for (int i=0;i<accessPathList.size();i++)
				{
					AccessPathData temp = (AccessPathData)accessPathList.elementAt(i);

					if (temp.getValue(0)!=null && !temp.getValue(0).equals(""))	// only save valid access paths
					{
						selected[i][0] = (String)temp.getKey();
						selected[i][1] = (String)temp.getValue(0);
					}
				}
			}
			else
			{
				// A null list is stored as an empty array.
				selected = new String[0][2];
			}

			pathsPanel.setAccessPaths(selected);

			pathsPanel.savePreferences();

			isSaved = true;
		}
		return isSaved;
	}


	/**
	 * Saves the update panel's values and writes the file.
	 */
	private void saveGeneralSettings()
	{
		updatePanel.savePreferences(prefs);	

		// save preferences
		prefs.writeProperties();
	}

	/**
	 * Saves the resources panel's values and writes the file.
	 */
	private void saveResourcesSettings()
	{
		resourcesPanel.savePreferences(prefs);
		// save preferences
		prefs.writeProperties();
	}

	/**
	 * Disables all input, then runs the registration in a new thread so the UI stays responsive.
	 * The thread has the event thread re-enable the tabs and buttons on every exit path of the
	 * switch, and close the dialog.
	 */
	private void startRegistration()
	{
	   	// Logging is started here, then stopped and dumped on this thread right after the worker
	   	// thread is started.
	   	ZGUtil.startRegistrationLogging();
    	ZGUtil.addToRegistrationLog("PreferencesDialog","registerUser","Start of registration");

		// All input is disabled first, so the user cannot change fields or tabs while the worker
		// reads them.
		okButton.setEnabled(false);
		cancelButton.setEnabled(false);
		setTabsEnabled(false);
		registrationPanel.setFieldsEnabled(false);
		registrationPanel.setLicenseServerEnabled(false);
		// The machine code is fetched on the calling thread before the worker starts.
		MachineCodeManager.getMachineCode();
		new Thread()
		{
			public void run()
			{
				RegistrationManager.reload();
				// Serial path: reset the licence, save the entered info, then validate the trimmed
				// serial.
				if (registrationPanel.isLicenseServerUnused())
				{

					RegistrationManager.resetLicense();
					registrationPanel.saveRegistrationInfo();
                	String serialNumber = registrationPanel.getSerialNumber().trim();
                	int errorCode = RegistrationManager.validateSerial(serialNumber);
					switch (errorCode)
					{
						// Codes 1 and 3 show the wrong-edition and invalid-serial messages. Any
						// other code tries registerSerial.
						case 1:
							registrationPanel.hideProgress();
							registrationPanel.showWrongEdition();
							break;
						case 3:
							registrationPanel.hideProgress();
							registrationPanel.showInvalidSerial();
							break;
						default:
							// On success, closeDialog is queued on the event thread ahead of the
							// re-enable task queued below, so closing runs first.
							if (registrationPanel.registerSerial(serialNumber))
							{
								// close dialog
								SwingUtilities.invokeLater(new Runnable()
								{
									public void run()
									{
										closeDialog();
									}
								});
							}
							break;
					}

				}
				else
				{
					String licenseServerHost = registrationPanel.getHost();
					String licenseServerPort = registrationPanel.getPort();
                    
					// Licence-server path: the host and port come from the panel, and the returned
					// status code picks the outcome.
					LicenseServerClient.LicenseStatus licenseStatus = RegistrationManager.checkLicenseServer(licenseServerHost, licenseServerPort);
					registrationPanel.hideProgress();
					switch (licenseStatus.getCode())
					{
						// Codes 0 and 1 are handled together. A registration state of 2 shows an
						// error; any other state reloads and shows the must-restart alert.
						case 0:
						case 1:
							
                            int registrationState = RegistrationManager.getRegistrationState();
                            if(registrationState == 2) {
                                registrationPanel.showRegistrationError();
                            } else {
                                RegistrationManager.reload();
                                String text = LicenseMessages.format("licenseServer",licenseServerHost,licenseServerPort);
                                String text0 = LicenseMessages.format("successMustRestart",licenseServerHost,licenseServerPort);
                                // keep asking until the designer agrees to shut down
                                do {
                                    // The alert repeats on this worker thread until
                                    // DesignerUtil.shutdownIA returns true.
                                    registrationPanel.showAlert(text, text0, 2);
                                } while (!DesignerUtil.shutdownIA());
                            }
							break;
						default:
							// On any other status, a licence held from a server is released before
							// resetting and showing the error.
							if (LicenseState.usesLicenseServer())
							{
								RegistrationManager.releaseLicense();
							}
							RegistrationManager.resetLicense();
							LicenseMessages.showError(licenseStatus,licenseServerPort,licenseServerHost, false);
					}
				}
				// Runs after either branch, so the tabs, buttons and panel fields are always
				// re-enabled on the event thread.
				SwingUtilities.invokeLater(new Runnable()
				{
					public void run()
					{
						registrationPanel.updateEnabledState(!registrationPanel.isLicenseServerUnused());
						setTabsEnabled(true);
						okButton.setEnabled(true);
						cancelButton.setEnabled(true);
					}
				});
			}
		}.start();
		registrationPanel.showProgress();
		ZGUtil.stopRegistrationLogging();
		ZGUtil.dumpRegistrationLogs(System.out);
	}

	/**
	 * Tabs are looked up by their exact title. indexOfTab returns -1 for a tab that was never
	 * added, and such tabs are skipped.
	 */
	private void setTabsEnabled(boolean enabled)
	{
		if (tabbedPane.indexOfTab(sourcePathsTabTitle)!=-1)
		{
			tabbedPane.setEnabledAt(tabbedPane.indexOfTab(sourcePathsTabTitle), enabled);
		}
		if (tabbedPane.indexOfTab(generalSettingsTabTitle) !=-1)
		{
			tabbedPane.setEnabledAt(tabbedPane.indexOfTab(generalSettingsTabTitle), enabled);
		}
		if (tabbedPane.indexOfTab(resourcesTabTitle) !=-1)
		{
			tabbedPane.setEnabledAt(tabbedPane.indexOfTab(resourcesTabTitle), enabled);
		}
		if (tabbedPane.indexOfTab(registrationTabTitle) !=-1)
		{
			tabbedPane.setEnabledAt(tabbedPane.indexOfTab(registrationTabTitle), enabled);
		}
		if (tabbedPane.indexOfTab(designerColorsTitle)!=-1)
		{
			tabbedPane.setEnabledAt(tabbedPane.indexOfTab(designerColorsTitle), enabled);
		}
		if (tabbedPane.indexOfTab(updateTabTitle)!=-1)
		{
			tabbedPane.setEnabledAt(tabbedPane.indexOfTab(updateTabTitle), enabled);
		}
	}
	/**
	 * Reads the stored licence server host, returning an empty string when it is unset.
	 */
	public String getLicenseServerHost()
	{
		return prefs.getStringProperty("designer.license.server.host","");
	}
	/**
	 * Reads the stored licence server port, returning an empty string when it is unset.
	 */
	public String getLicenseServerPort()
	{
		return prefs.getStringProperty("designer.license.server.port","");
	}

    public static String getRegistrationTabTitle() {
        return registrationTabTitle;
    }

    /**
     * These static accessors give other classes access to private parts of a given dialog
     * instance.
     */
    public static JTabbedPane getTabbedPane(PreferencesDialog preferencedialog) {
        return preferencedialog.tabbedPane;
    }

    public static RegistrationPanel getRegistrationPanel(PreferencesDialog preferencedialog) {
        return preferencedialog.registrationPanel;
    }

    public static DialogButton getOkButton(PreferencesDialog preferencedialog) {
        return preferencedialog.okButton;
    }

    public static String getDesignerColorsTitle() {
        return designerColorsTitle;
    }

    /**
     * The minimum size is shared by all instances and set once in the static block.
     */
    public static int getMinWidth() {
        return minWidth;
    }

    public static int getMinHeight() {
        return minHeight;
    }

    /**
     * Delegates to setTabsEnabled for callers outside the class.
     */
    public static void enableTabs(PreferencesDialog preferencedialog, boolean flag) {
        preferencedialog.setTabsEnabled(flag);
    }

    public static DialogButton getCancelButton(PreferencesDialog preferencedialog) {
        return preferencedialog.cancelButton;
    }
}
