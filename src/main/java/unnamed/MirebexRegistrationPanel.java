/*
 * Builds a preferences panel that collects contact details and a serial number, or a license
 * server host and port, and then runs the registration of that serial. The constructor creates the
 * widgets, lays them out, fills them from a stored RegistrationInfo and the callback, and then
 * attaches listeners, so every text edit recomputes the cached validity flag and fires a property
 * change. Registration runs registerSerial, which derives and checks a product code and writes the
 * product key, and then sendRegistration, which sends the form and branches on the response into
 * shutdown, key deletion, retry or save-to-file. Every dialog is shown through
 * SwingUtilities.invokeAndWait, which Swing rejects on the event dispatch thread, so the
 * registration methods must be called from another thread.
 */
package unnamed;

import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.RegistrationInfo;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import com.zerog.util.xsc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JSeparator;
import javax.swing.SwingUtilities;

public class MirebexRegistrationPanel extends MirebexGridBagPanel implements MirebexTextListener,ActionListener 
{
	/**
	 * Falls back to "\n" when the system property is absent, so the header below always ends its
	 * lines.
	 */
	private static final String lineSeparator = System.getProperty("line.separator","\n");
	/**
	 * Written at the top of the file produced by the save-to-file branch of sendRegistration,
	 * ahead of the lines from buildRegistrationData.
	 */
	public static final String registrationHeader = "/* IA REGISTRATION */" + lineSeparator + "(send this file to registration@vendor.example)" + lineSeparator + lineSeparator;
	private MirebexGridBagPanel formPanel;
	private MirebexTextField firstNameField, lastNameField, companyField, addressField,
						 suiteField, cityField, stateField, zipField, countryField,
						 phoneField, emailField, serialField;
	private MirebexLabel firstNameLabel, lastNameLabel, companyLabel, addressLabel,
						 suiteLabel, cityLabel, stateLabel, zipLabel, countryLabel,
						 phoneLabel, emailLabel, serialLabel, versionLabel;
	private MirebexGridBagPanel licenseServerPanel;
	private MirebexCheckBox licenseServerCheckBox;
	private MirebexTextField hostField, portField;
	private MirebexLabel hostLabel, portLabel;
	/**
	 * Holds the required text fields in the order they are added in initComponents.
	 * hasRequiredFields walks it, and registerListeners attaches the text listener to each entry.
	 */
	private Vector fieldList;	
	/**
	 * showProgress replaces this dialog each time it runs, and hideProgress disposes whichever
	 * instance is current at that moment.
	 */
	public MirebexProgressDialog progressDialog;
	/**
	 * Dialogs get the passed frame only when it is a MirebexDesignerFrame. Otherwise they get a
	 * new Frame that is never shown, so there is always a non-null owner.
	 */
	private Frame parentFrame;
	private MirebexMultiLineLabel fillFieldsMessage;
	private MirebexMultiLineLabel connectMessage;
	private MirebexRegistrationCallback callback;

	/**
	 * Constructor flag. When true, loadRegistrationInfo blanks the serial field and
	 * updateEnabledState keeps the serial field editable. When false, the serial field is filled
	 * with localized text.
	 */
	private boolean licensed;
	/**
	 * Starts false and changes only in textActionPerformed, so complete prefilled data counts as
	 * invalid until the first text event.
	 */
	private boolean valid = false;
	/**
	 * Created on the first transmission error and reused afterwards. Its result is reset before
	 * each reuse.
	 */
	public MirebexTransmissionErrorDialog transmissionErrorDialog = null;

	/**
	 * Widgets must exist before layoutComponents adds them. Listeners are attached only after
	 * loadRegistrationInfo, so the prefilled text is already in place when the first listener is
	 * registered. The license server state is applied last, which sets the final enabled state of
	 * every field.
	 */
	public MirebexRegistrationPanel(Frame parent, boolean licensed, MirebexRegistrationCallback callback)
	{
		if (parent instanceof MirebexDesignerFrame) {
			this.parentFrame = parent;
		} else {
			this.parentFrame = new Frame();
		}
		this.callback = callback;
		this.licensed = licensed;
		
		initComponents();
		layoutComponents();
		loadRegistrationInfo();
		MirebexPanelSetup.configure(this);

		registerListeners();
		
		initLicenseServerState();
	}

	/**
	 * Mirrors the license manager's current mode into the checkbox and then enables or disables
	 * the host, port and form fields to match.
	 */
	private void initLicenseServerState() {
		boolean licenseServerState = MirebexLicenseManager.usesLicenseServer();
		licenseServerCheckBox.setSelected(licenseServerState);
		updateEnabledState(licenseServerState);
	}
	
