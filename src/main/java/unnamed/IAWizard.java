/*
 * Runs a step-by-step Swing wizard over one shared Installer project. The steps, in order, are
 * new/open, project info, add files, choose main class, classpath, build and try installer. The
 * constructor builds every step on a background thread while a splash screen shows, and waits for
 * that thread before going on. Button clicks arrive in actionPerformed and are routed to showStep,
 * which switches cards and moves the exit and designer-switch listeners onto the visible step.
 * Opening or creating a project replaces the installer held by every step, and a failure rolls
 * back to the previous one. Quitting asks about unsaved changes first; when the user saves, exit
 * waits for the save observer callback in update(), while switching to the advanced designer hides
 * the wizard and disposes it once the designer is up.
 */
package unnamed;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.update.InstrumentationNagDialog;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.designer.wizard.IAWizardStep;
import com.zerog.ia.designer.wizard.WAddFiles;
import com.zerog.ia.designer.wizard.WBuild;
import com.zerog.ia.designer.wizard.WChooseMain;
import com.zerog.ia.designer.wizard.WClasspath;
import com.zerog.ia.designer.wizard.WNewOpenProj;
import com.zerog.ia.designer.wizard.WProjInfo;
import com.zerog.ia.designer.wizard.WTryInstaller;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.LifeCycleManager;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.script.NameManager;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.Beans;
import java.io.File;
import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JWindow;

public class IAWizard extends JFrame implements ActionListener, ComponentListener, WindowListener, ApplicationEventListener, Observer, DesignerWizard, WizardController, WizardFrame {
   private static final GridBagConstraints nullConstraints = null;
   /**
    * Read once at class load from the running JVM.
    */
   public static final String javaVersion = System.getProperty("java.version");
   /**
    * The check compares strings lexicographically, not numerically: for "1.8.0" the first
    * differing character is '8' against '1', so the result is positive and true.
    */
   public static final boolean isJava116OrLater = javaVersion.compareTo("1.1.6") >= 0;
   /**
    * Set only when the user chose Save while quitting; update() exits the application after the
    * save completes only if this is true.
    */
   private boolean pendingQuit = false;
   /**
    * The minimum frame size is 14 pixels larger in each direction on UNIX. It is applied in the
    * constructor and enforced in componentResized, a listener that is registered only on platforms
    * other than MS.
    */
   private static final int minWidth = ZGUtil.UNIX ? 625 : 611;
   private static final int minHeight = ZGUtil.UNIX ? 464 : 450;
   /**
    * updateTitle appends the project's visual name and file name to this value.
    */
   private static final String baseTitle = ProductInfo.getProductName() + "";
   private Container contentPane;
   private WizardCardLayout cardLayout;
   private WNewOpenProj newOpenStep;
   private WProjInfo projInfoStep;
   private WAddFiles addFilesStep;
   private WChooseMain chooseMainStep;
   private WClasspath classpathStep;
   private IAWizardStep buildStep;
   private WTryInstaller tryInstallerStep;
   private BusyGlassPane glassPane;
   private SplashScreen splashScreen;
   private JWindow launchWindow;
   private Frame launchFrame = null;
   private JDialog launchDialog;
   private Component progressComponent;
   private WizardButton exitButton;
   private WizardButton advancedSwitchButton;
   private WizardButton thirdButton;
   /**
    * While true, a project opened from the new/open step continues to the project info step. The
    * designer-switch button clears it when "open existing" is selected, so proceedAfterCheck
    * launches the designer instead.
    */
   private boolean startOnNewOpen = true;
   /**
    * Keeps launchDesigner from starting a second launch; nothing shown here resets it, because the
    * wizard is disposed after launching.
    */
   private boolean designerLaunching;
   /**
    * The step whose card is showing; showStep calls its onFinish before a different step is
    * activated.
    */
   private IAWizardStep currentStep;
   public Installer installer;
   /**
    * A project file that has been chosen but not yet loaded. openInstaller loads it only when it
    * differs from the installer's current file, and clears it to null after a successful load.
    */
   private File projectFile;
   private File installerFile;
   private DesignerState designerState;
   /**
    * Created lazily on the first add; each listener may veto quitRequested.
    */
   private Vector quitApprovalListeners = null;
   /**
    * Follows window activation and iconify events; a quit with unsaved changes beeps when the
    * window is not active.
    */
   private boolean windowActive = true;
   /**
    * The new/open step that raised the latest new or open request. createInstaller reads its
    * selected template, and openInstaller tells it when a project has been opened.
    */
   private WNewOpenProj lastOpenStep = null;
   /**
    * True from the start of quitWithSaveCheck until the user cancels the save prompt; while it is
    * true, quitRequested does not start another quit.
    */
   private boolean quitting = false;

   public IAWizard() {
      this(true);
   }

   /**
    * showSplash controls only the splash screen; the steps are built either way.
    */
   public IAWizard(boolean showSplash) {
      super(baseTitle);
      // Value 0 is DO_NOTHING_ON_CLOSE, so closing the window goes only through windowClosing and
      // quitApp, which can prompt to save or cancel the close.
      this.setDefaultCloseOperation(0);
      // Sets the JavaBeans design-time flag for the whole JVM, not just this frame.
      Beans.setDesignTime(true);
      this.contentPane = this.getContentPane();
      this.pack();
      // Packing first creates the frame's native resources; the size is then fixed to the minimum
      // before the frame is centred.
      this.setSize(minWidth, minHeight);
      this.setIconImage(GuiUtil.loadImage("com/zerog/ia/designer/images/ialogoSmall.png", this));
      GuiUtil.centerOnScreen(this);
      // The wizard steps are built on a separate thread while the splash screen is shown
      Thread stepThread = new Thread() {
         public void run() {
            IAWizard.initSteps(IAWizard.this);
         }
      };
      stepThread.start();
      if (showSplash) {
         this.splashScreen = new SplashScreen();
         this.splashScreen.display(true, 5000);
      }

      try {
         // The join guarantees that every step field and the card layout exist before the
         // constructor returns. IAWizard(Installer) relies on this when it uses projInfoStep
         // straight away. If the wait is interrupted, the error is only logged and construction
         // continues.
         stepThread.join();
      } catch (InterruptedException e) {
         DesignerLog.error(e.getClass().getName() + ": " + e.getMessage());
      }

      // A JVM system property records that the nag dialog was already shown, so later wizards
      // created in the same process skip it.
      boolean nagShown = System.getProperty("com.zerog.ia.designer.nagShownOnce") != null;
      if (InstrumentationNagDialog.shouldShowDialog() && !nagShown) {
         (new InstrumentationNagDialog(this)).show();
         System.setProperty("com.zerog.ia.designer.nagShownOnce", "true");
      }

      // The update checks are wrapped so that any Throwable, errors included, is printed to stderr
      // and never stops the wizard from opening.
      try {
         UpdateFacade.getInstance().registerUSAgent();
         UpdateFacade.getInstance().logNonCEIPDataForSales();
         UpdateFacade.getInstance().startCheckForUpdate();
      } catch (Throwable e) {
         System.err.println("Please report the following to IA Engineering:");
         e.printStackTrace();
      }

   }

