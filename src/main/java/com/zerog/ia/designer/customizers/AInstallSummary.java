/*
 * Builds a designer panel that edits an InstallSummary action's settings: its title, its prompt,
 * which standard items the summary shows, the disk-space unit, and a list of custom fields. The
 * constructor runs buildComponents, then layoutComponents, then registerListeners; the last two
 * use the widgets the first one creates, so that order must hold. setup() copies the action's
 * current values into the widgets. Each user edit goes back to the action through the inherited
 * propertyChange(target, name, null, value) call. The anonymous table model and dialog listeners
 * reach instance state through the static accessors at the end of the class.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.InstallSummary;
import com.zerog.ia.installer.util.VariablePropertyData;
import com.zerog.ia.installer.util.VariablePropertyDataBiDi;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import unnamed.PropertyListEditor;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.LayoutConstants;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerDialog;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * Handles both text commits and button, check box and combo box actions for every widget through
 * the two listener methods below, telling sources apart by identity.
 */
public class AInstallSummary extends InstallPanelActionDashboard implements TextActionListener, ActionListener {

  /**
   * Set by setup() from getAction(); stays null until setup runs, which is why the table model
   * checks it before reading.
   */
  private InstallSummary summary;

  private DesignerLabel titleLabel;
  private DesignerLabel promptLabel;
  private DesignerTextField titleField;
  private DesignerTextField promptField;
  private DesignerCheckBox productNameBox;
  private DesignerCheckBox installFolderBox;
  private DesignerCheckBox shortcutFolderBox;
  private DesignerCheckBox installSetsBox;
  private DesignerCheckBox featuresBox;
  private DesignerCheckBox jreDirBox;
  private DesignerCheckBox diskSpaceBox;

  /**
   * Both hold the most recent dialog and editor from showFieldEditor, so the save and cancel
   * listeners act on the dialog that is currently open.
   */
  private DesignerDialog editDialog;
  private PropertyListEditor fieldEditor;
  private DesignerLabel customFieldsLabel;
  private DesignerButton editFieldsButton;

  private JScrollPane tableScrollPane;
  private JTable fieldTable;

  private DesignerLabel includeInfoLabel;

  /**
   * Shared by every table cell tooltip, the scroll pane and its viewport, so hovering anywhere
   * over the field area shows the same hint.
   */
  private static final String clickEditHint = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.clickEditCustomFields");

  //Constructors

  public AInstallSummary() {
    super(InstallSummary.DESCRIPTION);
    setFont(DesignerFonts.defaultFont);
    buildComponents();
    layoutComponents();
    registerListeners();
    ComponentStyler.apply(displaySpace);

  }

  //Creation

