package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.util.InstallerInfoData;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.registry.UUID;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;

import unnamed.ColorScheme;
import unnamed.PanelBorder;
import unnamed.TextColors;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.PushButton;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.MultiLineTextField;
import unnamed.TextInputField;
import unnamed.HeaderLabel;

public class TInstallerInfo extends TaskCustomizer implements ActionListener, TextActionListener {
    private HeaderLabel infoHeaderLabel;
    private TextLabel productNameLabel;
    private TextInputField productNameField;
    private TextLabel productIDLabel;
    private PushButton generateProductIDButton;
    private TextInputField productIDField;
    private TextLabel productIDNoteLabel;
    private TextInputField majorVersionField;
    private TextInputField minorVersionField;
    private TextInputField revisionField;
    private TextInputField subRevisionField;
    private TextLabel versionLabel;
    private final TextLabel majorVersionDotLabel = new TextLabel(".");
    private final TextLabel minorVersionDotLabel = new TextLabel(".");
    private final TextLabel revisionDotLabel = new TextLabel(".");
    private TextLabel copyrightLabel;
    private TextInputField copyrightField;
    private TextLabel productURLLabel;
    private TextInputField productURLField;
    private TextLabel supportURLLabel;
    private TextInputField supportURLField;
    private TextLabel productDescriptionLabel;
    private MultiLineTextField productDescriptionArea;
    private TextLabel vendorNameLabel;
    private TextInputField vendorNameField;
    private TextLabel vendorNameNoteLabel;
    private TextLabel vendorIDLabel;
    private PushButton generateVendorIDButton;
    private TextInputField vendorIDField;
    private TextLabel vendorIDNoteLabel;
    private TextLabel vendorHomepageLabel;
    private TextInputField vendorURLField;
    private TextLabel vendorEmailLabel;
    private TextInputField vendorEmailField;
    private PushButton saveDefaultsButton;
    private boolean compatibilityWarned = false;

  public TInstallerInfo(ZGTaskButton button, DesignerHost host) {
    super(button, host);
  }