	public void initComponents()
	{
		formPanel = new MirebexGridBagPanel();		
		// Appends the development status, with a leading space, only when Installer.devStatus is
		// non-null. The empty-string concatenation has no effect.
		versionLabel = new MirebexLabel(MirebexVersion.getVersionString() +""+ (Installer.devStatus != null ? " " + Installer.devStatus : ""));
		// Created here as well as in showProgress, so hideProgress always has a dialog to hide,
		// even if showProgress was never called.
		progressDialog = new MirebexProgressDialog(parentFrame,
										IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registering"),
										IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registeringIA"),
										true);
		fillFieldsMessage = new MirebexMultiLineLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.pleaseFilOutFieldsAccurately"));
		fillFieldsMessage.setFont(MirebexFonts.smallFont);

		fieldList = new Vector();
		
		connectMessage = new MirebexMultiLineLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.pleaseMaleSureYouAreConnected"));
		connectMessage.setFont(MirebexFonts.smallFont);
		
		firstNameLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.firstName"));
		lastNameLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.lastName"));
		companyLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.companyName"));
		addressLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.address"));
		suiteLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.suiteApt"));
		cityLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.city"));
		stateLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.state"));
		zipLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.zip"));
		countryLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.country"));
		phoneLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.phone"));
		emailLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.email"));
		serialLabel = new MirebexLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.serailNumber"));
		
		// Most fields are 20 columns wide. Suite, zip and phone use CharWidthField, sized to ten
		// 'W' characters instead of a column count.
		int size = 20;
		firstNameField = new MirebexTextField(size);
		lastNameField = new MirebexTextField(size);
		companyField = new MirebexTextField(size);
		addressField = new MirebexTextField(size);
		suiteField = new CharWidthField(10);
		cityField = new MirebexTextField(size);
		stateField = new MirebexTextField(size);
		zipField = new CharWidthField(10);
		countryField = new MirebexTextField(size);
		phoneField = new CharWidthField(10);
		emailField = new MirebexTextField(size);
		serialField = new MirebexTextField(size);

		licenseServerPanel = new MirebexGridBagPanel();
		licenseServerCheckBox = new MirebexCheckBox("<html>" + licenseServerText("info") + "</html>");
		licenseServerCheckBox.setFont(MirebexFonts.smallFont);
		hostLabel = new MirebexLabel(licenseServerText("host"));
		portLabel = new MirebexLabel(licenseServerText("port"));
		hostField = new MirebexTextField(25);
		portField = new MirebexTextField(5);
		portField.setNumericOnly(true);

		// On Mac OS 10.5 or later, every label and field except the header messages and checkbox
		// (which already use it) switches to the small font.
		if (isMacOs105OrLater()) {
			firstNameLabel.setFont(MirebexFonts.smallFont);
			firstNameField.setFont(MirebexFonts.smallFont);
			lastNameLabel.setFont(MirebexFonts.smallFont);
			lastNameField.setFont(MirebexFonts.smallFont);
			companyLabel.setFont(MirebexFonts.smallFont);
			companyField.setFont(MirebexFonts.smallFont);
			addressLabel.setFont(MirebexFonts.smallFont);
			addressField.setFont(MirebexFonts.smallFont);
			suiteLabel.setFont(MirebexFonts.smallFont);
			suiteField.setFont(MirebexFonts.smallFont);
			cityLabel.setFont(MirebexFonts.smallFont);
			cityField.setFont(MirebexFonts.smallFont);
			stateLabel.setFont(MirebexFonts.smallFont);
			stateField.setFont(MirebexFonts.smallFont);
			zipLabel.setFont(MirebexFonts.smallFont);
			zipField.setFont(MirebexFonts.smallFont);
			countryLabel.setFont(MirebexFonts.smallFont);
			countryField.setFont(MirebexFonts.smallFont);
			phoneLabel.setFont(MirebexFonts.smallFont);
			phoneField.setFont(MirebexFonts.smallFont);
			emailLabel.setFont(MirebexFonts.smallFont);
			emailField.setFont(MirebexFonts.smallFont);
			serialLabel.setFont(MirebexFonts.smallFont);
			serialField.setFont(MirebexFonts.smallFont);
			hostLabel.setFont(MirebexFonts.smallFont);
			portLabel.setFont(MirebexFonts.smallFont);
			hostField.setFont(MirebexFonts.smallFont);
			portField.setFont(MirebexFonts.smallFont);
		}
		
		// Ten fields are required. The suite and state fields are left out, and the serial field
		// is included, so it is checked like the contact fields.
		fieldList.addElement(firstNameField);
		fieldList.addElement(lastNameField);		
		fieldList.addElement(companyField);
		fieldList.addElement(addressField);
		fieldList.addElement(cityField);
		fieldList.addElement(zipField);
		fieldList.addElement(countryField);
		fieldList.addElement(phoneField);
		fieldList.addElement(emailField);
		fieldList.addElement(serialField);	
	}

