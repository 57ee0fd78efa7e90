/*
 * Builds a tabbed task customizer that holds up to four sub-customizers, each created in createUI
 * only when its license check passes, and places them in buildLayout as cards keyed by their task
 * button labels. Each task button is wired to actionPerformed, which refreshes some panels, logs
 * the switch through UpdateFacade, shows the matching card and records its label in
 * currentTaskLabel. That label is the shared state that getCurrentTaskCustomizer reads and that
 * resetTasks also sets. setObject hands the Installer to every created panel and then calls setup,
 * which refreshes only panels that are visible. createUI must run before the other methods, since
 * it creates the card layout and content panel they use.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import unnamed.BasePanel;
import unnamed.ColorScheme;
import unnamed.GridBagPanel;
import unnamed.LicenseChecker;
import unnamed.TabImages;
import unnamed.TabInsets;
import unnamed.TaskButtonPanel;
import unnamed.TaskCardLayout;

/**
 * Acts as the ActionListener for every task button added in buildLayout, so each event it receives
 * comes from one of those buttons.
 */
public class TInstallerUI extends TaskCustomizer implements ActionListener {
  //
  // Data members
  //

  // UI
  private BasePanel taskButtonPanel;
  /**
   * Holds one card per created sub-customizer, each named by the label of that sub-customizer's
   * task button.
   */
  private BasePanel contentPanel;
  private TaskCardLayout cardLayout;
  /**
   * Each of these stays null when its license check in createUI fails, so every use below is
   * guarded by a null check.
   */
  private TPanelLF lookAndFeelPanel;
  private TLookAndFeelPropertySheet lookAndFeelSettingsPanel;
  private TBillboards billboardsPanel;
  private TPanelHelp helpPanel;
  /**
   * Starting as "" keeps the equals calls in getCurrentTaskCustomizer from failing before a card
   * is chosen; that method returns null until resetTasks or a click stores a button label here.
   */
  private String currentTaskLabel = "";

  //
  // Constructors
  //

  /**
   * Constructor.
   */
  public TInstallerUI(ZGTaskButton aZGTaskButton, DesignerHost aDesignerHost) {
        super(aZGTaskButton, aDesignerHost);
  }

  /**
   * Creates the sub-customizers the license allows, each with its own task button sharing one set
   * of tab images, insets and active and inactive colors, then calls buildLayout to place whatever
   * was created.
   */
  public void createUI() {
    // Colors
	Color activeBackgroundColor = ColorScheme.getActiveTabColor();
    Color inactiveBackgroundColor = ColorScheme.getInactiveTabColor();

    // The default background should be the one we get from the Dashboard
    setBackground(Dashboard.customizerBackground);

    // The content panel
    contentPanel = new BasePanel();
    cardLayout = new TaskCardLayout();
    Border contentPanelBorder = BorderFactory.createEmptyBorder();
    contentPanel.setBorder(contentPanelBorder);

    // DEFINE VISUALS.
    // images
    TabImages tabImages = new TabImages(getImagePath() + "tabOverMid.png", getImagePath() + "tabDownMid.png", getImagePath() + "tabUpMid.png", getImagePath() + "tabDownMid.png", getImagePath() + "tabOverMid.png");
    // Insets
    TabInsets tabInsets = new TabInsets();

    // initialize them based on license permissions

    // DEFINE TASKS.
    // Look and Feel
    if (LicenseChecker.isFeatureLicensed(LicenseChecker.LOOK_AND_FEEL)) {
      // The three look and feel tabs share one feature check, so either all three exist or none
      // does.
      ZGTaskButton lookAndFeelButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerUI.lookAndFeel"), tabImages, tabInsets);
      lookAndFeelButton.setActiveBackgroundColor(activeBackgroundColor);
      lookAndFeelButton.setInactiveBackgroundColor(inactiveBackgroundColor);
      lookAndFeelPanel = new TPanelLF(lookAndFeelButton, super.designerHost);
      lookAndFeelPanel.createUI();

      ZGTaskButton lookAndFeelSettingsButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerUI.lookAndFeelSettings"), tabImages, tabInsets);
      lookAndFeelSettingsButton.setActiveBackgroundColor(activeBackgroundColor);
      lookAndFeelSettingsButton.setInactiveBackgroundColor(inactiveBackgroundColor);
      lookAndFeelSettingsPanel = new TLookAndFeelPropertySheet(lookAndFeelSettingsButton, super.designerHost);
      lookAndFeelSettingsPanel.createUI();

      ZGTaskButton billboardsButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerUI.billboards"), tabImages, tabInsets);
      billboardsButton.setActiveBackgroundColor(activeBackgroundColor);
      billboardsButton.setInactiveBackgroundColor(inactiveBackgroundColor);
      billboardsPanel = new TBillboards(billboardsButton, super.designerHost);
      billboardsPanel.createUI();
    }

    // The help tab depends on an edition check rather than the feature check above, so it can
    // exist without the other three, and the other three can exist without it.
    if (LicenseChecker.isEditionLicensed(20) || LicenseChecker.isEditionLicensed(25)) {
      ZGTaskButton helpButton = new ZGTaskButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerUI.help"), tabImages, tabInsets);
      helpButton.setActiveBackgroundColor(activeBackgroundColor);
      helpButton.setInactiveBackgroundColor(inactiveBackgroundColor);
      helpPanel = new TPanelHelp(helpButton, super.designerHost);
      helpPanel.createUI();
    }

    // Load the layout
    buildLayout();
  }