   /**
    * Opens without a splash screen directly on the project info step for an installer that is
    * already loaded, instead of the new/open step.
    */
   public IAWizard(Installer installer) {
      this(false);
      this.setInstallerObject(installer);
      this.showStep(this.projInfoStep);
      this.setVisible(true);
      this.updateTitle(installer);
   }

   /**
    * Every step is constructed before any initComponents call and fully initialized before
    * layoutSteps runs. The glass pane must exist before layoutSteps, which installs it.
    * tryInstallerStep is the only step built without a reference to the wizard.
    */
   private void createSteps() {
      this.newOpenStep = new WNewOpenProj(this);
      this.projInfoStep = new WProjInfo(this);
      this.addFilesStep = new WAddFiles(this);
      this.chooseMainStep = new WChooseMain(this);
      this.classpathStep = new WClasspath(this);
      this.buildStep = new WBuild(this);
      this.tryInstallerStep = new WTryInstaller();
      this.newOpenStep.initComponents();
      this.projInfoStep.initComponents();
      this.addFilesStep.initComponents();
      this.chooseMainStep.initComponents();
      this.classpathStep.initComponents();
      this.buildStep.initComponents();
      this.tryInstallerStep.initComponents();
      this.glassPane = new BusyGlassPane();
      this.layoutSteps();
   }

   /**
    * Each step becomes a card keyed by its getName(); showStep later switches cards by the same
    * name, so step names must differ. The final showStep makes new/open the first card and wires
    * its exit and designer buttons.
    */
   private void layoutSteps() {
      this.newOpenStep.layoutPanels();
      this.projInfoStep.layoutPanels();
      this.addFilesStep.layoutPanels();
      this.chooseMainStep.layoutPanels();
      this.classpathStep.layoutPanels();
      this.buildStep.layoutPanels();
      this.tryInstallerStep.layoutPanels();
      // The layout is stored in cardLayout so showStep can switch cards.
      this.contentPane.setLayout(this.cardLayout = new WizardCardLayout());
      this.contentPane.add(this.newOpenStep.getName(), this.newOpenStep);
      this.contentPane.add(this.projInfoStep.getName(), this.projInfoStep);
      this.contentPane.add(this.addFilesStep.getName(), this.addFilesStep);
      this.contentPane.add(this.chooseMainStep.getName(), this.chooseMainStep);
      this.contentPane.add(this.classpathStep.getName(), this.classpathStep);
      this.contentPane.add(this.buildStep.getName(), this.buildStep);
      this.contentPane.add(this.tryInstallerStep.getName(), this.tryInstallerStep);
      this.setGlassPane(this.glassPane);
      this.registerListeners();
      this.showStep(this.newOpenStep);
   }

   /**
    * Only back and next buttons are wired here; showStep wires the exit and designer buttons per
    * step. New/open gets no back listener, and build and try-installer get no next listener.
    */
   private void registerListeners() {
      this.newOpenStep.getButtonPanel().getNextButton().addActionListener(this);
      this.projInfoStep.getButtonPanel().getBackButton().addActionListener(this);
      this.projInfoStep.getButtonPanel().getNextButton().addActionListener(this);
      this.addFilesStep.getButtonPanel().getBackButton().addActionListener(this);
      this.addFilesStep.getButtonPanel().getNextButton().addActionListener(this);
      this.chooseMainStep.getButtonPanel().getBackButton().addActionListener(this);
      this.chooseMainStep.getButtonPanel().getNextButton().addActionListener(this);
      this.classpathStep.getButtonPanel().getBackButton().addActionListener(this);
      this.classpathStep.getButtonPanel().getNextButton().addActionListener(this);
      this.buildStep.getButtonPanel().getBackButton().addActionListener(this);
      this.tryInstallerStep.getButtonPanel().getBackButton().addActionListener(this);
      // The minimum-size resize listener is skipped on MS platforms.
      if (!ZGUtil.MS) {
         this.addComponentListener(this);
      }

      this.addWindowListener(this);
   }

   /**
    * Application events other than quit are accepted and ignored.
    */
   public void aboutRequested() {
   }

   public void openDocumentRequested(File file) {
   }

   public void printDocumentRequested(File file) {
   }

