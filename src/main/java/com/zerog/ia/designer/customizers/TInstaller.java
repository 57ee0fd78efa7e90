/*
 * Builds the installer-level project settings screen as a column of tab buttons beside a card
 * panel, with one card per settings sub-panel. createUI creates each sub-panel and its
 * ZGTaskButton, then buildLayout registers every card under its button label and wires the buttons
 * back to actionPerformed. A click shows the matching card, records its label in m_currentTask and
 * may call that panel's setup. setObject passes the current Installer to every sub-panel. The rule
 * commands move Rule objects between the installer and the designer host's rule clipboard, along
 * with the rule id or whole rule expression that goes with them.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.RollbackContainer;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Rule;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import unnamed.DesignerFrame;
import unnamed.DesignerColors;
import unnamed.RuleCompatibility;
import unnamed.TabButtonBar;
import unnamed.TabButtonRenderer;
import unnamed.TabButtonImages;
import unnamed.Licensing;
import unnamed.TaskCardLayout;
import unnamed.DesignerPanel;
import unnamed.GridBagPanel;

/**
 * Listens to its own tab buttons for card switching and to each sub-panel's visibility so it can
 * refresh the rules panel or disable the host's edit menu.
 */
public class TInstaller extends TaskCustomizer implements ActionListener, ComponentListener
{
    
    /**
     * Declared as a DesignerPanel but holds the TabButtonBar made in buildLayout; only some
     * buttons are added to it.
     */
    private DesignerPanel m_buttonBar;
    private DesignerPanel m_cardPanel;
    /**
     * Cards are keyed by button label, so two sub-panels with the same label would share one card
     * name.
     */
    private TaskCardLayout m_cardLayout;
    private TGeneralProjectSettings m_taskGeneral;
    private TPlatformsPropertySheet m_propertySheet;
    private TUpgradePropertySheet m_propertySheetUpgrade;
    private TProjInfo m_taskProjInfo;
    private TFileSettings m_taskFileSettings;
    private TInstallerInfo m_taskInstallerInfo;
    private TPlatforms m_taskPlatforms;
    private TMacOSX m_taskMacOSX;
    /**
     * Stays null when the language kit feature is not enabled, and every later use checks for
     * that.
     */
    private TLanguageKit m_languageKit;
    private TRules m_rules;
    private TInstallerSettings m_taskInstallerSettings;
    private TOperation m_taskJEES;
    private TJVMSettings m_taskJVMSettings;
    private TVariables m_taskVars;
    /**
     * Label of the card last shown by actionPerformed or resetTasks; until one of them runs it
     * matches no button label, so getCurrentTaskCustomizer returns null.
     */
    private String m_currentTask = "";
    private TAdvanced m_taskAdvanced;
    private TLog m_taskLog;
    private TSoftwareTag m_taskSoftwareTag;

   /**
    * Only stores the button and host in the superclass; no child components exist until createUI
    * runs.
    */
   public TInstaller(ZGTaskButton theLabel, DesignerHost host)
    {
        super(theLabel,host);
    }

