/*
 * Builds the designer panel for editing a GetUserInputConsole action: a title field, a prompt
 * area, an input-method combo with a Configure button, a table of entry labels and defaults (a
 * console preview on macOS instead), and a results-variable field. The constructor only builds and
 * wires the widgets; the action is bound later by setup(), which copies its values into the
 * widgets and refreshes the table and console. Edits flow back through the inherited
 * propertyChange(target, name, old, new) call. The Configure button or a double-click on the table
 * opens a ConfigEditor dialog; on OK, the edited entry list is written to the action and setup()
 * runs again to redraw.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.GetUserInputConsole;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.util.EntryAtom;
import com.zerog.ia.installer.util.EntryAtomNonBiDi;
import com.zerog.ia.installer.util.iGetUserInput;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;

import unnamed.TextEventListener;
import unnamed.EntryAtomFactory;
import unnamed.UiColors;
import unnamed.UiFonts;
import unnamed.UiStyler;
import unnamed.TextEvent;
import unnamed.ConsoleArea;
import unnamed.ActionButton;
import unnamed.ChoiceCombo;
import unnamed.SpacerPanel;
import unnamed.ConfigDialog;
import unnamed.GridPanel;
import unnamed.LabelComponent;
import unnamed.EntryAtomInstance;
import unnamed.MultiLineTextArea;
import unnamed.SingleLineField;
import unnamed.ConfigEditor;

/**
 * Listens to its own widgets: text edits, the combo's item changes and the Configure button all
 * route back into this class.
 */
public class AGetUserInputConsole extends ActionDashboard implements ActionListener, TextEventListener, ItemListener{
  private LabelComponent titleLabel;
  private LabelComponent promptLabel;
  private LabelComponent inputMethodLabel;
  private LabelComponent defaultsLabel;
  private LabelComponent resultsVariableLabel;

  private SingleLineField titleField;
  private SingleLineField variableNameField;
  private MultiLineTextArea promptArea;

  private ChoiceCombo inputMethodCombo;

  private JTable entryTable;
  private JScrollPane tableScrollPane;
  /**
   * Created in createComponents and not read anywhere in this class.
   */
  private Vector pendingEntries;
  private ActionButton configureButton;

  /**
   * Starts empty and is replaced in setup() by whatever the action's getEntryAtoms() returns, so
   * refreshConsole reads the action's list from then on.
   */
  private Vector entryAtoms = new Vector();

  /**
   * Stays null here, so the add and remove listener methods below do nothing unless something else
   * assigns it.
   */
  private PropertyChangeSupport propertyChangeSupport = null;
  private ConsoleArea consoleArea;
  /**
   * Loaded once per class; the table tooltip, the scroll pane and the viewport all show this same
   * hint.
   */
  private static final String clickConfigHint = IAResourceBundle.getValue("Designer.Customizer.AGetUserInputConsole.clickConfigToEditInput");

  /**
   * Null until setup() runs or a button or combo event fetches it lazily; the table model and
   * refreshConsole check for null because they can run first.
   */
  private GetUserInputConsole action;

  /**
   * The order matters: listeners are attached only after the widgets exist, and styling runs last
   * so it reaches every component added to displaySpace.
   */
  public AGetUserInputConsole() {
    super(GetUserInputConsole.DESCRIPTION);
    setFont(UiFonts.BASE);
    createComponents();
    layoutComponents();
    addListeners();
    UiStyler.apply(displaySpace);
  }