  @Override
  public void createUI() {
    this.setSecondaryColor(ColorScheme.getSecondaryColor());
    this.setForeground(Color.black);
    this.setBackground(Dashboard.backgroundColor);
    this.setFont(DesignerFonts.plainFont);
    this.infoHeaderLabel = new HeaderLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.infoToIDproduct"));
    this.productNameLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productName"));
    this.productNameField = new TextInputField();
    this.productIDLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productID"),2);
    this.generateProductIDButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.generateProdctID"));
    this.productIDField = new TextInputField();
    this.productIDNoteLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.idShouldRemainUnchanged"));
    this.productIDNoteLabel.setFont(DesignerFonts.smallFont);
    this.versionLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.version"));
    this.majorVersionField = new TextInputField(4);
    this.majorVersionField.setNumericOnly(true);
    this.majorVersionField.setHorizontalAlignment(4);
    this.minorVersionField = new TextInputField(4);
    this.minorVersionField.setNumericOnly(true);
    this.minorVersionField.setHorizontalAlignment(4);
    this.revisionField = new TextInputField(4);
    this.revisionField.setNumericOnly(true);
    this.revisionField.setHorizontalAlignment(4);
    this.subRevisionField = new TextInputField(4);
    this.subRevisionField.setNumericOnly(true);
    this.subRevisionField.setHorizontalAlignment(4);
    this.copyrightLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.copyright"));
    this.copyrightField = new TextInputField(10);
    this.productURLLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productInfoURL"));
    this.productURLField = new TextInputField();
    this.supportURLLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.supportURL"));
    this.supportURLField = new TextInputField();
    this.productDescriptionLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productDescription"));
    this.productDescriptionArea = new MultiLineTextField();
    this.vendorNameLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorName"));
    this.vendorNameField = new TextInputField();
    this.vendorNameNoteLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorNameShouldRemainUnchanged"));
    this.vendorNameNoteLabel.setFont(DesignerFonts.smallFont);
    this.vendorIDLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorID"),2);
    this.generateVendorIDButton = new PushButton((IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.generateVendorID")));
    this.vendorIDField = new TextInputField();
    this.vendorIDNoteLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorIDshouldRemainUnchanged"));
    this.vendorIDNoteLabel.setFont(DesignerFonts.smallFont);
    this.vendorHomepageLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorHomepage"));
    this.vendorURLField = new TextInputField();
    this.vendorEmailLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorEmail"));
    this.vendorEmailField = new TextInputField();
    this.saveDefaultsButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.saveAsDefaults"));
    this.layoutComponents();
    this.registerListeners();
    ComponentStyler.applyTo(this);
  }

  private void registerListeners() {
    this.productNameField.addTextActionListener(this);
    this.generateProductIDButton.addActionListener(this);
    this.productIDField.addTextActionListener(this);
    this.majorVersionField.addTextActionListener(this);
    this.minorVersionField.addTextActionListener(this);
    this.revisionField.addTextActionListener(this);
    this.subRevisionField.addTextActionListener(this);
    this.copyrightField.addTextActionListener(this);
    this.productURLField.addTextActionListener(this);
    this.supportURLField.addTextActionListener(this);
    this.productDescriptionArea.addTextListener(this);
    this.vendorNameField.addTextActionListener(this);
    this.generateVendorIDButton.addActionListener(this);
    this.vendorIDField.addTextActionListener(this);
    this.vendorURLField.addTextActionListener(this);
    this.vendorEmailField.addTextActionListener(this);
    this.saveDefaultsButton.addActionListener(this);
  }

  private void layoutComponents() {
    int row = 0;
    GridBagPanel panel = new GridBagPanel();
    GridBagPanel secondPanel = new GridBagPanel();
    // version number fields separated by dots
    panel.add(this.majorVersionField, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.majorVersionDotLabel, 2, 0, 1, 1, 0, new Insets(0, 3, 0, 0),16, 0.0D, 0.0D);
    panel.add(this.minorVersionField, 3, 0, 1, 1, 0, new Insets(0, 3, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.minorVersionDotLabel, 4, 0, 1, 1, 0, new Insets(0, 3, 0, 0),16, 0.0D, 0.0D);
    panel.add(this.revisionField, 5, 0, 1, 1, 0, new Insets(0, 3, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.revisionDotLabel, 6, 0, 1, 1, 0, new Insets(0, 3, 0, 0),16, 0.0D, 0.0D);
    panel.add(this.subRevisionField, 7, 0, 0, 1, 0, new Insets(0, 3, 0, 0),17, 0.0D, 0.0D);
    // version and copyright on one row
    secondPanel.add(panel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0),17, 0.0D, 0.0D);
    secondPanel.add(this.copyrightLabel, 1, 0, 1, 1, 0, new Insets(0, 10, 0, 0),17, 0.0D, 0.0D);
    secondPanel.add(this.copyrightField, 2, 0, 1, 1, 2, new Insets(0, 5, 0, 0),17, 1.0D, 0.0D);
    panel = new GridBagPanel();
    panel.setBackground(this.getBackground());
    panel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.productIden") + " ", 1, 2, DesignerFonts.titleFont));
    int productRow = 0;
    panel.add(this.productNameLabel, 0, productRow, 1, 1, 0, new Insets(0, 10, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.productNameField, 1, productRow, 0, 1, 2, new Insets(0, 5, 0, 10),17, 1.0D, 0.0D);
    ++productRow;
    panel.add(this.productIDLabel, 0, productRow, 1, 1, 0, new Insets(10, 10, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.productIDField, 1, productRow, 1, 1, 2, new Insets(10, 5, 0, 0),17, 1.0D, 0.0D);
    panel.add(this.generateProductIDButton, 2, productRow, 0, 1, 0, new Insets(10, 5, 0, 10),17, 0.0D, 0.0D);
    ++productRow;
    panel.add(this.productIDNoteLabel, 1, productRow, 0, 1, 2, new Insets(-1, 5, 0, 10),17, 1.0D, 0.0D);
    ++productRow;
    panel.add(this.versionLabel, 0, productRow, 1, 1, 0, new Insets(3, 10, 0, 0),17, 0.0D, 0.0D);
    panel.add(secondPanel, 1, productRow, 0, 1, 2, new Insets(3, 5, 0, 10),17, 1.0D, 0.0D);
    ++productRow;
    panel.add(this.productURLLabel, 0, productRow, 1, 1, 0, new Insets(10, 10, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.productURLField, 1, productRow, 0, 1, 2, new Insets(10, 5, 0, 10),17, 1.0D, 0.0D);
    ++productRow;
    panel.add(this.supportURLLabel, 0, productRow, 1, 1, 0, new Insets(10, 10, 0, 0),17, 0.0D, 0.0D);
    panel.add(this.supportURLField, 1, productRow, 0, 1, 2, new Insets(10, 5, 0, 10),17, 1.0D, 0.0D);
    ++productRow;
    panel.add(this.productDescriptionLabel, 0, productRow, 0, 1, 2, new Insets(10, 10, 0, 10),17, 1.0D, 0.0D);
    ++productRow;
    panel.add(this.productDescriptionArea, 0, productRow, 0, 1, 1, new Insets(0, 10, 10, 10),17, 1.0D, 1.0D);
    secondPanel = new GridBagPanel();
    secondPanel.setBackground(this.getBackground());
    secondPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.vendorIden") + " ", 1, 2, DesignerFonts.titleFont));
    int vendorRow = 0;
    secondPanel.add(this.vendorNameLabel, 0, vendorRow, 1, 1, 0, new Insets(0, 10, 0, 0),17, 0.0D, 0.0D);
    secondPanel.add(this.vendorNameField, 1, vendorRow, 0, 1, 2, new Insets(0, 5, 0, 10),17, 1.0D, 0.0D);
    ++vendorRow;
    secondPanel.add(this.vendorNameNoteLabel, 1, vendorRow, 0, 1, 2, new Insets(-1, 5, 0, 10),17, 1.0D, 0.0D);
    ++vendorRow;
    secondPanel.add(this.vendorIDLabel, 0, vendorRow, 1, 1, 0, new Insets(3, 10, 0, 0),17, 0.0D, 0.0D);
    secondPanel.add(this.vendorIDField, 1, vendorRow, 1, 1, 2, new Insets(3, 5, 0, 0),17, 1.0D, 0.0D);
    secondPanel.add(this.generateVendorIDButton, 2, vendorRow, 0, 1, 0, new Insets(3, 5, 0, 10),17, 0.0D, 0.0D);
    ++vendorRow;
    secondPanel.add(this.vendorIDNoteLabel, 1, vendorRow, 0, 1, 2, new Insets(-1, 5, 0, 10),17, 1.0D, 0.0D);
    ++vendorRow;
    secondPanel.add(this.vendorHomepageLabel, 0, vendorRow, 1, 1, 0, new Insets(3, 10, 0, 0),17, 0.0D, 0.0D);
    secondPanel.add(this.vendorURLField, 1, vendorRow, 0, 1, 2, new Insets(3, 5, 0, 10),17, 1.0D, 0.0D);
    ++vendorRow;
    secondPanel.add(this.vendorEmailLabel, 0, vendorRow, 1, 1, 0, new Insets(10, 10, 0, 0),17, 0.0D, 0.0D);
    secondPanel.add(this.vendorEmailField, 1, vendorRow, 0, 1, 2, new Insets(10, 5, 0, 10),17, 1.0D, 0.0D);
    ++vendorRow;
    secondPanel.add(this.saveDefaultsButton, 0, vendorRow, 0, 1, 0, new Insets(10, 10, 10, 10),13, 1.0D, 0.0D);
    this.add(this.infoHeaderLabel, 0, row, 0, 1, 2, new Insets(10, 10, 0, 10),17, 1.0D, 0.0D);
    ++row;
    this.add(panel, 0, row, 0, 1, 1, new Insets(2, 10, 0, 10),17, 1.0D, 1.0D);
    ++row;
    this.add(secondPanel, 0, row, 0, 1, 2, new Insets(7, 10, 10, 10),17, 1.0D, 0.0D);
  }

  @Override
  public void setup() {
    String productName = this.getInstaller().getInstallerInfoData().getProductName();
    if (productName != null && !productName.trim().equals("")) {
      this.productNameField.setText(productName);
      this.productNameField.setForeground(TextColors.getNormalColor());
    } else {
      this.productNameField.setText(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.noProductNameSpecified"));
      this.productNameField.setForeground(TextColors.getErrorColor());
    }

    this.productIDField.setText(this.getInstaller().getInstallerInfoData().getProductID().toString());
    this.productIDField.setForeground(TextColors.getNormalColor());
    this.majorVersionField.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionMajor());
    this.minorVersionField.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionMinor());
    this.revisionField.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionRevision());
    this.subRevisionField.setText("" + this.getInstaller().getInstallerInfoData().getProductVersionSubRevision());
    this.copyrightField.setText(this.getInstaller().getInstallerInfoData().getCopyright());
    this.productURLField.setText(this.getInstaller().getInstallerInfoData().getProductURL());
    this.supportURLField.setText(this.getInstaller().getInstallerInfoData().getSupportURL());
    this.productDescriptionArea.setText(this.getInstaller().getInstallerInfoData().getProductDescription());
    String vendorName = this.getInstaller().getInstallerInfoData().getVendorName();
    if (vendorName == null) {
      vendorName = "";
    }

    this.vendorNameField.setText(vendorName);
    this.vendorNameField.setForeground(TextColors.getNormalColor());
    this.vendorIDField.setText(this.getInstaller().getInstallerInfoData().getVendorID().toString());
    this.vendorIDField.setForeground(TextColors.getNormalColor());
    this.vendorURLField.setText(this.getInstaller().getInstallerInfoData().getVendorURL());
    this.vendorEmailField.setText(this.getInstaller().getInstallerInfoData().getEmail());
  }

  public void actionPerformed(ActionEvent event) {
    Component source = (Component)event.getSource();
    if (this.generateProductIDButton != null && source == this.generateProductIDButton) {
      UUID uuid = UUID.generate();
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "productID", null, uuid);
      this.productIDField.setText(uuid.toString());
      this.productIDField.setForeground(TextColors.getNormalColor());
    } else if (this.generateVendorIDButton != null && source == this.generateVendorIDButton) {
      UUID uuid = UUID.generate();
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "vendorID", null, uuid);
      this.vendorIDField.setText(uuid.toString());
      this.vendorIDField.setForeground(TextColors.getNormalColor());
    } else if (source == this.saveDefaultsButton) {
      Preferences preferences = Preferences.getPreferences();
      InstallerInfoData installerInfoData = this.getInstaller().getInstallerInfoData();
      if (installerInfoData.getVendorName() != null) {
        preferences.setStringProperty("project.defaults.vendor.name", installerInfoData.getVendorName());
      } else {
        preferences.setStringProperty("project.defaults.vendor.name", "");
      }

      if (installerInfoData.getVendorID() != null) {
        preferences.setStringProperty("project.defaults.vendor.id", installerInfoData.getVendorID().toString());
      } else {
        preferences.setStringProperty("project.defaults.vendor.id", "");
      }

      if (installerInfoData.getVendorURL() != null) {
        preferences.setStringProperty("project.defaults.vendor.homepage", installerInfoData.getVendorURL());
      } else {
        preferences.setStringProperty("project.defaults.vendor.homepage", "");
      }

      if (installerInfoData.getEmail() != null) {
        preferences.setStringProperty("project.defaults.vendor.email", installerInfoData.getEmail());
      } else {
        preferences.setStringProperty("project.defaults.vendor.email", "");
      }

      preferences.writeProperties();
    }

  }

   public void textActionPerformed(TextActionEvent event) {
    Component source = (Component)event.getSource();
    if (source == this.productNameField) {
      String text = this.productNameField.getText();
      // warn once about product names not ending in a letter or digit
      if (!this.compatibilityWarned && text.length() > 0 && !Character.isLetterOrDigit(text.charAt(text.length() - 1))) {
        this.showWarningDialog(IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.compatibilityWarning"), IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.incompatibleProductName"), IAResourceBundle.getValue("Designer.Customizer.TInstallerInfo.mightHaveProblems"));
        this.compatibilityWarned = true;
      }

      this.propertyChange(this.getInstaller().getInstallerInfoData(), "productName", null, this.productNameField.getText());
      this.productNameField.setForeground(TextColors.getNormalColor());
      super.host.updateTitle();
    } else if (this.productIDField != null && source == this.productIDField) {
      String idText = this.productIDField.getText().trim();
      if (idText.length() != 36) {
        this.productIDField.setForeground(TextColors.getErrorColor());
      } else {
        UUID uuid;
        try {
          uuid = UUID.getInstance(idText);
          this.propertyChange(this.getInstaller().getInstallerInfoData(), "productID", null, uuid);
          this.productIDField.setForeground(TextColors.getNormalColor());
        } catch (Exception e) {
          this.productIDField.setForeground(TextColors.getErrorColor());
        }
      }
    } else if (this.majorVersionField != null && source == this.majorVersionField) {
      String text = this.majorVersionField.getText();
      if ("".equals(text)) {
        text = "1";
      }

      try {
        this.propertyChange(this.getInstaller().getInstallerInfoData(), "productVersionMajor", null, new Integer(text));
      } catch (Exception e) {
        Toolkit.getDefaultToolkit().beep();
      }
    } else if (this.minorVersionField != null && source == this.minorVersionField) {
      String text = this.minorVersionField.getText();
      if ("".equals(text)) {
        text = "0";
      }

      try {
        this.propertyChange(this.getInstaller().getInstallerInfoData(), "productVersionMinor", null, new Integer(text));
      } catch (Exception e) {
        Toolkit.getDefaultToolkit().beep();
      }
    } else if (this.revisionField != null && source == this.revisionField) {
      String text = this.revisionField.getText();
      if ("".equals(text)) {
        text = "0";
      }

      try {
        this.propertyChange(this.getInstaller().getInstallerInfoData(), "productVersionRevision", null, new Integer(text));
      } catch (Exception e) {
        Toolkit.getDefaultToolkit().beep();
      }
    } else if (this.subRevisionField != null && source == this.subRevisionField) {
      String text = this.subRevisionField.getText();
      if ("".equals(text)) {
        text = "0";
      }

      try {
        this.propertyChange(this.getInstaller().getInstallerInfoData(), "productVersionSubRevision", null, new Integer(text));
      } catch (Exception e) {
        Toolkit.getDefaultToolkit().beep();
      }
    } else if (source == this.copyrightField) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "copyright", null, this.copyrightField.getText());
      this.copyrightField.setForeground(TextColors.getNormalColor());
    } else if (source == this.productURLField) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "productURL", null, this.productURLField.getText());
      this.productURLField.setForeground(TextColors.getNormalColor());
    } else if (source == this.supportURLField) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "supportURL", null, this.supportURLField.getText());
      this.supportURLField.setForeground(TextColors.getNormalColor());
    } else if (source == this.productDescriptionArea) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "productDescription", null, this.productDescriptionArea.getText());
      this.productDescriptionArea.setForeground(TextColors.getNormalColor());
    } else if (this.vendorNameField != null && source == this.vendorNameField) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "vendorName", null, this.vendorNameField.getText());
      this.vendorNameField.setForeground(TextColors.getNormalColor());
    } else if (this.vendorIDField != null && source == this.vendorIDField) {
      String idText = this.vendorIDField.getText().trim();
      if (idText.length() != 36) {
        this.vendorIDField.setForeground(TextColors.getErrorColor());
      } else {
        UUID uuid;
        try {
          uuid = UUID.getInstance(idText);
          this.propertyChange(this.getInstaller().getInstallerInfoData(), "vendorID", null, uuid);
          this.vendorIDField.setForeground(TextColors.getNormalColor());
        } catch (Exception e) {
          this.vendorIDField.setForeground(TextColors.getErrorColor());
        }
      }
    } else if (this.vendorURLField != null && source == this.vendorURLField) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "vendorURL", null, this.vendorURLField.getText());
      this.vendorURLField.setForeground(TextColors.getNormalColor());
    } else if (this.vendorEmailField != null && source == this.vendorEmailField) {
      this.propertyChange(this.getInstaller().getInstallerInfoData(), "email", null, this.vendorEmailField.getText());
      this.vendorEmailField.setForeground(TextColors.getNormalColor());
    }

  }
}