   /**
    * Must run before setObject, setup, resetTasks and the rule commands, because they use
    * m_taskJEES, m_rules, m_taskGeneral and m_cardLayout without null checks.
    */
   public void createUI(){

        // c1 marks the selected tab and c2 the unselected ones; every task button gets the same
        // pair.
        Color c1 = DesignerColors.getActiveTabColor();
        Color c2 = DesignerColors.getPanelColor();
        setBackground(Dashboard.BACKGROUND_COLOR);

        // The card panel and the layout
        m_cardPanel = new DesignerPanel();
        m_cardLayout = new TaskCardLayout();
        Border xx = BorderFactory.createEmptyBorder();
        m_cardPanel.setBorder(xx);

        // One image set and one renderer are shared by all task buttons created below.
        TabButtonImages buttonImages =
            new TabButtonImages(
                getImagePath() +"tabOverMid.png",
                getImagePath() +"tabDownMid.png",
                getImagePath() +"tabUpMid.png",
                getImagePath() +"tabDownMid.png",
                getImagePath() +"tabOverMid.png");
            
        TabButtonRenderer buttonRenderer = new TabButtonRenderer();
                                                
        // Create the tasks
        // General Settings
        ZGTaskButton taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.generalSettings"), buttonImages , buttonRenderer);
        // Each task block follows the same steps: a new button with a localized label, the two
        // colors, the sub-panel built around that button, its createUI, then this object as a
        // component listener so componentShown sees it appear.
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        // The sub-panel is created with the same designer host, so its edits go through that host.
        m_taskGeneral = new TGeneralProjectSettings(taskButton, super.designerHost);
        m_taskGeneral.createUI();
        m_taskGeneral.addComponentListener(this);

        // Java Platforms
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.platformsSettings"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_propertySheet = new TPlatformsPropertySheet(taskButton, super.designerHost);
        m_propertySheet.createUI();
        m_propertySheet.addComponentListener(this);
        
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TUpgrade.Upgrade"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_propertySheetUpgrade = new TUpgradePropertySheet(taskButton, super.designerHost);
        m_propertySheetUpgrade.createUI();
        m_propertySheetUpgrade.addComponentListener(this);

        // Project Info
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.info"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskProjInfo = new TProjInfo(taskButton, super.designerHost);
        m_taskProjInfo.createUI();
        m_taskProjInfo.addComponentListener(this);
        
        // File Settings
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.fileSettings"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskFileSettings = new TFileSettings(taskButton, super.designerHost);
        m_taskFileSettings.createUI();
        m_taskFileSettings.addComponentListener(this);

        // Installer Info
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.description"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskInstallerInfo = new TInstallerInfo(taskButton, super.designerHost);
        m_taskInstallerInfo.createUI();
        m_taskInstallerInfo.addComponentListener(this);
        
        // Platforms Info
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.platforms"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskPlatforms = new TPlatforms(taskButton, super.designerHost);
        m_taskPlatforms.createUI();
        m_taskPlatforms.addComponentListener(this);

        // With the feature off, no language kit button or card exists, and getTaskCustomizerOfType
        // returns null for TLanguageKit.
        if (Licensing.isFeatureEnabled(Licensing.LANGUAGE_KIT_FEATURE)) {
            taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.locales"), buttonImages , buttonRenderer);
            taskButton.setActiveBackgroundColor(c1);
            taskButton.setInactiveBackgroundColor(c2);
            m_languageKit = new TLanguageKit(taskButton, super.designerHost);
            m_languageKit.createUI();
            m_languageKit.addComponentListener(this);
        }

        // Rules
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.rules"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_rules = new TRules(taskButton, super.designerHost);
        m_rules.createUI();
        m_rules.addComponentListener(this);

        // Installer Settings
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.config"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskInstallerSettings = new TInstallerSettings(taskButton, super.designerHost);
        m_taskInstallerSettings.createUI();
        m_taskInstallerSettings.addComponentListener(this);

        // Java Module Execution Environment
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.java"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskJEES = new TOperation(taskButton, super.designerHost);
        m_taskJEES.createUI();
        m_taskJEES.addComponentListener(this);
        
        // Java VM Settings
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.jvmsettings"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskJVMSettings = new TJVMSettings(taskButton, super.designerHost);
        m_taskJVMSettings.createUI();
        m_taskJVMSettings.addComponentListener(this);
        
        // Variables
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.variables"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskVars = new TVariables(taskButton, super.designerHost);
        m_taskVars.createUI();
        m_taskVars.addComponentListener(this);
        
        // Advanced
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.advanced"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskAdvanced = new TAdvanced(taskButton, super.designerHost);
        m_taskAdvanced.createUI();
        m_taskAdvanced.addComponentListener(this);
        
        // TLog
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.logs"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskLog = new TLog(taskButton, super.designerHost);
        m_taskLog.createUI();
        m_taskLog.addComponentListener(this);

        // Software Tag
        taskButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstaller.swtag.tabName"), buttonImages , buttonRenderer);
        taskButton.setActiveBackgroundColor(c1);
        taskButton.setInactiveBackgroundColor(c2);
        m_taskSoftwareTag = new TSoftwareTag(taskButton, super.designerHost);
        m_taskSoftwareTag.createUI();
        m_taskSoftwareTag.addComponentListener(this);

        // Must follow creation of every sub-panel, since buildLayout only adds the ones that are
        // not null.
        buildLayout();
    }


    /**
     * Adds each non-null sub-panel to the card panel under its button label and makes this object
     * its button's action listener. Only General, Mac OS X, Java platforms, language kit, rules,
     * JVM settings, variables, advanced and upgrade buttons are added to the visible button bar.
     */
    private void buildLayout(){

        // The layout has to be installed before any card is added, because the cards are
        // registered with their label names through this layout.
        m_cardPanel.setLayout(m_cardLayout);
        m_buttonBar = new TabButtonBar();
        
        // General Settings
        if (m_taskGeneral != null)
        {
            // The card name is the button label; actionPerformed and resetTasks later show cards
            // by that same label.
            m_cardPanel.add(m_taskGeneral.getTaskBttn().getLabel(), m_taskGeneral);
            m_taskGeneral.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_taskGeneral.getTaskBttn());
            // Marks General as the selected tab when the screen is first built.
            m_taskGeneral.getTaskBttn().setState(true);
        }
        
        // Project Info
        if (m_taskProjInfo != null)
        {
            m_cardPanel.add(m_taskProjInfo.getTaskBttn().getLabel(), m_taskProjInfo);
            m_taskProjInfo.getTaskBttn().addActionListener(this);
        }

