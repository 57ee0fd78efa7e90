package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.util.Vector;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import unnamed.ColorSchemes;
import unnamed.FileChooserDialog;
import unnamed.DesignerFonts;
import unnamed.CustomizerSupport;
import unnamed.WindowUtil;
import unnamed.DesignerLabel;
import unnamed.OptionDialog;

public class TPanelLF extends TaskCustomizer {

	private JTabbedPane tabbedPane;
	public GlobalSettingsCustomizer globalSettingsCustomizer;
	public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
	public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;

	private Font font = null;
    private Vector items;

	private int selectedIndex = -1;
	private boolean initialized;
	private boolean defaultImageUsed;
	private boolean modified;
    private boolean layoutDone;

	public int horizontalGap = 10;
	public int verticalGap = 5;
	public int padding = 10;
	public int indent = 40;

	public TPanelLF(ZGTaskButton button, DesignerHost host) {
		super(button, host);
	}

	public void createUI() {
		applyColorScheme(ColorSchemes.getDefaultScheme());  // Apply the default color scheme.
		setForeground(Color.black);
		setBackground(Dashboard.BACKGROUND_COLOR);
		setFont(DesignerFonts.CUSTOMIZER_FONT);

		// set up the font to be used for the tab text depending on the OS
		if (!ZGUtil.MACOSX) {
			// The label is only built to read the default font and is dropped right after.
			DesignerLabel dummyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.temp"));
			// Copies a label's default font minus the platform size reduction; for example a
			// 12-point font with a reduction of 1 gives 11 points.
			font = new Font(dummyLabel.getFont().getName(), 
					        dummyLabel.getFont().getStyle(), 
					        dummyLabel.getFont().getSize() - DesignerFonts.getSizeReduction());
			dummyLabel = null;
		} else {
			font = DesignerFonts.TAB_FONT;
		}

		tabbedPane = new JTabbedPane();
		tabbedPane.setFont(DesignerFonts.CUSTOMIZER_FONT);
		if (ZGUtil.MACOSX)
			tabbedPane.setOpaque(false);
		else
			tabbedPane.setBackground(getBackground());

		globalSettingsCustomizer = new GlobalSettingsCustomizer();
		globalSettingsCustomizer.setBackground(this.getBackground());
		globalSettingsCustomizer.setFont(DesignerFonts.CUSTOMIZER_FONT);
		globalSettingsCustomizer.createUI();

		panelSettingsCustomizer = new PanelSettingsCustomizer();
		panelSettingsCustomizer.setBackground(this.getBackground());
		panelSettingsCustomizer.setFont(DesignerFonts.CUSTOMIZER_FONT);
		panelSettingsCustomizer.createUI();

		installProgressSettingsCustomizer = new InstallProgressSettingsCustomizer();
		installProgressSettingsCustomizer.setBackground(this.getBackground());
		installProgressSettingsCustomizer.setFont(DesignerFonts.CUSTOMIZER_FONT);
		installProgressSettingsCustomizer.createUI();

		maintModeAction = new AMaintModeAction();
		maintModeAction.setBackground(this.getBackground());
		maintModeAction.setFont(DesignerFonts.CUSTOMIZER_FONT);
		maintModeAction.createUI();

        installerIcon = new InstallerIcon();
        installerIcon.setBackground(this.getBackground());
        installerIcon.setFont(DesignerFonts.CUSTOMIZER_FONT);
        installerIcon.createUI();

		addTabs();
        CustomizerSupport.register(this);
	}

	/**
	 * Adds the five child customizers in a fixed order (0 general, 1 panel additions, 2 install
	 * progress, 3 maintenance mode, 4 installer icon) that applyChildSettings depends on, so
	 * createUI must have built every child first.
	 */
	private void addTabs() {
		tabbedPane.add(globalSettingsCustomizer, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.generalUIsettings"));
		tabbedPane.add(panelSettingsCustomizer, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelAdditions"));
		tabbedPane.add(installProgressSettingsCustomizer, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanel"));
		tabbedPane.add(maintModeAction, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.maintModeLabels"));
        tabbedPane.add(installerIcon, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.tabTitle"));
        tabbedPane.addChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent changeEvent) {
                    // Reports the class name of the newly selected tab on every change.
                    UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Tab Changed", new Integer(1), TPanelLF.getTabbedPane(TPanelLF.this).getSelectedComponent().getClass().getName());
                }
            } );
		
		add(tabbedPane, 0, 0, 0, 0, 1, new Insets(10, 10, 10, 10),
				10, 1.0, 1.0);
	}

	/**
	 * Listeners passed here are ignored and never registered.
	 */
	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
	}
	
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
	}