  private void buildComponents() {

    titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
    promptLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.prompt"));
    includeInfoLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.infcludeFollowingInfo"));
    titleField = new DesignerTextField(35);
    promptField = new DesignerTextField(35);
    productNameBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.productName"));
    installFolderBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.installFolder"));
    shortcutFolderBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.aliasLinkShortcutFolder"));
    installSetsBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.selectedInstallSets"));
    featuresBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.selectedProductFeatures"));
    jreDirBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.vmInstallFolder"));
    diskSpaceBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.diskSpaceInfo"));


    editFieldsButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.editCustomFieldsForButton"));





    customFieldsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.customFields"));

    // Overrides the standard JTable hook so that an etched border is put on the enclosing scroll
    // pane only when this table is that pane's main view.
    fieldTable = new JTable() {
      public void configureEnclosingScrollPane() {
        super.configureEnclosingScrollPane();
        Container p = getParent();
        if (p instanceof JViewport) {
          Container gp = p.getParent();
          if (gp instanceof JScrollPane) {
            JScrollPane scrollPane = (JScrollPane)gp;
            // Make certain we are the viewPort's view and not, for
            // example, the rowHeaderView of the scrollPane -
            // an implementor of fixed columns might do this.
            JViewport viewport = scrollPane.getViewport();
            // Leaves the border alone when the table sits in a row header or some other slot
            // rather than the viewport's view.
            if (viewport == null || viewport.getView() != this) {
              return;
            }
            scrollPane.setBorder(new EtchedBorder());
          }
        }
      }
      // Ignores the mouse position, so every cell shows the same hint.
      public String getToolTipText(MouseEvent mouseEvent) {
				return getClickEditHint();
      }
    };

    // Reads rows live from the summary's field list on each call rather than keeping its own copy;
    // column 0 is the property name, column 1 the raw value and column 2 the bidi option.
    AbstractTableModel tableModel = new AbstractTableModel() {
      public int getColumnCount() {
        return 3;
      }

      public int getRowCount() {
        // Gives zero rows both before setup() has assigned summary and when the action has no
        // field list.
        if (this == null || getSummary(AInstallSummary.this) == null || getSummary(AInstallSummary.this).getFieldList() == null) {
          return 0;
        } else {
          return getSummary(AInstallSummary.this).getFieldList().size();
        }
      }

      // Gives an empty string when there is no summary, and also for any column index past 2.
      public Object getValueAt(int row, int col) {
        if (getSummary(AInstallSummary.this) == null) {
          return "";
        } else {
          VariablePropertyData aField = (VariablePropertyData)getSummary(AInstallSummary.this).getFieldList().elementAt(row);
          if (col==0) {
            return aField.getPropertyName();
          } else if (col == 1) {
            return aField.getRawValue();
          } else if (col == 2) {
            return aField.getBidiOptionValue();
          }
       }
       return "";
     }

     // Every index other than 0 and 1 gets the reading-order heading.
     public String getColumnName(int column) {
       if (column == 0) {
         return IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.fieldHeading");
       } else if (column == 1) {
         return IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.fieldValue");
       } else {
         return IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.bidiReadingOrder");
       }
     }
   };

   // Allows only one row to be selected at a time, with column selection off.
   fieldTable.setModel(tableModel);
   fieldTable.setColumnSelectionAllowed(false);
   fieldTable.setRowSelectionAllowed(true);
   fieldTable.setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
   fieldTable.getColumnModel().getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_SELECTION );
   // Uses the designer default font for the cells and the header instead of the table's own font.
   Font f = fieldTable.getFont();
   f = DesignerFonts.defaultFont;
   fieldTable.setFont(f);
   fieldTable.getTableHeader().setFont(f);
   tableScrollPane = new JScrollPane(fieldTable);
   tableScrollPane.getViewport().setBackground(Color.white);
   // Keeps the vertical scroll bar showing even when there are few rows.
   tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