        // Installer Info
        if (m_taskInstallerInfo != null)
        {
            m_cardPanel.add(m_taskInstallerInfo.getTaskBttn().getLabel(), m_taskInstallerInfo);
            m_taskInstallerInfo.getTaskBttn().addActionListener(this);
        }

        // File Settings
        if (m_taskFileSettings != null)
        {
            m_cardPanel.add(m_taskFileSettings.getTaskBttn().getLabel(), m_taskFileSettings);
            m_taskFileSettings.getTaskBttn().addActionListener(this);
        }
        
        // Mac OSX Settings
        if (m_taskMacOSX != null)
        {
            m_cardPanel.add(m_taskMacOSX.getTaskBttn().getLabel(), m_taskMacOSX);
            m_taskMacOSX.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_taskMacOSX.getTaskBttn());
        }
        
        // Platforms Info
        if (m_taskPlatforms != null)
        {
            m_cardPanel.add(m_taskPlatforms.getTaskBttn().getLabel(), m_taskPlatforms);
            m_taskPlatforms.getTaskBttn().addActionListener(this);
        }
        
        // Java Platform Settings
        if (m_propertySheet != null)
        {
            m_cardPanel.add(m_propertySheet.getTaskBttn().getLabel(), m_propertySheet);
            m_propertySheet.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_propertySheet.getTaskBttn());
        }
        
        // Language kit
        if (m_languageKit != null)
        {
            m_cardPanel.add(m_languageKit.getTaskBttn().getLabel(), m_languageKit);
            m_languageKit.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_languageKit.getTaskBttn());
        }
            
        // Rules
        if (m_rules != null)
        {
            m_cardPanel.add(m_rules.getTaskBttn().getLabel(), m_rules);
            m_rules.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_rules.getTaskBttn());
        }
        
        // JVM Settings
        if (m_taskJVMSettings != null)
        {
            m_cardPanel.add(m_taskJVMSettings.getTaskBttn().getLabel(), m_taskJVMSettings);
            m_taskJVMSettings.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_taskJVMSettings.getTaskBttn());
        }
        
        if (m_taskVars != null)
        {
            m_cardPanel.add(m_taskVars.getTaskBttn().getLabel(), m_taskVars);
            m_taskVars.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_taskVars.getTaskBttn());
        }

        // TLog
        if (m_taskLog != null)
        {
            m_cardPanel.add(m_taskLog.getTaskBttn().getLabel(), m_taskLog);
            m_taskLog.getTaskBttn().addActionListener(this);
        }
        
        // Software Tag
        if (m_taskSoftwareTag != null)
        {
            m_cardPanel.add(m_taskSoftwareTag.getTaskBttn().getLabel(), m_taskSoftwareTag);
            m_taskSoftwareTag.getTaskBttn().addActionListener(this);
        }

        // Advanced
        if (m_taskAdvanced != null)
        {
            m_cardPanel.add(m_taskAdvanced.getTaskBttn().getLabel(), m_taskAdvanced);
            m_taskAdvanced.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_taskAdvanced.getTaskBttn());
        }
        
        // Upgrade
        if (m_propertySheetUpgrade != null && (Licensing.hasLicense(20) || Licensing.hasLicense(25) ))
        {
            // The upgrade card and button are added only when Licensing reports license 20 or 25;
            // otherwise the sheet still exists and receives setObject but cannot be reached from
            // the bar.
            m_cardPanel.add(m_propertySheetUpgrade.getTaskBttn().getLabel(), m_propertySheetUpgrade);
            m_propertySheetUpgrade.getTaskBttn().addActionListener(this);
            m_buttonBar.add(m_propertySheetUpgrade.getTaskBttn());
        }
        
        // Build the UI

        GridBagPanel tabCardPanelShell = new GridBagPanel();
        // The shell is a separate grid-bag panel that holds the button bar and an empty label,
        // painted in the panel color.
        Border xx = BorderFactory.createEmptyBorder();
        tabCardPanelShell.setBorder(xx);
        tabCardPanelShell.setLayout(new GridBagLayout());
        tabCardPanelShell.add(m_buttonBar, 0, 0, 1, 1, 2, new Insets(2,2,0,2), 11, 0.0,  0.0);
        tabCardPanelShell.add(new JLabel(""), 0, 1, 1, 1, 3, new Insets(2,2,0,2), 15, 0.0,  1.0);
        tabCardPanelShell.setBackground(DesignerColors.getPanelColor());
        
        // The shell and the card panel are the two children placed in this customizer's own
        // grid-bag layout.
        add(tabCardPanelShell,0,0,1,1,3,new Insets(2,0,8,0),11,0.0,1.0);
        add(m_cardPanel,1,0,1,2,1,new Insets(2,0,8,8),10,1.0,1.0);
        setBackground(DesignerColors.getPanelColor());
        
    }  
           
    /**
     * Called only by task buttons registered in buildLayout, so the source is cast to
     * ZGTaskButton. The panels listed first get setup before their card is shown; the others rely
     * on their own handling. Then the card named by the button label is shown and m_currentTask is
     * updated.
     */
    public void actionPerformed(ActionEvent e) {
    
        Object theObject = e.getSource();
        
        // The else-if chain stops at the first panel that owns the clicked button, so at most one
        // setup call runs per click.
        if (m_propertySheet != null && theObject == m_propertySheet.getTaskBttn())
        {
            m_propertySheet.setup();
        }
        else
        if (m_taskPlatforms != null && theObject == m_taskPlatforms.getTaskBttn())
        {
            m_taskPlatforms.setup();
        }
        else
        if(m_taskInstallerInfo != null && theObject == m_taskInstallerInfo.getTaskBttn())
        {
            m_taskInstallerInfo.setup();
        }
        else
        if(m_taskGeneral != null && theObject == m_taskGeneral.getTaskBttn())
        {
            m_taskGeneral.setup();
        }
        else
        if(m_taskProjInfo != null && theObject == m_taskProjInfo.getTaskBttn())
        {
            m_taskProjInfo.setup();
        }
        else
		if(m_taskLog != null && theObject == m_taskLog.getTaskBttn())
        {
            m_taskLog.setup();
        }
		else 
        if(m_taskSoftwareTag != null && theObject == m_taskSoftwareTag.getTaskBttn())
        {
            m_taskSoftwareTag.setup();
        }

        else
        if(m_propertySheetUpgrade != null && theObject == m_propertySheetUpgrade.getTaskBttn())
        {
            m_propertySheetUpgrade.setup();
        }
        
        // If a card was already current, its customizer is logged with code 3 before switching;
        // the new one is logged with code 1 after the switch.
        if(m_currentTask != null && m_currentTask.length() > 0 ) {
            UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible",new Integer(3),getCurrentTaskCustomizer().getClass().getName());
        }
        
        // The button label doubles as the card name, so this shows the card that buildLayout
        // registered for this button.
        m_cardLayout.show(m_cardPanel, ((ZGTaskButton)theObject).getLabel());
        // Must be updated before the next log call, because getCurrentTaskCustomizer finds the
        // customizer by comparing this label.
        m_currentTask = ((ZGTaskButton)theObject).getLabel();
        UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible",new Integer(1),getCurrentTaskCustomizer().getClass().getName());
    }

    /**
     * Maps a class to the one sub-panel held for it, using exact class identity, so a subclass of
     * a listed type does not match.
     */
    public TaskCustomizer getTaskCustomizerOfType(Class clas)
    {
        // A null class and any unlisted class both yield null; a listed class can also yield null
        // if that sub-panel was never created.
        if (clas == null)
        {
            return null;
        }
        if (clas == TProjInfo.class)
        {
            return m_taskProjInfo;
        }
        if (clas == TGeneralProjectSettings.class)
        {
            return m_taskGeneral;
        }
        if (clas == TInstallerInfo.class)
        {
            return m_taskInstallerInfo;
        }
        if (clas == TMacOSX.class)
        {
            return m_taskMacOSX;
        }
        if (clas == TPlatformsPropertySheet.class)
        {
            return m_propertySheet;
        }
        if (clas == TUpgradePropertySheet.class)
        {
            return m_propertySheetUpgrade;
        }
        if (clas == TPlatforms.class)
        {
            return m_taskPlatforms;
        }
        if (clas == TLanguageKit.class)
        {
            return m_languageKit;
        }
        if (clas == TRules.class)
        {
            return m_rules;
        }
        if (clas == TInstallerSettings.class)
        {
            return m_taskInstallerSettings;
        }
        if (clas == TOperation.class)
        {
            return m_taskJEES;
        }
        if (clas == TJVMSettings.class)
        {
            return m_taskJVMSettings;
        }
        if (clas == TVariables.class)
        {
            return m_taskVars;
        }
        if (clas == TFileSettings.class)
        {
            return m_taskFileSettings;
        }
        if (clas == TAdvanced.class)
        {
            return m_taskAdvanced;
        }
        if (clas == TLog.class)
        {
            return m_taskLog;
        }
        if (clas == TSoftwareTag.class)
        {
            return m_taskSoftwareTag;
        }
        return null;
    }


    /**
     * Compares m_currentTask with each sub-panel's button label in a fixed order and returns the
     * first match. If two labels were equal, the earlier check in this list would win.
     */
    public TaskCustomizer getCurrentTaskCustomizer() {
        // Each check skips a null sub-panel before reading its button label.
        if (m_taskProjInfo != null && m_currentTask
                .equals(m_taskProjInfo.getTaskBttn().getLabel()))
        {
            return m_taskProjInfo;
        }

        if (m_taskInstallerInfo != null && m_currentTask
                .equals(m_taskInstallerInfo.getTaskBttn().getLabel()))
        {
            return m_taskInstallerInfo;
        }

        if (m_taskGeneral != null && m_currentTask
                .equals(m_taskGeneral.getTaskBttn().getLabel()))
        {
            return m_taskGeneral;
        }
        
        if (m_taskMacOSX != null && m_currentTask
                .equals(m_taskMacOSX.getTaskBttn().getLabel()))
        {
            return m_taskMacOSX;
        }
        
        if (m_propertySheet != null && m_currentTask
                .equals(m_propertySheet.getTaskBttn().getLabel()))
        {
            return m_propertySheet;
        }
        
        if (m_propertySheetUpgrade != null && m_currentTask
                .equals(m_propertySheetUpgrade.getTaskBttn().getLabel()))
        {
            return m_propertySheetUpgrade;
        }

        if (m_taskPlatforms != null && m_currentTask
                .equals(m_taskPlatforms.getTaskBttn().getLabel()))
        {
            return m_taskPlatforms;
        }
        
        if (m_languageKit != null && m_currentTask
                .equals(m_languageKit.getTaskBttn().getLabel()))
        {
            return m_languageKit;
        }
               
        if (m_rules != null && m_currentTask
                .equals(m_rules.getTaskBttn().getLabel()))
        {
            return m_rules;
        }
        
        if (m_taskInstallerSettings != null && m_currentTask
                .equals(m_taskInstallerSettings.getTaskBttn().getLabel()))
        {
            return m_taskInstallerSettings;
        }
        
        if (m_taskJEES != null && m_currentTask
                .equals(m_taskJEES.getTaskBttn().getLabel()))
        {
            return m_taskJEES;
        }
        if (m_taskJVMSettings != null && m_currentTask
                .equals(m_taskJVMSettings.getTaskBttn().getLabel()))
        {
            return m_taskJVMSettings;
        }

        if (m_taskVars != null && m_currentTask
                .equals(m_taskVars.getTaskBttn().getLabel()))
        {
            return m_taskVars;
        }
        
        if (m_taskAdvanced != null && m_currentTask
                .equals(m_taskAdvanced.getTaskBttn().getLabel()))
        {
            return m_taskAdvanced;
        }
        
        if (m_taskFileSettings != null && m_currentTask
                .equals(m_taskFileSettings.getTaskBttn().getLabel()))
        {
            return m_taskFileSettings;
        }
        
        if (m_taskLog != null && m_currentTask
                .equals(m_taskLog.getTaskBttn().getLabel()))
        {
            return m_taskLog;
        }
        
        if (m_taskSoftwareTag != null && m_currentTask
                .equals(m_taskSoftwareTag.getTaskBttn().getLabel()))
        {
            return m_taskSoftwareTag;
        }
        
        // Reached before any tab switch or when the current label belongs to no held sub-panel.
        return null;
    }


    /**
     * Stores the edited object in the superclass, then gives the same Installer from getInstaller
     * to every existing sub-panel before refreshing the visible one through setup.
     */
    public void setObject(Object o){

        // Must run first, because getInstaller on the next line reads what the superclass now
        // holds.
        super.setObject(o);
        
        // Every sub-panel below gets this same Installer reference.
        Installer xx = getInstaller();
        
        // m_taskJEES is used without a null check, so createUI must already have run.
        m_taskJEES.setObject(xx);
        
        if (m_taskJVMSettings != null)
            m_taskJVMSettings.setObject(xx);
        
        if (m_taskVars != null)
            m_taskVars.setObject(xx);
        
        if (m_taskProjInfo != null )
            m_taskProjInfo.setObject(xx);
        
        if (m_taskGeneral != null)
            m_taskGeneral.setObject(xx);
        
        if (m_taskInstallerInfo != null)
            m_taskInstallerInfo.setObject(xx);
                        
        if (m_taskMacOSX != null)
            m_taskMacOSX.setObject(xx);

        if (m_propertySheet != null)
            m_propertySheet.setObject(xx);
                        
        if (m_propertySheetUpgrade != null)
            m_propertySheetUpgrade.setObject(xx);
        
        if (m_taskPlatforms != null)
            m_taskPlatforms.setObject(xx);
        
        if (m_languageKit != null)
            m_languageKit.setObject(xx);
                
        if (m_rules != null)
            m_rules.setObject(xx);
        
        if (m_taskInstallerSettings != null)
            m_taskInstallerSettings.setObject(xx);
        
        if (m_taskJEES != null)
            m_taskJEES.setObject(xx);
        
        if ( m_taskFileSettings != null)
            m_taskFileSettings.setObject(xx);
            
        if (m_taskAdvanced != null)
            m_taskAdvanced.setObject(xx);
        
        if(m_taskLog!= null)
            m_taskLog.setObject(xx);
        
        if(m_taskSoftwareTag!= null)
        	m_taskSoftwareTag.setObject(xx);
        
        // Refreshes the visible sub-panel and points the rules container at the new installer.
        setup();
    }

    /**
     * Both listener methods do nothing, so this customizer does not register property change
     * listeners.
     */
    public void addPropertyChangeListener(PropertyChangeListener l){
        
    }
    
    public void removePropertyChangeListener(PropertyChangeListener l){
        
    }
    
    /**
     * Refreshes only the first visible panel in this order: Java platforms sheet, upgrade sheet,
     * platforms, installer info, variables. Then it always hands the current installer to the
     * rules container, whether or not any panel matched.
     */
    public void setup(){
        
        // Checking isVisible limits the refresh to the card that is on screen.
        if (m_propertySheet != null && m_propertySheet.isVisible())
        {
            m_propertySheet.setup();
        }
        else if(m_propertySheetUpgrade != null  && m_propertySheetUpgrade.isVisible())
        {
            // The upgrade sheet is refreshed only under license 20 or 25, the same condition
            // buildLayout uses to add its tab.
            if(Licensing.hasLicense(20) || Licensing.hasLicense(25) )
                m_propertySheetUpgrade.setup();
        }
        else if (m_taskPlatforms != null && m_taskPlatforms.isVisible())
        {
            m_taskPlatforms.setup();
        }
        else if (m_taskInstallerInfo != null && m_taskInstallerInfo.isVisible())
        {
            m_taskInstallerInfo.setup();
        }
        else if (m_taskVars != null && m_taskVars.isVisible())
        {
            m_taskVars.setup();
        }
        // Runs after any branch, so rule commands read from the installer set by the latest
        // setObject.
        m_rules.getRulesContainer().setInstallPiece(getInstaller());
    }
    
   /**
    * Refreshes the advanced panel directly, whether it is shown or not.
    */
   public void setupAdvanced() {
        m_taskAdvanced.setup();
   }
    
    /**
     * Returns the screen to its first state: General selected, the platforms panel reset, the
     * General card shown and recorded as current.
     */
    public void resetTasks(){
        // Uses m_taskGeneral without a null check, so createUI must have run.
        m_taskGeneral.getTaskBttn().setState(true);
        if(m_taskPlatforms != null)
            m_taskPlatforms.resetTasks();
        // Showing the card and setting m_currentTask together keep getCurrentTaskCustomizer in
        // step with what is on screen.
        m_cardLayout.show(m_cardPanel,m_taskGeneral.getTaskBttn().getLabel());
        m_currentTask = m_taskGeneral.getTaskBttn().getLabel();

    }
    
    /**
     * Reads the background color, then paints through the superclass.
     */
    public void paintComponent(Graphics g) {
        Color aBackground = super.getBackground();
        super.paintComponent(g);
        
        if ((!ZGUtil.MACOSX && !ZGUtil.MACOS) || !DesignerColors.isTintEnabled())
        {
            aBackground.darker();
            aBackground.brighter();
        }
        else
        {
            aBackground.darker().darker();
            if(ZGUtil.MACOSX)
            {
                aBackground = aBackground;
            }
            else
            {
                aBackground = aBackground.brighter();
            }
        }
    }

    public void componentHidden(ComponentEvent e) {}

	public void componentMoved(ComponentEvent e) {}

	public void componentResized(ComponentEvent e) {}

	/**
	 * Every sub-panel reports here when it becomes visible: showing the rules panel refreshes its
	 * rule list, and showing any other panel disables the host's edit menu.
	 */
	public void componentShown(ComponentEvent e) {
		if (e.getSource()==m_rules) {
			m_rules.setup();
		}
		else getDesignerHost().disableEditMenu();
	}   
    
    /**
     * Puts a detached copy of the selected rule on the host clipboard, then refreshes the rules
     * panel.
     */
    public void copyRulePerformed() {
        copyOrCutRule(/*copy*/false);
        m_rules.setup();
    }
    
    /**
     * Moves the selected rule itself to the host clipboard and removes it from the installer, then
     * refreshes the rules panel.
     */
    public void cutRulePerformed() {
        copyOrCutRule(/*cut*/true);
        m_rules.setup();
    }

    /**
     * Helper method for copy or cut rule commands
     */
    private void copyOrCutRule(boolean cut) {
	
	// Nothing happens when there is no installer or when the edited piece is a GhostDirectory.
	InstallPiece xipUnity = getInstaller();
	if(xipUnity==null || xipUnity instanceof GhostDirectory) return;
	
	// Only the rule selected in the rules container is used; with no selection the command does
	// nothing.
	Rule rule = m_rules.getRulesContainer().getSelectedRule();
	if (rule == null) return;
	
	//remember the selected rule id in the designer host
	//
	if (rule.getRuleId()!=null) {
	    // Marks the clipboard as holding one rule, so pasteRules uses this id as the rule
	    // expression. A rule with a null id leaves the host's previous id and flag unchanged.
	    super.designerHost.setRuleId(rule.getRuleId());
	    super.designerHost.setOneRuleSelected(true);
	}
	
	//copy, don't want backpointer to Piece
	//
	Rule ruleCopy;
	if(cut) {
	    // A cut moves the original object, so the clipboard owns the same instance the installer
	    // held.
	    ruleCopy = rule;
	} else {
	    // The container is unset only while getCopy runs and is then restored, so the original
	    // stays attached to its piece.
	    InstallPiece ip= rule.getContainer();
	    rule.setContainer(null);
	    ruleCopy= (Rule) rule.getCopy();
	    rule.setContainer(ip);
	}
	// The clipboard rule never points back to an install piece, so pasting can attach it to a
	// different one.
	ruleCopy.setContainer(null);
	
	//put in clipboard
	Vector v = new Vector();
	// The clipboard always receives a new one-element Vector, which replaces whatever it held
	// before.
	v.addElement(ruleCopy);
	super.designerHost.putRuleClipboard(v);
	
	//remove the rule if it is a cut operation
	//
	if (cut) {
	    // Only a cut changes the installer: the rule is removed first, then its id is taken out of
	    // the expression.
	    xipUnity.removeRule(rule);
	    // The expression is rebuilt from the current one minus this rule's id, so it no longer
	    // refers to the removed rule.
	    xipUnity.setRuleExpression(ZGUtil.reconstructRuleExpression(xipUnity.getRuleExpression(), rule.getRuleId()));
	}

	// Asks the host to re-check its paste item now that the clipboard has changed.
	super.designerHost.checkPasteItem();
    }
    
    /**
     * Copies every rule and the whole rule expression to the clipboard without changing the
     * installer.
     */
    public void copyAllRulesPerformed() {
    	copyOrCutAllRules(false);
    }
    
    /**
     * Removes the selected rule and its id from the expression without touching the clipboard,
     * then refreshes the rules panel.
     */
    public void clearRulePerformed() {
	InstallPiece xipUnity = getInstaller();
	if(xipUnity==null || xipUnity instanceof GhostDirectory) return;

	//Remove the rule
	Rule rule = m_rules.getRulesContainer().getSelectedRule();
	if (rule == null) return;
	
	xipUnity.removeRule(rule);
	// Same expression rebuild as a cut, so the remaining expression does not name the cleared
	// rule.
	xipUnity.setRuleExpression(ZGUtil.reconstructRuleExpression(xipUnity.getRuleExpression(), rule.getRuleId()));
	m_rules.setup();
    }
    
    /**
     * Empties both the rule expression and the rule list of the installer, then refreshes the
     * rules panel; the clipboard is untouched.
     */
    public void clearRulesAllPerformed() {
	InstallPiece xipUnity = getInstaller();
	if(xipUnity==null || xipUnity instanceof GhostDirectory) return;
	
	//Rule expression must be reset
	xipUnity.setRuleExpression("");
	xipUnity.removeAllRules();
	m_rules.setup();
    }

    public void cutAllRulesPerformed() {
	copyOrCutAllRules(true);
    }

    /**
     * Puts every rule of the installer on the clipboard in enumeration order, as detached copies
     * for a copy or as the originals for a cut. The saved expression lets pasteRules restore how
     * the rules were combined.
     */
    private void copyOrCutAllRules(boolean cut) {
	InstallPiece xipUnity = getInstaller();
	if(xipUnity==null || xipUnity instanceof GhostDirectory) return;
	
	//rule expression
	if (xipUnity.getRuleExpression() != null) {
	    // The whole expression is saved and one-rule mode is turned off. A null expression leaves
	    // the host's earlier expression and flag in place.
	    super.designerHost.setRuleExpression(xipUnity.getRuleExpression());
	    super.designerHost.setOneRuleSelected(false);
	}
	
	//add all rules to the clipboard and delete them off the InstallUnity on a cut
	Enumeration enums = xipUnity.getRules();
	Rule rule;
	Vector v = new Vector();
	// An installer with no rules yields an empty Vector, which still replaces the clipboard below.
	while (enums.hasMoreElements()) {
	    if (cut) {
		rule = (Rule) enums.nextElement();
	    }	else {
		// The copy is taken with the container unset and the original then re-attached, as in
		// copyOrCutRule.
		Rule original = (Rule) enums.nextElement();
	    	InstallPiece ip= original.getContainer();
	    	original.setContainer(null);
	    	rule= (Rule) original.getCopy();
		original.setContainer(ip);
	    }
	    // Each clipboard rule ends with no container, whether it is a copy or an original.
	    rule.setContainer(null);
	    v.addElement(rule);
	}
	
	// Removal happens only after the loop, so every rule is gathered before any is removed from
	// the installer.
	if (cut) {
	    xipUnity.removeAllRules();
	    xipUnity.setRuleExpression("");
	    m_rules.setup();
	}
	// The clipboard is filled after a cut has cleared the installer, and the paste item is then
	// re-checked.
	super.designerHost.putRuleClipboard(v);
	super.designerHost.checkPasteItem();
    }

    /**
     * Pasting with replace clears the installer's rules first and sets the expression to the saved
     * one.
     */
    public void pasteRulesReplacePerformed() {
	pasteRules(true);
    }

    public void pasteRulesAppendPerformed() {
	pasteRules(false);
    }

    /**
     * Helper method for pasting rules.  Allows you to replace or append the rules 
     * on the clipboard.
     */
    private void pasteRules(boolean replace) {
	// Does nothing if the clipboard is null, there is no installer, or the piece is a
	// GhostDirectory.
	Vector v = super.designerHost.getRulesClipboard();
	InstallPiece xipUnity = getInstaller();
	// With replace, the installer's rules are removed before the check loop, even if no clipboard
	// rule turns out to be compatible.
	if(v==null || xipUnity==null || xipUnity instanceof GhostDirectory) return;
	
	Rule ruleCopy;
	boolean warn = false;
	int cantWarn=0;
	Enumeration enums = v.elements();

	// Replace removes only the rules here; the expression is overwritten further down.
	if (replace) {
	    xipUnity.removeAllRules();
	}
	while (enums.hasMoreElements()) {
	    ruleCopy = (Rule) enums.nextElement();
	    // Incompatible rules are skipped and counted. For example, three clipboard rules with one
	    // incompatible gives two added rules and cantWarn = 1.
	    if (RuleCompatibility.isCompatible(ruleCopy.getClass(),xipUnity)) {
		// A rule without an id gets a generated one before it is added, so every pasted rule has
		// an id.
		if (ruleCopy.getRuleId()==null || "".equals(ruleCopy.getRuleId())) {
		    ruleCopy.generateAndSetRuleId();
		}
		xipUnity.addRule(ruleCopy);
	    } else {
		// A skipped rule is reported only on standard error, and the warning dialog is raised
		// after the loop.
		System.err.println("is not compatible:"+xipUnity+" with rule"+ruleCopy);
		warn=true;
		cantWarn++;
	    }
	}

	// taking care of rule expressions is slightly more difficult
	//
	if (super.designerHost.getRuleId()==null) {
	    // Null id and expression values on the host are turned into empty strings so the joins
	    // below never add the text null.
	    super.designerHost.setRuleId("");
	}
	if (super.designerHost.getRuleExpression()==null) {
	    super.designerHost.setRuleExpression("");
	}

	// The clipboard mode set by the copy or cut command decides the expression: the single rule id
	// in one-rule mode, otherwise the whole saved expression.
	if (replace) {
	    if (super.designerHost.isOneRuleSelected())
		xipUnity.setRuleExpression(super.designerHost.getRuleId());
	    else
		xipUnity.setRuleExpression(super.designerHost.getRuleExpression());
	} else {
	    // When appending, an empty expression is replaced outright; any other expression is joined
	    // with " && ". For example, "r1" plus a single copied rule with id "r2" becomes "r1 &&
	    // r2".
	    if ("".equals(xipUnity.getRuleExpression())) {
		if (super.designerHost.isOneRuleSelected())
		    xipUnity.setRuleExpression(super.designerHost.getRuleId());
		else
		    xipUnity.setRuleExpression(super.designerHost.getRuleExpression());
	    } else {
		// In one-rule mode only the rule id is appended. Otherwise the whole saved expression is
		// appended, for example "a && b" plus "c || d" gives "a && b && c || d".
		if(super.designerHost.isOneRuleSelected()) {
		    xipUnity.setRuleExpression(xipUnity.getRuleExpression() + " && " + super.designerHost.getRuleId());
		} else
		    xipUnity.setRuleExpression(xipUnity.getRuleExpression() + " && " + super.designerHost.getRuleExpression());
	    }
	}
	
	// The dialog receives the number of rules actually added: clipboard size minus skipped rules,
	// so 3 - 1 = 2 in the example above.
	if(warn) super.designerHost.showRuleWarnDialog(v.size()-cantWarn);
	m_rules.setup();
    }
    
    /**
     * Casts the designer host, so it requires the host to be a DesignerFrame; any other host
     * throws ClassCastException.
     */
    public RollbackContainer getRollbackContainer(){
        return ((DesignerFrame)super.designerHost).getRollbackContainer();
    }

}
