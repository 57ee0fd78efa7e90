/*
 * Edits the installer-wide JVM search settings: the classpath order, an optional service-support
 * flag, the runtime access type, JCE encryption and the valid VM list behavior. createUI builds
 * the controls and registers this object as their listener. It must run before setup, which copies
 * the Installer's current values into the controls. User actions arrive at actionPerformed and
 * textActionPerformed. Classpath edits change the Installer's classpath vector in place and then
 * call setup to rebuild the list; the other settings go out as PropertyChangeEvents through
 * propertyChange to the Installer's PropertyChangeManager.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;

import unnamed.ButtonRowPanel;
import unnamed.CheckBox;
import unnamed.ColorScheme;
import unnamed.DesignerFonts;
import unnamed.FeatureCheck;
import unnamed.GridBagPanel;
import unnamed.GroupPanel;
import unnamed.InputField;
import unnamed.ItemList;
import unnamed.PanelBorder;
import unnamed.PushButton;
import unnamed.RadioButton;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.TextLabel;

/**
 * This class represents the tabed panel that displays general settings that are
 * relevant to all platforms for the JVMSearchPanels customizer.
 */

public class JVMSearchPanelGeneralSettings extends GridBagPanel implements ActionListener, TextActionListener
{
    /**
     * Installer whose values are shown and edited. It is stored by setInstaller or setup and read
     * through getInstaller by every handler and by propertyChange, so events always go to the last
     * Installer stored.
     */
    private Installer installer;

    private TextLabel finetuneLabel;
    private TextLabel classpathLabel;
    private ItemList classpathList;
    private PushButton removeButton;
    private PushButton upButton;
    private PushButton downButton;
    /**
     * Stays null unless the service-support feature is enabled when createUI runs; every other
     * method checks for null before using it.
     */
    private CheckBox serviceSupportCheck = null;
    private RadioButton offRadio;
    private RadioButton classloadRadio;
    private RadioButton classpathRadio;
    private RadioButton remoteRadio;
    private ButtonGroup runtimeAccessGroup;
    public boolean modified = false;
    private CheckBox useJceCheck;
    private TextLabel algorithmLabel;
    private InputField encryptionAlgorithmField;

    /**
     * Edits the valid VM list; its changes come back through the ValidVMListData callbacks built
     * in createUI.
     */
    private ValidVMListPanel validVmListPanel;


    /**
     * Returns the Installer that this customizer was opened on
     */

    public Installer getInstaller()
    {
        return installer;
    }

    /**
     * Sets the installer
     */

    public void setInstaller(Installer inst)
    {
        installer = inst;
    }


    /**
     * Creates the GUI
     */