   /**
    * Listeners are asked in insertion order. The first refusal, or any exception thrown by a
    * listener, beeps and aborts the quit without asking the rest. A quit already in progress is
    * not restarted.
    */
   public void quitRequested() {
      if (this.quitApprovalListeners != null) {
         int count = this.quitApprovalListeners.size();

         try {
            for(int i = 0; i < count; ++i) {
               if (!((ZGQuitApprovalListener)this.quitApprovalListeners.elementAt(i)).quitApprovalRequested()) {
                  Toolkit.getDefaultToolkit().beep();
                  return;
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
            Toolkit.getDefaultToolkit().beep();
            return;
         }
      }

      if (!this.quitting) {
         this.quitApp();
      }

   }

   /**
    * Adding the same listener twice keeps a single entry.
    */
   public synchronized void addZGQuitApprovalListener(ZGQuitApprovalListener listener) {
      if (this.quitApprovalListeners == null) {
         this.quitApprovalListeners = new Vector();
      }

      if (!this.quitApprovalListeners.contains(listener)) {
         this.quitApprovalListeners.addElement(listener);
      }

   }

   public void removeZGQuitApprovalListener(ZGQuitApprovalListener listener) {
      if (this.quitApprovalListeners != null) {
         this.quitApprovalListeners.removeElement(listener);
      }

   }

   /**
    * The wizard appears in the window registry only while it is visible; setVisible and
    * launchDesigner call this.
    */
   private void setWindowRegistered(boolean registered) {
      if (registered) {
         WindowRegistry.getInstance().register(this);
      } else {
         WindowRegistry.getInstance().unregister(this);
      }

   }

   /**
    * Dispatches on the identity of the clicked component. The exit and designer-switch buttons are
    * checked first because showStep replaces them on every step change. After them come the back
    * and next buttons of each step.
    */
   public void actionPerformed(ActionEvent event) {
      Component source = (Component)event.getSource();
      if (source == this.exitButton) {
         this.quitApp();
      } else {
         if (source == this.advancedSwitchButton) {
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // The resolution warning applies only to screens narrower than 950 or shorter than 730
            // pixels. A 1024x768 screen passes, while 800x600 triggers the prompt when the
            // preference allows it.
            if (screenSize.width < 950 || screenSize.height < 730) {
               Preferences preferences = Preferences.getPreferences();
               if (preferences.getBooleanProperty("designer.advancedmode.onswitch.ask", true)) {
                  String message = IAResourceBundle.getValue("Designer.Wizard.IAWizard.iaWorksBetterWithOtherScreenRes");
                  AlertDialog dialog = new AlertDialog(this, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.resolutionRecommendation"), message, 0);
                  dialog.setCheckboxVisible(true);
                  dialog.setCheckboxLabel(IAResourceBundle.getValue("Designer.Wizard.IAWizard.doNotShowAgain"));
                  dialog.setCancelButtonVisible(true);
                  if (ZGUtil.UNIX && !ZGUtil.MACOSX) {
                     dialog.setResizable(true);
                     dialog.setResizable(false);
                  }

                  dialog.setVisible(true);
                  // The preference is stored before the button is checked, so ticking "do not show
                  // again" takes effect even when the user cancels the switch.
                  preferences.setBooleanProperty("designer.advancedmode.onswitch.ask", !dialog.isCheckboxSelected());
                  // Only button 1 continues to the switch; any other button leaves the wizard
                  // where it is.
                  if (dialog.getLastButtonPressed() != 1) {
                     return;
                  }
               }
            }

            // With "open existing" selected, the chosen project is loaded first. Clearing
            // startOnNewOpen makes proceedAfterCheck launch the designer once the load succeeds.
            if (this.currentStep == this.newOpenStep && this.newOpenStep.getOpenExistingRadio().isSelected()) {
               this.startOnNewOpen = false;
               this.proceedAfterCheck();
            } else {
               this.launchDesigner();
            }
         } else if (source == this.newOpenStep.getButtonPanel().getNextButton()) {
            // Opening an existing project may skip the later steps; a new project continues to
            // project info.
            if (this.newOpenStep.getOpenExistingRadio().isSelected()) {
               this.proceedAfterCheck();
            } else {
               this.showStep(this.projInfoStep);
            }
         } else if (source == this.projInfoStep.getButtonPanel().getBackButton()) {
            this.showStep(this.newOpenStep);
         } else if (source == this.projInfoStep.getButtonPanel().getNextButton()) {
            this.showStep(this.addFilesStep);
         } else if (source == this.addFilesStep.getButtonPanel().getBackButton()) {
            this.showStep(this.projInfoStep);
         } else if (source == this.addFilesStep.getButtonPanel().getNextButton()) {
            this.showStep(this.chooseMainStep);
         } else if (source == this.chooseMainStep.getButtonPanel().getBackButton()) {
            this.showStep(this.addFilesStep);
         } else {
            String mainClass;
            // Moving past choose-main requires a non-blank main class, so "  " counts as missing.
            // Without one, button 2 in the dialog jumps to the build step and skips classpath, and
            // any other button keeps the user on choose-main.
            if (source == this.chooseMainStep.getButtonPanel().getNextButton()) {
               mainClass = this.getInstaller().getWizardME().getMainClass();
               if (mainClass != null && !mainClass.trim().equals("")) {
                  this.showStep(this.classpathStep);
               } else {
                  AlertDialog dialog = new AlertDialog(this, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.specifyMainClass"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.noMainClassSpecified"));
                  dialog.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.yes"));
                  dialog.setCancelButtonLabel(IAResourceBundle.getValue("Designer.Customizer.no"));
                  dialog.setCancelButtonVisible(true);
                  dialog.setVisible(true);
                  int pressed = dialog.getLastButtonPressed();
                  switch(pressed) {
                  case 2:
                     this.showStep(this.buildStep);
                  default:
                  }
               }
            } else if (source == this.classpathStep.getButtonPanel().getBackButton()) {
               this.showStep(this.chooseMainStep);
            } else if (source == this.classpathStep.getButtonPanel().getNextButton()) {
               this.showStep(this.buildStep);
            } else if (source == this.buildStep.getButtonPanel().getBackButton()) {
               // Back from build mirrors the forward path: it goes to classpath only when a
               // non-blank main class exists, otherwise to choose-main.
               mainClass = this.getInstaller().getWizardME().getMainClass();
               if (mainClass != null && !mainClass.trim().equals("")) {
                  this.showStep(this.classpathStep);
               } else {
                  this.showStep(this.chooseMainStep);
               }
            } else if (source == this.tryInstallerStep.getButtonPanel().getBackButton()) {
               this.showStep(this.buildStep);
            }
         }
      }

   }

   public void componentHidden(ComponentEvent event) {
   }

   public void componentMoved(ComponentEvent event) {
   }

   public void componentShown(ComponentEvent event) {
   }

   // Keeps the frame from being resized below its minimum size
   public void componentResized(ComponentEvent event) {
      // Only the dimension that is too small is raised. For example, 500x700 on a non-UNIX system
      // becomes 611x700, while 700x400 becomes 700x450.
      if (this.getSize().width < minWidth) {
         if (this.getSize().height < minHeight) {
            this.setSize(minWidth, minHeight);
         } else {
            this.setSize(minWidth, this.getSize().height);
         }
      } else if (this.getSize().height < minHeight) {
         this.setSize(this.getSize().width, minHeight);
      }

   }

   /**
    * The glass pane is visible exactly while the frame is disabled, covering the content while
    * work is in progress.
    */
   public void setEnabled(boolean enabled) {
      this.getGlassPane().setVisible(!enabled);
      super.setEnabled(enabled);
   }

   /**
    * Closing the window is treated like the exit button, so unsaved changes still trigger the save
    * prompt.
    */
   public void windowClosing(WindowEvent event) {
      this.quitApp();
   }

   public void windowOpened(WindowEvent event) {
      // The splash screen may still be showing when the frame opens, so it is hidden then.
      if (this.splashScreen != null) {
         this.splashScreen.setVisible(false);
      }

   }

   public void windowActivated(WindowEvent event) {
      this.windowActive = true;
   }

   public void windowDeactivated(WindowEvent event) {
      this.windowActive = false;
   }

   public void windowDeiconified(WindowEvent event) {
      this.windowActive = true;
   }

   public void windowIconified(WindowEvent event) {
      this.windowActive = false;
   }

   public void windowClosed(WindowEvent event) {
   }

   /**
    * The exit and designer buttons belong to each step's own button panel. The wizard's listener
    * is removed from the previous step's buttons and added to the new step's buttons, so only the
    * showing step's buttons react. The cast requires every step's button panel to be a
    * WizardNavigationPanel.
    */
   private void showStep(IAWizardStep step) {
      if (this.exitButton != null) {
         this.exitButton.removeActionListener(this);
      }

      this.exitButton = step.getButtonPanel().getExitButton();
      this.exitButton.addActionListener(this);
      step.setHelpText(this.exitButton, IAResourceBundle.getValue("Designer.Wizard.IAWizard.exitIA"));
      if (this.advancedSwitchButton != null) {
         this.advancedSwitchButton.removeActionListener(this);
      }

      this.advancedSwitchButton = ((WizardNavigationPanel)step.getButtonPanel()).getDesignerButton();
      this.advancedSwitchButton.addActionListener(this);
      this.advancedSwitchButton.putClientProperty("default", IAResourceBundle.getValue("Designer.Wizard.IAWizard.switchToIAadvancedDesigner"));
      step.setHelpText(this.advancedSwitchButton, (String)this.advancedSwitchButton.getClientProperty("default"));
      // The outgoing step finishes before the new one is activated, so it can commit its edits
      // before the next step reads the installer.
      if (this.currentStep != null) {
         this.currentStep.onFinish();
      }

      step.activate();
      this.currentStep = step;
      this.cardLayout.show(this.contentPane, step.getName());
      // Focus goes to next only when next is enabled; on the add-files step the add button then
      // takes focus instead.
      if (step.getButtonPanel().getNextButton().isEnabled()) {
         step.getButtonPanel().getNextButton().requestFocus();
      }

      if (step instanceof WAddFiles) {
         ((WAddFiles)step).getAddButton().requestFocus();
      }

      step.onDeactivate();
   }

   /**
    * The build result is set before showStep activates the step, so the step has it when it is
    * shown.
    */
   public void showTryInstaller(BuildResult result) {
      this.tryInstallerStep.setBuildResult(result);
      this.showStep(this.tryInstallerStep);
   }

   /**
    * Produces "<base title> - <visual name> (<project file name>)"; the installer must have a
    * project file, because its name is read.
    */
   public void updateTitle(Installer installer) {
      this.setTitle(baseTitle + " - " + installer.getVisualName() + " (" + installer.getProjectFile().getName() + ")");
   }

   public WClasspath getClasspathStep() {
      return this.classpathStep;
   }

   public DesignerState getDesignerState() {
      return this.designerState;
   }

   public void setDesignerState(DesignerState state) {
      this.designerState = state;
   }

   /**
    * The value must be an Installer. When no installer is held, or the new one has a different
    * project file, it replaces the current one, clears the designer state and is pushed to all
    * seven steps. An installer with the same project file as the current one is ignored.
    */
   public void setInstallerObject(Object value) {
      if (this.installer == null || !((Installer)value).getProjectFile().equals(this.installer.getProjectFile())) {
         this.installer = (Installer)value;
         this.setDesignerState(null);
         this.newOpenStep.setObject(this.installer);
         this.projInfoStep.setObject(this.installer);
         this.addFilesStep.setObject(this.installer);
         this.chooseMainStep.setObject(this.installer);
         this.classpathStep.setObject(this.installer);
         this.buildStep.setObject(this.installer);
         this.tryInstallerStep.setObject(this.installer);
      }

   }

   public Installer getInstaller() {
      return this.installer;
   }

   /**
    * Ensures the installer has a PropertyChangeManager. It is registered with LifeCycleManager
    * before the steps receive it.
    */
   private void setInstallerInstance(Installer installer) {
      if (installer.getPropertyChangeManager() == null) {
         installer.setPropertyChangeManager(new PropertyChangeManager(installer));
      }

      LifeCycleManager.setInstaller(installer);
      this.setInstallerObject(installer);
   }

   // Returns 0 for save, 2 for don't save and 1 for cancel
   private int confirmSave() {
      IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.IAWizard.saveStatement"));
      statement.setVariable("#INSTALLER_NAME#", this.getInstaller().getVisualName());
      AlertDialog dialog = new AlertDialog(this, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), statement.toString(), IAResourceBundle.getValue("Designer.Wizard.IAWizard.qSaveProject"));
      dialog.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Wizard.IAWizard.save"));
      dialog.setCancelButtonLabel(IAResourceBundle.getValue("Designer.Customizer.cancel"));
      dialog.setDetailsButtonLabel(IAResourceBundle.getValue("Designer.Wizard.IAWizard.dontSave"));
      dialog.setCancelButtonVisible(true);
      dialog.setDetailsButtonVisible(true);
      dialog.setAlertLevel(2);
      dialog.setVisible(true);
      // Dialog button 1 (labelled save) maps to 0, and button 3 (labelled don't save) maps to 2.
      // Any other result, including cancel, maps to 1.
      switch(dialog.getLastButtonPressed()) {
      case 1:
         return 0;
      case 3:
         return 2;
      default:
         return 1;
      }
   }

   /**
    * Shows the wait cursor (type 3) during the save. Registering as a save observer makes update()
    * run when the save completes, which resets the cursor and exits if a quit is pending. Nothing
    * happens when the project is not dirty.
    */
   public void saveIfDirty() {
      if (this.getInstaller().getSaveDirty()) {
         this.setCursor(Cursor.getPredefinedCursor(3));
         ((ProjectController)ProjectController.forInstaller(this.getInstaller())).addSaveObserver(this);
         ((ProjectController)ProjectController.forInstaller(this.getInstaller())).save(this, true);
         this.setCursor(Cursor.getPredefinedCursor(0));
      }

   }

   /**
    * Detaches itself first, so later saves do not trigger it again; it exits only when a save was
    * started by a quit.
    */
   public void update(Observable observable, Object arg) {
      ((ProjectController)ProjectController.forInstaller(this.getInstaller())).removeSaveObserver(this);
      this.setCursor(Cursor.getPredefinedCursor(0));
      if (this.pendingQuit) {
         this.exitApplication();
      }

   }

   private void setLastOpenStep(WNewOpenProj step) {
      this.lastOpenStep = step;
   }

   /**
    * A newly created project is marked dirty, so the save prompt appears if the user leaves it
    * without saving.
    */
   public void onNewProject(WNewOpenProj step) {
      this.setLastOpenStep(step);
      if (this.confirmSaveChanges()) {
         this.createNewInstaller();
         if (this.getInstaller() != null) {
            this.getInstaller().setSaveDirty(true);
         }
      }

   }

   /**
    * If loading the chosen file fails, the previous project file is restored when it still exists
    * on disk. Otherwise the previous file, if any, is dropped from the recent list and the pending
    * project file is cleared.
    */
   public void onOpenProject(WNewOpenProj step) {
      this.setLastOpenStep(step);
      if (this.confirmSaveChanges()) {
         File previous = this.getProjectFile();
         String path = this.promptOpenFile();
         if (path != null) {
            this.setProjectFile(new File(path));
            if (!this.openInstaller()) {
               if (previous != null && previous.exists()) {
                  this.setProjectFile(previous);
               } else {
                  if (previous != null) {
                     this.newOpenStep.removeFromRecentProjects(previous);
                  }

                  this.setProjectFile(null);
               }
            }
         }
      }

   }

   /**
    * Loops until the user cancels, which returns null, or picks a name ending in .iap, .iap_xml or
    * .imf_xml. Choosing a manifest creates a project from it here and returns null, so the caller
    * opens nothing further.
    */
   private String promptOpenFile() {
      boolean retry = false;
      ProjectFileChooser chooser = new ProjectFileChooser(IAResourceBundle.getValue("Designer.Wizard.IAWizard.openProjectFile"), 0);
      chooser.setShowFilters(true);
      chooser.addFileFilter(".imf_xml", IAResourceBundle.getValue("Designer.Customizer.DesignerGUI.openProjectFile.projectManifest"));
      chooser.setFileFilter(chooser.getChoosableFileFilters()[0]);

      String path;
      do {
         chooser.showDialog(this);
         String name = chooser.getFileName();
         if (name == null) {
            return null;
         }

         path = chooser.getDirectory() + name;
         // A project manifest is turned into a new project next to it
         if (name.indexOf(".imf_xml") > -1) {
            String manifestPath = path;
            // The project name is the manifest name up to its first dot (character 46): choosing
            // app.imf_xml gives app.iap_xml in the same directory.
            File projectFile = new File(chooser.getDirectory(), name.substring(0, name.indexOf(46)) + ".iap_xml");
            String projectPath;
            // If that project already exists, the user is warned and must pick a new project file
            // name; cancelling or leaving the name empty abandons the whole open.
            if (projectFile.exists()) {
               (new AlertDialog(this, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.projectAlreadyExists"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.projectExistsDesc"))).setVisible(true);
               ProjectFileChooser saveChooser = new ProjectFileChooser(IAResourceBundle.getValue("Designer.Wizard.IAWizard.saveNewProjectAs"), 1);
               saveChooser.setSaveDialog(true);
               saveChooser.clearFileFilters();
               saveChooser.setForceExtension(true);
               saveChooser.setDefaultExtension(".iap_xml");
               saveChooser.setDefaultFileName("My_Product.iap_xml");
               if (saveChooser.showDialog(this) == 1 || saveChooser.getFileName() == null || saveChooser.getFileName().length() <= 0) {
                  return null;
               }

               // The formatted name gets .iap_xml, so the extension check below passes and the
               // loop ends.
               name = DesignerUtil.formatProjectFilename(saveChooser.getFileName()) + ".iap_xml";
               projectPath = saveChooser.getDirectory() + name;
            } else {
               projectPath = projectFile.getPath();
            }

            this.createInstaller(projectPath, manifestPath);
            // Clearing the path makes the method return null once the extension check passes.
            path = null;
         }

         // Any other extension shows the invalid-project dialog and reopens the chooser.
         if (!name.endsWith(".iap") && !name.endsWith(".iap_xml") && !name.endsWith(".imf_xml")) {
            showInvalidProjectDialog(this);
            retry = true;
         } else {
            retry = false;
         }
      } while(retry);

      return path;
   }

