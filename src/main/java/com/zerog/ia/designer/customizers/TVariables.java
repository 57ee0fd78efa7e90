/*
 * Provides the designer customizer for installer variables. It shows buttons that open editors for
 * advertised and build-time variables, and a button that opens a table for choosing how each
 * replay variable is treated in the response file. It also holds JCE encryption settings and a
 * refreshable table of variables. createUI builds the widgets, lays them out and attaches this
 * object as their listener; setup then copies the installer's current values into them and records
 * that installer in a static field. actionPerformed and textActionPerformed turn user actions into
 * installer changes, mostly through propertyChange, and the editor dialogs call setup again after
 * saving so the panel shows the new values.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ListVariables;
import com.zerog.ia.installer.util.ReplayVariable;
import com.zerog.ia.installer.util.ResponseFileExcludeTableData;
import com.zerog.ui.gui.util.listvariables.ListVariableDialog;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;

import unnamed.CustomizerSetup;
import unnamed.CustomizerStyle;
import unnamed.DataTableEditor;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerDialog;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.EditorPanel;
import unnamed.AdvertisedVariablesEditor;
import unnamed.FeatureSupport;
import unnamed.FrameUtil;
import unnamed.GridBagContentPane;
import unnamed.GridBagPanel;
import unnamed.PanelBorder;
import unnamed.TableDataVector;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Acts as its own listener for every button, the check box and the algorithm field, so all user
 * actions arrive in actionPerformed or textActionPerformed and are told apart by event source.
 */
public class TVariables extends TaskCustomizer implements ActionListener, TextActionListener
{
    private DesignerButton advertisedVarsButton;
    private DesignerButton buildTimeVarsButton;
    private DesignerLabel advertisedVarsTitle;
    private DesignerLabel buildTimeVarsTitle;
    private DesignerButton configureButton;
    private DesignerLabel configureDescLabel;

    /**
     * Replaced on every configure click; the listeners of that dialog read them back through
     * getVariablesDialog and getResponseFileTable when they fire.
     */
    private DesignerDialog variablesDialog;
    private DataTableEditor responseFileTable;

    private DesignerCheckBox useJceCheckBox;
    private DesignerLabel algorithmLabel;
    private DesignerTextField algorithmField;

    // datatable for the variables table
    private DetailedVariablesTable variablesTable;
    private DesignerButton refreshButton;

    /**
     * Replaced each time the matching editor dialog opens and read by that dialog's listeners
     * through the static accessors; null until the first opening.
     */
    private AdvertisedVariablesEditor advertisedEditor = null;
    private AEditBuildTimeVariables buildTimeEditor = null;

    /**
     * Shared by all instances: holds the installer given to the most recent setup call of any
     * instance, and is null before the first setup.
     */
    private static Installer latestInstaller = null;

    public TVariables(ZGTaskButton item, DesignerHost host)
    {
        super(item, host);
    }

    @Override
    public void createUI()
    {
        // Colours and font are applied to the customizer itself; buildLayout later copies this
        // background onto the variables panel.
        setCustomizerStyle(CustomizerStyle.getDefault());
        setForeground(Color.black);
        setBackground(Dashboard.BACKGROUND_COLOR);
        setFont(DesignerFonts.DEFAULT_FONT);
        
        advertisedVarsButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.editAdvertisedVariablesButton"));
        buildTimeVarsButton  = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.editBuildTimeVariablesButton"));

        advertisedVarsTitle=new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ProjectInfo.EditAdvertisedVariables.mm.title"));
        buildTimeVarsTitle= new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ProjectInfo.EditBuildTimeVariables.title"));

        configureButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.configure"));
        configureDescLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TProjInfo.configureDes"));

        useJceCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TOperation.useJCE"));
        algorithmLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TOperation.algorithm"));
        // Label and field start disabled; setup enables them when the installer has JCE encryption
        // on, and the check box toggles them afterwards.
        algorithmLabel.setEnabled(false);
        algorithmField = new DesignerTextField();
        algorithmField.setEnabled(false);

        // variables table and its refresh button
        variablesTable = new DetailedVariablesTable(new DetailedVariableTableModel());
        refreshButton = new DesignerButton(IAResourceBundle.getValue("designer.listvariables.refresh.button"));

        // Every widget above must exist before buildLayout and addListeners run, since both
        // dereference these fields.
        buildLayout();
        addListeners();
        CustomizerSetup.complete(this);
        
    }

