/*
 * Builds the customizer panel that edits an installer's classpath entries and their order, its
 * bundled-VM install options and, when Preferences.isSIOn() is true, a runtime access type.
 * createUI creates the controls, lays them out with layoutPanels and then registers listeners with
 * addListeners. setup copies the installer's current values into the controls while the updating
 * flag is set, and the action and item callbacks return early during that time. Classpath edits
 * change the installer's classpath Vector directly and then call setup to rebuild the list, so
 * list positions and Vector positions are used as the same index. setup also reruns whenever an
 * enclosing TaskCustomizer is shown.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

import unnamed.DesignerColors;
import unnamed.PanelBorder;
import unnamed.Features;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerRadioButton;
import unnamed.DesignerList;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerPanel;
import unnamed.GridBagPanel;
import unnamed.GridBagSectionPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * Serves as the single listener for the buttons, check boxes, radio buttons, folder box and
 * directory field, and tells the sources apart by comparing identity against its own fields.
 */
public class TOperation extends TaskCustomizer implements ActionListener, ItemListener, TextActionListener
{
	private DesignerLabel finetuneLabel;
	private DesignerLabel classpathListLabel;
	private DesignerList classpathList;
	private DesignerButton removeButton;
	private DesignerButton upButton;
	private DesignerButton downButton;
	/**
	 * Stays null when the service-support feature is off at createUI time; every later use checks
	 * for null first.
	 */
	private DesignerCheckBox addServiceSupportBox = null;
	/**
	 * Its selected folder is stored by id under JREInstallDirectory, and setup selects the folder
	 * back from that id.
	 */
	private JZGMagicFolderComboBox jreInstallFolderBox;
	private DesignerCheckBox bundledVMBox;
	private DesignerCheckBox onlyWhenLaunchAnywhereBox;
	private DesignerCheckBox onlyWhenVMNotFoundBox;
	private DesignerCheckBox doNotRemoveBundledVMBox;
	private DesignerLabel vmInstallFolderLabel;
	private DesignerLabel separatorLabel;
	/**
	 * Holds the directory name shown after the "/" separator label; its text is saved under
	 * JREDirectoryName on each text action.
	 */
	private DesignerTextField jreDirectoryField;
	
	
  	private DesignerRadioButton offButton;
  	private DesignerRadioButton classloadButton;
  	private DesignerRadioButton classpathButton;
	private DesignerRadioButton remoteButton;
  	/**
  	 * Keeps at most one of the four runtime access buttons selected.
  	 */
  	private ButtonGroup runtimeAccessGroup;
	
   public TOperation(ZGTaskButton button, DesignerHost host)
   {
      super(button, host);
   }