	/**
	 * Touches only the form and serial fields. The host and port fields are handled by
	 * setLicenseServerEnabled.
	 */
	public void setFieldsEnabled(boolean enabled) {
		firstNameField.setEnabled(enabled);
		lastNameField.setEnabled(enabled);		
		companyField.setEnabled(enabled);
		addressField.setEnabled(enabled);
		suiteField.setEnabled(enabled);
		cityField.setEnabled(enabled);
		stateField.setEnabled(enabled);
		zipField.setEnabled(enabled);
		countryField.setEnabled(enabled);
		phoneField.setEnabled(enabled);
		emailField.setEnabled(enabled);
		serialField.setEnabled(enabled);
	}

	public void setLicenseServerEnabled(boolean enabled) {
		hostField.setEnabled(enabled);
		portField.setEnabled(enabled);
	}

	/**
	 * Host and port are enabled exactly when licenseServerState is true. The contact fields are
	 * enabled only when it is false and the manager either uses a license server or is unlicensed.
	 * The serial field also opens when the licensed flag is true. Example: with the checkbox
	 * cleared, a licensed manager not using a server, and licensed true, the contact fields are
	 * disabled but the serial field is enabled.
	 */
	public void updateEnabledState(boolean licenseServerState)
	{
		setLicenseServerEnabled(licenseServerState);
		setFieldsEnabled(!licenseServerState && (MirebexLicenseManager.usesLicenseServer() || !MirebexLicenseManager.isLicensed()));
		serialField.setEnabled(!licenseServerState && (MirebexLicenseManager.usesLicenseServer() || !MirebexLicenseManager.isLicensed() || licensed));
	}

	/**
	 * Prefixes the key with the license server bundle path, so "host" looks up the host label text
	 * in the resource bundle.
	 */
	private String licenseServerText(String key) {
		return IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.LicenseServer." + key);
	}

