/*
 * Edits a SetSerialNumber install action in the designer. The outer panel shows and writes the
 * step title, prompt, additional text, the two result variable names and the allow-blank flag. A
 * nested dialog edits the generation settings: product count, digit count, serial count, fixed
 * string and its prefix or suffix placement, seed and output file. The seed, digit count, product
 * count and fixed string are stored encoded through one shared SerialNumberManager. The seed is
 * encoded with the fixed seed 679834 and the others with the decoded seed, so each encode or
 * decode must follow the matching setSeed call. On OK the dialog validates its inputs in a fixed
 * order, writes the seed and counts during that validation, then hides itself and writes the
 * remaining settings.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.SetSerialNumber;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.SerialNumberManager;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.util.Random;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;

import unnamed.Flexeraafr;
import unnamed.Flexeraagc;
import unnamed.Flexeraar3;
import unnamed.Flexeraar4;
import unnamed.Flexeraar9;
import unnamed.Flexeraas0;
import unnamed.Flexeraas_;
import unnamed.Flexeraasa;
import unnamed.Flexeraau5;
import unnamed.Flexeraaue;
import unnamed.Flexeraauh;
import unnamed.Flexeraaun;
import unnamed.Flexeraaur;
import unnamed.Flexeraaus;
import unnamed.Flexeraauz;
import unnamed.Flexeraavb;
import unnamed.Flexeraavd;
import unnamed.Flexeraave;

/**
 * Acts as the action listener for the configure button and the allow-blank box. Its
 * textActionPerformed handles edits from the text fields and the text area, matching on each of
 * them as the event source. The action being edited is cached in setSerialNumberAction.
 */
public class ASetSerialNumber extends InstallPanelActionDashboard implements ActionListener, Flexeraas0 {
    private Flexeraauz titleLabel;
    private Flexeraauz instructionsLabel;
    private Flexeraauz promptLabel;
    private Flexeraauz serialNumberEnteredLabel;
    private Flexeraauz matchingProductLabel;
    private Flexeraauz generateSerialNumbersLabel;
    private Flexeraauh allowBlankInputCheckBox;
    private Flexeraaue configureButton;
    /**
     * Shows either the stored step title or the NONE_YET placeholder, depending on what setup()
     * finds.
     */
    private Flexeraave stepTitleField;
    private Flexeraave promptField;
    private Flexeraave serialNumberEnteredField;
    /**
     * Not created in createComponents2. The dialog's initialize builds it on this outer instance,
     * so it is null until a configuration dialog has been built, yet both validation helpers read
     * it.
     */
    private Flexeraave noOfProductsField;
    /**
     * Same lifecycle as noOfProductsField. A new dialog replaces this field each time the
     * configure button is pressed.
     */
    private Flexeraave noOfDigitsField;
    private Flexeraave matchingProductField;
    /**
     * Shared by the panel and the dialog. Its seed is state that carries over between calls, so an
     * encode or decode gives the right result only after the setSeed that matches how the value
     * was stored.
     */
    private SerialNumberManager serialNumberManager;
    /**
     * Filled by setup(), or lazily from ad() by whichever event handler runs first.
     */
    private SetSerialNumber setSerialNumberAction;
    private PropertyChangeSupport changeSupport = null;
    private Flexeraavd additionalTextArea;

    /**
     * Components are created first, then laid out, then given listeners. Layout and listener
     * registration dereference the fields that createComponents2 assigns, so this order cannot
     * change.
     */
    public ASetSerialNumber() {
        super(SetSerialNumber.DESCRIPTION);
        this.setFont(Flexeraar4.aa);
        this.createComponents2();
        this.layoutComponents();
        this.addListeners();
        Flexeraar9.aa(this.displaySpace);
    }