    /**
     * Routes button and check box events to actionPerformed and the algorithm field's text events
     * to textActionPerformed; no listener is attached to the variables table itself.
     */
    private void addListeners()
    {
        advertisedVarsButton.addActionListener(this);
        buildTimeVarsButton.addActionListener(this);
        configureButton.addActionListener(this);

        useJceCheckBox.addActionListener(this);
        algorithmField.addTextActionListener(this);

        // table's refresh
        refreshButton.addActionListener(this);

    }

    private void buildLayout()
    {
        GridBagPanel advarpanel = new GridBagPanel();
        advarpanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TBuild.editAdvertisedVariablesButton") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.TITLE_FONT));
        advarpanel.add(advertisedVarsButton, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,10,10,0), GridBagConstraints.WEST, 0.0D, 0.0D);
        advarpanel.add(advertisedVarsTitle,1,0,1,1,GridBagConstraints.NONE,new Insets(0,10,10,0),GridBagConstraints.WEST,1.0D,0.0D);

        GridBagPanel btvarspanel = new GridBagPanel();
        btvarspanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TBuild.editBuildTimeVariables") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.TITLE_FONT));
        btvarspanel.add(buildTimeVarsButton, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,10,10,0), GridBagConstraints.WEST, 0.0D, 0.0D);
        btvarspanel.add(buildTimeVarsTitle,1,0,1,1,GridBagConstraints.NONE,new Insets(0,10,10,0),GridBagConstraints.WEST,1.0D,0.0D);


        // Row counter: each panel below takes the current value and then increments it. When the
        // feature check passes, configure lands in row 1, security in row 2 and the variables
        // table in row 3; otherwise they take rows 0, 1 and 2.
        int i = 0;
        // The advertised and build-time panels appear only when one of these feature checks
        // passes; they then share row 0, one per column, each given weightx 1.0 so they split the
        // extra width.
        if (FeatureSupport.isSupported(20) || FeatureSupport.isSupported(25))
        {
            add(advarpanel, 0, i, 1,1,
                    GridBagConstraints.HORIZONTAL,new Insets(5, 10, 0, 10), GridBagConstraints.NORTH,1.0D, 0.0D);
            add(btvarspanel, 1, i, 1,1,
                    GridBagConstraints.HORIZONTAL,new Insets(5, 10, 0, 10), GridBagConstraints.NORTH,1.0D, 0.0D);
            i++;
        }

        // panel with the configure button
        GridBagPanel variablespanel = new GridBagPanel();
        variablespanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TProjInfo.configureVariables") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.TITLE_FONT));
        variablespanel.add(configureButton,0,0,1,1,GridBagConstraints.NONE,new Insets(0,10,10,0),GridBagConstraints.WEST,0.0,0.0);
        variablespanel.add(configureDescLabel,1,0,1,1,GridBagConstraints.NONE,new Insets(0,3,10,10),GridBagConstraints.WEST,1.0D, 0.0D);
        // REMAINDER width lets this panel span both columns used by the optional row above.
        add(variablespanel,0,i,GridBagConstraints.REMAINDER,1,GridBagConstraints.HORIZONTAL,new Insets(5,10,0,10),GridBagConstraints.WEST,1.0,0.0);
        i++;

        // panel contains the security stuff
        GridBagPanel securitypanel = new GridBagPanel();
        securitypanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), IAResourceBundle.getValue("Designer.Customizer.TOperation.security"), TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.TITLE_FONT));

        // The check box spans the whole first row; the algorithm label and field sit side by side
        // in the second row, with only the field stretching horizontally.
        securitypanel.add(useJceCheckBox,0,0,GridBagConstraints.REMAINDER,1,GridBagConstraints.NONE,new Insets(0, 10, 0, 0),GridBagConstraints.NORTHWEST,0.0,0.0);
        securitypanel.add(algorithmLabel,0,1,1,1, GridBagConstraints.NONE,new Insets(5, 10, 0, 0),GridBagConstraints.NORTHWEST,0.0,0.0);
        securitypanel.add(algorithmField,1,1,GridBagConstraints.REMAINDER,1, GridBagConstraints.HORIZONTAL,new Insets(5, 10, 5, 5),GridBagConstraints.NORTHWEST,1.0,0.0);

        add(securitypanel, 0,i,GridBagConstraints.REMAINDER,1, GridBagConstraints.HORIZONTAL,new Insets(5, 10, 0, 10),GridBagConstraints.NORTHWEST, 1.0D, 0.0D);
        i++;

        JPanel variables = new JPanel();
        variables.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), IAResourceBundle.getValue("designer.vars.search.tab.vars"), TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.TITLE_FONT));
        variables.setBackground(this.getBackground());
        variables.setLayout(new GridBagLayout());

        // One constraints object is reused for the three rows, so values set for one row persist
        // into the next unless overwritten; row 2 inherits weightx 1.0, zero insets and the NORTH
        // anchor from row 1.
        GridBagConstraints gbc2= new GridBagConstraints();

        gbc2.gridx = 0;
        gbc2.gridy = 0;
        gbc2.gridheight = 1;
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.insets = new Insets(5,0,5,10);

        variables.add(refreshButton,gbc2);


        gbc2.gridx = 0;
        gbc2.gridy = 1;
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        gbc2.gridheight = 1;
        gbc2.fill = GridBagConstraints.HORIZONTAL;
        gbc2.weightx = 1.0;
        gbc2.weighty = 0.0;
        gbc2.insets = new Insets(0,0,0,0);
        gbc2.anchor = GridBagConstraints.NORTH;
        gbc2.ipadx = 0;
        gbc2.ipady = 0;
        // The table header gets its own row above the scroll pane and only stretches horizontally.
        variables.add(variablesTable.getTableHeader(), gbc2 );

        gbc2.gridx = 0;
        gbc2.gridy = 2;
        gbc2.gridwidth = GridBagConstraints.REMAINDER;
        // The scroll pane takes all remaining rows and, with weighty 1.0, all the extra height of
        // the variables panel.
        gbc2.gridheight = GridBagConstraints.REMAINDER;
        gbc2.fill = GridBagConstraints.BOTH;
        gbc2.weighty = 1.0;

        variables.add(new JScrollPane(variablesTable), gbc2);

        // Only this last panel has weighty 1.0, so it takes all extra vertical space while the
        // panels above keep their preferred heights.
        add(variables, 0, i, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), GridBagConstraints.CENTER, 1.0D, 1.0D);

    }


    /**
     * Returns the installer from the most recent setup of any instance, or null if setup has never
     * run.
     */
    public static Installer getLatestCopyOfInstaller()
    {
        return latestInstaller;
    }

    @Override
    public void setup()
    {
        // setup dereferences the widgets, so it must run after createUI; the installer is recorded
        // first so the table reload and getLatestCopyOfInstaller see the same object.
        latestInstaller = getInstaller();

        ((DetailedVariableTableModel) variablesTable.getModel()).refreshTableData(latestInstaller);

        // One installer flag drives both the check box and the enabled state of the algorithm
        // label and field, so all three agree after each setup.
        useJceCheckBox.setSelected(getInstaller().getUseJCEEncryption());
        algorithmLabel.setEnabled(getInstaller().getUseJCEEncryption());
        algorithmField.setText(getInstaller().getEncryptionAlgorithm());
        algorithmField.setEnabled(getInstaller().getUseJCEEncryption());
        variablesTable.repaint();
    }

    /**
     * Each source is a distinct widget, so at most one branch runs per event; the
     * advertised-variables test stands apart from the else-if chain, but a match there cannot also
     * match any later test.
     */
    public void actionPerformed(ActionEvent e)
    {
        if(e.getSource() == advertisedVarsButton)
        {
            showAdvertisedVariablesEditor();
        }
        if(e.getSource() == buildTimeVarsButton)
        {
            showBuildTimeVariablesEditor();
        }

        else if(e.getSource() == refreshButton)
        {
            // The static reload flag is false while the table reloads and is set back to true only
            // after the reload and repaint complete.
            ListVariableDialog.isReloadingDialog= false;
            // The search state is reset, the model is reloaded from the current installer, and a
            // structure change is fired so the table rebuilds its columns as well as its rows.
            ListVariables.resetSearchFromTreeTable();

            ((DetailedVariableTableModel)variablesTable.getModel()).refreshTableData(getInstaller());
            ((DetailedVariableTableModel)variablesTable.getModel()).fireTableStructureChanged();

            variablesTable.repaint();
            ListVariableDialog.isReloadingDialog = true;
        }
        else if(e.getSource() == configureButton )
        {
            // A new editor is built per click and kept in the field, so the dialog's listeners,
            // which fetch it through getResponseFileTable, read the rows edited in this dialog.
            responseFileTable = new DataTableEditor(ResponseFileExcludeTableData.class);

           Vector rfevector = new Vector();
           // Each excluded replay variable becomes one row keyed by its name, with column 0
           // holding the chosen treatment.
           Vector replayVariables = getInstaller().getReplayVariablesExcluded();

           for (int i=0;i< replayVariables.size();i++)
           {
                ReplayVariable variable = (ReplayVariable)replayVariables.get(i);
                ResponseFileExcludeTableData data = new ResponseFileExcludeTableData();
                data.setKey(variable.getVariableName());

                // Any operation other than 2 or 4 is shown as the exclude-value choice; for
                // example, operation 3 or an operation of 7 displays EXCLUDE_VALUE_CHOICE and is
                // saved back as 3 when the dialog is confirmed.
                String memorize="";

                // operation 2 excludes the variable, 4 encrypts its value
                if(variable.getCurrentOperation() == 2)
                   memorize= ResponseFileExcludeTableData.EXCLUDE_ALL_CHOICE;
                else if(variable.getCurrentOperation() == 4)
                   memorize= ResponseFileExcludeTableData.ENCRYPT_VALUE_CHOICE;
                else
                   memorize= ResponseFileExcludeTableData.EXCLUDE_VALUE_CHOICE;

                data.setValue(0,memorize);
                rfevector.add(data);
           }
           // The rows are set before initTable is called further down and before the dialog is
           // created around the editor.
           responseFileTable.setTableData(rfevector);

           // Confirm handler: hides the dialog, converts each row back into a ReplayVariable and
           // sends the complete new list as the replayVariablesExcluded property.
           ActionListener buttonPressed = new ActionListener()
           {
               public void actionPerformed(ActionEvent e)
               {
                   getVariablesDialog(TVariables.this).setVisible(false);
                   TableDataVector result =  getResponseFileTable(TVariables.this).getTableData();

                   Vector propertyVector= new Vector();

                    if (result != null)
                    for (int i=0;i<result.size();i++)
                    {
                        ResponseFileExcludeTableData memorizeData = (ResponseFileExcludeTableData)result.elementAt(i);
                        // Stays -1 when column 0 holds none of the three choices; the variable is
                        // still added with that operation.
                        int memorize=-1;

                        if(memorizeData.getValue(0).equals(ResponseFileExcludeTableData.EXCLUDE_ALL_CHOICE))
                            memorize=2;
                        else if (memorizeData.getValue(0).equals(ResponseFileExcludeTableData.EXCLUDE_VALUE_CHOICE))
                            memorize=3;
                        else if (memorizeData.getValue(0).equals(ResponseFileExcludeTableData.ENCRYPT_VALUE_CHOICE))
                            memorize=4;

                        // Only the name and the operation come from the row; the first constructor
                        // argument is always passed empty.
                        ReplayVariable replayVar =new ReplayVariable("",memorizeData.getKey(),memorize );
                        propertyVector.add(replayVar);
                    }
                    // A null table result is sent to the installer as an empty list rather than
                    // null.
                    if (result == null)
                        propertyChange(getInstaller(),"replayVariablesExcluded",null, new Vector());
                    else
                        propertyChange(getInstaller(),"replayVariablesExcluded",null, propertyVector);
                }
              };


              // Cancel only hides the dialog, so the installer keeps its previous list.
              ActionListener buttonCancelPressed1 = new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            getVariablesDialog(TVariables.this).setVisible(false);
                        }
              };

              responseFileTable.initTable();
              variablesDialog = DataTableEditor.createDialog(this, IAResourceBundle.getValue("Designer.Customizer.TProjInfo.configureVariables"), responseFileTable, buttonPressed, buttonCancelPressed1);
              variablesDialog.setVisible(true);

        }

        else if (e.getSource() == useJceCheckBox) {
            // The installer receives the new flag through propertyChange, and the algorithm
            // widgets follow the check box, so the algorithm can be edited only while JCE
            // encryption is selected.
            propertyChange(getInstaller(), "useJCEEncryption", null, new Boolean(useJceCheckBox.isSelected()));
            algorithmLabel.setEnabled(useJceCheckBox.isSelected());
            algorithmField.setEnabled(useJceCheckBox.isSelected());
        }
    }

    /**
     * Sends the field's whole text as the EncryptionAlgorithm property each time the field fires a
     * text action; events from other sources are ignored.
     */
    public void textActionPerformed(TextActionEvent event) {
        if ((Component)event.getSource() == algorithmField) {
            propertyChange(getInstaller(), "EncryptionAlgorithm", null, algorithmField.getText());
        }
    }
  /**
   * Displays the advertised variable editor.
   */
  private void showAdvertisedVariablesEditor() {
      // modal dialog owned by the frame of this customizer
      DesignerDialog dialog = new DesignerDialog(FrameUtil.getFrame(this), true);
      // A new editor is made for each opening and loaded from the installer before the dialog is
      // shown, so unsaved edits from an earlier opening are not carried over.
      advertisedEditor = new AdvertisedVariablesEditor();

      // Despite its name, this listener is registered below as the cancel listener; it only hides
      // the dialog and leaves the installer unchanged.
      ActionListener ok = new ActionListener() {

          public void actionPerformed(ActionEvent e) {
              dialog.setVisible(false);
          }

      };

     advertisedEditor.load(getInstaller());

     // Registered as the OK listener: it hides the dialog, pushes the editor's advertised
     // variables (or an empty list for null) into the installer, and reruns setup so the panel
     // shows the saved state.
     ActionListener cancel=
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    dialog.setVisible(false);
                    Vector result= getAdvertisedEditor(TVariables.this).getAdvertisedVariables();
                    if(result==null)
                        propertyChange(getInstaller(),"advertisedVariables", null, new Vector());
                    else
                        propertyChange(getInstaller(),"advertisedVariables", null, result);

                    setup();
                }

            };


      final EditorPanel linePanel =
              new EditorPanel(advertisedEditor, IAResourceBundle.getValue("Designer.Customizer.TBuild.editAdvertisedVariables"));
      linePanel.setOkListener(cancel);
      linePanel.setCancelListener(ok);

      // Closing the window is delegated to the editor panel rather than treated as either OK or
      // cancel here.
      dialog.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent e) {
              linePanel.handleWindowClosing();
          }
      });

      // Revert asks the editor to undo its unsaved changes; the dialog stays open.
      ActionListener revert= new ActionListener()
      {
            public void actionPerformed(ActionEvent evt)
            {
                getAdvertisedEditor(TVariables.this).revertChanges();
            }
      };

      linePanel.setEditor(advertisedEditor);
      linePanel.setRevertListener(revert);

      GridBagContentPane content = new GridBagContentPane();
      content.add(linePanel,0,0,
                  GridBagConstraints.REMAINDER,
                  GridBagConstraints.REMAINDER,GridBagConstraints.BOTH,
                  new Insets(10,10,10,10),
                  GridBagConstraints.CENTER,
                  1.0D,
                  1.0D);
      dialog.setContentPane(content);
      dialog.setTitle( IAResourceBundle.getValue(
        "Designer.Customizer.TBuild.editAdvertisedVariables"));
      // The initial 500x600 is replaced by 700x500 just before the dialog is shown; the resize
      // listener enforces a 500-wide, 600-high minimum only while the dialog is visible.
      dialog.setSize(500,600);

      dialog.addComponentListener(new ComponentAdapter() {
        /**
         * Invoked when the component's size changes.
         */
        @Override
        public void componentResized(ComponentEvent e) {
          //ensure the dialog doesn't get too small.
          if (dialog.isVisible()) {
            // Each dimension below its minimum is raised on its own: a drag to 450x700 becomes
            // 500x700, 800x550 becomes 800x600, and 450x550 becomes 500x600.
            if (dialog.getSize().width < 500) {
              if (dialog.getSize().height < 600) {
                dialog.setSize(500, 600);
              } else {

                dialog.setSize(500, dialog.getSize().height);
              }
            } else {
              if (dialog.getSize().height < 600) {
                dialog.setSize(dialog.getSize().width, 600);
              }
            }
          }
        }

        @Override
        public void componentShown(ComponentEvent e) {

        }
      });
      dialog.setSize(700, 500);
      dialog.setVisible(true);

    }

  /**
   * Displays the build time variable editor.
   */
  private void showBuildTimeVariablesEditor() {
      // modal dialog owned by the frame of this customizer
      DesignerDialog dialog = new DesignerDialog(FrameUtil.getFrame(this), true);

      // The build-time editor takes the installer in its constructor instead of through a separate
      // load call.
      buildTimeEditor = new AEditBuildTimeVariables(this.getInstaller());

      // Registered below as the cancel listener; it only hides the dialog.
      ActionListener ok = new ActionListener() {

          public void actionPerformed(ActionEvent e) {
              dialog.setVisible(false);
          }

      };

     // Registered as the OK listener: it writes the editor's variables straight to the installer
     // with setBuildTimeVariables, not through propertyChange, using an empty list for null, then
     // reruns setup.
     ActionListener cancel=
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    dialog.setVisible(false);

                    Vector result=getBuildTimeEditor(TVariables.this).getEditableBuildTimeVariable();

                    if(result == null)
                        getInstaller().setBuildTimeVariables(new Vector());
                    else
                        getInstaller().setBuildTimeVariables(result);

                    setup();
                }

            };

      final EditorPanel linePanel =
              new EditorPanel(buildTimeEditor, IAResourceBundle.getValue("Designer.Customizer.TBuild.editBuildTimeVariables"));
      linePanel.setOkListener(cancel);
      linePanel.setCancelListener(ok);

      // Closing the window hands the close to the panel and then rolls the editor's data back, so
      // unsaved edits are dropped.
      dialog.addWindowListener(new WindowAdapter() {
          @Override
          public void windowClosing(WindowEvent e) {
              linePanel.handleWindowClosing();
              getBuildTimeEditor(TVariables.this).rollbackData();
          }
      });

      // Revert rolls the editor's data back, just as the window-closing handler does.
      ActionListener rollback = new ActionListener()
      {
          public void actionPerformed(ActionEvent evt)
          {
              getBuildTimeEditor(TVariables.this).rollbackData();
          }
      };

      linePanel.setRevertListener(rollback);

      GridBagContentPane content = new GridBagContentPane();
      content.add(linePanel,0,0,
                  GridBagConstraints.REMAINDER,
                  GridBagConstraints.REMAINDER,GridBagConstraints.BOTH,
                  new Insets(10,10,10,10),
                  GridBagConstraints.CENTER,
                  1.0D,
                  1.0D);
      dialog.setContentPane(content);
      dialog.setTitle( IAResourceBundle.getValue("Designer.Customizer.TBuild.editBuildTimeVariables"));

      // Sizing matches the advertised-variables dialog: shown at 700x500, with a 500 by 600
      // minimum enforced while visible.
      dialog.setSize(500,600);

      dialog.addComponentListener(new ComponentAdapter() {
        /**
         * Invoked when the component's size changes.
         */
        @Override
        public void componentResized(ComponentEvent e) {
          //ensure the dialog doesn't get too small.
          if (dialog.isVisible()) {
            // Width and height are clamped independently, as in the advertised-variables dialog.
            if (dialog.getSize().width < 500) {
              if (dialog.getSize().height < 600) {
                dialog.setSize(500, 600);
              } else {

                dialog.setSize(500, dialog.getSize().height);
              }
            } else {
              if (dialog.getSize().height < 600) {
                dialog.setSize(dialog.getSize().width, 600);
              }
            }
          }
        }

        @Override
        public void componentShown(ComponentEvent e) {

        }
      });
      dialog.setSize(700, 500);
      dialog.setVisible(true);

    }

  /**
   * These accessors return the field's value at the moment of the call, so a listener reads
   * whatever dialog or editor this customizer holds when the listener fires.
   */
  public static DesignerDialog getVariablesDialog(TVariables tvariables)
    {
        return tvariables.variablesDialog;
    }

  /**
   * Returns the editor from the most recent configure click, or null before the first click.
   */
  public static DataTableEditor getResponseFileTable(TVariables tvariables)
    {
        return tvariables.responseFileTable;
    }

  /**
   * Returns the editor from the most recent opening of the advertised-variables dialog, or null
   * before the first opening.
   */
  public static AdvertisedVariablesEditor getAdvertisedEditor(TVariables tvariables)
  {
      return tvariables.advertisedEditor;
  }

  /**
   * Returns the editor from the most recent opening of the build-time dialog, or null before the
   * first opening.
   */
  public static AEditBuildTimeVariables getBuildTimeEditor(TVariables tvariables)
  {
      return tvariables.buildTimeEditor;
  }
}