   /**
    * Asks about unsaved changes only when a pending project file differs from the loaded
    * installer's file. It then loads and either goes to project info or launches the designer,
    * depending on startOnNewOpen. If the user cancels the save prompt, nothing is loaded.
    */
   private void proceedAfterCheck() {
      boolean proceed = true;
      if (this.getProjectFile() != null && this.getInstaller() != null && !this.getProjectFile().equals(this.getInstaller().getProjectFile())) {
         proceed = this.confirmSaveChanges();
      }

      if (proceed) {
         this.openInstaller();
         if (this.startOnNewOpen && this.getInstaller() != null) {
            this.showStep(this.projInfoStep);
         } else if (this.getInstaller() != null) {
            this.launchDesigner();
         }

      }
   }

   public File getProjectFile() {
      return this.projectFile;
   }

   public void setProjectFile(File file) {
      this.projectFile = file;
   }

   /**
    * Installs FrameSupport on the frame only when it reports being supported; otherwise does
    * nothing.
    */
   public static void showFrameIfAllowed(Frame frame) {
      if (FrameSupport.isSupported()) {
         FrameSupport.install(frame);
      }

   }

   /**
    * The message lists both accepted project extensions, .iap and .iap_xml.
    */
   public static void showInvalidProjectDialog(Component component) {
      IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.IAWizard.openStatement"));
      statement.setVariable("#CLASS_EXTENSION#", ".iap");
      statement.setVariable("#XML_EXTENSION#", ".iap_xml");
      AlertDialog dialog = new AlertDialog(GuiUtil.getFrame(component), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.invalidProjectFile"), statement.toString());
      dialog.setVisible(true);
   }

   public static void showInvalidModuleDialog(Component component) {
      IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.IAWizard.openModuleStatement"));
      statement.setVariable("#MODULE_EXTENSION#", ".iam.zip");
      AlertDialog dialog = new AlertDialog(GuiUtil.getFrame(component), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.IAWizard.invalidProjectFile"), statement.toString());
      dialog.setVisible(true);
   }

   /**
    * UNIX systems other than macOS get a dialog; all others get a borderless window.
    * hideLaunchWindow makes the same platform choice, so it must be called only after this.
    */
   private void showLaunchingWindow() {
      if (ZGUtil.UNIX && !ZGUtil.MACOSX) {
         this.showLaunchingDialog();
      } else {
         this.showLaunchingFrame();
      }

   }

   /**
    * The UNIX branch assumes launchDialog was created by showLaunchingDialog; the other branch
    * hides the window and its off-screen owner frame, if any.
    */
   public void hideLaunchWindow() {
      if (ZGUtil.UNIX && !ZGUtil.MACOSX) {
         this.launchDialog.setVisible(false);
      } else {
         this.launchWindow.setVisible(false);
         if (this.launchFrame != null) {
            this.launchFrame.setVisible(false);
         }
      }

   }

   private void showLaunchingFrame() {
      this.launchFrame = null;
      if (ZGUtil.WIN32) {
         // An off-screen owner frame gives the launch window a taskbar entry and icon
         this.launchFrame = new Frame(IAResourceBundle.getValue("Designer.Customizer.installAnywhere"));
         this.launchFrame.setIconImage(GuiUtil.loadImage("com/zerog/ia/designer/images/ialogoSmall.png", this.launchFrame));
         this.launchFrame.setSize(1, 1);
         // The owner frame is 1x1 and placed at -2000,-2000, so it stays out of view while it is
         // visible.
         this.launchFrame.setLocation(-2000, -2000);
         this.launchWindow = new JWindow(this.launchFrame);
      } else {
         this.launchWindow = new JWindow(this);
      }

      // The progress component is kept in a field because getLaunchComponent passes it to the
      // designer as its progress indicator. Its 200x16 size is set again after pack, which can
      // change it.
      this.progressComponent = (Component)ProgressBarFactory.create(1);
      this.progressComponent.setSize(new Dimension(200, 16));
      GridBagPanel panel = new GridBagPanel();
      JLabel label = new JLabel(IAResourceBundle.getValue("Designer.Wizard.IAWizard.launchingAdvancedDesigner"));
      panel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createBevelBorder(0), BorderFactory.createLineBorder(Color.black, 1)));
      int gap = 5;
      GridBagConstraints unusedConstraints = nullConstraints;
      Insets labelInsets = new Insets(gap, gap, 0, gap);
      unusedConstraints = nullConstraints;
      panel.add(label, 0, 0, 1, 1, 0, labelInsets, 11, 0.0D, 0.0D);
      Component progress = this.progressComponent;
      unusedConstraints = nullConstraints;
      Insets progressInsets = new Insets(gap, gap, gap, gap);
      unusedConstraints = nullConstraints;
      panel.add(progress, 0, 1, 1, 1, 0, progressInsets, 15, 0.0D, 0.0D);
      this.launchWindow.getContentPane().add(panel);
      this.launchWindow.pack();
      this.progressComponent.setSize(new Dimension(200, 16));
      this.progressComponent.invalidate();
      panel.validate();
      GuiUtil.centerOver(this.launchWindow, this);
      this.launchWindow.pack();
      this.launchWindow.setVisible(true);
      if (this.launchFrame != null) {
         this.launchFrame.setVisible(true);
         // The owner frame is shown so it can appear on the taskbar, but disabled so it cannot be
         // activated.
         this.launchFrame.setEnabled(false);
      }

      ((ProgressIndicator)this.progressComponent).setValue(5);

      try {
         this.launchWindow.invalidate();
         this.launchWindow.validate();
         // Pauses 150 ms between validating and repainting the launch window; an interruption just
         // skips the wait.
         Thread.sleep(150L);
         this.launchWindow.repaint();
      } catch (InterruptedException e) {
      }

   }