	/**
	 * Mac OS 10.5 or later gets tighter spacing: a horizontal inset of 5 instead of 10, and a
	 * vertical inset of 0 instead of 3. Each row takes the next value of r, so inserting a row
	 * only needs another add and r++.
	 */
	public void layoutComponents()
	{
		int hInset = isMacOs105OrLater() ? 5 : 10;
		int yInset= isMacOs105OrLater() ? 0 : 3;

		int r = 0;
		// A width argument of 0 equals GridBagConstraints.REMAINDER, so the message spans the
		// whole row.
		formPanel.add(fillFieldsMessage, 0, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,hInset,0), GridBagConstraints.CENTER, 1.0, 0.0);
		r++;
		formPanel.add(firstNameLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(firstNameField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;

		formPanel.add(lastNameLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(lastNameField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;
			
		formPanel.add(companyLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(companyField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;
			
		formPanel.add(addressLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		// The address and state rows use four columns: the wide field takes one column, and the
		// suite or zip label and field sit in columns 2 and 3.
		formPanel.add(addressField, 1, r, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		formPanel.add(suiteLabel,2, r,1,1,0,new Insets(yInset,hInset,0,0),GridBagConstraints.EAST,0.0,0.0);
		formPanel.add(suiteField,3, r,1,1,0,new Insets(yInset,hInset,0,0),GridBagConstraints.WEST,0.0,0.0);
		r++;
			
		formPanel.add(cityLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(cityField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;
			
		formPanel.add(stateLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(stateField, 1, r, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		formPanel.add(zipLabel,2, r,1,1,0,new Insets(yInset,hInset,0,0),GridBagConstraints.WEST,0.0,0.0);
		formPanel.add(zipField,3, r,1,1,0,new Insets(yInset,hInset,0,0),GridBagConstraints.WEST,0.0,0.0);
		r++;
			
		formPanel.add(countryLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(countryField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;

		formPanel.add(phoneLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		// Fill is 0 (NONE) here, so the phone field keeps the width of its CharWidthField instead
		// of stretching across the row.
		formPanel.add(phoneField, 1, r, 0, 1, 0, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;
			
		formPanel.add(emailLabel, 0, r, 1, 1, 0, new Insets(yInset,0,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(emailField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;
			
		// The serial row gets a doubled top inset to set it apart from the contact block above.
		formPanel.add(serialLabel, 0, r, 1, 1, 0, new Insets(hInset*2,0,yInset,0), GridBagConstraints.WEST, 0.0, 0.0);
		formPanel.add(serialField, 1, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(hInset*2,hInset,yInset,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;

		formPanel.add(connectMessage, 0, r, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(hInset*2,0,0,0), GridBagConstraints.WEST, 1.0, 0.0);
		r++;

		// A filler with both weights at 1.0 takes up leftover vertical space, which keeps the rows
		// packed at the top of formPanel.
		formPanel.add(new MirebexFiller(), 0, r, 0, 0, 1, new Insets(hInset*2,0,0,0), GridBagConstraints.CENTER, 1.0, 1.0);
		int lsr = 0;
		// The separator is added only when not on Mac OS 10.5 or later. lsr then moves every later
		// row of the license server panel down by one.
		if (!isMacOs105OrLater()) {
			licenseServerPanel.add(new JSeparator(), 0, lsr, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,hInset,0), GridBagConstraints.CENTER, 1.0, 0.0);
			lsr++;
		}
		licenseServerPanel.add(licenseServerCheckBox, 0, lsr, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0,0,5,0), GridBagConstraints.CENTER, 1.0, 0.0);
		lsr++;
		licenseServerPanel.add(hostLabel, 0, lsr, 1, 1, 0, new Insets(yInset,5,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		licenseServerPanel.add(hostField, 1, lsr, 1, 1, 0, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		licenseServerPanel.add(portLabel, 2, lsr, 1, 1, 0, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		licenseServerPanel.add(portField, 3, lsr, 1, 1, 0, new Insets(yInset,hInset,0,0), GridBagConstraints.WEST, 0.0, 0.0);
		licenseServerPanel.add(new MirebexFiller(), 4, lsr, 0, 1, 1, new Insets(hInset*2,0,0,0), GridBagConstraints.EAST, 1.0, 1.0);

		// formPanel is placed at row 1 of this panel. Row 0 gets no component from this method.
		r = 1;
		add(formPanel, 0, r, 2, 1, 1, new Insets(hInset, hInset, 0, hInset), GridBagConstraints.NORTH, 1.0, 1.0);
		r++;
		
		// The license server section is shown only when feature 20 is enabled. Without it, the
		// version label moves up to row 2. The checkbox still exists, and its state still drives
		// hasRequiredFields.
		if(MirebexFeatures.isEnabled(20)){
			add(licenseServerPanel, 0, r, 2, 1, 2, new Insets(hInset,hInset,0, hInset), GridBagConstraints.NORTH, 1.0, 1.0);
			r++;
		}

		add(versionLabel, 0, r, 0, 1, 0, new Insets(hInset/2, hInset, hInset, hInset/2), GridBagConstraints.SOUTHWEST, 0.0, 0.0);

	}

	private void registerListeners()
	{
		serialField.addTextListener(this);

		Enumeration list = fieldList.elements();

		if(list != null)
		{
			while(list.hasMoreElements())
			{
				((MirebexTextField)list.nextElement()).addTextListener(this);
			}
		}
		// The host field is listened to so that license-server mode revalidates as the host is
		// typed. The port field has no text listener.
		hostField.addTextListener(this);
		licenseServerCheckBox.addActionListener(this);
	}

	/**
	 * Recomputes validity on every edit and then fires an unnamed property change. Because both
	 * values are null, AWT delivers the event instead of skipping it as unchanged, and listeners
	 * can then re-read isInputValid.
	 */
	public void textActionPerformed(MirebexTextEvent e)
	{
		Component comp = (Component)e.getSource();
		if(hasRequiredFields())
			setValid(true);
		else
			setValid(false);
		firePropertyChange("",null,null);
	}

	public void setValid(boolean val)
	{
		valid = val;
	}

	public boolean isInputValid()
	{
		return valid;
	}

	/**
	 * Contact fields come from a new RegistrationInfo, and the host and port come from the
	 * callback. The serial field is blank when licensed is true and holds localized text
	 * otherwise.
	 */
	private void loadRegistrationInfo()
	{
		RegistrationInfo ri = new RegistrationInfo();

		firstNameField.setText(ri.getFirstName());
		lastNameField.setText(ri.getLastName());
		companyField.setText(ri.getCompanyName());
		addressField.setText(ri.getAddress0());
		suiteField.setText(ri.getAddress1());
		cityField.setText(ri.getCity());
		stateField.setText(ri.getState());
		zipField.setText(ri.getZipCode());
		countryField.setText(ri.getCountry());
		phoneField.setText(ri.getPhone());
		emailField.setText(ri.getEMail());

		if (licensed) {
			serialField.setText("");
		} else {
			serialField.setText(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.licensed"));
		}
		hostField.setText(callback.getLicenseServerHost());
		portField.setText(callback.getLicenseServerPort());
	}

	/**
	 * Builds a new dialog on every call. The retry branch of sendRegistration starts its worker
	 * thread before calling this, and that worker's hideProgress later closes the dialog.
	 */
	public void showProgress()
	{
		progressDialog = new MirebexProgressDialog(parentFrame,
										IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registering"),
										IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registeringIA"),
										true);

		MirebexWindowUtil.centerWindow(progressDialog);
		progressDialog.setVisible(true);
	}

	/**
	 * In license-server mode, only a host that is non-blank after trimming is required. Otherwise,
	 * every field in fieldList must be non-blank after trim. The loop keeps going after the first
	 * miss, but one blank field is enough to return false. Example: a city field holding only
	 * spaces gives false.
	 */
	public boolean hasRequiredFields()
	{
		boolean hasReqFields = true;
		if (licenseServerCheckBox.isSelected()) {
			hasReqFields = !"".equals(hostField.getText().trim());
		} else {
			Enumeration list = fieldList.elements();
			String value;

			if(list == null)
			{
				hasReqFields = false;
			}
			else
			{
				while(list.hasMoreElements())
				{
					value = new String(((MirebexTextField)list.nextElement()).getText());

					if(value == null)
					{
						hasReqFields = false;
					}
					else if(value.trim().equals(""))
					{
						hasReqFields = false;
					}
				}	
			}
		}
		
		return hasReqFields;	
	}
	
	/**
	 * Stores only the contact fields. The serial, host and port are not written here.
	 */
	public void saveRegistrationInfo()
	{
		RegistrationInfo ri = new RegistrationInfo();
		ri.setFirstName(firstNameField.getText());
		ri.setLastName(lastNameField.getText());
		ri.setCompanyName(companyField.getText());
		ri.setAddress0(addressField.getText());
		ri.setAddress1(suiteField.getText());
		ri.setCity(cityField.getText());
		ri.setState(stateField.getText());
		ri.setZipCode(zipField.getText());
		ri.setCountry(countryField.getText());
		ri.setPhone(phoneField.getText());
		ri.setEMail(emailField.getText());
		ri.save();
	}

	/**
	 * Each failure hides the progress dialog, which takes one second, shows an alert and returns
	 * false. The failures are: a serial that yields no product code (wrong-edition alert), a
	 * product code the server rejects, and writeProductKey returning 2. If none of these happens,
	 * the result is whatever sendRegistration returns.
	 */
	public boolean registerSerial(String serialNumber)
	{
		String productCode;
		try {
			productCode = MirebexProductKey.getProductCode(serialNumber);
		} catch (MirebexSerialNumberException e) {
			hideProgress();
			showWrongEdition();
			return false;
		}
		
		ZGUtil.addToRegistrationLog("RegistrationPanel","createKeyAndRegister", "Serial Number Local Validation -The serial number is valid");

		// validateProductCode also returns true for a null or blank code, so such a serial reaches
		// the key-writing step.
		if (validateProductCode(productCode) != true) {
			hideProgress();
			showInvalidSerialDetected();
			return false;
		}

		ZGUtil.addToRegistrationLog("RegistrationPanel","createKeyAndRegister", "Serial Number Not Blocked - writing product key now");
		// a result of 2 means the product key could not be written
		switch (MirebexProductKey.writeProductKey()) {
			case 2 :
				ZGUtil.addToRegistrationLog("RegistrationPanel","createKeyAndRegister","Unable to complete the registration at this time due to errors in writing product key");
				hideProgress();
				showRegistrationError();
				return false;
					
			default :
				//Writing product key was successful, now registering
				ZGUtil.addToRegistrationLog("RegistrationPanel","createKeyAndRegister","Registeration process with registration server begins");
				return sendRegistration();
		}
	}
	
	/**
	 * Returns the raw text: it is not trimmed or run through formatSerialNumber.
	 */
	public String getSerialNumber()
	{
		return serialField.getText();		
	}

	/**
	 * Shows the wrong-edition message text under the invalid-serial title, at alert level 1.
	 */
	public void showInvalidSerial()
	{
		showAlert(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.invalidSerialNumber"),IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.serialNumberForWrongEdition"),1);
	}
													
	/**
	 * The three response branches cover every case, and each one restores the default cursor and
	 * hides the progress dialog. After the branches, a true result triggers log dumping and
	 * shutdownIA, and a false result deletes the product key. The license is rechecked in both
	 * cases.
	 */
	public boolean sendRegistration()
	{
		boolean sendingCompleted = false;
		
		parentFrame.setCursor(Frame.WAIT_CURSOR);
				
		// Only the serial goes through formatSerialNumber. All the other values are sent exactly
		// as typed.
		String serialNum = MirebexProductKey.formatSerialNumber(serialField.getText());
		String firstNm = firstNameField.getText();
		String lastNm = lastNameField.getText();
		String com = companyField.getText();
		String add1 = addressField.getText();
		String add2 = suiteField.getText();
		String cty = cityField.getText();
		String stat = stateField.getText();
		String zp = zipField.getText();
		String countr = countryField.getText();
		String ph = phoneField.getText();
		String em = emailField.getText();
		// The return value of getInstance is discarded. Only the result of the static
		// getMachineCode is passed on.
		MachineCodeManager.getInstance();
		String mach = MachineCodeManager.getMachineCode();
		
		MirebexRegistrationSender registrant = new MirebexRegistrationSender(firstNm,lastNm,com,add1,add2,cty,stat,zp,countr,ph,em,serialNum,"","",mach);
								
		MirebexRegistrationResponse response = registrant.send();
		
		if(response.isRegistered())
		{
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","!!! Registration Completed !!!");
			
			parentFrame.setCursor(Frame.DEFAULT_CURSOR);
			hideProgress();
			
			sendingCompleted = true;
			try {
				// Any exception from this call is swallowed, so it cannot turn a completed
				// registration into a failure.
				UpdateFacade.getInstance().registerUSAgent();
			} catch (Exception e) {
			}
			final String[] ma = response.getMessages();
			// A warning response is shown at level 0, and any other success at level 2. Element 0
			// of the messages is the title and element 1 is the body.
			int alertLevel = (response.isWarning() ? 0 : 2);
			
			showAlert(ma[0],ma[1],alertLevel);

			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Warning messages[0]="+ma[0]);
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Warning messages[1]="+ma[1]);
		}
		else if(!response.isRegistered() && !response.hasTransmissionError())
		{
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","!!! Registration NOT Completed, but no transmission error !!!");

			parentFrame.setCursor(Frame.DEFAULT_CURSOR);
			hideProgress();
						
			// A rejected registration removes this file from the hidden directory's info folder.
			// Failures to delete are ignored.
			File tempFile = new File(ZGUtil.getHiddenIADirectory(),File.separator + "info" + File.separator + "IAKey.class");

			try
			{
				tempFile.delete();
			}
			catch(Exception e)
			{
			}

			sendingCompleted = false;
			final String[] ma = response.getMessages();
			
			showAlert(ma[0],ma[1],1);

			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Error messages[0]="+ma[0]);
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Error messages[1]="+ma[1]);			
		}
		else if(response.hasTransmissionError())
		{
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Transmission Error");
			parentFrame.setCursor(Frame.DEFAULT_CURSOR);
			hideProgress();
			
			// On reuse, the result is reset to -1 so that a choice from an earlier error is not
			// read again.
			if(transmissionErrorDialog == null)
			{
				transmissionErrorDialog = new MirebexTransmissionErrorDialog(parentFrame,true);
			}
			else
			{
				transmissionErrorDialog.setResult(-1);
			}

			showTransmissionErrorDialog();

			try {
				Thread.sleep(100);
			} catch (Exception e) {
			}
					
			// 0 = try again, 1 = save to file, 3 = cancel
			switch(transmissionErrorDialog.getResult())
			{
				case 0 :
					ZGUtil.addToRegistrationLog("RegistrationPanel","register","Trying Again");
					
					// The retry runs sendRegistration again on a new thread while this thread
					// shows a fresh progress dialog. The retry's outcome is handled inside that
					// call, and this invocation goes on with sendingCompleted still false.
					Thread t = new Thread()
					{
						public void run()
						{
							sendRegistration();
							hideProgress();					
						}						
					};					
					t.start();
					
					showProgress();
					
					break;
				case 1 :
					ZGUtil.addToRegistrationLog("RegistrationPanel","register","Save to File");
					// The only way out of this loop is a successful write. If the user cancels the
					// save dialog, the directory or file comes back null and the dialog reopens. A
					// write exception is printed, and the loop then repeats.
					while(sendingCompleted != true)
					{
						try
						{
							final MirebexFileChooser save = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.saveRegistragionInfo"),FileDialog.SAVE);

							// Suggests a default file name in the save dialog.
							save.setFile("IAReg.txt");
							showSaveDialog(save,this);
							String buildReg = registrationHeader + buildRegistrationData();
							
							ZGUtil.addToRegistrationLog("RegistrationPanel","register","saving to location="+save.getDirectory()+save.getFile());
							
							if ((save.getDirectory() == null) || (save.getFile() == null))
							{
								continue;
							}
							else
							{
								FileOutputStream out = new FileOutputStream(save.getDirectory() + save.getFile());
								
								out.write(buildReg.getBytes());
								out.flush();
								out.close();

								// A saved file counts as completed, so this path also ends in log
								// dumping and shutdownIA.
								sendingCompleted = true;
								
								showInfoDialog(save.getDirectory(),save.getFile());
								showAlert(MirebexRegistrationResponse.FILE_SAVED_MESSAGES[0],MirebexRegistrationResponse.FILE_SAVED_MESSAGES[1],2);
								ZGUtil.addToRegistrationLog("RegistrationPanel","register","Info messages[0]="+MirebexRegistrationResponse.FILE_SAVED_MESSAGES[0]);
								ZGUtil.addToRegistrationLog("RegistrationPanel","register","Info messages[1]="+MirebexRegistrationResponse.FILE_SAVED_MESSAGES[1]);
							}
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
							
					break;
				// Only result 3 is handled explicitly. Results -1 and 2 match no case and likewise
				// leave sendingCompleted false.
				case 3 :
					sendingCompleted = false;
					ZGUtil.addToRegistrationLog("RegistrationPanel","register","Cancel Registration");
					
					break;
			}
		}
		
		// The logs are dumped before shutdownIA and dumped again after the license recheck below,
		// provided shutdownIA returns.
		if (sendingCompleted == true)
		{
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Shutting down IA");
			ZGUtil.stopRegistrationLogging();
			ZGUtil.dumpRegistrationLogs(System.out);
			DesignerUtil.shutdownIA();
		}
		else
		{
			ZGUtil.addToRegistrationLog("RegistrationPanel","register","Not successful at registration - deleting key");
			MirebexProductKey.deleteProductKey();
		}
		
		ZGUtil.addToRegistrationLog("RegistrationPanel","register","Rechecking license");
		MirebexLicenseManager.recheckLicense();
		
		ZGUtil.stopRegistrationLogging();
		ZGUtil.dumpRegistrationLogs(System.out);

		return sendingCompleted;
	}

	/**
	 * invokeAndWait blocks the calling thread until the show call has finished on the event
	 * dispatch thread.
	 */
	private void showInfoDialog(String path, String filename)
	{
		final MirebexSavedInfoDialog infoDialog = new MirebexSavedInfoDialog(parentFrame,true);
		infoDialog.setMessage(path,filename);
		
		Runnable runMe = new Runnable()
		{
			public void run()
			{
				infoDialog.setVisible(true);
			}
		};
		
		try
		{
			SwingUtilities.invokeAndWait(runMe);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void showTransmissionErrorDialog()
	{
		Runnable runMe = new Runnable()
		{
			public void run()
			{
				transmissionErrorDialog.setVisible(true);
			}
		};
		
		try
		{
			SwingUtilities.invokeAndWait(runMe);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	private void showSaveDialog(final MirebexFileChooser save,final Component c)
	{
		Runnable runMe = new Runnable()
		{
			public void run()
			{
				save.showDialog(c);					
			}
		};
		
		try
		{
			SwingUtilities.invokeAndWait(runMe);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Always logs the code first. When xsc.c() returns '9', the server check is skipped and true
	 * is returned. A null or blank code also returns true. Otherwise the code is sent alone in a
	 * one-element Vector. Only a reply of 1 marks it invalid; every other reply value counts as
	 * valid.
	 */
	public static boolean validateProductCode(String productCode)
	{	
		ZGUtil.addToRegistrationLog("RegistrationPanel","sendProductCodeToServer","Sending product code to server="+productCode);
		if (xsc.c() == '9') {
			return true;
		}

		if((productCode == null) || (productCode.trim().equals("")))
		{
			return true;
		}
		else
		{
			boolean validProduct;
		
			Vector keys = new Vector(1);
			keys.addElement(productCode);
		
			MirebexSerialNumberMessenger snm = new MirebexSerialNumberMessenger(keys);
			snm.send();
		
			// a reply of 1 marks the product code as invalid
			switch(snm.getReply())
			{
				case 1 :
					validProduct = false;
					ZGUtil.addToRegistrationLog("RegistrationPanel","sendProductCodeToServer","validation reply INVALID from SNMessenger");
					break;
				default :
					validProduct = true;
					ZGUtil.addToRegistrationLog("RegistrationPanel","sendProductCodeToServer","validation reply VALID from SNMessenger");

					break;
			}		
				
			return validProduct; 			
		}
	}

	/**
	 * Shows a fixed localized error at level 1. Unlike showAlert, it does not register the dialog
	 * with MirebexWindowUtil.
	 */
	public void showRegistrationError()
	{
		final MirebexAlertDialog rga = new MirebexAlertDialog(MirebexWindowUtil.getFrame(this),
				IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
				IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.registrationError"),
				IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaUnableToCompleteProcessError2"));

		rga.setAlertLevel(1);		

		Runnable runMe = new Runnable()
		{
			public void run()
			{
				rga.setVisible(true);
			}
		};
		
		try
		{
			SwingUtilities.invokeAndWait(runMe);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}

	/**
	 * Produces one line per contact field in the form serial,reg,fieldName,value. Example: serial
	 * "S1" and first name "Ann" give "S1,reg," plus the first-name field name plus ",Ann". Values
	 * pass through convertToEscapedUnicode, but the serial is used raw.
	 */
	public String buildRegistrationData()
	{
		String delim = ",";
		String lineSep = System.getProperty("line.separator","\n");
		
		String serial = serialField.getText();
		String prod = "reg";
		
		String version = "";
		String date = "";
		
		String rV = "";
		String lV = "";
		
		String rD = "";
		String lD = "";
		
		String em = "";
		
		String os = "";
		String java = "";
		
		String fN = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(firstNameField.getText());
		String lN = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(lastNameField.getText());
		String company = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(companyField.getText());
		String add1 = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(addressField.getText());
		String add2 = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(suiteField.getText());
		String cty = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(cityField.getText());
		String state = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(stateField.getText());
		String zip = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(zipField.getText());
		String country = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(countryField.getText());
		String ph = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(phoneField.getText());
		String mail = com.zerog.common.java.lang.StringUtil.convertToEscapedUnicode(emailField.getText());
		
		String[][] regInfo = {{MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.FIRST_NAME],fN},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.LAST_NAME],lN},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.COMPANY_NAME],company},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.ADDRESS0],add1},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.ADDRESS1],add2},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.CITY],cty},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.STATE],state},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.ZIP_CODE],zip},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.COUNTRY],country},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.PHONE],ph},
							  {MirebexRegistrationFields.FIELD_NAMES[MirebexRegistrationFields.EMAIL],mail}};
		
		for(int i=0;i<regInfo.length;i++)
		{
			String s = (String)regInfo[i][1];
			// A null or whitespace-only value is replaced with "blank", so no line ever ends with
			// an empty value.
			if((s == null) || (s.trim().equals("")))
				regInfo[i][1] = "blank";
		}
		
		String rD2 = null;																				
		String data = "";
		
		for(int i=0;i<regInfo.length;i++)
		{
			// Eleven lines are built, each ending with the platform line separator.
			data = data + serial	+	delim +
						  prod		+	delim +
						  regInfo[i][0] +   delim + 
						  regInfo[i][1] +   lineSep;			
		}
		
		return data;							
	}

		
	/**
	 * Waits one second and then hides and disposes the current dialog. An interrupted sleep is
	 * ignored, and the dialog is still closed.
	 */
	public void hideProgress()
	{
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		} 

		progressDialog.setVisible(false);
		progressDialog.dispose();
	}
	
	/**
	 * Uses alert level 0, whereas the wrong-edition and rejection alerts use level 1.
	 */
	private void showInvalidSerialDetected() {
		showAlert(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.invalidSerialNumber"), IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaDetectedSerialNumberIssue"), 0);
	}

	/**
	 * The dialog is titled with the fixed registration-manager text, while the title argument
	 * becomes its heading. It is owned by the frame found for this panel and registered with
	 * MirebexWindowUtil before being shown via invokeAndWait.
	 */
	public void showAlert(String title,String message,int alertLevel)
	{
		final MirebexAlertDialog ra = new MirebexAlertDialog(MirebexWindowUtil.getFrame(this),
				IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.iaRegistrationManager"),
				title,
				message);

		ra.setAlertLevel(alertLevel);		

		MirebexWindowUtil.registerWindow(ra);

		Runnable runMe = new Runnable()
		{
			public void run()
			{
				ra.setVisible(true);
			}
		};
		
		try
		{
			SwingUtilities.invokeAndWait(runMe);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}		
	}
	
	public void showWrongEdition()
	{

		showAlert(MirebexRegistrationResponse.SERIAL_ERROR_MESSAGES[0],
							 MirebexRegistrationResponse.SERIAL_ERROR_MESSAGES[1],
							 1);
	}

	/**
	 * Reacts only to the checkbox: it reapplies the enabled state and asks the callback to refresh
	 * its OK label.
	 */
	public void actionPerformed(ActionEvent evt) {
		if (evt.getSource() == licenseServerCheckBox) {
			updateEnabledState(licenseServerCheckBox.isSelected());
			callback.updateOkLabel();
		}
	}

	/**
	 * Trimmed, so a host made only of spaces becomes an empty string.
	 */
	public String getHost() {
		return hostField.getText().trim();
	}

	public String getPort() {
		return portField.getText().trim();
	}

	public boolean isLicenseServerUnused() {
		return !licenseServerCheckBox.isSelected();
	}
	
	/**
	 * Requires the version to start with "10." and its fourth character to be at least '5'.
	 * Example: "10.6.8" gives true, "10.4.11" gives false, and "11.2" gives false because the
	 * prefix does not match.
	 */
	private boolean isMacOs105OrLater() {
		String osVersion = System.getProperty("os.version");
		return osVersion != null && osVersion.startsWith("10.") && osVersion.charAt(3) >= '5';
	}

	// Text field whose size is fixed to a given number of 'W' characters
	private class CharWidthField extends MirebexTextField {
		/**
		 * Number of 'W' widths in the preferred width. It is set once by the constructor.
		 */
		public int charCount = 0;
		/**
		 * Shared by the preferred, current, minimum and maximum size queries once it is filled.
		 */
		public Dimension sizeCache = null;
		
		public CharWidthField(int numchars) {
			super();
			charCount = numchars;
		}

		/**
		 * Recomputes while the cached width is under 30 pixels, then keeps the value. The height
		 * comes from the superclass, and the width is the font's 'W' width times charCount.
		 * Example: an 11-pixel 'W' and 10 characters give 110.
		 */
		public Dimension getPreferredSize() {
			if (sizeCache == null || sizeCache.width < 30) {
				sizeCache =  super.getPreferredSize();

				sizeCache.width =  getFontMetrics(getFont()).charWidth('W')*charCount;
			}
			return sizeCache;
		}
		/**
		 * Before the preferred size has been computed, this falls back to the superclass size.
		 * After that, it reports the cached dimension so the field does not resize.
		 */
		public Dimension getSize() {
			if (sizeCache == null) {
				return super.getSize();
			}
			return sizeCache;
		}
		/**
		 * Falls back to the current size rather than the superclass minimum until the cache is
		 * filled.
		 */
		public Dimension getMinimumSize() {
			if (sizeCache == null) {
				return super.getSize();
			}
			return sizeCache;
		}
		/**
		 * Falls back to the current size rather than the superclass maximum until the cache is
		 * filled.
		 */
		public Dimension getMaximumSize() {
			if (sizeCache == null) {
				return super.getSize();
			}
			return sizeCache;
		}
	}
}
