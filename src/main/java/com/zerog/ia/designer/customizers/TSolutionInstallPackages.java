/*
 * Builds a designer panel with a read-only field showing the project file path of the package from
 * getOnlySolutionInstallPackage, plus a button to pick a new file. createUI creates the field and
 * must run before setup or showProjectPath use it. The button calls onBrowseAction, which runs
 * browseProjectFile. A chosen file is saved in access-path form, shown again, and the task is
 * marked dirty.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import unnamed.ComponentUtils;
import unnamed.UIButton;
import unnamed.UIColors;
import unnamed.UIFileDialog;
import unnamed.UIFonts;
import unnamed.UILabel;
import unnamed.UISpacer;
import unnamed.UITextField;

public class TSolutionInstallPackages extends TaskCustomizer {
  private UITextField projectPathField;
  
  public TSolutionInstallPackages(ZGTaskButton button, DesignerHost host) {
    super(button, host);
  }
  
  @Override
  public void createUI() {
    setAccentColor(UIColors.getSecondaryColor());
    setForeground(Color.black);
    setBackground(Dashboard.backgroundColor);
    setFont(UIFonts.defaultFont);
    UILabel label = new UILabel(IAResourceBundle.getValue("Designer.Customizer.TSIPackages.ProjectFile.LabelText"));
    this.projectPathField = new UITextField();
    UIButton chooseButton = new UIButton(IAResourceBundle.getValue("Designer.Customizer.choose"));
    // The field is read-only, so the path changes only through the file dialog.
    this.projectPathField.setEditable(false);
    add(label, 0, 0, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
    add(this.projectPathField, 1, 0, 1, 1, 2, new Insets(10, 5, 0, 0), 17, 1.0D, 0.0D);
    add(chooseButton, 2, 0, 0, 1, 0, new Insets(10, 5, 0, 10), 17, 0.0D, 0.0D);
    UISpacer spacer = new UISpacer();
    // The spacer takes all extra width and height on row 1, which keeps the row-0 controls at the
    // top.
    add(spacer, 0, 1, 0, 0, 1, new Insets(10, 10, 10, 10), 10, 1.0D, 1.0D);
    chooseButton.addActionListener(new ActionListener()
        {
          public void actionPerformed(ActionEvent event)
          {
            if (event.getSource() == chooseButton)
              TSolutionInstallPackages.onBrowseAction(TSolutionInstallPackages.this); 
          }
        });
  }
  
  private void showProjectPath() {
    this.projectPathField.setText(getTask().getOnlySolutionInstallPackage().getProjectPath());
  }
  
  private void browseProjectFile() {
    String projectPath = getTask().getOnlySolutionInstallPackage().getProjectPath();
    // The stored path is resolved to a real file path so the dialog can open at the current file;
    // a blank result leaves the dialog with no starting location.
    String substitutedPath = ZGPathManager.getInstance().getSubstitutedFilePath(projectPath);
    File file = null;
    if (!substitutedPath.trim().equals(""))
      file = new File(substitutedPath); 
    UIFileDialog fileDialog = new UIFileDialog(IAResourceBundle.getValue("Designer.Customizer.TSIPackages.ProjectFile.DialogTitle"), 0);
    fileDialog.addFileFilter("sa_xml", "SA Project File");
    if (file != null) {
      fileDialog.setDirectory(file.getParent());
      fileDialog.setFile(file.getName());
    } 
    fileDialog.showDialog(ComponentUtils.getParentFrame(this));
    // If getFile returns null, the stored path is left unchanged.
    if (fileDialog.getFile() != null) {
      String path = fileDialog.getDirectory();
      // A separator is added only when missing, so "C:\proj" and "a.sa_xml" join as
      // "C:\proj\a.sa_xml".
      if (!path.endsWith(File.separator))
        path = path + File.separator; 
      path = path + fileDialog.getFile();
      // The path is stored in access-path form rather than as the raw chosen path.
      String accessPath = ZGPathManager.getInstance().createPathBasedOnAccessPath(path);
      getTask().getOnlySolutionInstallPackage().setProjectPath(accessPath);
      showProjectPath();
      // The task is marked dirty only after the new path is stored.
      getTask().setDirtyFlags();
    } 
  }
  
  @Override
  public void setup() {
    showProjectPath();
  }
  
  // Entry point for the choose button's listener.
  public static void onBrowseAction(TSolutionInstallPackages packages) {
    packages.browseProjectFile();
  }
}