   private void showLaunchingDialog() {
      this.launchDialog = new JDialog(this, " ");
      // Value 0 is DO_NOTHING_ON_CLOSE, so the user cannot close the launch dialog.
      this.launchDialog.setDefaultCloseOperation(0);
      this.progressComponent = (Component)ProgressBarFactory.create(1);
      GridBagPanel panel = new GridBagPanel();
      JLabel label = new JLabel(IAResourceBundle.getValue("Designer.Wizard.IAWizard.launchingAdvancedDesigner"));
      int gap = 5;
      GridBagConstraints unusedConstraints = nullConstraints;
      Insets labelInsets = new Insets(gap, gap, 0, gap);
      unusedConstraints = nullConstraints;
      panel.add(label, 0, 0, 1, 1, 0, labelInsets, 11, 0.0D, 0.0D);
      Component progress = this.progressComponent;
      unusedConstraints = nullConstraints;
      Insets progressInsets = new Insets(gap, gap, gap, gap);
      unusedConstraints = nullConstraints;
      panel.add(progress, 0, 1, 1, 1, 0, progressInsets, 15, 0.0D, 0.0D);
      this.launchDialog.getContentPane().add(panel);
      this.launchDialog.pack();
      this.launchDialog.setResizable(false);
      GuiUtil.centerOver(this.launchDialog, this);
      this.launchDialog.setVisible(true);
      this.pack();

      try {
         this.launchDialog.pack();
         this.launchDialog.invalidate();
         this.launchDialog.validate();
         this.launchDialog.repaint();
         Thread.sleep(150L);
      } catch (InterruptedException e) {
      }

   }