  /**
   * Sets the card layout on contentPanel before adding anything, because Container.add(String,
   * Component) passes the card name to the layout manager only if one is set at that moment.
   * Panels are added in a fixed order: look and feel, settings, billboards, help.
   */
  private void buildLayout() {
    // Set our CardLayout manager
    contentPanel.setLayout(cardLayout);

    // The panel of task buttons
    taskButtonPanel = new TaskButtonPanel();

    // Add the panels to the card layout
    if (lookAndFeelPanel != null) {
      // The button label is the card name, so actionPerformed and resetTasks show this card by
      // passing the same label to cardLayout.show. Labels need to differ, since card lookup and
      // getCurrentTaskCustomizer both go by label.
      contentPanel.add(lookAndFeelPanel.getTaskBttn().getLabel(), lookAndFeelPanel);
      lookAndFeelPanel.getTaskBttn().addActionListener(this);
      taskButtonPanel.add(lookAndFeelPanel.getTaskBttn());
    }

    if (lookAndFeelSettingsPanel != null) {
      contentPanel.add(lookAndFeelSettingsPanel.getTaskBttn().getLabel(), lookAndFeelSettingsPanel);
      lookAndFeelSettingsPanel.getTaskBttn().addActionListener(this);
      taskButtonPanel.add(lookAndFeelSettingsPanel.getTaskBttn());
    }

    if (billboardsPanel != null) {
      contentPanel.add(billboardsPanel.getTaskBttn().getLabel(), billboardsPanel);
      billboardsPanel.getTaskBttn().addActionListener(this);
      taskButtonPanel.add(billboardsPanel.getTaskBttn());
    }

    if (helpPanel != null) {
      contentPanel.add(helpPanel.getTaskBttn().getLabel(), helpPanel);
      helpPanel.getTaskBttn().addActionListener(this);
      taskButtonPanel.add(helpPanel.getTaskBttn());
    }

    GridBagPanel taskButtonPanelContainer = new GridBagPanel();
    taskButtonPanelContainer.setBorder(BorderFactory.createEmptyBorder());
    taskButtonPanelContainer.setLayout(new GridBagLayout());

    // Task buttons
    taskButtonPanelContainer.add(taskButtonPanel, 0, 0, 1, 1, 2,
                                 new Insets(2, 2, 0, 2),
                                 GridBagConstraints.NORTH, 0, 0);

    // Task buttons spacer
    JLabel buttonPanelSpacer = new JLabel("");
    // The empty label gets 1.0 in the last argument while the button row gets 0, so extra height
    // goes to the spacer and the buttons stay at the top of their column.
    taskButtonPanelContainer.add(buttonPanelSpacer, 0, 1, 1, 1, 3,
                                 new Insets(2, 2, 0, 2),
                                 GridBagConstraints.SOUTH, 0, 1.0);

    // background
    taskButtonPanelContainer.setBackground(ColorScheme.getInactiveTabColor());

    // Now lay out the container
    add(taskButtonPanelContainer, 0, 0, 1, 1, 3,
        new Insets(2, 0, 8, 0),
        GridBagConstraints.NORTH, 0, 1.0);

    // The content panel takes 1.0 in both final weight arguments, so it receives the spare width
    // and height, while the button column's 0 keeps that column at its own width.
    add(contentPanel, 1, 0, 1, 2, 1,
        new Insets(2, 0, 8, 8),
        GridBagConstraints.CENTER, 1.0, 1.0);

    // Set the background color
    setBackground(ColorScheme.getInactiveTabColor());

    // Put things in a reasonable state
    resetTasks();
  }

