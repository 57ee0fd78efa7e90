/*
 * Collects Amazon account details for the appliance: an account number, a secret key, an access
 * key, and file paths for a private key and an X.509 certificate. createUI builds the components,
 * places them in a five-row grid with a spacer row beneath, then registers this page as the
 * listener for every field and both buttons. Each Choose button opens a file chooser and writes
 * the chosen absolute path into its matching field. Edits in all five fields go to one shared
 * handler, onTextChanged. Moving forward or back is always allowed, and the page does not ask for
 * validation first.
 */
package com.mirebex.ia.vapp.wizard;

import com.mirebex.ia.wizard.framework.WizardMainPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class AmazonCredentialInfoPage extends WizardMainPanel implements DocumentListener, ActionListener
{

	/**
	 * Owning wizard; only used here to look up the neighbouring pages for next and previous
	 * navigation.
	 */
	private VAppWizard wizard;

	private JLabel     accountNumberLabel;
	private JTextField accountNumberField;

	private JLabel     secretKeyLabel;
	private JTextField secretKeyField;

	private JLabel     accessKeyLabel;
	private JTextField accessKeyField;

	private JLabel     privateKeyLabel;
	private JTextField privateKeyField;
	private JButton    privateKeyButton;

	private JLabel     certificateLabel;
	private JTextField certificateField;
	private JButton    certificateButton;

	private JLabel     spacerLabel;

	/**
	 * Builds no components; every component field stays null until createUI runs, and addListeners
	 * relies on them existing.
	 */
	public AmazonCredentialInfoPage(VAppWizard wizard)
	{
		this.wizard = wizard;
	}

	@Override
	public void createUI()
	{

		accountNumberLabel = new JLabel("Enter your amazon account number :");
		secretKeyLabel = new JLabel("Enter your Secret key :");
		accessKeyLabel = new JLabel("Enter your Access key :");

		accountNumberField = new JTextField();
		secretKeyField = new JTextField();
		accessKeyField = new JTextField();

		spacerLabel = new JLabel();

		privateKeyLabel = new JLabel("Choose your private key file");
		privateKeyField = new JTextField();
		privateKeyButton = new JButton("Choose");

		certificateLabel = new JLabel("Choose your X.509 Certificate file");
		certificateField = new JTextField();
		certificateButton = new JButton("Choose");

		// Listeners are attached after every component is constructed and placed, because
		// addListeners dereferences each field.
		layoutComponents();
		addListeners();
		fineTuneUI();
	}

	private void addListeners()
	{
		accountNumberField.getDocument().addDocumentListener(this);
		secretKeyField.getDocument().addDocumentListener(this);
		accessKeyField.getDocument().addDocumentListener(this);
		privateKeyField.getDocument().addDocumentListener(this);
		certificateField.getDocument().addDocumentListener(this);

		// Both buttons share actionPerformed, which tells them apart by comparing the event
		// source.
		certificateButton.addActionListener(this);
		privateKeyButton.addActionListener(this);

	}

	private void layoutComponents()
	{
		// Row counter; every call within one row passes the same y, and it is bumped once before
		// each new row.
		int y = 0;
		setLayout(new GridBagLayout());

		// 1st row
		add(accountNumberLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(accountNumberField,
			WizardUtils.addIntoGrid(1, y, 2, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0, 0, 0));

		y++;
		// 2nd row
		add(secretKeyLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(secretKeyField,
			WizardUtils.addIntoGrid(1, y, 2, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0, 0, 0));

		// 3rd row
		y++;
		add(accessKeyLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(accessKeyField,
			WizardUtils.addIntoGrid(1, y, 2, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0, 0, 0));

		// 4th row
		y++;
		add(privateKeyLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(privateKeyField,
			WizardUtils.addIntoGrid(1, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0, 0, 0));
		add(privateKeyButton,
			WizardUtils.addIntoGrid(2, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0, 0, 0));

		// 5th row
		y++;
		add(certificateLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.NORTHWEST, 0.0, 0.0, 0, 0));
		add(certificateField,
			WizardUtils.addIntoGrid(1, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0, 0, 0));
		add(certificateButton,
			WizardUtils.addIntoGrid(2, y, 1, 1, 2, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0, 0, 0));

		// 6th row
		y++;
		// Unlike every other cell, this one passes 1.0 as its last weight value, so the empty
		// label sits below the input rows and takes the leftover space.
		add(spacerLabel,
			WizardUtils.addIntoGrid(0, y, 1, 1, 0, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0.0, 1.0, 0, 0));
	}

	@Override
	public String getName()
	{
		return "amazonCredInfoPage";
	}

	@Override
	public String getHTMLTitleForPanel()
	{
		return "<html><b>Amazon Credentials Information</b><br/>Please enter the foliowing values of Virtual Appliance :-</html>";
	}

	@Override
	public void fineTuneUI()
	{

	}

	@Override
	public boolean okToGoNext()
	{
		return true;
	}

	@Override
	public boolean okToGoPrevious()
	{
		return true;
	}

	@Override
	public WizardMainPanel getNextPanel()
	{
		return wizard.getScriptInfoPage();
	}

	@Override
	public WizardMainPanel getPreviousPanel()
	{
		return wizard.getInstallerInfoPage();
	}

	@Override
	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		// Returning false together with okToGoNext returning true lets the wizard move on without
		// any check of the entered values.
		return false;
	}

	@Override
	public boolean isThisTheLastPanel()
	{
		return false;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		// Sources are compared by reference, so only these two button instances are handled; any
		// other source is ignored.
		if (event.getSource() == certificateButton)
		{
			JFileChooser fileChooser = new JFileChooser();
			// Shown modally with this page as the parent; cancelling or closing the dialog leaves
			// the field unchanged.
			int result = fileChooser.showOpenDialog(this);
			if (result == JFileChooser.APPROVE_OPTION)
			{
				// setText replaces the whole document, which fires document events, so a chosen
				// path also reaches onTextChanged just like typed text.
				certificateField.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
		else if (event.getSource() == privateKeyButton)
		{
			JFileChooser fileChooser = new JFileChooser();
			int result = fileChooser.showOpenDialog(this);
			if (result == JFileChooser.APPROVE_OPTION)
			{
				privateKeyField.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		}
	}

	/**
	 * Insertions, removals and attribute changes all funnel into the same onTextChanged handler.
	 */
	@Override
	public void insertUpdate(DocumentEvent e)
	{
		onTextChanged(e);
	}

	@Override
	public void removeUpdate(DocumentEvent e)
	{
		onTextChanged(e);
	}

	private void onTextChanged(DocumentEvent e)
	{
	}

	@Override
	public void changedUpdate(DocumentEvent e)
	{
		onTextChanged(e);
	}

}
