/*
 * Builds a designer task customizer that edits an Installer's user-interface settings in a tabbed
 * pane of five panels: general settings, panel additions, install progress panel, maintenance mode
 * labels and installer icon. createUI builds each child panel and then the tabs. setup, and
 * applySettings called from any child after an edit, re-run applyChildSettings, which calls each
 * child's setup and then enables tabs from flags the children stored on the outer object.
 * GlobalSettingsCustomizer.setup runs first because it stores whether GUI mode is allowed.
 * PanelSettingsCustomizer.setup runs next because it stores the decoration-type flags and the
 * label list that InstallProgressSettingsCustomizer.setup reads.
 */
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
import unnamed.ProjectResources;
import unnamed.ProjectResourceLocator;
import unnamed.ImageView;
import unnamed.DoubleClickEvent;
import unnamed.ColorSchemes;
import unnamed.FileChooserDialog;
import unnamed.DesignerFonts;
import unnamed.CustomizerSupport;
import unnamed.WindowUtil;
import unnamed.DesignerLabel;
import unnamed.OptionDialog;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.InstanceDefinition;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;
import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import unnamed.ConfirmDialog;
import unnamed.FillerPanel;
import unnamed.FrameFinder;
import unnamed.GridBagPanel;
import unnamed.PanelBorder;
import unnamed.PushButton;
import unnamed.ResolvedFile;
import unnamed.TextEntryField;
import unnamed.TextLabel;
import unnamed.UIStyler;
import com.zerog.ia.installer.actions.InstallPanelAction;
import java.awt.Image;
import unnamed.ThemeColors;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.GuiUtil;
import unnamed.IconButton;
import unnamed.PanelInitializer;
import unnamed.ImageLoader;
import unnamed.Fonts;
import unnamed.PanelIcon;
import unnamed.PanelButton;
import unnamed.PanelLabel;
import unnamed.PanelTextArea;
import unnamed.PanelTextField;
import unnamed.CustomizerBorder;
import com.zerog.ia.designer.util.InstallerPreview;
import javax.swing.ButtonGroup;
import unnamed.ButtonPanel;
import unnamed.DesignerButton;
import unnamed.DesignerColors;
import unnamed.DesignerList;
import unnamed.DesignerPanel;
import unnamed.DesignerRadioButton;
import unnamed.DesignerStyle;
import unnamed.DesignerTextField;
import unnamed.FileSelectionDialog;
import unnamed.NoteLabel;
import unnamed.SwingHelper;
import java.awt.GridLayout;
import javax.swing.ImageIcon;
import unnamed.ColorPreview;
import unnamed.ZGBorder;
import unnamed.FeatureFlags;
import unnamed.UiFonts;
import unnamed.ThemeRegistry;
import unnamed.ResourceLoader;
import unnamed.Customizable;
import unnamed.LayoutConstants;
import unnamed.LabeledRadioButton;
import unnamed.LabelList;
import unnamed.LabeledCheckBox;
import unnamed.GridPanel;
import unnamed.CustomPanel;
import unnamed.StyledLabel;
import unnamed.ImageField;
import unnamed.HighlightCheckBox;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.DialogAddToList;
import javax.swing.JFrame;
import unnamed.BackgroundSettingsListener;
import unnamed.LabelIconDialog;
import unnamed.UIColors;
import unnamed.SwingUtil;
import unnamed.DoubleClickListener;
import unnamed.BasePanel;
import unnamed.BlankBorder;
import unnamed.ButtonRow;
import unnamed.Features;
import unnamed.Label;
import com.zerog.ia.installer.RuntimeUIMode;
import java.awt.Container;
import java.awt.Frame;
import java.util.Locale;
import unnamed.PanelBackgroundChooser;
import unnamed.PanelBackgroundListener;
import unnamed.TitleColorChooser;
import unnamed.SplashPreviewFactory;
import unnamed.FieldChangeListener;
import unnamed.SplashPreviewDialog;
import unnamed.DesignerCheckBox;
import unnamed.WarningDialog;
import com.zerog.ia.installer.util.Preferences;
import unnamed.MirebexImageObserver;
import unnamed.MirebexTextListener;
import unnamed.MirebexTextEvent;
import unnamed.MirebexAwtUtil;
import unnamed.MirebexWarningDialog;

/**
 * The inner panels are non-static, so they reach getInstaller, propertyChange and this class's
 * private state through TPanelLF.this and the static accessors. Edits go to the model through
 * propertyChange, often followed by applySettings so every tab shows the new state.
 */
public class TPanelLF extends TaskCustomizer {

	/**
	 * Tab order is fixed by addTabs: 0 general settings, 1 panel additions, 2 install progress
	 * panel, 3 maintenance mode labels, 4 installer icon. applyChildSettings enables and disables
	 * tabs by these numeric indices, so a tab added or reordered in addTabs must be matched there.
	 */
	private JTabbedPane tabbedPane;
	/**
	 * The five child panels are public and null until createUI assigns them. applyChildSettings
	 * calls setup on them without null checks, so setup must not run before createUI.
	 */
	public GlobalSettingsCustomizer globalSettingsCustomizer;
	public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
	public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;

	/**
	 * The font that the child panels give their buttons. It is computed at the start of createUI
	 * because InstallProgressSettingsCustomizer.createUI and PanelSettingsCustomizer.createUI read
	 * it through getTabFont; built earlier, their buttons would get a null font.
	 */
	private Font font = null;
    /**
     * Ordered install label names, stored by PanelSettingsCustomizer.setup from
     * installer.getOrderedInstallLabels. It stays null until that setup runs, and
     * InstallProgressSettingsCustomizer.setup and editSelectedLabel call size or elementAt on it.
     * The reference is shared as given, without a copy.
     */
    private Vector items;

	private int selectedIndex = -1;
	/**
	 * Holds whether the GUI mode check box is selected, as written by
	 * GlobalSettingsCustomizer.setup. It enables tab 1, and tab 2 together with defaultImageUsed,
	 * and it enables the splash and background controls on the general tab.
	 */
	private boolean initialized;
	/**
	 * True exactly when the install frame decoration type is 1, as written by
	 * PanelSettingsCustomizer.setup. It enables tab 2 and the image section of the install
	 * progress tab, and it chooses the panel-image border and labels on the panel additions tab.
	 */
	private boolean defaultImageUsed;
	/**
	 * True exactly when the decoration type is 2, as written by PanelSettingsCustomizer.setup. It
	 * enables the label list and its buttons, and it routes image choices to the label background
	 * image instead of the panel image.
	 */
	private boolean modified;
    /**
     * True when the decoration type is anything but 0, as written by
     * PanelSettingsCustomizer.setup. It enables the decoration style radios, bevel, resize and
     * system-colour controls.
     */
    private boolean layoutDone;

	/**
	 * Pixel spacings read by the inner panels' majorLayout methods. They are copied into new
	 * Insets objects when each layout is built, so changing them after createUI does not move
	 * existing components.
	 */
	public int horizontalGap = 10;
	public int verticalGap = 5;
	public int padding = 10;
	public int indent = 40;

	public TPanelLF(ZGTaskButton button, DesignerHost host) {
		super(button, host);
	}

	/**
	 * Must run once, before setup. It styles this panel, picks the tab font, builds the five
	 * children in tab order, adds the tabs and registers with CustomizerSupport.
	 */
	public void createUI() {
		applyColorScheme(ColorSchemes.getDefaultScheme());  // Apply the default color scheme.
		setForeground(Color.black);
		setBackground(Dashboard.BACKGROUND_COLOR);
		setFont(DesignerFonts.CUSTOMIZER_FONT);

		// set up the font to be used for the tab text depending on the OS
		if (!ZGUtil.MACOSX) {
			// Off macOS the tab font is the default label font reduced by
			// DesignerFonts.getSizeReduction points. For example, a 12-point label font with a
			// reduction of 2 gives a 10-point tab font. The label is created only to read its font
			// and is dropped at once.
			DesignerLabel dummyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.temp"));
			font = new Font(dummyLabel.getFont().getName(), 
					        dummyLabel.getFont().getStyle(), 
					        dummyLabel.getFont().getSize() - DesignerFonts.getSizeReduction());
			dummyLabel = null;
		} else {
			// On macOS the fixed DesignerFonts.TAB_FONT is used as it stands.
			font = DesignerFonts.TAB_FONT;
		}

		tabbedPane = new JTabbedPane();
		tabbedPane.setFont(DesignerFonts.CUSTOMIZER_FONT);
		// On macOS the pane is made transparent so the parent shows through; elsewhere it copies
		// this panel's background, which was set to Dashboard.BACKGROUND_COLOR above.
		if (ZGUtil.MACOSX)
			tabbedPane.setOpaque(false);
		else
			tabbedPane.setBackground(getBackground());

		// Each child gets its background and font before its createUI, because several createUI
		// and majorLayout methods copy getBackground into the sub-panels they build. Setting the
		// colour afterwards would leave those sub-panels with the old colour.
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

		// The maintenance mode panel is built even when maintenance mode support is off;
		// applyChildSettings then only disables its tab and skips its setup.
		maintModeAction = new AMaintModeAction();
		maintModeAction.setBackground(this.getBackground());
		maintModeAction.setFont(DesignerFonts.CUSTOMIZER_FONT);
		maintModeAction.createUI();

        // The installer icon panel is built on every platform, but applyChildSettings calls its
        // setup only on Windows.
        installerIcon = new InstallerIcon();
        installerIcon.setBackground(this.getBackground());
        installerIcon.setFont(DesignerFonts.CUSTOMIZER_FONT);
        installerIcon.createUI();

		// addTabs needs all five children, so it runs after they exist. Registration with
		// CustomizerSupport comes last, once the full tree is in place.
		addTabs();
        CustomizerSupport.register(this);
	}