  //
  // Implementation of ActionListener
  //

  public void actionPerformed(ActionEvent ev) {
    // The source is cast to ZGTaskButton further down, which holds because buildLayout registers
    // this listener only on task buttons.
    Object source = ev.getSource();

    // Only the two look and feel tabs are refreshed when their button is clicked; clicks on
    // billboards and help only switch the card.
    if (lookAndFeelPanel != null) {
      if (source == lookAndFeelPanel.getTaskBttn()) {
        lookAndFeelPanel.setup();
      }
    }

    if (lookAndFeelSettingsPanel != null) {
      if (source == lookAndFeelSettingsPanel.getTaskBttn()) {
        lookAndFeelSettingsPanel.setup();
      }
    }

    // CEIP: log the panel that was shown before the switch
    if (currentTaskLabel != null && getCurrentTaskCustomizer() != null) {
    	// currentTaskLabel is never null, since it starts as "" and is only given button labels.
    	// While it matches no task, getCurrentTaskCustomizer returns null and nothing is
    	// logged.
    	UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible", new Integer(3),  getCurrentTaskCustomizer().getClass().getName() );    	
    }

    // Show the new panel
    cardLayout.show(contentPanel, ((ZGTaskButton) source).getLabel());
    // Storing the label before the second log lets getCurrentTaskCustomizer return the panel just
    // shown rather than the previous one.
    currentTaskLabel = ((ZGTaskButton) source).getLabel();
    
    // CEIP: log the panel that is shown after the switch
    UpdateFacade.getInstance().logTransactionIfCEIP_enabled("Task Customizer", "Set Visible", new Integer(1),  getCurrentTaskCustomizer().getClass().getName() );
    
  }

  //
  // Methods used to initialize fields
  //

  // Do this against the visible tabs only
  public void setup() {
    // Look and feel panels are refreshed only when both visible and showing, billboards when
    // merely visible, and help is never refreshed here.
    if (lookAndFeelPanel != null) {
      if (lookAndFeelPanel.isVisible() && lookAndFeelPanel.isShowing()) {
        lookAndFeelPanel.setup();
      }
    }
    if (lookAndFeelSettingsPanel != null) {
      if (lookAndFeelSettingsPanel.isVisible() && lookAndFeelSettingsPanel.isShowing()) {
        lookAndFeelSettingsPanel.setup();
      }
    }
    if (billboardsPanel != null) {
      if (billboardsPanel.isVisible()) {
        billboardsPanel.setup();
      }
    }
    // Runs after the refreshes above: whenever the settings panel is showing, resetTasks also
    // switches the card back to it and stores its label.
    if (lookAndFeelSettingsPanel != null) {
      if (lookAndFeelSettingsPanel.isVisible() && lookAndFeelSettingsPanel.isShowing()) {
        resetTasks();
      }
    }
  }

