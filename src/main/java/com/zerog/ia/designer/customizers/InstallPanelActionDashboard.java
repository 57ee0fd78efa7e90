/*
 * Builds the designer dashboard for install panel actions: the inherited general settings area
 * becomes the first tab of a tab pane, and image, label and help tabs are added according to
 * license checks. Each tab is an inner panel that reads its state from the dashboard's current
 * InstallPanelAction and writes every user change back through the dashboard's propertyChange,
 * then re-reads the action so the controls match the stored value. setup and indirectSetup first
 * enable or disable tabs from the installer's frame decoration type and help settings, then
 * refresh each panel. The selected tab is kept in a static field, so it carries across every
 * dashboard of this class and its subclasses.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;

import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.ActionButton;
import unnamed.CaptionLabel;
import unnamed.CheckBox;
import unnamed.ButtonPanel;
import unnamed.ColorsHelper;
import unnamed.FileChooser;
import unnamed.HelpDialog;
import unnamed.HtmlHelpDialog;
import unnamed.LabelList;
import unnamed.LicenseFeatures;
import unnamed.OptionPanel;
import unnamed.OptionRadio;
import unnamed.SwingHelpDialog;
import unnamed.TabPaneUtil;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextArea;
import unnamed.TextField;
import unnamed.UiUtil;

/**
*	<p>
*	Dashboard for install panel actions, with tabs for general, image, label and help settings.
*/
public abstract class InstallPanelActionDashboard extends ActionDashboard {

  /**
   * Holds the inherited displaySpace as tab 0 and the optional panels at fixed positions 1 to 3;
   * updateTabStates addresses the tabs by these positions, so the add order in layoutTabs must not
   * change.
   */
  private JTabbedPane tabPane;
  private ImageOptionCustomizer imageCustomizer;
  private LabelOptionCustomizer labelCustomizer;
  private HelpOptionCustomizer helpCustomizer;

  /**
   * When false, the dashboard shows only displaySpace with no tab pane, and setup and
   * indirectSetup do nothing.
   */
  private boolean showsTabs = true;

  /**
   * Looked up once by reflection. If the lookup throws, the field stays null and updateTabStates
   * skips the tab tooltips while still enabling and disabling the tabs.
   */
  private static Method setToolTipTextAtMethod = null;
  static {
    try {
      setToolTipTextAtMethod = JTabbedPane.class.getMethod("setToolTipTextAt", new Class[] { int.class ,  String.class });
    } catch (Throwable t) {
      setToolTipTextAtMethod = null;
    }
  }

  /**
   * Order matters here: createComponents removes displaySpace from the dashboard before layoutTabs
   * adds it again as the first tab.
   */
  public InstallPanelActionDashboard(String title) {
    super(title);
    this.createComponents();
    this.layoutTabs();
    TabPaneUtil.configure(this.tabPane);
  }