	/**
	 * Adds the children in the order that fixes indices 0 to 4, attaches a change listener and
	 * places the pane in this panel.
	 */
	private void addTabs() {
		tabbedPane.add(globalSettingsCustomizer, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.generalUIsettings"));
		tabbedPane.add(panelSettingsCustomizer, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelAdditions"));
		tabbedPane.add(installProgressSettingsCustomizer, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanel"));
		tabbedPane.add(maintModeAction, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.maintModeLabels"));
        tabbedPane.add(installerIcon, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.tabTitle"));
        // The listener fires on every selection change, including the programmatic switch to tab 0
        // in applyChildSettings, not only on user clicks.
        tabbedPane.addChangeListener(
            new ChangeListener() {
                public void stateChanged(ChangeEvent changeEvent) {
                    // Logs each tab switch through UpdateFacade with the class name of the newly
                    // selected child panel as the detail.
                    UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Tab Changed", new Integer(1), TPanelLF.getTabbedPane(TPanelLF.this).getSelectedComponent().getClass().getName());
                }
            } );
		
		// The arguments read as grid x 0, grid y 0, width and height 0
		// (GridBagConstraints.REMAINDER), fill 1 (BOTH), insets of 10, anchor 10 (CENTER) and both
		// weights 1.0, so the tabbed pane takes all of this panel's space.
		add(tabbedPane, 0, 0, 0, 0, 1, new Insets(10, 10, 10, 10),
				10, 1.0, 1.0);
	}

	public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
	}
	
	public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
	}

    /**
     * Entry point for refreshing the customizer from the model. It passes true so that the
     * children also rewrite their image path text fields, which later applySettings(false) calls
     * leave alone.
     */
    public void setup() {
        applyChildSettings(true);
    }

	/**
	 * Re-reads the model into every child and recomputes tab state. The argument only controls
	 * whether the children rewrite their image-path and file text fields: true rewrites them,
	 * false keeps the current text. Order matters, because the tab-enable lines at the end read
	 * the flags the child setups have just stored.
	 */
	private void applyChildSettings(boolean isEqualToDefaults) {
		selectedIndex = getInstaller().getInstallProgressLabelIndex();

		// Runs first because it stores initialized, which PanelSettingsCustomizer.setup reads to
		// enable addStepsImagesCheck.
		globalSettingsCustomizer.setup(isEqualToDefaults);
		// Runs before the progress tab because it stores defaultImageUsed, modified, layoutDone
		// and items, all of which InstallProgressSettingsCustomizer.setup reads.
		panelSettingsCustomizer.setup(isEqualToDefaults);
		installProgressSettingsCustomizer.setup(isEqualToDefaults);

		// Installer icon tab - only available on Windows
        if (ZGUtil.WIN32) {
            // InstallerIcon.setup can start IconChng.exe processes, so it is called only on
            // Windows. Elsewhere tab 4 is disabled and its controls are not refreshed.
            installerIcon.setup(isEqualToDefaults);
            tabbedPane.setEnabledAt(4,true);
        } else {
            tabbedPane.setEnabledAt(4,false);
        }

		// With maintenance mode support off, the panel's setup is skipped entirely, so its fields
		// keep whatever they showed last.
		if (getInstaller().getMaintModeConfigs().isMaintModeSupportEnabled()) {
			maintModeAction.setup(isEqualToDefaults);
			tabbedPane.setEnabledAt(3, true);
		} else {
			tabbedPane.setEnabledAt(3, false);
			// JTabbedPane lets a disabled tab stay selected, so selection is moved to tab 0 when
			// the maintenance tab has just been disabled while showing.
			if (tabbedPane.getSelectedComponent() == maintModeAction)
				tabbedPane.setSelectedIndex(0);
		}

		// Tab 1 follows whether GUI mode is allowed, and tab 2 also requires decoration type 1.
		// For example, with GUI allowed and decoration type 2, tab 1 is enabled and tab 2
		// disabled.
		tabbedPane.setEnabledAt(1,initialized); // PanelSettingsCustomizer 
		tabbedPane.setEnabledAt(2,initialized&&defaultImageUsed); // InstallProgressSettingsCustomizer


        // reflectedMethod is null when the static lookup failed, and then the explanatory tooltips
        // are simply not set.
        if (reflectedMethod != null) {
            try {
                String tooltipText = null;
                // The tip is chosen as follows. GUI allowed with decoration type 1 gives null,
                // which clears the tooltip. GUI allowed with another type gives the decorations
                // message. GUI not allowed gives the GUI message. The same text goes to both tabs
                // 1 and 2.
                if (initialized) {
                    if (!defaultImageUsed) {
                        tooltipText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.dsiabledBecausePaelDecorationsNotEnabled");
                    } else {
                        tooltipText = null;
                    }
                } else {
                    tooltipText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.disabledBecauseNoGUIinstallerEnabled");
                }

                // Method.invoke unwraps the Integer into the int index parameter of
                // setToolTipTextAt(int, String).
                reflectedMethod.invoke(tabbedPane,new Object[] {new Integer(1),tooltipText});
                reflectedMethod.invoke(tabbedPane,new Object[] {new Integer(2),tooltipText});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

	}

	/**
	 * Shows a confirmation with a cancel button and returns true only when the last button pressed
	 * is 1. Cancel, closing, or any other button returns false, and the callers then leave the
	 * image settings unchanged.
	 */
	private boolean promptUseDefaultImage() {
		String title = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qUseDefaultImage");
		String message = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qWantToUseDefaultImage");
		OptionDialog optionDialog = new OptionDialog(WindowUtil.getFrame(this), title, title, message);
        optionDialog.setCancelButtonVisible(true);

		optionDialog.setVisible(true);

		return (optionDialog.getLastButtonPressed() == 1);
	}
	
	/**
	 * Opens an open-mode chooser and returns {directory, file name}, or null when nothing usable
	 * was picked.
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
		// The comparison ignores case, so "gui" and "GUI" give the same localized name. Null or
		// any other string returns "", because equalsIgnoreCase(null) is false.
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
	 * Inverts getUIModeName by comparing the input with each localized name, ignoring case. For
	 * example, getUIModeFromUIModeName(getUIModeName("console")) returns "Console". Null or an
	 * unmatched name returns "". If two localized names were equal, the first test in this order
	 * would win.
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
	 * Each setter here stores its argument on the given instance and returns the same value, so it
	 * can be used inside an expression.
	 */
	public static boolean setInitialized(TPanelLF lf, boolean initialized) {
		lf.initialized = initialized;
		return initialized;
	}

	/**
	 * Reads the GUI-mode flag that GlobalSettingsCustomizer.setup stored.
	 */
	public static boolean isInitialized(TPanelLF lf) {
		return lf.initialized;
	}

	/**
	 * Used by every child after an edit to refresh all five tabs from the model. Passing true also
	 * rewrites the image-path text fields.
	 */
	public static void applySettings(TPanelLF lf, boolean isEqualToDefaults) {
		lf.applyChildSettings(isEqualToDefaults);
	}

	/**
	 * Delegates to chooseImageFile, so the result is {directory, file name} or null.
	 */
	public static String[] selectImageFile(TPanelLF lf) {
		return lf.chooseImageFile();
	}

	/**
	 * Delegates to promptUseDefaultImage, which returns true only for button 1.
	 */
	public static boolean askUseDefaultImage(TPanelLF lf) {
		return lf.promptUseDefaultImage();
	}

	/**
	 * Set from the decoration type by PanelSettingsCustomizer.setup; true means type 1.
	 */
	public static boolean setDefaultImageUsed(TPanelLF lf, boolean defaultImageUsed) {
		lf.defaultImageUsed = defaultImageUsed;
		return defaultImageUsed;
	}

	public static boolean isDefaultImageUsed(TPanelLF lf) {
		return lf.defaultImageUsed;
	}

	/**
	 * Set from the decoration type by PanelSettingsCustomizer.setup; true means type 2.
	 */
	public static boolean setModified(TPanelLF lf, boolean modified) {
		lf.modified = modified;
		return modified;
	}

	/**
	 * Set by PanelSettingsCustomizer.setup; true means the decoration type is not 0.
	 */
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

	/**
	 * Stores the caller's Vector itself, so later changes to that Vector show through getItems.
	 */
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
            // getMethod throws NoSuchMethodException when the running JVM lacks the method.
            // Catching Throwable also covers linkage errors, so class initialization always
            // completes and at worst the tooltips are lost.
            reflectedMethod = jtabbedPaneClass.getMethod( "setToolTipTextAt", args );          
         } 
         catch ( Throwable  e ) {
            System.err.println("**** PaneLF: setToolTipTextAt() not supported by VM");
            reflectedMethod = null;        
         }   
    }

        
    /**
	 * Creates 'Maintenance Mode Action' Customizer Panel
	 * 
	 */
    
	class AMaintModeAction extends GridBagPanel implements TextActionListener, ActionListener {
		/**
		 * Maintenance mode labels tab: edits the maintenance runtime panel's title, instructions,
		 * the label and description of each of its four choices, and their 32x32 icons. All
		 * components are created in createUI and stay null until then.
		 */
		private PanelLabel featureLabel;
		private PanelLabel instructionLabel;
		// Add Features panel
		private PanelLabel addFeaturesLabel;
		private PanelLabel addTitleLabel;
		private PanelLabel addDescriptionLabel;
		// Remove Features panel
		private PanelLabel removeFeatureLabel;
		private PanelLabel remTitleLabel;
		private PanelLabel remDescriptionLabel;
		// Repair panel
		private PanelLabel repairProductLabel;
		private PanelLabel repTitleLabel;
		private PanelLabel repDescriptionLabel;
		// Uninstall panel
		private PanelLabel uninstallProductLabel;
		private PanelLabel uninstTitleLabel;
		private PanelLabel uninstDescriptionLabel;
		// icon labels
		private PanelLabel addIconLabel;
		private PanelLabel remIconLabel;
		private PanelLabel repIconLabel;
		private PanelLabel uninstIconLabel;
		// change buttons
		private PanelButton addChangeButton;
		private PanelButton remChangeButton;
		private PanelButton repChangeButton;
		private PanelButton uninstChangeButton;
		// default buttons
		private PanelButton addDefaultButton;
		private PanelButton remDefaultButton;
		private PanelButton repDefaultButton;
		private PanelButton uninstDefaultButton;
		// icons
		private PanelIcon addFeatureIcon;
		private PanelIcon remFeatureIcon;
		private PanelIcon repairIcon;
		private PanelIcon uninstallIcon;
		/**
		 * These text fields and the text areas below show either the stored text or a placeholder,
		 * and they write back through textActionPerformed.
		 */
		private PanelTextField stepTitleField;
		private PanelTextField addLabelField;
		private PanelTextField remLabelField;
		private PanelTextField repLabelField;
		private PanelTextField uninstLabelField;
		private PanelTextArea addInstructionArea;
		private PanelTextArea addDescArea;
		private PanelTextArea remDescArea;
		private PanelTextArea repDescArea;
		private PanelTextArea uninstDescArea;
		// instance management
		private PanelLabel instanceManagementLabel;
		private PanelLabel instanceManagementInstructionLabel;
		private PanelLabel newInstanceLabel;
		private PanelLabel modifyExistingLabel;
		private PanelTextField instanceManagementField;
		private PanelTextArea instanceDescriptionArea;
		private PanelTextArea newInstanceArea;
		private PanelTextArea modifyExistingArea;
		
		// layout constants for the UI
		public int hGap = 10;
		public int vGap = 5;
		
		/**
		 * The property change support.
		 */
		private PropertyChangeSupport propertyChangeSupport = null;
		
		/**
		 * model a maintenance mode configurator
		 */
		public MaintModeConfiguration maintModeConfig;
		
		/**
		 * model a instance definition
		 */
		public InstanceDefinition instanceDefinition;
		
		private final Dimension iconSize = new Dimension(32, 32);
		
		/**
		 * image and directory needed for maintenance mode UI icons
		 */
		private final String imageDirectory = "com/zerog/ia/installer/images/";
		/**
		 * The default-button branches of actionPerformed repeat this directory and these four file
		 * names as string literals, so a change to a default name here has to be made there as
		 * well.
		 */
		private final String addFeatureImageName = "addfeature.png";
		private final String removeFeatureImageName = "removefeature.png";
		private final String repairImageName = "repairproduct.png";
		private final String uninstallImageName = "uninstall.png";
		private String addFeatureImagePath = imageDirectory;
		private String removeFeatureImagePath = imageDirectory;
		private String repairImagePath = imageDirectory;
		private String uninstallImagePath = imageDirectory;
		/**
		 * Set by setup from the outer customizer; null until setup has run once.
		 */
		public Installer installer;

		/**
		 * Creates no components; createUI builds them and setup fills them.
		 */
		public AMaintModeAction() {
			
			addFeatureImagePath = imageDirectory;
			removeFeatureImagePath = imageDirectory;
			repairImagePath = imageDirectory;
			uninstallImagePath = imageDirectory;
		}

		/**
		 * Handles the four change buttons and four default buttons. Each change button opens an
		 * image chooser; each default button confirms and restores the built-in icon. Every path
		 * ends in applySettings so all tabs reflect the new icon settings.
		 */
		public void actionPerformed(ActionEvent actionEvent){
			// Every source registered with this listener in addListeners is a button, so the cast
			// holds.
			Component component = (Component)actionEvent.getSource();
			if(component == addChangeButton){
                // The dialog title comes from the resource bundle; open mode means an existing
                // file is picked.
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"), 0);
                fileDialog.setOpenMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				// A null name means the chooser was cancelled; a non-image file is ignored without
				// any message, leaving the settings unchanged.
				if(fileName != null && DesignerUtil.isImage(fileName)){
					// Path and name are written as two separate properties. applySettings then
					// re-runs every setup, including this panel's, which reloads all four icons
					// from the model; loadImage sets the preview directly as well.
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImageName", null, fileName);
					applySettings(TPanelLF.this, false);
                    loadImage(addFeatureIcon, path, fileName);
				}
            }else if (component == addDefaultButton){
                // Asks for confirmation before replacing the add-feature icon with the built-in
                // default.
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                // Only result 1 restores the default; any other result falls through and changes
                // nothing.
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        // The literals are the same values as imageDirectory and
                        // addFeatureImageName.
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addImageName", null, "addfeature.png");
					    applySettings(TPanelLF.this, false);
                        loadImage(addFeatureIcon, "com/zerog/ia/installer/images/", "addfeature.png");
                        break;
                }
            }else if(component == remChangeButton){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"), 0);
                fileDialog.setOpenMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				if(fileName != null && DesignerUtil.isImage(fileName))	{
					// The property names pair as removeImagePath and remImageName, matching
					// getRemoveImagePath and getRemImageName that setup reads back.
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "removeImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remImageName", null, fileName);
					applySettings(TPanelLF.this, false);
                    loadImage(remFeatureIcon, path, fileName);
				}
            } else if (component == remDefaultButton){
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        // Restores the remove-feature icon to the literal default directory and
                        // file name.
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "removeImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remImageName", null, "removefeature.png");
					    applySettings(TPanelLF.this, false);
                        loadImage(remFeatureIcon, "com/zerog/ia/installer/images/", "removefeature.png");
                        break;
                }
            } else if(component == repChangeButton){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"),0);
                fileDialog.setOpenMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				if(fileName != null && DesignerUtil.isImage(fileName)){
					// Repair icon properties are named repairImagePath and repImageName, matching
					// the getters used in setup.
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repairImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repImageName", null, fileName);
					applySettings(TPanelLF.this, false);
                    loadImage(repairIcon, path, fileName);
				}
            }else if (component == repDefaultButton){
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        // Restores the repair icon to the literal default directory and file name.
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repairImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repImageName", null, "repairproduct.png");
					    applySettings(TPanelLF.this, false);
                        loadImage(repairIcon, "com/zerog/ia/installer/images/", "repairproduct.png");
                        break;
                }
            } else if(component == uninstChangeButton){
                FileChooserDialog fileDialog = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"),0);
                fileDialog.setOpenMode(true);
				fileDialog.showDialog(GuiUtil.getFrame(this));
				String fileName = fileDialog.getFileName();
				String path = fileDialog.getDirectory();
				if(fileName != null && DesignerUtil.isImage(fileName)){
					// Uninstall icon properties are named uninstallImagePath and uninstImageName,
					// matching the getters used in setup.
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstallImagePath", null, path);
					TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstImageName", null, fileName);
					applySettings(TPanelLF.this, false);
                    loadImage(uninstallIcon, path, fileName);
				}
            } else if (component == uninstDefaultButton){
                ConfirmDialog confirmDialog = 
                new ConfirmDialog(
                    GuiUtil.getFrame(this), 
                    IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"), 
                    IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage")
                );
                confirmDialog.setCancelButtonVisible(true);
                confirmDialog.setVisible(true);
                switch (confirmDialog.getLastButtonPressed())
                {
                    case 1:
                        // Restores the uninstall icon to the literal default directory and file
                        // name.
                        TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstallImagePath", null, "com/zerog/ia/installer/images/");
					    TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstImageName", null, "uninstall.png");
					    applySettings(TPanelLF.this, false);
                        loadImage(uninstallIcon, "com/zerog/ia/installer/images/", "uninstall.png");
                        break;
                }
            }
			// Runs for every event, including cancelled dialogs and declined confirmations, so the
			// tabs are refreshed even when nothing changed.
			applySettings(TPanelLF.this, false);
		}
        
        /**
         * Replaces a preview icon immediately, without waiting for the model round trip.
         */
        private void loadImage (ImageView iconField, String path, String fileName)
        {
            // The file path is built with ZGUtil.makeFileSourcePath from the directory and name,
            // and the image is scaled to 32 by 32 pixels whatever its original size.
            iconField.setImage(
                GuiUtil.loadScaledImage(
                    ZGUtil.makeFileSourcePath(path, fileName), 
                    32, 
                    32
                )
            );   
            // Repaint so the new image shows even if the component's size did not change.
            iconField.repaint();
                
        }
		

		/**
		 * Caches the installer, its maintenance configuration and instance definition for use by
		 * the listeners, then copies stored values into the controls. Listener methods that run
		 * before the first setup would find these fields null.
		 */
		public void setup(boolean silentInstall){
			this.installer = TPanelLF.this.getInstaller();
			this.maintModeConfig = installer.getMaintModeConfigs();
			this.instanceDefinition = installer.getInstanceDefinition();
			
            // Rule repeated for each text control below: null or whitespace-only stored text shows
            // InstallPanelAction.NONE_YET in the placeholder colour, otherwise the stored text in
            // the value colour. For example, a stored title of "  " shows the placeholder.
            if (maintModeConfig.getRuntimePanelSettings().getStepTitle() != null && ! maintModeConfig.getRuntimePanelSettings().getStepTitle().trim().equals("")){
				stepTitleField.setText(maintModeConfig.getRuntimePanelSettings().getStepTitle());
				stepTitleField.setForeground(ThemeColors.getValueColor());
			}else{
				stepTitleField.setText(InstallPanelAction.NONE_YET);
				stepTitleField.setForeground(ThemeColors.getPlaceholderColor());
			}

			// Instructions follow the same placeholder rule as the step title.
			if (maintModeConfig.getRuntimePanelSettings().getInstructions() != null && ! maintModeConfig.getRuntimePanelSettings().getInstructions().trim().equals("")){
				addInstructionArea.setText(maintModeConfig.getRuntimePanelSettings().getInstructions());
				addInstructionArea.setForeground(ThemeColors.getValueColor());
			}else{
				addInstructionArea.setText(InstallPanelAction.NONE_YET);
				addInstructionArea.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The add-feature label follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getAddLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getAddLabel().trim().equals("")){
				addLabelField.setText(maintModeConfig.getRuntimePanelSettings().getAddLabel());
				addLabelField.setForeground(ThemeColors.getValueColor());
			}else{
				addLabelField.setText(InstallPanelAction.NONE_YET);
				addLabelField.setForeground(ThemeColors.getPlaceholderColor());
			}


			// The add-feature description follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getAddDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getAddDesc().trim().equals("")){
				addDescArea.setText(maintModeConfig.getRuntimePanelSettings().getAddDesc());
				addDescArea.setForeground(ThemeColors.getValueColor());
			}else{
				addDescArea.setText(InstallPanelAction.NONE_YET);
				addDescArea.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The remove-feature label follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getRemLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getRemLabel().trim().equals("")) {
				remLabelField.setText(maintModeConfig.getRuntimePanelSettings().getRemLabel());
				remLabelField.setForeground(ThemeColors.getValueColor());
			}else{
				remLabelField.setText(InstallPanelAction.NONE_YET);
				remLabelField.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The remove-feature description follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getRemDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getRemDesc().trim().equals("")) {
				remDescArea.setText(maintModeConfig.getRuntimePanelSettings().getRemDesc());
				remDescArea.setForeground(ThemeColors.getValueColor());
			}else{
				remDescArea.setText(InstallPanelAction.NONE_YET);
				remDescArea.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The repair label follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getRepLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getRepLabel().trim().equals("")) {
				repLabelField.setText(maintModeConfig.getRuntimePanelSettings().getRepLabel());
				repLabelField.setForeground(ThemeColors.getValueColor());
			}else{
				repLabelField.setText(InstallPanelAction.NONE_YET);
				repLabelField.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The repair description follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getRepDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getRepDesc().trim().equals("")) {
				repDescArea.setText(maintModeConfig.getRuntimePanelSettings().getRepDesc());
				repDescArea.setForeground(ThemeColors.getValueColor());
			}else{
				repDescArea.setText(InstallPanelAction.NONE_YET);
				repDescArea.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The uninstall label follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getUninstLabel() != null && ! maintModeConfig.getRuntimePanelSettings().getUninstLabel().trim().equals("")) {
				uninstLabelField.setText(maintModeConfig.getRuntimePanelSettings().getUninstLabel());
				uninstLabelField.setForeground(ThemeColors.getValueColor());
			}else{
				uninstLabelField.setText(InstallPanelAction.NONE_YET);
				uninstLabelField.setForeground(ThemeColors.getPlaceholderColor());
			}

			// The uninstall description follows the same placeholder rule.
			if (maintModeConfig.getRuntimePanelSettings().getUninstDesc() != null && ! maintModeConfig.getRuntimePanelSettings().getUninstDesc().trim().equals("")) {
				uninstDescArea.setText(maintModeConfig.getRuntimePanelSettings().getUninstDesc());
				uninstDescArea.setForeground(ThemeColors.getValueColor());
			}else{
				uninstDescArea.setText(InstallPanelAction.NONE_YET);
				uninstDescArea.setForeground(ThemeColors.getPlaceholderColor());
			}


			// Icons are reloaded from the stored path and name on every setup, scaled to 32x32,
			// which replaces any preview set earlier by loadImage.
			Image addFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getAddImagePath(), maintModeConfig.getRuntimePanelSettings().getAddImageName()), 32, 32);   
            addFeatureIcon.setImage(addFeatureImage);
				
			Image removeFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getRemoveImagePath(), maintModeConfig.getRuntimePanelSettings().getRemImageName()), 32, 32);   
			remFeatureIcon.setImage(removeFeatureImage);

			Image repairFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getRepairImagePath(), maintModeConfig.getRuntimePanelSettings().getRepImageName()), 32, 32);   
			repairIcon.setImage(repairFeatureImage);

			Image uninstallFeatureImage = GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(maintModeConfig.getRuntimePanelSettings().getUninstallImagePath(), maintModeConfig.getRuntimePanelSettings().getUninstImageName()), 32, 32);   
			uninstallIcon.setImage(uninstallFeatureImage);
		}
			

		// TextActionListener implementation
		public void textActionPerformed(TextActionEvent textActionEvent){
			// Each branch writes the control's text exactly as it stands, even when empty, and
			// switches it to the value colour. A field still showing InstallPanelAction.NONE_YET
			// therefore stores that text if an event fires on it.
			Component component = (Component)textActionEvent.getSource();
			if (component == stepTitleField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "stepTitle", null, stepTitleField.getText());
				stepTitleField.setForeground(ThemeColors.getValueColor());
			}
			else if (component == addInstructionArea) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "instructions", null, addInstructionArea.getText());						
				addInstructionArea.setForeground(ThemeColors.getValueColor());
			}
			else if (component == addLabelField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addLabel", null, addLabelField.getText());
				addLabelField.setForeground(ThemeColors.getValueColor());
			}
			else if (textActionEvent.getSource() == addDescArea){
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "addDesc", null, addDescArea.getText());			
				addDescArea.setForeground(ThemeColors.getValueColor());		
			}
			else if (component == remLabelField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remLabel", null, remLabelField.getText());
				remLabelField.setForeground(ThemeColors.getValueColor());
			}
			else if (component == remDescArea) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "remDesc", null, remDescArea.getText());						
				remDescArea.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == repLabelField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repLabel", null, repLabelField.getText());						
				repLabelField.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == repDescArea) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "repDesc", null, repDescArea.getText());						
				repDescArea.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == uninstLabelField) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstLabel", null, uninstLabelField.getText());						
				uninstLabelField.setForeground(ThemeColors.getValueColor());						
			}
			else if (component == uninstDescArea) {
				TPanelLF.this.propertyChange(maintModeConfig.getRuntimePanelSettings(), "uninstDesc", null, uninstDescArea.getText());						
				uninstDescArea.setForeground(ThemeColors.getValueColor());						
			}    
			
			else if (component == instanceManagementField) {
				// The instance management branches write properties on the installer itself rather
				// than on the runtime panel settings.
				TPanelLF.this.propertyChange(installer, "instanceManagementTitle", null, instanceManagementField.getText());						
				instanceManagementField.setForeground(ThemeColors.getValueColor());								
			}     
			else if (component == instanceDescriptionArea) {
				TPanelLF.this.propertyChange(installer, "instanceManagementInstruction", null, instanceDescriptionArea.getText());						
				instanceDescriptionArea.setForeground(ThemeColors.getValueColor());								
			}     
			else if (component == newInstanceArea) {
				TPanelLF.this.propertyChange(installer, "instanceManagementNewInstance", null, newInstanceArea.getText());						
				newInstanceArea.setForeground(ThemeColors.getValueColor());								
			}     
			else if (component == modifyExistingArea) {
				TPanelLF.this.propertyChange(installer, "instanceManagementModifyInstance", null, modifyExistingArea.getText());						
				modifyExistingArea.setForeground(ThemeColors.getValueColor());								
			}     
			
			
		}

		/**
		 * Builds every component, then lays them out, wires listeners and applies
		 * PanelInitializer. setup must be called afterwards to load the model values.
		 */
		public void createUI(){
			featureLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.panelTitle"));
			featureLabel.setVisible(true);
			// The step title field and instructions area get a fixed 150x25 preferred and minimum
			// size so the grid column does not collapse when the text is short.
			stepTitleField = new PanelTextField(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.stepTitle"),20);
			stepTitleField.setPreferredSize(new Dimension(150,25));
			stepTitleField.setMinimumSize(new Dimension(150,25));
			stepTitleField.setVisible(true);
			instructionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.pnelInstruction"));
			addInstructionArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.instructions"));
			addInstructionArea.setPreferredSize(new Dimension(150,25));
			addInstructionArea.setMinimumSize(new Dimension(150,25));

			// for Add Features panel
			addFeaturesLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.addFeatures"));
			addFeaturesLabel.setFont(Fonts.labelFont);
			addTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			addLabelField  = new PanelTextField(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.addLabel"));
			addDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			addDescArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.addDesc"));
			// A preferred width of 0 lets the HORIZONTAL fill and weight in majorLayout decide the
			// width of the description areas.
			addDescArea.setPreferredSize(new Dimension(0,25));
			addDescArea.setMinimumSize(new Dimension(0,25));

			// for Remove Features panel
			removeFeatureLabel  = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.removeFeature"));
			removeFeatureLabel.setFont(Fonts.labelFont);
			remTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			remLabelField = new PanelTextField (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.remLabel"));
			remDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			remDescArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.remDesc"));
			remDescArea.setPreferredSize(new Dimension(0,25));
			remDescArea.setMinimumSize(new Dimension(0,25));

			// for repair panel
			repairProductLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.repairProduct"));
			repairProductLabel.setFont(Fonts.labelFont);
			repTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			repLabelField = new PanelTextField (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.repLabel"));
			repDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			repDescArea = new PanelTextArea (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.repDesc"));
			repDescArea.setPreferredSize(new Dimension(0,25));
			repDescArea.setMinimumSize(new Dimension(0,25));

			// for uninstall panel
			uninstallProductLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.uhinstallProduct"));
			uninstallProductLabel.setFont(Fonts.labelFont);
			uninstTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			uninstLabelField = new PanelTextField (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.uninstLabel"));
			uninstDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			uninstDescArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.uninstDesc"));
			uninstDescArea.setPreferredSize(new Dimension(0,25));
			uninstDescArea.setMinimumSize(new Dimension(0,25));

			// for instance management panel
			instanceManagementLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.panelTitle"));
			instanceManagementField = new PanelTextField(IAResourceBundle.getValue("Installer.instanceManagement.customizer.title"));
			instanceManagementField.setPreferredSize(new Dimension(150,25));
			instanceManagementField.setMinimumSize(new Dimension(150,25));
			instanceManagementInstructionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.instruction"));
			instanceDescriptionArea = new PanelTextArea(IAResourceBundle.getValue("Installer.instanceManagement.customizer.description"));
			instanceDescriptionArea.setPreferredSize(new Dimension(150,25));
			instanceDescriptionArea.setMinimumSize(new Dimension(150,25));
			newInstanceLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.newInstance"));
			newInstanceArea = new PanelTextArea(IAResourceBundle.getValue("Installer.instanceManagement.customizer.installNewInstance"));
			newInstanceArea.setPreferredSize(new Dimension(150,25));
			newInstanceArea.setMinimumSize(new Dimension(150,25));
			modifyExistingLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.modifyExisting"));
			modifyExistingArea = new PanelTextArea(IAResourceBundle.getValue("Installer.instanceManagement.customizer.modifyExistingInstance"));
			modifyExistingArea.setPreferredSize(new Dimension(150,25));
			modifyExistingArea.setMinimumSize(new Dimension(150,25));

			// for icons
			addIconLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));
			remIconLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));
			repIconLabel  = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));
			uninstIconLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));

			// Initial icons come from resource bundle keys through makeZipArchivePath; setup
			// replaces them with the images named in the model.
			addFeatureIcon = new PanelIcon(ImageLoader.loadScaledImage(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.addImagePath"),IAResourceBundle.getValue("MaintModeAction.addImageName")), 32, 32));
			remFeatureIcon = new PanelIcon(ImageLoader.loadScaledImage(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.remImagePath"),IAResourceBundle.getValue("MaintModeAction.remImageName")), 32, 32));
			repairIcon = new PanelIcon(ImageLoader.loadScaledImage(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.repImagePath"),IAResourceBundle.getValue("MaintModeAction.repImageName")), 32, 32));
			uninstallIcon = new PanelIcon(ImageLoader.loadScaledImage(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.uninstImagePath"),IAResourceBundle.getValue("MaintModeAction.uninstImageName")), 32, 32));

			// panel buttons
			addChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			remChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			repChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			uninstChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			addDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
			remDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
			repDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
			uninstDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));

			// Layout must follow creation, because majorLayout adds the fields created above.
			// PanelInitializer runs last so it sees the finished component tree.
			majorLayout();
			addListeners();

			PanelInitializer.initialize(this);
		}

        /**
         * Lays out one titled label panel in two logical columns: prompts in column 0, and editors
         * in columns 1 to 3. Indented rows use a left inset of labelX + 20. The instance
         * management panel is built beside it but hidden.
         */
        public void majorLayout() {

            GridBagPanel labelPanel = new GridBagPanel();
            labelPanel.setBackground(getBackground());
            labelPanel.setBorder(BorderFactory.createTitledBorder(
                    new CustomizerBorder(),
                    IAResourceBundle.getValue("Designer.Customizer.TPanelLF.maintModeLabelsCustomizer"),
                    TitledBorder.LEFT,
                    TitledBorder.TOP,
                    DesignerFonts.borderTitleFont));

            this.setBackground(Dashboard.backgroundColor);

            // gridy counts rows in labelPanel; each section header takes one row and each editor
            // row below it takes one more.
            int gridy = 0;
            int labelX = 10;

            labelPanel.add(
                    featureLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    stepTitleField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    instructionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    addInstructionArea,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    addFeaturesLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    addTitleLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    addLabelField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    addDescriptionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    addDescArea,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    addIconLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            // Width 0 is GridBagConstraints.REMAINDER, so the icon claims the rest of the row. The
            // change and default buttons share grid x 1 and are pushed right by their left insets
            // instead of occupying their own columns.
            labelPanel.add(
                    (Component) addFeatureIcon,
                    1, gridy, 0, 1, 0,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            // Left offset for the change button. For example, with labelX 10 and an icon reporting
            // width 32, selectCol is 10 + 32 + 20 = 62. The value uses the icon's size at
            // layout-building time.
            int selectCol = (int) (labelX + addFeatureIcon.getSize().getWidth() + 20);
            labelPanel.add(
                    addChangeButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            // Puts the default button 5 pixels past the change button. For example, with selectCol
            // 62 and a change button whose maximum width is 80, defaultCol is 62 + 80 + 5 = 147.
            int defaultCol = (int) (selectCol + addChangeButton.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    addDefaultButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, defaultCol, 4, labelX), GridBagConstraints.WEST, 0D, 0D);
            gridy++;

            labelPanel.add(
                    removeFeatureLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    remTitleLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    remLabelField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    remDescriptionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    remDescArea,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    remIconLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    (Component) remFeatureIcon,
                    1, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // The same offset calculation is repeated for the remove-feature row from its own
            // icon.
            selectCol = (int) (labelX + remFeatureIcon.getSize().getWidth() + 20);
            labelPanel.add(
                    remChangeButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            
            // The remove row's default-button offset: selectCol plus the change button's maximum
            // width plus 5.
            int setupCol = (int) (selectCol + remChangeButton.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    remDefaultButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, setupCol, 4, 0), GridBagConstraints.WEST, 1.0, 0D);
            gridy++;

            labelPanel.add(
                    repairProductLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    repTitleLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    repLabelField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            labelPanel.add(
                    repDescriptionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    repDescArea,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    repIconLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    (Component) repairIcon,
                    1, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // The repair row recomputes selectCol from repairIcon before placing its change
            // button.
            selectCol = (int) (labelX + repairIcon.getSize().getWidth() + 20);
            labelPanel.add(
                    repChangeButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            // The repair row reuses defaultCol, recomputed from repChangeButton's maximum width.
            defaultCol = (int) (selectCol + repChangeButton.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    repDefaultButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, defaultCol, 4, 0), GridBagConstraints.WEST, 1.0, 0D);
            gridy++;

            labelPanel.add(
                    uninstallProductLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            gridy++;
            labelPanel.add(
                    uninstTitleLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    uninstLabelField,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    uninstDescriptionLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    uninstDescArea,
                    1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;

            labelPanel.add(
                    uninstIconLabel,
                    0, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX + 20, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            labelPanel.add(
                    (Component) uninstallIcon,
                    1, gridy, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // Recomputed from uninstallIcon; defaultCol below reads it, so this has to stay first.
            selectCol = (int) (labelX + uninstallIcon.getSize().getWidth() + 20);
            labelPanel.add(
                    uninstChangeButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, selectCol, 4, 0), GridBagConstraints.WEST, 0D, 0D);

            // The uninstall row's default-button offset is recomputed from uninstChangeButton the
            // same way.
            defaultCol = (int) (selectCol + uninstChangeButton.getMaximumSize().getWidth() + 5);
            labelPanel.add(
                    uninstDefaultButton,
                    1, gridy, 1, 1, 0,
                    new Insets(0, defaultCol, 4, 0), GridBagConstraints.WEST, 1.0, 0D);

            // End of first column of labels panel.
            // Now start the second column which grips instance management labels.
            labelX = 10;

            // Second titled panel for the instance management fields, built in the same label and
            // editor pattern.
            GridBagPanel instanceManagementPanel =
                new GridBagPanel();
            instanceManagementPanel.setBackground(getBackground());
            instanceManagementPanel.setBorder(
                BorderFactory.createTitledBorder(
                new CustomizerBorder(),
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.instanceManagement.labelsCustomizer"),
                TitledBorder.LEFT,
                TitledBorder.TOP,
                DesignerFonts.borderTitleFont));

            int instanceRow = 0;
            // Rows continue from the gridy left by the first panel. GridBagLayout gives empty rows
            // no height, so the fields line up as if they started at row 0.
            instanceManagementPanel.add(
                instanceManagementLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                instanceManagementField,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            instanceManagementPanel.add(
                instanceManagementInstructionLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                instanceDescriptionArea,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            instanceManagementPanel.add(
                newInstanceLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                newInstanceArea,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);
            gridy++;
            instanceManagementPanel.add(
                modifyExistingLabel,
                0, gridy, 1, 1, GridBagConstraints.NONE,
                new Insets(0, labelX, 4, 0), GridBagConstraints.WEST, 0D, 0D);
            instanceManagementPanel.add(
                modifyExistingArea,
                1, gridy, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, labelX, 4, labelX), GridBagConstraints.CENTER, 1D, 0D);

            // The panel is hidden, so these fields are laid out but never shown.
            instanceManagementPanel.setVisible(false);

            // labelPanel fills column 0 horizontally, anchored at the first line start. The hidden
            // instance panel takes column 1 with width REMAINDER.
            add(labelPanel,
                    0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 0, 10), GridBagConstraints.FIRST_LINE_START, 1D, 0D);
            add(instanceManagementPanel,
                    1, 0, 0, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(5, 10, 0, 5), GridBagConstraints.NORTHWEST, 1D, 0D);
        }

        /**
         * The five text fields register through addListener and the five text areas through
         * addTextActionListener. The eight buttons go to actionPerformed, which dispatches on the
         * source.
         */
        public void addListeners() {
            this.stepTitleField.addListener(this);
            this.addLabelField.addListener(this);
            this.remLabelField.addListener(this);
            this.repLabelField.addListener(this);
            this.uninstLabelField.addListener(this);
            this.addInstructionArea.addTextActionListener(this);
            this.addDescArea.addTextActionListener(this);
            this.remDescArea.addTextActionListener(this);
            this.repDescArea.addTextActionListener(this);
            this.uninstDescArea.addTextActionListener(this);
            this.addChangeButton.addActionListener(this);
            this.remChangeButton.addActionListener(this);
            this.repChangeButton.addActionListener(this);
            this.uninstChangeButton.addActionListener(this);
            this.addDefaultButton.addActionListener(this);
            this.remDefaultButton.addActionListener(this);
            this.repDefaultButton.addActionListener(this);
            this.uninstDefaultButton.addActionListener(this);
        }
	}

	/**
	 * Installer icon tab for Windows launchers: picks an .ico file and writes it into each
	 * launcher executable by running IconChng.exe, and separately picks a PNG or GIF icon image.
	 * The setting is stored as a path and a name on the installer. needsIconUpdate decides whether
	 * the next setup runs IconChng again.
	 */
	class InstallerIcon extends GridBagPanel implements ActionListener {

        // BASE OBJECTS
        public Installer installer;
        
        // UI ELEMENTS
        private TextLabel iconLabel;
        /**
         * Buttons and read-only path fields for the .ico file; the matching image controls follow.
         */
        private PushButton changeIconButton;
        private PushButton defaultIconButton;
        private TextEntryField iconPathField;
        /**
         * The default icon's stored form is imageDirectory + defaultIconName, a relative path that
         * setup compares against to detect the default.
         */
        private final String imageDirectory = "com/zerog/ia/installer/images/";
        private final String defaultIconName = "Icon1.ico";
        private String iconDirectory = imageDirectory;
        
        private TextLabel imageLabel;
        private PushButton changeImageButton;
        private PushButton defaultImageButton;
        private TextEntryField imagePathField;
        private final String defaultImageDirectory = "com/zerog/ia/installer/images/";
        private final String defaultImageName = "iaIcon.png";
        private String imagePath = defaultImageDirectory;
        
        // loader exe names for Windows
        public String[] launcherNames;
        
        /**
         * Starts true so the first setup writes the current icon into the launchers. The image
         * branches set it to false so their applySettings refresh does not rerun the launcher
         * updates.
         */
        private boolean needsIconUpdate = true;
        
        /**
		 * Creates a Customizer pane for the installer icon.
		 *
		 */
        public InstallerIcon() {
			super();
			this.iconDirectory = imageDirectory;
			// Six launcher names. Each icon update runs IconChng once per name for both the
			// windows and windows64 launcher folders, twelve processes in all.
			this.launcherNames = new String[] {"iase_gui_invoker.exe", "iase_gui_highest.exe", "iase_gui_admin.exe","iase_console_invoker.exe", "iase_console_highest.exe", "iase_console_admin.exe"};
		}

		/**
		 * Handle action events for this component.
		 * 
		 * @param event the action event
		 * @see ActionListener
		 */
        public void actionPerformed(ActionEvent event) {

			// USER CLICKS CHANGE ICON BUTTON
			Component comp = (Component) event.getSource();
			// Change-icon branch: only .ico files are offered, and the chosen directory and name
			// are stored before the launchers are patched.
			if (comp == changeIconButton) {
			    FileChooserDialog chooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.dialog.title"), 0);
			    // Both letter cases of the extension are listed, and the accept-all filter is
			    // turned off so only icon files can be picked.
			    chooser.setExtensionFilter(new String[]{ ".ico", ".ICO"}, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
			    chooser.setAcceptAllFileFilterUsed(false);
			    chooser.openDialog(FrameFinder.findFrame(this));
			    String iconName = chooser.getSelectedFileName();
			    String iconDir = chooser.getSelectedDirectory();
			    // A cancelled chooser gives a null name; a file that DesignerUtil.isIconFile
			    // rejects is ignored without a message.
			    if ((iconName != null) && (DesignerUtil.isIconFile(iconName))) {
					TPanelLF.this.propertyChange(installer,
					    "installerIconPath",
					    null,
					    iconDir);
					TPanelLF.this.propertyChange(installer,
					    "installerIconName",
					    null,
					    iconName);
						
			// ProjectResources supplies the tools and launchers directories that
			// buildIconChangeCommand uses.
			ProjectResources installerVer = (ProjectResources)ProjectResourceLocator.getResources(installer);
			try {
				for(int i=0;i<launcherNames.length;i++){
					// waitFor makes the processes run one after another, blocking the calling
					// thread until each exits. iconDir is joined to iconName without a separator,
					// so it must end with one.
					Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows", launcherNames[i], iconDir, iconName)).waitFor();
					Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows64", launcherNames[i], iconDir, iconName)).waitFor();
				}
				// Each process is awaited before the next starts, and this fixed 200 ms pause
				// follows before the settings are applied.
				Thread.sleep(200);
			} catch (IOException e) {
					e.printStackTrace();
			} catch (InterruptedException e) {
				e.printStackTrace();
			} 

					// Setting the flag makes the setup reached through applySettings rewrite the
					// launcher icons from the stored path as well.
					needsIconUpdate = true;
					applySettings(TPanelLF.this, false);
			    }
			}
			
			// IS THE COMPONENT A FILE CHOOSER FOR CHANGING THE INSTALLER IMAGE
			if (comp == changeImageButton) {
			    // This if begins a new chain, separate from the icon check above, so for a
			    // change-icon event the tests below also run but match nothing.
			    FileChooserDialog chooser2 = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.dialog.title"), 0);
			    // PNG and GIF in either case are offered, and ZGUtil.isIconImageFile checks the
			    // pick.
			    chooser2.setExtensionFilter(new String[]{".png", ".PNG", ".gif", ".GIF"}, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
			    chooser2.setAcceptAllFileFilterUsed(false);
			    chooser2.openDialog(FrameFinder.findFrame(this));
			    String imageName = chooser2.getSelectedFileName();
			    String imageDir = chooser2.getSelectedDirectory();
			    if ((imageName != null) && (ZGUtil.isIconImageFile(imageName))) {
					TPanelLF.this.propertyChange(installer,
					    "installerIconImagePath",
					    null,
					    imageDir);
					TPanelLF.this.propertyChange(installer,
					    "installerIconImageName",
					    null,
					    imageName);
					// The image change does not touch the launchers, so the following setup skips
					// IconChng.
					needsIconUpdate = false;
					applySettings(TPanelLF.this, false);
			    }
			}		
			else if (comp == defaultIconButton) {
			    // Default-icon branch: confirmation first, then the relative default path is
			    // stored and the launchers are patched from the shipped default file.
			    ConfirmDialog dqd = new ConfirmDialog(FrameFinder.findFrame(this),
				IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
			    dqd.setCancelButtonVisible(true);
			    dqd.setVisible(true);
			    // The flag is set before the answer is known, so even a declined dialog makes the
			    // final applySettings rerun the launcher update with the current icon.
			    needsIconUpdate = true;
			    switch (dqd.getLastButtonPressed()) {
			        case 1:
					{
					    // Stores the relative default form; setup recognises it and resolves it to
					    // the image_defaults copy.
					    TPanelLF.this.propertyChange(installer,
						"installerIconPath",
						null,
						imageDirectory);
					    TPanelLF.this.propertyChange(installer,
						"installerIconName",
						null,
						defaultIconName);
					    applySettings(TPanelLF.this, false);
					    
					    // Absolute directory of the shipped defaults, ending with a separator so
					    // the simple concatenation in buildIconChangeCommand yields a full file
					    // path. For example, a resource directory R gives R/image_defaults/
					    // followed by imageDirectory and a separator.
					    String defaultIconDir = new ResolvedFile(ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "image_defaults" + File.separator + imageDirectory).getAbsolutePath()  + File.separator;
					    ProjectResources installerVer = (ProjectResources)ProjectResourceLocator.getResources(installer);
						try {
							for(int i=0;i<launcherNames.length;i++){
								// These processes are started without waitFor, so they run
								// concurrently while the 200 ms sleep below is the only pause.
								Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows", launcherNames[i], defaultIconDir, defaultIconName));
								Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows64", launcherNames[i], defaultIconDir, defaultIconName));
							}
							Thread.sleep(200);
							} catch (IOException e) {
									e.printStackTrace();
							} catch (InterruptedException e) {
								e.printStackTrace();
							} 
	
					    break;
					}
			    }
			}
			else if (comp == defaultImageButton) {
				// Default-image branch: the flag is cleared both before and after the dialog, so
				// this refresh never reruns IconChng.
				needsIconUpdate = false;
			    ConfirmDialog dqd = new ConfirmDialog(FrameFinder.findFrame(this),
				IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"),
				IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
			    dqd.setCancelButtonVisible(true);
			    dqd.setVisible(true);
			    needsIconUpdate = false;
			    switch (dqd.getLastButtonPressed()) {
			        case 1:
					{
					    // Stores the default image directory and name as two separate properties.
					    TPanelLF.this.propertyChange(installer,
							"installerIconImagePath",
							null,
							defaultImageDirectory);
					    TPanelLF.this.propertyChange(installer,
							"installerIconImageName",
							null,
							defaultImageName);
					    applySettings(TPanelLF.this, false);
					    break;
					}
			    }
			}
			// Runs for every event, including cancelled choosers and declined dialogs, which
			// triggers a full refresh through applyChildSettings.
			applySettings(TPanelLF.this, false);
		}

		/**
		 * Builds the IconChng command line that writes an icon into one launcher.
		 */
		private String[] buildIconChangeCommand(ProjectResources installerVer, String platformDir, String launcherName, String iconDir, String iconName) {
			// Chooses the tool per host. A 64-bit Windows host uses
			// tools/<platformDir>/IconChng.exe; any other host uses tools/windows/IconChng.exe for
			// both folders. The launcher always comes from launchers/<platformDir>/. For example,
			// platformDir windows64 on a 32-bit host runs the windows tool on the windows64
			// launcher.
			String iconChngExe;
			if (ZGUtil.isWinX64()) {
				iconChngExe = installerVer.getToolsDirectory().getPath() + File.separator + platformDir + File.separator + "IconChng.exe";
			} else {
				iconChngExe = installerVer.getToolsDirectory().getPath() + File.separator + "windows" + File.separator + "IconChng.exe";
			}
			String launcherPath = installerVer.getLaunchersDirectory().getPath() + File.separator + platformDir + File.separator + launcherName;
			String iconFile = iconDir + iconName;
			// A String[] makes Runtime.exec pass each element as one argument, so paths containing
			// spaces are not split.
			return new String[] {iconChngExe, launcherPath, iconFile};
		}

		/**
		 * Called when the task is set up.
		 *
		 */
        public void setup(boolean newProduct) {
        	
        	// Refreshes the installer reference because the listeners use this field, then shows
        	// and validates the stored icon and image paths.
        	installer = TPanelLF.this.getInstaller();
        	
        	// All four buttons follow ZGUtil.WIN32; since applyChildSettings calls this setup only
        	// on Windows, they end up enabled whenever setup runs.
        	changeIconButton.setEnabled(ZGUtil.WIN32);
        	defaultIconButton.setEnabled(ZGUtil.WIN32);
        	changeImageButton.setEnabled(ZGUtil.WIN32);
        	defaultImageButton.setEnabled(ZGUtil.WIN32);
        	
            // getSubstitutedFilePath gives the form used for existence checks and IconChng.
            // restorePath turns it back into the form shown in the field and written to the model.
            String iconPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getInstallerIconPath());
            String iconName = installer.getInstallerIconName();
        
            // The icon file is path plus name joined directly, so a stored path is expected to end
            // with a separator.
            String tmpIconFile = iconPath + iconName;
           
            String imgPath = ZGPathManager.getInstance().getSubstitutedFilePath(installer.getInstallerIconImagePath());
            String imgName = installer.getInstallerIconImageName();
            String tmpImageFile = imgPath + imgName;
     
            // SET THE TEXT ON THE UI SHOWING THE PATH INFO
            iconPathField.setText(ZGPathManager.getInstance().restorePath(tmpIconFile));
            // The restored path is written back on every setup, keeping the model in the same form
            // the field shows.
            TPanelLF.this.propertyChange(installer,
                           "installerIconPath",
                           null,
                           ZGPathManager.getInstance().restorePath(iconPath));
      
            imagePathField.setText(ZGPathManager.getInstance().restorePath(tmpImageFile));
            TPanelLF.this.propertyChange(installer,
                           "installerIconImagePath",
                           null,
                           ZGPathManager.getInstance().restorePath(imgPath));       
            // IF THE ICON LISTED IS THE DEFAULT ONE OR DOESN'T EXIST
            // ON SYSTEM THEN CHANGE PATH/NAME TO DEFAULT.
            if (tmpIconFile.equals(imageDirectory + defaultIconName) || (! (new ResolvedFile(iconPath + iconName)).exists())) {
	    		
            	// Reached when the stored icon is the default relative path or the file is
            	// missing. The error and restore messages are printed only in the case where a
            	// non-default file is missing.
            	if ((!tmpIconFile.equals(imageDirectory + defaultIconName) && (! (new ResolvedFile(iconPath + iconName)).exists()))){
            		// ERROR TO THE CONSOLE
	    			IAStatement errmsg = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
	    			
	    			errmsg.setVariable("#fileName#", iconPath + iconName);
	    			System.err.println(errmsg);
	    			System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
            	}
            
            	// For IconChng the default icon must be a real file, so iconPath becomes the
            	// absolute image_defaults directory with a trailing separator.
            	iconPath = new ResolvedFile(ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "image_defaults" + File.separator + imageDirectory).getAbsolutePath() + File.separator;
            	// The field and model get the relative default form, not the absolute path used
            	// for the tool.
            	iconPathField.setText(imageDirectory + defaultIconName);
            	TPanelLF.this.propertyChange(installer,
	                           "installerIconPath",
	                           null,
	                           imageDirectory);

            	TPanelLF.this.propertyChange(installer,
                        "installerIconName",
                        null,
                        defaultIconName);
	            
	            // iconName is switched too, so the IconChng run below uses the default file.
	            iconName = defaultIconName;
            }
            // NOW CHECK FOR THE TEMPORARY IMAGE FILE
            if (!tmpImageFile.equals(imageDirectory + defaultImageName) && (! (new ResolvedFile(imgPath + imgName)).exists())) {
	    		// A non-default image that no longer exists is reported to standard error and
	    		// reset to the default directory and name. A missing default image is not checked.
	    		IAStatement errmsg = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
	    		errmsg.setVariable("#fileName#", imgPath + imgName);
	    		System.err.println(errmsg);
	    		System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
		            imagePathField.setText(imageDirectory + defaultImageName);
		            TPanelLF.this.propertyChange(installer,
		                           "installerIconImagePath",
		                           null,
		                           imageDirectory);
		            TPanelLF.this.propertyChange(installer,
		                           "installerIconImageName",
		                           null,
		                           defaultImageName);
            }
          
    		// Resolved before the needsIconUpdate test, even when no process will run.
    		ProjectResources installerVer =  (ProjectResources) ProjectResourceLocator.getResources(installer);
    		
    		// Runs IconChng over all twelve launchers only when the flag is set, awaiting each
    		// process in turn, then pauses 200 ms.
    		if (needsIconUpdate){
	    		try {
					for(int i=0;i<launcherNames.length;i++){
						Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows", launcherNames[i], iconPath, iconName)).waitFor();
						Runtime.getRuntime().exec(buildIconChangeCommand(installerVer, "windows64", launcherNames[i], iconPath, iconName)).waitFor();
					}
					Thread.sleep(200);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
    		}	
        }

        /**
         * Creates the controls; both path fields are read-only, so they change only through the
         * buttons and setup.
         */
        public void createUI() {
		    // CREATE THE GUI
		    iconLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.icon"));
		    changeIconButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));
            
            defaultIconButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.defaultButton"));
		    iconPathField = new TextEntryField();
		    iconPathField.setEditable(false);

		    imageLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.Image"));
		    changeImageButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));
            defaultImageButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.defaultButton"));
		    imagePathField = new TextEntryField();
		    imagePathField.setEditable(false);

		    majorLayout();
		    addListeners();
		    UIStyler.applyStyle(this);		    
		}


		
		/**
		 * One titled grid with two rows, icon and image. Each row has a label in column 0, a
		 * stretching path field in column 2, and change and default buttons in columns 3 and 4.
		 * Column 1 holds nothing.
		 */
		public void majorLayout() {
			GridBagPanel guts = new GridBagPanel();
		    guts.setBackground(this.getBackground());


		    guts.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
	                    IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.panelHeader"),
	                    TitledBorder.LEFT,
	                    TitledBorder.TOP,
	                    DesignerFonts.titleFont));

		    this.setBackground(Dashboard.backgroundColor);

		    guts.add(iconLabel, 0, 0, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(iconPathField, 2, 0, 1, 1,
			     GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 1.0, 0.0);
		    guts.add(changeIconButton, 3, 0, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(defaultIconButton, 4, 0, 1, 1,
		             GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
		             GridBagConstraints.WEST, 0.0, 0.0);

		    guts.add(imageLabel, 0, 1, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(imagePathField, 2, 1, 1, 1,
			     GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 1.0, 0.0);
		    guts.add(changeImageButton, 3, 1, 1, 1,
			     GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
			     GridBagConstraints.WEST, 0.0, 0.0);
		    guts.add(defaultImageButton, 4, 1, 1, 1,
		    		GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
		    		GridBagConstraints.WEST, 0.0, 0.0);
		    


		    add(guts, 0, 0, 1, 1,
			GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0,
								  10),
			GridBagConstraints.NORTHWEST, 1.0, 0.0);

		    // The filler takes all spare height (weighty 1.0), keeping the titled grid at the top
		    // of the tab.
		    FillerPanel filler = new FillerPanel();
		    add(filler, 0, 1, 0, 0,
			GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
			GridBagConstraints.CENTER, 1.0, 1.0);
		}

		
		/**
		 * Add action listeners to UI elements.
		 *
		 */
		public void addListeners() {
	
			// The four buttons share actionPerformed, which dispatches on the source.
			changeIconButton.addActionListener(this);
			defaultIconButton.addActionListener(this);
			changeImageButton.addActionListener(this);
			defaultImageButton.addActionListener(this);
		}
	}

    
	/**
	 * Install progress tab: chooses the progress panel image (none, default, same as previous, or
	 * a specified file) and which install label is highlighted. Choices are stored as numeric
	 * options and indices on the installer, and every action re-runs this panel's setup rather
	 * than the whole customizer.
	 */
	class InstallProgressSettingsCustomizer extends GridBagPanel implements ActionListener {
        private NoteLabel settingNote;
        private DesignerLabel imageSettingsLabel;
        private DesignerLabel fileLabel;
        private DesignerTextField imagePathField;
        private DesignerRadioButton specifyImageRadio;
        private DesignerRadioButton defaultImageRadio;
        private DesignerRadioButton sameImageRadio;
        private DesignerRadioButton noImageRadio;
        private ButtonGroup imageOptionGroup;
        private DesignerButton chooseImageButton;
        private DesignerButton previewImageButton;
        private DesignerLabel installStepLabel;
        private DesignerRadioButton chooseLabelRadio;
        private DesignerRadioButton sameLabelRadio;
        private ButtonGroup labelOptionGroup;
        private DesignerButton previewLabelButton;
        private DesignerList labelList;

        public InstallProgressSettingsCustomizer() {
        }

        /**
         * Builds the controls with default image and list choice preselected, and with the choose
         * and preview buttons disabled until setup enables them.
         */
        public void createUI() {
            this.settingNote = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.settingUsedOnProgressPanel"));
            this.imageSettingsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.imageSettings"));
            this.imageOptionGroup = new ButtonGroup();
            this.fileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"));
            this.imagePathField = new DesignerTextField();
            if (ZGUtil.MACOSX) {
                this.imagePathField.setFont(DesignerFonts.TEXT_FONT);
            }
            this.imagePathField.setEditable(false);
            this.defaultImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useInstallersDefaultImage"), true);
            this.sameImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSaneImageAsPreviousPanel"), false);
            this.noImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNotDisplayImage"), false);
            this.specifyImageRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyImage"), false);
            this.imageOptionGroup.add(this.defaultImageRadio);
            this.imageOptionGroup.add(this.sameImageRadio);
            this.imageOptionGroup.add(this.noImageRadio);
            this.imageOptionGroup.add(this.specifyImageRadio);
            this.chooseImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
            this.chooseImageButton.setEnabled(false);
            // getTabFont returns the outer font computed at the start of TPanelLF.createUI, which
            // runs before this method.
            this.chooseImageButton.setButtonFont(TPanelLF.getTabFont(TPanelLF.this));
            this.previewImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            this.previewImageButton.setEnabled(false);
            this.previewImageButton.setButtonFont(TPanelLF.getTabFont(TPanelLF.this));
            this.installStepLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installStepLabelSettings"));
            this.labelOptionGroup = new ButtonGroup();
            this.sameLabelRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.highlightSameLabelAsPrevious"), false);
            this.chooseLabelRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLabelFRomList"), true);
            this.labelOptionGroup.add(this.sameLabelRadio);
            this.labelOptionGroup.add(this.chooseLabelRadio);
            this.labelList = new DesignerList();
            this.previewLabelButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            this.previewLabelButton.setEnabled(false);
            this.previewLabelButton.setButtonFont(TPanelLF.getTabFont(TPanelLF.this));
            majorLayout();
            addListeners();
            DesignerStyle.apply(this);
        }

        public void majorLayout() {
            DesignerPanel imagePanel = new DesignerPanel();
            imagePanel.setBackground(getBackground());
            // The numbers 1 and 2 are TitledBorder.LEFT and TitledBorder.TOP; the title is padded
            // with a space on each side.
            imagePanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), new StringBuffer().append(" ").append(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImage")).append(" ").toString(), 1, 2, DesignerFonts.TITLE_FONT));
            ButtonPanel imageButtonPanel = new ButtonPanel();
            // Fill 0 is GridBagConstraints.NONE and anchor 13 is EAST, keeping the two buttons
            // right-aligned in their row.
            imageButtonPanel.add(this.chooseImageButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0d, 0.0d);
            imageButtonPanel.add(this.previewImageButton, 1, 0, 1, 1, 0, new Insets(0, TPanelLF.this.padding, 0, 0), 13, 1.0d, 0.0d);
            int row = 0;
            // Width 0 is REMAINDER and anchor 17 is WEST; the radios below are indented by twice
            // horizontalGap under this heading.
            imagePanel.add(this.imageSettingsLabel, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap, 0, 0), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.defaultImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.sameImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.noImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            imagePanel.add(this.specifyImageRadio, 0, row, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            row++;
            // The file row is indented by four times horizontalGap, 40 pixels with the default of
            // 10, so it sits under the radio text.
            imagePanel.add(this.fileLabel, 0, row, 1, 1, 0, new Insets(TPanelLF.this.padding, TPanelLF.this.horizontalGap * 4, TPanelLF.this.horizontalGap, TPanelLF.this.padding), 17, 0.0d, 0.0d);
            // Fill 2 is HORIZONTAL with weightx 1.0, so the path field takes the row's spare
            // width.
            imagePanel.add(this.imagePathField, 1, row, 1, 1, 2, new Insets(TPanelLF.this.padding, 0, TPanelLF.this.horizontalGap, TPanelLF.this.padding), 17, 1.0d, 0.0d);
            imagePanel.add(imageButtonPanel, 2, row, 0, 1, 0, new Insets(TPanelLF.this.padding, 0, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 13, 0.0d, 0.0d);
            DesignerPanel labelPanel = new DesignerPanel();
            labelPanel.setBackground(getBackground());
            labelPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), new StringBuffer().append(" ").append(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabel")).append(" ").toString(), 1, 2, DesignerFonts.TITLE_FONT));
            ButtonPanel labelButtonPanel = new ButtonPanel();
            labelButtonPanel.add(this.previewLabelButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0d, 0.0d);
            int labelRow = 0;
            labelPanel.add(this.installStepLabel, 0, labelRow, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap, 0, 0), 17, 0.0d, 0.0d);
            labelRow++;
            labelPanel.add(this.sameLabelRadio, 0, labelRow, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            labelRow++;
            labelPanel.add(this.chooseLabelRadio, 0, labelRow, 0, 1, 0, new Insets(0, TPanelLF.this.horizontalGap * 2, 0, TPanelLF.this.horizontalGap), 17, 0.0d, 0.0d);
            labelRow++;
            // Height 0 is REMAINDER and fill 1 is BOTH with both weights 1.0, so the list grows
            // with the tab.
            labelPanel.add(this.labelList, 0, labelRow, 1, 0, 1, new Insets(0, TPanelLF.this.horizontalGap * 4, TPanelLF.this.horizontalGap, 0), 17, 1.0d, 1.0d);
            // Anchor 14 is SOUTHEAST, placing the preview button at the lower right beside the
            // list.
            labelPanel.add(labelButtonPanel, 1, labelRow, 0, 1, 0, new Insets(TPanelLF.this.padding, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 14, 0.0d, 0.0d);
            // The note and image panel take their natural height (anchor 18, NORTHWEST). The label
            // panel has weighty 1.0 and absorbs the remaining height.
            add(this.settingNote, 0, 0, 0, 1, 2, new Insets(TPanelLF.this.verticalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 18, 1.0d, 0.0d);
            add(imagePanel, 0, 1, 0, 1, 2, new Insets(TPanelLF.this.verticalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap, TPanelLF.this.horizontalGap), 18, 1.0d, 0.0d);
            add(labelPanel, 0, 2, 0, 1, 1, new Insets(2, TPanelLF.this.horizontalGap, 8, TPanelLF.this.horizontalGap), 18, 1.0d, 1.0d);
        }

        public void addListeners() {
            this.defaultImageRadio.addActionListener(this);
            this.sameImageRadio.addActionListener(this);
            this.noImageRadio.addActionListener(this);
            this.specifyImageRadio.addActionListener(this);
            this.chooseImageButton.addActionListener(this);
            this.previewImageButton.addActionListener(this);
            this.sameLabelRadio.addActionListener(this);
            this.chooseLabelRadio.addActionListener(this);
            this.previewLabelButton.addActionListener(this);
            // Selection changes in the list arrive at actionPerformed with labelList as their
            // source.
            this.labelList.addSelectionListener(this);
        }

        /**
         * updatePath true rewrites the path field from the model; false keeps its text, which is
         * the case for radio changes that do not touch the file.
         */
        public void setup(boolean updatePath) {
            Installer installer = TPanelLF.this.getInstaller();
            String installProgressImagePath = installer.getInstallProgressImagePath();
            String installProgressImageName = installer.getInstallProgressImageName();
            if (updatePath) {
                // For example, a path of "images/" and a name of "p.png" show "images/p.png". A
                // null path shows the no-image message. A null name with a non-null path is
                // appended by StringBuffer as "null".
                this.imagePathField.setText(installProgressImagePath != null ? new StringBuffer().append(installProgressImagePath).append(installProgressImageName).toString() : IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noImageFileSelected"));
            }
            // The whole image section follows isDefaultImageUsed. When it is false, choose,
            // preview and the file label stay disabled, because updateImageControls only enables
            // them when its sectionEnabled argument is true.
            this.imageSettingsLabel.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this));
            this.defaultImageRadio.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this));
            this.sameImageRadio.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this));
            this.noImageRadio.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this));
            this.specifyImageRadio.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this));
            if (!TPanelLF.isDefaultImageUsed(TPanelLF.this)) {
                this.chooseImageButton.setEnabled(false);
                this.previewImageButton.setEnabled(false);
                this.fileLabel.setEnabled(false);
            }
            // The group exists once createUI has run.
            if (this.imageOptionGroup != null) {
                // Stored option to radio: 0 no image, 1 default, 2 specified file, 3 same as
                // previous. Only option 2 passes true, enabling choose and preview. Any other
                // value is logged and leaves the radios as they were.
                switch (installer.getInstallProgressImageOption()) {
                    case 0:
                        this.noImageRadio.setSelected(true);
                        updateImageControls(false, TPanelLF.isDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    case 1:
                        this.defaultImageRadio.setSelected(true);
                        updateImageControls(false, TPanelLF.isDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    case 2:
                        this.specifyImageRadio.setSelected(true);
                        updateImageControls(true, TPanelLF.isDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    case 3:
                        this.sameImageRadio.setSelected(true);
                        updateImageControls(false, TPanelLF.isDefaultImageUsed(TPanelLF.this), installProgressImagePath);
                        break;
                    default:
                        System.err.println("InstallPanelActionDashboard (ERROR): unrecognized image options directive");
                        break;
                }
            }
            // The list gets a fresh copy of the ordered labels, while hasLabels reads the outer
            // items set by PanelSettingsCustomizer.setup; both come from getOrderedInstallLabels.
            this.labelList.setItems(installer.getOrderedInstallLabels());
            boolean hasLabels = TPanelLF.getItems(TPanelLF.this).size() > 0;
            if (hasLabels) {
                this.sameLabelRadio.setEnabled(true);
                this.chooseLabelRadio.setEnabled(true);
                // The stored index is selected and scrolled into view before the option decides
                // whether the list is enabled.
                int installProgressLabelIndex = installer.getInstallProgressLabelIndex();
                this.labelList.selectIndex(installProgressLabelIndex);
                this.labelList.scrollToIndex(installProgressLabelIndex);
                if (this.labelOptionGroup != null) {
                    // Option 2 (choose from list) enables the list and preview, and option 3 (same
                    // as previous) disables them. Other values are logged without changing them.
                    switch (installer.getInstallProgressLabelOption()) {
                        case 2:
                            this.chooseLabelRadio.setSelected(true);
                            updateLabelControls(true);
                            if (!hasLabels) {
                                this.previewLabelButton.setEnabled(false);
                                break;
                            }
                            break;
                        case 3:
                            this.sameLabelRadio.setSelected(true);
                            updateLabelControls(false);
                            break;
                        default:
                            System.err.println("InstallPanelActionDashboard (ERROR): unrecognized label options directive");
                            break;
                    }
                }
            } else {
                this.labelList.setEnabled(false);
                this.sameLabelRadio.setEnabled(false);
                this.chooseLabelRadio.setEnabled(false);
                this.previewLabelButton.setEnabled(false);
            }
            // This block runs after the label block on purpose: when isModified is false
            // it disables the label section even if labels exist and the stored option enabled the
            // list above.
            this.installStepLabel.setEnabled(TPanelLF.isModified(TPanelLF.this));
            this.sameLabelRadio.setEnabled(TPanelLF.isModified(TPanelLF.this));
            this.chooseLabelRadio.setEnabled(TPanelLF.isModified(TPanelLF.this));
            if (!TPanelLF.isModified(TPanelLF.this)) {
                this.labelList.setEnabled(false);
                this.previewLabelButton.setEnabled(false);
            }
        }

        /**
         * With sectionEnabled false the buttons and file label are left untouched, so they keep
         * the disabled state setup gave them.
         */
        private void updateImageControls(boolean enabled, boolean sectionEnabled, String imagePath) {
            if (sectionEnabled) {
                this.chooseImageButton.setEnabled(enabled);
                this.previewImageButton.setEnabled(enabled);
                this.fileLabel.setEnabled(enabled);
            }
            // Hide the path text by painting it in the background colour when the image option is inactive
            this.imagePathField.setForeground(enabled && sectionEnabled ? imagePath != null ? DesignerColors.getNormalTextColor() : DesignerColors.getMissingTextColor() : this.imagePathField.getBackground());
        }

        /**
         * Enables or disables the list and its preview button together.
         */
        private void updateLabelControls(boolean enabled) {
            this.previewLabelButton.setEnabled(enabled);
            this.labelList.setEnabled(enabled);
        }

        @Override
        public void actionPerformed(ActionEvent actionEvent) {
            // Each branch writes one model property and re-runs this panel's setup, which is
            // cheaper than applySettings and leaves the other tabs as they are.
            Component component = (Component) actionEvent.getSource();
            Installer installer = TPanelLF.this.getInstaller();
            // A chosen image stores directory and name, and setup(true) rewrites the path field. A
            // cancel or a non-image file returns with nothing changed.
            if (component == this.chooseImageButton) {
                FileSelectionDialog fileDialog = new FileSelectionDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
                fileDialog.setFilesOnly(true);
                fileDialog.showDialog(SwingHelper.getOwnerFrame(this));
                String fileName = fileDialog.getFileName();
                String currentDirectory = fileDialog.getDirectory();
                if (fileName != null && DesignerUtil.isImage(fileName)) {
                    TPanelLF.this.propertyChange(installer, "installProgressImagePath", null, currentDirectory);
                    TPanelLF.this.propertyChange(installer, "installProgressImageName", null, fileName);
                    setup(true);
                    return;
                }
                return;
            }
            if (component == this.previewImageButton) {
                // Previews the file shown in the field after path substitution. No label list is
                // passed, with index -1.
                InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImagePreview"), TPanelLF.this.getInstaller().getInstallFrameConfigurator(), null, ZGPathManager.getInstance().getSubstitutedFilePath(this.imagePathField.getText()), null, -1);
                return;
            }
            // The image radios write options 1, 0, 2 and 3 respectively, then setup(false) updates
            // which controls are enabled without rewriting the path field.
            if (component == this.defaultImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(1));
                setup(false);
                return;
            }
            if (component == this.noImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(0));
                setup(false);
                return;
            }
            if (component == this.specifyImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(2));
                setup(false);
                return;
            }
            if (component == this.sameImageRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressImageOption", null, new Integer(3));
                setup(false);
                return;
            }
            if (component == this.previewLabelButton) {
                // The label preview passes the ordered labels and the stored highlight index.
                InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabelPreview"), TPanelLF.this.getInstaller().getInstallFrameConfigurator(), null, null, TPanelLF.this.getInstaller().getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());
                return;
            }
            if (component == this.chooseLabelRadio) {
                // getSelectedItemIndex gives -1 when nothing is selected; that case stores index
                // 0, the first label.
                int labelIndex = this.labelList.getSelectedItemIndex();
                if (labelIndex < 0) {
                    labelIndex = 0;
                }
                // The index is written before the option so the stored pair is complete when setup
                // reads it back.
                TPanelLF.this.propertyChange(installer, "installProgressLabelIndex", null, new Integer(labelIndex));
                TPanelLF.this.propertyChange(installer, "installProgressLabelOption", null, new Integer(2));
                setup(false);
                return;
            }
            if (component == this.sameLabelRadio) {
                TPanelLF.this.propertyChange(installer, "installProgressLabelOption", null, new Integer(3));
                setup(false);
            } else if (component == this.labelList) {
                // A list selection only stores the index; the -1 of an empty selection becomes 0
                // as above.
                int selectedLabelIndex = this.labelList.getSelectedItemIndex();
                if (selectedLabelIndex < 0) {
                    selectedLabelIndex = 0;
                }
                TPanelLF.this.propertyChange(installer, "installProgressLabelIndex", null, new Integer(selectedLabelIndex));
            }
        }
	}

    
	/**
	 * Panel additions tab: turns step decorations on or off, chooses images (type 1) or a list of
	 * installer steps (type 2), and edits the install label list and its background. Label list
	 * editing is delegated to PanelSettingsController, which calls back through the
	 * PanelSettingsCustomizerView methods at the end of this class.
	 */
	class PanelSettingsCustomizer extends GridBagPanel implements ActionListener, Customizable, DoubleClickListener, PanelSettingsCustomizerView {

        private LabeledCheckBox addStepsImagesCheck;
        private LabeledRadioButton decorationStyle1Radio;
        private LabeledRadioButton decorationStyle2Radio;
        private StyledLabel additionTypeCombo;
        private ButtonGroup additionTypeGroup;
        private LabeledCheckBox bevelCheckBox;
        private LabeledCheckBox resizeCheckBox;
        private LabelList labelList;
        private PanelButton addLabelButton;
        private PanelButton editLabelButton;
        private PanelButton removeLabelButton;
        private IconButton moveLabelUpButton;
        private IconButton moveDownButton;
        private PanelButton autoPopulateButton;
        private PanelButton chooseIconsButton;
        private PanelButton labelPreviewButton;
        private LabeledCheckBox autoPopulateCheckBox;
        private LabeledCheckBox allowTextWrapCheck;
        private HighlightCheckBox highlightCheck;
        private CustomPanel imagePanel;
        private TitledBorder defaultBorder;
        private TitledBorder defaultImageBorder;
        private StyledLabel backgroundPanel;
        private PanelButton chooseButton;
        private PanelButton imagePreviewButton;
        private PanelButton defaultButton;
        private ImageField imageField;
        private LabeledCheckBox backgroundImageCheck;
        private LabeledCheckBox useSystemBackgroundColorCheck;
        private ColorPreview colorPreview;
        /**
         * Two texts for backgroundImageCheck, swapped by setup depending on whether decoration
         * type 1 is active.
         */
        private final String backgroundImageLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground");
        private final String noImageLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther");
        private final String doubleClickLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");
        /**
         * The label row selected last, kept across setup calls so a refresh can restore it; -1
         * means none.
         */
        private int selectedLabelRow = -1;
        /**
         * Created first in createUI and initialized with the installer at the start of each setup.
         */
        private PanelSettingsController controller;

        public PanelSettingsCustomizer() {}

        public void createUI(){
            // The controller is built before the components, though it gets the installer only in
            // setup.
            controller = new PanelSettingsController(this);

            addStepsImagesCheck = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addStepsImagesToPanels"));
            additionTypeCombo = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.additionType"));
            additionTypeGroup = new ButtonGroup();
            decorationStyle1Radio = new LabeledRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.images"));
            decorationStyle2Radio = new LabeledRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listInstallerSteps"));
            additionTypeGroup.add(decorationStyle1Radio);
            additionTypeGroup.add(decorationStyle2Radio);

            bevelCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.createBeveledBorder"));
            resizeCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.resizePanelDecorationsCb"));
            labelList = new LabelList();
            addLabelButton =  new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addLabel"));
            addLabelButton.setButtonFont(getTabFont(TPanelLF.this));
            editLabelButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editLabel"));
            editLabelButton.setButtonFont(getTabFont(TPanelLF.this));
            removeLabelButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.removeLabel"));
            removeLabelButton.setButtonFont(getTabFont(TPanelLF.this));
            autoPopulateButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulate"));
            autoPopulateButton.setButtonFont(getTabFont(TPanelLF.this));
            moveLabelUpButton = new IconButton(new ImageIcon(ResourceLoader.resourceUrl("com/zerog/ia/designer/images/arrow_up.gif")));
            moveLabelUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelUp"));
            moveDownButton = new IconButton(new ImageIcon(ResourceLoader.resourceUrl("com/zerog/ia/designer/images/arrow_down.gif")));
            moveDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelDown"));
            chooseIconsButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseIcons"));
            chooseIconsButton.setButtonFont(getTabFont(TPanelLF.this));
            labelPreviewButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            labelPreviewButton.setButtonFont(getTabFont(TPanelLF.this));
            autoPopulateCheckBox = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabels"));
            autoPopulateCheckBox.setFont(UiFonts.defaultFont);
            allowTextWrapCheck = new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowLabelsTextWrap"));
            allowTextWrapCheck.setFont(UiFonts.defaultFont);
            highlightCheck = new HighlightCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noeLabelToHighlight"));
            highlightCheck.setFont(UiFonts.defaultFont);
            imagePanel = new CustomPanel();
            imagePanel.setBackground(this.getBackground());
            // Both borders are built once; setup swaps them onto imagePanel according to the
            // decoration type.
            defaultImageBorder = BorderFactory.createTitledBorder(new ZGBorder()," "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImage")+" ",TitledBorder.LEFT
                    ,TitledBorder.TOP , UiFonts.titleFont);
            defaultBorder = BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerStepsBackgroundImage")+" ",TitledBorder.LEFT
                    ,TitledBorder.TOP , UiFonts.titleFont);
            imagePanel.setBorder(defaultImageBorder);
            backgroundPanel = new StyledLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"));
            imageField = new ImageField();
            if (ZGUtil.MACOSX){
                imageField.setFont(UiFonts.defaultFont);
            }
            chooseButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
            chooseButton.setButtonFont(getTabFont(TPanelLF.this));
            imagePreviewButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
            imagePreviewButton.setButtonFont(getTabFont(TPanelLF.this));
            defaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.default"));
            defaultButton.setButtonFont(getTabFont(TPanelLF.this));
            backgroundImageCheck = new LabeledCheckBox(backgroundImageLabel);
            useSystemBackgroundColorCheck =
                new LabeledCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSystemBackgroundColorForInstallLabels"));
            // Starts white with no text; setup gives it the installer's install-steps background
            // settings.
            colorPreview = new ColorPreview("", Font.PLAIN, Color.WHITE, this);
            colorPreview.setBackground(this.getBackground());
            colorPreview.setFont(UiFonts.boldFont);

            majorLayout();
            addListeners();
            ThemeRegistry.register(this);
        }

        /**
         * Stacks five titled panels vertically: additions, type of additions, install label
         * settings, default image, and labels. Only the labels panel takes spare height.
         */
        public void majorLayout() {
            // top level panel settings panel
            CustomPanel additionsPanel = new CustomPanel();
            additionsPanel.setBackground(this.getBackground());
            additionsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(),IAResourceBundle.getValue("Designer.Customizer.TPanelLF.additonsToGUIinstallerPanels"),
                    TitledBorder.LEFT, TitledBorder.TOP, UiFonts.titleFont));
            // LayoutConstants.defaultConstraints is used here only to reach GridBagConstraints
            // constants such as NONE and WEST.
            additionsPanel.add(addStepsImagesCheck,
                    0,0,0,1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(0,10,0,0), LayoutConstants.defaultConstraints.WEST, 1, 0);

            //type and style of additions
            CustomPanel typeOfAdditionsPanel = new CustomPanel();
            typeOfAdditionsPanel.setBackground(this.getBackground());
            typeOfAdditionsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF." +
                    "typeOfAdditionsToPanels")+" ", TitledBorder.LEFT,
                    TitledBorder.TOP, UiFonts.titleFont));
            typeOfAdditionsPanel.add(additionTypeCombo, 1,0,1,1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(0,10,0,0), LayoutConstants.defaultConstraints.WEST, 0, 0);
            typeOfAdditionsPanel.add(decorationStyle1Radio,2,0,1,1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(0,10,0,0), LayoutConstants.defaultConstraints.WEST,0,0);
            typeOfAdditionsPanel.add(decorationStyle2Radio, 3, 0, 1,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,0,10), LayoutConstants.defaultConstraints.WEST, 1, 0);

            // settings panel for install labels
            CustomPanel installLabelsPanel = new CustomPanel();
            installLabelsPanel.setBackground(this.getBackground());
            installLabelsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelsPanelSettings")+" ", TitledBorder.LEFT,
                    TitledBorder.TOP, UiFonts.titleFont));
            installLabelsPanel.add(bevelCheckBox, 0,0,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,2,10), LayoutConstants.defaultConstraints.WEST, 1, 0);
            installLabelsPanel.add(resizeCheckBox, 0,1,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,2,10), LayoutConstants.defaultConstraints.WEST, 1, 0);
            // The system-background controls are always created and updated by setup, but they are
            // added to the layout only when the INSTALL_LABEL_OPTIONS flag is enabled.
            if(FeatureFlags.isEnabled(FeatureFlags.INSTALL_LABEL_OPTIONS)) {
                installLabelsPanel.add(useSystemBackgroundColorCheck, 0,2,1,1,
                        LayoutConstants.defaultConstraints.NONE, new Insets(0,10,2,10),
                        LayoutConstants.defaultConstraints.WEST, 0,0);
                installLabelsPanel.add(colorPreview, 0,3,0, 1, LayoutConstants.defaultConstraints.NONE,
                        new Insets(0,20,2,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            }

            //button panel for installPanelLabels
            CustomPanel labelsPanel = new CustomPanel();
            labelsPanel.setBackground(this.getBackground());
            labelsPanel.setBorder(BorderFactory.createTitledBorder(new ZGBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listOfLabelsForInstallSteps")+" ", TitledBorder.LEFT,
                    TitledBorder.TOP, UiFonts.titleFont));
            // Each row is a 1x2 GridLayout with a 5-pixel gap, so paired buttons get equal widths.
            GridPanel addRow = new GridPanel();
            addRow.setLayout(new GridLayout(1,2,5,0));
            addRow.add(addLabelButton);
            addRow.add(moveLabelUpButton);
            GridPanel editRow = new GridPanel();
            editRow.setLayout(new GridLayout(1,2,5,0));
            editRow.add(editLabelButton);
            editRow.add(moveDownButton);
            GridPanel removeRow = new GridPanel();
            removeRow.setLayout(new GridLayout(1,2,5,0));
            removeRow.add(removeLabelButton);
            removeRow.add(chooseIconsButton);
            GridPanel autoPopulateRow = new GridPanel();
            autoPopulateRow.setLayout(new GridLayout(1,2,5,0));
            autoPopulateRow.add(autoPopulateButton);
            autoPopulateRow.add(labelPreviewButton);

            // The list spans rows 0 to 5 beside the four button rows and two check boxes, and
            // fills both ways with weight 1.
            labelsPanel.add(labelList, 0,0,1,6,LayoutConstants.defaultConstraints.BOTH,
                    new Insets(-2,10,0,0), LayoutConstants.defaultConstraints.WEST, 1,1);
            labelsPanel.add(addRow,2,0,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(editRow,2,1,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(removeRow,2,2,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(autoPopulateRow,2,3,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,0,10), LayoutConstants.defaultConstraints.WEST, 0,0);
            labelsPanel.add(autoPopulateCheckBox,2,4,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,5,0,10),LayoutConstants.defaultConstraints.NORTHWEST, 0,1);
            labelsPanel.add(allowTextWrapCheck, 2,5,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,5,0,10),LayoutConstants.defaultConstraints.NORTHWEST, 0,1);
            // The highlight check box runs from row 6 to the bottom and spans every column (width
            // 0 is REMAINDER).
            labelsPanel.add(highlightCheck, 0,6,0,LayoutConstants.defaultConstraints.REMAINDER, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(0,10,5,10),LayoutConstants.defaultConstraints.NORTHWEST, 0,1);

            //choose button  panel
            GridPanel choosePreviewRow = new GridPanel();
            choosePreviewRow.setLayout(new GridLayout(1,3,5,0));
            choosePreviewRow.add(chooseButton);
            choosePreviewRow.add(defaultButton);
            choosePreviewRow.add(imagePreviewButton);


            //default image panel
            imagePanel.add(backgroundImageCheck, 0,0,0,1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(-2,10,0,0), LayoutConstants.defaultConstraints.WEST,1, 0);
            imagePanel.add(backgroundPanel, 0, 1, 1, 1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(5,10,5,0), LayoutConstants.defaultConstraints.WEST,0,0);
            imagePanel.add(imageField, 1, 1, 1, 1, LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(5,10,5,0), LayoutConstants.defaultConstraints.WEST,1,0);
            imagePanel.add(choosePreviewRow, 2, 1, 1, 1, LayoutConstants.defaultConstraints.NONE,
                    new Insets(5,10,5,10), LayoutConstants.defaultConstraints.WEST, 0,0);


            // row stacks the five sub-panels in rows 0 to 4.
            int row = 0;
            add(additionsPanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap,horizontalGap,0,horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(typeOfAdditionsPanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap,horizontalGap,0,horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(installLabelsPanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap,horizontalGap,0,horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(imagePanel,0,row,0,1,LayoutConstants.defaultConstraints.HORIZONTAL,
                    new Insets(verticalGap, horizontalGap, 0, horizontalGap), LayoutConstants.defaultConstraints.NORTHWEST, 1, 0);
            row++;
            add(labelsPanel,0,row, 0,0,LayoutConstants.defaultConstraints.BOTH,
                    new Insets(verticalGap, horizontalGap,horizontalGap,horizontalGap),LayoutConstants.defaultConstraints.NORTHWEST, 1,1);
        }

		  /**
		   * The list is registered for double clicks here; the controller can later remove or
		   * re-add that registration through setLabelListShouldListenToDoubleClicks.
		   */
		  public void addListeners() {
            addStepsImagesCheck.addActionListener(this);
            decorationStyle1Radio.addActionListener(this);
            decorationStyle2Radio.addActionListener(this);
            bevelCheckBox.addActionListener(this);
            resizeCheckBox.addActionListener(this);            
            labelList.addDoubleClickListener(this);
            labelList.addSelectionListener(this);
            addLabelButton.addActionListener(this);
            editLabelButton.addActionListener(this);
            removeLabelButton.addActionListener(this);
            moveLabelUpButton.addActionListener(this);
            moveDownButton.addActionListener(this);
            autoPopulateButton.addActionListener(this);
            chooseIconsButton.addActionListener(this);
            labelPreviewButton.addActionListener(this);
            // The auto-populate check box bypasses actionPerformed and notifies the controller
            // directly.
            autoPopulateCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    PanelSettingsCustomizer.getController(PanelSettingsCustomizer.this).fireAutoPopulateLabelsSettingsChanged();
                }
            });
            allowTextWrapCheck.addActionListener(this);
            backgroundImageCheck.addActionListener(this);
            chooseButton.addActionListener(this);
            imagePreviewButton.addActionListener(this);
            defaultButton.addActionListener(this);
            useSystemBackgroundColorCheck.addActionListener(this);
            // Colour preview edits write the behaviour flags and RGB value into the install-steps
            // background settings object.
            colorPreview.addSettingsListener(new BackgroundSettingsListener() {
                public void setBehavior(int flags) {
                    Installer installer = TPanelLF.this.getInstaller();
                    TPanelLF.this.propertyChange(installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings(), "behavior", null, new Integer(flags));
                }

                public void setColor(int color) {
                    Installer installer = TPanelLF.this.getInstaller();
                    TPanelLF.this.propertyChange(installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings(), "colorRGB", null, new Integer(color));
                }
            }); 
        }

        /**
         * A static accessor that gives the anonymous listener above this panel's controller.
         */
        public static PanelSettingsController getController(PanelSettingsCustomizer obj) {
            return obj.controller;
        }
		  
        /**
         * Recomputes the shared decoration flags from the model, fixes a pending type 3, and then
         * enables or disables the tab's controls from those flags. showPanelImageNotLabel true
         * also rewrites the image field text.
         */
        public void setup(boolean showPanelImageNotLabel) {
           Installer installer = TPanelLF.this.getInstaller();

           // The controller is given the installer first, so updateUIControls at the end works on
           // current data.
           controller.initialize(installer);
           
            // decoration type 0 means no panel decorations
            TPanelLF.setLayoutDone(TPanelLF.this, !(installer.getInstallFrameConfigurator().getDecorationType() == 0));
            addStepsImagesCheck.setSelected(TPanelLF.isLayoutDone(TPanelLF.this));
            addStepsImagesCheck.setEnabled(TPanelLF.isInitialized(TPanelLF.this));
            if (TPanelLF.isLayoutDone(TPanelLF.this)) {
               // Type 3 is the value the addStepsImagesCheck handler writes when decorations are
               // turned on. It is resolved here to 1 if the images radio is selected, or to 2
               // otherwise.
               if ((installer.getInstallFrameConfigurator().getDecorationType() == 0)
                     || (installer.getInstallFrameConfigurator().getDecorationType() == 3)) {
                  if (decorationStyle1Radio.isSelected()) installer.getInstallFrameConfigurator().setDecorationType(1);
                  else installer.getInstallFrameConfigurator().setDecorationType(2);
             }
        }
                    
            // Both flags are read after the type 3 resolution, so at most one of them is true.
            // With decorations off (type 0) both are false.
            TPanelLF.setDefaultImageUsed(TPanelLF.this, (installer.getInstallFrameConfigurator().getDecorationType() == 1));
              TPanelLF.setModified(TPanelLF.this, (installer.getInstallFrameConfigurator().getDecorationType() == 2));
            // Type 1 uses the default panel image border; any other type uses the install-steps
            // background border.
            imagePanel.setBorder(TPanelLF.isDefaultImageUsed(TPanelLF.this) ? defaultImageBorder : defaultBorder);
            // Type 2 shows the label background image (path joined to name); any other type shows
            // the panel image.
            if (showPanelImageNotLabel == true) {
                if (TPanelLF.isModified(TPanelLF.this)) {
                    imageField.setText(installer.getInstallFrameConfigurator().getLabelBackgroundImagePath() + installer.getInstallFrameConfigurator().getLabelBackgroundImageName());
                }
                else {
                    imageField.setText(installer.getPanelImagePath()+installer.getPanelImageName());
                }
            }
            decorationStyle1Radio.setSelected(TPanelLF.isDefaultImageUsed(TPanelLF.this));
              decorationStyle2Radio.setSelected(TPanelLF.isModified(TPanelLF.this));
            bevelCheckBox.setSelected(installer.getInstallFrameConfigurator().getBevelDecoration());
            resizeCheckBox.setSelected(installer.getInstallFrameConfigurator().getResizePanelDecorations());
            // items is shared with the outer object, which the install progress tab and
            // editSelectedLabel read.
            TPanelLF.setItems(TPanelLF.this,installer.getOrderedInstallLabels());
            labelList.setItems(TPanelLF.getItems(TPanelLF.this));
            
            // keep the previous selection unless it has become invalid
            boolean installLabelsExist = (TPanelLF.getItems(TPanelLF.this).size() > 0) ? true : false;            

            // A selection is restored only for type 2. A remembered row outside the list falls
            // back to 0; for example, with three labels and a remembered row of 5, row 0 is
            // selected.
            if (installLabelsExist)
               if (TPanelLF.isModified(TPanelLF.this))
                labelList.selectRow((selectedLabelRow >= 0 && selectedLabelRow < TPanelLF.getItems(TPanelLF.this).size()) ? selectedLabelRow : 0);

            // In type 1 the check box carries the none-other text, otherwise the background text.
            if (TPanelLF.isDefaultImageUsed(TPanelLF.this))
               backgroundImageCheck.setText(noImageLabel);
            else
               backgroundImageCheck.setText(backgroundImageLabel);
            // It shows checked in type 1 whatever the stored flag is, but it is enabled only in
            // type 2.
            backgroundImageCheck.setSelected(TPanelLF.isDefaultImageUsed(TPanelLF.this)
                  || installer.getInstallFrameConfigurator().getUseLabelBackgroundImage());
            backgroundImageCheck.setEnabled(TPanelLF.isModified(TPanelLF.this));

            // The image file controls are enabled in type 1 or when a label background image is in
            // use.
            boolean usingBackgroundImage = backgroundImageCheck.isSelected();
            backgroundPanel.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);

            imageField.setEditable(false);
            imageField.setForeground(usingBackgroundImage ? UIColors.getEnabledForeground() : UIColors.getDisabledForeground());
            chooseButton.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);
            imagePreviewButton.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);
            defaultButton.setEnabled(TPanelLF.isDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);

            int currentMode = labelList.getSelectedRow(); 
            boolean labelListItemIsSelected = (currentMode!=-1) ? true : false;

            // elements that depend on panel decorations being turned on
            decorationStyle2Radio.setEnabled(TPanelLF.isLayoutDone(TPanelLF.this));
            // These controls depend only on decorations being on, that is on layoutDone.
            decorationStyle1Radio.setEnabled(TPanelLF.isLayoutDone(TPanelLF.this));
            bevelCheckBox.setEnabled(TPanelLF.isLayoutDone(TPanelLF.this));
            resizeCheckBox.setEnabled(TPanelLF.isLayoutDone(TPanelLF.this));
            useSystemBackgroundColorCheck.setEnabled(TPanelLF.isLayoutDone(TPanelLF.this));

            // label elements only apply to the custom image style
            labelList.setEnabled(TPanelLF.isModified(TPanelLF.this));
            // The label list tools are enabled only for decoration type 2, the installer-steps
            // list.
            autoPopulateButton.setEnabled(TPanelLF.isModified(TPanelLF.this));
            chooseIconsButton.setEnabled(TPanelLF.isModified(TPanelLF.this));
            this.labelPreviewButton.setEnabled(TPanelLF.isModified(TPanelLF.this));
            this.highlightCheck.setEnabled(TPanelLF.isModified(TPanelLF.this));
            autoPopulateCheckBox.setEnabled(TPanelLF.isModified(TPanelLF.this));
            this.allowTextWrapCheck.setEnabled(TPanelLF.isModified(TPanelLF.this));
            // The check box and the colour preview both follow the stored system-background-colour
            // flag.
            boolean reflectedValue = installer.getInstallFrameConfigurator().getUseSystemBackgroundColorForInstallLabels();
            this.useSystemBackgroundColorCheck.setSelected(reflectedValue);
            this.colorPreview.setEnabled(reflectedValue);
            this.colorPreview.setSettings(installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings());

            // The auto-populate setting is kept in the build settings, which are cast to
            // BuildSettings to read it.
            boolean autoPopulateLabels = ((BuildSettings)installer.getBuildSettings()).getAutoPopulateLabelsOnSave();
            
            autoPopulateCheckBox.setSelected(autoPopulateLabels);   
            allowTextWrapCheck.setSelected(installer.getInstallFrameConfigurator().getAllowLabelTextToWrap());   
            // Runs last so the controller computes button states from the list content and
            // selection set above.
            controller.updateUIControls();
         }

         /**
          * Dispatches on the source. Model changes go either directly through the frame
          * configurator followed by an argument-less propertyChange, or through named property
          * writes; applySettings follows where other tabs depend on the change.
          */
         public void actionPerformed(ActionEvent e) {

            Component src = (Component)e.getSource();
            Installer installer = TPanelLF.this.getInstaller();

            // Turning decorations off stores 0; turning them on stores 3, which the following
            // setup turns into 1 or 2.
            if (src == addStepsImagesCheck) {
               if (!addStepsImagesCheck.isSelected()) {
                  installer.getInstallFrameConfigurator().setDecorationType(0);
               } else {
                  installer.getInstallFrameConfigurator().setDecorationType(3);
               }
               // propertyChange with all nulls marks the installer as changed without naming a
               // property.
               TPanelLF.this.propertyChange(installer, null, null, null);
               TPanelLF.applySettings(TPanelLF.this, false);

            } else if ((src == decorationStyle1Radio) || (src == decorationStyle2Radio)) {
               // The radios share a button group, so checking one tells which style is now active.
               if (decorationStyle1Radio.isSelected()) {
                  installer.getInstallFrameConfigurator().setDecorationType(1);
                  TPanelLF.this.propertyChange(installer, null, null, null);
               } else {
                  installer.getInstallFrameConfigurator().setDecorationType(2);
                  TPanelLF.this.propertyChange(installer, null, null, null);
               }
               // true also rewrites image fields, because the field's source switches between the
               // panel image and the label background image.
               TPanelLF.applySettings(TPanelLF.this, true);
            } else if (src == bevelCheckBox) {
               installer.getInstallFrameConfigurator().setBevelDecoration(bevelCheckBox.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
            } else if (src == resizeCheckBox) {
               installer.getInstallFrameConfigurator().setResizePanelDecorations(resizeCheckBox.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
            }
            else if (src == allowTextWrapCheck) {
               installer.getInstallFrameConfigurator().setAllowLabelTextToWrap(allowTextWrapCheck.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
            }
            else if (src == labelList) {
                // Remembers the selection for the next setup and lets the controller update the
                // buttons.
                selectedLabelRow = labelList.getSelectedRow();
                controller.fireLabelListChanged();
            } else if (src == addLabelButton) {
              // display a dialog to get the new label's name
              String newModeName = null;

              // The dialog's getText returns null when cancelled, and then nothing is added.
              DialogAddToList nameDialog = new DialogAddToList(SwingUtil.getOwnerFrame(this),
                      IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyNewInstallLabel"),
                      IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifiyInstallLabel"));
              nameDialog.setVisible(true);
              newModeName = nameDialog.getText();

              // a null name means the dialog was cancelled
              if(newModeName!=null) {
                  // The selected row, or -1 when none is selected, is handed to the controller,
                  // which decides where to add the new label.
                  int rowChosen = labelList.getSelectedRow();

                  controller.addLabel(rowChosen,newModeName);
              }

            } else if (src == editLabelButton) {
                editSelectedLabel();
            } else if (src == removeLabelButton) {
              // Removal is attempted only when the list has rows; the controller receives the
              // selected row, which can be -1.
              if (labelList.getRowCount()>0) {
                  int rowChosen = labelList.getSelectedRow();

                  controller.removeLabel(rowChosen);
              } 
            } else if (src == autoPopulateButton) {
              // Auto-population runs only after a confirmation whose last button is 1.
              String title = IAResourceBundle.getValue("Designer.Customizer.iaDesigner");
              String message = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.confirmAutoPopulation");
              String details = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabelsMessage");
        	  ConfirmDialog dialog = new ConfirmDialog(SwingUtil.getOwnerFrame(TPanelLF.this), title, message, details);
              dialog.setCancelButtonVisible(true);
              dialog.setVisible(true);
               if (dialog.getLastButtonPressed()==1) {
					  controller.autoPopulate();		  
              }
            } else if (src == chooseIconsButton) {
                //  choose iconographic appearance for labels
                LabelIconDialog iconConfig = new LabelIconDialog(SwingUtil.getOwnerFrame(this), installer.getInstallFrameConfigurator());
                // The dialog is disposed on close, and it is hidden and disposed again once it
                // returns.
                iconConfig.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                iconConfig.setVisible(true);
                // The installer is marked changed only if the dialog reports a change.
                if (iconConfig.isChanged())
                   TPanelLF.this.propertyChange(installer, null, null, null);
                iconConfig.setVisible(false);
                iconConfig.dispose();

            } else if (src == moveLabelUpButton) {
				  // Moves use the current selection; the controller handles the -1 of no
				  // selection.
				  controller.moveLabelUp(labelList.getSelectedRow());			  	
            } else if (src == moveDownButton) {
				  controller.moveLabelDown(labelList.getSelectedRow());			  	
            } else if (src == labelPreviewButton) {
               // display preview image
               InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerStepLabelPreview"),
                  installer.getInstallFrameConfigurator(),
                  null,
                  null,
                  installer.getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());

            } else if (src == backgroundImageCheck) {
               // Stores the check box state and refreshes all tabs, since the file controls are
               // enabled from it.
               installer.getInstallFrameConfigurator().setUseLabelBackgroundImage(backgroundImageCheck.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
               TPanelLF.applySettings(TPanelLF.this, false);
            } else if (src == chooseButton) {
               // Null means the chooser was cancelled or the file is not an image.
               String[] pair = TPanelLF.selectImageFile(TPanelLF.this);

               if (pair != null) {
                    // In type 2 the label background image is set through the configurator;
                    // otherwise panelImagePath and panelImageName are written as properties.
                    if (TPanelLF.isModified(TPanelLF.this)) {
                        installer.getInstallFrameConfigurator().setLabelBackgroundImagePath(pair[0]);
                        installer.getInstallFrameConfigurator().setLabelBackgroundImageName(pair[1]);
                        TPanelLF.this.propertyChange(installer, null, null, null);

                    }
                    else {
                        TPanelLF.this.propertyChange(installer, "panelImagePath", null, pair[0]);
                        TPanelLF.this.propertyChange(installer, "panelImageName", null, pair[1]);
                    }
                    TPanelLF.applySettings(TPanelLF.this, true);
                }
            } else if (src == defaultButton) {
               // set image path and name back to defaults
               boolean defaultSelected = TPanelLF.askUseDefaultImage(TPanelLF.this);
               // Defaults: type 2 resets the label background image, any other type restores the
               // installer's default panel image path and name.
               if (defaultSelected) {
                    if (TPanelLF.isModified(TPanelLF.this)) {
                        installer.getInstallFrameConfigurator().resetLabelBackgroundImageToDefault();
                        TPanelLF.this.propertyChange(installer, null, null, null);
                    }
                    else {
                        TPanelLF.this.propertyChange(installer, "panelImagePath", null, Installer.defaultPanelImagePath);
                        TPanelLF.this.propertyChange(installer, "panelImageName", null, Installer.defaultPanelImageName);
                    }
					TPanelLF.applySettings(TPanelLF.this, true);
		        }
            } else if (src == imagePreviewButton) {
               // A custom path is passed only in type 1; otherwise the preview shows the
               // configured image itself.
               String customImagePath = null;

               // compile the full path
               if (TPanelLF.isDefaultImageUsed(TPanelLF.this)) customImagePath = ZGPathManager.getInstance().getSubstitutedFilePath(imageField.getText());
               InstallerPreview.showPreview(this, 
                              TPanelLF.isModified(TPanelLF.this) ? IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelBackgroundImagePreview") : IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImagePreview"),
                              installer.getInstallFrameConfigurator(),
                              null,
                              customImagePath,
                              installer.getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());
            } else if (src == useSystemBackgroundColorCheck) {
                // The flag is written on the frame configurator, and the colour preview is enabled
                // only while the system colour is chosen.
                TPanelLF.this.propertyChange(installer.getInstallFrameConfigurator(), "useSystemBackgroundColorForInstallLabels", null, new Boolean(useSystemBackgroundColorCheck.isSelected()));
                this.colorPreview.setEnabled(useSystemBackgroundColorCheck.isSelected());
            }
         }

	     /**
	      * Shared by the edit button and double clicks. It does nothing unless a valid row is
	      * selected, and it passes the new text to the controller only when the dialog is not
	      * cancelled.
	      */
	     private void editSelectedLabel() {
	        // find selected label, then post a
	        // dialog box for user to edit name

	        int rowChosen = labelList.getSelectedRow();
	        // Requires 0 <= row < items.size(); a row of -1 from an empty selection skips the
	        // dialog.
	        if ((rowChosen < TPanelLF.getItems(TPanelLF.this).size()) && (rowChosen > -1)) {
	           DialogAddToList nameDialog = new DialogAddToList(SwingUtil.getOwnerFrame(this),
	        		   IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editExistingInstallLabel"),
	                   IAResourceBundle.getValue("Designer.Customizer.TPanelLF.modigyInstallLabel"));
	           // The items Vector holds Strings, so the cast prefills the dialog with the current
	           // label text.
	           nameDialog.setTextField((String)TPanelLF.getItems(TPanelLF.this).elementAt(rowChosen));
	           nameDialog.setVisible(true);
	           String modeName = nameDialog.getText();
	           if (modeName != null) {
	        	   controller.editLabel(rowChosen,modeName);
	           }
	        }
	     }
	
		  /**
		   * A double click edits like the edit button.
		   */
		  public void mouseDoubleClicked(DoubleClickEvent event) {
		     editSelectedLabel();
	    }
	     
	    /**
	     * The setters below are the controller's way to enable or disable the label buttons.
	     */
	    public void setAddButtonEnabled(boolean enabled) {
	        addLabelButton.setEnabled(enabled);
	    }

	    public void setEditButtonEnabled(boolean enabled) {
	        editLabelButton.setEnabled(enabled);
	    }

	    public void setMoveDownButtonEnabled(boolean enabled) {
	        moveDownButton.setEnabled(enabled);
	    }

	    public void setMoveUpButtonEnabled(boolean enabled) {
	        moveLabelUpButton.setEnabled(enabled);
	    }

	    public void setRemoveButtonEnabled(boolean enabled) {
	        removeLabelButton.setEnabled(enabled);
	    }

        /**
         * Stores the auto-populate choice in the build settings and marks the installer changed.
         */
        public void persistAutoPopulateSettings(boolean autoPopulate) {
            Installer installer = TPanelLF.this.getInstaller();
            ((BuildSettings)installer.getBuildSettings()).setAutoPopulateLabelsOnSave(autoPopulate);
            TPanelLF.this.propertyChange(installer, null, null, null);
        }

        /**
         * Labels can be used only in decoration type 2.
         */
        public boolean canUseLabels() {
            return TPanelLF.isModified(TPanelLF.this);
        }

        public boolean isItemSelectedInLabelList() {
            return (this.labelList.getSelectedRow() != -1);
        }

        /**
         * Reads the outer items, which setup fills, so this must not be called before the first
         * setup.
         */
        public boolean isLabelListEmpty() {
            return (TPanelLF.getItems(TPanelLF.this).size() <= 0);
        }

        public boolean isAutoPopulateLabelsEnabled() {
            return this.autoPopulateCheckBox.isSelected();
        }

        /**
         * Lets the controller switch the double-click editing on or off.
         */
        public void setLabelListShouldListenToDoubleClicks(boolean shouldListen) {
            if (shouldListen) {
                this.labelList.addDoubleClickListener(this);
            }            
            else {
                this.labelList.removeDoubleClickListener(this);
            }
        }

        /**
         * The tooltip shows the double-click hint while enabled and is removed with null
         * otherwise.
         */
        public void setLabelListTooltipEnabled(boolean enabled) {
            if (enabled) {
                this.labelList.setToolTipText(doubleClickLabel);                
            }
            else {
                this.labelList.setToolTipText(null);
            }
        }

        /**
         * Updates the remembered row and the visible selection together, so the next setup
         * restores the same row.
         */
        public void setSelectedLabelListIndex(int row) {
            this.selectedLabelRow = row;
            labelList.selectRow(row);
        }

        /**
         * Refreshes every tab without rewriting image text fields.
         */
        public void refreshPanelUI() {
            TPanelLF.applySettings(TPanelLF.this, false);
        }  
	
        /**
         * Marks the installer changed without naming a property.
         */
        public void updateInstaller() {
            TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(), null, null, null);
        }
	}

    
	/**
	 * General settings tab: allowed UI modes, splash screen image and texts, console language
	 * prompts, background image, title and background colours, logo and border style, and frame
	 * size. Edits to UI modes are checked so at least one stays selected, and platform default
	 * modes that are no longer allowed are replaced, with an optional warning.
	 */
	class GlobalSettingsCustomizer extends GridBagPanel implements ActionListener, FieldChangeListener, MirebexTextListener {

		private BasePanel allowableModesPanel = null;
		private BasePanel iaLogoPanel = null;
		private BasePanel bottomPanel = null;
		private DesignerButton browseBackgroundButton;
		private DesignerButton previewBackgroundButton;
		private DesignerButton defaultBackgroundImageButton;
		private DesignerButton browseSplashButton;
		private DesignerButton previewSplashButton;
		private DesignerButton defaultSplashButton;
		private DesignerButton previewFrameSizeButton;
		private DesignerButton defaultFrameSizeButton;
		private DesignerLabel backgroundImageFileLabel;
		private DesignerLabel scaleImageToFitLabel;
		private DesignerLabel splashImageLabel;
		private DesignerLabel splashTitleLabel;
		private DesignerLabel splashInstructionsLabel;
		private DesignerLabel splashConfirmLabel;
		private DesignerLabel chooseLanguageTitleLabel;
		private DesignerLabel chooseLanguagePromptLabel;
		private DesignerLabel iaLogoLabel;
		private DesignerCheckBox fitBackgroundHorizontallyCheckBox;
		private DesignerCheckBox fitBackgroundVerticallyCheckBox;
		private DesignerTextField backgroundImageField;
		private DesignerTextField splashImageField;
		private DesignerTextField splashTitleField;
		private DesignerTextField splashInstructionsField;
		private DesignerTextField splashConfirmField;
		private DesignerTextField chooseLanguageTitleField;
		private DesignerTextField chooseLanguagePromptField;
		private DesignerTextField frameWidthField;
		private DesignerTextField frameHeightField;
		private DesignerRadioButton grayBeveledRadio;
		private DesignerRadioButton blackNonbeveledRadio;
		private DesignerRadioButton borderedPanelRadio;
		private DesignerRadioButton noPanelBorderRadio;
		private DesignerCheckBox guiModeCheckBox;
		private DesignerCheckBox consoleModeCheck;
		private DesignerCheckBox silentModeCheck;
		private DesignerCheckBox useBackgroundImageCheckBox;
		private TitleColorChooser colorPicker;
		private PanelBackgroundChooser gradientChooser;
		private DesignerCheckBox mirrorImageCheckBox;
        private TextLabel allowableModesLabel;
        private TextLabel installerPanelBorderLabel;
        private TextLabel frameSizeLabel;
        private TextLabel frameWidthLabel;
        private TextLabel frameHeightLabel;
        private TextLabel framePixelsLabel;
        private ButtonGroup logoTextButtonGroup;
        private ButtonGroup panelBorderButtonGroup;

        public GlobalSettingsCustomizer() {}

		/**
		 * Builds every control of the tab, then lays them out and wires them; setup fills them
		 * from the installer.
		 */
		public void createUI() {
			// The mode check boxes use the localized names from getUIModeName, the same text
			// getUIModeFromUIModeName maps back.
			guiModeCheckBox = new DesignerCheckBox(getUIModeName("GUI"));
			consoleModeCheck = new DesignerCheckBox(getUIModeName("Console"));
			silentModeCheck = new DesignerCheckBox(getUIModeName("Silent"));
			allowableModesLabel = new TextLabel();

			splashImageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.image"));
			splashImageField = new DesignerTextField();
			splashImageField.setEditable(false);
			browseSplashButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
			defaultSplashButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.default"));
			previewSplashButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
			splashTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.title"));
			splashTitleField = new DesignerTextField();
			splashInstructionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.instructions"));
			splashInstructionsField = new DesignerTextField();
			splashConfirmLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.confirmation"));
			splashConfirmField = new DesignerTextField();

			chooseLanguageTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole.title"));
			chooseLanguageTitleField = new DesignerTextField();
			chooseLanguagePromptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole.prompt"));
			chooseLanguagePromptField = new DesignerTextField();

			useBackgroundImageCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useBackgroundImagOnSwingInstallers"));
			backgroundImageFileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"));
			backgroundImageField = new DesignerTextField();
			backgroundImageField.setEditable(false);
			browseBackgroundButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
			defaultBackgroundImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.default"));
			previewBackgroundButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
			scaleImageToFitLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.scaleImageToFit"));
			fitBackgroundHorizontallyCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installersWidth"));
			fitBackgroundVerticallyCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installersHeight"));
			mirrorImageCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mirrorImageLbl"));

			// Both choosers receive this panel: colorPicker events reach actionPerformed, while
			// gradientChooser gets its own listener in addListeners.
			colorPicker = new TitleColorChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerTitleLabelColors"), this);
			gradientChooser = new PanelBackgroundChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.panelBackgroundColor"), this);
			iaLogoLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.displayLogoTextUsing"));
			grayBeveledRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.grayBeveledText"));
			blackNonbeveledRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.blackNonbeveledText"));
			logoTextButtonGroup = new ButtonGroup();
			logoTextButtonGroup.add(grayBeveledRadio);
			logoTextButtonGroup.add(blackNonbeveledRadio);
			installerPanelBorderLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelBorder"));
			borderedPanelRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.borderedPanel"));
			noPanelBorderRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noPanelBorder"));
			panelBorderButtonGroup = new ButtonGroup();
			panelBorderButtonGroup.add(borderedPanelRadio);
			panelBorderButtonGroup.add(noPanelBorderRadio);
			frameSizeLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameSizeLabel"));
			frameWidthLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameWidthLabel"));
			// Four columns are enough for pixel sizes such as 600 or 400.
			frameWidthField = new DesignerTextField(4);
			frameHeightLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameHeightLabel"));
			frameHeightField = new DesignerTextField(4);
			framePixelsLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameSizePixelsLabel"));
			defaultFrameSizeButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.default"));
			previewFrameSizeButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));

			majorLayout();
			addListeners();
		}

        /**
         * Builds optional sections depending on Features checks and adds them in a fixed vertical
         * order through the running row counter k. Controls whose section is not built are still
         * created and updated by setup.
         */
        public void majorLayout() {

            // Both fields start null so the later null checks reflect this build.
            allowableModesPanel = null;
            iaLogoPanel = null;

            // The logo, colour and frame size section exists only when Features.isDisabled(15) is
            // false; otherwise iaLogoPanel stays null.
            if (!Features.isDisabled(15)) {
                iaLogoPanel = new BasePanel();
                iaLogoPanel.setBackground(getBackground());
                iaLogoPanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaLogoDisplay"),
                    javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                    Fonts.TITLE_FONT));
                // i counts this panel's rows: colours at 0, logo and border radios at 1, frame
                // size at 2.
                int i = 0;

                // Color picker and gradient chooser, one per row.
                BasePanel logoColorSchemePanel = new BasePanel();
                logoColorSchemePanel.add(colorPicker,
                    0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                logoColorSchemePanel.add(gradientChooser,
                    0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                iaLogoPanel.add(logoColorSchemePanel,
                    0, i, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
                // The background is copied after the add, because getParent returns null before it
                // and this call would then throw a NullPointerException.
                logoColorSchemePanel.setBackground(logoColorSchemePanel.getParent().getBackground());
                i++;

                // Logo text and panel border radios share one grid so their columns line up.
                bottomPanel = new BasePanel();
                bottomPanel.add(iaLogoLabel,
                    0, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(grayBeveledRadio,
                    1, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(blackNonbeveledRadio,
                    2, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                bottomPanel.add(installerPanelBorderLabel,
                    0, 1, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(borderedPanelRadio,
                    1, 1, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(noPanelBorderRadio,
                    2, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                iaLogoPanel.add(bottomPanel,
                    0, i, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
                // Same order as above: added to iaLogoPanel first, then coloured from its parent.
                bottomPanel.setBackground(bottomPanel.getParent().getBackground());
                i++;

                //---------------------------------------------------
                //  FRAME SIZE

                BasePanel resizePanel = new BasePanel();
                // The default and preview buttons get equal widths in a 1x2 grid.
                ButtonRow frameSizeButtons = new ButtonRow();
                frameSizeButtons.setLayout(new GridLayout(1, 2, 5, 0));
                frameSizeButtons.add(this.defaultFrameSizeButton);
                frameSizeButtons.add(this.previewFrameSizeButton);

                resizePanel.add(frameSizeLabel,
                    0, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(frameWidthLabel,
                    1, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(frameWidthField,
                    2, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 8, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(frameHeightLabel,
                    3, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(frameHeightField,
                    4, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 8, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(framePixelsLabel,
                    5, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                // weightx 1.0 on the buttons pushes the spare width to the right end of the frame
                // size row.
                resizePanel.add(frameSizeButtons,
                    6, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 8, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                iaLogoPanel.add(resizePanel,
                    0, i, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
                // Copied after the add, as for the other sub-panels.
                resizePanel.setBackground(resizePanel.getParent().getBackground());
            }

            //-----------------------------------------------------
            //  ALLOWED MODES

            // Check boxes for the UI modes the installer allows.
            allowableModesPanel = new BasePanel();
            // This panel is always created, so it always ends up in row 0 below.
            allowableModesPanel.setBackground(getBackground());
            allowableModesPanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowableUImodes"),
                javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                Fonts.TITLE_FONT));
            ButtonRow modeRow = new ButtonRow();
            // With the row count fixed at 1, GridLayout ignores the column count and uses one
            // column per component. Without the console feature only guiModeCheckBox is added, so it
            // fills the row alone.
            modeRow.setLayout(new GridLayout(1, 3, 5, 0));
            modeRow.add(guiModeCheckBox);
            if (Features.isEnabled(Features.CONSOLE_FEATURE)) {
              modeRow.add(consoleModeCheck);
              modeRow.add(silentModeCheck);
            }
            // The label spans two columns above the check box row and the optional note.
            allowableModesPanel.add(allowableModesLabel,
                0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            allowableModesPanel.add(modeRow,
                0, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);

            // Note on the default UI mode, shown next to the mode check boxes.
            if (Features.isEnabled(Features.CONSOLE_FEATURE)) {
              // Wrapping the text in html lets the label break it over several lines.
              Label defaultUiModeNote = new Label("<html>" + IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultUIModeNote") + "</html>");
              defaultUiModeNote.setFont(Fonts.NOTE_FONT);
              allowableModesPanel.add(defaultUiModeNote,
                1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            }

            //---------------------------------------------------
            // SPLASH SCREEN

            BasePanel splashPanel = new BasePanel();
            splashPanel.setBackground(getBackground());
            splashPanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(),
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                Fonts.TITLE_FONT));

            // The text field for the splash image, followed by its buttons.
            BasePanel splashScreenImagePanel = new BasePanel();
            splashScreenImagePanel.setBackground(getBackground());
            // verticalGap (5) is reused here as a horizontal spacing between the field and its
            // buttons.
            splashScreenImagePanel.add(splashImageField,
                0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, verticalGap), GridBagConstraints.CENTER, 1.0, 0.0);

            splashScreenImagePanel.add(browseSplashButton,
                1, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, verticalGap, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);
            splashScreenImagePanel.add(defaultSplashButton,
                2, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, verticalGap, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);
            splashScreenImagePanel.add(previewSplashButton,
                3, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, verticalGap, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);

            // Further splash screen settings go in the rows below the image field.
            int splashRow = 0;
            splashPanel.add(splashImageLabel,
                0, splashRow, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            // The image field row spans columns 1 to 3 and stretches.
            splashPanel.add(splashScreenImagePanel,
                1, splashRow, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 4, 10), GridBagConstraints.CENTER, 1.0, 0.0);
            // splashRow stays 0 without the progress label feature. With it, two more rows are added
            // at rows 1 and 2.
            if(Features.isEnabled(Features.PROGRESS_LABEL_FEATURE)){
                // Title, then instructions and confirmation sharing one row.
                splashRow=splashRow+1;
                splashPanel.add(splashTitleLabel,
                    0, splashRow, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
                splashPanel.add(splashTitleField,
                    1, splashRow, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 10, 4, 10), GridBagConstraints.CENTER, 1.0, 0.0);
                splashRow=splashRow+1;
                splashPanel.add(splashInstructionsLabel,
                    0, splashRow, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
                // Instructions and confirmation each take half of the row through equal weights.
                splashPanel.add(splashInstructionsField,
                    1, splashRow, 1, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 1.0, 0.0);
                splashPanel.add(splashConfirmLabel,
                    2, splashRow, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
                splashPanel.add(splashConfirmField,
                    3, splashRow, 1, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 10, 4, 10), GridBagConstraints.WEST, 1.0, 0.0);
            }

            //---------------------------------------------------
            // Background Image Panel
            BasePanel backgroundImagePanel = new BasePanel();
            backgroundImagePanel.setBackground(getBackground());
            backgroundImagePanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(),
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImageSwing"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                Fonts.TITLE_FONT));

            // Background image file buttons.
            ButtonRow backgroundImagePanelFileButtons = new ButtonRow();
            // Three buttons of equal width in a 1x3 grid.
            backgroundImagePanelFileButtons.setLayout(new GridLayout(1, 3, 5, 0));
            backgroundImagePanelFileButtons.add(browseBackgroundButton);
            backgroundImagePanelFileButtons.add(defaultBackgroundImageButton);
            backgroundImagePanelFileButtons.add(previewBackgroundButton);

            // Scale-to-fit label plus its two fit check boxes.
            BasePanel backgroundImageScalePanel = new BasePanel();
            backgroundImageScalePanel.setBackground(getBackground());
            backgroundImageScalePanel.add(scaleImageToFitLabel,
                0, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImageScalePanel.add(fitBackgroundHorizontallyCheckBox,
                1, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImageScalePanel.add(fitBackgroundVerticallyCheckBox,
                2, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

            // Background image display.
            backgroundImagePanel.add(useBackgroundImageCheckBox,
                0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanel.add(backgroundImageFileLabel,
                0, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanel.add(backgroundImageField,
                1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 1.0, 0.0);
            backgroundImagePanel.add(backgroundImagePanelFileButtons,
                2, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 4, 10), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanel.add(backgroundImageScalePanel,
                0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 4, 10), GridBagConstraints.WEST, 1.0, 0.0);

            // The mirror option follows the same feature check as the logo section.
            if (!Features.isDisabled(15)) {
                backgroundImagePanel.add(mirrorImageCheckBox,
                    0, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            }

            //---------------------------------------------------
            //  CONFIGURE THIS PANEL
            //---------------------------------------------------

            int k = 0;

            // k numbers the added rows. With the console feature and the logo section present, the
            // rows are modes 0, splash 1, language 2, background 3, logo 4, filler 5.
            if (allowableModesPanel != null) {
                add(allowableModesPanel,
                    0, k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            } else {
                k--;
            }
            // Pre-increment puts the splash panel in the row after the modes panel.
            add(splashPanel,
                0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);

            // Language chooser settings for console mode.
            if (Features.isEnabled(Features.CONSOLE_FEATURE)) {
              // The language prompts are shown only when the console feature is enabled.
              BasePanel chooseLanguagePanel = new BasePanel();
              chooseLanguagePanel.setBackground(getBackground());
              chooseLanguagePanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(),
                  IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, Fonts.TITLE_FONT));

              int languageRow = 0;
              chooseLanguagePanel.add(chooseLanguageTitleLabel,
                  0, languageRow, 1, 1, GridBagConstraints.NONE,
                  new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
              chooseLanguagePanel.add(chooseLanguageTitleField,
                  1, languageRow, 1, 1, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 10, 4, 0), GridBagConstraints.CENTER, 1.0, 0.0);
              chooseLanguagePanel.add(chooseLanguagePromptLabel,
                  2, languageRow, 1, 1, GridBagConstraints.NONE,
                  new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
              chooseLanguagePanel.add(chooseLanguagePromptField,
                  3, languageRow, 1, 1, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 10, 4, 10), GridBagConstraints.CENTER, 1.0, 0.0);

              // Add this panel to the main panel.
              add(chooseLanguagePanel,
                  0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                  new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            }

            // The background image panel follows the optional language panel.
            add(backgroundImagePanel,
                0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);

            // The logo section is added only if it was built above.
            if (iaLogoPanel != null) {
                add(iaLogoPanel,
                    0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            }
            // Empty label that takes up the remaining space.
            Label filler = new Label();
            // The filler spans the remaining rows and columns with weighty 1.0, keeping the
            // sections at the top.
            add(filler,
                0, ++k, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH,
                new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 1.0);
        }

		/**
		 * Registers this customizer as listener on its controls. The values are
		 * filled in by setup.
		 */
		public void addListeners() {
			useBackgroundImageCheckBox.addActionListener(this);
			browseBackgroundButton.addActionListener(this);
			previewBackgroundButton.addActionListener(this);
			defaultBackgroundImageButton.addActionListener(this);
			fitBackgroundHorizontallyCheckBox.addActionListener(this);
			fitBackgroundVerticallyCheckBox.addActionListener(this);
			// The splash text fields, the language fields and later the frame size fields register
			// this panel for edits.
			splashTitleField.addFieldChangeListener(this);
			splashInstructionsField.addFieldChangeListener(this);
			splashConfirmField.addFieldChangeListener(this);
			chooseLanguageTitleField.addFieldChangeListener(this);
			chooseLanguagePromptField.addFieldChangeListener(this);
			browseSplashButton.addActionListener(this);
			previewSplashButton.addActionListener(this);
			defaultSplashButton.addActionListener(this);
			guiModeCheckBox.addActionListener(this);
			consoleModeCheck.addActionListener(this);
			silentModeCheck.addActionListener(this);
			grayBeveledRadio.addActionListener(this);
			blackNonbeveledRadio.addActionListener(this);
			borderedPanelRadio.addActionListener(this);
			noPanelBorderRadio.addActionListener(this);
			colorPicker.addActionListener(this);
			// Gradient edits write the behaviour flags and RGB value straight into the install
			// panel background settings.
			gradientChooser.setListener(new PanelBackgroundListener() {
				public void setBehavior(int behavior) {
					propertyChange(getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(),"behavior",null,new Integer(behavior));
				}
				public void setColor(int color) {
					propertyChange(getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(),"colorRGB",null,new Integer(color));
				}
			});
			frameHeightField.addFieldChangeListener(this);
			frameWidthField.addFieldChangeListener(this);
			previewFrameSizeButton.addActionListener(this);
			defaultFrameSizeButton.addActionListener(this);
			mirrorImageCheckBox.addActionListener(this);
		}
		
		/**
		 * Loads the current installer settings into the controls.
		 */
		public void setup(boolean changeSpecifiedImages) {
			
			// The logo radios mirror one stored boolean: true selects gray beveled, false black
			// non-beveled.
			grayBeveledRadio.setSelected(getInstaller().getInstallFrameConfigurator().getZerogBannerUI());
			blackNonbeveledRadio.setSelected(!getInstaller().getInstallFrameConfigurator().getZerogBannerUI());

			Installer ins = getInstaller();
			// The image path fields are rewritten only when asked, by joining path and name
			// directly.
			if (changeSpecifiedImages) {
				backgroundImageField.setText(ins.getInstallFrameConfigurator().getBackgroundImagePath() + ins.getInstallFrameConfigurator().getBackgroundImageName());
				splashImageField.setText(ins.getUserSplashPath() + ins.getUserSplashName());
			}
			guiModeCheckBox.setSelected(ins.getSupportsSwingUI());
			consoleModeCheck.setSelected(ins.getSupportsConsoleUI());
			silentModeCheck.setSelected(ins.getSupportsSilentUI());
			useBackgroundImageCheckBox.setSelected(ins.getInstallFrameConfigurator().getUseBackgroundImage());
			fitBackgroundHorizontallyCheckBox.setSelected(ins.getInstallFrameConfigurator().getFitBackgroundImageHorizontally());
			fitBackgroundVerticallyCheckBox.setSelected(ins.getInstallFrameConfigurator().getFitBackgroundImageVertically());
			// Stores whether GUI mode is allowed; the splash and background controls below, and
			// tabs 1 and 2, follow this value.
			setInitialized(TPanelLF.this, guiModeCheckBox.isSelected());

			// The language prompt controls follow the console check box instead.
			boolean isConsole = consoleModeCheck.isSelected();
			// Each control is enabled from the decoration state stored by setInitialized
			// just above.
			splashTitleLabel.setEnabled(isInitialized(TPanelLF.this));
			splashTitleField.setEnabled(isInitialized(TPanelLF.this));
			splashTitleField.setText(getInstaller().getSplashScreenGUITitle());
			splashImageLabel.setEnabled(isInitialized(TPanelLF.this));
			splashImageField.setForeground(isInitialized(TPanelLF.this)
								   ? DesignerColors.getEnabledColor()
								   : DesignerColors.getDisabledColor()); 
			browseSplashButton.setEnabled(isInitialized(TPanelLF.this));					 
			previewSplashButton.setEnabled(isInitialized(TPanelLF.this));					 
			defaultSplashButton.setEnabled(isInitialized(TPanelLF.this));
			splashInstructionsLabel.setEnabled(isInitialized(TPanelLF.this));
			splashInstructionsField.setEnabled(isInitialized(TPanelLF.this));
			splashInstructionsField.setText(getInstaller().getSplashScreenGUIInstructions());
			splashConfirmLabel.setEnabled(isInitialized(TPanelLF.this));
			splashConfirmField.setEnabled(isInitialized(TPanelLF.this));
			splashConfirmField.setText(getInstaller().getSplashScreenGUIConfirm());
			chooseLanguageTitleLabel.setEnabled(isConsole);
			chooseLanguageTitleField.setEnabled(isConsole);
			chooseLanguageTitleField.setText(getInstaller().getSplashScreenConsoleTitle());
			chooseLanguagePromptLabel.setEnabled(isConsole);
			chooseLanguagePromptField.setEnabled(isConsole);
			chooseLanguagePromptField.setText(getInstaller().getSplashScreenConsolePrompt());
			// With GUI allowed the background controls follow the use-image check box; without GUI
			// they are all disabled.
			if( isInitialized(TPanelLF.this) ){
				// Recursively enables or disables everything in the logo section; nothing happens
				// when that section was not built.
				setComponentState(iaLogoPanel, isInitialized(TPanelLF.this));
				useBackgroundImageCheckBox.setEnabled(true);
				boolean imageSel = useBackgroundImageCheckBox.isSelected();
				mirrorImageCheckBox.setEnabled(imageSel);
				backgroundImageFileLabel.setEnabled(imageSel);
				backgroundImageField.setForeground(imageSel ? DesignerColors.getEnabledColor() : DesignerColors.getDisabledColor());
				browseBackgroundButton.setEnabled(imageSel);
				previewBackgroundButton.setEnabled(imageSel);
				defaultBackgroundImageButton.setEnabled(imageSel);
				scaleImageToFitLabel.setEnabled(imageSel);
				fitBackgroundHorizontallyCheckBox.setEnabled(imageSel);
				fitBackgroundVerticallyCheckBox.setEnabled(imageSel);
			}else{
				setComponentState(iaLogoPanel, isInitialized(TPanelLF.this));
				useBackgroundImageCheckBox.setEnabled(isInitialized(TPanelLF.this));
				mirrorImageCheckBox.setEnabled(isInitialized(TPanelLF.this));
				backgroundImageFileLabel.setEnabled(isInitialized(TPanelLF.this));
				backgroundImageField.setForeground(isInitialized(TPanelLF.this) ? DesignerColors.getEnabledColor() : DesignerColors.getDisabledColor());
				browseBackgroundButton.setEnabled(isInitialized(TPanelLF.this));
				previewBackgroundButton.setEnabled(isInitialized(TPanelLF.this));
				defaultBackgroundImageButton.setEnabled(isInitialized(TPanelLF.this));
				scaleImageToFitLabel.setEnabled(isInitialized(TPanelLF.this));
				fitBackgroundHorizontallyCheckBox.setEnabled(isInitialized(TPanelLF.this));
				fitBackgroundVerticallyCheckBox.setEnabled(isInitialized(TPanelLF.this));
			}
			// The border radios mirror one stored boolean as a selected and unselected pair.
			borderedPanelRadio.setSelected(getInstaller().getInstallFrameConfigurator().getPanelBorder());
			noPanelBorderRadio.setSelected(!getInstaller().getInstallFrameConfigurator().getPanelBorder());
			colorPicker.setUseSystemColor(getInstaller().getInstallFrameConfigurator().getUseSystemTitleTextColorRGB());
			colorPicker.setColor(getInstaller().getInstallFrameConfigurator().getTitleTextColor());

			gradientChooser.setSettings(getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings());
			// Frame sizes are shown as decimal strings, which textActionPerformed parses back.
			frameHeightField.setText(String.valueOf(getInstaller().getInstallFrameConfigurator().getInstallFrameHeight()));
			frameWidthField.setText(String.valueOf(getInstaller().getInstallFrameConfigurator().getInstallFrameWidth()));
		}
		
		/**
		 * Sets the enabled state of every component below container, at any depth; a null
		 * container is ignored.
		 */
		public void setComponentState(Container container, boolean enabled) {
			if( container == null )
				return;
			
			int count = container.getComponentCount();
			for( int i = 0 ; i < count ; i++ ){
				// Every Swing component is a Container, so Swing children take this branch and
				// have their own children visited too.
				if( container.getComponent(i) instanceof Container ){
					container.getComponent(i).setEnabled(enabled);
					setComponentState((Container)container.getComponent(i), enabled);
				}else{
					container.getComponent(i).setEnabled(enabled);
				}
			}
		}
		
		/**
		 * Applies a change made on one of the controls to the installer settings.
		 */
		public void actionPerformed(ActionEvent e) {
			// Some branches set configurator values directly and then send an argument-less
			// propertyChange; others write named properties. applySettings(true) follows only
			// where an image or the frame size changed, so the path fields are rewritten.
			Component source = (Component) e.getSource();
			Installer installer = getInstaller();
			// applySettings gets true only in branches where an image or the frame size
			// changed, and false for mode and flag toggles.
			if (source == useBackgroundImageCheckBox) {
				// Toggling the background image refreshes all tabs, because the file controls are
				// enabled from this check box.
				installer.getInstallFrameConfigurator().setUseBackgroundImage(useBackgroundImageCheckBox.isSelected());
				propertyChange(installer, null, null, null);
				applySettings(TPanelLF.this, false);
			} else if (source == mirrorImageCheckBox) {
				// Stores whether the background image is mirrored, then marks the installer
				// changed.
				if (mirrorImageCheckBox.isSelected())
					installer.getInstallFrameConfigurator().setMirrorBidiImage(true);//Mirror Image
				else 
					installer.getInstallFrameConfigurator().setMirrorBidiImage(false);//Normal Image
				propertyChange(installer, null, null, null);
			} 
			else if (source == fitBackgroundHorizontallyCheckBox) {
				installer.getInstallFrameConfigurator().setFitBackgroundImageHorizontally(fitBackgroundHorizontallyCheckBox.isSelected());
				propertyChange(installer, null, null, null);
			} else if (source == fitBackgroundVerticallyCheckBox) {
				installer.getInstallFrameConfigurator().setFitBackgroundImageVertically(fitBackgroundVerticallyCheckBox.isSelected());
				propertyChange(installer, null, null, null);
			} else if (source == browseBackgroundButton) {
				// Null means the chooser was cancelled or the file is not an image.
				String[] nameAndImage = selectImageFile(TPanelLF.this);
				if (nameAndImage != null) {
					installer.getInstallFrameConfigurator().setBackgroundImagePath(nameAndImage[0]);
					installer.getInstallFrameConfigurator().setBackgroundImageName(nameAndImage[1]);
					propertyChange(installer, null, null, null);
					applySettings(TPanelLF.this, true);
				}
			} else if (source == defaultBackgroundImageButton) {
			    if( askUseDefaultImage(TPanelLF.this) ){
					// Resets the background image to the configurator's default after
					// confirmation.
					installer.getInstallFrameConfigurator().resetBackgroundImageToDefault();
					propertyChange(installer, null, null, null);
					applySettings(TPanelLF.this, true);
			    }
			} else if (source == previewBackgroundButton || source == previewFrameSizeButton) {
				// Both previews show the current frame configuration, with no custom image or
				// labels.
				InstallerPreview.showPreview(this,
						IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImagePreview"),
						installer.getInstallFrameConfigurator(), null, null, null, -1);
			} else if (source == browseSplashButton) {
				String[] imagePathCaption = selectImageFile(TPanelLF.this);
				if (imagePathCaption != null) {
					propertyChange(installer, "userSplashPath", null, imagePathCaption[0]);
					propertyChange(installer, "userSplashName", null, imagePathCaption[1]);
					// The splash size is measured after the path and name are stored.
					updateSplashSize(installer,imagePathCaption[0], imagePathCaption[1]);
					applySettings(TPanelLF.this, true);
				}
			} else if (source == defaultSplashButton) {
			    if( askUseDefaultImage(TPanelLF.this) ){
					propertyChange(installer, "userSplashPath", null, Installer.getDefaultUserSplashPath());
					propertyChange(installer, "userSplashName", null, Installer.getDefaultUserSplashName());
					updateSplashSize(installer, Installer.getDefaultUserSplashPath(), Installer.getDefaultUserSplashName());
					applySettings(TPanelLF.this, true);
			    }
			} else if (source == previewSplashButton) {
				// Here path and name are joined with File.separator and then substituted before
				// loading.
				Image splashImage = WindowUtil.loadImage(ZGPathManager.getInstance().getSubstitutedFilePath(installer.getUserSplashPath() + File.separator + installer.getUserSplashName()),this);
				Frame applicationFrame = DesignerUtil.getFrame(this);
				// The preview is given English and French as its locales.
				final SplashPreviewDialog splashScreenPreviewDialog = SplashPreviewFactory.createPreview(installer.getSplashScreenGUITitle(), installer.getSplashScreenGUIConfirm(), installer.getSplashScreenGUIInstructions(), splashImage, new Locale[] {Locale.ENGLISH, Locale.FRENCH },applicationFrame);
				// The application frame stays disabled while the preview is open; the thread below
				// re-enables it.
				applicationFrame.setEnabled(false);
				splashScreenPreviewDialog.setVisible(true);
				// Re-enables the frame once the preview is closed
				new Thread() {
				    // Polls every 250 ms until the dialog is no longer visible, then re-enables
				    // the frame and brings it to the front. Interruptions are swallowed and
				    // polling continues.
				    public void run() {
				        while (splashScreenPreviewDialog.isVisible()) {
				            try {
				                Thread.sleep(250);
				            } catch (Exception e) {
				            }
				        }
				        applicationFrame.setEnabled(true);
				        applicationFrame.toFront();
				    }
				}.start();
			} else if (source == guiModeCheckBox) {
				// Validation runs before the write because it may select the box again when it was
				// the last mode.
				validateUiSelection(guiModeCheckBox);
				propertyChange(installer, "supportsSwingUI", null, new Boolean(guiModeCheckBox.isSelected()));
				applySettings(TPanelLF.this, false);
			} else if (source == consoleModeCheck) {
				validateUiSelection(consoleModeCheck);
				propertyChange(installer, "supportsConsoleUI", null, new Boolean(consoleModeCheck.isSelected()));
				applySettings(TPanelLF.this, false);
			} else if (source == silentModeCheck) {
				validateUiSelection(silentModeCheck);
				propertyChange(installer, "supportsSilentUI", null, new Boolean(silentModeCheck.isSelected()));
				applySettings(TPanelLF.this, false);
			} else if (source == grayBeveledRadio || source == blackNonbeveledRadio) {
				// The same property is written whichever radio fired, from the gray beveled
				// radio's state.
				propertyChange(installer.getInstallFrameConfigurator(), "zerogBannerUI", null, new Boolean(grayBeveledRadio.isSelected()));
			} else if (source == borderedPanelRadio || source == noPanelBorderRadio) {
				propertyChange(installer.getInstallFrameConfigurator(), "panelBorder", null, new Boolean(borderedPanelRadio.isSelected()));
			} else if (source == defaultFrameSizeButton) {
				// Restores 600 by 400 pixels, and applySettings(true) shows the new values.
				propertyChange(installer.getInstallFrameConfigurator(), "installFrameWidth", null, new Integer(600));
				propertyChange(installer.getInstallFrameConfigurator(), "installFrameHeight", null, new Integer(400));
				applySettings(TPanelLF.this, true);
			} else if (source == colorPicker) {
				// Writes the system-colour flag and the colour as six hex digits.
				propertyChange(installer.getInstallFrameConfigurator(),"useSystemTitleTextColorRGB", null, new Boolean(colorPicker.getUseSystemColor()));
				propertyChange(getInstaller().getInstallFrameConfigurator(),"titleTextColorAsHex", null, getColorAsHex(colorPicker.getColor()));
			} 
		} 
		
		/**
		 * Gives two uppercase hex digits for 0 to 255. For example, 10 becomes "a", is padded to
		 * "0a" and returned as "0A"; 255 gives "FF".
		 */
		private String toHexPair(int n) {
			String hexString = Integer.toHexString(n);
			if( n < 16 ){
				hexString = "0" + hexString;
			}
			return hexString.toUpperCase();
		}
		
		/**
		 * For example, Color(255, 16, 5) gives "FF" + "10" + "05" = "FF1005".
		 */
		public String getColorAsHex(Color c) {
			return toHexPair(c.getRed()) + toHexPair(c.getGreen()) + toHexPair(c.getBlue());
		} 
		
		/**
		 * Keeps at least one mode selected, then replaces any platform default UI mode that the
		 * new selection no longer allows.
		 */
		private void validateUiSelection(DesignerCheckBox ui) {
			if (guiModeCheckBox.isSelected() || consoleModeCheck.isSelected() || silentModeCheck.isSelected()) {
				// At least one UI mode is still selected; invalid default
				// modes are prompted for below.
			} else {
				// If the user tries to unselect every UI mode, the one just
				// cleared is selected again.
				ui.setSelected(true);
				// Shown after the just-cleared box has been selected again, so the state being
				// warned about no longer exists.
				WarningDialog dlg = new WarningDialog(DesignerUtil.getFrame(this), 
				IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"),
				IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerUIerror"),
				IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mustSelectUI"));
				dlg.setVisible(true);
			}

			// Read after the possible reselection, so at least one of these is true.
			boolean useGUI = guiModeCheckBox.isSelected();
			boolean useConsole = consoleModeCheck.isSelected();
			boolean useSilent = silentModeCheck.isSelected(); 
			
			promptUiModeChanges( getInstaller().getRuntimeUIMode(),
								 useGUI, useConsole, useSilent);
		} 

		/**
		 * Checks Windows, Unix and pure Java defaults in turn; each can show its own warning.
		 */
		private void promptUiModeChanges( RuntimeUIMode uiModeModel, 
										  boolean useGUI, boolean useConsole,
										  boolean useSilent) {
			promptWindowsUiModeChange( uiModeModel, useGUI,
									   useConsole, useSilent);
			promptUnixUiModeChange( uiModeModel, useGUI,
									useConsole, useSilent);
			promptPureJavaUiModeChange( uiModeModel, useGUI, 
										useConsole, useSilent);
		} 

		/**
		 * Returns true when mode names a UI mode the user has just disallowed. For example, a
		 * default of "Console" with useConsole false returns true. Null and "SAME_AS_INSTALLER"
		 * return false; any other text is logged and returns false.
		 */
		private boolean isModeDisabled(String mode, boolean useGUI, boolean useConsole, 
									 boolean useSilent, String debugString) {
			boolean tooLate = false;
			if (mode == null) {
				return tooLate;
			} else if (mode.equals("GUI")) {
				tooLate = (!useGUI);
			} else if (mode.equals("Console")) {
				tooLate = (!useConsole);
			} else if (mode.equals("Silent")) {
				tooLate = (!useSilent);
			} else if (mode.equals("SAME_AS_INSTALLER")) {
				tooLate = false;
			} else {
				System.err.println("TPanelLF: Error: " + debugString + ": '" 
					+ mode + "'");
			}
			return tooLate;
		} 

		/**
		 * Checks the Unix installer default and then the uninstaller default. Each disallowed one
		 * is replaced and described, and one combined warning is shown if either changed.
		 */
		private void promptUnixUiModeChange( RuntimeUIMode uiModeModel,
											 boolean useGUI, boolean useConsole,
											 boolean useSilent) {
			boolean tooLate;
			String behavior_id = null;
			String installerDetail = "";
			boolean anyTooLate = false;
			
			String mode = uiModeModel.getDefaultUnixInstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Unix UI Mode");
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.unix-ui-mode.onswitch.ask";
				// Read before buildUIModeChangeMessage writes the replacement, so this is still
				// the old default.
				String previous = uiModeModel.getDefaultUnixInstallerUIMode();
				// The installer's replacement is the first allowed mode in the order GUI, Console,
				// Silent.
				String current = getSelectedUIModeName( false, useGUI, useConsole, useSilent);
				String statement = "defaultUnixInstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail";
				// Building the message also writes the replacement default into the model.
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
				// A newline separates the installer line from a following uninstaller line.
				installerDetail += "\n";
			}				
			
			mode = uiModeModel.getDefaultUnixUninstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Unix UI Mode");
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.unix-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultUnixUninstallerUIMode();
				// The uninstaller's replacement is always SAME_AS_INSTALLER.
				String current = getSelectedUIModeName( true, useGUI, useConsole, useSilent);
				String statement = "defaultUnixUninstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
			}				
				
			if (anyTooLate) {
				String title_id = "Designer.Customizer.TPanelLF.defaultUnixUIChanged";
				String statement_id = "Designer.Customizer.TPanelLF.uiUnixDlgStatement";
				// The preference key doubles as the behaviour id, so a "do not warn again" choice
				// is remembered per platform.
				showWarningIfEnabled(behavior_id, title_id, statement_id, installerDetail);
			}
		} 
		
		/**
		 * Same checks as for Unix on the pure Java defaults.
		 */
		private void promptPureJavaUiModeChange( RuntimeUIMode uiModeModel,
												 boolean useGUI, boolean useConsole,
												 boolean useSilent) {
			boolean tooLate;
			String behavior_id = null;
			String installerDetail = "";

			String mode = uiModeModel.getDefaultPureJavaInstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent, 
									  "Unrecognized Default Pure Java UI Mode");
			boolean anyTooLate = false;
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.purejava-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultPureJavaInstallerUIMode();
				String current = getSelectedUIModeName(false, useGUI, useConsole, useSilent);
				String statement = "defaultPureJavaInstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
				installerDetail += "\n";
			}				
			
			mode = uiModeModel.getDefaultPureJavaUninstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent, 
									  "Unrecognized Default Pure Java UI Mode");
			
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.purejava-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultPureJavaUninstallerUIMode();
				String current = getSelectedUIModeName(true, useGUI, useConsole, useSilent);
				String statement = "defaultPureJavaUninstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
			}
				
			if (anyTooLate) {
				// The replacements have already been written; only the warning is skipped when
				// pure Java follows the platform UI mode.
				if (uiModeModel.getPureJavaFollowsPlatformUIMode()) {
					// No separate warning when pure Java follows the platform UI mode.
					return;
				}
				String title_id = "Designer.Customizer.TPanelLF.defaultPureJavaUIChanged";
				String statement_id = "Designer.Customizer.TPanelLF.uiPureJavaDlgStatement";
				showWarningIfEnabled(behavior_id, title_id, statement_id, installerDetail);
			}
		} 

		/**
		 * Same checks as for Unix on the Windows defaults.
		 */
		private void promptWindowsUiModeChange( RuntimeUIMode uiModeModel,
												boolean useGUI, boolean useConsole,
												boolean useSilent) {
			boolean tooLate;
			String behavior_id = null;
			String installerDetail = "";

			String mode = uiModeModel.getDefaultWinInstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Windows UI Mode");
			boolean anyTooLate = false;
			
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.windows-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultWinInstallerUIMode();
				String current = getSelectedUIModeName(false, useGUI, useConsole, useSilent);
				String statement = "defaultWinInstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
				installerDetail += "\n";
			}				
			mode = uiModeModel.getDefaultWinUninstallerUIMode();
			tooLate = isModeDisabled( mode, useGUI, useConsole, useSilent,
									  "Unrecognized Default Windows UI Mode");
			if (tooLate) {
				anyTooLate = true;
				behavior_id = "designer.windows-ui-mode.onswitch.ask";
				String previous = uiModeModel.getDefaultWinUninstallerUIMode();
				String current = getSelectedUIModeName(true, useGUI, useConsole, useSilent);
				String statement = "defaultWinUninstallerUIMode";
				String detail_text_id = "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail";
				String message = buildUIModeChangeMessage( uiModeModel, previous, current, statement, detail_text_id);
				installerDetail += message;
			}
				
			if (anyTooLate) {
				String title_id = "Designer.Customizer.TPanelLF.defaultWindowsUIChanged";
				String statement_id = "Designer.Customizer.TPanelLF.uiWindowsDlgStatement";
				showWarningIfEnabled(behavior_id, title_id, statement_id, installerDetail);
			}
		}

		/********************************
		 * Private methods
		 ********************************/		

		/**
		 * Shows a warning dialog if the given boolean preference is set.  The dialog
		 * offers a "do not warn again" checkbox; its state is written back to the
		 * preference.
		 * 
		 * @param prefName
		 * @param msgKey
		 * @param eventName
		 */
		private void showWarningIfEnabled(String prefName, String msgKey, String eventName, String msgText) {
			// The arguments map as follows: prefName is the preference key, msgKey the title
			// resource key, and eventName the statement resource key placed above the detail text.
			Preferences prefs = Preferences.getPreferences();
			// An unset preference counts as true, so the warning is shown until the user opts out.
			if (prefs.getBooleanProperty(prefName, true)) {
				MirebexWarningDialog warningDialog = new MirebexWarningDialog(MirebexAwtUtil.getFrame(this),
                     										IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"),
                     										IAResourceBundle.getValue(msgKey),
                     										IAResourceBundle.getValue(eventName)+"\n\n" + msgText);
				warningDialog.setCheckboxVisible(true);
				warningDialog.setCheckboxLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNoWarnAgain"));
				warningDialog.setVisible(true);
				// The check box means "do not warn again", so its negation is stored and written
				// out immediately.
				boolean doWarn = ! warningDialog.isCheckboxSelected();
				prefs.setBooleanProperty(prefName,doWarn);
				prefs.writeProperties();
			}
		}

		/**
		 * SAME_AS_INSTALLER wins when asked for; otherwise the first allowed mode in the order
		 * GUI, Console, Silent. With none allowed, which validateUiSelection prevents, it logs and
		 * falls back to "GUI".
		 */
		private String getSelectedUIModeName(boolean sameAsInstaller_s, boolean gui_s, boolean console_s, boolean silent_s) {
			if (sameAsInstaller_s) {
				return "SAME_AS_INSTALLER";
			} else if (gui_s) {
				return "GUI";
			} else if (console_s) {
				return "Console";
			} else if (silent_s) {
				return "Silent";
			}
			System.err.println("TPanelLF: Error: No UI Mode Available (Unexpected)!!");
			return "GUI";
		}
		
		/**
		 * Writes the new mode into the RuntimeUIMode property named by eventName, then fills the
		 * message template. For example, orig "Console" and new "GUI" replace #ORIGINAL_UI# and
		 * #NEW_UI# with their localized names.
		 */
		private String buildUIModeChangeMessage(RuntimeUIMode uiMode, String orig_ui, String new_ui, String eventName, String msgKey) {
            TPanelLF.this.propertyChange(uiMode,eventName,null,new_ui);
            IAStatement warningMessage = new IAStatement(IAResourceBundle.getValue(msgKey));
            // Unknown mode strings become "" through getUIModeName.
            warningMessage.setVariable("#ORIGINAL_UI#",TPanelLF.getUIModeName(orig_ui));
            warningMessage.setVariable("#NEW_UI#",TPanelLF.getUIModeName(new_ui));
            return warningMessage.toString();
		}
		
		private void updateSplashSize(Installer installer, String imageDir, String imageName) {
			try {
				// Directory and name are concatenated directly, so the directory is expected to
				// end with a separator.
				Image im = MirebexAwtUtil.loadImage(imageDir + imageName);
				MirebexImageObserver mediaTracker = new MirebexImageObserver();
				// Image.getHeight and getWidth return -1 while the size is not yet known; the
				// observer passed in is notified once it is.
				TPanelLF.this.propertyChange(installer,"splashHeight",null,new Integer(im.getHeight(mediaTracker)));
				TPanelLF.this.propertyChange(installer,"splashWidth",null,new Integer(im.getWidth(mediaTracker)));
			} catch (Exception e) {
				// Any failure, including a load that returns null, is logged, and the stored
				// splash size stays as it was.
				System.err.println("Couldn't get size of splash screen.");
				e.printStackTrace();
			}
		}

		/********************************
		Public methods - Text change listeners
		********************************/
		/**
		 * Text Action listener for all text fields.
		 */
		public void textActionPerformed(MirebexTextEvent evt) {
			// Frame sizes are written only for non-empty text. new Integer throws
			// NumberFormatException for text that is not a decimal integer, and nothing here
			// catches it.
			if ((evt.getSource() == frameHeightField) && (frameHeightField.getText() != null) && (frameHeightField.getText().length() > 0)) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller().getInstallFrameConfigurator(),"installFrameHeight",null,new Integer(frameHeightField.getText()));
			} else if ((evt.getSource() == frameWidthField) && (frameWidthField.getText() != null) && (frameWidthField.getText().length() > 0)) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller().getInstallFrameConfigurator(),"installFrameWidth",null,new Integer(frameWidthField.getText()));
			} else if (evt.getSource() == splashTitleField) {
				// The splash and language texts are written as they stand, including empty
				// strings.
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenGUITitle",null,splashTitleField.getText());
			} else if (evt.getSource() == splashInstructionsField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenGUIInstructions",null,splashInstructionsField.getText());
			} else if (evt.getSource() == splashConfirmField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenGUIConfirm",null,splashConfirmField.getText());
			} else if (evt.getSource() == chooseLanguageTitleField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenConsoleTitle",null,chooseLanguageTitleField.getText());
			} else if (evt.getSource() == chooseLanguagePromptField) {
				TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(),"splashScreenConsolePrompt",null,chooseLanguagePromptField.getText());
			}
		}
	}
}
