/*
 * Edits the settings of an InstallNTService action in the designer: the service name, short name
 * and description, whether the executable comes from an installed file action or an existing
 * system path, and two start-up options. The constructor builds, places and wires the widgets;
 * setup() then copies the action's current values into them and sets which controls are enabled.
 * User edits go back to the edited action through the inherited four-argument propertyChange call,
 * and choices that change enablement re-run setup(). While a target file action is chosen, the
 * panel listens to it so that changes to that target refresh the display.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.ExpandFile;
import com.zerog.ia.installer.actions.InstallDirCont;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.ButtonGroup;

import unnamed.MirebexActionChooserDialog;
import unnamed.MirebexObjectFilter;
import unnamed.MirebexTargetChangedEvent;
import unnamed.MirebexTargetListener;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentUtil;
import unnamed.MirebexTextActionListener;
import unnamed.MirebexTextActionEvent;
import unnamed.MirebexWindowUtil;
import unnamed.MirebexRadioButton;
import unnamed.MirebexButton;
import unnamed.MirebexCheckBox;
import unnamed.MirebexFiller;
import unnamed.MirebexLabel;
import unnamed.MirebexTextField;

public class AInstallNTService extends ActionDashboard implements ActionListener, MirebexTextActionListener, MirebexTargetListener {

  private MirebexTextField targetPathField;

  private MirebexTextField systemTargetField;

  private MirebexTextField serviceNameField;

  private MirebexTextField serviceShortNameField;

  private MirebexTextField serviceDescriptionField;

  private MirebexLabel executableLabel;

  private MirebexLabel serviceNameLabel;

  private MirebexLabel serviceDescriptionLabel;

  private MirebexLabel serviceShortNameLabel;

  private MirebexButton chooseTargetButton;

  private MirebexRadioButton installedExecutableRadio;

  private MirebexRadioButton existingExecutableRadio;

  private MirebexCheckBox startAutomaticallyCheckBox;

  private MirebexCheckBox allowGUICheckBox;

  private ButtonGroup executableGroup;

  /**
   * The file action whose target listener is this panel; setup() unhooks the previous one before
   * hooking a new one, so at most one action is listened to at a time.
   */
  public FileAction targetAction = null;

  /**
   * Set to null in the constructor and not assigned elsewhere here, so the add and remove listener
   * methods below only act once it is set.
   */
  private PropertyChangeSupport propertyChangeSupport;

  /**
   * Cached by actionPerformed on the first event; setup() uses its own local variable of the same
   * name instead.
   */
  private InstallNTService service;

  /**
   * The order matters: the widgets must exist before they are laid out or given listeners, and
   * configureComponents runs on displaySpace only after every widget has been added to it.
   */
  public AInstallNTService() {
    super(InstallNTService.DESCRIPTION);
    propertyChangeSupport = null;
    setFont(MirebexFonts.DEFAULT_FONT);
    createComponents();
    layoutComponents();
    addListeners();
    MirebexComponentUtil.configureComponents(displaySpace);
  }

  private void createComponents() {
    executableLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.executableToRegister"));
    this.installedExecutableRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.installedExecutable"), false);
    this.existingExecutableRadio = new MirebexRadioButton(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.existingExecutable"), false);
    this.executableGroup = new ButtonGroup();
    executableGroup.add(installedExecutableRadio);
    executableGroup.add(existingExecutableRadio);
    targetPathField = new MirebexTextField();
    targetPathField.setEditable(false);
    chooseTargetButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
    systemTargetField = new MirebexTextField();
    //Create name and description labels and text fields
    serviceNameLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.serviceName"));
    serviceNameField = new MirebexTextField();
    serviceDescriptionLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.serviceDescription"));
    serviceDescriptionField = new MirebexTextField();
    serviceShortNameLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.serviceNameShort"));
    serviceShortNameField = new MirebexTextField();
    // Spaces cannot be typed into the short name; setup() also turns spaces already stored in the
    // action into underscores.
    serviceShortNameField.setDisallowedCharacters(" ");
    startAutomaticallyCheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.startServiceAuto"));
    allowGUICheckBox = new MirebexCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.allowShowGUI"));
  }

  private void layoutComponents() {
    // Each call to displaySpace.add uses the current row, and the counter advances after each
    // group, so the groups stack in the order written.
    int row = 0;
    //Name field and label
    displaySpace.add(serviceNameLabel, 0, row, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
    displaySpace.add(serviceNameField, 1, row, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //Short Name field and label
    displaySpace.add(serviceShortNameLabel, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
    displaySpace.add(serviceShortNameField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //Description field and label
    displaySpace.add(serviceDescriptionLabel, 0, row, 1, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0D, 0.0D);
    displaySpace.add(serviceDescriptionField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //Executable field and label
    displaySpace.add(executableLabel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //Installed executable
    displaySpace.add(installedExecutableRadio, 0, row, 1, 1, 0, new Insets(5, 30, 0, 0), 17, 0.0D, 0.0D);
    displaySpace.add(targetPathField, 1, row, 1, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0D, 0.0D);
    displaySpace.add(chooseTargetButton, 2, row, 0, 1, 0, new Insets(5, 5, 0, 10), 13, 0.0D, 0.0D);
    row++;
    //Existing executable
    displaySpace.add(existingExecutableRadio, 0, row, 1, 1, 0, new Insets(5, 30, 0, 0), 17, 0.0D, 0.0D);
    displaySpace.add(systemTargetField, 1, row, 0, 1, 2, new Insets(5, 5, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //StartAutomatically Checkbox
    displaySpace.add(startAutomaticallyCheckBox, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //AllowGUI Checkbox
    displaySpace.add(allowGUICheckBox, 0, row, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
    row++;
    //Glue
    displaySpace.add(new MirebexFiller(), 0, row, 0, 0, 1, new Insets(10, 0, 0, 0), 17, 1.0D, 1.0D);
  }

  /**
   * Buttons, radios and checkboxes report to actionPerformed, and the editable text fields report
   * to textActionPerformed; the read-only target path field gets no listener because it only
   * changes through the choose button.
   */
  private void addListeners() {
    chooseTargetButton.addActionListener(this);
    installedExecutableRadio.addActionListener(this);
    existingExecutableRadio.addActionListener(this);
    startAutomaticallyCheckBox.addActionListener(this);
    allowGUICheckBox.addActionListener(this);
    systemTargetField.addTextActionListener(this);
    serviceNameField.addTextActionListener(this);
    serviceDescriptionField.addTextActionListener(this);
    serviceShortNameField.addTextActionListener(this);
  }

  /**
   * Fired by the file action registered in setup(), so the shown target path stays in step with
   * that action.
   */
  public void targetChanged(MirebexTargetChangedEvent targetchangedevent) {
    setup();
  }

  @Override
  public void setup() {
    // The edited action is assumed to be an InstallNTService; any other type fails the cast.
    InstallNTService service = (InstallNTService)getAction();
    // Inside a pre-install actions customizer, nothing has been installed yet, so the
    // installed-executable option is turned off and its controls are disabled.
    if(TaskCustomizer.find(this) instanceof TPreActions) {
      propertyChange(super.editedAction, "useInstalledExecutable", null, new Boolean(false));
      installedExecutableRadio.setEnabled(false);
      chooseTargetButton.setEnabled(false);
    }
    this.startAutomaticallyCheckBox.setSelected(service.getStartAutomatically());
    this.allowGUICheckBox.setSelected(service.getAllowGUI());
    // Exactly one radio is selected, and only the controls for that choice are enabled.
    boolean useInstaller = service.getUseInstalledExecutable();
    installedExecutableRadio.setSelected(useInstaller);
    existingExecutableRadio.setSelected(!useInstaller);
    targetPathField.setEnabled(useInstaller);
    targetPathField.setEditable(false);
    chooseTargetButton.setEnabled(useInstaller);
    systemTargetField.setEnabled(!useInstaller);
    FileAction f = service.getTargetAction();
    // Detaching first keeps repeated setup() calls from stacking duplicate listeners on the same
    // action or leaving one on an old target.
    if(targetAction != null) {
      targetAction.removeTargetListener(this);
      targetAction = null;
    }
    String temp = f == null ? null : f.getDestinationName();
    // A target counts only if its destination name is non-blank; for example, a destination of "
    // " trims to "" and shows the no-target placeholder.
    if((f != null) && (temp != null) && !temp.trim().equals("")) {
      targetAction = f;
      targetAction.addTargetListener(this);
      // The field shows the action's classpath value, not the destination name that was tested
      // above.
      targetPathField.setText(f.getClasspath());
      targetPathField.setForeground(MirebexColors.getNormalForeground());
    }
    else {
      targetPathField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
      targetPathField.setForeground(MirebexColors.getPlaceholderForeground());
    }
    String systemTo = service.getSystemTargetFile();
    // A null or blank system path shows placeholder text in the placeholder colour instead of an
    // empty field.
    systemTo = systemTo == null ? "" : systemTo.trim();
    systemTargetField.setText(systemTo.equals("") ? IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.noTargetExecSpecified") : systemTo);
    systemTargetField.setForeground(systemTo.equals("") ? MirebexColors.getPlaceholderForeground() : MirebexColors.getNormalForeground());
    //Name field setting.
    String serviceUIname = service.getServiceName();
    serviceUIname = serviceUIname == null ? "" : serviceUIname.trim();
    // An empty name shows InstallNTService.NONE_YET in the placeholder colour.
    serviceNameField.setText(serviceUIname.equals("") ? InstallNTService.NONE_YET : serviceUIname);
    serviceNameField.setForeground(serviceUIname.equals("") ? MirebexColors.getPlaceholderForeground() : MirebexColors.getNormalForeground());
    String serviceLongname = service.getServiceDescription();
    serviceLongname = serviceLongname == null ? "" : serviceLongname.trim();
    // The description has no placeholder; an empty value shows as an empty field.
    serviceDescriptionField.setText(serviceLongname);
    //Short Name field
    String serviceShortname = service.getServiceShortName();
    serviceShortname = serviceShortname == null ? "" : serviceShortname.trim();
    // For example, a stored "My Service" becomes "My_Service", and that corrected value is written
    // back to the action because it differs from what was entered.
    if(!serviceShortname.equals("") && (serviceShortname.indexOf(' ') != -1)) {
      //Remove the spaces
      serviceShortname = serviceShortname.replace(' ', '_');
      //We need to fire a property changed event here - since we have changed what the user entered.
      propertyChange(super.editedAction, "serviceShortName", null, serviceShortname);
    }
    // A blank short name shows a resource placeholder text.
    if(serviceShortname.equals("")) {
      serviceShortname = IAResourceBundle.getValue("Designer.Customizer.AInstallNTService.noServiceShortName");
    }
    serviceShortNameField.setText(serviceShortname);
    serviceShortNameField.setForeground(serviceShortname.equals("") ? MirebexColors.getPlaceholderForeground() : MirebexColors.getNormalForeground());
  }

  /**
   * The source field decides which property gets that field's text, unchanged. Once the user has
   * acted on a field, it switches to the normal colour.
   */
  public void textActionPerformed(MirebexTextActionEvent e) {
    //Handle text field events.
    InstallNTService f = (InstallNTService)getAction();
    Component c = (Component)e.getSource();
    if(c == systemTargetField) {
      propertyChange(super.editedAction, "systemTargetFile", null, systemTargetField.getText());
      systemTargetField.setForeground(MirebexColors.getNormalForeground());
      getParentView().repaint();
    }
    else if(c == serviceNameField) {
      propertyChange(super.editedAction, "serviceName", null, serviceNameField.getText());
      serviceNameField.setForeground(MirebexColors.getNormalForeground());
      // The name and the description refresh the parent view through updateParentView; the other
      // fields only repaint it.
      updateParentView();
    }
    else if(c == serviceDescriptionField) {
      propertyChange(super.editedAction, "serviceDescription", null, serviceDescriptionField.getText());
      updateParentView();
    }
    else if(c == serviceShortNameField) {
      propertyChange(super.editedAction, "serviceShortName", null, serviceShortNameField.getText());
      serviceShortNameField.setForeground(MirebexColors.getNormalForeground());
      getParentView().repaint();
    }
  }

  public void actionPerformed(ActionEvent ae) {
    Component c = (Component)ae.getSource();
    // The action is looked up only on the first event and reused after that.
    if(service == null) {
      service = (InstallNTService)getAction();
    }
    // chooseTargetAction already calls setup() when a target is picked; calling it again here also
    // covers a cancelled dialog.
    if(c == chooseTargetButton) {
      chooseTargetAction();
      setup();
      getParentView().repaint();
    }
    else if(c == installedExecutableRadio || c == existingExecutableRadio) {
      // Both radios send the state of the installed radio; for example, clicking the existing
      // radio sends false. setup() then swaps which controls are enabled.
      propertyChange(super.editedAction, "useInstalledExecutable", null, new Boolean(installedExecutableRadio.isSelected()));
      setup();
      getParentView().repaint();
    }
    else if(c == startAutomaticallyCheckBox) {
      // Checkbox changes need no setup() call because they do not affect any other control.
      propertyChange(super.editedAction, "startAutomatically", null, new Boolean(startAutomaticallyCheckBox.isSelected()));
    }
    else if(c == allowGUICheckBox) {
      propertyChange(super.editedAction, "allowGUI", null, new Boolean(allowGUICheckBox.isSelected()));
    }
  }

  /**
   * The filter limits the dialog to file actions and leaves out ExecFile, InstallNTService,
   * CreateShortcut, InstallUninstaller, InstallDirCont and ExpandFile.
   */
  private void chooseTargetAction() {
    MirebexObjectFilter filter = new MirebexObjectFilter() {
      public boolean isObjectAcceptable(Object obj) {
        return (obj instanceof FileAction) && !(obj instanceof ExecFile) && !(obj instanceof InstallNTService) && !(obj instanceof CreateShortcut) && !(obj instanceof InstallUninstaller) && !(obj instanceof InstallDirCont) && !(obj instanceof ExpandFile);
      }
    };
    MirebexActionChooserDialog targetDialog = new MirebexActionChooserDialog(MirebexWindowUtil.getFrame(this), getInstaller(), (MirebexObjectFilter)filter);
    targetDialog.setVisible(true);
    // The choice is read as soon as setVisible returns.
    FileAction chosenAction = (FileAction)targetDialog.getChosenObject();
    // A null choice, as from a cancelled dialog, is ignored. An InstallDirectory passes the filter
    // but is turned down here, so it is never stored as the target.
    if((chosenAction != null) && !(chosenAction instanceof InstallDirectory)) {
      propertyChange(super.editedAction, "targetAction", null, chosenAction);
      setup();
    }
  }

  /**
   * Adds a PropertyChangeListener to this object.
   *
   * @param aListener a new PropertyChangeListener for this object
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener aListener) {
    // Listeners can only be added once propertyChangeSupport has been set.
    if(propertyChangeSupport != null) {
      propertyChangeSupport.addPropertyChangeListener(aListener);
    }
  }

  /**
   * Removes a PropertyChangeListener from this object.
   *
   * @param aListener a PropertyChangeListener for this object
   */
  @Override
  public void removePropertyChangeListener(PropertyChangeListener aListener) {
    // Removal also does nothing while propertyChangeSupport is null.
    if(propertyChangeSupport != null) {
      propertyChangeSupport.removePropertyChangeListener(aListener);
    }
  }

  /**
   * Property change events delivered to this panel are ignored; the panel sends its own changes
   * through the four-argument propertyChange call instead.
   */
  @Override
  public void propertyChange(PropertyChangeEvent aPropertyChangeEvent) {

  }

}