    public void setup() {
        applyChildSettings(true);
    }

	/**
	 * Reads the progress label index and pushes isEqualToDefaults to each child; requires createUI
	 * to have run, since it uses tabbedPane and the children directly.
	 */
	private void applyChildSettings(boolean isEqualToDefaults) {
		selectedIndex = getInstaller().getInstallProgressLabelIndex();

		globalSettingsCustomizer.setup(isEqualToDefaults);
		panelSettingsCustomizer.setup(isEqualToDefaults);
		installProgressSettingsCustomizer.setup(isEqualToDefaults);

		// Installer icon tab - only available on Windows
        if (ZGUtil.WIN32) {
            // The icon customizer is only set up on Windows; elsewhere its tab stays disabled and
            // keeps whatever state it had.
            installerIcon.setup(isEqualToDefaults);
            // Tab indexes 1 to 4 used here follow the order in addTabs; reordering or inserting
            // tabs there silently moves which tab gets enabled or disabled.
            tabbedPane.setEnabledAt(4,true);
        } else {
            tabbedPane.setEnabledAt(4,false);
        }

		if (getInstaller().getMaintModeConfigs().isMaintModeSupportEnabled()) {
			maintModeAction.setup(isEqualToDefaults);
			tabbedPane.setEnabledAt(3, true);
		} else {
			tabbedPane.setEnabledAt(3, false);
			// Moves the selection off the maintenance-mode tab before it is left disabled, so a
			// disabled tab is never the visible one.
			if (tabbedPane.getSelectedComponent() == maintModeAction)
				tabbedPane.setSelectedIndex(0);
		}

		tabbedPane.setEnabledAt(1,initialized); // PanelSettingsCustomizer 
		// Install progress needs both flags; for example, initialized with no default image leaves
		// tab 1 enabled and tab 2 disabled.
		tabbedPane.setEnabledAt(2,initialized&&defaultImageUsed); // InstallProgressSettingsCustomizer


        // Without the reflected method the tabs still enable and disable, just with no explanatory
        // tooltip.
        if (reflectedMethod != null) {
            try {
                String tooltipText = null;
                if (initialized) {
                    if (!defaultImageUsed) {
                        tooltipText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.dsiabledBecausePaelDecorationsNotEnabled");
                    } else {
                        tooltipText = null;
                    }
                } else {
                    tooltipText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.disabledBecauseNoGUIinstallerEnabled");
                }

                // The same text goes on tabs 1 and 2; a null text clears any earlier tooltip once
                // both tabs are usable.
                reflectedMethod.invoke(tabbedPane,new Object[] {new Integer(1),tooltipText});
                reflectedMethod.invoke(tabbedPane,new Object[] {new Integer(2),tooltipText});
            } catch (Exception e) {
                // A failed invoke is only printed, so tab enabling above has already taken effect
                // and is not rolled back.
                e.printStackTrace();
            }
        }

	}

	private boolean promptUseDefaultImage() {
		String title = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qUseDefaultImage");
		String message = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qWantToUseDefaultImage");
		OptionDialog optionDialog = new OptionDialog(WindowUtil.getFrame(this), title, title, message);
        optionDialog.setCancelButtonVisible(true);

		optionDialog.setVisible(true);

		// True only when button 1 was the last pressed; cancel or closing the dialog gives false.
		return (optionDialog.getLastButtonPressed() == 1);
	}
	