  /**
   * Only a real change of state does anything; passing the current value is a no-op. Turning tabs
   * back on builds a new tab pane and new tab panels rather than reusing the old ones, then
   * refreshes them from the action.
   */
  public void setShowsTabs(boolean showTabs) {
    if (!this.showsTabs && showTabs) {
      this.showsTabs = showTabs;
      this.createComponents();
      this.layoutTabs();
      TabPaneUtil.configure(this.tabPane);
      this.indirectSetup();
    } else if (this.showsTabs && !showTabs) {
      this.showsTabs = showTabs;

      if (this.tabPane != null) {
        // displaySpace is detached from the tab pane before being added straight to the dashboard,
        // because a component has only one parent.
        this.tabPane.remove(this.displaySpace);
        this.remove(this.tabPane);
      }

      // The -3 top inset matches the one used for the tab pane in layoutTabs.
      this.add(this.displaySpace, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(-3, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    }
  }

  /**
   * Static, so the last tab the user picked is restored when any dashboard of this type is set up
   * again, unless that tab is disabled at the time.
   */
  private static int selectedTabIndex = 0;

  /**
   * Creates the three tab panels and an empty tab pane but adds nothing to it; layoutTabs fills
   * and places the pane.
   */
  private void createComponents() {
    this.remove(this.displaySpace);

    this.imageCustomizer = new ImageOptionCustomizer();
    this.imageCustomizer.setBackground(this.getBackground());
    this.imageCustomizer.setFont(Dashboard.font);

    this.labelCustomizer = new LabelOptionCustomizer();
    this.labelCustomizer.setBackground(this.getBackground());
    this.labelCustomizer.setFont(Dashboard.font);

    this.helpCustomizer = new HelpOptionCustomizer();
    this.helpCustomizer.setBackground(this.getBackground());
    this.helpCustomizer.setFont(Dashboard.font);

    this.tabPane = new JTabbedPane();
    // On macOS the pane is made transparent instead of taking the dashboard's background colour.
    if (ZGUtil.MACOSX) {
      this.tabPane.setOpaque(false);
    } else {
      this.tabPane.setBackground(this.getBackground());
    }
    this.tabPane.setFont(Dashboard.font);

    // Records which tab the user picks and re-applies the enabled states of all tabs. The first
    // event is skipped: Swing fires one when the first tab is added and selection moves to it, and
    // recording that event would reset the remembered index to 0.
    this.tabPane.addChangeListener(new ChangeListener() {
      private boolean skipFirstChange = false;
      public void stateChanged(ChangeEvent event) {
        if (this.skipFirstChange && getShowsTabs(InstallPanelActionDashboard.this)) {
          setSelectedTabIndex(getTabPane(InstallPanelActionDashboard.this).getSelectedIndex());
          refreshTabStates(InstallPanelActionDashboard.this);
        }
        this.skipFirstChange = true;
      }
    });
  }

  /**
   * The general settings tab is always present. The image and label tabs need the ADDITIONS
   * license feature, and the help tab also needs either of the two feature checks below.
   */
  private void layoutTabs() {
    this.tabPane.add(this.displaySpace, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.generalSettings"));

    if (LicenseFeatures.isEnabled(LicenseFeatures.ADDITIONS)) {
      this.tabPane.add(this.imageCustomizer, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.imageSettings"));
      this.tabPane.add(this.labelCustomizer, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.labelSettings"));
      if (LicenseFeatures.isEnabledFor(20) || LicenseFeatures.isEnabledFor(25)) {
          this.tabPane.add(this.helpCustomizer, IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.helpSettings"));
      }
    }

    // Now add the tab pane to the dashboard
    this.add(this.tabPane, 0, 0, 0, 0, GridBagConstraints.BOTH, new Insets(-3, 5, 5, 5), GridBagConstraints.CENTER, 1, 1);
  }

  /**
   * Decoration type 0 means additions are off; 1 enables only the image tab and 2 only the label
   * tab. Both also need the installer to support an AWT or Swing UI. Example: Swing UI with type 2
   * gives imagesEnabled false and labelsEnabled true. The help tab is enabled only when installer
   * help is on and contextual.
   */
  private void updateTabStates() {
    InstallFrameConfigurator installFrameConfigurator = this.getInstaller().getInstallFrameConfigurator();
    boolean enableTabs = this.getInstaller().getSupportsAWTUI() || this.getInstaller().getSupportsSwingUI();
    boolean additionsEnabled = (installFrameConfigurator.getDecorationType() != 0);
    boolean imagesEnabled = (installFrameConfigurator.getDecorationType() == 1) && additionsEnabled && enableTabs;
    boolean labelsEnabled = (installFrameConfigurator.getDecorationType() == 2) && additionsEnabled && enableTabs;

    if (LicenseFeatures.isEnabled(LicenseFeatures.ADDITIONS)) {
      this.tabPane.setEnabledAt(1, imagesEnabled);
      this.tabPane.setEnabledAt(2, labelsEnabled);
      if (LicenseFeatures.isEnabledFor(20) || LicenseFeatures.isEnabledFor(25)) {
          this.tabPane.setEnabledAt(3, this.getInstaller().getUseInstallerHelp() && this.getInstaller().getContextualHelp());
          this.helpCustomizer.setEnabled(this.getInstaller().getUseInstallerHelp() && this.getInstaller().getContextualHelp());
      }
      // A null tooltip clears the text on an enabled tab. For a disabled tab the message names the
      // first failing condition: no GUI support, then additions off, then the other decoration
      // type. In the type 2 example, tab 1 gets the message saying the additions type is labels.
      if (InstallPanelActionDashboard.setToolTipTextAtMethod != null) {
        try {
          InstallPanelActionDashboard.setToolTipTextAtMethod.invoke(this.tabPane, new Object[] { new Integer(1), imagesEnabled ? null : enableTabs ? additionsEnabled ? IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledBecauseAdditionsTypeIsLabels") : IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disableBecauseAdditionsDisabled") : IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledBecauseAdditionsNotEnabled") });
          InstallPanelActionDashboard.setToolTipTextAtMethod.invoke(this.tabPane, new Object[] { new Integer(2), labelsEnabled ? null : enableTabs ? additionsEnabled ? IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledBecauseAdditionsIsImages")  : IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledBecauseAdditionsDisabled") : IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledBecauseAdditionsNotEnabled") });
          if (LicenseFeatures.isEnabledFor(20) || LicenseFeatures.isEnabledFor(25)) {
              // The help tab message checks "installer help off" before "help not contextual";
              // when both hold, a null clears the tooltip.
              InstallPanelActionDashboard.setToolTipTextAtMethod.invoke(this.tabPane, new Object[] { new Integer(3), this.getInstaller().getUseInstallerHelp() == false ? IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledBecauseInstallHelpNotEnabled") : this.getInstaller().getContextualHelp() == false ? IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.disabledbecauseInstallerHelpNotContextual") : null });
          }
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
    }

    // A remembered image or label tab that is now disabled falls back to the general settings tab.
    if (((selectedTabIndex == 1) && !imagesEnabled) || ((selectedTabIndex == 2) && !labelsEnabled)) {
      selectedTabIndex = 0;
    }

    // Comparing first avoids a needless selection change, which would fire the change listener
    // again.
    if (selectedTabIndex != this.tabPane.getSelectedIndex()) {
      this.tabPane.setSelectedIndex(selectedTabIndex);
    }
  }

  /**
   * Same refresh as setup, but callable from outside; setShowsTabs uses it to fill newly built
   * tabs. updateTabStates runs first so the tab selection is fixed before the panels re-read the
   * action.
   */
  public void indirectSetup() {
    if (this.showsTabs) {
      this.updateTabStates();
      ImageOptionCustomizer.refresh(this.imageCustomizer);
      LabelOptionCustomizer.refresh(this.labelCustomizer);
      this.helpCustomizer.setup();
    }
  }

  @Override
  public void setup() {
    if (!this.showsTabs) {
      return;
    }
    this.updateTabStates();
    ImageOptionCustomizer.refresh(this.imageCustomizer);
    LabelOptionCustomizer.refresh(this.labelCustomizer);
    this.helpCustomizer.setup();
  }

  /**
   * Image tab. Its four radio buttons match the action's imageOption codes: 0 no image, 1
   * installer default, 2 specified file, 3 same as previous panel.
   */
  class ImageOptionCustomizer extends OptionPanel implements ActionListener {

    private CaptionLabel imageTitle;
    private CaptionLabel pathLabel;
    private TextField pathField;
    private OptionRadio specifyImageRadio;
    private OptionRadio defaultImageRadio;
    private OptionRadio sameImageRadio;
    private OptionRadio noImageRadio;
    private ButtonGroup imageOptionGroup;
    private ActionButton chooseImageButton;
    private ActionButton imagePreviewButton;

    /**
     * Cached by updateFromAction. The event handler uses this field, so refresh must run at least
     * once before the user acts on the panel.
     */
    private InstallPanelAction action;

    private ImageOptionCustomizer() {
      this.createComponents();
      this.layoutComponents();
      this.addListeners();
    }

    private void createComponents() {
      this.imageTitle = new CaptionLabel(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.imageSettings"));
      this.pathLabel = new CaptionLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
      this.pathField = new TextField();
      // Read-only; the path changes only through the file chooser.
      this.pathField.setEditable(false);

      this.imageOptionGroup = new ButtonGroup();
      this.defaultImageRadio = new OptionRadio(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.useInstallersDefaultImage"), true);
      this.sameImageRadio = new OptionRadio(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.useSameImageAsPrevious"), false);
      this.noImageRadio = new OptionRadio(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.doNotDisplayImage"), false);
      this.specifyImageRadio = new OptionRadio(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.specifyImage"), false);
      this.imageOptionGroup.add(this.defaultImageRadio);
      this.imageOptionGroup.add(this.sameImageRadio);
      this.imageOptionGroup.add(this.noImageRadio);
      this.imageOptionGroup.add(this.specifyImageRadio);

      this.chooseImageButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.chooseImage"));
      // The choose and preview buttons start disabled and are enabled only while the "specify
      // image" option is the stored one.
      this.chooseImageButton.setEnabled(false);
      this.imagePreviewButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
      this.imagePreviewButton.setEnabled(false);
    }

    private void layoutComponents() {
      ButtonPanel buttonPanel = new ButtonPanel();
      buttonPanel.setLayout(new GridLayout(1, 2, 5, 0));
      buttonPanel.add(this.chooseImageButton);
      buttonPanel.add(this.imagePreviewButton);

      // Rows are counted up one by one so that inserting a control shifts all rows below it.
      int row = 0;

      this.add(this.imageTitle, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.defaultImageRadio, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.sameImageRadio, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.noImageRadio, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.specifyImageRadio, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.pathLabel, 0, row, 1, 1, GridBagConstraints.REMAINDER, new Insets(3, 50, 0, 0), GridBagConstraints.WEST, 0, 0);
      this.add(this.pathField, 1, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(3, 5, 0, 10), GridBagConstraints.WEST, 1, 0);

      row++;
      this.add(buttonPanel, 1, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(5, 10, 10, 10), GridBagConstraints.EAST, 1, 0);


      // An empty panel in the last row takes all extra space, which keeps the controls packed at
      // the top.
      row++;
      ButtonPanel spacerPanel = new ButtonPanel();
      this.add(spacerPanel, 0, row, 0, 0, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    }

    private void addListeners() {
      this.defaultImageRadio.addActionListener(this);
      this.sameImageRadio.addActionListener(this);
      this.noImageRadio.addActionListener(this);
      this.specifyImageRadio.addActionListener(this);
      this.chooseImageButton.addActionListener(this);
      this.imagePreviewButton.addActionListener(this);
    }

    /**
     * Shows imagePath joined directly with imageName, or a placeholder message when imagePath is
     * null. It then selects the radio for the stored option; an unknown code only logs an error
     * and leaves the radios unchanged.
     */
    private void updateFromAction() {
      this.action = (InstallPanelAction)InstallPanelActionDashboard.this.getAction();
      String imagePath = this.action.getImagePath();
      String imageName = this.action.getImageName();
      this.pathField.setText(imagePath != null ? (imagePath + imageName) : IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.noImageFileSelected"));
      if (this.imageOptionGroup != null) {
        switch (this.action.getImageOption()) {
          case 0:
            this.noImageRadio.setSelected(true);
            this.setPreviewEnabled(false);
            break;
          case 1:
            this.defaultImageRadio.setSelected(true);
            this.setPreviewEnabled(false);
            break;
          case 2:
            this.specifyImageRadio.setSelected(true);
            this.setPreviewEnabled(true);
            // Runs after setPreviewEnabled(true), so when no path is set it replaces the enabled
            // colour with the disabled one for the placeholder.
            this.pathField.setForeground(imagePath != null ? ColorsHelper.enabledText(): ColorsHelper.disabledText());
            break;
          case 3:
            this.sameImageRadio.setSelected(true);
            this.setPreviewEnabled(false);
            break;
          default:
            System.err.println("InstallPanelActionDashboard (ERROR): unrecognized image options directive");
            break;
        }
      }
    }

    private void setPreviewEnabled(boolean enable) {
      this.chooseImageButton.setEnabled(enable);
      this.imagePreviewButton.setEnabled(enable);
      this.pathLabel.setEnabled(enable);
      // When disabled, the text is painted in the field's background colour, which hides the path.
      this.pathField.setForeground(enable ? ColorsHelper.enabledText() : this.pathField.getBackground());
    }

    public synchronized void actionPerformed(ActionEvent event) {
      Component sourceComponent = (Component)event.getSource();
      if (sourceComponent == this.chooseImageButton) {
        // Picks files only. A null or empty result, or a file that DesignerUtil.isImage rejects,
        // changes nothing and shows no message.
        FileChooser fileChooser = new FileChooser(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.selectImageFile"), 0);
        fileChooser.setFilesOnly(true);
        fileChooser.setParent(UiUtil.getParentFrame(InstallPanelActionDashboard.this));
        String path = fileChooser.getFilePath();
        if ((path != null) && !"".equals(path)) {
          String directory = fileChooser.getDirectory();
          if (DesignerUtil.isImage(path)) {
            // The chosen directory and file are written as two separate properties, each with a
            // null old value, then the field is refreshed from the action.
            InstallPanelActionDashboard.this.propertyChange(this.action, "imagePath", null, directory);
            InstallPanelActionDashboard.this.propertyChange(this.action, "imageName", null, path);
            this.updateFromAction();
          }
        }
      } else if (sourceComponent == this.imagePreviewButton) {
        // Path variables in the displayed text are resolved before previewing. The null labels and
        // -1 index mean no install step labels are shown.
        String substitutedFilePath = ZGPathManager.getInstance().getSubstitutedFilePath(this.pathField.getText());
        InstallerPreview.showPreview(
          this,IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.privatePanelImagePreview"),
          InstallPanelActionDashboard.this.getInstaller().getInstallFrameConfigurator(),
          null,
          substitutedFilePath,
          null,
          -1);
      } else if (sourceComponent == this.defaultImageRadio) {
        // Each radio writes its option code to the action and re-reads it, which also sets the
        // enabled state of the buttons and path label.
        InstallPanelActionDashboard.this.propertyChange(this.action, "imageOption", null, new Integer(1));
        this.updateFromAction();
      } else if (sourceComponent == this.noImageRadio) {
        InstallPanelActionDashboard.this.propertyChange(this.action, "imageOption", null, new Integer(0));
        this.updateFromAction();
      } else if (sourceComponent == this.specifyImageRadio) {
        InstallPanelActionDashboard.this.propertyChange(this.action, "imageOption", null, new Integer(2));
        this.updateFromAction();
      } else if (sourceComponent == this.sameImageRadio) {
        InstallPanelActionDashboard.this.propertyChange(this.action, "imageOption", null, new Integer(3));
        this.updateFromAction();
      }
    }

    /**
     * Used by the outer class to refresh this panel from the current action.
     */
    public static void refresh(ImageOptionCustomizer optionCustomizer) {
      optionCustomizer.updateFromAction();
    }
  } // ImageOptionCustomizer

  /**
   * Help tab. The check box controls whether the panel shows help; title and text edits are
   * written to the action's help object as text action events arrive.
   */
  class HelpOptionCustomizer extends OptionPanel implements ActionListener, TextActionListener {

    private CheckBox enableHelpCheck;
    private CaptionLabel titleLabel;
    private CaptionLabel helpTextLabel;
    private TextField titleField;
    private TextArea helpTextArea;

    private InstallPanelAction action;

    private ActionButton helpPreviewButton;

    private HelpDialog helpDialog;

    /**
     * setup runs here during construction, when the dashboard may have no action yet; the null
     * checks in setup cover that case.
     */
    private HelpOptionCustomizer() {
      this.createComponents();
      this.layoutComponents();
      this.addListeners();
      this.setup();
    }

    private void createComponents() {
      this.enableHelpCheck = new CheckBox(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.enableHelp"));
      this.titleLabel = new CaptionLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
      this.helpTextLabel = new CaptionLabel(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.helpText"));
      this.titleField = new TextField(20);
      this.helpTextArea = new TextArea();
      this.helpPreviewButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    }

    /**
     * The check box follows only the argument. The title, text, preview button and labels also
     * need the check box to be selected, so clearing it greys them out even when the tab is
     * enabled.
     */
    @Override
    public void setEnabled(boolean toEnabled) {
      this.titleField.setEnabled(toEnabled && this.enableHelpCheck.isSelected());
      this.helpTextArea.setEnabled(toEnabled && this.enableHelpCheck.isSelected());
      this.enableHelpCheck.setEnabled(toEnabled);
      this.helpPreviewButton.setEnabled(toEnabled && this.enableHelpCheck.isSelected());
      this.helpTextLabel.setEnabled(toEnabled && this.enableHelpCheck.isSelected());
      this.titleLabel.setEnabled(toEnabled && this.enableHelpCheck.isSelected());
    }

    private void layoutComponents() {
      int row = 0;

      this.add(this.enableHelpCheck, 0, row, 0, 1, 2, new Insets(10, 10, 0, 5), GridBagConstraints.WEST, 1, 0);

      row++;
      this.add(this.titleLabel, 0, row, 1, 1, GridBagConstraints.REMAINDER, new Insets(5, 25, 5, 5), GridBagConstraints.WEST, 0, 0);
      this.add(this.titleField, 1, row, 1, 1, 2, new Insets(5, 5, 5, 0), GridBagConstraints.WEST, 1, 0);

      row++;
      this.add(this.helpTextLabel, 0, row, 1, 1, GridBagConstraints.REMAINDER, new Insets(5, 25, 5, 0), GridBagConstraints.NORTHWEST, 0, 0);
      this.add(this.helpTextArea, 1, row, 1, 1, GridBagConstraints.BOTH, new Insets(5, 5, 10, 0), GridBagConstraints.WEST, 1, 1);
      this.add(this.helpPreviewButton, 2, row, 1, 1, GridBagConstraints.REMAINDER, new Insets(5, 5, 10, 10), GridBagConstraints.SOUTHWEST, 0, 1);
    }

    private void addListeners() {
      this.enableHelpCheck.addActionListener(this);
      this.titleField.addTextActionListener(this);
      this.helpTextArea.addTextActionListener(this);
      this.helpPreviewButton.addActionListener(this);
    }

    /**
     * Does nothing if there is no action or the action has no help object. Otherwise it loads the
     * help fields and enables controls from the installer-wide "use installer help" flag.
     */
    public void setup() {
      this.action = (InstallPanelAction)InstallPanelActionDashboard.this.getAction();
      if ((this.action != null) && (this.action.getHelp() != null))  {
        this.helpTextArea.setText(this.action.getHelp().getHelpText());

        this.titleField.setText(this.action.getHelp().getTitle());

        this.enableHelpCheck.setSelected(this.action.getHelp().getShowHelp());
        this.setEnabled(InstallPanelActionDashboard.this.getInstaller().getUseInstallerHelp());
      }
    }

    public void actionPerformed(ActionEvent e) {
      Object source = e.getSource();
      if (this.enableHelpCheck == source) {
        // After writing showHelp, the controls are re-enabled with true, which bases their state
        // on the check box alone.
        InstallPanelActionDashboard.this.propertyChange(this.action.getHelp(), "showHelp", null, new Boolean(this.enableHelpCheck.isSelected()));
        this.setEnabled(true);
      } else if (source == this.helpPreviewButton) {
        this.showHelpDialog();
      }
    }

    /**
     * Opens a new dialog on a fresh hidden frame each time. GUI mode 2 picks the HTML dialog and
     * any other mode the Swing one; both get the installer's HTML help setting. The dialog shows
     * the unsaved field contents, not the stored values.
     */
    private void showHelpDialog() {
      JFrame frame = new JFrame();
      frame.setIconImage(UiUtil.loadImage("com/zerog/ia/installer/images/installIcon.gif", frame));
      if (InstallPanelActionDashboard.this.getInstaller().getPreferredGUIMode() == 2) {
        this.helpDialog = new HtmlHelpDialog(frame, true, InstallPanelActionDashboard.this.getInstaller().getHtmlHelp());
      } else {
        this.helpDialog = new SwingHelpDialog(frame, true, InstallPanelActionDashboard.this.getInstaller().getHtmlHelp());
      }

      this.helpDialog.setTitle(this.titleField.getText());
      this.helpDialog.setHelpText(this.helpTextArea.getText());
      // The close button disposes the dialog and clears the field, so a later preview builds a new
      // one.
      this.helpDialog.getCloseButton().addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent event) {
          HelpOptionCustomizer.getHelpDialog(HelpOptionCustomizer.this).dispose();
          HelpOptionCustomizer.setHelpDialog(HelpOptionCustomizer.this, null);
        }
      });
      this.helpDialog.setVisible(true);
    }

    /**
     * Each edited field is written to its own property on the help object with a null old value.
     */
    public void textActionPerformed(TextActionEvent e) {
      Object source = e.getSource();
      if (this.helpTextArea == source) {
        InstallPanelActionDashboard.this.propertyChange(this.action.getHelp(), "helpText", null, this.helpTextArea.getText());
      } else if (this.titleField == source) {
        InstallPanelActionDashboard.this.propertyChange(this.action.getHelp(), "title", null, this.titleField.getText());
      }
    }

    /**
     * Static accessors let the anonymous close listener read and clear this panel's private dialog
     * field.
     */
    public static HelpDialog getHelpDialog(HelpOptionCustomizer customizer) {
      return customizer.helpDialog;
    }
    public static HelpDialog setHelpDialog(HelpOptionCustomizer customizer, HelpDialog helpDialog) {
      return customizer.helpDialog = helpDialog;
    }
  }

  /**
   * Label tab. Option code 2 highlights a label chosen from the installer's ordered install
   * labels; code 3 highlights the same label as the previous panel.
   */
  class LabelOptionCustomizer extends OptionPanel implements ActionListener {

    private CaptionLabel labelTitle;

    private OptionRadio chooseLabelRadio;
    private OptionRadio highlightRadio;

    private ButtonGroup labelOptionGroup;

    private ActionButton labelPreviewButton;

    private InstallPanelAction action;

    /**
     * Registered as a selection listener, so its selection changes arrive in actionPerformed with
     * the list as the source.
     */
    private LabelList labelList;

    private LabelOptionCustomizer() {
      this.createComponents();
      this.layoutComponents();
      this.addListeners();
    }

    private void createComponents() {
      this.labelTitle = new CaptionLabel(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.installStepLabelSettings"));

      this.labelOptionGroup = new ButtonGroup();
      this.highlightRadio = new OptionRadio(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.highlightSameLabelAsPrevious"), false);
      this.chooseLabelRadio = new OptionRadio(IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.chooseLabelFromList"), true);
      this.labelOptionGroup.add(this.highlightRadio);
      this.labelOptionGroup.add(this.chooseLabelRadio);

      this.labelList = new LabelList();

      this.labelPreviewButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
      this.labelPreviewButton.setEnabled(false);
    }

    private void layoutComponents() {
      int row = 0;

      this.add(this.labelTitle, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.highlightRadio, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.chooseLabelRadio, 0, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 30, 0, 10), GridBagConstraints.WEST, 0, 0);

      row++;
      this.add(this.labelList, 0, row, 1, 0, GridBagConstraints.BOTH, new Insets(3, 50, 10, 0), GridBagConstraints.WEST, 1, 1);
      this.add(this.labelPreviewButton, 1, row, 0, 1, GridBagConstraints.REMAINDER, new Insets(3, 5, 10, 10), GridBagConstraints.SOUTHEAST, 0, 0);
    }

    private void addListeners() {
      this.highlightRadio.addActionListener(this);
      this.chooseLabelRadio.addActionListener(this);
      this.labelPreviewButton.addActionListener(this);
      this.labelList.addSelectionListener(this);
    }

    /**
     * Reloads the label list from the installer on each refresh, then selects and scrolls to the
     * action's stored index. With no labels, every control is disabled and the stored option is
     * not read.
     */
    private void updateFromAction() {
      this.action = (InstallPanelAction)InstallPanelActionDashboard.this.getAction();
      Installer installer = this.action.getInstaller();
      this.labelList.setLabels(installer.getOrderedInstallLabels());
      if (this.labelList.getLabelCount() > 0) {
        this.highlightRadio.setEnabled(true);
        this.chooseLabelRadio.setEnabled(true);

        int index = this.action.getLabelIndex();
        this.labelList.setSelectedIndex(index);
        this.labelList.scrollToIndex(index);

        if (this.labelOptionGroup != null) {
          switch (this.action.getLabelOption()) {
            case 2:
              this.chooseLabelRadio.setSelected(true);
              this.setPreviewEnabled(true);
              if (this.labelList.getLabelCount() < 1) {
                this.labelPreviewButton.setEnabled(false);
              }
              break;
            case 3:
              this.highlightRadio.setSelected(true);
              this.setPreviewEnabled(false);
              break;
            default:
              System.err.println("InstallPanelActionDashboard (ERROR): unrecognized label options directive");
              break;
          }
        }
      } else {
        // The list is enabled again only through setPreviewEnabled(true), when a refresh finds
        // labels and option 2.
        this.labelList.setEnabled(false);
        this.highlightRadio.setEnabled(false);
        this.chooseLabelRadio.setEnabled(false);
        this.labelPreviewButton.setEnabled(false);
      }
    }

    private void setPreviewEnabled(boolean enable) {
      this.labelPreviewButton.setEnabled(enable);
      this.labelList.setEnabled(enable);
    }

    /**
     * Preview passes the installer's full ordered label list and the action's stored index, with
     * no image path.
     */
    public void actionPerformed(ActionEvent event) {
      Component sourceComponent = (Component)event.getSource();
      if (sourceComponent == this.labelPreviewButton) {
        InstallerPreview.showPreview(
        this,
        IAResourceBundle.getValue("Designer.Customizer.InstallPanelActionDashboard.privatePanelLabelPreview"),
          InstallPanelActionDashboard.this.getInstaller().getInstallFrameConfigurator(),
          null,
          null,
          InstallPanelActionDashboard.this.getInstaller().getOrderedInstallLabels(),
          this.action.getLabelIndex());
      } else if (sourceComponent == this.chooseLabelRadio) {
        // With no list selection (index below 0), the label index of the nearest install panel is
        // used. labelIndex is written before labelOption so the refresh that follows sees both.
        int index = this.labelList.getSelectedIndex();
        if (index < 0) {
          index = DesignerUtil.getLabelIndexOfNearestInstallPanel(this.action.getInstaller(), this.action);
        }
        InstallPanelActionDashboard.this.propertyChange(this.action, "labelIndex", null, new Integer(index));
        InstallPanelActionDashboard.this.propertyChange(this.action, "labelOption", null, new Integer(2));
        this.updateFromAction();
      } else if (sourceComponent == this.highlightRadio) {
        InstallPanelActionDashboard.this.propertyChange(this.action, "labelOption", null, new Integer(3));
        this.updateFromAction();
      } else if (sourceComponent == this.labelList) {
        int index = this.labelList.getSelectedIndex();
        if (index < 0) {
          index = DesignerUtil.getLabelIndexOfNearestInstallPanel(this.action.getInstaller(), this.action);
        }
        InstallPanelActionDashboard.this.propertyChange(this.action, "labelIndex", null, new Integer(index));
      }
    }

    /**
     * Used by the outer class to refresh this panel from the current action.
     */
    public static void refresh(LabelOptionCustomizer optionCustomizer) {
      optionCustomizer.updateFromAction();
    }
  }

  /**
   * This accessor and the three below let the tab pane's anonymous change listener reach private
   * state of the dashboard.
   */
  public static boolean getShowsTabs(InstallPanelActionDashboard instance) {
    return instance.showsTabs;
  }

  /**
   * Writes the static field shared by every dashboard and returns the stored value.
   */
  public static int setSelectedTabIndex(int index) {
    return InstallPanelActionDashboard.selectedTabIndex = index;
  }

  public static JTabbedPane getTabPane(InstallPanelActionDashboard instance) {
    return instance.tabPane;
  }

  /**
   * Re-applies the tab enabled states and tooltips, and may move the selection back to tab 0.
   */
  public static void refreshTabStates(InstallPanelActionDashboard instance) {
    instance.updateTabStates();
  }
}
