/*
 * Builds a designer panel that edits a download action. It lays out protocol radio buttons, URL,
 * credential, port, file size, destination folder, indeterminate-progress and uninstall controls
 * on the inherited displaySpace grid, and writes edits back to the bound DownloadFile. The
 * constructor creates, lays out and wires the components, in that order, against a fresh
 * DownloadFile. setup() then rebinds downloadFile to getAction() and fills the fields from it.
 * Protocol is a short code from 1 to 4 matching ftpRadio, httpRadio, sftpRadio and ftpsRadio.
 * actionPerformed switches the protocol, textActionPerformed routes each edited field to the
 * selected protocol's setter, and itemStateChanged reports folder picks. Passwords pass through
 * Crypto.encrypt with getEncryptionKey() before storage and through Crypto.decrypt for display.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.actions.DownloadFile;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;

import unnamed.Colors;
import unnamed.ButtonPanel;
import unnamed.CheckBox;
import unnamed.Crypto;
import unnamed.Fonts;
import unnamed.FormLabel;
import unnamed.InputField;
import unnamed.PanelUtils;
import unnamed.PasswordField;
import unnamed.RadioButton;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * The panel listens to its own controls. Radio buttons deliver to actionPerformed, text fields to
 * textActionPerformed and the folder combo box to itemStateChanged, so each handler must tell
 * sources apart by comparing event.getSource() against the fields.
 */
