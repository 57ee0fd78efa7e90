/*
 * Designer customizer for installer-wide file settings: how file modification timestamps are set,
 * whether in-use files are replaced after a restart, and the default overwrite check. createUI
 * builds the controls, lays them out and registers listeners; setup then copies the installer's
 * current values into them, so it needs createUI to have run first. Each user change is written
 * back through propertyChange on the installer under a named property, with the timestamp mode
 * stored as 0, 1 or 2 and an explicit timestamp as epoch milliseconds or -1.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

import unnamed.DesignerColors;
import unnamed.DateTimePicker;
import unnamed.DesignerBorder;
import unnamed.DesignerFonts;
import unnamed.CustomizerSupport;
import unnamed.DesignerRadioButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerPanel;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;

public class TFileSettings extends TaskCustomizer implements ActionListener, ItemListener {

    private DesignerRadioButton installTimeRadio;
    private DesignerRadioButton preserveTimeRadio;
    private DesignerRadioButton specifyTimeRadio;
    /**
     * Grouping makes the three timestamp radios mutually exclusive.
     */
    private ButtonGroup timestampGroup = new ButtonGroup();
    private DesignerLabel timestampLabel;
    private DateTimePicker timestampPicker;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");


    private DesignerCheckBox rebootCheckBox;

    public DesignerLabel overwriteLabel;
    private TargetCheckChooser targetCheckChooser;


    public TFileSettings(ZGTaskButton task, DesignerHost host) {
        super(task, host);
    }

    @Override
    public void setup() {

        // Mode 0 selects the install-time radio, 1 the preserve radio and 2 the specify radio; the
        // picker is enabled only for 2. Any other value matches no case and leaves the radios as
        // they were.
        switch (getInstaller().getFileModificationTimestampBehavior()) {
            case 0:
                installTimeRadio.setSelected(true);
                timestampPicker.setEnabled(false);
                break;

            case 1:
                preserveTimeRadio.setSelected(true);
                timestampPicker.setEnabled(false);
                break;

            case 2:
                specifyTimeRadio.setSelected(true);
                timestampPicker.setEnabled(true);

                // The stored milliseconds become a Calendar in the default time zone for the
                // picker.
                long savedTimestamp = ((Installer) getCustomizedObject()).getFileModificationTimestamp();
                Calendar c = Calendar.getInstance();
                c.setTime(new Date(savedTimestamp));
                timestampPicker.setCalendar(c);

                break;
        }

        // The checkbox shows the inverse of neverReboots, so it is ticked when reboots are
        // allowed.
        rebootCheckBox.setSelected(!getInstaller().getNeverReboots());
        targetCheckChooser.setSelectedTargetKind(getInstaller().getDefaultTargetCheckKind());

    }

    /**
     * The method that creates the UI.
     */
    @Override
    public void createUI() {
        setSecondaryColor(DesignerColors.getSecondaryColor());
        setForeground(Color.black);
        setBackground(Dashboard.BACKGROUND);
        setFont(DesignerFonts.customizerFont);

        installTimeRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.installTimeTimestamp"));
        preserveTimeRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.preserveTimestamp"));
        specifyTimeRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.specifyTimestamp"));
        timestampPicker = new DateTimePicker();
        // The picker takes this customizer's background, which was set just above.
        timestampPicker.setBackground(this.getBackground());
        timestampLabel = new DesignerLabel("How should timestamps on files be handled:");
        timestampGroup.add(installTimeRadio);
        timestampGroup.add(preserveTimeRadio);
        timestampGroup.add(specifyTimeRadio);


        rebootCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.replaceInuseFilesAfterRestart"));
        overwriteLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TFileSettings.ifFileAlreadyExists"));
        targetCheckChooser = new TargetCheckChooser(true);

        majorLayout();

        addListeners();

        CustomizerSupport.finishSetup(this);
    }

    public void majorLayout() {
        // index gives each section its own row: timestamps 0, in-use files 1, overwrite 2, and the
        // empty filler panel 3.
        int index = 0;

        GridBagPanel timestampPane = new GridBagPanel();
        timestampPane.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TFileSettings.fileModificationBehavior") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        // The preserve radio is laid out first although its stored mode is 1.
        timestampPane.add(preserveTimeRadio, 0, 0, 0, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0f, 0.0f);
        timestampPane.add(installTimeRadio, 0, 1, 0, 1, 0, new Insets(5, 10, 0, 0), 17, 0.0f, 0.0f);
        timestampPane.add(specifyTimeRadio, 0, 2, 1, 0, 0, new Insets(5, 10, 10, 0), 18, 0.0f, 1.0f);
        // The picker sits in column 1 beside the specify radio.
        timestampPane.add(timestampPicker, 1, 2, 0, 0, 0, new Insets(10, 5, 10, 10), 18, 1.0f, 1.0f);

        add(timestampPane, 0, index++, 0, 1, 2, new Insets(10, 10, 0, 10), 18, 1.0f, 0.0f);


        GridBagPanel textPanel = new GridBagPanel();
        textPanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TFileSettings.inUseFileBehavior") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));

        textPanel.add(rebootCheckBox, 0, 0, 1, 1, 0, new Insets(0, 10, 5, 0), 17, 1.0f, 0.0f);
        add(textPanel, 0, index++, 0, 1, 2, new Insets(5, 10, 0, 10), 18, 1.0f, 0.0f);

        GridBagPanel overwritePanel = new GridBagPanel();
        overwritePanel.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TFileSettings.defaultFileOverwriteBehavior") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
        overwritePanel.add(overwriteLabel, 0, 0, 1, 1, 0, new Insets(0, 10, 0, 0), 17, 0.0f, 0.0f);
        overwritePanel.add(targetCheckChooser, 0, 1, 1, 1, 0, new Insets(5, 10, 5, 0), 17, 1.0f, 0.0f);
        add(overwritePanel, 0, index++, 1, 1, 2, new Insets(5, 10, 5, 10), 18, 1.0f, 0.0f);
        // An empty panel in the last row, with weights 1.0f and 1.0f, takes the spare space below
        // the three sections.
        add(new DesignerPanel(), 0, index++, 0, 0, 1,
                new Insets(10, 10, 10, 10),
                10, 1.0f, 1.0f);
    }

    public void addListeners() {
        installTimeRadio.addActionListener(this);
        preserveTimeRadio.addActionListener(this);
        specifyTimeRadio.addActionListener(this);
        // The event's new value is cast to Calendar and stored through propagateTimestamp; a null
        // value stores -1.
        timestampPicker.addPropertyChangeListener(new PropertyChangeListener() {
            @Override
            public void propertyChange(PropertyChangeEvent e) {
                propagateTimestamp(TFileSettings.this, Calendar.class.cast(e.getNewValue()));

            }
        });
        rebootCheckBox.addActionListener(this);
        targetCheckChooser.addItemListener(this);

    }

    public void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();

        if (source == rebootCheckBox) {

            // Unticking the box writes neverReboots as true.
            propertyChange(getInstaller(), "neverReboots", null, new Boolean(!rebootCheckBox.isSelected()));

        } else if (source == installTimeRadio) {
            // The mode is written only when the radio ends up selected; the stored explicit time
            // is cleared to -1 and the picker disabled.
            if (installTimeRadio.isSelected()) {
                propertyChange(getInstaller(), "fileModificationTimestampBehavior", null, new Integer(0));
                applyTimestamp(null);
            }
            timestampPicker.setEnabled(false);

        } else if (source == preserveTimeRadio) {
            if (preserveTimeRadio.isSelected()) {
                propertyChange(getInstaller(), "fileModificationTimestampBehavior", null, new Integer(1));
                applyTimestamp(null);
            }
            timestampPicker.setEnabled(false);

        } else if (source == specifyTimeRadio) {
            if (specifyTimeRadio.isSelected()) {
                propertyChange(getInstaller(), "fileModificationTimestampBehavior", null, new Integer(2));
                // Choosing the specify mode resets the picker to the current time and stores that,
                // replacing any earlier explicit time.
                Calendar currentCalendar = GregorianCalendar.getInstance();
                timestampPicker.setCalendar(currentCalendar);
                applyTimestamp(timestampPicker.getCalendar());
                timestampPicker.setEnabled(true);
            }
        }
    }

    private void applyTimestamp(Calendar timeToApply) {
        // -1 marks no explicit time; otherwise the value is epoch milliseconds, so a Calendar one
        // second after the epoch stores 1000.
        long timestampValue = -1;
        if (timeToApply != null) {
            timestampValue = timeToApply.getTime().getTime();
        }

        propertyChange(getInstaller(), "fileModificationTimestamp", null,
                new Long(timestampValue));

    }

    public void itemStateChanged(ItemEvent e) {
        // Writes the chooser's current kind on every item event, whatever the event's own state.
        propertyChange(getInstaller(), "defaultTargetCheckKind", null, new Integer(targetCheckChooser.getSelectedTargetKind()));
    }

    /**
     * Forwards to the given instance's applyTimestamp; the picker listener passes this customizer.
     */
    public static void propagateTimestamp(TFileSettings tFileSettings, Calendar newValue) {
        tFileSettings.applyTimestamp(newValue);
    }

}
