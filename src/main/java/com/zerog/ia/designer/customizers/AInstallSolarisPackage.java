/*
 * Builds the Solaris package section: a package-name field and two read-only path fields, for the
 * response and admin files, each with a Choose button. setup fills the fields from the
 * InstallSolarisPackage action and shows the file paths converted by ZGDesignTimePathManager
 * relative to the access paths. Text events write field contents back to the action. Button clicks
 * open a file chooser, put the chosen path in the field and then raise a synthetic text event, so
 * both routes write back through textActionPerformed. createSubUI must run before setup or any
 * event, because the fields are created there.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.actions.InstallSolarisPackage;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import unnamed.DesignerFileChooser;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.ComponentUtil;
import unnamed.DesignerButton;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class AInstallSolarisPackage extends AInstallNativePackage implements TextActionListener, ActionListener {

  private DesignerTextField responseFileField;
  private DesignerTextField adminFileField;
  private DesignerTextField packageNameField;

  private DesignerButton responseFileButton;
  private DesignerButton adminFileButton;
  
  public DesignerLabel packageNameLabel;
  public DesignerLabel responseFileLabel;
  public DesignerLabel adminFileLabel;

  
    public AInstallSolarisPackage()
    {
        super(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.visualName"));
    }

    /**
     * Lays out three rows starting at value and returns value + 3. Each label goes in column 0.
     * The package-name field is passed a width of 0, the value of GridBagConstraints.REMAINDER.
     * Each file field sits in column 1 with its button in column 2. A horizontal weight of 1.0
     * lets the fields take the extra width.
     */
    @Override
    public int createSubUI(int value)
    {
        packageNameField = new DesignerTextField();
        responseFileField = new DesignerTextField();
        adminFileField = new DesignerTextField();
        responseFileButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.choose"));
        adminFileButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.choose"));
        packageNameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.packageName"));
        responseFileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.responseFile"));
        adminFileLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.adminFile"));

        // These two fields change only through their Choose buttons and setup, so the action
        // receives only chooser-produced paths or text it already held.
        responseFileField.setEditable(false);
        adminFileField.setEditable(false);

        packageNameField.setFont(DesignerFonts.defaultFont);
        responseFileField.setFont(DesignerFonts.defaultFont);
        adminFileField.setFont(DesignerFonts.defaultFont);
        responseFileButton.setFont(DesignerFonts.defaultFont);
        adminFileButton.setFont(DesignerFonts.defaultFont);
        packageNameLabel.setFont(DesignerFonts.defaultFont);
        responseFileLabel.setFont(DesignerFonts.defaultFont);
        adminFileLabel.setFont(DesignerFonts.defaultFont);

        packageNameField.addTextActionListener(this);
        responseFileField.addTextActionListener(this);
        adminFileField.addTextActionListener(this);

        responseFileButton.addActionListener(this);
        adminFileButton.addActionListener(this);
        
        this.displaySpace.add(packageNameLabel, 0, value, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.WEST, 0.0, 0.0);
        this.displaySpace.add(packageNameField, 1, value++, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), GridBagConstraints.WEST, 1.0, 0.0);
            
        this.displaySpace.add(responseFileLabel, 0, value, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.WEST, 0.0, 0.0);
        this.displaySpace.add(responseFileField, 1, value, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), GridBagConstraints.WEST, 1.0, 0.0);
        this.displaySpace.add(responseFileButton, 2, value++, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.WEST, 0.0, 0.0);
        
        this.displaySpace.add(adminFileLabel, 0, value, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.WEST, 0.0, 0.0);
        this.displaySpace.add(adminFileField, 1, value, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5,5,0,5), GridBagConstraints.WEST, 1.0, 0.0);
        this.displaySpace.add(adminFileButton, 2, value++, 1, 1, 0, new Insets(5,5,0,5), GridBagConstraints.WEST, 0.0, 0.0);
        return value;
    }

    @Override
    public void setup()
    {
        super.setup();

        InstallSolarisPackage isp = (InstallSolarisPackage)getInstallAction();
        ZGDesignTimePathManager instance = (ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance();

        // A blank or whitespace-only name, such as "  ", shows the localized hint in the hint
        // color instead of the name. A real name is shown in the normal text color.
        if(isp.getPackageName().trim().length() == 0)
        {
            this.packageNameField.setForeground(DesignerColors.getHintTextColor());
            this.packageNameField.setText(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.noPackageName"));
        } else
        {
            packageNameField.setText(isp.getPackageName());
            packageNameField.setForeground(DesignerColors.getTextColor());
        }
        
        // The stored file names are shown converted relative to the access paths, matching the
        // form buildUI produces.
        responseFileField.setText(instance.createPathBasedOnAccessPath(isp.getResponseFileName()));
        adminFileField.setText(instance.createPathBasedOnAccessPath(isp.getAdminFileName()));

    }

  /**
   * Runs after the superclass has handled the event and checks which field sent it.
   */
  @Override
  public void textActionPerformed(TextActionEvent textEvent)
  {
      super.textActionPerformed(textEvent);
      final InstallSolarisPackage isp = (InstallSolarisPackage) getInstallAction();
      if ( textEvent.getSource() == packageNameField )
      {
          // Records the trimmed name through propertyChange, passing both the old and the new
          // value, before the name is tested for emptiness.
          propertyChange(isp, "packageName", isp.getPackageName(), packageNameField.getText().trim());
          if(isp.getPackageName().length() == 0)
          {
              // The hint is put back only when the field lacks focus, so the user's editing of an
              // empty field is not overwritten with hint text.
              if ( !packageNameField.hasFocus() )
              {
                this.packageNameField.setForeground(DesignerColors.getHintTextColor());
                this.packageNameField.setText(IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.noPackageName"));
              }
              propertyChange(isp, "packageName", isp.getPackageName(), "");
          } else
          {
              this.packageNameField.setForeground(DesignerColors.getTextColor());
          }
      } else if ( textEvent.getSource() == responseFileField )
      {
          // The file fields are written straight through their setters, trimmed, with no
          // propertyChange call.
          isp.setResponseFileName(responseFileField.getText().trim());
      } else if ( textEvent.getSource() == adminFileField )
      {
          isp.setAdminFileName(adminFileField.getText().trim());
      }
  }

    @Override
    public void actionPerformed(ActionEvent event)
    {
        super.actionPerformed(event);
        final InstallSolarisPackage isp = (InstallSolarisPackage) getInstallAction();
        // If the chooser is cancelled, buildUI returns null and the field keeps its old text. The
        // text event still fires, so the action is set to the field's current trimmed text in
        // either case.
        if ( event.getSource() == responseFileButton )
        {
          String filename = buildUI();
          if ( filename != null )
          {
              responseFileField.setText(filename);
          }
          textActionPerformed(new TextActionEvent(responseFileField));
        } else if ( event.getSource() == adminFileButton )
        {
          String filename = buildUI();
          if ( filename != null )
          {
              adminFileField.setText(filename);
          }
          textActionPerformed(new TextActionEvent(adminFileField));
        }
    }

    // Lets the user pick a file; returns its path relative to the access paths, or null if none was chosen.
    private String buildUI()
    {
        String filename = null;
      // Opens the chooser with the text from getDefaultDirectory and relabels its approve button
      // with the shared native-package "choose" text.
      DesignerFileChooser chooser = new DesignerFileChooser(getDefaultDirectory(), 0);
      chooser.setApproveButtonText(IAResourceBundle.getValue("Designer.Customizer.AInstallNativePackage.chooseBttn"));
      chooser.showDialog(ComponentUtil.getFrame(this));
      // A null file name means nothing was chosen, and null is returned. Otherwise the directory
      // and name are joined with the platform separator, for example "/pkgs" and "resp.txt" give
      // "/pkgs/resp.txt", and the result is made relative to the access paths.
      if (chooser.getSelectedFileName() != null)
      {
          String longFormFile = chooser.getSelectedDirectory() + File.separator + chooser.getSelectedFileName();
          filename = ((ZGDesignTimePathManager)ZGDesignTimePathManager.getInstance()).createPathBasedOnAccessPath(longFormFile);
      }
      return filename;
    }


    @Override
    public String getNoResourceText()
    {
        return IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.noBundledFileSelected");
    }

    /**
     * Returns the localized text for the same key that getNoResourceText uses. buildUI hands this
     * string to the file chooser.
     */
    @Override
    public String getDefaultDirectory()
    {
        return IAResourceBundle.getValue("Designer.Customizer.AInstallSolarisPackage.noBundledFileSelected");
    }

}