    // Created here, even though the field is declared further down, so layoutComponents and
    // registerListeners find it ready.
    diskUnitBox = new DesignerComboBox(AInstallSummary.itemsForBytesBox);


  }

  //Layout

  private void layoutComponents() {
    // titleLabel and titleField panel
    GridBagPanel titlePanel = new GridBagPanel();
    titlePanel.add(titleLabel , 0 , 0 , 1 , 1 , LayoutConstants.constraints.NONE , new Insets(0, 0, 0, 0) , LayoutConstants.constraints.WEST , 0 , 0 );
    titlePanel.add(titleField , 1 , 0 , LayoutConstants.constraints.REMAINDER , 1 , LayoutConstants.constraints.HORIZONTAL , new Insets(0, 5, 0, 0) , LayoutConstants.constraints.WEST , 1 , 0 );
    titlePanel.add(promptLabel , 0 , 1 , 1 , 1 , LayoutConstants.constraints.NONE , new Insets(3, 0, 0, 0) , LayoutConstants.constraints.WEST , 0 , 0 );
    titlePanel.add(promptField , 1 , 1 , LayoutConstants.constraints.REMAINDER , 1 , LayoutConstants.constraints.HORIZONTAL , new Insets(3, 5, 0, 0) , LayoutConstants.constraints.WEST , 1 , 0 );

    // custom fields panel
    GridBagPanel customFieldsPanel = new GridBagPanel();
    customFieldsPanel.add(customFieldsLabel, 0 , 0 , 1, 1, LayoutConstants.constraints.NONE , new Insets(0, 0, 0, 0) , LayoutConstants.constraints.WEST, 0, 0);
    customFieldsPanel.add(editFieldsButton, 1 , 0 , LayoutConstants.constraints.REMAINDER , 1, LayoutConstants.constraints.NONE , new Insets(0, 5, 0, 0) , LayoutConstants.constraints.WEST, 1, 0);

    GridBagPanel diskSpacePanel = new GridBagPanel();
    diskSpacePanel.add(diskSpaceBox, 0, 0, 1, 1, LayoutConstants.constraints.NONE, new Insets(0, 0, 0, 0), LayoutConstants.constraints.WEST, 0, 0);
    diskSpacePanel.add(diskUnitBox, 1, 0, LayoutConstants.constraints.REMAINDER, 1, LayoutConstants.constraints.NONE, new Insets(0, 5, 0, 0), LayoutConstants.constraints.WEST, 1, 0);

    // On Mac OS X the insets are left at 0; elsewhere a top inset of -2 pulls each check box row
    // up by two pixels.
    int shifter=0;
    if (ZGUtil.MACOSX==true) {
      shifter=0;
    } else {
      shifter=-2;
    }

    // Each block below fills one grid row and then moves nextRow on, so the panel stacks as title,
    // info label, two rows of check boxes, custom fields header, table.
    int nextRow=0;
    displaySpace.add(titlePanel, 0, nextRow, LayoutConstants.constraints.REMAINDER, 1, LayoutConstants.constraints.HORIZONTAL, new Insets(10, 10, 0, 10), LayoutConstants.constraints.WEST, 1, 0);
    nextRow+=1;

    displaySpace.add(includeInfoLabel, 0, nextRow, LayoutConstants.constraints.REMAINDER, 1, LayoutConstants.constraints.HORIZONTAL, new Insets(5, 10, 0, 10), LayoutConstants.constraints.WEST, 1, 0);
    nextRow+=1;
    displaySpace.add(productNameBox, 0, nextRow, 1, 1, LayoutConstants.constraints.NONE, new Insets(shifter, 10, 0, 0), LayoutConstants.constraints.WEST, 0, 0);
    displaySpace.add(installFolderBox, 1, nextRow, 1, 1, LayoutConstants.constraints.NONE, new Insets(shifter, 10, 0, 0), LayoutConstants.constraints.WEST, 0, 0);
    displaySpace.add(shortcutFolderBox, 2, nextRow, 1, 1, LayoutConstants.constraints.NONE, new Insets(shifter, 10, 0, 0), LayoutConstants.constraints.WEST, 0, 0);
    // The inset here is one pixel tighter than the row's others: -3 off Mac, -1 on Mac.
    displaySpace.add(installSetsBox, 3, nextRow, LayoutConstants.constraints.REMAINDER, 1, LayoutConstants.constraints.HORIZONTAL, new Insets(shifter-1, 30, 0, 10), LayoutConstants.constraints.WEST, 1, 0);
    nextRow+=1;


    displaySpace.add(featuresBox, 0, nextRow, 1, 1, LayoutConstants.constraints.NONE, new Insets(shifter-1, 10, 0, 0), LayoutConstants.constraints.WEST, 0, 0);
    displaySpace.add(jreDirBox, 1, nextRow, 1, 1, LayoutConstants.constraints.NONE, new Insets(shifter-1, 10, 0, 0), LayoutConstants.constraints.WEST, 0, 0);
    displaySpace.add(diskSpacePanel, 2, nextRow, LayoutConstants.constraints.REMAINDER, 1, LayoutConstants.constraints.HORIZONTAL, new Insets(shifter-1, 10, 0, 0), LayoutConstants.constraints.WEST, 1, 0);
    nextRow+=1;
    displaySpace.add(customFieldsPanel, 0, nextRow, LayoutConstants.constraints.REMAINDER, 1, LayoutConstants.constraints.HORIZONTAL, new Insets(shifter, 30, 0, 10), LayoutConstants.constraints.WEST, 1, 0);
    nextRow+=1;



    // Only this cell has weights of 1 on both axes and spans the remaining rows and columns, so
    // the table takes all extra space when the panel grows.
    displaySpace.add(tableScrollPane, 0, nextRow, LayoutConstants.constraints.REMAINDER, LayoutConstants.constraints.REMAINDER, LayoutConstants.constraints.BOTH, new Insets(3, 30, 10, 10), LayoutConstants.constraints.WEST, 1, 1);

  }

  //Action Listening

  private void registerListeners() {
    titleField.addTextActionListener(this);
    promptField.addTextActionListener(this);
    productNameBox.addActionListener(this);
    installFolderBox.addActionListener(this);
    shortcutFolderBox.addActionListener(this);
    installSetsBox.addActionListener(this);
    featuresBox.addActionListener(this);
    jreDirBox.addActionListener(this);
    diskSpaceBox.addActionListener(this);
    diskUnitBox.addActionListener(this);
    editFieldsButton.addActionListener(this);

    // Fires on double clicks and beyond (click count of 2 or more); single clicks only select a
    // row.
    MouseAdapter mouseListener = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
          openFieldEditor(AInstallSummary.this);
        }
      }
    };
    // The listener also goes on the scroll pane and viewport so that a double click below the last
    // row or on an empty table still opens the editor.
    tableScrollPane.addMouseListener(mouseListener);
    fieldTable.addMouseListener(mouseListener);
    tableScrollPane.getViewport().addMouseListener(mouseListener);
    tableScrollPane.setToolTipText(clickEditHint);
    tableScrollPane.getViewport().setToolTipText(clickEditHint);
  }

  //Updating View Methods

  public void setup() {
    // Must run first, because getAction() must return this panel's action before it is cast.
    super.setup();
    summary = (InstallSummary)getAction();
    String title = summary.getTitle();
    // A null or all-whitespace title shows the NONE_YET placeholder in the placeholder color;
    // textActionPerformed sets the normal color back once the user commits a title.
    if ((title == null) || (title.trim().equals(""))) {
      titleField.setText(InstallPanelAction.NONE_YET);
      titleField.setForeground(DesignerColors.getPlaceholderColor());
    } else {
      titleField.setText(title);
      titleField.setForeground(DesignerColors.getTextColor());
    }
    promptField.setText(summary.getStepPrompt());
    productNameBox.setSelected(summary.getShowProductName());
    installFolderBox.setSelected(summary.getShowInstallDir());
    shortcutFolderBox.setSelected(summary.getShowShortcutDir());
    installSetsBox.setSelected(summary.getShowInstallSets());
    featuresBox.setSelected(summary.getShowInstallBundles());
    jreDirBox.setSelected(summary.getShowJREDir());
    diskSpaceBox.setSelected(summary.getShowDiskSpace());
    // The index follows the order of itemsForBytesBox, so for example a unit of 2 selects the
    // megabytes entry.
    diskUnitBox.setSelectedIndex(summary.getDiskSpaceUnit());
    // The unit choice is editable only while disk space display is on; actionPerformed repeats
    // this rule when the box is toggled.
    diskUnitBox.setEnabled(diskSpaceBox.isSelected());

    // The data change makes the table reread its rows; the structure change also rebuilds the
    // columns from the model, picking up the headings.
    AbstractTableModel model = (AbstractTableModel)fieldTable.getModel();
    model.fireTableDataChanged();
    model.fireTableStructureChanged();
  }

  public void textActionPerformed(TextActionEvent e) {
    Component c = (Component)e.getSource();
    if (c == titleField) {
      // The old value is passed as null and the new text is sent as entered; only the title edit
      // refreshes the parent view.
      propertyChange(summary, "Title", null, titleField.getText());
      titleField.setForeground(DesignerColors.getTextColor());
      updateParentView();
    } else if (c == promptField) {
      propertyChange(summary, "stepPrompt", null, promptField.getText());
    }
  }

   /**
    * Each check box sends its selected state as a Boolean under the matching summary property
    * name.
    */
   public void actionPerformed(ActionEvent e) {
     Component c = (Component)e.getSource();
     if (c == productNameBox) {
       propertyChange(summary, "showProductName", null, new Boolean(productNameBox.isSelected()));
     } else if (c == installFolderBox) {
       propertyChange(summary, "showInstallDir", null, new Boolean(installFolderBox.isSelected()));
     } else if (c == shortcutFolderBox) {
       propertyChange(summary, "showShortcutDir", null, new Boolean(shortcutFolderBox.isSelected()));
     } else if (c == installSetsBox) {
       propertyChange(summary, "showInstallSets", null, new Boolean(installSetsBox.isSelected()));
     } else if (c == featuresBox) {
       propertyChange(summary, "showInstallBundles", null, new Boolean(featuresBox.isSelected()));
     } else if (c == jreDirBox) {
       propertyChange(summary, "showJREDir", null, new Boolean(jreDirBox.isSelected()));
     } else if (c == diskSpaceBox) {
       propertyChange(summary, "showDiskSpace", null, new Boolean(diskSpaceBox.isSelected()));
       // Keeps the unit combo enabled in step with the check box, as setup() does when loading.
       diskUnitBox.setEnabled(diskSpaceBox.isSelected());
     } else if (c == editFieldsButton) {
       showFieldEditor();
     } else if (c == diskUnitBox) {
       // Sends the selected index, not the translated label, so the stored unit does not depend on
       // the language of the labels.
       propertyChange(summary, "diskSpaceUnit", null, new Integer(diskUnitBox.getSelectedIndex()));
     }
   }

   private void showFieldEditor() {
     // Makes a new editor on each open, filled from the summary's current field list, with rows
     // edited as VariablePropertyDataBiDi.
     fieldEditor = new PropertyListEditor(VariablePropertyDataBiDi.class);
     fieldEditor.setData(summary.getFieldList());

     // On save the dialog is hidden, the edited list is sent back as the fieldList property and
     // setup() is called to reload the widgets and the table.
     ActionListener saveListener = new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         getEditDialog(AInstallSummary.this).setVisible(false);

         Vector dataVector = getFieldEditor(AInstallSummary.this).getData();
         // A null result from the editor is stored as an empty Vector.
         if (dataVector == null) {
           propertyChange(getSummary(AInstallSummary.this), "fieldList", null, new Vector());
         } else {
           propertyChange(getSummary(AInstallSummary.this), "fieldList", null, dataVector);
         }
         setup();
       }
     };

     // Cancel only hides the dialog; the summary's field list is not changed.
     ActionListener cancelListener = new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         getEditDialog(AInstallSummary.this).setVisible(false);
       }
     };

     // Shows the dialog with this panel as owner, wiring the save and cancel listeners to its
     // buttons.
     editDialog = PropertyListEditor.createDialog(this, IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.editCustomFields"), fieldEditor, saveListener, cancelListener);
     editDialog.setVisible(true);
   }

  // Listening Methods

  private PropertyChangeSupport propertyChangeSupport = null;

  /**
   * Registers the listener only when a PropertyChangeSupport exists; otherwise the call has no
   * effect.
   */
  public void addPropertyChangeListener(PropertyChangeListener listener) {
    if (propertyChangeSupport != null) {
      propertyChangeSupport.addPropertyChangeListener(listener);
    }
  }

  public void removePropertyChangeListener(PropertyChangeListener listener) {
    if (propertyChangeSupport != null) {
      propertyChangeSupport.removePropertyChangeListener(listener);
    }
  }

  /**
   * Does nothing with incoming property change events.
   */
  public void propertyChange (PropertyChangeEvent e) {
  }
  /**
   * Offers the four disk units; its selected index is what gets stored as diskSpaceUnit.
   */
  private DesignerComboBox diskUnitBox;


  //Units to use when measuring disk space.  These are translated.

  public static final String DISK_BYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.bytes");
  public static final String DISK_KILOBYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.kilobytes");
  public static final String DISK_MEGABYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.megabytes");
  public static final String DISK_GIGABYTES_STRING = IAResourceBundle.getValue("Designer.Customizer.AInstallSummary.gigabytes");


  /**
   * The position of each label here is the unit index used by setup() and actionPerformed: bytes
   * 0, kilobytes 1, megabytes 2, gigabytes 3.
   */
  public static String[] itemsForBytesBox = new String[] {
  	DISK_BYTES_STRING ,
  	DISK_KILOBYTES_STRING ,
  	DISK_MEGABYTES_STRING ,
  	DISK_GIGABYTES_STRING
  };

  /**
   * Used by the anonymous table's getToolTipText override.
   */
  public static String getClickEditHint() {
    return clickEditHint;
  }

  /**
   * Lets the anonymous table model and save listener read the private summary field.
   */
  public static InstallSummary getSummary(AInstallSummary aInstallSummary) {
    return aInstallSummary.summary;
  }

  /**
   * Called by the double-click listener to open the same editor as the edit button.
   */
  public static void openFieldEditor(AInstallSummary aInstallSummary) {
    aInstallSummary.showFieldEditor();
  }

  /**
   * The save and cancel listeners go through these two accessors, reading the fields when they
   * fire rather than when they are created, so they see the dialog and editor from
   * showFieldEditor.
   */
  public static DesignerDialog getEditDialog(AInstallSummary aInstallSummary) {
    return aInstallSummary.editDialog;
  }

  public static PropertyListEditor getFieldEditor(AInstallSummary aInstallSummary) {
    return aInstallSummary.fieldEditor;
  }
}