    private void createComponents2() {
        this.titleLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.title"));
        this.instructionsLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.instructions"));
        this.promptLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.prompt"));
        this.serialNumberEnteredLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberEntered"));
        this.matchingProductLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.matchingProduct"));
        this.generateSerialNumbersLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.generateSerialNumbers"));
        this.stepTitleField = new Flexeraave();
        this.promptField = new Flexeraave();
        this.serialNumberEnteredField = new Flexeraave();
        this.matchingProductField = new Flexeraave();
        this.configureButton = new Flexeraaue(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.configureSerialNumbers"));
        // The empty initial text is replaced by the action's additional text in setup().
        this.additionalTextArea = new Flexeraavd("", 1, 20);
        this.allowBlankInputCheckBox = new Flexeraauh(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.allowLeaveBlank"));
        // One manager per panel. The dialog reaches it through getSerialNumberManager, so the seed
        // set by one side stays in effect for the other.
        this.serialNumberManager = new SerialNumberManager();
    }

    /**
     * Builds two small sub-panels, one for the result variable pair and one for the generate label
     * with its button. It then stacks them with the main label and editor rows on displaySpace.
     */
    private void layoutComponents() {
        Flexeraaur resultsPanel = new Flexeraaur();
        resultsPanel.add(this.serialNumberEnteredLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        resultsPanel.add(this.serialNumberEnteredField, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0D, 0.0D);
        resultsPanel.add(this.matchingProductLabel, 0, 1, 1, 1, 0, new Insets(3, 0, 0, 0), 17, 0.0D, 0.0D);
        resultsPanel.add(this.matchingProductField, 1, 1, 0, 1, 2, new Insets(3, 5, 0, 0), 17, 1.0D, 0.0D);
        Flexeraaur generatePanel = new Flexeraaur();
        generatePanel.add(this.generateSerialNumbersLabel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        generatePanel.add(this.configureButton, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0D, 0.0D);
        // i is the grid row on displaySpace. Each block places its row at i, then increments it,
        // so a block can be moved without renumbering the others.
        int i = 0;
        this.displaySpace.add(this.titleLabel, 0, i, 1, 1, 0, new Insets(10, 10, 0, 0), 17, 0.0D, 0.0D);
        this.displaySpace.add(this.stepTitleField, 1, i, 0, 1, 2, new Insets(10, 5, 0, 10), 17, 1.0D, 0.0D);
        i++;
        this.displaySpace.add(this.instructionsLabel, 0, i, 1, 1, 0, new Insets(3, 10, 0, 0), 18, 0.0D, 0.0D);
        this.displaySpace.add(this.additionalTextArea, 1, i, 0, 1, 1, new Insets(3, 5, 0, 10), 17, 1.0D, 1.0D);
        i++;
        this.displaySpace.add(this.promptLabel, 0, i, 1, 1, 0, new Insets(3, 10, 0, 0), 17, 0.0D, 0.0D);
        this.displaySpace.add(this.promptField, 1, i, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0D, 0.0D);
        i++;
        // The results heading spans the row by itself. resultsPanel below is given a 30-pixel left
        // inset so it sits indented under the heading.
        Flexeraauz resultsLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.results") + ":");
        this.displaySpace.add(resultsLabel, 0, i, 0, 1, 2, new Insets(3, 10, 0, 10), 17, 1.0D, 0.0D);
        i++;
        this.displaySpace.add(resultsPanel, 0, i, 0, 1, 2, new Insets(1, 30, 0, 10), 17, 1.0D, 0.0D);
        i++;
        this.displaySpace.add(generatePanel, 0, i, 0, 1, 0, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        i++;
        this.displaySpace.add(this.allowBlankInputCheckBox, 0, i, 0, 1, 2, new Insets(3, 10, 10, 10), 17, 1.0D, 0.0D);
    }

    /**
     * Text fields and the text area are handled in textActionPerformed. The configure button and
     * the allow-blank box are handled in actionPerformed.
     */
    private void addListeners() {
        this.stepTitleField.aa(this);
        this.promptField.aa(this);
        this.serialNumberEnteredField.aa(this);
        this.matchingProductField.aa(this);
        this.configureButton.addActionListener(this);
        this.additionalTextArea.ae(this);
        this.allowBlankInputCheckBox.addActionListener(this);
    }

    @Override
    public void setup() {
        // Loads every outer widget from the action. It runs on panel setup and again after the
        // dialog's file chooser.
        super.setup();
        // The cast throws ClassCastException if ad() returns anything other than a
        // SetSerialNumber.
        this.setSerialNumberAction = (SetSerialNumber) this.ad();
        String stepTitle = this.setSerialNumberAction.getStepTitle();
        // A null or whitespace-only title shows the NONE_YET placeholder in the ah() foreground.
        // Real values use af(), so the foreground tells placeholder text from stored text.
        if (stepTitle == null || stepTitle.trim().equals("")) {
            this.stepTitleField.setText(InstallPanelAction.NONE_YET);
            this.stepTitleField.setForeground(Flexeraar3.ah());
        } else {
            this.stepTitleField.setText(stepTitle);
            this.stepTitleField.setForeground(Flexeraar3.af());
        }
        String serialNumberEntered = this.setSerialNumberAction.getSerialNumberEntered();
        // The result variable names follow the same placeholder scheme, using the
        // noVariableSpecified text.
        if (serialNumberEntered == null || serialNumberEntered.trim().equals("")) {
            this.serialNumberEnteredField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.serialNumberEnteredField.setForeground(Flexeraar3.ah());
        } else {
            this.serialNumberEnteredField.setText(serialNumberEntered);
            this.serialNumberEnteredField.setForeground(Flexeraar3.af());
        }
        String matchingProduct = this.setSerialNumberAction.getMatchingProduct();
        if (matchingProduct == null || matchingProduct.trim().equals("")) {
            this.matchingProductField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
            this.matchingProductField.setForeground(Flexeraar3.ah());
        } else {
            this.matchingProductField.setText(matchingProduct);
            this.matchingProductField.setForeground(Flexeraar3.af());
        }
        this.promptField.setText(this.setSerialNumberAction.getPrompt());
        this.additionalTextArea.setText(this.setSerialNumberAction.getAdditionalText());
        // Runs before any dialog can open. It gives the action a file name and encoded seed,
        // digit, product and static strings, all of which the dialog's setValues reads without
        // null checks.
        this.applyDefaults();
        this.allowBlankInputCheckBox.setSelected(this.setSerialNumberAction.getAllowBlankInput());
    }

    /**
     * Fills in any missing generation settings. When the action carries a plain digit or product
     * count other than -1, that count is re-encoded into its string form. The string values are
     * read into locals first, so the null checks below see the state from before this method ran,
     * except where a local is reassigned.
     */
    private void applyDefaults() {
        String fileName = this.setSerialNumberAction.getFileName();
        String seedStr = this.setSerialNumberAction.getSeedStr();
        String noOfDigitsStr = this.setSerialNumberAction.getNoOfDigitsStr();
        String staticStringStr = this.setSerialNumberAction.getStaticStringStr();
        String noOfProductsStr = this.setSerialNumberAction.getNoOfProductsStr();
        if (fileName == null) {
            // Default file name is the project file name plus _SerialNumbers.txt. For example, a
            // project named Setup gives Setup_SerialNumbers.txt.
            this.setSerialNumberAction.setFileName(this.setSerialNumberAction.getProjectFileName() + "_SerialNumbers.txt");
        }
        if (seedStr == null) {
            // For a fresh action, a random non-negative seed is drawn. After it is stored, the
            // manager is left on this seed, so the defaults below are encoded with it.
            int abs = Math.abs(new Random().nextInt());
            // the stored seed itself is encoded with a fixed seed
            this.serialNumberManager.setSeed(679834);
            this.setSerialNumberAction.setSeedStr(this.serialNumberManager.encodeStaticString(String.valueOf(abs), 3, 8));
            this.serialNumberManager.setSeed(abs);
        }
        // A plain digit count other than -1 takes precedence. The stored seed is decoded with the
        // fixed seed and parameters 3,8, and the count is re-encoded with that seed using 10,5,
        // overwriting noOfDigitsStr. Updating the local stops the default below from replacing it.
        if (this.setSerialNumberAction.getNoOfDigits() != -1) {
            this.serialNumberManager.setSeed(679834);
            int i = Integer.parseInt(this.serialNumberManager.decodeStaticString(this.setSerialNumberAction.getSeedStr(), 3, 8));
            this.serialNumberManager.setSeed(i);
            this.setSerialNumberAction.setNoOfDigitsStr(this.serialNumberManager.encodeMessage(String.valueOf(this.setSerialNumberAction.getNoOfDigits()), 10, 5));
            noOfDigitsStr = this.setSerialNumberAction.getNoOfDigitsStr();
        }
        if (noOfDigitsStr == null) {
            // The default is 10 digits. It is encoded with whatever seed the manager holds at this
            // point, which is the project seed only if one of the branches above set it.
            this.setSerialNumberAction.setNoOfDigitsStr(this.serialNumberManager.encodeMessage("10", 10, 5));
        }
        if (staticStringStr == null) {
            // The default fixed string is Z, encoded with parameters 5,15 to match the decode in
            // the dialog's setValues.
            this.setSerialNumberAction.setStaticStringStr(this.serialNumberManager.encodeStaticString("Z", 5, 15));
        }
        // A plain product count gets the same precedence as the digit count. It is re-encoded with
        // 10,10, matching the dialog's decode length of 10. The default below is 5 products.
        if (this.setSerialNumberAction.getNoOfProducts() != -1) {
            this.serialNumberManager.setSeed(679834);
            int i = Integer.parseInt(this.serialNumberManager.decodeStaticString(this.setSerialNumberAction.getSeedStr(), 3, 8));
            this.serialNumberManager.setSeed(i);
            this.setSerialNumberAction.setNoOfProductsStr(this.serialNumberManager.encodeMessage(String.valueOf(this.setSerialNumberAction.getNoOfProducts()), 10, 10));
            noOfProductsStr = this.setSerialNumberAction.getNoOfProductsStr();
        }
        if (noOfProductsStr == null) {
            this.setSerialNumberAction.setNoOfProductsStr(this.serialNumberManager.encodeMessage("5", 10, 10));
        }
    }

    /**
     * Writes one edited text value to the action under its property name, always passing null as
     * the old value.
     */
    public void textActionPerformed(Flexeraas_ event) {
        Component source = (Component) event.getSource();
        // Fetches the action lazily in case an edit arrives before setup() has run.
        if (this.setSerialNumberAction == null) {
            this.setSerialNumberAction = (SetSerialNumber) this.ad();
        }
        if (source == this.stepTitleField) {
            // Only the step title also triggers updateParentView. The title and both variable
            // fields switch to the af() foreground, because their text is no longer the
            // placeholder.
            this.propertyChange(this.setSerialNumberAction, "stepTitle", null, this.stepTitleField.getText());
            this.stepTitleField.setForeground(Flexeraar3.af());
            this.updateParentView();
        } else if (source == this.promptField) {
            this.propertyChange(this.setSerialNumberAction, "prompt", null, this.promptField.getText());
        } else if (source == this.serialNumberEnteredField) {
            this.propertyChange(this.setSerialNumberAction, "serialNumberEntered", null, this.serialNumberEnteredField.getText());
            this.serialNumberEnteredField.setForeground(Flexeraar3.af());
        } else if (source == this.matchingProductField) {
            this.propertyChange(this.setSerialNumberAction, "matchingProduct", null, this.matchingProductField.getText());
            this.matchingProductField.setForeground(Flexeraar3.af());
        } else if (source == this.additionalTextArea) {
            this.propertyChange(this.setSerialNumberAction, "additionalText", null, this.additionalTextArea.getText());
        }
    }

    /**
     * Handles the configure button and the allow-blank box. Each text field is handled in
     * textActionPerformed instead.
     */
    public void actionPerformed(ActionEvent actionevent) {
        Component source = (Component) actionevent.getSource();
        // The action must be fetched before the dialog is built, because the dialog's constructor
        // calls setValues, which reads it.
        if (this.setSerialNumberAction == null) {
            this.setSerialNumberAction = (SetSerialNumber) this.ad();
        }
        if (source == this.configureButton) {
            // A new dialog is built on every click. This recreates the outer product and digit
            // fields and refills every dialog widget from the action.
            SerialNumberConfigDialog serialnumberconfigdialog = new SerialNumberConfigDialog(Flexeraasa.an(this));
            serialnumberconfigdialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfig"));
            serialnumberconfigdialog.setVisible(true);
        } else if (source == this.allowBlankInputCheckBox) {
            // The box state is stored as a Boolean under allowBlankInput. The value is read back
            // in setup().
            this.propertyChange(this.setSerialNumberAction, "allowBlankInput", null, new Boolean(this.allowBlankInputCheckBox.isSelected()));
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertychangelistener) {
        if (this.changeSupport != null) {
            this.changeSupport.addPropertyChangeListener(propertychangelistener);
        }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
        if (this.changeSupport != null) {
            this.changeSupport.removePropertyChangeListener(propertychangelistener);
        }
    }

    /**
     * Blank fields pass without a check. Otherwise the check fails when products + 3 + 5 * digits
     * exceeds 128. For example, 5 products and 25 digits give 5 + 3 + 125 = 133, so the message
     * offers (128 - 8) / 5 = 24 digits as the largest count.
     */
    private boolean validateDigitCapacity() {
        String productsText = this.noOfProductsField.getText().trim();
        String digitsText = this.noOfDigitsField.getText().trim();
        if (productsText.length() != 0 && digitsText.length() != 0) {
            // A non-numeric field throws NumberFormatException here. Inside the dialog's
            // validation() both fields have already been parsed before this check runs.
            int products = Integer.parseInt(productsText);
            int digits = Integer.parseInt(digitsText);
            // five bits per digit, limited to 128 bits in total
            if (products + 3 + 5 * digits > 128) {
                String message;
                // When not even one digit fits, for example with 124 products, (128 - 127) / 5 is
                // 0. In that case a fixed message replaces the computed limit.
                if ((128 - (products + 3)) / 5 < 1) {
                    message = IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.numberOfDigitsTooBig");
                } else {
                    IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errNumDigitsTooBig"));
                    iastatement.setVariable("#NUM_PRODUCTS#", Integer.toString((128 - (products + 3)) / 5));
                    message = iastatement.toString();
                }
                new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), message).setVisible(true);
                return false;
            }
        }
        return true;
    }

    /**
     * Requires digits * 5 to be at least products + 3; blank fields pass. For example, 1 digit
     * with 5 products gives 5 < 8, which fails with the one-digit message. 2 digits with 8
     * products gives 10 < 11, which fails with the message naming both counts. 2 digits with 7
     * products passes.
     */
    private boolean validateProductCount() {
        String productsText = this.noOfProductsField.getText().trim();
        String digitsText = this.noOfDigitsField.getText().trim();
        if (productsText.length() != 0 && digitsText.length() != 0) {
            int products = Integer.parseInt(productsText);
            int digits = Integer.parseInt(digitsText);
            String message;
            if (digits * 5 < products + 3) {
                if (digits > 1) {
                    IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errNumProductsToSmall"));
                    iastatement.setVariable("#NUM_DIGITS#", Integer.toString(digits));
                    iastatement.setVariable("#NUM_PRODUCTS#", Integer.toString(products));
                    message = iastatement.toString();
                } else {
                    IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errOneDigitTooSmall"));
                    iastatement.setVariable("#NUM_PRODUCTS#", Integer.toString(products));
                    message = iastatement.toString();
                }
                new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), message).setVisible(true);
                return false;
            }
        }
        return true;
    }

    /**
     * These static accessors let the nested dialog read and replace the outer instance's private
     * fields and call its private checks.
     */
    public static Flexeraave getNoOfProductsField(ASetSerialNumber number) {
        return number.noOfProductsField;
    }

    public static Flexeraave getNoOfDigitsField(ASetSerialNumber number) {
        return number.noOfDigitsField;
    }

    public static Flexeraave setNoOfProductsField(ASetSerialNumber number, Flexeraave field) {
        number.noOfProductsField = field;
        return field;
    }

    public static Flexeraave setNoOfDigitsField(ASetSerialNumber number, Flexeraave field) {
        number.noOfDigitsField = field;
        return field;
    }

    public static SetSerialNumber getSetSerialNumberAction(ASetSerialNumber number) {
        return number.setSerialNumberAction;
    }

    public static SetSerialNumber setSetSerialNumberAction(ASetSerialNumber number, SetSerialNumber action) {
        number.setSerialNumberAction = action;
        return action;
    }

    public static SerialNumberManager getSerialNumberManager(ASetSerialNumber number) {
        return number.serialNumberManager;
    }

    public static boolean checkProductCount(ASetSerialNumber number) {
        return number.validateProductCount();
    }

    public static boolean checkDigitCapacity(ASetSerialNumber number) {
        return number.validateDigitCapacity();
    }

    /**
     * Edits the generation settings. Values are loaded from the action while the dialog is built
     * and written back only through validation() and setValuesIfOK() when OK is pressed. Cancel
     * only hides the dialog.
     */
    class SerialNumberConfigDialog extends Flexeraaun implements ActionListener, Flexeraas0 {
        private Flexeraauz noProductsLabel;
        private Flexeraauz noSerialNumbersLabel;
        private Flexeraauz fixedStringLabel;
        private Flexeraauz noOfDigitsLabel;
        private Flexeraauz seedLabel;
        private Flexeraauz fileLabel;
        private Flexeraave noSerialNumbersField;
        private Flexeraave fixedStringField;
        private Flexeraave seedField;
        private Flexeraave fileField;
        private Flexeraaue okButton;
        private Flexeraaue cancelButton;
        private Flexeraaue saveToFileButton;
        private Flexeraaue generateRandomSeedButton;
        private Flexeraauh mutuallyExclusiveCheckBox;
        private Flexeraauh allowLeaveBlankCheckBox;
        private Flexeraauh saveToFileCheckBox;
        private Flexeraau5 prefixRadio;
        private Flexeraau5 suffixRadio;
        /**
         * Groups the two placement radios so that selecting one clears the other.
         */
        private ButtonGroup prefixSuffixGroup = new ButtonGroup();

        /**
         * The dialog is built and filled with values before any listener is attached.
         * setResizable(false) then keeps the size set by pack.
         */
        public SerialNumberConfigDialog(Frame frame) {
            super(frame, true);
            this.createDialog();
            this.addDialogListeners();
            this.setResizable(false);
        }

        public void createDialog() {
            // initialize must run first. setValues and the layout below use the widgets it
            // creates, including the outer product and digit fields.
            this.initialize();
            JPanel jpanel = new JPanel();
            // Cancel and OK sit in a one-row grid with a 12-pixel gap. Cancel is added first, so
            // it sits on the left.
            jpanel.setLayout(new GridLayout(1, 2, 12, 0));
            jpanel.add(this.cancelButton);
            jpanel.add(this.okButton);
            Flexeraaur mainPanel = new Flexeraaur();
            new Flexeraaur();
            Flexeraaur affixPanel = new Flexeraaur();
            this.setValues();
            // i is reused as the spacing in pixels for every inset below, not as a row index.
            int i = 10;
            mainPanel.add(this.noProductsLabel, 0, 0, 1, 1, 0, new Insets(0, 0, i, 0), 17, 0.0D, 0.0D);
            // The product and digit fields belong to the outer panel but are shown in this
            // dialog's grid.
            mainPanel.add(ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this), 1, 0, 1, 1, 0, new Insets(0, i, i, i), 17, 0.0D, 0.0D);
            mainPanel.add(this.mutuallyExclusiveCheckBox, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
            mainPanel.add(this.noSerialNumbersLabel, 0, 1, 1, 1, 0, new Insets(0, 0, i, 0), 17, 0.0D, 0.0D);
            mainPanel.add(this.noSerialNumbersField, 1, 1, 1, 1, 0, new Insets(0, i, i, i), 17, 1.0D, 0.0D);
            mainPanel.add(this.fixedStringLabel, 0, 2, 1, 1, 0, new Insets(0, 0, i, 0), 17, 0.0D, 0.0D);
            mainPanel.add(this.fixedStringField, 1, 2, 1, 1, 0, new Insets(0, i, i, i), 17, 1.0D, 0.0D);
            mainPanel.add(this.noOfDigitsLabel, 0, 3, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
            mainPanel.add(ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this), 1, 3, 1, 1, 0, new Insets(0, i, i, i), 17, 1.0D, 0.0D);
            mainPanel.add(this.seedLabel, 0, 4, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
            mainPanel.add(this.seedField, 1, 4, 1, 1, 0, new Insets(i, i, 0, i), 17, 1.0D, 1.0D);
            mainPanel.add(this.generateRandomSeedButton, 2, 4, 1, 1, 0, new Insets(i, 0, 0, i), 17, 0.0D, 0.0D);
            affixPanel.add(this.prefixRadio, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
            affixPanel.add(this.suffixRadio, 1, 0, 1, 1, 0, new Insets(0, i, 0, 0), 17, 0.0D, 0.0D);
            // The prefix and suffix radios are placed beside the fixed-string field on row 2.
            mainPanel.add(affixPanel, 2, 2, 3, 1, 0, new Insets(0, 0, i, i), 17, 1.0D, 1.0D);
            Flexeraaus filePanel = new Flexeraaus();
            // The file options are framed in a titled border and then added as row 5 of mainPanel.
            filePanel.setBorder(BorderFactory.createTitledBorder(new Flexeraagc(), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberGeneration"), 1, 2, Flexeraar4.ad));
            filePanel.add(this.saveToFileCheckBox, 0, 0, 0, 1, 0, new Insets(0, i, i, 0), 17, 0.0D, 0.0D);
            filePanel.add(this.fileField, 1, 1, 1, 1, 2, new Insets(0, i, i, i), 17, 1.0D, 0.0D);
            filePanel.add(this.saveToFileButton, 2, 1, 1, 1, 0, new Insets(0, 0, i, 5), 13, 0.0D, 0.0D);
            filePanel.add(this.fileLabel, 0, 1, 1, 1, 0, new Insets(0, i, i, 0), 17, 0.0D, 0.0D);
            Flexeraaus contentPanel = new Flexeraaus();
            contentPanel.add(mainPanel, 0, 0, 0, 1, 0, new Insets(i, i, i, 0), 17, 1.0D, 0.0D);
            mainPanel.add(filePanel, 0, 5, 0, 1, 2, new Insets(i, 0, i, 8), 17, 1.0D, 0.0D);
            contentPanel.add(jpanel, 0, 2, 0, 1, 0, new Insets(0, i, i, i), 13, 1.0D, 0.0D);
            this.getContentPane().add(contentPanel);
            // pack runs after every component is added, so the computed size covers all of them.
            this.pack();
            Flexeraasa.ac(this);
        }

        public void initialize() {
            this.noProductsLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noProducts") + ":");
            this.noSerialNumbersLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noSerialNumbers") + ":");
            this.fixedStringLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.fixedString") + ":");
            this.noOfDigitsLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noOfDigits") + ":");
            this.seedLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.seed") + ":");
            this.fileLabel = new Flexeraauz(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.file") + ": ");
            this.mutuallyExclusiveCheckBox = new Flexeraauh(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.mutuallExclusiveProducts"));
            this.allowLeaveBlankCheckBox = new Flexeraauh(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.allowLeaveBlank"));
            this.saveToFileCheckBox = new Flexeraauh(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.saveSerialNumersToFile") + " ");
            // The prefix radio starts selected, matching the reset done in textActionPerformed.
            this.prefixRadio = new Flexeraau5(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.prefix"), true);
            this.suffixRadio = new Flexeraau5(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.suffix"), false);
            this.prefixSuffixGroup.add(this.prefixRadio);
            this.prefixSuffixGroup.add(this.suffixRadio);
            // Assigned on the outer instance so the outer validation helpers can read these
            // fields. Each new dialog replaces the previous pair.
            ASetSerialNumber.this.noOfProductsField = new Flexeraave(15);
            this.noSerialNumbersField = new Flexeraave(15);
            this.fixedStringField = new Flexeraave(15);
            ASetSerialNumber.this.noOfDigitsField = new Flexeraave(15);
            this.seedField = new Flexeraave(15);
            this.fileField = new Flexeraave();
            this.saveToFileButton = new Flexeraaue(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.saveToFile"));
            this.okButton = new Flexeraaue(IAResourceBundle.getValue("Designer.Customizer.ok"));
            this.cancelButton = new Flexeraaue(IAResourceBundle.getValue("Designer.Customizer.cancel"));
            this.generateRandomSeedButton = new Flexeraaue(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.generateRandomSeed"));
        }

        private void addDialogListeners() {
            ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).aa(this);
            this.noSerialNumbersField.aa(this);
            this.fixedStringField.aa(this);
            ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).aa(this);
            this.seedField.aa(this);
            this.fileField.aa(this);
            this.fixedStringField.aa(this);
            this.mutuallyExclusiveCheckBox.addActionListener(this);
            this.saveToFileCheckBox.addActionListener(this);
            this.prefixRadio.addActionListener(this);
            this.suffixRadio.addActionListener(this);
            this.saveToFileButton.addActionListener(this);
            this.okButton.addActionListener(this);
            this.cancelButton.addActionListener(this);
            this.generateRandomSeedButton.addActionListener(this);
        }

        public void actionPerformed(ActionEvent actionevent) {
            Component source = (Component) actionevent.getSource();
            // Fetches the action lazily if the outer panel has not cached it yet.
            if (ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this) == null) {
                ASetSerialNumber.setSetSerialNumberAction(ASetSerialNumber.this, (SetSerialNumber) ASetSerialNumber.this.ad());
            }
            // The dialog is hidden only after validation passes. validation() itself writes the
            // seed and counts, and setValuesIfOK then writes the rest. A failed check shows its
            // message and leaves the dialog open.
            if (source == this.okButton) {
                if (this.validation()) {
                    this.setVisible(false);
                    this.setValuesIfOK();
                }
            } else if (source == this.cancelButton) {
                this.setVisible(false);
            } else if (source == this.saveToFileButton) {
                // Only picks a path into the file field. The action's fileName changes when OK is
                // pressed.
                this.saveSerialNumbersToFile(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this));
            } else if (source == this.generateRandomSeedButton) {
                // Puts a random non-negative seed into the field only. It reaches the action when
                // OK passes validation.
                int i = Math.abs(new Random().nextInt());
                this.seedField.setText(new Integer(i).toString());
            } else if (source == this.saveToFileCheckBox) {
                // Ticking the save box makes the file field editable and enables the save button
                // together. Unticking reverses both.
                this.setFileFieldsEnabled(this.saveToFileCheckBox.isSelected());
            }
        }

        public void textActionPerformed(Flexeraas_ event) {
            Component source = (Component) event.getSource();
            if (ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this) == null) {
                ASetSerialNumber.setSetSerialNumberAction(ASetSerialNumber.this, (SetSerialNumber) ASetSerialNumber.this.ad());
            }
            // A non-blank fixed string enables the placement radios and a blank one disables them.
            // Every edit resets the choice to prefix.
            if (source == this.fixedStringField) {
                this.setAffixesEnabled(this.fixedStringField.getText().trim().length() != 0);
                this.prefixRadio.setSelected(true);
                this.suffixRadio.setSelected(false);
            }
        }

        private void setFileFieldsEnabled(boolean flag) {
            this.fileField.setEditable(flag);
            this.saveToFileButton.setEnabled(flag);
        }

        private void setAffixesEnabled(boolean flag) {
            this.prefixRadio.setEnabled(flag);
            this.suffixRadio.setEnabled(flag);
        }

        public void setValues() {
            // A stored count of 0 is shown as blank, mirroring validation, which stores 0 when
            // this field is left blank.
            if (ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getNoOfSerialNumbers() == 0L) {
                this.noSerialNumbersField.setText(new String());
            } else {
                this.noSerialNumbersField.setText(Long.toString(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getNoOfSerialNumbers()));
            }
            // the seed is stored encoded with a fixed seed; the other values with the decoded seed
            ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).setSeed(679834);
            this.seedField.setText(ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).decodeStaticString(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getSeedStr(), 3, 8));
            // Decodes the seed a second time and makes it the manager's seed. This is required
            // before the product count, digit count and fixed string can be decoded.
            ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).setSeed(Integer.parseInt(ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).decodeStaticString(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getSeedStr(), 3, 8)));
            // Decode lengths must match the encode parameters: products use 10 (encoded with
            // 10,10), digits use 5 (encoded with 10,5), and the fixed string uses 5,15.
            ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).setText(ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).decodeMessage(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getNoOfProductsStr(), 10));
            ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).setText(ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).decodeMessage(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getNoOfDigitsStr(), 5));
            this.fixedStringField.setText(ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).decodeStaticString(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getStaticStringStr(), 5, 15));
            // An empty stored file name means saving is off. A non-empty name ticks the box and
            // fills the field.
            if (ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getFileName().length() == 0) {
                this.saveToFileCheckBox.setSelected(false);
                this.setFileFieldsEnabled(false);
            } else {
                this.saveToFileCheckBox.setSelected(true);
                this.fileField.setText(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getFileName());
                this.setFileFieldsEnabled(true);
            }
            // The radios are enabled based on the stored encoded fixed string, not on the decoded
            // text shown in the field.
            if (ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getStaticStringStr().length() == 0) {
                this.setAffixesEnabled(false);
            } else {
                this.setAffixesEnabled(true);
            }
            this.mutuallyExclusiveCheckBox.setSelected(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getMutuallyExclusiveProducts());
            this.prefixRadio.setSelected(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getPrefix());
            this.suffixRadio.setSelected(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getSuffix());
        }

        /**
         * Lets the user pick the output file and puts the chosen path into fileField, then reloads
         * the outer panel. The action's fileName is only written by setValuesIfOK.
         */
        private void saveSerialNumbersToFile(SetSerialNumber setserialnumber) {
            Flexeraafr fileDialog = new Flexeraafr(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.saveSerialNumersToFile"), 1);
            fileDialog.ab(this.getFileNameForSave());
            // The start directory is the field's directory part when it ends with the separator,
            // otherwise the project file's folder. For example, out/keys/list.txt gives out/keys/.
            // A bare list.txt gives list.txt, which does not end with the separator, so the
            // project folder is used.
            if (this.getDirectoryOf(this.getFileNameForSave()).endsWith(ZGUtil.FILE_SEPARATOR_AS_STRING)) {
                fileDialog.ad(this.getDirectoryOf(this.getFileNameForSave()));
            } else {
                fileDialog.ad(setserialnumber.getInstaller().getProjectFile().getParent());
            }
            fileDialog.av(Flexeraasa.an(this));
            String chosenName = fileDialog.ac();
            // A null or empty name leaves the field unchanged.
            if (chosenName != null && chosenName.length() != 0) {
                String directory = fileDialog.ae();
                // The directory and the name are joined directly, with no separator inserted
                // between them.
                String path = directory + chosenName;
                // The chosen path is converted by ZGPathManager.createPathBasedOnAccessPath before
                // it is shown in the field.
                this.fileField.setText(ZGPathManager.getInstance().createPathBasedOnAccessPath(path));
            }
            ASetSerialNumber.this.setup();
        }

        /**
         * Suggests a file name. When the field, after ZGPathManager substitution, names an
         * existing directory, the suggestion is SerialNumbers.txt. Otherwise it is the field's
         * last separator-delimited token, so out/keys/list.txt gives list.txt. An empty field
         * gives the project name plus _SerialNumbers.txt.
         */
        private String getFileNameForSave() {
            String fileName = "SerialNumbers.txt";
            String text = this.fileField.getText();
            if (new File(ZGPathManager.getInstance().getSubstitutedFilePath(text)).isDirectory()) {
                return fileName;
            }
            if (text.length() != 0) {
                StringTokenizer stringtokenizer = new StringTokenizer(text, ZGUtil.FILE_SEPARATOR_AS_STRING);
                while (stringtokenizer.hasMoreTokens()) {
                    fileName = stringtokenizer.nextToken();
                }
            } else {
                fileName = ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this).getProjectFileName() + "_SerialNumbers.txt";
            }
            return fileName;
        }

        /**
         * Returns the field text up to the last occurrence of fileName. When the name is absent or
         * starts the text, the whole text is returned. An empty field gives an empty string.
         */
        private String getDirectoryOf(String fileName) {
            new String();
            new String();
            if (this.fileField.getText().length() != 0) {
                String text = this.fileField.getText();
                int index = text.lastIndexOf(fileName);
                String directory;
                if (index > 0) {
                    directory = text.substring(0, index);
                } else {
                    directory = text;
                }
                return directory;
            }
            return new String();
        }

        /**
         * Runs only after validation() has passed, so the seed field is known to parse.
         */
        public void setValuesIfOK() {
            if (ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this) == null) {
                ASetSerialNumber.setSetSerialNumberAction(ASetSerialNumber.this, (SetSerialNumber) ASetSerialNumber.this.ad());
            }
            // Switches the manager to the entered seed before encoding the fixed string. This is
            // the same seed that setValues decodes the fixed string with.
            ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).setSeed(Integer.parseInt(this.seedField.getText().trim()));
            ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "staticStringStr", null, ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).encodeStaticString(this.fixedStringField.getText().trim(), 5, 15));
            // Both radio states are stored separately, as the suffix and prefix properties.
            ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "suffix", null, new Boolean(this.suffixRadio.isSelected()));
            ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "prefix", null, new Boolean(this.prefixRadio.isSelected()));
            ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "mutuallyExclusiveProducts", null, new Boolean(this.mutuallyExclusiveCheckBox.isSelected()));
            // With saving off, the stored file name is cleared. setValues reads that back as the
            // save box unticked.
            if (this.saveToFileCheckBox.isSelected()) {
                ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "fileName", null, this.fileField.getText().trim());
            } else {
                ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "fileName", null, new String());
            }
        }

        /**
         * Checks the fields in this order: products, serial count, digits, the range and capacity
         * checks, seed, then file. It returns false at the first failure after showing its
         * message.
         */
        public boolean validation() {
            // index of the item being checked, used in the error messages
            int i = 0;
            try {
                // i must be advanced before each item's parsing, because the exception handler
                // names item i. For example, a seed of abc fails at the seed parse with i = 4, so
                // the message names the seed.
                i++;
                if (ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).getText().trim().length() == 0) {
                    this.showBlankError(i);
                    return false;
                }
                // The product count must be at least 1.
                if (!this.checkMinimum(1, Integer.parseInt(ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).getText().trim()), i)) {
                    return false;
                }
                i++;
                // The serial count is optional unless saving to a file. A blank count is stored as
                // 0 at this point, before the remaining checks run.
                if (this.noSerialNumbersField.getText().trim().length() != 0) {
                    // checkNonNegative rejects negative counts; 0 is allowed.
                    if (!this.checkNonNegative(0, Long.parseLong(this.noSerialNumbersField.getText().trim()), i)) {
                        return false;
                    }
                } else {
                    if (this.saveToFileCheckBox.isSelected()) {
                        this.showBlankError(i);
                        return false;
                    }
                    ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "noOfSerialNumbers", null, new Long(0L));
                }
                i++;
                if (ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).getText().trim().length() == 0) {
                    this.showBlankError(i);
                    return false;
                }
                // The digit count must be at least 1.
                if (!this.checkMinimum(1, Integer.parseInt(ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).getText().trim()), i)) {
                    return false;
                }
                // The range and capacity checks run only when a serial count was entered. The
                // product-count and digit-capacity checks sit between them.
                if (this.noSerialNumbersField.getText().trim().length() != 0 && !this.checkSerialCountRange()) {
                    return false;
                }
                if (!ASetSerialNumber.this.validateProductCount()) {
                    return false;
                }
                if (!ASetSerialNumber.this.validateDigitCapacity()) {
                    return false;
                }
                if (this.noSerialNumbersField.getText().trim().length() != 0 && !this.checkSerialCountCapacity()) {
                    return false;
                }
                i++;
                if (this.seedField.getText().trim().length() == 0) {
                    this.showBlankError(i);
                    return false;
                }
                // Parsed only so that a non-numeric seed raises NumberFormatException with i
                // naming the seed.
                Integer.parseInt(this.seedField.getText().trim());
                i++;
                if (this.saveToFileCheckBox.isSelected()) {
                    if (this.fileField.getText().trim().length() == 0) {
                        this.showBlankError(i);
                        return false;
                    }
                }
                // Validated values are written now. The seed is encoded with the fixed seed and
                // 3,8. The manager is then switched to the entered seed to encode the product
                // count (10,10), the serial count and the digit count (10,5).
                ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).setSeed(679834);
                ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "seedStr", null, ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).encodeStaticString(this.seedField.getText().trim(), 3, 8));
                ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).setSeed(Integer.parseInt(this.seedField.getText().trim()));
                ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "noOfProductsStr", null, ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).encodeMessage(ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).getText().trim(), 10, 10));
                if (this.noSerialNumbersField.getText().trim().length() != 0) {
                    long serialCount = Long.parseLong(this.noSerialNumbersField.getText().trim());
                    ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "noOfSerialNumbers", null, new Long(serialCount));
                }
                ASetSerialNumber.this.propertyChange(ASetSerialNumber.getSetSerialNumberAction(ASetSerialNumber.this), "noOfDigitsStr", null, ASetSerialNumber.getSerialNumberManager(ASetSerialNumber.this).encodeMessage(ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).getText().trim(), 10, 5));
                return true;
            } catch (NumberFormatException numberformatexception) {
                IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.pleaseEnterValidThing"));
                iastatement.setVariable("#THING#", this.getItemName(i));
                String string = iastatement.toString();
                new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), string).setVisible(true);
                return false;
            }
        }

        /**
         * Shows the errZero message for the named item when the value is below the minimum. It is
         * used with a minimum of 1 for products and digits.
         */
        private boolean checkMinimum(int minimum, int value, int item) {
            if (value < minimum) {
                IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errZero"));
                iastatement.setVariable("#ITEM#", this.getItemName(item));
                String string = iastatement.toString();
                new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), string).setVisible(true);
                return false;
            }
            return true;
        }

        /**
         * Only shows the message. Each caller returns false itself.
         */
        private void showBlankError(int item) {
            IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errBlank"));
            iastatement.setVariable("#ITEM#", this.getItemName(item));
            String string = iastatement.toString();
            new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), string).setVisible(true);
        }

        /**
         * Same shape as checkMinimum, applied to the serial count with a minimum of 0 and the
         * errNegative message.
         */
        private boolean checkNonNegative(int minimum, long value, int item) {
            if (value < minimum) {
                IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errNegative"));
                iastatement.setVariable("#ITEM#", this.getItemName(item));
                String string = iastatement.toString();
                new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), string).setVisible(true);
                return false;
            }
            return true;
        }

        /**
         * Limits the serial count to 2 raised to half the spare bits, rounded up. Spare bits are
         * digits * 5 minus (products + 3). For example, 10 digits and 5 products leave 50 - 8 = 42
         * bits, giving 2^21 = 2097152. 9 spare bits give 2^5 = 32.
         */
        private boolean checkSerialCountCapacity() {
            long serialCount = Long.parseLong(this.noSerialNumbersField.getText().trim());
            if (ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).getText().trim().length() != 0 && ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).getText().trim().length() != 0) {
                int products = Integer.parseInt(ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).getText().trim());
                long spareBits = (Integer.parseInt(ASetSerialNumber.getNoOfDigitsField(ASetSerialNumber.this).getText().trim()) * 5 - (products + 3));
                long half = spareBits / 2L;
                long remainder = spareBits % 2L;
                long maxCount = new Double(Math.pow(2.0, (double) (half + remainder))).longValue();
                if (serialCount > maxCount) {
                    IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.errNoEnoughDigitsForCount"));
                    iastatement.setVariable("#COUNT#", Long.toString(maxCount));
                    String string = iastatement.toString();
                    new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), string).setVisible(true);
                    return false;
                }
            }
            return true;
        }

        /**
         * With mutually exclusive products, at least as many serial numbers as products are
         * required. Otherwise at least 2^products - 1 are required, the number of non-empty
         * product subsets, so 5 products need 31.
         */
        private boolean checkSerialCountRange() {
            long serialCount = Long.parseLong(this.noSerialNumbersField.getText().trim());
            int products = Integer.parseInt(ASetSerialNumber.getNoOfProductsField(ASetSerialNumber.this).getText().trim());
            if (this.mutuallyExclusiveCheckBox.isSelected()) {
                if (serialCount < products) {
                    new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), IAResourceBundle.getValue("The number of Serial Numbers must be greater than the number of Products")).setVisible(true);
                    return false;
                }
            } else {
                // Converting the double to long clamps to Long.MAX_VALUE once products reaches 63
                // or more. This check runs before the product-count and digit-capacity checks, so
                // products is not yet bounded here.
                long combinations = new Double(Math.pow(2.0, (double) products)).longValue();
                if (serialCount < combinations - 1L) {
                    IAStatement iastatement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noSerialNumMustBeGreaterThan"));
                    iastatement.setVariable("#NUM_SERIAL_NUMBERS#", Long.toString(combinations - 1L));
                    String string = iastatement.toString();
                    new Flexeraavb(Flexeraasa.an(this), IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.serialNumberConfigError"), string).setVisible(true);
                    return false;
                }
            }
            return true;
        }

        /**
         * Maps validation's item index to its label: 1 is products, 2 serial numbers, 3 digits, 4
         * seed and 5 file name. Any other index gives an empty string.
         */
        private String getItemName(int i) {
            String string = new String();
            switch (i) {
                case 1:
                    string = IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noProducts");
                    break;
                case 2:
                    string = IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noSerialNumbers");
                    break;
                case 3:
                    string = IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.noOfDigits");
                    break;
                case 4:
                    string = IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.seed");
                    break;
                case 5:
                    string = IAResourceBundle.getValue("Designer.Customizer.ASetSerialNumber.fileName");
            }
            return string;
        }
    }
}