  /**
   * Every created sub-customizer receives the same Installer, including help, which setup later
   * skips; panels left null by the license checks are passed over.
   */
  public void setObject(Object obj) {
    // We need to set the object
    super.setObject(obj);

    // Get the installer data member
    Installer anInstaller = getInstaller();

    // Delegate the work
    if (lookAndFeelPanel != null) {
      lookAndFeelPanel.setObject(anInstaller);
    }
    if (lookAndFeelSettingsPanel != null) {
      lookAndFeelSettingsPanel.setObject(anInstaller);
    }
    if (billboardsPanel != null) {
      billboardsPanel.setObject(anInstaller);
    }
    if (helpPanel != null) {
      helpPanel.setObject(anInstaller);
    }

    // Runs only after every panel holds the new Installer, so any panel that setup refreshes reads
    // the new object.
    setup();
  }

  /**
   * Matches by exact class identity, so a subclass of one of the four types yields null; null also
   * comes back when the matching tab was never created.
   */
  public TaskCustomizer getTaskCustomizerOfType(Class aClass) {
    if (aClass == null) {
      return null;
    }

    if (aClass == TPanelLF.class) {
      return lookAndFeelPanel;
    } else if (aClass == TLookAndFeelPropertySheet.class) {
      return lookAndFeelSettingsPanel;
    } else if (aClass == TBillboards.class) {
      return billboardsPanel;
    } else if (aClass == TPanelHelp.class) {
      return helpPanel;
    } else {
      return null;
    }
  }

  /**
   * Checks the panels in a fixed order and returns the first whose button label equals
   * currentTaskLabel; for example, right after resetTasks it returns the settings panel, and while
   * "" is still stored it returns null.
   */
  public TaskCustomizer getCurrentTaskCustomizer() {
    if (lookAndFeelPanel != null && currentTaskLabel.equals(lookAndFeelPanel.getTaskBttn().getLabel())) {
      return lookAndFeelPanel;
    } else if (lookAndFeelSettingsPanel != null && currentTaskLabel.equals(lookAndFeelSettingsPanel.getTaskBttn().getLabel())) {
      return lookAndFeelSettingsPanel;
    } else if (billboardsPanel != null && currentTaskLabel.equals(billboardsPanel.getTaskBttn().getLabel())) {
      return billboardsPanel;
    } else if (helpPanel != null && currentTaskLabel.equals(helpPanel.getTaskBttn().getLabel())) {
      return helpPanel;
    } else {
      return null;
    }
  }

  /**
   * Does nothing when the settings tab was not created, leaving the shown card and
   * currentTaskLabel unchanged. Otherwise it calls setState(true) on that button, shows its card
   * and stores its label, which is the state buildLayout ends in.
   */
  public void resetTasks() {
    if (lookAndFeelSettingsPanel != null) {
      lookAndFeelSettingsPanel.getTaskBttn().setState(true);
      cardLayout.show(contentPanel, lookAndFeelSettingsPanel.getTaskBttn().getLabel());
      currentTaskLabel = lookAndFeelSettingsPanel.getTaskBttn().getLabel();
    }
  }

  //
  // Overridden methods
  //

  public void paintComponent(Graphics g) {
    Color inactiveBackgroundColor = getBackground();
    super.paintComponent(g);
    if ((ZGUtil.MACOSX || ZGUtil.MACOS) && ColorScheme.isNativeLookEnabled()) {
      inactiveBackgroundColor.darker().darker();
    	if (ZGUtil.MACOSX) {
        Color taskButtonsPanelColor = inactiveBackgroundColor;
      }
      else{
        inactiveBackgroundColor.brighter();
      }
    } else {
      inactiveBackgroundColor.darker();
      inactiveBackgroundColor.brighter();
    }
  }

}