public class ADownloadFile
    extends ActionDashboard
    implements ActionListener, ItemListener, TextActionListener {

  // Associated Action
  private DownloadFile downloadFile;

  // Swing components
  private RadioButton ftpRadio;
  private RadioButton httpRadio;
  private RadioButton sftpRadio;
  private RadioButton anonymousRadio;
  private RadioButton ftpsRadio;
  private FormLabel sourceLabel;
  private FormLabel protocolLabel;
  private FormLabel ftpUrlLabel;
  private InputField urlField;
  private FormLabel destinationLabel;
  private InputField destinationField;
  private FormLabel sftpUsernameLabel;
  private InputField usernameField;
  private FormLabel sftpPasswordLabel;
  private PasswordField passwordField;
  private FormLabel portLabel;
  private InputField portField;
  /**
   * Enabled only while indeterminateCheckBox is selected; loadIndeterminateSettings and the
   * checkbox listener both keep the two in step.
   */
  public InputField indeterminateDialogField;

  private FormLabel fileSizeLabel;
  private InputField fileSizeField;

  /**
   * Chooses the destination folder; pathField next to it is read-only and only shows the path that
   * setup reads from the action.
   */
  public JZGMagicFolderComboBox destDirC;
  private FormLabel destinationFolderLabel;
  private FormLabel pathLabel;
  private InputField pathField;

  public CheckBox indeterminateCheckBox;
  /**
   * Shows the inverse of the action's shouldUninstall flag, so a checked box means the downloaded
   * file is kept at uninstall.
   */
  public CheckBox uninstallCb = null;

  private ButtonGroup protocolGroup;
  private JLabel spacerLabel;

  /**
   * Binds a new DownloadFile first, so the load methods below have an object to read before
   * setup() binds the real action. Components must exist before layoutComponents, addListeners and
   * the load methods run, because each of those dereferences them.
   */
  public ADownloadFile() {

    super(DownloadFile.DESCRIPTION);
    this.downloadFile = new DownloadFile();

    setFont(Fonts.standard);

    // Init GUI
    createComponents();
    layoutComponents();
    addListeners();

    // These read the placeholder action's values; setup() calls them again once the real action is
    // bound.
    loadIndeterminateSettings();
    loadUninstallSetting();

    // Runs only after every component has been added to displaySpace.
    PanelUtils.fixLayout(displaySpace);
  }

  /**
   * Creates every control and sets its starting state; it does not read the edited action apart
   * from the port default taken from the constructor's DownloadFile.
   */
  private void createComponents() {

    // The radio buttons are not created yet, so the group stays empty;
    // exclusive selection is handled by hand in actionPerformed.
    protocolGroup = new ButtonGroup();
    protocolGroup.add(ftpRadio);
    protocolGroup.add(httpRadio);
    protocolGroup.add(sftpRadio);
    protocolGroup.add(anonymousRadio);
    protocolGroup.add(ftpsRadio);

    // The second constructor argument is true for the ftp, sftp and ftps buttons and false for
    // http. setup() later sets each button's selection explicitly from the action's protocol, so
    // this is not the final state.
    ftpRadio =
        new RadioButton(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.radiobutton.ftp.name"),
            true);
    httpRadio =
        new RadioButton(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.radiobutton.http.name"),
            false);
    sftpRadio =
        new RadioButton(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.radiobutton.sftp.name"),
            true);
    ftpsRadio =
        new RadioButton(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.radiobutton.ftps.name"),
            true);

    sourceLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.name"),
            2);

    protocolLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.ftp.url.protocol"));

    ftpUrlLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.ftp.url.name"));
    urlField = new InputField();

    destinationLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.destination.name"));
    destinationField = new InputField();

    sftpUsernameLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.sftp.username"));
    usernameField = new InputField(20);

    sftpPasswordLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.sftp.password"));
    passwordField = new PasswordField();

    // Port
    portLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.port"));
    portField = new InputField(5);

    indeterminateDialogField = new InputField();

    indeterminateCheckBox =
        new CheckBox(
            IAResourceBundle.getValue(
                "Designer.action.customizer.showIndeterminate"));

    // Layout: Spacer
    spacerLabel = new JLabel("  ");

    // Configure
    portField.setText(downloadFile.getPort());
    // Credentials start disabled; setup() and actionPerformed enable them only for protocols 1, 3
    // and 4.
    usernameField.setEnabled(false);
    passwordField.setEnabled(false);

    // Path
    destinationFolderLabel =
        new FormLabel(
            IAResourceBundle.getValue("Designer.Customizer.destination"));
    pathLabel =
        new FormLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
    pathField = new InputField(40);
    // Read-only because the path is only displayed; it is filled from getDestinationPath() in
    // setup().
    pathField.setEditable(false);
    destDirC = Dashboard.createMagicFolderComboBox();
    destDirC.setFolderOptions(139023);

    uninstallCb =
        new CheckBox(
            IAResourceBundle.getValue("Designer.Customizer.doNotUninstall"));

    fileSizeLabel =
        new FormLabel(
            IAResourceBundle.getValue(
                "Designer.action.customizer.source.lbl.fileSize"));

    fileSizeField = new InputField(8);

  }

  /**
   * Place interface components on the screen.
   */
  private void layoutComponents() {
    // line is the current grid row. Each block places its cells at row line and then increments
    // it, giving rows 0 source header, 1 protocol, 2 URL, 3 username/password, 4 port/file size, 5
    // destination header, 6 path, 7 indeterminate and 8 uninstall.
    int line = 0;

    ButtonPanel radioButtonsPanel = new ButtonPanel();

    // Buttons go in columns 0 to 3 of the sub-panel, in the same order as protocol codes 1 to 4.
    radioButtonsPanel.add(ftpRadio, 0, 0, 1, GridBagConstraints.REMAINDER,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        GridBagConstraints.WEST, 1.0, 0.0);
    radioButtonsPanel.add(httpRadio, 1, 0, 1, GridBagConstraints.REMAINDER,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        GridBagConstraints.WEST, 1.0, 0.0);
    radioButtonsPanel.add(sftpRadio, 2, 0, 1, GridBagConstraints.REMAINDER,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        GridBagConstraints.WEST, 1.0, 0.0);
    radioButtonsPanel.add(ftpsRadio, 3, 0, 1, GridBagConstraints.REMAINDER,
        GridBagConstraints.NONE, new Insets(0, 0, 0, 0),
        GridBagConstraints.WEST, 1.0, 0.0);

    // Source
    displaySpace.add(
        sourceLabel,
        0,
        line,
        GridBagConstraints.REMAINDER,
        1,
        GridBagConstraints.HORIZONTAL,
        new Insets(5, 10, 0, 10),
        GridBagConstraints.WEST,
        1.0,
        0.0);
    line++;
    displaySpace.add(
        protocolLabel, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    // The radio panel spans columns 1 to 3, the same width as the URL field below it, so the
    // four-column grid lines up.
    displaySpace.add(
        radioButtonsPanel, 1, line, 3, 1, GridBagConstraints.NONE,
        new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
    line++;

    displaySpace.add(ftpUrlLabel, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    displaySpace.add(
        urlField,
        1,
        line,
        3,
        1,
        GridBagConstraints.HORIZONTAL,
        new Insets(5, 5, 0, 10),
        GridBagConstraints.WEST,
        1.0,
        0.0);
    line++;

    displaySpace.add(
        sftpUsernameLabel, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    // Username and password share row 3 with weight 0.5 each, so they split the extra width
    // evenly.
    displaySpace.add(usernameField, 1, line, 1, 1,
        GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 10),
        GridBagConstraints.WEST, 0.5, 0.0);
    displaySpace.add(
        sftpPasswordLabel, 2, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 20, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
    displaySpace.add(passwordField, 3, line, 1, 1,
        GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 10),
        GridBagConstraints.WEST, 0.5, 0.0);

    line++;

    displaySpace.add(portLabel, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    // Unlike the other row fields, port and file size use fill NONE, so they keep their own column
    // widths.
    displaySpace.add(portField, 1, line, 1, 1, GridBagConstraints.NONE,
        new Insets(3, 5, 0, 50), GridBagConstraints.WEST, 0.5, 0.0);

    displaySpace.add(
        fileSizeLabel, 2, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    displaySpace.add(
        fileSizeField, 3, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 0, 0, 10), GridBagConstraints.WEST, 0.5, 0.0);

    line++;

    // Destination folder info
    displaySpace.add(
        destinationFolderLabel,
        0,
        line,
        GridBagConstraints.REMAINDER,
        1,
        GridBagConstraints.NONE,
        new Insets(10, 10, 0, 10),
        GridBagConstraints.WEST,
        0.0,
        0.0);
    line++;
    displaySpace.add(pathLabel, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(3, 20, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);

    // The combo box fills column 1, and the path display takes columns 2 and 3 on the same row.
    displaySpace.add(destDirC, 1, line, 1, 1, GridBagConstraints.HORIZONTAL,
        new Insets(3, 5, 0, 0), GridBagConstraints.WEST, 0.5, 0.0);
    displaySpace.add(
        pathField,
        2,
        line,
        2,
        1,
        GridBagConstraints.NONE,
        new Insets(5, 5, 0, 10),
        GridBagConstraints.WEST,
        0.5,
        0.0);
    line++;

    displaySpace.add(
        indeterminateCheckBox, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 10, 0, 20), GridBagConstraints.WEST, 0.0, 0.0);
    // REMAINDER makes the dialog text field take the rest of row 7 after the checkbox.
    displaySpace.add(
        indeterminateDialogField,
        1,
        line,
        GridBagConstraints.REMAINDER,
        1,
        GridBagConstraints.HORIZONTAL,
        new Insets(5, 5, 0, 10),
        GridBagConstraints.WEST,
        1.0,
        0.0);
    line++;

    displaySpace.add(uninstallCb, 0, line, 1, 1, GridBagConstraints.NONE,
        new Insets(5, 10, 0, 20), GridBagConstraints.WEST, 0.0, 0.0);
  } // layoutComponents

  /**
   * Each of the four protocol buttons reports to actionPerformed, and the text fields report to
   * textActionPerformed. The two checkboxes get inline listeners that write straight to the
   * action.
   */
  private void addListeners() {

    ftpRadio.addActionListener(this);
    urlField.addTextActionListener(this);
    httpRadio.addActionListener(this);
    sftpRadio.addActionListener(this);
    ftpsRadio.addActionListener(this);

    destinationField.addTextActionListener(this);
    usernameField.addTextActionListener(this);
    indeterminateDialogField.addTextActionListener(this);
    portField.addTextActionListener(this);
    passwordField.addTextActionListener(this);
    fileSizeField.addTextActionListener(this);

    // Stores the inverse of the box, so ticking "do not uninstall" sets shouldUninstall to false.
    uninstallCb.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            // Goes through the static accessor so it reads whichever DownloadFile is bound at
            // click time, including the one setup() installs later.
            ADownloadFile.getDownloadFile(ADownloadFile.this)
                .setShouldUninstall(!uninstallCb.isSelected());
          }
        });

    destDirC.addItemListener(this);
    // Stores the flag and toggles the text field together, so the field is editable only while the
    // dialog is turned on.
    indeterminateCheckBox.addActionListener(
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            ADownloadFile.getDownloadFile(ADownloadFile.this)
                .setShowIndeterminateDialog(indeterminateCheckBox.isSelected());

            indeterminateDialogField.setEnabled(
                indeterminateCheckBox.isSelected());
          }
        });
  } // addListeners

  // Populate the screen with the action's current settings
  @Override
  public void setup() {
    // Rebinds to the action being edited. From here on, every read and write goes to that object
    // rather than to the constructor's placeholder.
    downloadFile = (DownloadFile)this.getAction();

    downloadFile.getUrl();

    // Codes 1 to 4 select ftp, http, sftp and ftps. Any other value leaves the buttons as they
    // were.
    short protocol = downloadFile.getProtocol();
    if (protocol == 1) {
      ftpRadio.setSelected(true);
      httpRadio.setSelected(false);
      sftpRadio.setSelected(false);
      ftpsRadio.setSelected(false);
    } else if (protocol == 2) {
      // For HTTP the credential fields are cleared and disabled, because that protocol has no
      // username or password branch anywhere in this class.
      httpRadio.setSelected(true);
      ftpRadio.setSelected(false);
      sftpRadio.setSelected(false);
      ftpsRadio.setSelected(false);
      usernameField.setEnabled(false);
      passwordField.setEnabled(false);
      usernameField.setText("");
      passwordField.setText("");
    } else if (protocol == 3) {
      httpRadio.setSelected(false);
      ftpRadio.setSelected(false);
      ftpsRadio.setSelected(false);
      sftpRadio.setSelected(true);
    } else if (protocol == 4) {
      httpRadio.setSelected(false);
      ftpRadio.setSelected(false);
      sftpRadio.setSelected(false);
      ftpsRadio.setSelected(true);
    }
    // Uses the generic getters, which return values for whatever protocol the action holds.
    portField.setText(downloadFile.getPort());
    fileSizeField.setText(downloadFile.getFileSizeForParticularProtocol());

    loadIndeterminateSettings();
    loadUninstallSetting();

    // enable/disable the credential fields
    if (protocol == 1 || protocol == 3 || protocol == 4) {
      // For protocol 4 only the password is editable; 1 and 3 enable both fields. Protocol 2 keeps
      // both disabled from the branch above.
      if (protocol == 4) {
        usernameField.setEnabled(false);
      }
      else {
        usernameField.setEnabled(true);
      }
      passwordField.setEnabled(true);
    }
    destDirC.setSelectedFolder(downloadFile.getDestinationFolder());
    pathField.setText(downloadFile.getDestinationPath());

    // Runs last, so its URL, username, password and port values overwrite anything set earlier in
    // setup. For example, the port is written twice, and the second write wins.
    reloadFields();
  } // setup

  /**
   * Handles a protocol button click. It stores the code, enforces single selection by hand, loads
   * that protocol's saved port and file size, sets which credentials are editable, reports the
   * change, and finally refills the URL and credentials for the new protocol.
   */
  public void actionPerformed(ActionEvent event) {
    // The cast assumes a Component source, which holds for the four radio buttons this method is
    // registered on.
    Component c = (Component)event.getSource();
    if (c == ftpRadio) {
      // Clicking FTP stores code 1 and shows the FTP-specific port and size, not the generic
      // getPort value.
      downloadFile.setProtocol((short) 1);
      httpRadio.setSelected(false);
      sftpRadio.setSelected(false);
      ftpsRadio.setSelected(false);
      ftpRadio.setSelected(true);
      portField.setText(downloadFile.getPortForFtp());
      fileSizeField.setText(downloadFile.getFileSizeForFtp());
    } else if (c == httpRadio) {
      downloadFile.setProtocol((short) 2);
      ftpRadio.setSelected(false);
      sftpRadio.setSelected(false);
      ftpsRadio.setSelected(false);
      httpRadio.setSelected(true);
      portField.setText(downloadFile.getPortForHttp());
      fileSizeField.setText(downloadFile.getFileSizeForHttp());
    } else if (c == sftpRadio) {
      downloadFile.setProtocol((short) 3);
      httpRadio.setSelected(false);
      ftpRadio.setSelected(false);
      ftpsRadio.setSelected(false);
      sftpRadio.setSelected(true);
      portField.setText(downloadFile.getPortForSftp());
      fileSizeField.setText(downloadFile.getFileSizeForSftp());
    } else if (c == ftpsRadio) {
      // Code 4 pairs with the AnonymousFtp getters and setters throughout this class.
      downloadFile.setProtocol((short) 4);
      httpRadio.setSelected(false);
      ftpRadio.setSelected(false);
      sftpRadio.setSelected(false);
      ftpsRadio.setSelected(true);
      portField.setText(downloadFile.getPortForAnonymousFtp());
      fileSizeField.setText(downloadFile.getFileSizeForAnonymousFtp());
    }

    // FTP and SFTP enable both credential fields, while FTPS enables only the password, matching
    // the rule in setup().
    if ((c == sftpRadio) || (c == ftpRadio) || (c == ftpsRadio))
    {
      if(c == ftpsRadio)
      {
        usernameField.setEnabled(false);
      }
      else
      {
        usernameField.setEnabled(true);
      }
      passwordField.setEnabled(true);
    }
    else
    {
      // Reached only for the HTTP button. Clearing the text keeps stale credentials from another
      // protocol out of view.
      usernameField.setText("");
      passwordField.setText("");
      usernameField.setEnabled(false);
      passwordField.setEnabled(false);
    }

    // The old value is passed as null; the new code is boxed as a Short from what was just stored.
    propertyChange(
        (DownloadFile)super.action,
        "protocol",
        null,
        new Short(downloadFile.getProtocol()));

    // Must come after setProtocol so the URL and credentials are loaded for the newly chosen
    // protocol.
    updateFieldsForSource(c);
  }

  private void loadIndeterminateSettings() {
    // Checkbox state, dialog text and field enablement all come from the bound action, so calling
    // this after rebinding fully refreshes that row.
    indeterminateCheckBox.setSelected(
        downloadFile.getShowIndeterminateDialog());
    indeterminateDialogField.setText(
        downloadFile.getIndeterminateDialogText());
    indeterminateDialogField.setEnabled(
        downloadFile.getShowIndeterminateDialog());
  }

  private void loadUninstallSetting() {
    // Negated because the box means "do not uninstall"; see the listener in addListeners.
    uninstallCb.setSelected(!downloadFile.getShouldUninstall());
  }

  // Stores an edited text field's value for the selected protocol
  public void textActionPerformed(TextActionEvent event) {
    // The source decides which field was edited. The selected radio button, not
    // downloadFile.getProtocol(), decides which protocol's property receives it.
    Component c = (Component)event.getSource();

    if (ftpRadio.isSelected()) {
      if (c == urlField) {
        // Each branch reports the trimmed value under a per-protocol property name through
        // propertyChange, and then calls the matching setter.
        propertyChange(
            (DownloadFile)super.action,
            "urlForFtp",
            null,
            urlField.getText().trim());
        downloadFile.setUrlForFtp(urlField.getText().trim());
        // An edited URL is real content, so it loses the placeholder colour that
        // updateFieldsForSource or reloadFields may have given it.
        urlField.setForeground(Colors.normal());
        updateParentView();
      } else if (c == usernameField) {
        propertyChange(
            (DownloadFile)super.action,
            "userNameForFtp",
            null,
            usernameField.getText().trim());
        downloadFile.setUserNameForFtp(usernameField.getText().trim());
      } else if (c == passwordField) {
        // The password is encrypted with getEncryptionKey() before it is reported, and encrypted
        // again for the setter; neither the action nor the event receives the plain text.
        propertyChange(
            (DownloadFile)super.action,
            "passwordForFtp",
            null,
            ((String)Crypto.encrypt(passwordField.getText(), getEncryptionKey())).trim());
        downloadFile.setPasswordForFtp(
            ((String)Crypto.encrypt(passwordField.getText(), getEncryptionKey())).trim());
      } else if (c == portField) {
        propertyChange(
            (DownloadFile)super.action,
            "portForFtp",
            null,
            portField.getText().trim());
        // The typed text reaches the action only through the propertyChange call above; this
        // setter is given the value the action already holds. The file size and the other
        // protocols' port branches follow the same pattern.
        downloadFile.setPortForFtp(downloadFile.getPortForFtp());
      } else if (c == fileSizeField) {
        propertyChange(
            (DownloadFile)super.action,
            "fileSizeForFtp",
            null,
            fileSizeField.getText().trim());
        downloadFile.setFileSizeForFtp(downloadFile.getFileSizeForFtp());
      }

    } else if (httpRadio.isSelected()) {

      // HTTP handles only URL, port and file size, because its credential fields are disabled.
      if (c == urlField) {
        propertyChange(
            (DownloadFile)super.action,
            "urlForHttp",
            null,
            urlField.getText().trim());
        downloadFile.setUrlForHttp(urlField.getText().trim());
        urlField.setForeground(Colors.normal());
        updateParentView();
      } else if (c == portField) {
        propertyChange(
            (DownloadFile)super.action,
            "portForHttp",
            null,
            portField.getText().trim());
        downloadFile.setPortForHttp(downloadFile.getPortForHttp());
      } else if (c == fileSizeField) {
        propertyChange(
            (DownloadFile)super.action,
            "fileSizeForHttp",
            null,
            fileSizeField.getText().trim());
        downloadFile.setFileSizeForHttp(downloadFile.getFileSizeForHttp());
      }
    }

    else if (sftpRadio.isSelected()) {
      if (c == urlField) {
        propertyChange(
            (DownloadFile)super.action,
            "urlForSftp",
            null,
            urlField.getText().trim());
        downloadFile.setUrlForSftp(urlField.getText().trim());
        urlField.setForeground(Colors.normal());
        updateParentView();
      } else if (c == usernameField) {
        propertyChange(
            (DownloadFile)super.action,
            "userNameForSftp",
            null,
            usernameField.getText().trim());
        downloadFile.setUserNameForSftp(usernameField.getText().trim());
      } else if (c == passwordField) {
        propertyChange(
            (DownloadFile)super.action,
            "passwordForSftp",
            null,
            ((String)Crypto.encrypt(passwordField.getText(), getEncryptionKey())).trim());
        downloadFile.setPasswordForSftp(
            ((String)Crypto.encrypt(passwordField.getText(), getEncryptionKey())).trim());
      } else if (c == portField) {
        propertyChange(
            (DownloadFile)super.action,
            "portForSftp",
            null,
            portField.getText().trim());
        downloadFile.setPortForSftp(downloadFile.getPortForSftp());
      } else if (c == fileSizeField) {
        propertyChange(
            (DownloadFile)super.action,
            "fileSizeForSftp",
            null,
            fileSizeField.getText().trim());
        downloadFile.setFileSizeForSftp(downloadFile.getFileSizeForSftp());
      }
    } else if (ftpsRadio.isSelected()) {
      // FTPS has no username branch, because its username field is disabled and filled from
      // getUserNameForAnonymousFTP.
      if (c == urlField) {
        propertyChange(
            (DownloadFile)super.action,
            "urlForAnonymousFtp",
            null,
            urlField.getText().trim());
        downloadFile.setUrlForAnonymousFtp(urlField.getText().trim());
        urlField.setForeground(Colors.normal());
        updateParentView();
      } else if (c == passwordField) {
        propertyChange(
            (DownloadFile)super.action,
            "passwordForAnonymousFtp",
            null,
            ((String)Crypto.encrypt(passwordField.getText(), getEncryptionKey())).trim());
        downloadFile.setPasswordForAnonymousFtp(
            ((String)Crypto.encrypt(passwordField.getText(), getEncryptionKey())).trim());
      } else if (c == portField) {
        propertyChange(
            (DownloadFile)super.action,
            "portForAnonymousFtp",
            null,
            portField.getText().trim());
        downloadFile.setPortForAnonymousFtp(
            downloadFile.getPortForAnonymousFtp());
      } else if (c == fileSizeField) {
        propertyChange(
            (DownloadFile)super.action,
            "fileSizeForAnonymousFtp",
            null,
            fileSizeField.getText().trim());
        downloadFile.setFileSizeForAnonymousFtp(
            downloadFile.getFileSizeForAnonymousFtp());
      }
    }
    // Checked outside the protocol branches, so dialog text is stored for any protocol. Unlike the
    // other calls, this one passes the current text as the old value and makes no direct setter
    // call.
    if (c == indeterminateDialogField) {
      propertyChange(
          downloadFile,
          "indeterminateDialogText",
          downloadFile.getIndeterminateDialogText(),
          indeterminateDialogField.getText());
    }

  } // textActionPerformed

  /**
   * Reports a new destination folder and asks the parent view to readjust.
   */
  public void itemStateChanged(ItemEvent e) {
    Component c = (Component)e.getSource();
    if (c == destDirC) {
      MagicFolder mf = destDirC.getSelectedFolder();
      // The comparison is by reference. A null selection, or reselecting the folder already held
      // by the action, reports nothing.
      if (mf != null && mf != downloadFile.getDestinationFolder()) {
        propertyChange(downloadFile, "destinationFolder", null, mf);
        readjustParentView(null);
      }
    }

  }

  /**
   * Load up the fields that correspond to the selected protocol.
   */
  private void updateFieldsForSource(Component c) {
    // Fills the URL and credential fields from the values saved for the protocol whose button was
    // clicked. Any other component changes nothing.
    if (c == ftpRadio) {
      // A null or empty URL shows NO_URL in the placeholder colour instead of leaving the field
      // blank. For example, a stored "" displays NO_URL.
      if (downloadFile.getUrlForFtp() != null
          && !downloadFile.getUrlForFtp().equals("")) {
        urlField.setText(downloadFile.getUrlForFtp());
        urlField.setForeground(Colors.normal());

      } else {
        urlField.setText(downloadFile.NO_URL);
        urlField.setForeground(Colors.placeholder());
      }
      if (downloadFile.getUserNameForFtp() != null
          && !downloadFile.getUserNameForFtp().equals("")) {
        usernameField.setText(downloadFile.getUserNameForFtp());
      } else {
        usernameField.setText("");
      }
      if (downloadFile.getPasswordForFtp() != null
          && !downloadFile.getPasswordForFtp().equals("")) {
        // Stored passwords are encrypted, so they are decrypted with the same key used in
        // textActionPerformed before display. An empty stored value skips decryption and shows "".
        passwordField.setText(
            (String)Crypto.decrypt(downloadFile.getPasswordForFtp(), getEncryptionKey()));
      } else {
        passwordField.setText("");
      }
    } else if (c == httpRadio) {

      // HTTP restores only the URL; actionPerformed has already cleared and disabled the
      // credentials.
      if (downloadFile.getUrlForHttp() != null
          && !downloadFile.getUrlForHttp().equals("")) {
        urlField.setText(downloadFile.getUrlForHttp());
        urlField.setForeground(Colors.normal());
      } else {
        urlField.setText(downloadFile.NO_URL);
        urlField.setForeground(Colors.placeholder());
      }

    } else if (c == sftpRadio) {

      if (downloadFile.getUrlForSftp() != null
          && !downloadFile.getUrlForSftp().equals("")) {
        urlField.setText(downloadFile.getUrlForSftp());
        urlField.setForeground(Colors.normal());

      } else {
        urlField.setText(downloadFile.NO_URL);
        urlField.setForeground(Colors.placeholder());
      }

      if (downloadFile.getUserNameForSftp() != null
          && !downloadFile.getUserNameForSftp().equals("")) {
        usernameField.setText(downloadFile.getUserNameForSftp());
      } else {
        usernameField.setText("");
      }
      if (downloadFile.getPasswordForSftp() != null
          && !downloadFile.getPasswordForSftp().equals("")) {
        passwordField.setText(
            (String)Crypto.decrypt(downloadFile.getPasswordForSftp(), getEncryptionKey()));
      } else {
        passwordField.setText("");
      }

    } else if (c == ftpsRadio) {

      if (downloadFile.getUrlForAnonymousFtp() != null
          && !downloadFile.getUrlForAnonymousFtp().equals("")) {
        urlField.setText(downloadFile.getUrlForAnonymousFtp());
        urlField.setForeground(Colors.normal());

      } else {
        urlField.setText(downloadFile.NO_URL);
        urlField.setForeground(Colors.placeholder());
      }
      // The FTPS username is shown directly from the action with no null or empty check, unlike
      // the FTP and SFTP branches.
      usernameField.setText(downloadFile.getUserNameForAnonymousFTP());
      if (downloadFile.getPasswordForAnonymousFtp() != null
          && !downloadFile.getPasswordForAnonymousFtp().equals("")) {
        passwordField.setText(
            (String)Crypto.decrypt(
                downloadFile.getPasswordForAnonymousFtp(),
                getEncryptionKey()));
      } else {
        passwordField.setText("");
      }
    }
  }

  /**
   * Refreshes the URL, credentials and port from the action's generic getters, after rebinding to
   * getAction() again.
   */
  private void reloadFields() {
    downloadFile = (DownloadFile)this.getAction();
    downloadFile.getProtocol();
    String url = downloadFile.getUrl();
    if (url == null || url.trim().equals("")
        || url.trim().equals(downloadFile.NO_URL)) {
      urlField.setText(downloadFile.NO_URL);
      urlField.setForeground(Colors.placeholder());
    } else {
      urlField.setText(url);
      urlField.setForeground(Colors.normal());
    }
    usernameField.setText(downloadFile.getUserName());
    // getEncryptedString is decrypted with the same key used when passwords are stored, so the
    // field shows the plain text.
    passwordField.setText(
        (String)Crypto.decrypt(downloadFile.getEncryptedString(), getEncryptionKey()));
    portField.setText(downloadFile.getPort());

  }

  /**
   * Static accessor used by the anonymous checkbox listeners to reach the currently bound action.
   */
  public static DownloadFile getDownloadFile(ADownloadFile adownloadfile) {
    return adownloadfile.downloadFile;
  }

}