   /**
    * The designerLaunching flag allows only one launch. The wizard is removed from the registry
    * and hidden before the launch window appears. The designer is built on a separate thread, so
    * the cursor resets as soon as that thread starts, not when the designer is ready.
    */
   private void launchDesigner() {
      if (!this.designerLaunching) {
         this.setWindowRegistered(false);
         this.designerLaunching = true;
         this.setCursor(Cursor.getPredefinedCursor(3));
         this.setVisible(false);
         this.showLaunchingWindow();
         Thread launchThread = new Thread() {
            public void run() {
               Thread.currentThread().setName("launchDesigner");
               // The save and build dirty flags are captured before the designer shows the
               // installer and restored afterwards, so opening the project in the designer does
               // not change whether it needs saving or rebuilding.
               boolean saveDirty = IAWizard.this.installer.getSaveDirty();
               boolean buildDirty = IAWizard.this.installer.getBuildDirty();
               DesignerFrame designer = new DesignerFrame(false);
               designer.setProgressIndicator((ProgressIndicator)IAWizard.getLaunchComponent(IAWizard.this));
               designer.initialize();
               designer.showInstaller(IAWizard.this.installer);
               designer.setVisible(true);
               designer.disableEditMenu();
               IAWizard.this.installer.setBuildDirty(buildDirty);
               IAWizard.this.installer.setSaveDirty(saveDirty);
               IAWizard.this.hideLaunchWindow();
               // Disposing the wizard last, after the designer is visible, means the application
               // never has no open window during the handover.
               IAWizard.disposeFrame(IAWizard.this);
            }
         };
         launchThread.start();
         this.setCursor(Cursor.getPredefinedCursor(0));
      }

   }

   /**
    * After dispose, each step, the content pane, the buttons and the current step release their
    * native resources and their fields are nulled. Project state is dropped and a garbage
    * collection is requested.
    */
   private void disposeAll() {
      this.dispose();
      if (this.newOpenStep != null) {
         this.newOpenStep.removeNotify();
         this.newOpenStep = null;
      }

      if (this.projInfoStep != null) {
         this.projInfoStep.removeNotify();
         this.projInfoStep = null;
      }

      if (this.addFilesStep != null) {
         this.addFilesStep.removeNotify();
         this.addFilesStep = null;
      }

      if (this.chooseMainStep != null) {
         this.chooseMainStep.removeNotify();
         this.chooseMainStep = null;
      }

      if (this.classpathStep != null) {
         this.classpathStep.removeNotify();
         this.classpathStep = null;
      }

      if (this.buildStep != null) {
         this.buildStep.removeNotify();
         this.buildStep = null;
      }

      if (this.tryInstallerStep != null) {
         this.tryInstallerStep.removeNotify();
         this.tryInstallerStep = null;
      }

      if (this.contentPane != null) {
         this.contentPane.removeNotify();
         this.contentPane = null;
      }

      if (this.cardLayout != null) {
         this.cardLayout = null;
      }

      if (this.splashScreen != null) {
         this.splashScreen.dispose();
         this.splashScreen = null;
      }

      if (this.exitButton != null) {
         this.exitButton.removeNotify();
         this.exitButton = null;
      }

      if (this.advancedSwitchButton != null) {
         this.advancedSwitchButton.removeNotify();
         this.advancedSwitchButton = null;
      }

      if (this.thirdButton != null) {
         this.thirdButton.removeNotify();
         this.thirdButton = null;
      }

      if (this.currentStep != null) {
         this.currentStep.removeNotify();
         this.currentStep = null;
      }

      this.projectFile = null;
      this.installerFile = null;
      this.designerState = null;
      this.removeNotify();
      System.gc();
   }

   /**
    * Returns true while a quit is still in progress, meaning a save is running before exit. It
    * returns false if the user cancelled.
    */
   public boolean quitApp() {
      return this.quitWithSaveCheck(true);
   }

   /**
    * When checkSave is false, or nothing is dirty, it exits at once. On "don't save" it exits
    * without saving. On "save" it returns true and leaves the exit to update(). On cancel it
    * clears quitting and returns false.
    */
   public boolean quitWithSaveCheck(boolean checkSave) {
      this.quitting = true;
      this.pendingQuit = false;
      if (checkSave) {
         if (this.installer != null && this.installer.getSaveDirty()) {
            // A beep draws attention when the prompt appears while the window is inactive, hidden
            // or not showing.
            if (!this.windowActive || !this.isVisible() || !this.isShowing()) {
               Toolkit.getDefaultToolkit().beep();
            }

            int choice = this.confirmSave();
            switch(choice) {
            case 0:
               // The application exits from update() once saving has finished
               this.pendingQuit = true;
               ((ProjectController)ProjectController.forInstaller(this.installer)).addSaveObserver(this);
               this.saveIfDirty();
               break;
            case 2:
               this.exitApplication();
               break;
            default:
               this.quitting = false;
            }
         } else {
            this.exitApplication();
         }
      } else {
         this.exitApplication();
      }

      return this.quitting;
   }

   /**
    * The temporary directory is wizardTemp inside the first class path entry ending in "resource".
    * If none matches, the last entry is used; with an empty class path the parent is null, and the
    * path resolves against the working directory.
    */
   private static void deleteTempDir() {
      String resourceDir = findClassPathEntry("resource");
      File tempDir = new File(resourceDir, "wizardTemp");
      deleteRecursive(tempDir);
   }

   /**
    * Children are deleted before their directory. Each file gets up to 10 delete attempts 100 ms
    * apart while it still exists, so a file that stays locked adds about one second before the
    * method gives up silently.
    */
   public static void deleteRecursive(File file) {
      if (file != null) {
         if (file.isDirectory()) {
            File[] children = file.listFiles();

            for(int i = 0; i < children.length; ++i) {
               deleteRecursive(children[i]);
            }
         }

         for(int attempt = 0; attempt < 10 && file.exists(); ++attempt) {
            file.delete();

            try {
               Thread.sleep(100L);
            } catch (InterruptedException e) {
            }
         }
      }

   }