    public void createUI()
    {
        // Must be called once before setup or any event, because setup and the handlers use the
        // controls created here without null checks, apart from the service-support box.
        setBackground(ColorScheme.getTertiaryColor());
        setFont(DesignerFonts.panelFont);

        finetuneLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.finetuneClasspathSettings"));
        classpathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.classpathList"));
        classpathLabel.setFont(DesignerFonts.labelFont);
        // Each of the three size queries is raised to at least 80 pixels high, so the list keeps
        // room for rows even when it is empty. For example, a preferred height of 40 is returned
        // as 80, while 120 is left as 120. The Dimension obtained from the superclass is altered
        // and then returned.
        classpathList = new ItemList(){
            public Dimension getPreferredSize()
            {
                Dimension prefSize = super.getPreferredSize();
                if( null != prefSize && prefSize.height < 80 )
                {
                    prefSize.height = 80;
                }
                return prefSize;
            }

            public Dimension getMinimumSize()
            {
                Dimension minSize = super.getMinimumSize();
                if( null != minSize && minSize.height < 80 )
                {
                    minSize.height = 80;
                }
                return minSize;
            }

            public Dimension getSize()
            {
                Dimension size = super.getSize();
                if( null != size && size.height < 80 )
                {
                    size.height = 80;
                }
                return size;
            }
        };
        // Asks for seven visible rows; the overrides above still keep the 80 pixel floor.
        classpathList.setVisibleRowCount( 7 ); //size to 7 elements
        removeButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
        // Each button keeps its font name and style but is shrunk by
        // DesignerFonts.getSizeDecrement() points; for example, a 12 point font with a decrement
        // of 2 becomes 10 points.
        removeButton.applyFont( new Font( removeButton.getFont().getName(), removeButton.getFont().getStyle(), removeButton.getFont().getSize() - DesignerFonts.getSizeDecrement() ) );
        upButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.up"));
        upButton.applyFont( new Font( upButton.getFont().getName(), upButton.getFont().getStyle(), upButton.getFont().getSize() - DesignerFonts.getSizeDecrement() ) );
        downButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.down"));
        downButton.applyFont( new Font( downButton.getFont().getName(), downButton.getFont().getStyle(), downButton.getFont().getSize() - DesignerFonts.getSizeDecrement() ) );

        // When the feature is off, the box is never created, so the listener, setup and action
        // code all skip it.
        if( FeatureCheck.isEnabled( FeatureCheck.SERVICE_SUPPORT ) )
        {
            serviceSupportCheck = new CheckBox( IAResourceBundle.getValue( "Designer.Customizer.TOperation.addServiceSupport" ), false );
        }

        // The labels are literal text, and the ButtonGroup makes the four choices exclusive. The
        // remote choice is stored as the value "axis", not "remote", in both setup and
        // actionPerformed.
        offRadio = new RadioButton("off");
        classloadRadio = new RadioButton("classload");
        classpathRadio = new RadioButton("classpath");
        remoteRadio = new RadioButton("remote");
        runtimeAccessGroup = new ButtonGroup();
        runtimeAccessGroup.add(offRadio);
        runtimeAccessGroup.add(classloadRadio);
        runtimeAccessGroup.add(classpathRadio);
        runtimeAccessGroup.add(remoteRadio);

        useJceCheck = new CheckBox( IAResourceBundle.getValue( "Designer.Customizer.TOperation.useJCE" ) );

        // The label and field start disabled. They are enabled only while JCE encryption is
        // selected, both in setup and in the useJceCheck branch of actionPerformed.
        algorithmLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.algorithm"));
        algorithmLabel.setEnabled(false);

        encryptionAlgorithmField = new InputField();
        encryptionAlgorithmField.setEnabled(false);

        // The callbacks forward each change as a property change on the Installer with no old
        // value; the search-behavior int is boxed as an Integer.
        validVmListPanel = new ValidVMListPanel(new ValidVMListData() {
            public void setVMListSearchBehavior(int value) {
                propertyChange(getInstaller(), "vmListSearchBehavior", null, new Integer(value));
            }
            public void setValidVMList(String list) {
                propertyChange(getInstaller(), "validVmList", null, list);
            }
        });
        validVmListPanel.setBackground(getBackground());
        validVmListPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
            IAResourceBundle.getValue("Designer.Customizer.TOperation.jvmSearchValidVMBehavior"), 1, 2, DesignerFonts.titleFont));
        validVmListPanel.setFont(DesignerFonts.panelFont);

        layoutComponents();
        addListeners();
    }


    /**
     * Adds listeners to our UI components
     */

    private void addListeners()
    {
        // The buttons, radios and check boxes all share actionPerformed, which tells them apart by
        // event source; the algorithm field reports through textActionPerformed instead.
        removeButton.addActionListener(this);
        upButton.addActionListener(this);
        downButton.addActionListener(this);

        if( serviceSupportCheck != null )
        {
            serviceSupportCheck.addActionListener(this);
        }

        offRadio.addActionListener(this);
        classpathRadio.addActionListener(this);
        classloadRadio.addActionListener(this);
        remoteRadio.addActionListener(this);

        useJceCheck.addActionListener(this);

        encryptionAlgorithmField.addTextActionListener(this);
    }


    /**
     * Lays out all the UI components
     */

    private void layoutComponents()
    {
        // One row of three columns with a 5 pixel horizontal gap, in the order up, down, remove.
        ButtonRowPanel buttonPanel = new ButtonRowPanel();
        buttonPanel.setLayout(new GridLayout(1,3, 5, 0));
        buttonPanel.add(upButton); buttonPanel.add(downButton); buttonPanel.add(removeButton);

        GridBagPanel classpathPanel = new GridBagPanel();
        classpathPanel.setBackground(getBackground());
        classpathPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
            " " + IAResourceBundle.getValue("Designer.Customizer.TOperation.classpathSettings") + " ", 1, 2, DesignerFonts.titleFont));

        new GroupPanel();

        classpathPanel.add( finetuneLabel,
                                             0, 0, GridBagConstraints.REMAINDER, 1,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(0, 10, 0, 10),
                                             GridBagConstraints.WEST,
                                             1.0, 0.0);

        classpathPanel.add( classpathLabel,
                                             0, 1, GridBagConstraints.REMAINDER, 1,
                                             GridBagConstraints.HORIZONTAL,
                                             new Insets(5, 10, 0, 10),
                                             GridBagConstraints.WEST,
                                             1.0, 0.0);

        classpathPanel.add( classpathList,
                                             0, 2, GridBagConstraints.REMAINDER, 1,
                                             GridBagConstraints.BOTH,
                                             new Insets(0, 10, 0, 10),
                                             GridBagConstraints.WEST,
                                             1.0, 1.0);

        classpathPanel.add( buttonPanel,
                                             0, 3, GridBagConstraints.REMAINDER, 1,
                                             GridBagConstraints.NONE,
                                             new Insets(5, 10, 10, 10),
                                             GridBagConstraints.CENTER,
                                             0.0, 0.0);

        if( serviceSupportCheck != null )
        {
            classpathPanel.add( serviceSupportCheck,
                                                 0, 4, GridBagConstraints.REMAINDER, 1,
                                                 GridBagConstraints.HORIZONTAL,
                                                 new Insets(0, 10, 0, 10),
                                                 GridBagConstraints.WEST,
                                                 1.0, 0.0);
        }

        // gridy is the row given to validVmListPanel below. It is 0 normally and 1 when
        // Preferences.isSIOn() is true, since that branch increments it.
        int gridy = 0;
        GroupPanel runtimeAccessRadioPanel = new GroupPanel();
        runtimeAccessRadioPanel.setLayout(new GridLayout(1, 4, 0, 0));
        runtimeAccessRadioPanel.add(offRadio);
        runtimeAccessRadioPanel.add(classloadRadio);
        runtimeAccessRadioPanel.add(classpathRadio);
        runtimeAccessRadioPanel.add(remoteRadio);
        if (Preferences.isSIOn()) {
            // Only allow ServiceIntegration if the preference is set so.
            GroupPanel runtimeAccessPanel = new GroupPanel();
            runtimeAccessPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
                " Runtime Access Method ", 1, 2, DesignerFonts.titleFont));
            runtimeAccessPanel.add(runtimeAccessRadioPanel,
                            0, 1, 1, GridBagConstraints.REMAINDER,
                            GridBagConstraints.NONE, new Insets(3, 30, 10, 0),
                            GridBagConstraints.WEST,
                            0.0, 1.0);
            gridy++;
        }

        GroupPanel securityPanel = new GroupPanel();
        securityPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
            IAResourceBundle.getValue("Designer.Customizer.TOperation.security"), 1, 2, DesignerFonts.titleFont));
        securityPanel.add(useJceCheck,
                        0, 0, GridBagConstraints.REMAINDER, 1,
                        GridBagConstraints.NONE, new Insets(0, 10, 0, 0),
                        GridBagConstraints.NORTHWEST,
                        0.0, 0.0);
        securityPanel.add(algorithmLabel,
                        0, 1, 1, 1,
                        GridBagConstraints.NONE, new Insets(5, 10, 0, 0),
                        GridBagConstraints.NORTHWEST,
                        0.0, 0.0);
        securityPanel.add(encryptionAlgorithmField,
                        1, 1, GridBagConstraints.REMAINDER, 1,
                        GridBagConstraints.HORIZONTAL, new Insets(5, 10, 5, 5),
                        GridBagConstraints.NORTHWEST,
                        1.0, 0.0);

        // validVmListPanel spans all remaining columns and rows with full weight both ways,
        // filling horizontally from the top-left corner.
        add(validVmListPanel, 0, gridy, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER,
            GridBagConstraints.HORIZONTAL, new Insets(5, 10, 0, 10),
            GridBagConstraints.NORTHWEST, 1.0, 1.0);
    }

    /**
     * Sets up this customizer on a new installer
     */

    public void setup(Installer inst)
    {
        // The installer is stored first because the loop below reads it through getInstaller.
        installer = inst;

        // The list is cleared and refilled with exactly one row per classpath element, in vector
        // order. This makes a selected row index equal to that element's index in the classpath
        // vector, which the remove, up and down handlers rely on.
        classpathList.removeAllItems();

        String cp = "";
        String stripCp = "";

        int i = 0;

        for(Enumeration e = getInstaller().getClasspath().elements(); e.hasMoreElements();)
        {
            Object o = e.nextElement();
            if(o instanceof String)
            {
                // The split point is the first '/' or, if there is none, the first backslash. The
                // text before it is wrapped in angle brackets and joined to the rest with '/'. For
                // example, "LIB/a.jar" shows as "<LIB>/a.jar", "A\b\c.jar" as "<A>/b\c.jar", and
                // "x\y/z" splits at the slash to give "<x\y>/z".
                int first;
                first = ((String) o).indexOf('/');

                if( -1 == first )
                {
                    first = ((String) o).indexOf( '\\' );
                }

                // A String with no separator at all is shown as it is, so it still adds one row
                // and later rows keep sharing an index with the classpath vector.
                if( -1 != first )
                {
                    String rawEntry = ((String) o).substring( 0, first );
                    String entry = ((String) o).substring( first + 1 );
                    classpathList.addItem( "<" + rawEntry + ">/" + entry );
                }
                else
                {
                    classpathList.addItem( (String) o );
                }

            }
            else if(o instanceof FileAction)
            {
                // A FileAction contributes the text returned by its getClasspath.
                classpathList.addItem(((FileAction)o).getClasspath());
            }
            else
            {
                // Entries that are neither String nor FileAction are reported and still shown as
                // a row, so the list stays aligned with the classpath vector.
                System.err.println(o + " is not a valid element for the classpath variable");
                classpathList.addItem( String.valueOf( o ) );
            }
        }

        // Both the box and the build settings must exist; otherwise the box keeps its previous
        // state.
        if( serviceSupportCheck != null && inst.getBuildSettings() != null )
        {
            serviceSupportCheck.setSelected(((BuildSettings)inst.getBuildSettings()).getRequiresServiceSupport());
        }

        // A value matching none of the four strings, null included, selects no radio and leaves
        // any earlier selection in place.
        String runtimeAccessType = installer.getRuntimeAccessType();
        if ("off".equals(runtimeAccessType))
            offRadio.setSelected(true);
        else if ("classpath".equals(runtimeAccessType))
            classpathRadio.setSelected(true);
        else if ("classload".equals(runtimeAccessType))
            classloadRadio.setSelected(true);
        else if ("axis".equals(runtimeAccessType))
            remoteRadio.setSelected(true);

        // The JCE flag drives the check box and the enabled state of the label and field; the
        // algorithm text is loaded even while they are disabled.
        useJceCheck.setSelected(getInstaller().getUseJCEEncryption());
        algorithmLabel.setEnabled(getInstaller().getUseJCEEncryption());
        encryptionAlgorithmField.setText(getInstaller().getEncryptionAlgorithm());
        encryptionAlgorithmField.setEnabled(getInstaller().getUseJCEEncryption());

        validVmListPanel.setVmListSearchBehavior(getInstaller().getVmListSearchBehavior());
        validVmListPanel.setSpecificValidVmList(getInstaller().getValidVmList());
        // The build settings' valid VM list is passed on only when build settings exist.
        BuildSettings buildSettings = (BuildSettings) getInstaller().getBuildSettings();
        if (buildSettings != null) {
            validVmListPanel.setInstallersCurrentValidVMList(buildSettings.getValidVMList());
        }
    }

    public void actionPerformed(ActionEvent e)
    {
        // Every source registered in addListeners is a Component, so this cast holds for those
        // events.
        Component c = (Component)e.getSource();

        if(c == removeButton)
        {
            // A FileAction is asked to remove itself, and no property change is fired here for it.
            // Any other element is removed from the vector directly, and a change with a null
            // property name is reported. Either way, setup then rebuilds the list.
            int index = classpathList.getSelectedIndex();
            if(index >= 0)
            {
                Object o = getInstaller().getClasspath().elementAt(index);
                if(o instanceof FileAction)
                {
                    ((FileAction)o).removeFromClasspath();
                }
                else
                {
                    getInstaller().getClasspath().removeElementAt(index);
                    propertyChange(getInstaller(), null, null, null);
                }
                setup(installer);

                // Selection moves to the row above the removed one, or to the new first row when
                // the first row was removed. For example, removing row 2 of 4 selects row 1,
                // removing row 0 of 3 selects the new row 0, and removing the only row selects
                // nothing.
                index--;
                if(index >= 0)
                {
                    classpathList.selectIndex(index);
                }
                else
                {
                    if(classpathList.getItemCount() > 0)
                    {
                        classpathList.selectIndex(0);
                    }
                }
            }
        }
        else if(c == upButton)
        {
            // Row 0 cannot move up and -1 means no selection, so both are ignored. The move is a
            // remove then an insert: with [a, b, c] and index 2, removing gives [a, b], inserting
            // at 1 gives [a, c, b], and the selection follows to row 1.
            int index = classpathList.getSelectedIndex();
            if(index > 0)
            {
                Vector v = getInstaller().getClasspath();
                Object o = v.elementAt(index);
                v.removeElementAt(index);
                v.insertElementAt(o, index-1);

                propertyChange(getInstaller(), null, null, null);

                setup(installer);
                classpathList.selectIndex(index-1);
            }
        }
        else if(c == downButton)
        {
            int index = classpathList.getSelectedIndex();
            Vector v = getInstaller().getClasspath();
            // The index must be a real row other than the last. With [a, b, c] and index 0, the
            // vector becomes [b, a, c] and row 1 is selected. The vector changes before setup
            // runs, so the rebuilt list shows the new order.
            if(index > -1 && index < v.size()-1)
            {
                Object o = v.elementAt(index);
                v.removeElementAt(index);
                v.insertElementAt(o, index+1);
                propertyChange(getInstaller(), null, null, null);

                setup(installer);
                classpathList.selectIndex(index+1);
            }
        }
        else if( null != serviceSupportCheck && c == serviceSupportCheck )
        {
            // The BuildSettings object is the event source; if the Installer has none, the source
            // is null and propertyChange drops the event without any output.
            propertyChange((BuildSettings)getInstaller().getBuildSettings(), "requiresServiceSupport", null, new Boolean(serviceSupportCheck.isSelected()));
        }
        else if (c == offRadio)
            propertyChange(getInstaller(), "runtimeAccessType", null, "off");
        else if (c == classloadRadio)
            propertyChange(getInstaller(), "runtimeAccessType", null, "classload");
        else if (c == classpathRadio)
            propertyChange(getInstaller(), "runtimeAccessType", null, "classpath");
        else if (c == remoteRadio)
            propertyChange(getInstaller(), "runtimeAccessType", null, "axis");
        else if (c == useJceCheck)
        {
            // The flag is reported first, then the label and field are enabled or disabled to
            // match the box.
            propertyChange(getInstaller(), "useJCEEncryption", null, new Boolean(useJceCheck.isSelected()));
            algorithmLabel.setEnabled(useJceCheck.isSelected());
            encryptionAlgorithmField.setEnabled(useJceCheck.isSelected());
        }
    }

    /************************************************
    *  Start Implementation of TextActionListener
    ************************************************/

    public void textActionPerformed(TextActionEvent event) {
        // Only the algorithm field is handled; its whole current text is reported under the name
        // "EncryptionAlgorithm".
        Component component = (Component) event.getSource();
        if( component == encryptionAlgorithmField )
        {
            this.propertyChange( getInstaller(), "EncryptionAlgorithm", null, encryptionAlgorithmField.getText() );
        }
    }

    /**
     * Creates a PropertyChangeEvent and passes it to the installer's
     * property change manager.
     */

    public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue)
    {
        // A null source is dropped silently. Otherwise the event carries the given values and goes
        // to the PropertyChangeManager of the Installer from getInstaller, not to the source. When
        // that Installer or its manager is missing, the event is dropped and a message is printed
        // to System.err.
        if(source == null)
            return;
        Installer installer = getInstaller();
        if(installer != null)
        {
            PropertyChangeManager pcm = (PropertyChangeManager)installer.getPropertyChangeManager();
            if(pcm != null)
            {
                pcm.propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
            }
            else
            {
                System.err.println("Dashboard.propertyChange: The Object: " + source);
                System.err.println("    contained an Installer: " + installer);
                System.err.println("    that did not possess a property change manager");
            }
        }
        else
        {
            System.err.println("Dashboard.propertyChange: Object " + source + " doesn't have a parent Installer");
        }

    }

}