   /**
    * Must run before setup or any callback, because those methods dereference the controls created
    * here; ComponentStyler.apply runs last, over the finished component tree.
    */
   @Override
   public void createUI()
   {
      this.setSecondaryColor(DesignerColors.getSecondaryColor());
      this.setForeground(Color.black);
      this.setBackground(Dashboard.backgroundColor);
      this.setFont(DesignerFonts.customizerFont);
      // Labels
      this.finetuneLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.finetuneClasspathSettings"));
      this.classpathListLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.classpathList"));
      this.classpathListLabel.setFont(DesignerFonts.labelFont);
      // classpath list, kept at least 80 pixels high
      this.classpathList = new DesignerList()
      {
      	// Only the height is raised and the width is left to the superclass: a computed 200x40
      	// becomes 200x80, while 200x120 comes back unchanged.
      	public Dimension getPreferredSize()
      	{
	      	Dimension d = super.getPreferredSize();
	      	if (d != null && d.height < 80) 
	      		d.height = 80;
	      	return d;
      	}
      	public Dimension getMinimumSize()
      	{
	      	Dimension d = super.getMinimumSize();
	      	if (d != null && d.height < 80) 
	      		d.height = 80;
	      	return d;
      	}
      	// The current size is clamped too, so callers reading it see a height of at least 80 even
      	// when the real bounds are smaller.
      	public Dimension getSize()
      	{
	      	Dimension d = super.getSize();
	      	if (d != null && d.height < 80) 
	      		d.height = 80;
	      	return d;
      	} 
      } ;
      this.classpathList.setVisibleRowCount(7);
      // buttons
      this.removeButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
      // Each of the three buttons keeps its font name and style, with the size reduced by
      // DesignerFonts.getFontSizeReduction().
      this.removeButton.setButtonFont(new Font(this.removeButton.getFont().getName(),
      		this.removeButton.getFont().getStyle(), this.removeButton.getFont().getSize() - DesignerFonts.getFontSizeReduction()));

      this.upButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.up"));
      this.upButton.setButtonFont(new Font(this.upButton.getFont().getName(),
      		this.upButton.getFont().getStyle(), this.upButton.getFont().getSize() - DesignerFonts.getFontSizeReduction()));
      this.downButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.down"));
      this.downButton.setButtonFont(new Font(this.downButton.getFont().getName(),
      		this.downButton.getFont().getStyle(), this.downButton.getFont().getSize() - DesignerFonts.getFontSizeReduction()));

      // The feature is checked only here; the box exists only if the feature was on when createUI
      // ran.
      if (Features.isEnabled(Features.SERVICE_SUPPORT)) 
      {
      	this.addServiceSupportBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.addServiceSupport"), false);
      }
      this.vmInstallFolderLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.vmInstallFolder"));
      this.jreInstallFolderBox = this.createMagicFolderComboBox();
      this.separatorLabel = new DesignerLabel("/");
	this.jreDirectoryField = new DesignerTextField();
	// The set passed as invalid characters includes both slash kinds, the colon and the wildcard
	// characters, which fits a single name shown after the "/" label.
	this.jreDirectoryField.setInvalidCharacters("\\/:*?\"<>|");

	// These defaults are overwritten by setup from the installer's stored values.
	this.bundledVMBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.installBundledVirtualMachine"),false);
      this.onlyWhenLaunchAnywhereBox = 
            new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.onlyWhenInstallingLaunchAnywhere"),true);
      this.onlyWhenVMNotFoundBox = 
            new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.onlyWhenVMNotFound"),false);
      this.doNotRemoveBundledVMBox = 
            new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.doNotRemoveBundledVM"),false);
	
	// These labels are literal strings, not resource-bundle lookups.
	this.offButton = new DesignerRadioButton ("off");
    	this.classloadButton = new DesignerRadioButton ("classload");
    	this.classpathButton = new DesignerRadioButton ("classpath");
	this.remoteButton = new DesignerRadioButton ("remote");
    	this.runtimeAccessGroup = new ButtonGroup ();
    	this.runtimeAccessGroup.add (offButton);
    	this.runtimeAccessGroup.add (classloadButton);
    	this.runtimeAccessGroup.add (classpathButton);
    	this.runtimeAccessGroup.add (remoteButton);

      
      // The flags and folder list are fixed here; setup picks one of these folders by the
      // installer's stored id.
      this.jreInstallFolderBox.setFolderFlags(139023);
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(7));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(158));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(16));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(996));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(11));
	this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(2));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(22));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(23));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(25));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(24));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(999));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(998));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(997));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(981));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(983));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(1111));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(1112));
      this.jreInstallFolderBox.addMagicFolder(MagicFolder.get(993));
	// This item listener is registered here rather than in addListeners.
	this.jreInstallFolderBox.addItemListener(this);

      this.layoutPanels();
      this.addListeners();

      // The bundled-VM box is still unchecked at this point, so the folder box and directory field
      // start disabled until setup reads the installer.
      this.jreInstallFolderBox.setEnabled(this.bundledVMBox.isSelected());
      this.jreDirectoryField.setEnabled(this.bundledVMBox.isSelected());
		
      ComponentStyler.apply(this);
   }

   /**
    * Stacks the sections in this panel's grid, using the counter i as the row: classpath at row 0,
    * bundled VM at row 1, runtime access at row 2 only when Preferences.isSIOn() is true, and the
    * footer after the last of these.
    */
   private void layoutPanels()
   {
       // lower button panel
       DesignerPanel buttonPanel = new DesignerPanel();
       // One row of three equally sized cells with 5-pixel horizontal gaps, filled in up, down,
       // remove order.
       buttonPanel.setLayout(new GridLayout(1, 3, 5, 0));
       buttonPanel.add(upButton);
       buttonPanel.add(downButton);
       buttonPanel.add(removeButton);
       
       // classpathSettings panel
       GridBagSectionPanel classpathPanel = new GridBagSectionPanel();
       classpathPanel.setBackground(this.getBackground());
       classpathPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
            " " + IAResourceBundle.getValue("Designer.Customizer.TOperation.classpathSettings") + " ", 
            TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
       new GridBagPanel();
       
       classpathPanel.add(this.finetuneLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL,
          new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
       classpathPanel.add(this.classpathListLabel, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL,
          new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
       classpathPanel.add(this.classpathList, 0, 2, 0, 1, GridBagConstraints.BOTH,
           new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 1.0D);
       classpathPanel.add(buttonPanel, 0, 3, 0, 1, GridBagConstraints.NONE,
           new Insets(5, 10, 10, 10), GridBagConstraints.CENTER, 0.0D, 0.0D);
     
       // Present only when the feature flag was on during createUI.
       if(this.addServiceSupportBox != null)
       {
          classpathPanel.add(this.addServiceSupportBox, 0, 4, 0, 1, GridBagConstraints.HORIZONTAL,
            new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        
       }
	  int i=0;
	  this.add(classpathPanel, 0, i, 0, 1, GridBagConstraints.HORIZONTAL, new Insets (5, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0D,0.0D);

	  // Bundled VM panel
	  GridBagPanel bundledVMPanel = new GridBagPanel();
	  bundledVMPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
               IAResourceBundle.getValue("Designer.Customizer.TOperation.bundledVirtualMachine"), 
               TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));
	  
	  bundledVMPanel.add(this.bundledVMBox, 0, 0, 1, 1, 0, new Insets(0, 10, 0, 0),
                                      GridBagConstraints.NORTHWEST, 0.0D,0.0D);
	  
	  bundledVMPanel.add(this.vmInstallFolderLabel, 1, 0, 0, 1, GridBagConstraints.HORIZONTAL, 
                           new Insets(0, 50, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        bundledVMPanel.add(this.onlyWhenLaunchAnywhereBox,
                           0, 1, 1, 1, 0,
                           new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 
                           0.0D, 1.0D);
        bundledVMPanel.add(this.jreInstallFolderBox, 1, 1, 1, 1, GridBagConstraints.NONE, 
                           new Insets(-10, 50, 0, 0), GridBagConstraints.WEST, 0.0D, 0.0D);
        bundledVMPanel.add(this.separatorLabel, 2, 1, 1, 1, 0, new Insets(-10, 3, 0, 0),
                           GridBagConstraints.WEST, 0.0D,0.0D);
        bundledVMPanel.add(this.jreDirectoryField, 3, 1, 0, 1, GridBagConstraints.HORIZONTAL,
                           new Insets(-10, 3, 0, 10), GridBagConstraints.WEST, 1.0D, 0.0D);
        bundledVMPanel.add(this.onlyWhenVMNotFoundBox,
                           0, 2, 0, 1, 0,
                           new Insets(3, 30, 0, 0), GridBagConstraints.WEST, 
                           0.0D, 1.0D);
        bundledVMPanel.add(this.doNotRemoveBundledVMBox,
                           0, 3, 0, 1, 0,
                           new Insets(3, 10, 10, 0), GridBagConstraints.WEST, 
                           0.0D, 1.0D);
        bundledVMPanel.add(new  DesignerLabel(), 1, 2, 0, 0, GridBagConstraints.BOTH,
                           new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0D, 1.0D);
	  i++;
	  this.add(bundledVMPanel, 0, i, 0, 1, GridBagConstraints.HORIZONTAL, new Insets (5, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0D,0.0D);
	  
	  //Runtime Access Panel
	  GridBagPanel accessPanel = new GridBagPanel();
	  // Four rows in one column, so the radio buttons stack in the order they are added.
	  accessPanel.setLayout(new GridLayout(4, 1, 0, 0));
	  accessPanel.add(this.offButton);
	  accessPanel.add(this.classloadButton);
	  accessPanel.add(this.classpathButton);
	  accessPanel.add(this.remoteButton);
	  
	  // When this is false, accessPanel is built but never added, so the radio buttons keep their
	  // listeners but are not shown.
	  if (Preferences.isSIOn())
	  {
      GridBagPanel fieldPanel = new GridBagPanel();
      fieldPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(),
              " Runtime Access Method ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.titleFont));

      fieldPanel.add(accessPanel, 0, 1, 1, 0, 0,
              new Insets(3, 30, 10, 0), GridBagConstraints.WEST,
              0.0D, 1.0D);
          i++;
          this.add(fieldPanel, 0, i, 0, 1, GridBagConstraints.HORIZONTAL, new Insets (5, 10, 0, 10), GridBagConstraints.NORTHWEST, 1.0D,0.0D);
	  }
	  i++;
	  DesignerPanel footerPanel = new DesignerPanel();
	  // The footer's row index follows the optional runtime-access row, so it is 3 when that row
	  // exists and 2 otherwise.
	  this.add(footerPanel, 0, i, 0, 0, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 10, 10), GridBagConstraints.NORTHWEST, 1.0D, 1.0D);

   }
   
   /**
    * Every source here reports to this object; the folder box's item listener is the one
    * registered separately, in createUI.
    */
   private void addListeners()
   {
       this.removeButton.addActionListener(this);
       this.upButton.addActionListener(this);
       this.downButton.addActionListener(this);
       if(this.addServiceSupportBox != null)
       {
           this.addServiceSupportBox.addActionListener(this);
       }
       this.jreDirectoryField.addTextActionListener(this);
       this.bundledVMBox.addActionListener(this);
       this.onlyWhenLaunchAnywhereBox.addActionListener(this);
       this.onlyWhenVMNotFoundBox.addActionListener(this);
       this.doNotRemoveBundledVMBox.addActionListener(this);
	  
       this.offButton.addActionListener (this);
       this.classpathButton.addActionListener (this);
       this.classloadButton.addActionListener (this);
   	   this.remoteButton.addActionListener(this);
       
   }
   /**
    * Records the selected magic folder's id as an Integer under JREInstallDirectory, with a null
    * old value, and ignores events raised while setup fills the controls.
    */
   public void itemStateChanged(ItemEvent event) 
	{
      if (this.updating)
         return;
    	Component id = (Component)event.getSource();
   	if(id == this.jreInstallFolderBox) 
		{
   		this.propertyChange(getInstaller(), "JREInstallDirectory", null, new Integer(this.jreInstallFolderBox.getSelectedMagicFolder().getId()));
   	}
   }

   /**
    * The updating check keeps control changes made by setup from being written back as edits.
    */
   public void actionPerformed(ActionEvent event)
   {
      int index;
      if(this.updating)
      {
         return;
      }
      Component id = (Component)event.getSource();
      if(id == this.removeButton)
      {
         // The selected list position is used as the classpath Vector index; with no selection
         // (-1) nothing happens.
         index = this.classpathList.getSelectedIndex();
         if(index >= 0)
         {
            Object dependentElement = this.getInstaller().getClasspath().elementAt(index);
            // A FileAction entry is detached through its own removeFromClasspath call; any other
            // entry is removed from the Vector here, and a change is signalled with all-null
            // property details.
            if((dependentElement instanceof FileAction))
            {
               ((FileAction)dependentElement).removeFromClasspath();
            }
            else
            {
                this.getInstaller().getClasspath().removeElementAt(index);
                this.propertyChange(getCustomizedObject(), null, null, null);
            }
            // setup rebuilds the list and drops the selection, so a neighbour is selected again
            // afterwards: removing index 3 selects 2, and removing index 0 selects the new first
            // entry if any remain.
            this.setup();
            index--;
            if(index >= 0)
            {
               this.classpathList.setSelectedIndex(index);
            }
            else if(this.classpathList.getItemCount() > 0)
            {
               this.classpathList.setSelectedIndex(0);
            }
         }
      }
      else if(id == this.upButton)
      {
         index = this.classpathList.getSelectedIndex();
         // Index 0 cannot move up and -1 means no selection; for index 2 the entry is taken out,
         // reinserted at 1, and the selection follows it after setup rebuilds the list.
         if(index > 0)
         {
            Vector v = this.getInstaller().getClasspath();
            Object dependentElement = v.elementAt(index);
            v.removeElementAt(index);
            v.insertElementAt(dependentElement, index - 1);
            this.propertyChange(getCustomizedObject(), null, null, null);
            this.setup();
            this.classpathList.setSelectedIndex(index - 1);
         }
      }
      else if(id == this.downButton)
      {
         index = this.classpathList.getSelectedIndex();

	  Vector classPaths = this.getInstaller().getClasspath();
	  // Accepts indexes from 0 to size minus 2: with 5 entries, index 3 moves to 4, while the last
	  // index, 4, stays in place.
	  if(index > -1 && index < classPaths.size() - 1)
	  {
		Object dependentElement = classPaths.elementAt(index);
		classPaths.removeElementAt(index);
		classPaths.insertElementAt(dependentElement, index+1);

            this.propertyChange(getCustomizedObject(), null, null, null);
            this.setup();
            this.classpathList.setSelectedIndex(index + 1);
         }
      }
      else if((this.addServiceSupportBox != null) && (id == this.addServiceSupportBox))
      {
         // This flag is written to the build settings object, not to the installer.
         this.propertyChange((BuildSettings)this.getInstaller().getBuildSettings(), "requiresServiceSupport", null, new Boolean(this.addServiceSupportBox.isSelected()));
      }
      else if((id == this.bundledVMBox) || (id == this.onlyWhenLaunchAnywhereBox))
      {
         // The two boxes map to one bundledJREInstall value: 4 when the bundled box is unchecked,
         // 1 when it is checked without the restriction box, and 2 when both are checked; setup
         // reads 1 or 2 back as checked.
         if(!bundledVMBox.isSelected())
            
            this.propertyChange(getInstaller(), "bundledJREInstall", null, new Integer(4));
         else if(!onlyWhenLaunchAnywhereBox.isSelected())
            this.propertyChange(getInstaller(), "bundledJREInstall", null, new Integer(1));
         else 
            this.propertyChange(getInstaller(), "bundledJREInstall", null, new Integer(2));
         // The dependent controls are enabled only while the bundled box is checked; their values
         // are kept while they are disabled.
         onlyWhenLaunchAnywhereBox.setEnabled(bundledVMBox.isSelected());
         onlyWhenVMNotFoundBox.setEnabled(bundledVMBox.isSelected());
         doNotRemoveBundledVMBox.setEnabled(bundledVMBox.isSelected());
         jreInstallFolderBox.setEnabled(bundledVMBox.isSelected());
	    jreDirectoryField.setEnabled(bundledVMBox.isSelected());
			
      }
      else if(id == this.onlyWhenVMNotFoundBox)
      {
         this.propertyChange(getInstaller(),"onlyInstallBundledVMIfOneNotFoundInSystem",null,new Boolean(onlyWhenVMNotFoundBox.isSelected()));
      }
      else if(id == this.doNotRemoveBundledVMBox)
      {
         // Stored inverted, so checking the do-not-remove box writes uninstallJRE as false.
         this.propertyChange(getInstaller(),"uninstallJRE",null,new Boolean(!doNotRemoveBundledVMBox.isSelected()));
      }
      else if (id == this.offButton)
      {
	  // Each radio button writes a fixed string under runtimeAccessType, with a null old value.
	  this.propertyChange(getInstaller(), "runtimeAccessType", null, "off");
      }
      else if (id == this.classloadButton)
      {
	  this.propertyChange(getInstaller(), "runtimeAccessType", null, "classload");
      }
      else if (id == this.classpathButton)
      {
	  this.propertyChange(getInstaller(), "runtimeAccessType", null, "classpath");
      }
      else if (id == this.remoteButton)
      {
	  this.propertyChange(getInstaller(), "runtimeAccessType", null, "axis");
      }
   }

   /**
    * Has no updating check; it writes the field's full text under JREDirectoryName whenever the
    * field raises a text action.
    */
   public void textActionPerformed(TextActionEvent event)
   {
      Component source = (Component)event.getSource();

      if(source == this.jreDirectoryField)
      {
	  this.propertyChange(this.getInstaller(), "JREDirectoryName", null,this.jreDirectoryField.getText());
      }
   }

   /**
    * Both overrides are empty, so a listener passed to either method is neither stored nor removed
    * by this class.
    */
   @Override
   public void addPropertyChangeListener(PropertyChangeListener listener)
   {
   }

   @Override
   public void removePropertyChangeListener(PropertyChangeListener listener)
   {
   }

   /**
    * Set once setup has hooked shownListener onto the enclosing customizers, so later setup calls
    * do not add it again.
    */
   public boolean listenersAttached = false;

   @Override
   public synchronized void setup()
   {
      if (!listenersAttached) {
         Component a = this;
         // Walks from this panel up through every ancestor and adds shownListener to each one that
         // is a TaskCustomizer, this panel included; ancestors attached after this first call are
         // not covered.
         while (a != null) {
            if (a instanceof TaskCustomizer)
               a.addComponentListener(shownListener);
            a = a.getParent();
         }
         listenersAttached = true;
      }
      // The cast throws ClassCastException if the customized object is not an Installer; gb is
      // used only to reach the build settings.
      Installer gb = (Installer)this.getCustomizedObject();
      // Set before any control changes so that callbacks fired by these updates return early.
      this.updating = true;
      // The list is cleared and refilled in Vector order, so after a move it shows the new order.
      this.classpathList.removeAllItems();
      
      String summary = "";
      String classpathText = "";
      int varIndex = 0;
      for (Enumeration a = this.getInstaller().getClasspath().elements(); a.hasMoreElements();)
      {
         Object element = a.nextElement();
         if (element instanceof String) {
            // a variable-based entry is shown as "<variable>/rest of path"
            int separator = ((String)element).indexOf(47);
            if (separator == -1 ) {
               separator = ((String)element).indexOf(92);
            }
            if (separator != -1 ) {
               String var = ((String)element).substring(0,separator);
               varIndex = separator;
               String restOfPath = ((String)element).substring(varIndex + 1);
               this.classpathList.addItem("<" + var + ">/" + restOfPath);
            } else {
               // An entry with neither separator is shown unchanged.
               this.classpathList.addItem((String)element);
            }
         } else
            if ( element instanceof FileAction ) {
               // A FileAction entry is shown by its own getClasspath text.
               this.classpathList.addItem(((FileAction)element).getClasspath());
            } else {
                // Entries that are neither String nor FileAction are reported and left out of the
                // list, so list indexes no longer line up with classpath indexes after such an
                // entry.
                System.err.println(element + " is not a valid element for the classpath variable");
            }
      }

      if(this.addServiceSupportBox != null) {
          this.addServiceSupportBox.setSelected(((BuildSettings)gb.getBuildSettings()).getRequiresServiceSupport());
      }
      
        // The stored folder id is turned back into a MagicFolder so the box can select it.
        jreInstallFolderBox.setSelectedMagicFolder(MagicFolder.get(getInstaller().getJREInstallDirectory()));
		
		jreDirectoryField.setText(getInstaller().getJREDirectoryName());
        
        // Only values 1 and 2 count as bundled; any other value, such as the 4 written when the
        // box is cleared, leaves the box unchecked.
        bundledVMBox.setSelected(getInstaller().getBundledJREInstall() == 1 || getInstaller().getBundledJREInstall() == 2);
        jreInstallFolderBox.setEnabled(bundledVMBox.isSelected());
        jreDirectoryField.setEnabled(bundledVMBox.isSelected());
        // Checked only for value 2, matching the mapping written in actionPerformed.
        onlyWhenLaunchAnywhereBox.setSelected(getInstaller().getBundledJREInstall() == 2);
        onlyWhenVMNotFoundBox.setSelected
	    (getInstaller().getOnlyInstallBundledVMIfOneNotFoundInSystem() );
        doNotRemoveBundledVMBox.setSelected
	    (!getInstaller().getUninstallJRE());
        onlyWhenLaunchAnywhereBox.setEnabled(bundledVMBox.isSelected());
        onlyWhenVMNotFoundBox.setEnabled(bundledVMBox.isSelected());
        doNotRemoveBundledVMBox.setEnabled(bundledVMBox.isSelected());
	 this.updating = false;
	 // If the stored type matches none of the four strings, or is null, no button is changed and
	 // the group keeps its earlier selection.
	 String type = getInstaller().getRuntimeAccessType();
    	
    	// These tests compare string contents; the remote button maps to the stored
    	// value "axis", not "remote".
    	if ("off".equals(type))
    	{
	    	this.offButton.setSelected(true);
    	} else if ("classpath".equals(type)) {
	    	this.classpathButton.setSelected(true);	
    	} else if ("classload".equals(type)) {
	    	this.classloadButton.setSelected(true);	
    	} else if ("axis".equals(type)) {
	    this.remoteButton.setSelected(true);	
    	}	
      
      
   }
   
    /**
     * Guards actionPerformed and itemStateChanged, which return immediately while it is true.
     */
    private boolean updating = false;
    
    // refreshes the controls whenever an enclosing customizer is shown
    public ComponentAdapter shownListener = new ComponentAdapter () {
        // Each show event reloads every control from the installer, so the panel reflects the
        // current stored values each time it becomes visible.
        public void componentShown (ComponentEvent e) {
            setup ();
        }
    };
}