   /**
    * The steps run in order: errors from ShutdownHelper are ignored, then the wizard leaves the
    * registry and the session is stored for the current installer. The temporary directory is
    * deleted, the window is hidden and disposed, the quit is reported, and the JVM exits with
    * status 0.
    */
   private void exitApplication() {
      try {
         ShutdownHelper.shutdown();
      } catch (Exception e) {
      }

      this.setWindowRegistered(false);
      if (this.getInstaller() != null) {
         SessionStore.store(this, this.getInstaller());
      }

      deleteTempDir();
      this.setVisible(false);
      this.dispose();
      UpdateFacade.getInstance().reportIAAboutToQuit();
      System.exit(0);
   }

   // Returns the matching class path entry, or the last entry if none matches
   private static String findClassPathEntry(String suffix) {
      // Example with ":" as the separator: for the class path "a.jar:lib/resource/" and suffix
      // "resource", trailing slashes are removed before the comparison. "lib/resource" matches,
      // and the entry "lib/resource/" is returned unchanged.
      StringTokenizer tokenizer = new StringTokenizer(System.getProperty("java.class.path"), System.getProperty("path.separator"));
      String entry = null;

      do {
         if (!tokenizer.hasMoreElements()) {
            return entry;
         }

         entry = (String)tokenizer.nextElement();
      } while(!ZGUtil.removeTrailingSlashes(entry).endsWith(ZGUtil.removeTrailingSlashes(suffix)));

      return entry;
   }

   /**
    * Showing the frame registers it in the window registry, and hiding it unregisters it.
    */
   public void setVisible(boolean visible) {
      this.setWindowRegistered(visible);
      super.setVisible(visible);
   }

   public static void startDefault() {
      startWithFile(null);
   }

   /**
    * A path that exists is loaded before the wizard appears, and the new/open step shows the
    * open-existing choice when the load succeeded. A missing path is logged and the wizard starts
    * empty.
    */
   public static void startWithFile(String path) {
      DesignerStartup.prepare();
      IAWizard wizard;
      if (path != null && (new File(path)).exists()) {
         wizard = new IAWizard(true);
         wizard.setProjectFile(new File(path));
         wizard.openInstaller();
         if (wizard.getInstaller() != null) {
            wizard.newOpenStep.showOpenExistingProject();
         }

         wizard.setVisible(true);
      } else {
         if (path != null) {
            DesignerLog.error("!! " + path + " could not be located relative to the IA directory.");
         }

         wizard = new IAWizard(true);
         wizard.setVisible(true);
      }

   }

   public void setInstallerFile(File file) {
      this.installerFile = file;
   }

   /**
    * Loads the project only when a pending project file differs from the loaded installer's file,
    * and returns true when there is nothing to load. Reference IDs are cleared before loading. On
    * failure the previous installer is reinstated, its IDs are reset and false is returned.
    */
   public boolean openInstaller() {
      DesignerLog.trace("IAWizard::doOpenInstaller()- called");
      if (this.getProjectFile() != null && (this.getInstaller() == null || !this.getProjectFile().equals(this.getInstaller().getProjectFile()))) {
         Installer previous;
         try {
            previous = this.getInstaller();
            NameManager.getInstance().clearReferenceIDs();

            try {
               Installer loaded = ProjectController.loadProject(this, this.getProjectFile(), true, true);
               // LifeCycleManager receives the loaded value before the null check. On a null
               // result the rollback re-registers the previous installer through
               // setInstallerInstance, when there is one.
               LifeCycleManager.setInstaller(loaded);
               if (loaded == null) {
                  throw new InstallerException("could not load project");
               }

               // Merge modules are refreshed on load only when that preference is set.
               if (Preferences.getPreferences().getBooleanProperty("designer.btmm.refresh.load")) {
                  DynamicMergeModule.refreshAll(loaded);
               }

               DesignerLog.info("IAWizard::doOpenInstaller()- load succeeded, setting properties");
               this.checkInputLocale(loaded);
               this.setInstallerInstance(loaded);
               this.updateTitle(this.getInstaller());
               this.setInstallerFile(this.getInstaller().getProjectFile());
               if (this.lastOpenStep != null) {
                  this.lastOpenStep.openExistingProject();
               }

               // A previous project whose file no longer exists on disk is dropped from the recent
               // projects list.
               if (previous != null && !previous.getProjectFile().exists()) {
                  this.lastOpenStep.removeFromRecentProjects(previous.getProjectFile());
               }

               // The pending file is cleared, so a later call loads nothing until a new file is
               // set.
               this.setProjectFile(null);
               return true;
            } catch (InstallerException e) {
               DesignerLog.warn("IAWizard::doOpenInstaller()- load failed, rolling back.");
               if (previous != null) {
                  this.setInstallerInstance(previous);
                  this.setInstallerFile(this.getInstaller().getProjectFile());
                  NameManager.getInstance().resetAllReferenceIDs(this.getInstaller());
               }

               return false;
            }
         } catch (Throwable e) {
            throw e;
         }
      } else {
         DesignerLog.info("IAWizard::doOpenInstaller()- no reason to load a project.");
         return true;
      }
   }

   public void createNewInstaller() {
      this.createInstaller(null, null);
   }