  private void createComponents() {
    titleLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.title"));
    promptLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.prompt"));
    inputMethodLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.inputMethod"));
    defaultsLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AGetUserInputConsole.labelDefaultsForInput"));
    resultsVariableLabel = new LabelComponent(IAResourceBundle.getValue("Designer.Customizer.AGetUserInputConsole.resultsVariable"));

    // The combo offers three methods; itemStateChanged maps each selection to the string stored on
    // the action.
    inputMethodCombo = new ChoiceCombo();
    inputMethodCombo.addItem(iGetUserInput.QUESTION);
    inputMethodCombo.addItem(GetUserInputConsole.MULTIPLE_CHOICE);
    inputMethodCombo.addItem(GetUserInputConsole.SINGLE_CHOICE);
    titleField = new SingleLineField();
    promptArea = new MultiLineTextArea();
    promptArea.setRows(2);
    variableNameField = new SingleLineField();

    // Anonymous subclass that puts an etched border on its scroll pane and shows the configure
    // hint as the tooltip over every cell.
    entryTable = new JTable() {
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
            // Skips the border change when this table is not the viewport's main view, for
            // instance a row header, so only the main view's scroll pane is restyled.
            if (viewport == null || viewport.getView() != this) {
              return;
            }
            scrollPane.setBorder(new EtchedBorder());
          }
        }
      }

      public String getToolTipText(MouseEvent e) {
        return getClickConfigHint();
      }
    };
    // The model reads straight from the action on every call instead of caching rows, so firing
    // table-changed events is enough to show new entries.
    AbstractTableModel model = new AbstractTableModel() {
      public int getColumnCount() {
        return 2;
      }

      public int getRowCount() {
        // Returns 0 before an action is bound or while it has no entry list, so the table paints
        // empty rather than failing during construction.
        if (AGetUserInputConsole.this != null && getAction(AGetUserInputConsole.this) != null && getAction(AGetUserInputConsole.this).getEntryAtoms() != null) {
          return getAction(AGetUserInputConsole.this).getEntryAtoms().size();
        } else {
          return 0;
        }
      }

      public Object getValueAt(int row, int column) {
        if (getAction(AGetUserInputConsole.this) == null) {
          return "";
        }
        // Assumes the row is within range of the action's current list; column 0 shows the entry's
        // label and column 1 its default string.
        EntryAtom ea = (EntryAtom)getAction(AGetUserInputConsole.this).getEntryAtoms().elementAt(row);
        if (column == 0) {
          return ea.getLabel();
        } else if (column == 1) {
          return ea.getDefaultString();
        }
        return "";
      }


      // Any column other than 0 gets the default-values header.
      public String getColumnName(int column) {
        if (column == 0) {
          return IAResourceBundle.getValue("Designer.Customizer.labels");
        }
        else {
          return IAResourceBundle.getValue("Designer.Customizer.AGetUserInputConsole.defaultValues");
        }
      }
    };
    entryTable.setModel(model);
    entryTable.setColumnSelectionAllowed(false);
    entryTable.setRowSelectionAllowed(true);
    entryTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    entryTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    Font f = entryTable.getFont();
    f = UiFonts.BASE;
    entryTable.setFont(f);
    entryTable.getTableHeader().setFont(f);
    tableScrollPane = new JScrollPane(entryTable);
    tableScrollPane.getViewport().setBackground(Color.white);
    tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

    configureButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.configure"));
    pendingEntries = new Vector();
    consoleArea = new ConsoleArea();
    // Does nothing at this point because action is still null; the console is filled on the first
    // setup().
    refreshConsole();
  }

  /**
   * displaySpace gets four rows: title (y=0), prompt (y=1), the entry/config split (y=2) and the
   * results variable (y=3). The prompt row has vertical weight 1, so it takes the extra height.
   */
  private void layoutComponents() {
    GridPanel resultsVariable = new GridPanel();
    resultsVariable.add(resultsVariableLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0, 0);
    resultsVariable.add(variableNameField, 1, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 1, 0);

    GridPanel configPanel = new GridPanel();

    configPanel.add(inputMethodLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
    configPanel.add(inputMethodCombo, 0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(-1, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
    configPanel.add(configureButton, 0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
    configPanel.add(new SpacerPanel(), 0, 3, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), GridBagConstraints.WEST, 1, 0);

    GridPanel entryPanel = new GridPanel();
    entryPanel.add(defaultsLabel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
    // Only one entry view is placed: the table on other systems, the text console on macOS. Both
    // are still built and kept up to date.
    if (!ZGUtil.MACOS) {
       entryPanel.add(tableScrollPane, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(-1, 0, 0, 0), GridBagConstraints.WEST, 1, 1);
    } else {
      entryPanel.add(consoleArea, 0, 1, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(-1, 0, 0, 0), GridBagConstraints.WEST, 1, 1);
    }

    GridPanel leftRight = new GridPanel();
    // The entry panel on the left takes the spare width and height (weights 1,1), while the config
    // panel on the right keeps its preferred size and stays at the top.
    leftRight.add(entryPanel, 0, 0, GridBagConstraints.RELATIVE, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1, 1);
    leftRight.add(configPanel, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 0), GridBagConstraints.NORTH, 0, 0);

    int y = 0;
    displaySpace.add(titleLabel, 0, y, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), GridBagConstraints.WEST, 0, 0);
    displaySpace.add(titleField, 1, y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 5, 0, 10), GridBagConstraints.WEST, 1, 0);
    displaySpace.add(promptLabel, 0, ++y, 1, 1, GridBagConstraints.NONE, new Insets(5, 10, 0, 0), GridBagConstraints.NORTHWEST, 0, 0);
    displaySpace.add(promptArea, 1, y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 1, 1);

    displaySpace.add(leftRight, 0, ++y, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(5, 10, 0, 10), GridBagConstraints.WEST, 1, 0);
    displaySpace.add(resultsVariable, 0, ++y, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), GridBagConstraints.WEST, 1, 0);
  }

  /**
   * Synchronized so that a refresh started by setup and one started by an event do not interleave
   * writes to the console.
   */
  private synchronized void refreshConsole() {
    if (action == null) {
      return;
    }
    // An empty or missing list shows the no-variable message in place of entry lines.
    if (entryAtoms == null || entryAtoms.size() == 0) {
      consoleArea.clear();
      consoleArea.showMessage(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
    } else {
      String[] lines = new String[entryAtoms.size()];
      for (int i = 0; i < entryAtoms.size(); i++) {
        EntryAtom ea = (EntryAtom)entryAtoms.elementAt(i);
        // For example, an atom with key NAME and first value Bob produces the line "Entry: NAME,
        // Default: Bob".
        lines[i] = "Entry: " + ea.getKey() + ", Default: " + ea.getValue(0);
      }
      consoleArea.setLines(lines);
      repaint();
    }
  }

  private void addListeners() {
    inputMethodCombo.addItemListener(this);
    titleField.addTextActionListener(this);
    variableNameField.addTextActionListener(this);
    configureButton.addActionListener(this);
    promptArea.addTextActionListener(this);
    // Any click count of 2 or more opens the editor. The listener is attached to the scroll pane,
    // the table and the viewport, so double-clicking the empty area below the rows also works.
    MouseAdapter ml = new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() >= 2) {
          configure();
        }
      }
    };
    tableScrollPane.addMouseListener(ml);
    entryTable.addMouseListener(ml);
    tableScrollPane.getViewport().addMouseListener(ml);
    tableScrollPane.setToolTipText(clickConfigHint);
    tableScrollPane.getViewport().setToolTipText(clickConfigHint);
  }

  /**
   * Rebinds to the current action and reloads every widget from it; configure's OK handler and
   * itemStateChanged call this again after changing the action.
   */
  public void setup(){
    action = (GetUserInputConsole)getAction();
    inputMethodCombo.selectItem(action.getInputMethod());
    String t = action.getTitle();
    // A blank or whitespace-only title shows a placeholder in the error color; textActionPerformed
    // switches it back to the normal color once the user edits it.
    if (t == null || t.trim().equals("")) {
      titleField.setText(InstallPanelAction.NONE_YET);
      titleField.setForeground(UiColors.errorColor());
    } else {
      titleField.setText(t);
      titleField.setForeground(UiColors.normalColor());
    }
    String n = action.getVariableName();
    if (n == null || n.trim().equals("")) {
      variableNameField.setText(IAResourceBundle.getValue("Designer.Customizer.noVariableSpecified"));
      variableNameField.setForeground(UiColors.errorColor());
    } else {
      variableNameField.setText(n);
      variableNameField.setForeground(UiColors.normalColor());
    }
    promptArea.setText(action.getPrompt());
    entryAtoms = action.getEntryAtoms();
    refreshConsole();
    ((AbstractTableModel)entryTable.getModel()).fireTableDataChanged();
    ((AbstractTableModel)entryTable.getModel()).fireTableStructureChanged();
  }

  /**
   * Fetches the action lazily before configure() runs, because configure reads
   * action.getEntryAtoms() directly.
   */
  public void actionPerformed(ActionEvent e){
    Component source = (Component)e.getSource();
    if (action == null) {
      action = (GetUserInputConsole)getAction();
    }
    if(source == configureButton){
      configure();
    }
  }

  /**
   * Uses action without a null check, so it relies on setup() or a button or combo event having
   * bound the action first.
   */
  public void textActionPerformed(TextEvent te){
    Component source = (Component)te.getSource();
    if(source == promptArea){
      propertyChange(action, "prompt", null, promptArea.getText());
    }else if(source == titleField){
      propertyChange(action, "title", null, titleField.getText());
      titleField.setForeground(UiColors.normalColor());
      // Only a title change refreshes the parent view.
      updateParentView();
    }else if(source == variableNameField){
      propertyChange(action, "variableName", null, variableNameField.getText());
      variableNameField.setForeground(UiColors.normalColor());
    }
  }

  public void itemStateChanged(ItemEvent ie) {
    Component source = (Component)ie.getSource();
    if (action == null) {
      action = (GetUserInputConsole)getAction();
    }
    if (source == inputMethodCombo) {
      // Each combo value is stored as a fixed string; a selection that matches none of the
      // branches leaves the action's method unchanged before setup() reloads the widgets.
      if (inputMethodCombo.getSelectedValue().equals(iGetUserInput.QUESTION)) {
      action.setInputMethod("Question");
      } else if (inputMethodCombo.getSelectedValue().equals(iGetUserInput.TEXTFIELD)) {
      action.setInputMethod("Textfield");
      } else if (inputMethodCombo.getSelectedValue().equals(GetUserInputConsole.MULTIPLE_CHOICE)) {
        action.setInputMethod("Multiple Choice");
      } else if (inputMethodCombo.getSelectedValue().equals(GetUserInputConsole.SINGLE_CHOICE)) {
        action.setInputMethod("Single Choice");
      }
    }
    setup();
  }

  public void addPropertyChangeListener(PropertyChangeListener pcl) {
    if (propertyChangeSupport != null) {
      propertyChangeSupport.addPropertyChangeListener(pcl);
    }
  }

  public void removePropertyChangeListener(PropertyChangeListener pcl) {
    if (propertyChangeSupport != null) {
      propertyChangeSupport.removePropertyChangeListener(pcl);
    }
  }

  public void propertyChange(PropertyChangeEvent event) {
  }

  public ConfigDialog dialog = null;
  public ConfigEditor editor = null;

  /**
   * Builds a new editor on every call and seeds it with the action's current entry list.
   */
  public void configure() {
    editor = new ConfigEditor(EntryAtomNonBiDi.class);
    // New entries are created as EntryAtomNonBiDi objects tied to the action that is bound at
    // creation time.
    editor.getOptions().setInstanceFactory(new EntryAtomFactory() {
      public EntryAtomInstance createInstance() {
        EntryAtomNonBiDi ea = new EntryAtomNonBiDi();
        ea.setAction(getAction(AGetUserInputConsole.this));
        return ea;
      }
    });
    editor.getOptions().setBlankLabelMessage(IAResourceBundle.getValue("Designer.Customizer.cantAddEntryWithBlankLabel"));
    editor.getOptions().setDuplicateMessage(IAResourceBundle.getValue("Designer.Customizer.cantAddDuplicateEntry"));
    editor.setEntryAtoms(action.getEntryAtoms());
    ActionListener al = new ActionListener() {
      // OK handler: it hides the dialog and writes the edited list to the action, using an empty
      // Vector when the editor returns null so the action never receives a null list. Then setup()
      // redraws the table and console.
      public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
        if (editor.getEntryAtoms() == null) {
          propertyChange(getAction(AGetUserInputConsole.this),"entryAtoms", null, new Vector());
        } else {
          propertyChange(getAction(AGetUserInputConsole.this),"entryAtoms", null, editor.getEntryAtoms());
        }
        setup();
      }
    };
    // Cancel only hides the dialog; no change is sent to the action.
    ActionListener cal = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
      }
    };
    // The dialog field is assigned here before the dialog is shown, so both handlers above can
    // find it when they run.
    dialog = ConfigEditor.createDialog(
      this,
      IAResourceBundle.getValue("Designer.Customizer.AGetUserInputConsole.configureInputItems"),
      editor,
      al,
      cal
    );
    dialog.setVisible(true);
  }

  public static String getClickConfigHint() {
    return clickConfigHint;
  }

  /**
   * Static accessor that lets the anonymous table model and entry factory read the bound action,
   * which may be null.
   */
  public static GetUserInputConsole getAction(AGetUserInputConsole aGetUserInputConsole) {
    return aGetUserInputConsole.action;
  }
}