	/**
	 * Returns {directory, file} in that order, or null on cancel or when the chosen file is not an
	 * image.
	 */
	private String[] chooseImageFile() {
		String[] data = null;

		FileChooserDialog fileChooser =
			new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
        fileChooser.setOpenMode(true);
        fileChooser.setFileSelectionMode(0);
        fileChooser.showDialog(WindowUtil.getFrame(this));
        
		String file = fileChooser.getSelectedFile();
        String dir = fileChooser.getSelectedDirectory();

		// If the file is not an image or is null (because cancel was selected) there is really nothing more to do.
        if (file != null && DesignerUtil.isImage(file)) {
            data = new String[] {dir, file};
        }

        return data;
	}

	
	// Methods used for outputting readable strings that describe the strings used in the various console and full
	// mode buttons.
	public static String getUIModeName(String uiMode) {
		if ("GUI".equalsIgnoreCase(uiMode)) {
			return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.swing");
		} else if ("Console".equalsIgnoreCase(uiMode)) {
			return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.console");
		} else if ("Silent".equalsIgnoreCase(uiMode)) {
			return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.silent");
		} else if ("SAME_AS_INSTALLER".equalsIgnoreCase(uiMode)) {
			return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.uiModeSameAsInstaller");
		} else {
			return "";
		}
	}

	/**
	 * Reverses getUIModeName by comparing against the localized names, so the first match in this
	 * order wins if two names coincide; null gives an empty string.
	 */
	public static String getUIModeFromUIModeName(String uiModeName) {
		if (getUIModeName("GUI").equalsIgnoreCase(uiModeName)) {
			return "GUI";
		} else if (getUIModeName("Console").equalsIgnoreCase(uiModeName)) {
			return "Console";
		} else if (getUIModeName("Silent").equalsIgnoreCase(uiModeName)) {
			return "Silent";
		} else if (getUIModeName("SAME_AS_INSTALLER").equalsIgnoreCase(uiModeName)) {
			return "SAME_AS_INSTALLER";
		} else {
			return "";
		}
	}

	// Static accessors used by the nested customizer classes.

	public static JTabbedPane getTabbedPane(TPanelLF lf) {
		return lf.tabbedPane;
	}

	public static Font getTabFont(TPanelLF lf) {
		return lf.font;
	}

	/**
	 * These static setters return the value they store so callers can use them inside expressions.
	 */
	public static boolean setInitialized(TPanelLF lf, boolean initialized) {
		lf.initialized = initialized;
		return initialized;
	}

	public static boolean isInitialized(TPanelLF lf) {
		return lf.initialized;
	}

	public static void applySettings(TPanelLF lf, boolean isEqualToDefaults) {
		lf.applyChildSettings(isEqualToDefaults);
	}

	public static String[] selectImageFile(TPanelLF lf) {
		return lf.chooseImageFile();
	}

	public static boolean askUseDefaultImage(TPanelLF lf) {
		return lf.promptUseDefaultImage();
	}

	public static boolean setDefaultImageUsed(TPanelLF lf, boolean defaultImageUsed) {
		lf.defaultImageUsed = defaultImageUsed;
		return defaultImageUsed;
	}

	public static boolean isDefaultImageUsed(TPanelLF lf) {
		return lf.defaultImageUsed;
	}

	public static boolean setModified(TPanelLF lf, boolean modified) {
		lf.modified = modified;
		return modified;
	}

	public static boolean setLayoutDone(TPanelLF lf, boolean layoutDone) {
		lf.layoutDone = layoutDone;
		return layoutDone;
	}

	public static boolean isModified(TPanelLF lf) {
		return lf.modified;
	}

	public static boolean isLayoutDone(TPanelLF lf) {
		return lf.layoutDone;
	}

	public static Vector setItems(TPanelLF lf, Vector items) {
		lf.items = items;
		return items;
	}

	public static Vector getItems(TPanelLF lf) {
		return lf.items;
	}

	// JTabbedPane.setToolTipTextAt, looked up reflectively; null when the VM lacks it.
	static private Method reflectedMethod = null;
    static {  
         try {           
            Class jtabbedPaneClass = JTabbedPane.class;           
            Class[] args = {Integer.TYPE, java.lang.String.class};           
            reflectedMethod = jtabbedPaneClass.getMethod( "setToolTipTextAt", args );          
         } 
         catch ( Throwable  e ) {
            System.err.println("**** PaneLF: setToolTipTextAt() not supported by VM");
            reflectedMethod = null;        
         }   
    }
}