   /**
    * With no project path, a save chooser asks for the file, and cancelling or giving an empty
    * name returns without changes. Otherwise the name is taken from the path up to its first dot,
    * so /x/app.iap_xml gives app. A failure restores the previous installer.
    */
   public void createInstaller(String projectPath, String manifestPath) {
      DesignerLog.trace("IAWizard::doCreateInstaller()- called");
      ProjectFileChooser chooser = null;
      String projectName;
      File file;
      if (projectPath == null) {
         chooser = new ProjectFileChooser(IAResourceBundle.getValue("Designer.Wizard.IAWizard.saveNewProjectAs"), 1);
         chooser.setSaveDialog(true);
         chooser.clearFileFilters();
         chooser.setForceExtension(true);
         chooser.setDefaultExtension(".iap_xml");
         chooser.setDefaultFileName("My_Product.iap_xml");
         if (chooser.showDialog(this) == 1) {
            return;
         }

         if (chooser.getFileName() == null || chooser.getFileName().length() <= 0) {
            return;
         }

         projectName = DesignerUtil.formatProjectFilename(chooser.getFileName());
         file = new DesignerFile(chooser.getDirectory() + projectName + ".iap_xml");
      } else {
         file = new File(projectPath);
         projectName = file.getName().substring(0, file.getName().indexOf(46));
         DesignerLog.trace("IAWizard::doCreateInstaller()- creating project: " + projectName + ".iap_xml");
      }

      // The default resource bundle follows the designer locale before the project is created.
      IAResourceBundle.setDefaultResourceBundle(IAResourceBundle.getDesignerLocale());
      Installer previous = this.getInstaller();
      NameManager.getInstance().clearReferenceIDs();

      try {
         Installer newInstaller;
         TemplateLoader loader;
         // A blank template creates the installer directly with the designer locale as its input
         // language. Any other template is loaded by a TemplateLoader. When the path came from a
         // manifest, with no chooser, the blank template's source is loaded into the project's
         // directory.
         if (this.lastOpenStep.getSelectedTemplate() instanceof BlankTemplate) {
            newInstaller = Installer.newInstaller(file, projectName);
            if (newInstaller == null) {
               throw new InstallerException("could not create a new installer");
            }

            newInstaller.setInputLanguage(IAResourceBundle.getDesignerLocale().toString());
         } else {
            if (chooser != null) {
               loader = new TemplateLoader(this.lastOpenStep.getSelectedTemplate().getSource(), new File(chooser.getDirectory()), projectName);
            } else {
               loader = new TemplateLoader((new BlankTemplate()).getSource(), new File((new File(projectPath)).getParent()), projectName);
            }

            final WaitDialog waitDialog = new WaitDialog(this, IAResourceBundle.getValue("Designer.Customizer.loadingTemplate"), IAResourceBundle.getValue("Designer.Customizer.pleaseWaitLoadingTemplate"), 0);
            loader.setParentFrame(this);
            final TemplateLoader templateLoader = loader;
            // Loads the template in the background and closes the wait dialog once it has appeared
            Thread loaderThread = new Thread() {
               public void run() {
                  templateLoader.run();

                  while(!waitDialog.isVisible()) {
                     try {
                        Thread.sleep(100L);
                     } catch (Exception e) {
                     }
                  }

                  waitDialog.dispose();
               }
            };
            loaderThread.start();
            waitDialog.show();
            newInstaller = loader.getLoadedInstaller();
            if (newInstaller == null) {
               throw new InstallerException("could not create a new installer");
            }

            this.checkInputLocale(newInstaller);
            // A template-based project takes the project name as its title and product name, gets
            // a freshly generated upgrade code and starts with a clean build flag.
            newInstaller.getInstallerInfoData().setInstallerTitle(projectName);
            newInstaller.getInstallerInfoData().setProductName(projectName);
            newInstaller.getInstallerInfoData().setUpgradeCode(UUID.generate());
            newInstaller.setBuildDirty(false);
            if (ZGDesignTimePathManager.getInstance() instanceof ZGDesignTimePathManager) {
               ((ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance()).setTemplateMode(false);
            }
         }

         // When a manifest is given, the import runs on its own thread and this method returns
         // without installing the new installer or updating the title itself.
         if (manifestPath != null && manifestPath.length() > 0) {
            ManifestImporter importer = new ManifestImporter(this, newInstaller);
            importer.setManifestPath(manifestPath);
            Thread importThread = new Thread(importer);
            importThread.start();
            return;
         }

         DesignerLog.trace("IAWizard::doCreateInstaller()- successfully create project. setting properties");
         this.setInstallerInstance(newInstaller);
         this.updateTitle(this.getInstaller());
         this.setProjectFile(this.getInstaller().getProjectFile());
         if (this.lastOpenStep != null) {
            this.lastOpenStep.chooseExistingProject();
         }
      } catch (InstallerException e) {
         // On failure the previous installer, if any, is reinstated with its reference IDs reset,
         // and the pending project file is cleared.
         DesignerLog.warn("IAWizard::doCreateInstaller()- failed to create a project, rolling back");
         if (previous != null) {
            this.setInstallerInstance(previous);
            this.setInstallerFile(this.getInstaller().getProjectFile());
            NameManager.getInstance().resetAllReferenceIDs(this.getInstaller());
            this.setProjectFile(null);
         }
      }

   }

   /**
    * Performs the same installation steps as a successful createInstaller: install the installer,
    * update the title, record its project file and notify the last new/open step.
    */
   public void setInstallerAndRefresh(Installer installer) {
      this.setInstallerInstance(installer);
      this.updateTitle(this.getInstaller());
      this.setProjectFile(this.getInstaller().getProjectFile());
      if (this.lastOpenStep != null) {
         this.lastOpenStep.chooseExistingProject();
      }

   }

   // Offers to switch the project's input language to the designer's locale
   private void checkInputLocale(Installer installer) {
      // Only the language part is compared, so a designer locale with a country, such as en_US,
      // matches a project of the same language.
      String inputLanguage = installer.getInputLanguage();
      if (inputLanguage.indexOf('_') > -1) {
         inputLanguage = inputLanguage.substring(0, inputLanguage.indexOf('_'));
      }
      Locale inputLocale = new Locale(inputLanguage, "", "");
      // Example: an input language of fr_FR is cut to fr. With a designer locale of en_US, whose
      // language is en, the languages differ and the dialog appears.
      if (!inputLocale.getLanguage().equals(IAResourceBundle.getDesignerLocale().getLanguage())) {
         LanguageMismatchDialog dialog = new LanguageMismatchDialog(null, LocaleNames.getDisplayName(IAResourceBundle.getDesignerLocale()), LocaleNames.getDisplayName(new Locale(installer.getInputLanguage(), "", "")));
         dialog.show();
         // On confirmation the input language becomes the full designer locale string, for example
         // en_US. Every build configuration is then limited to building only the designer's
         // language, for example en.
         if (dialog.isConfirmed()) {
            installer.setInputLanguage(IAResourceBundle.getDesignerLocale().toString());
            Vector locales = new Vector();
            locales.add(IAResourceBundle.getDesignerLocale().getLanguage());
            Vector buildConfigurations = installer.getBuildConfigurations();

            for(int i = 0; i < buildConfigurations.size(); ++i) {
               ((BuildConfiguration)buildConfigurations.get(i)).getRelatedProjectSettings().setLocalesToBuild(locales);
            }
         }

      }
   }

   /**
    * Returns true when the caller may go on. That is the case with no installer, nothing dirty,
    * "save" (after a synchronous save that falls through to case 2) or "don't save". It returns
    * false only when the user cancels.
    */
   public boolean confirmSaveChanges() {
      if (this.getInstaller() != null && this.getInstaller().getSaveDirty()) {
         switch(this.confirmSave()) {
         case 0:
            ((ProjectController)ProjectController.forInstaller(this.getInstaller())).addSaveObserver(this);
            this.setCursor(Cursor.getPredefinedCursor(3));
            ((ProjectController)ProjectController.forInstaller(this.getInstaller())).save(this, true);
            this.setCursor(Cursor.getPredefinedCursor(0));
         case 2:
            return true;
         default:
            return false;
         }
      } else {
         return true;
      }
   }

   /**
    * Lets the step-building thread in the constructor call the private createSteps.
    */
   public static void initSteps(IAWizard wizard) {
      wizard.createSteps();
   }

   /**
    * Returns null until a launch window has been shown, since only the launch methods set the
    * progress component.
    */
   public static Component getLaunchComponent(IAWizard wizard) {
      return wizard.progressComponent;
   }

   /**
    * Lets the designer launch thread dispose the wizard after the designer is visible.
    */
   public static void disposeFrame(IAWizard wizard) {
      wizard.disposeAll();
   }

   /**
    * Raised inside openInstaller and createInstaller when no installer results, so that they run
    * their rollback branch.
    */
   private class InstallerException extends Exception {
      public InstallerException(String message) {
         super(message);
      }
   }
}
