/*
 * Builds and runs a designer property sheet that edits an installer's look-and-feel settings. The
 * settings cover UI modes, the splash screen, background images, panel decorations, install
 * progress, maintenance mode texts and the installer icon. createUI creates the listeners first,
 * then one small panel per setting, then wraps those panels in property rows of a PropertyTable.
 * setup() loads every control from the Installer and its frame configurator. Three listener
 * objects dispatch on the event source, store the edit through propertyChange, and reload one
 * section or call setup() again. The sections share the cached installer, the decoration flags and
 * the GUI-mode flag.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;
import unnamed.ActionButton;
import unnamed.ButtonPanel;
import unnamed.ChoiceComboBox;
import unnamed.DesignerFonts;
import unnamed.FrameSettings;
import unnamed.GridPanel;
import unnamed.GuiUtil;
import unnamed.InstallStepsProvider;
import unnamed.LabelListEditor;
import unnamed.NumericField;
import unnamed.OptionToggle;
import unnamed.PropertyEditorField;
import unnamed.PropertyGroup;
import unnamed.PropertyRow;
import unnamed.PropertySelector;
import unnamed.PropertyTable;
import unnamed.RadioOption;
import unnamed.SettingsDialog;
import unnamed.SheetBorder;
import unnamed.TextInputField;
import com.zerog.util.ZGUtil;
import java.awt.Color;
import java.awt.GridLayout;
import javax.swing.border.TitledBorder;
import unnamed.ColorChooser;
import unnamed.BackgroundSettingsListener;
import unnamed.PanelBorder;
import unnamed.FeatureFlags;
import unnamed.UiFonts;
import unnamed.LayoutHelper;
import unnamed.ResourceLocator;
import unnamed.LabelListPanel;
import unnamed.ThemedButton;
import unnamed.ThemedCheckBox;
import unnamed.OptionCombo;
import unnamed.ButtonRowPanel;
import unnamed.LayoutPanel;
import unnamed.InfoLabel;
import unnamed.NumberField;
import unnamed.BackgroundSettingsChooser;
import unnamed.ColorChooserPanel;
import unnamed.DesignerButton;
import unnamed.DesignerCheckBox;
import unnamed.DesignerComboBox;
import unnamed.DesignerPanel;
import unnamed.DesignerTextField;
import unnamed.GridBagPanel;
import unnamed.ImageLoader;
import com.zerog.ia.designer.build.BuildSettings;
import unnamed.PropertyCategory;
import unnamed.PropertyEntry;
import unnamed.PropertyFactory;
import unnamed.FeatureCheck;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.ZGPathManager;
import java.io.File;
import java.io.IOException;
import unnamed.FeatureSet;
import unnamed.ProjectFile;
import unnamed.ProjectResourceLocator;
import unnamed.ProjectResources;
import unnamed.Features;
import unnamed.IconButton;
import unnamed.ThemeColors;
import com.zerog.ia.installer.MaintModeConfiguration;
import com.zerog.ia.installer.actions.InstallPanelAction;
import java.awt.Container;
import java.awt.Toolkit;
import unnamed.ColorScheme;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import com.zerog.ia.designer.gui.DialogAddToList;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.MaintenenceModeRuntimePanelSettings;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.util.Locale;
import unnamed.MirebexFrameConfiguratorDialog;
import unnamed.MirebexFileChooser;
import unnamed.MirebexSplashScreens;
import unnamed.MirebexGuiUtil;
import unnamed.MirebexSplashDialog;
import unnamed.MirebexConfirmDialog;
import unnamed.MirebexFile;
import com.zerog.ia.installer.RuntimeUIMode;
import com.zerog.ia.installer.util.Preferences;
import java.awt.event.ItemEvent;
import unnamed.CheckBoxControl;
import unnamed.DesignerSwingUtil;
import unnamed.DoubleClickEvent;
import unnamed.DoubleClickListener;
import unnamed.FileChooserDialog;
import unnamed.ListControl;
import unnamed.MessageDialog;
import unnamed.SizeImageObserver;
import unnamed.BaseDialog;
import unnamed.ConfirmDialog;
import unnamed.ImageFileChooser;
import unnamed.ImageView;
import unnamed.ImageViewFactory;
import unnamed.TextLabel;

public class TLookAndFeelPropertySheet extends TaskCustomizer
{
    private Vector firstItems = new Vector();
    private Vector labelNames = new Vector();
    private Vector items = new Vector();
    /**
     * The yes and no captions are shared by every yes/no combo in this sheet. Each of those combos
     * adds yesOption first, so in every handler index 0 means yes and index 1 means no.
     */
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    /**
     * Holds every category built in prepareTableData. createUI must create it before calling
     * prepareTableData, which adds the categories to it directly. setup() refreshes it before
     * loading any values.
     */
    private PropertyTable actionDashboard;
    /**
     * Refers to the same object as textActionListener and is assigned in initTextActionListener.
     * Builders register it on text fields, number fields and text properties as their change
     * handler, so it must exist before any of those builders runs.
     */
    private FrameSettings frameConfig;
    /**
     * The shared click handler for buttons, checkboxes, combos and radios. It tells senders apart
     * only by identity. A control wired to it but not named in any branch still triggers the
     * auto-populate notification that runs at the start of every event.
     */
    private ActionListener actionListener;
    /**
     * Handles item events from combo1, bannerTextLabel and borderStyleCombo only. createUI creates
     * it before the builders that register it.
     */
    private ItemListener itemListener;
    private InstallStepsProvider customizerView;
    private PropertyGroup propertyGroup1;
    private PropertyGroup propertyGroup2;
    private PropertyGroup propertyGroup3;
    private PropertyGroup propertyGroup4;
    private PropertyGroup propertyGroup5;
    private PropertyGroup propertyGroup6;
    private PropertyGroup propertyGroup7;
    private PropertyRow propertyRow1;
    private PropertyRow propertyRow2;
    private PropertyRow propertyRow3;
    private PropertyRow propertyRow4;
    private PropertyRow propertyRow5;
    private PropertyRow propertyRow6;
    private PropertyRow propertyRow7;
    private PropertyRow propertyRow8;
    private PropertyRow propertyRow9;
    private PropertyRow propertyRow10;
    private PropertyRow propertyRow11;
    private PropertyRow propertyRow12;
    private PropertyRow propertyRow13;
    private PropertyRow propertyRow14;
    private PropertyRow propertyRow15;
    private PropertyGroup propertyGroup8;
    private PropertyGroup propertyGroup9;
    private PropertyGroup propertyGroup10;
    private PropertyRow propertyRow16;
    private PropertyRow propertyRow17;
    private PropertyRow propertyRow18;
    private PropertyRow propertyRow19;
    private PropertyRow propertyRow20;
    private PropertyRow propertyRow21;
    private PropertyRow propertyRow22;
    private PropertyRow propertyRow23;
    private PropertyRow propertyRow24;
    private PropertyRow propertyRow25;
    private PropertyGroup propertyGroup11;
    private PropertyGroup propertyGroup12;
    private PropertyGroup propertyGroup13;
    private PropertyGroup propertyGroup14;
    private PropertyGroup propertyGroup15;
    private PropertyRow propertyRow26;
    private PropertyRow propertyRow27;
    private PropertyRow propertyRow28;
    private PropertyRow propertyRow29;
    private PropertyRow propertyRow30;
    private PropertyRow propertyRow31;
    private PropertyRow propertyRow32;
    private PropertyRow propertyRow33;
    private PropertyRow propertyRow34;
    private PropertyRow propertyRow35;
    private PropertyRow propertyRow36;
    private PropertyRow propertyRow37;
    private PropertyRow propertyRow38;
    private PropertyRow propertyRow39;
    private PropertyRow propertyRow40;
    private PropertyRow propertyRow41;
    /**
     * The last install-label index picked in installLabelsPanel, or -1 until one is picked.
     * setupInstallerSteps restores it and falls back to 0 when it is negative or past the end. For
     * example, 4 with three labels selects index 0.
     */
    private int selectedIndex = -1;
    private boolean dataChanged;
    private boolean uiUpdating;
    private GridPanel panel1;
    private OptionToggle toggle1;
    private OptionToggle toggle2;
    private OptionToggle toggle3;
    private GridPanel panel2;
    private TextInputField textField1;
    private ActionButton button1;
    private JButton plainButton1;
    private ActionButton button2;
    private GridPanel panel3;
    private TextInputField textField2;
    private GridPanel panel4;
    private OptionToggle toggle4;
    private GridPanel panel5;
    private TextInputField textField3;
    private ActionButton button3;
    private JButton plainButton2;
    private ActionButton button4;
    private GridPanel panel6;
    private OptionToggle toggle5;
    private OptionToggle toggle6;
    private GridPanel panel7;
    private ChoiceComboBox combo1;
    private GridPanel panel8;
    private PropertySelector propertySelector;
    private GridPanel panel9;
    private PropertyEditorField propertyEditor1;
    private GridPanel panel10;
    private ChoiceComboBox combo2;
    private GridPanel panel11;
    private ChoiceComboBox combo3;
    private GridPanel panel12;
    private NumericField numericField1;
    private NumericField numericField2;
    private NumericField numericField3;
    private TextInputField textField4;
    private TextInputField textField5;
    private ActionButton button5;
    private JButton plainButton3;
    private GridPanel panel13;
    private ChoiceComboBox combo4;
    private GridPanel panel14;
    private ChoiceComboBox combo5;
    private GridPanel panel15;
    private ChoiceComboBox combo6;
    private GridPanel panel16;
    private ChoiceComboBox combo7;
    private GridPanel panel17;
    private ChoiceComboBox combo8;
    private PropertyEditorField propertyEditor2;
    private GridPanel panel18;
    private OptionToggle toggle7;
    private GridPanel panel19;
    private TextInputField textField6;
    private ActionButton button6;
    private JButton plainButton4;
    private ActionButton button7;
    private GridPanel panel20;
    private ActionButton button8;
    /**
     * Reflective handle to JTabbedPane.setToolTipTextAt. It is resolved once when the class loads
     * and is null when that lookup failed.
     */
    private static Method accessorMethod;
    private boolean listenersActive;
    private boolean editing;
    private LabelListEditor listEditor;
    private ActionButton button9;
    private ActionButton button10;
    private ActionButton button11;
    private ActionButton button12;
    private ActionButton button13;
    private ActionButton button14;
    private ActionButton button15;
    private ActionButton button16;
    private OptionToggle toggle8;
    private OptionToggle toggle9;
    private Vector rowData;
    private SettingsDialog settingsDialog;
    private final String doubleClickToEditText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");
    private int lastIndex = -1;
    private final String useImageForBackgroundText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground");
    private final String useImageWhenNoneOtherText = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther");
    /**
     * Drives the install-label list: adding, editing, removing, moving and auto-populating labels.
     * It is built around installSteps, which it uses as its view for enable states and refreshes.
     */
    private PanelSettingsController panelSettingsController;
    /**
     * The view half of the label list. It has no state of its own and reads and writes this
     * sheet's fields through the static accessors.
     */
    private PanelSettingsCustomizerInstallSteps installSteps;
    private GridPanel panel21;
    private TextInputField textField7;
    private GridPanel panel22;
    private TextInputField textField8;
    private GridPanel panel23;
    private TextInputField textField9;
    private GridPanel panel24;
    private TextInputField textField10;
    private GridPanel panel25;
    private TextInputField textField11;
    private ActionButton button17;
    private GridPanel panel26;
    private TextInputField textField12;
    private GridPanel panel27;
    private TextInputField textField13;
    private ActionButton button18;
    private GridPanel panel28;
    private TextInputField textField14;
    private GridPanel panel29;
    private TextInputField textField15;
    private GridPanel panel30;
    private TextInputField textField16;
    private GridPanel panel31;
    private TextInputField textField17;
    private ActionButton button19;
    private GridPanel panel32;
    private TextInputField textField18;
    private GridPanel panel33;
    private TextInputField textField19;
    private GridPanel panel34;
    private TextInputField textField20;
    private ActionButton button20;
    private GridPanel imageOptionsPanel;
    private ChoiceComboBox imageOptionsCombo;
    private GridPanel previewPanel;
    private TextInputField progressImagePathLabel;
    private ActionButton chooseProgressImageButton;
    private ActionButton previewProgressImageButton;
    private GridPanel installStepPanel;
    private ActionButton installStepSettingsButton;
    private RadioOption chooseLabelRadio;
    private RadioOption sameLabelRadio;
    private ButtonGroup labelOptionGroup;
    private ActionButton previewLabelsButton;
    private LabelListEditor labelsPanel;
    private SettingsDialog installStepLabelsDialog;
    private GridPanel installerIconOptions;
    private TextInputField installerIconPathField;
    private ActionButton changeIconButton;
    private JButton defaultIconButton;
    /**
     * Default icon directory and file name. setupInstallerIcon and the default-icon handlers
     * repeat these same values as literals, so the fields and those literals have to change
     * together.
     */
    private final String imageDirPath = "com/zerog/ia/installer/images/";
    private final String defaultIconName = "Icon1.ico";
    private String imagePath = "com/zerog/ia/installer/images/";
    private GridPanel installerIconImageOptions;
    private ActionButton changeIconImageButton;
    private ActionButton defaultIconImageButton;
    private TextInputField installerIconImagePathField;
    /**
     * Default directory and file name of the PNG icon image. As with the .ico fields, the checks
     * in setupInstallerIcon and the default handler use matching literals rather than these
     * fields.
     */
    private final String pngImageDirPath = "com/zerog/ia/installer/images/";
    private final String defaultPngIconName = "iaIcon.png";
    private String pngImagePath = "com/zerog/ia/installer/images/";
    private boolean firstShow = true;
    /**
     * Launcher executables whose embedded icon is rewritten. Each apply runs the icon command once
     * per name for the windows folder and once for windows64, so these six names start twelve
     * processes.
     */
    public String[] exeNames;
    /**
     * The installer last fetched through getInstaller(). Most setup methods and every listener
     * refresh it first. setDecorationOptionsEnabled reads it before refreshing, so it relies on an
     * earlier setup step having set it.
     */
    private Installer installer;

    // setToolTipTextAt is looked up reflectively since older VMs may lack it
    static {
        accessorMethod = null;
        // Any Throwable is caught, not only NoSuchMethodException, so class loading never fails
        // over this lookup. On failure a message goes to standard error and the handle stays null.
        try {
            accessorMethod = JTabbedPane.class.getMethod("setToolTipTextAt", int.class, String.class);
        } catch (Throwable e) {
            System.err.println("**** PaneLF: setToolTipTextAt() not supported by VM");
            accessorMethod = null;
        }
    }

    public TLookAndFeelPropertySheet(ZGTaskButton button, DesignerHost host)
    {
        super(button, host);
        // The steps view is created before the controller because the controller takes it as its
        // only constructor argument. No Swing control is built here; createUI builds them later.
        this.installSteps = new PanelSettingsCustomizerInstallSteps();
        this.panelSettingsController = new PanelSettingsController(this.installSteps);
        this.imagePath = "com/zerog/ia/installer/images/";
        // Launcher names for the icon command. GUI and console launchers come in three variants
        // each, matching the names listed.
        this.exeNames = new String[] {"iase_gui_invoker.exe", "iase_gui_highest.exe", "iase_gui_admin.exe", "iase_console_invoker.exe", "iase_console_highest.exe", "iase_console_admin.exe"};
    }

    @Override
    public void createUI() {
        // The four listeners must exist before any builder runs. Builders hand
        // this.actionListener, this.itemListener or frameConfig to their controls, and at this
        // point those fields would otherwise still be null.
        initTextActionListener();
        initActionListener();
        createItemListener();
        createDoubleClickListener();
        // Builders for the general UI section, each filling the panel fields that prepareTableData
        // later wraps in property rows.
        buildUiModePanel();
        buildChoosePanel();
        buildImagePanel();
        buildBackgroundCheckPanel();
        buildBackgroundPanel();
        buildSizePanel();

        buildOptionPanel();
        buildColorPanel();
        buildBehaviorPanel();
        buildTextStylePanel();

        // Builders for the decoration and install-steps rows. Their combos and buttons register
        // actionListener or itemListener, which already exist at this point.
        initBorderStylePanel();
        initUseBackgroundPanel();
        initFrameSizePanel();
        initSourcePanel();
        initFirstYesNoPanel();
        initImagePanel();
        initBackgroundPanel();

        initSecondYesNoPanel();
        initPreviewPanel();
        initInstallerStepsPanel();
        buildImageOptionsPanel();
        buildPreviewPanel();
        buildInstallStepPanel();

        // Maintenance mode rows and the two installer icon rows. All of them are needed before the
        // table is assembled.
        buildDetailPanels();
        buildIconChooserPanel();
        buildPathChooserPanel();

        // The table is created only after every row panel exists. prepareTableData hands each
        // panel field to PropertyFactory, so a panel still null at that point would be passed as
        // null.
        this.actionDashboard = new PropertyTable();
        prepareTableData();

        // The table fills the sheet's only grid cell with weight 1.0 in both directions, so it
        // receives all the space the customizer gets.
        add(this.actionDashboard, 0, 0, 1, 1, 1, new Insets(2, 2, 0, 2), 17, 1.0D, 1.0D);
    }



    /**
     * Builds the installer icon image row. It holds a read-only path field, a '...' button that
     * opens a PNG/GIF chooser and a default button. Both buttons report to actionListener, whose
     * changeIconImageButton and defaultIconImageButton branches handle them.
     */
    private void buildPathChooserPanel() {
        this.installerIconImageOptions = new GridPanel();
        this.installerIconImagePathField = new TextInputField();
        // Read-only because the text only comes from setupInstallerIcon, which also writes the
        // restored path back to the installer on each call.
        this.installerIconImagePathField.setEditable(false);
        this.changeIconImageButton = new ActionButton("...");
        this.changeIconImageButton.setMargin(new Insets(2, 2, 2, 2));
        this.changeIconImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));
        this.defaultIconImageButton = new ActionButton(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.defaultIconImageButton.setMargin(new Insets(2, 2, 2, 2));
        this.defaultIconImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.defaultIconImageButton.setFocusPainted(false);
        this.defaultIconImageButton.setContentAreaFilled(false);
        this.changeIconImageButton.addActionListener(this.actionListener);
        this.defaultIconImageButton.addActionListener(this.actionListener);
        // The path field takes all spare width. Column 2 holds nothing, so GridBagLayout gives it
        // no width and the two buttons sit next to each other.
        this.installerIconImageOptions.add(this.installerIconImagePathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.installerIconImageOptions.add(this.changeIconImageButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
        this.installerIconImageOptions.add(this.defaultIconImageButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
    }

    /**
     * Builds the installer .ico row with the same layout as the image row. The default button is a
     * plain JButton that actionListener matches through getDefaultIconButton.
     */
    private void buildIconChooserPanel() {
        this.installerIconOptions = new GridPanel();
        this.installerIconPathField = new TextInputField();
        this.installerIconPathField.setEditable(false);
        this.changeIconButton = new ActionButton("...");
        this.changeIconButton.setMargin(new Insets(2, 2, 2, 2));
        this.changeIconButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));

        this.defaultIconButton = new JButton(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.defaultIconButton.setMargin(new Insets(2, 2, 2, 2));
        this.defaultIconButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.defaultIconButton.setFocusPainted(false);
        this.defaultIconButton.setContentAreaFilled(false);

        this.changeIconButton.addActionListener(this.actionListener);
        // In actionListener, a click on defaultIconButton restores the icon image properties to
        // iaIcon.png. The defaultIconImageButton branch restores the .ico properties to Icon1.ico.
        // Read both branches before rewiring either button.
        this.defaultIconButton.addActionListener(this.actionListener);

        // Anchor and weights match the image row except for the button anchor value. The field
        // takes the spare width and column 2 stays empty.
        this.installerIconOptions.add(this.installerIconPathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.installerIconOptions.add(this.changeIconButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        this.installerIconOptions.add(this.defaultIconButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
    }

    /**
     * Builds the install progress label row. Only the settings button is placed in the row. The
     * two radios, the label list and the preview button are created here but laid out into a
     * dialog each time showInstallProgressDialog runs.
     */
    private void buildInstallStepPanel() {
        this.installStepPanel = new GridPanel();
        this.installStepSettingsButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installStepLabelSettings"));
        this.installStepSettingsButton.setFocusable(true);
        this.installStepSettingsButton.setMargin(new Insets(2, 2, 2, 2));
        this.installStepSettingsButton.addActionListener(this.actionListener);
        // The ButtonGroup makes the radios exclusive. chooseLabelRadio starts selected.
        // setupInstallProgress later selects one from the installer's stored label option: 2 means
        // choose from list and 3 means same as previous.
        this.labelOptionGroup = new ButtonGroup();
        this.sameLabelRadio = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.highlightSameLabelAsPrevious"), false);
        this.chooseLabelRadio = new RadioOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLabelFRomList"), true);
        this.labelOptionGroup.add(this.sameLabelRadio);
        this.labelOptionGroup.add(this.chooseLabelRadio);

        this.labelsPanel = new LabelListEditor();
        this.previewLabelsButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
        this.sameLabelRadio.addActionListener(this.actionListener);
        this.chooseLabelRadio.addActionListener(this.actionListener);
        this.previewLabelsButton.addActionListener(this.actionListener);
        // List edits reach actionListener's labelsPanel branch. That branch stores the selected
        // index as installProgressLabelIndex and turns -1 into 0.
        this.labelsPanel.addEditListener(this.actionListener);
        this.labelsPanel.setStepsProvider(this.customizerView);

        // This button gets a second listener next to actionListener, whose branch opens the
        // dialog. This one reloads the install steps section and the install progress section,
        // both with their path text refreshed.
        this.installStepSettingsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                TLookAndFeelPropertySheet.callUpdateImageSettings(TLookAndFeelPropertySheet.this);
                TLookAndFeelPropertySheet.this.setupInstallProgress(true);
            }
        });
        // The button spans its cell horizontally with weight 1.0 and is inset by 2 pixels left and
        // right.
        this.installStepPanel.add(this.installStepSettingsButton, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0D, 1.0D);
    }

    /**
     * Opens a new dialog on every call and moves the shared radios, label list and preview button
     * into it. AWT removes a component from its old parent when it is added to another container,
     * so a dialog from an earlier call loses these controls.
     */
    private void showInstallProgressDialog() {
        GridPanel panel = new GridPanel();
        panel.setBackground(getBackground());
        panel.setBorder(BorderFactory.createTitledBorder(new SheetBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabel") + " ", 1, 2, DesignerFonts.titleFont));

        new ButtonPanel();
        // A fresh button panel holds the shared preview button. Adding the button here takes it
        // out of any panel it was in before.
        ButtonPanel paneButton = new ButtonPanel();
        paneButton.add(this.previewLabelsButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0D, 0.0D);

        // Both radios go in column 0 of rows 0 and 1, above the label list in row 2.
        panel.add(this.sameLabelRadio, 0, 0, 0, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        panel.add(this.chooseLabelRadio, 0, 1, 0, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        panel.add(this.labelsPanel, 0, 2, 2, 0, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        panel.add(paneButton, 2, 4, 0, 1, 0, new Insets(0, 2, 0, 0), 14, 0.0D, 0.0D);

        // The field is replaced on each call, so the OK handler and the window listener below only
        // ever close the newest dialog.
        this.installStepLabelsDialog = new SettingsDialog(GuiUtil.getParentFrame(this.installStepSettingsButton), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installStepLabelSettings"), false);
        this.installStepLabelsDialog.setSize(600, 350);
        this.installStepLabelsDialog.setResizable(true);

        // OK reloads the whole sheet through setup() before disposing, so the table reflects the
        // label choices. Closing the window through its frame disposes without that reload.
        final ActionButton okButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getSource() == okButton) {
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                    TLookAndFeelPropertySheet.this.installStepLabelsDialog.dispose();
                }
            }
        });
        GridBagConstraints constr = new GridBagConstraints(0, 0, 1, 1, 1.0D, 1.0D, 18, 1, new Insets(0, 0, 5, 0), 0, 0);

        JPanel buttonPanel = new JPanel();
        buttonPanel.add(okButton);
        constr.gridx = 0;
        constr.gridy = 1;
        constr.gridwidth = 1;
        constr.gridheight = 1;
        constr.weightx = 0.0D;
        constr.weighty = 0.0D;
        constr.anchor = 14;
        constr.fill = 0;
        panel.add(buttonPanel, 2, 6, 0, 1, 2, new Insets(0, 5, 0, 10), 18, 0.0D, 1.0D);

        okButton.setDefaultButton(true);
        // Closing by the frame skips setup(). The choices are still kept, because the radio and
        // list handlers write to the installer the moment they fire.
        this.installStepLabelsDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                TLookAndFeelPropertySheet.this.installStepLabelsDialog.dispose();
            }
        });
        // The panel holds the radios, list, preview row and OK row. It becomes the dialog's whole
        // content, sized 600 by 350 above and resizable.
        this.installStepLabelsDialog.getContentPane().add(panel);
        this.installStepLabelsDialog.show();
    }

    /**
     * Builds the install progress image row. Both buttons start disabled. They are enabled later
     * by updateProgressImagePreview when an image is specified under decoration type 1, or by
     * installProgressPanelEnable.
     */
    private void buildPreviewPanel() {
        this.previewPanel = new GridPanel();
        this.progressImagePathLabel = new TextInputField();
        this.progressImagePathLabel.setEditable(false);
        this.chooseProgressImageButton = new ActionButton("...");
        this.chooseProgressImageButton.setMargin(new Insets(2, 2, 2, 2));
        this.chooseProgressImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        // Disabled until a setup method decides otherwise. An enabled choose button would let an
        // image path be written while the option does not use it.
        this.chooseProgressImageButton.setEnabled(false);
        this.previewProgressImageButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
        this.previewProgressImageButton.setEnabled(false);
        this.chooseProgressImageButton.addActionListener(this.actionListener);
        this.previewProgressImageButton.addActionListener(this.actionListener);
        this.previewPanel.add(this.progressImagePathLabel, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.previewPanel.add(this.chooseProgressImageButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
        this.previewPanel.add(this.previewProgressImageButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
    }

    /**
     * The order of the entries fixes the mapping used elsewhere: 0 is the default image, 1 same as
     * previous panel, 2 no image and 3 specify image. actionListener stores them as
     * installProgressImageOption 1, 3, 0 and 2. setupInstallProgress maps each option back to its
     * entry by text.
     */
    private void buildImageOptionsPanel() {
        this.imageOptionsPanel = new GridPanel();
        this.imageOptionsCombo = new ChoiceComboBox();
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useInstallersDefaultImage"));
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSaneImageAsPreviousPanel"));
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNotDisplayImage"));
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyImage"));
        // Selection changes reach actionListener's imageOptionsCombo branch, which stores the
        // option and reloads the section without reloading the path text.
        this.imageOptionsCombo.addActionListener(this.actionListener);
        this.imageOptionsPanel.add(this.imageOptionsCombo, 0, 0, 1, 0, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }

    /**
     * Text property of the splash screen title row. frameConfig writes its value to
     * splashScreenGUITitle, and setupGeneralUIsettings loads it back.
     */
    private PropertyEntry bannerUiCheck;
    /**
     * Row for the background image file panel, a child of the Swing background image category.
     */
    private PropertyEntry addDescField;
    /**
     * Title row of the add-features maintenance sub-category, wrapping addFeaturesTitleOptions.
     */
    private PropertyEntry addFeaturesTitle;
  /**
   * Panel of the border style row. It holds borderStyleCombo, whose index 0 means bordered panel.
   */
  private LayoutPanel borderOptions;
  private OptionCombo borderStyleCombo;
  /**
   * Panel of the frame size row: width and height fields, a pixels caption, a default button and a
   * preview button.
   */
  private LayoutPanel frameSizeOptions;
  private InfoLabel frameWidthLabel;
  private InfoLabel frameHeightLabel;
  private InfoLabel frameSizePixelsLabel;
  private NumberField frameWidthField;
  private NumberField frameHeightField;
  /**
   * Preview button of the frame size row. actionListener matches it through
   * getBackgroundSettingsPanel and opens the same preview as the background preview button.
   */
  private ThemedButton framePreviewButton;
  private JButton frameDefaultButton;
  /**
   * Panel of the 'add steps images to panels' row, holding the yes/no useBackgroundCombo that
   * switches decorations on or off.
   */
  private LayoutPanel useBackgroundOptions;
  private OptionCombo useBackgroundCombo;
  /**
   * Panel of the 'type of additions' row. Its combo chooses between images (decoration type 1) and
   * the installer steps list (type 2).
   */
  private LayoutPanel additionsOptions;
  private OptionCombo additionsCombo;
  private LayoutPanel beveledBorderOptions;
  private OptionCombo bevelCombo;
  private LayoutPanel secondYesNoOptions;
  private OptionCombo secondYesNoCombo;
  /**
   * Panel of the install-labels background colour row. It stays empty when the install steps
   * feature flag is off.
   */
  private LayoutPanel backgroundPanel;
  private OptionCombo backgroundBehaviorCombo;
  private ColorChooser backgroundColorChooser;
  /**
   * Category-level panel of the default panel image category, holding useImageCheckBox.
   */
  private LayoutPanel defaultPanelImageOptions;
  private ThemedCheckBox useImageCheckBox;
  /**
   * Despite its type this is the panel of the default panel image file row. initPreviewPanel fills
   * it with the path field and three buttons.
   */
  private LayoutPanel buildTextStylePanel;
  /**
   * Shows the default panel image path, or the label background image path under decoration type
   * 2. setupInstallerSteps keeps it non-editable.
   */
  private NumberField backgroundImagePathField;
  private ThemedButton backgroundImageButton;
  private JButton backgroundImageBrowseButton;
  private ThemedButton backgroundImageOptionField;
  /**
   * Row panel holding only installerStepsSettingsButton. The label list and its buttons are laid
   * out into a separate dialog by majorLayout.
   */
  private LayoutPanel installerStepsPanel;
  private ThemedButton installerStepsSettingsButton;
  private LabelListPanel installLabelsPanel;
  private ThemedButton addLabelButton;
  private ThemedButton editLabelButton;
  private ThemedButton removeLabelButton;
  private IconButton moveLabelUpButton;
  private IconButton moveLabelDownButton;
  private ThemedButton autoPopulateButton;
  private ThemedButton chooseIconsButton;
  private ThemedButton labelsPreviewButton;
  private ThemedCheckBox autoPopulateLabelsCheckBox;
  private ThemedCheckBox allowLabelsTextWrapCheckBox;
  /**
   * Labels dialog built by majorLayout. labelsPreviewButton's preview is anchored to it, so that
   * preview expects the dialog to have been opened.
   */
  private SettingsDialog installerStepsDialog;
    /**
     * Panel of the allowable UI modes row, holding the three mode checkboxes.
     */
    private GridBagPanel uiModeOptions;
    private DesignerCheckBox guiModeCheckBox;
    private DesignerCheckBox consoleModeCheckBox;
    private DesignerCheckBox silentModeCheckBox;
    private GridBagPanel choosePanel;
    private DesignerTextField pathField;
    /**
     * The '...' button of the splash image row. actionListener matches it through
     * getBorderSettingsPanel.
     */
    private DesignerButton borderSettingsPanel;
    /**
     * Default button of the splash image row. It resets the splash path and name to the installer
     * defaults after confirmation.
     */
    private JButton defaultButton;
    private GridBagPanel imagePanel;
    /**
     * Console prompt field. It exists only when ADVANCED_FEATURES is enabled and is null
     * otherwise.
     */
    private DesignerTextField consoleOptionsField;
    private GridBagPanel backgroundImageOptions;
    /**
     * Master switch for the Swing background image. The choose, default, preview and fit controls
     * follow its state whenever GUI mode is on.
     */
    private DesignerCheckBox useBackgroundImageCheckBox;
    private GridBagPanel backgroundFileOptions;
    private DesignerTextField backgroundField;
    private DesignerButton backgroundChooseButton;
    private JButton backgroundDefaultButton;
    private DesignerButton addImageButton;
    private DesignerCheckBox fitBackgroundHorizontallyCheckBox;
    private DesignerCheckBox fitBackgroundVerticallyCheckBox;
    /**
     * Panel holding combo1 for the mirror-image option. It stays null when feature 15 is
     * restricted.
     */
    private GridBagPanel installerIconBrowseButton;
    private GridBagPanel colorPanel;
    private ColorChooserPanel chooser;
    private GridBagPanel behaviorPanel;
    private BackgroundSettingsChooser behaviorChooser;
    private GridBagPanel logoTextOptions;
    private DesignerComboBox bannerTextLabel;
    /**
     * True when the decoration type is 2. Several setup methods recompute it. actionListener reads
     * it to decide which image properties the install-steps image buttons write.
     */
    private boolean classicDecoration;
    private boolean hasChanged;
    private GridBagPanel detailPanel1;
    private DesignerTextField bannerPreviewPanel;
    private GridBagPanel detailPanel2;
    private DesignerTextField detailField2;
    private GridBagPanel addFeaturesTitleOptions;
    private DesignerTextField addLabelDisplay;
    private GridBagPanel addFeaturesDescriptionOptions;
    private DesignerTextField addDescDisplay;
    private GridBagPanel addFeaturesIconOptions;
    private DesignerTextField addImageLabel;
    private DesignerButton browseButton1;
    private GridBagPanel detailPanel5;
    private DesignerTextField detailField5;
    private GridBagPanel browsePanel2;
    private DesignerTextField browseField2;
    private DesignerButton browseButton2;
    private GridBagPanel detailPanel6;
    private DesignerTextField detailField6;
    private GridBagPanel detailPanel7;
    private DesignerTextField detailField7;
    private GridBagPanel detailPanel8;
    private DesignerTextField buttonPreviewPanel;
    private GridBagPanel browsePanel3;
    private DesignerTextField browseField3;
    private DesignerButton browseButton3;
    private GridBagPanel detailPanel9;
    private DesignerTextField detailField9;
    private GridBagPanel detailPanel10;
    private DesignerTextField detailField10;
    private GridBagPanel browsePanel4;
    private DesignerTextField browseField4;
    private DesignerButton browseButton4;
    /**
     * Top-level category of general UI settings. The UI modes row and the splash, console
     * language, background and frame categories hang below it.
     */
    private PropertyCategory generalUISettings;
    private PropertyCategory bannerDialog;
    private PropertyCategory autoPopulateTarget;
    private PropertyCategory backgroundDialog;
    private PropertyCategory footerDialog;
    /**
     * Category of the install progress panel, despite its name. It holds the image option, image
     * file and progress label rows.
     */
    private PropertyCategory installFrameHeightField;
    /**
     * Category of the installer icon, despite its name. It holds the .ico row and the icon image
     * row.
     */
    private PropertyCategory installFrameWidthField;
    private PropertyEntry allowableUiModes;
    private PropertyEntry splashScreenImage;
    private PropertyEntry splashScreenInstructions;
    private PropertyEntry splashScreenConfirmation;
    private PropertyEntry chooseLanguageTitle;
    private PropertyEntry addLabelField;
    private PropertyEntry scaleImageToFit;
    private PropertyEntry mirrorImage;
    private PropertyEntry buttonCheck;
    private PropertyEntry panelBackgroundColor;
    private PropertyEntry logoTextDisplay;
    private PropertyEntry installerPanelBorder;
    private PropertyEntry frameSize;
    private PropertyCategory imageDialog;
    private PropertyCategory installLabelsGroup;
    private PropertyCategory defaultPanelImageGroup;
    private PropertyEntry addStepsImages;
    private PropertyEntry additionsTypeToPanels;
    private PropertyEntry beveledBorder;
    private PropertyEntry resizePanelDecorations;
    private PropertyEntry systemBackgroundColor;
    private PropertyEntry labelBackgroundImageFile;
    private PropertyEntry installStepsLabels;
    private PropertyEntry installProgressImage;
    private PropertyEntry installProgressImageFile;
    private PropertyEntry installProgressLabel;
    private PropertyCategory maintenanceModeGroup;
    private PropertyCategory addFeaturesGroup;
    private PropertyCategory removeFeaturesGroup;
    private PropertyCategory repairFeaturesGroup;
    private PropertyCategory setSupportFlag;
    private PropertyEntry maintenanceModeTitle;
    private PropertyEntry maintenanceModeInstructions;
    private PropertyEntry addFeaturesDescription;
    private PropertyEntry addFeaturesIcon;
    private PropertyEntry removeFeaturesTitle;
    private PropertyEntry removeFeaturesDescription;
    private PropertyEntry removeFeaturesIcon;
    private PropertyEntry repairFeaturesTitle;
    private PropertyEntry repairFeaturesDescription;
    private PropertyEntry repairFeaturesIcon;
    private PropertyEntry uninstallTitle;
    private PropertyEntry uninstallDescription;
    private PropertyEntry uninstallIcon;
    private PropertyEntry installerIcon;
    private PropertyEntry installerIconImage;
    /**
     * GUI mode flag used by the install steps and progress sections. It is set from
     * guiModeCheckBox by setDecorationOptionsEnabled and setupGeneralUIsettingsEnable.
     */
    private boolean swingUIEnabled;
    /**
     * True for any decoration type except 0. It is set in setupInstallerSteps and read by
     * setupInstallProgress and setDecorationOptionsEnabled, which must therefore run after it.
     */
    private boolean decorationEnabled;
    /**
     * True when the decoration type is 1, meaning images. Under this type useImageCheckBox is
     * forced on and disabled.
     */
    private boolean modernDecoration;
    /**
     * Label list last loaded by setupInstallerSteps. The steps view and setupInstallProgress read
     * this copy rather than asking the installer again.
     */
    private Vector installLabels; //$NON-NLS-1$
    private final String noneImageHint = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther");
	/**
	 * When true, setupInstallerIcon runs the icon command on every launcher. The icon image
	 * handlers turn it off so that choosing a PNG/GIF image does not rewrite the executables.
	 */
	private boolean autoApply = true;
  private TextActionListener textActionListener;
  /**
   * Copy of the GUI mode checkbox used only inside setupGeneralUIsettings. swingUIEnabled is the
   * copy the other sections read.
   */
  private boolean swingSelected;
    /**
     * Double-click handler for the install-label list. The steps view attaches or detaches it
     * through getCustomizerView.
     */
    private DoubleClickListener doubleClickListener;
    private CheckBoxControl guiCheckBox;
    private CheckBoxControl consoleCheckBox;
    private CheckBoxControl silentCheckBox;
    private ListControl imageListControl;
    private ListControl dialog2;
	private final String doubleClickHint = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");


  /**
   * Builds the install steps label controls. Only installerStepsSettingsButton goes into the row.
   * majorLayout places the list, its six buttons and two checkboxes into a dialog when that button
   * is clicked.
   */
  private void initInstallerStepsPanel() {
    installerStepsPanel = new LayoutPanel();
    installerStepsSettingsButton = new ThemedButton(
        IAResourceBundle.getValue("Designer.Customizer.TLookAndFeelPropertySheet.installerStepLabelssettings"));
    installerStepsSettingsButton.setFocusable(true);
    installerStepsSettingsButton.setMargin(new Insets(2, 2, 2, 2));
    installLabelsPanel = new LabelListPanel();
    installLabelsPanel.setInstaller(installSteps);
    installLabelsPanel.setActionListener(actionListener);
    addLabelButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addLabel"));
    addLabelButton.addActionListener(actionListener);
    editLabelButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editLabel"));
    editLabelButton.addActionListener(actionListener);
    removeLabelButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.removeLabel"));
    removeLabelButton.addActionListener(actionListener);
    autoPopulateButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulate"));
    autoPopulateButton.addActionListener(actionListener);
    // The move buttons are icon-only, with the localized direction text as their tooltip.
    moveLabelUpButton = new IconButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/arrow_up.gif")));
    moveLabelUpButton.addActionListener(actionListener);
    moveLabelUpButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelUp"));
    moveLabelDownButton = new IconButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/arrow_down.gif")));
    moveLabelDownButton.addActionListener(actionListener);
    moveLabelDownButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.moveLabelDown"));
    chooseIconsButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseIcons"));
    chooseIconsButton.addActionListener(actionListener);
    labelsPreviewButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    labelsPreviewButton.addActionListener(actionListener);
    // This checkbox is not registered with actionListener. Its own listener passes the change to
    // the controller as an auto-populate settings change.
    this.autoPopulateLabelsCheckBox = new ThemedCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabels"));
    this.autoPopulateLabelsCheckBox.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent e) {
        TLookAndFeelPropertySheet.getPanelSettingsController(TLookAndFeelPropertySheet.this).fireAutoPopulateLabelsSettingsChanged();
      }
    });
    this.autoPopulateLabelsCheckBox.setFont(UiFonts.labelFont);
    // The wrap checkbox is handled by actionListener, which stores allowLabelTextToWrap on the
    // frame configurator.
    this.allowLabelsTextWrapCheckBox = new ThemedCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowLabelsTextWrap"));
    this.allowLabelsTextWrapCheckBox.setFont(UiFonts.labelFont);
    this.allowLabelsTextWrapCheckBox.addActionListener(actionListener);

    // Registered twice. actionListener's branch calls initPanels, which builds and opens the
    // labels dialog. The second listener re-reads the decoration type and auto-populate setting
    // through setupIstallStepsImages.
    installerStepsSettingsButton.addActionListener(actionListener);
    installerStepsSettingsButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        TLookAndFeelPropertySheet.callUpdatePanelImages(TLookAndFeelPropertySheet.this);
      }
    });

    installerStepsPanel.add(installerStepsSettingsButton, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
  }

  /**
   * Builds and shows the labels dialog, then passes the sheet to LayoutHelper.applyToDescendants.
   */
  private void initPanels() {
    majorLayout();
    LayoutHelper.applyToDescendants(this);
  }

  /**
   * Lays the label list and its buttons into a new titled panel and shows it in a dialog. It runs
   * on each click of installerStepsSettingsButton, so every click builds a fresh dialog and moves
   * the shared components into it.
   */
  public void majorLayout() {
    LayoutPanel existingLabelPanel = new LayoutPanel();
    existingLabelPanel.setBackground(this.getBackground());
    LayoutPanel installerStepsOptions = new LayoutPanel();
    installerStepsOptions.setBackground(this.getBackground());
    TitledBorder tb = BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listOfLabelsForInstallSteps") + " ",
        TitledBorder.LEFT, TitledBorder.TOP, UiFonts.titleFont);
    installerStepsOptions.setBorder(tb);
    // Four two-column button rows pair the buttons: add with move up, edit with move down, remove
    // with choose icons, and auto-populate with preview.
    ButtonRowPanel labelButtonOptions2 = new ButtonRowPanel();
    labelButtonOptions2.setLayout(new GridLayout(1, 2, 5, 0));
    labelButtonOptions2.add(addLabelButton);
    labelButtonOptions2.add(moveLabelUpButton);

    ButtonRowPanel labelButtonOptions1 = new ButtonRowPanel();
    labelButtonOptions1.setLayout(new GridLayout(1, 2, 5, 0));
    labelButtonOptions1.add(editLabelButton);
    labelButtonOptions1.add(moveLabelDownButton);

    ButtonRowPanel goodOptions = new ButtonRowPanel();
    goodOptions.setLayout(new GridLayout(1, 2, 5, 0));
    goodOptions.add(removeLabelButton);
    goodOptions.add(chooseIconsButton);

    ButtonRowPanel retryOptions = new ButtonRowPanel();
    retryOptions.setLayout(new GridLayout(1, 2, 5, 0));
    retryOptions.add(autoPopulateButton);
    retryOptions.add(labelsPreviewButton);

    // The list sits in column 0, spans six rows and takes all the weight. The button rows and the
    // two checkboxes stack in column 2 beside it.
    installerStepsOptions.add(installLabelsPanel, 0, 0, 1, 6, 1,
        new Insets(-2, 10, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    installerStepsOptions.add(labelButtonOptions2, 2, 0, 0, 1, 2, new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(labelButtonOptions1, 2, 1, 0, 1, 2, new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(goodOptions, 2, 2, 0, 1, 2, new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0, 0);
    installerStepsOptions.add(retryOptions, 2, 3, 0, 1, 2, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 0, 0);
    // The checkboxes get extra top and bottom insets to separate them from the button rows above
    // and the OK row below.
    installerStepsOptions.add(autoPopulateLabelsCheckBox, 2, 4, 0, 1, 2, new Insets(15, 5, 0, 10), GridBagConstraints.NORTHWEST, 0, 1);
    installerStepsOptions.add(allowLabelsTextWrapCheckBox, 2, 5, 0, 1, 2, new Insets(0, 5, 20, 10), GridBagConstraints.NORTHWEST, 0, 1);

    // Parent frame comes from the settings button. The field is replaced on each call, so only the
    // latest dialog is closed by OK or by the window listener.
    installerStepsDialog = new SettingsDialog(ResourceLocator.getFrameOf(installerStepsSettingsButton), "Installer Steps", false);
    installerStepsDialog.setSize(600, 350);
    installerStepsDialog.setResizable(true);
    ThemedButton okButton;
    okButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.ok"));

    // OK reloads the whole sheet through setup(), then disposes. Closing through the frame only
    // disposes, but label edits are already stored by then through the controller.
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton) {
          TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
          TLookAndFeelPropertySheet.this.installerStepsDialog.dispose();
        }
      }
    });

    GridBagConstraints gbc = new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 0, 0);

    JPanel panel = new JPanel();
    panel.add(okButton);

    gbc.gridx = 0;

    gbc.gridy = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.anchor = GridBagConstraints.SOUTHEAST;
    gbc.fill = GridBagConstraints.NONE;

    installerStepsOptions.add(panel, 2, 6, 0, 1, 2, new Insets(0, 5, 0, 10), GridBagConstraints.NORTHWEST, 0, 1);

    okButton.setDefaultButton(true);

    installerStepsDialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent wEvent) {
        TLookAndFeelPropertySheet.this.installerStepsDialog.dispose();
      }
    });

    // The titled panel becomes the dialog's content, sized 600 by 350 and resizable.
    installerStepsDialog.getContentPane().add(installerStepsOptions);
    installerStepsDialog.show();

  }

  /**
   * Builds the install steps image file row: a read-only path display, '...' to choose, a default
   * button and a preview button. What these buttons write depends on classicDecoration at click
   * time: the label background image under type 2, the panel image otherwise.
   */
  private void initPreviewPanel() {
    this.buildTextStylePanel = new LayoutPanel();
    this.backgroundImagePathField = new NumberField();
    if (ZGUtil.MACOSX) {
      this.backgroundImagePathField.setFont(UiFonts.labelFont);
    }
    this.backgroundImageButton = new ThemedButton("...");
    this.backgroundImageButton.setMargin(new Insets(2, 2, 2, 2));
    this.backgroundImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
    this.backgroundImageOptionField = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    // Icon-only default button. Focus painting and the content area are off, so only the image
    // shows.
    this.backgroundImageBrowseButton = new JButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/defaultButtonIcon.png")));
    this.backgroundImageBrowseButton.setMargin(new Insets(2, 2, 2, 2));
    this.backgroundImageBrowseButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
    this.backgroundImageBrowseButton.setFocusPainted(false);
    this.backgroundImageBrowseButton.setContentAreaFilled(false);

    backgroundImageButton.addActionListener(actionListener);
    backgroundImageOptionField.addActionListener(actionListener);
    backgroundImageBrowseButton.addActionListener(actionListener);
    // The path display takes the spare width, followed by choose, default and preview in columns 1
    // to 3.
    buildTextStylePanel.add(this.backgroundImagePathField, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0, 1.0);
    buildTextStylePanel.add(this.backgroundImageButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
    buildTextStylePanel.add(this.backgroundImageBrowseButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
    buildTextStylePanel.add(this.backgroundImageOptionField, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0, 0.0);
  }

  /**
   * The checkbox caption is switched by setupInstallerSteps between the 'use this image when no
   * other' hint under type 1 and the background-image caption otherwise. Under type 1 the box is
   * also forced on and disabled.
   */
  private void initImagePanel() {
    this.defaultPanelImageOptions = new LayoutPanel();
    this.useImageCheckBox = new ThemedCheckBox(this.useImageForBackgroundText);
    this.useImageCheckBox.addActionListener(actionListener);
    this.defaultPanelImageOptions.add(this.useImageCheckBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0, 1.0);
  }

  /**
   * Both controls exist only when the install steps feature flag is on. Otherwise they stay null
   * and the panel stays empty, so every later use must sit behind a feature check.
   */
  private void initBackgroundPanel() {
    this.backgroundPanel = new LayoutPanel();
    backgroundBehaviorCombo = null;
    backgroundColorChooser = null;

    if (FeatureFlags.isEnabled(FeatureFlags.INSTALL_STEPS_FEATURE)) {
      backgroundBehaviorCombo = new OptionCombo();
      backgroundBehaviorCombo.addItem(yesOption);
      backgroundBehaviorCombo.addItem(noOptionText);
      // The colour chooser starts at white and gets this sheet's background. setupInstallerSteps
      // then loads the stored install steps background settings into it.
      backgroundColorChooser = new ColorChooser("", 0, Color.white, this);
      backgroundColorChooser.setBackground(this.getBackground());
      backgroundColorChooser.setFont(UiFonts.valueFont);
      // The chooser's listener writes straight to the install steps background settings through
      // propertyChange with no old value. The property names are 'behavior' and 'colorRGB'.
      backgroundColorChooser.setListener(new BackgroundSettingsListener() {
        public void setBehavior(int behavior) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallStepsBackgroundSettings(),
              "behavior", null, new Integer(behavior));
        }

        public void setColor(int colorRGB) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallStepsBackgroundSettings(),
              "colorRGB", null, new Integer(colorRGB));
        }
      });
      // Only the combo goes to actionListener. Its branch maps index 0 to
      // useSystemBackgroundColorForInstallLabels true and enables the colour chooser. Index 1
      // stores false and disables it.
      backgroundBehaviorCombo.addActionListener(actionListener);
    }
    if (FeatureFlags.isEnabled(FeatureFlags.INSTALL_STEPS_FEATURE)) {
      backgroundPanel.add(backgroundBehaviorCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
      backgroundPanel.add(backgroundColorChooser, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
    }
  }

  /**
   * Yes/no row for resizing panel decorations. actionListener stores index 0 as true, and
   * setupInstallerSteps selects the entry back from the configurator.
   */
  private void initSecondYesNoPanel() {
    this.secondYesNoOptions = new LayoutPanel();
    this.secondYesNoCombo = new OptionCombo();
    this.secondYesNoCombo.addItem(yesOption);
    this.secondYesNoCombo.addItem(noOptionText);
    this.secondYesNoCombo.addActionListener(actionListener);
    this.secondYesNoOptions.add(this.secondYesNoCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  /**
   * Yes/no row for a beveled border. actionListener stores index 0 as bevel decoration true, and
   * setupInstallerSteps selects it back.
   */
  private void initFirstYesNoPanel() {
    this.beveledBorderOptions = new LayoutPanel();
    this.bevelCombo = new OptionCombo();
    this.bevelCombo.addItem(yesOption);
    this.bevelCombo.addItem(noOptionText);
    this.bevelCombo.addActionListener(actionListener);
    this.beveledBorderOptions.add(this.bevelCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  /**
   * Index 0 means images (decoration type 1) and index 1 the installer steps list (type 2). The
   * default index is set before the listener is attached, so building the combo writes nothing to
   * the installer.
   */
  private void initSourcePanel() {
    this.additionsOptions = new LayoutPanel();
    this.additionsCombo = new OptionCombo();
    this.additionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.images"));
    this.additionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listInstallerSteps"));
    this.additionsCombo.setSelectedIndex(1);
    this.additionsCombo.addActionListener(actionListener);
    this.additionsOptions.add(this.additionsCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  /**
   * Index 0 (yes) turns decorations on by storing type 3, which setupInstallerSteps resolves to 1
   * or 2 from additionsCombo. Index 1 (no) stores type 0.
   */
  private void initUseBackgroundPanel() {
    this.useBackgroundOptions = new LayoutPanel();
    this.useBackgroundCombo = new OptionCombo();
    this.useBackgroundCombo.addItem(yesOption);
    this.useBackgroundCombo.addItem(noOptionText);
    this.useBackgroundCombo.addActionListener(actionListener);
    this.useBackgroundOptions.add(this.useBackgroundCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  /**
   * Builds the frame size row. The width and height fields report to frameConfig, which parses
   * their text as integers into installFrameWidth and installFrameHeight. The default button
   * resets to 600 by 400, and preview opens the background preview.
   */
  private void initFrameSizePanel() {
    this.frameSizeOptions = new LayoutPanel();
    this.frameHeightLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameHeightLabel"));
    this.frameWidthLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameWidthLabel"));
    this.frameSizePixelsLabel = new InfoLabel(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameSizePixelsLabel"));
    // Both fields are five columns wide and select all their text on focus, so typing replaces the
    // old number.
    this.frameWidthField = new NumberField(5);
    this.frameWidthField.setSelectAllOnFocus(true);
    this.frameHeightField = new NumberField(5);
    this.frameHeightField.setSelectAllOnFocus(true);
    this.framePreviewButton = new ThemedButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
    this.frameDefaultButton = new JButton(new ImageIcon(ResourceLocator.getResource("com/zerog/ia/designer/images/defaultButtonIcon.png")));
    this.frameDefaultButton.setMargin(new Insets(2, 2, 2, 2));
    this.frameDefaultButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
    this.frameDefaultButton.setFocusPainted(false);
    this.frameDefaultButton.setContentAreaFilled(false);

    // frameConfig must already be assigned here. createUI ensures this by calling
    // initTextActionListener first.
    this.frameWidthField.setChangeHandler(this.frameConfig);
    this.frameHeightField.setChangeHandler(this.frameConfig);
    this.frameDefaultButton.addActionListener(actionListener);
    this.framePreviewButton.addActionListener(actionListener);
    this.frameSizeOptions.add(this.frameWidthLabel, 1, 0, 1, 1, 0, new Insets(0, 3, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameWidthField, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameHeightLabel, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameHeightField, 4, 0, 1, 1, 0, new Insets(0, 0, 0, 5), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameSizePixelsLabel, 5, 0, 1, 1, 0, new Insets(0, 0, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.frameDefaultButton, 6, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    this.frameSizeOptions.add(this.framePreviewButton, 7, 0, 1, 1, 0, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
    // An empty label in the last column takes weight 1.0 and all spare width, keeping the frame
    // size controls packed at the left.
    this.frameSizeOptions.add(new InfoLabel(""), 8, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

  /*
   **  Lays out the choice between a bordered panel and no panel border
   */
  private void initBorderStylePanel() {
    this.borderOptions = new LayoutPanel();
    this.borderStyleCombo = new OptionCombo();
    this.borderStyleCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.borderedPanel"));
    this.borderStyleCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noPanelBorder"));
    // Uses itemListener rather than actionListener. Index 0 stores panelBorder true and index 1
    // stores false, and then the general settings and the whole sheet are reloaded.
    this.borderStyleCombo.addItemListener(itemListener);
    this.borderOptions.add(this.borderStyleCombo, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 1.0);
  }

    /**
     * Builds the logo text row. itemListener stores index 0 (gray beveled text) as the banner UI
     * flag true and index 1 as false. setupGeneralUIsettings selects the entry back by its
     * localized text.
     */
    private void buildTextStylePanel() {
        this.logoTextOptions = new GridBagPanel();
        this.bannerTextLabel = new DesignerComboBox();
        this.bannerTextLabel.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.grayBeveledText"));
        this.bannerTextLabel.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.blackNonbeveledText"));
        this.bannerTextLabel.addItemListener(this.itemListener);
        this.logoTextOptions.add(this.bannerTextLabel, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    /**
     * Builds the panel background row. Its listener writes to the install panel background
     * settings, while the chooser in initBackgroundPanel writes the install steps background
     * settings. Both use the property names 'behavior' and 'colorRGB'.
     */
    private void buildBehaviorPanel() {
        this.behaviorPanel = new GridBagPanel();
        this.behaviorChooser = new BackgroundSettingsChooser("", this);
        this.behaviorChooser.setBackgroundSettingsListener(new BackgroundSettingsListener() {
            public void setBehavior(int i) {
                TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(), "behavior", null, new Integer(i));
            }

            public void setColor(int i) {
                TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings(), "colorRGB", null, new Integer(i));
            }
        });
        this.behaviorPanel.add(this.behaviorChooser, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private void buildColorPanel() {
        this.colorPanel = new GridBagPanel();
        this.chooser = new ColorChooserPanel("", this);
        // Chooser events go to actionListener. It stores whether the system title colour is used,
        // and the chosen colour as six hex digits from getColorAsHex.
        this.chooser.setActionListener(this.actionListener);
        this.colorPanel.add(this.chooser, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    private void buildOptionPanel() {
        this.installerIconBrowseButton = null;
        // The yes/no option is only offered when feature 15 is not restricted
        if (!Features.isFeatureRestricted(15)) {
            // combo1 and its panel are created only here. setupGeneralUIsettings and
            // setupGeneralUIsettingsEnable repeat a feature 15 check before touching combo1.
            this.installerIconBrowseButton = new GridBagPanel();
            this.combo1 = new ChoiceComboBox();
            this.combo1.addItem(this.yesOption);
            this.combo1.addItem(this.noOptionText);
            // itemListener maps index 0 to mirroring the image for right-to-left layouts and index
            // 1 to no mirroring.
            this.combo1.addItemListener(this.itemListener);
            this.installerIconBrowseButton.add(this.combo1, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        }
    }

    private void buildSizePanel() {
        this.panel6 = new GridPanel();
        this.fitBackgroundHorizontallyCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installersWidth"));
        this.fitBackgroundVerticallyCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installersHeight"));
        // Each box writes its own fit flag on the frame configurator when clicked, one for the
        // horizontal direction and one for the vertical.
        this.fitBackgroundHorizontallyCheckBox.addActionListener(this.actionListener);
        this.fitBackgroundVerticallyCheckBox.addActionListener(this.actionListener);
        // fitBackgroundHorizontallyCheckBox has zero weight and fitBackgroundVerticallyCheckBox takes all extra space, so both boxes stay packed at
        // the left edge.
        this.panel6.add(this.fitBackgroundHorizontallyCheckBox, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.panel6.add(this.fitBackgroundVerticallyCheckBox, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
    }

    /**
     * Builds the Swing background image row: read-only path, '...' chooser, default button and
     * preview. Whenever GUI mode is on, the setup methods enable these from
     * useBackgroundImageCheckBox.
     */
    private void buildBackgroundPanel() {
        this.backgroundFileOptions = new GridBagPanel();
        this.backgroundField = new DesignerTextField();
        if (ZGUtil.MACOSX) {
            this.backgroundField.setFont(DesignerFonts.FIELD_FONT);
        }
        // Read-only because the path only changes through the chooser or the default button. Both
        // store path and name on the configurator and then reload the field.
        this.backgroundField.setEditable(false);
        this.backgroundChooseButton = new DesignerButton("...");
        this.backgroundChooseButton.setMargin(new Insets(2, 2, 2, 2));
        this.backgroundChooseButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        this.addImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
        this.backgroundDefaultButton = new JButton(new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.backgroundDefaultButton.setMargin(new Insets(2, 2, 2, 2));
        this.backgroundDefaultButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.backgroundDefaultButton.setFocusPainted(false);
        this.backgroundDefaultButton.setContentAreaFilled(false);
        this.backgroundChooseButton.addActionListener(this.actionListener);
        this.addImageButton.addActionListener(this.actionListener);
        this.backgroundDefaultButton.addActionListener(this.actionListener);
        this.backgroundFileOptions.add(this.backgroundField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.backgroundFileOptions.add(this.backgroundChooseButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.backgroundFileOptions.add(this.backgroundDefaultButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.backgroundFileOptions.add(this.addImageButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
    }

    private void buildBackgroundCheckPanel() {
        this.backgroundImageOptions = new GridBagPanel();
        // Starts selected, but setupGeneralUIsettings overwrites it with the configurator's
        // useBackgroundImage before the user sees it.
        this.useBackgroundImageCheckBox = new DesignerCheckBox(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useBackgroundImagOnSwingInstallers"), true);
        this.useBackgroundImageCheckBox.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useBackgroundImagOnSwingInstallers"));
        this.useBackgroundImageCheckBox.addActionListener(this.actionListener);
        this.backgroundImageOptions.add(this.useBackgroundImageCheckBox, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0d, 1.0d);
    }

    private void buildImagePanel() {
        this.imagePanel = null;
        // Without ADVANCED_FEATURES, imagePanel and consoleOptionsField stay null. The console
        // prompt row in prepareTableData is built from imagePanel under its own feature check.
        if (Features.isFeatureEnabled(Features.ADVANCED_FEATURES)) {
            this.imagePanel = new GridBagPanel();
            this.consoleOptionsField = new DesignerTextField();
            // frameConfig writes this field's text to the installer as splashScreenConsolePrompt.
            this.consoleOptionsField.addPropertyFieldListener(this.frameConfig);
            this.imagePanel.add(this.consoleOptionsField, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        }
    }

    /**
     * Builds the maintenance mode rows. Ten text fields report to frameConfig, which writes each
     * to one runtime panel setting: bannerPreviewPanel to stepTitle, detailField2 to instructions,
     * addLabelDisplay to addLabel and addDescDisplay to addDesc. detailField5 and 6 go to remLabel
     * and remDesc, detailField7 and buttonPreviewPanel to repLabel and repDesc, and detailField9
     * and 10 to uninstLabel and uninstDesc. Four read-only icon rows complete the section.
     */
    private void buildDetailPanels() {
        this.detailPanel1 = new GridBagPanel();
        this.bannerPreviewPanel = new DesignerTextField();
        this.bannerPreviewPanel.addPropertyFieldListener(this.frameConfig);
        this.detailPanel1.add(this.bannerPreviewPanel, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel2 = new GridBagPanel();
        this.detailField2 = new DesignerTextField();
        this.detailField2.addPropertyFieldListener(this.frameConfig);
        this.detailPanel2.add(this.detailField2, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.addFeaturesTitleOptions = new GridBagPanel();
        this.addLabelDisplay = new DesignerTextField();
        this.addLabelDisplay.addPropertyFieldListener(this.frameConfig);
        this.addFeaturesTitleOptions.add(this.addLabelDisplay, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.addFeaturesDescriptionOptions = new GridBagPanel();
        this.addDescDisplay = new DesignerTextField();
        this.addDescDisplay.addPropertyFieldListener(this.frameConfig);
        this.addFeaturesDescriptionOptions.add(this.addDescDisplay, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        // Icon rows show the image path read-only. The '...' button opens IconPreviewDialog, which
        // writes any new path and name immediately.
        this.addFeaturesIconOptions = new GridBagPanel();
        this.addImageLabel = new DesignerTextField();
        this.addImageLabel.setEditable(false);
        this.browseButton1 = new DesignerButton("...");
        this.browseButton1.addActionListener(this.actionListener);
        this.addFeaturesIconOptions.add(this.addImageLabel, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.addFeaturesIconOptions.add(this.browseButton1, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
        this.detailPanel5 = new GridBagPanel();
        this.detailField5 = new DesignerTextField();
        this.detailField5.addPropertyFieldListener(this.frameConfig);
        this.detailPanel5.add(this.detailField5, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel2 = new GridBagPanel();
        this.browseField2 = new DesignerTextField();
        this.browseField2.setEditable(false);
        this.browseButton2 = new DesignerButton("...");
        this.browseButton2.addActionListener(this.actionListener);
        this.browsePanel2.add(this.browseField2, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel2.add(this.browseButton2, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
        this.detailPanel6 = new GridBagPanel();
        this.detailField6 = new DesignerTextField();
        this.detailField6.addPropertyFieldListener(this.frameConfig);
        this.detailPanel6.add(this.detailField6, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel7 = new GridBagPanel();
        this.detailField7 = new DesignerTextField();
        this.detailField7.addPropertyFieldListener(this.frameConfig);
        this.detailPanel7.add(this.detailField7, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel8 = new GridBagPanel();
        this.buttonPreviewPanel = new DesignerTextField();
        this.buttonPreviewPanel.addPropertyFieldListener(this.frameConfig);
        this.detailPanel8.add(this.buttonPreviewPanel, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel3 = new GridBagPanel();
        this.browseField3 = new DesignerTextField();
        this.browseField3.setEditable(false);
        this.browseButton3 = new DesignerButton("...");
        this.browseButton3.addActionListener(this.actionListener);
        this.browsePanel3.add(this.browseField3, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel3.add(this.browseButton3, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
        this.detailPanel9 = new GridBagPanel();
        this.detailField9 = new DesignerTextField();
        this.detailField9.addPropertyFieldListener(this.frameConfig);
        this.detailPanel9.add(this.detailField9, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.detailPanel10 = new GridBagPanel();
        this.detailField10 = new DesignerTextField();
        this.detailField10.addPropertyFieldListener(this.frameConfig);
        this.detailPanel10.add(this.detailField10, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel4 = new GridBagPanel();
        this.browseField4 = new DesignerTextField();
        this.browseField4.setEditable(false);
        this.browseButton4 = new DesignerButton("...");
        this.browseButton4.addActionListener(this.actionListener);
        this.browsePanel4.add(this.browseField4, 1, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0d, 1.0d);
        this.browsePanel4.add(this.browseButton4, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 1.0d);
    }

    private void buildChoosePanel() {
        this.choosePanel = new GridBagPanel();
        this.pathField = new DesignerTextField();
        if (ZGUtil.MACOSX) {
            this.pathField.setFont(DesignerFonts.FIELD_FONT);
        }
        // The splash path is shown read-only. The '...' button picks an image and also stores the
        // image size as splashWidth and splashHeight.
        this.pathField.setEditable(false);
        this.borderSettingsPanel = new DesignerButton("...");
        this.borderSettingsPanel.setMargin(new Insets(2, 2, 2, 2));
        this.borderSettingsPanel.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
        this.button2 = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.preview"));
        this.defaultButton = new JButton(new ImageIcon(ImageLoader.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.defaultButton.setMargin(new Insets(2, 2, 2, 2));
        this.defaultButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        this.defaultButton.setFocusPainted(false);
        this.defaultButton.setContentAreaFilled(false);
        // '...' chooses, default restores the installer's default splash, and button2 opens a
        // splash preview. All three go to actionListener.
        this.borderSettingsPanel.addActionListener(this.actionListener);
        this.button2.addActionListener(this.actionListener);
        this.defaultButton.addActionListener(this.actionListener);
        this.choosePanel.add(this.pathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 2), 17, 1.0d, 1.0d);
        this.choosePanel.add(this.borderSettingsPanel, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.choosePanel.add(this.defaultButton, 2, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
        this.choosePanel.add(this.button2, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0d, 0.0d);
    }

    private void buildUiModePanel() {
        this.uiModeOptions = new GridBagPanel();
        // All three checkboxes are always created and wired, even when console and silent are not
        // added below, so code reading consoleModeCheckBox or silentModeCheckBox never meets null; only their visibility
        // depends on the feature.
        this.guiModeCheckBox = new DesignerCheckBox(getUIModeName("GUI"));
        this.consoleModeCheckBox = new DesignerCheckBox(getUIModeName("Console"));
        this.silentModeCheckBox = new DesignerCheckBox(getUIModeName("Silent"));
        // All three boxes share actionListener. Each of its mode branches first runs
        // validateSelection, so at least one mode always stays checked.
        this.guiModeCheckBox.addActionListener(this.actionListener);
        this.consoleModeCheckBox.addActionListener(this.actionListener);
        this.silentModeCheckBox.addActionListener(this.actionListener);
        DesignerPanel uiModePanel = new DesignerPanel();
        // One row of three equal cells with 5 pixels between them. With only the GUI box added,
        // the two remaining cells stay empty.
        uiModePanel.setLayout(new GridLayout(1, 3, 5, 0));
        uiModePanel.add(this.guiModeCheckBox);
        // Console and silent modes are only shown when the feature is enabled
        if (Features.isFeatureEnabled(Features.ADVANCED_FEATURES)) {
            uiModePanel.add(this.consoleModeCheckBox);
            uiModePanel.add(this.silentModeCheckBox);
        }
        this.uiModeOptions.add(uiModePanel, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 1.0d, 0.0d);
    }

    /**
     * Builds the property tree and hands it to actionDashboard. The five top-level categories are
     * general UI settings, installer panel additions, install progress panel, maintenance mode and
     * installer icon, added in that order. The rows only wrap panels built earlier in createUI;
     * values are loaded later by setup().
     */
    public void prepareTableData() {

        generalUISettings = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.generalUIsettings",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.generalUIsettings"),
                null);

        // Each row gets a stable key, a localized caption and the panel it displays.
        allowableUiModes = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.allowableUImodes",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowableUImodes"),
                uiModeOptions);

        bannerDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.startupSplashScreen",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen"), null);
        splashScreenImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.SplashScreenImage",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.image"), choosePanel);
        bannerDialog.addChild(splashScreenImage);
        // Text properties get frameConfig as listener and an empty initial value.
        // setupGeneralUIsettings fills them from the installer, and frameConfig matches their
        // components to write edits back.
        bannerUiCheck = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.SplashScreenTitle",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.title"),
                "", frameConfig, true);
        bannerDialog.addChild(bannerUiCheck);
        splashScreenInstructions = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.SplashScreenInstructions",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.instructions"),
                "", frameConfig, true);
        bannerDialog.addChild(splashScreenInstructions);
        splashScreenConfirmation = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.SplashScreenConfirmation",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen.confirmation"),
                "", frameConfig, true);
        bannerDialog.addChild(splashScreenConfirmation);

        autoPopulateTarget = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.chooseLanguageConsole",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole"), null);

        chooseLanguageTitle = PropertyFactory.getInstance().createTextProperty("lookAndFeelProperties.chooseLanguageConsoleTitle",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole.title"),
                "", frameConfig, true);
        autoPopulateTarget.addChild(chooseLanguageTitle);
        // The console prompt row is added only when this feature is enabled. It wraps imagePanel,
        // which buildImagePanel creates only with ADVANCED_FEATURES.
        if (FeatureCheck.isEnabled(FeatureCheck.CHOOSE_LANGUAGE_PROMPT)) {
            addLabelField = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.chooseLanguageConsolePrompt",
                    IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole.prompt"), imagePanel);
            autoPopulateTarget.addChild(addLabelField);
        }

        // This category carries its own panel, the use-background-image checkbox, as well as the
        // file, scaling and mirror rows below it.
        backgroundDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installerBackgroundImageSwing",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImageSwing"),
                backgroundImageOptions);

        addDescField = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installerBackgroundFile",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"), backgroundFileOptions);
        backgroundDialog.addChild(addDescField);

        scaleImageToFit = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.scaleImageToFit",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.scaleImageToFit"), panel6);
        backgroundDialog.addChild(scaleImageToFit);

        // The mirror image row wraps the panel from buildOptionPanel. It is added only when the
        // feature with id 15 is not enabled.
        if (!FeatureCheck.isEnabledById(15)) {
            mirrorImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.mirrorimageforrighttoleft",
                    IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mirrorImageLbl"), installerIconBrowseButton);
            backgroundDialog.addChild(mirrorImage);
        }

        footerDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.iaInstallerFrame",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaLogoDisplay"),
                null);

        buttonCheck = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installerTitleLabelColors",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerTitleLabelColors"),
                colorPanel);
        footerDialog.addChild(buttonCheck);
        panelBackgroundColor = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.panelBackgroundColor",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.panelBackgroundColor"),
                behaviorPanel);
        footerDialog.addChild(panelBackgroundColor);
        logoTextDisplay = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.displayLogoTextUsing",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.displayLogoTextUsing"),
                logoTextOptions);
        footerDialog.addChild(logoTextDisplay);
        installerPanelBorder = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installerPanelBorder",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelBorder"),
                borderOptions);
        footerDialog.addChild(installerPanelBorder);

        frameSize = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.frameSizeLabel",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.frameSizeLabel"),
                frameSizeOptions);
        footerDialog.addChild(frameSize);

        // The general category collects the UI modes row and the four sub-categories after each
        // sub-category has been filled.
        generalUISettings.addChild(allowableUiModes);
        generalUISettings.addChild(bannerDialog);
        generalUISettings.addChild(autoPopulateTarget);
        generalUISettings.addChild(backgroundDialog);
        generalUISettings.addChild(footerDialog);

        imageDialog = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installerSteps",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerPanelAdditions"),
                null);

        addStepsImages = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.addStepsImagesToPanels",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.addStepsImagesToPanels"),
                useBackgroundOptions);
        imageDialog.addChild(addStepsImages);

        additionsTypeToPanels = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.typeOfAdditionsToPanels",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.typeOfAdditionsToPanels"),
                additionsOptions);
        imageDialog.addChild(additionsTypeToPanels);

        // Sub-category for the install labels panel: bevel, resize and background colour rows,
        // each wrapping its yes/no or colour panel.
        installLabelsGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installLabelsPanelSettings",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelsPanelSettings"), null);

        beveledBorder = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.createBeveledBorder",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.createBeveledBorder"),
                beveledBorderOptions);
        installLabelsGroup.addChild(beveledBorder);

        resizePanelDecorations = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.resizePanelDecorationsCb",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.resizePanelDecorationsCb"),
                secondYesNoOptions);
        installLabelsGroup.addChild(resizePanelDecorations);

        systemBackgroundColor = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.useSystemBackgroundColorForInstallLabels",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSystemBackgroundColorForInstallLabels"),
                backgroundPanel);
        installLabelsGroup.addChild(systemBackgroundColor);

        // This category carries useImageCheckBox's panel itself, with the image file row and the
        // label list row as children.
        defaultPanelImageGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.defaultPanelImageCategory",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImage"),
                defaultPanelImageOptions);

        labelBackgroundImageFile = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.labelBackgroundImageFilePath",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"),
                buildTextStylePanel);
        defaultPanelImageGroup.addChild(labelBackgroundImageFile);

        installStepsLabels = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.listOfLabelsForInstallSteps",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.listOfLabelsForInstallSteps"),
                installerStepsPanel);
        defaultPanelImageGroup.addChild(installStepsLabels);

        imageDialog.addChild(installLabelsGroup);
        imageDialog.addChild(defaultPanelImageGroup);

        installFrameHeightField = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.installProgressPanel",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanel"),
                null);
        installProgressImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installProgressPanelImage",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImage"),
                imageOptionsPanel);
        installFrameHeightField.addChild(installProgressImage);

        installProgressImageFile = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installProgressPanelImageFilePath",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.file"),
                previewPanel);
        installFrameHeightField.addChild(installProgressImageFile);

        installProgressLabel = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.installProgressLabel",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabel"),
                installStepPanel);
        installFrameHeightField.addChild(installProgressLabel);

        // Must run before the categories are added below, since it assigns maintenanceModeGroup.
        buildMaintenanceModeCategory();

        installFrameWidthField = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.InstallerIcon",
                IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.tabTitle"),
                null);
        installerIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.InstallerIconPanel",
                IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.icon"),
                installerIconOptions);
        installFrameWidthField.addChild(installerIcon);
        installerIconImage = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.InstallerIconImagePanel",
                IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.Image"),
                installerIconImageOptions);
        installFrameWidthField.addChild(installerIconImage);

        actionDashboard.addCategory(generalUISettings);
        actionDashboard.addCategory(imageDialog);
        actionDashboard.addCategory(installFrameHeightField);
        actionDashboard.addCategory(maintenanceModeGroup);
        actionDashboard.addCategory(installFrameWidthField);
        // Rows are built only once all five categories are added, and then refreshed once.
        actionDashboard.buildRows();
        actionDashboard.refresh();
    }

    private void buildMaintenanceModeCategory() {

        // The maintenance group shows its title and instructions first, followed by one
        // sub-category each for add, remove, repair and uninstall. Each sub-category holds a
        // title, a description and an icon row, in that order.
        maintenanceModeGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceMode",
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.maintModeLabelsCustomizer"),
                null);

        addFeaturesGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeAddFeatures",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.addFeatures"),
                null);

        removeFeaturesGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeRemoveFeatures",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.removeFeatures"),
                null);

        repairFeaturesGroup = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeRepairInstallation",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.repairInstallation"),
                null);

        setSupportFlag = PropertyFactory.getInstance().createCategory("lookAndFeelProperties.maintenanceModeUninstallProduct",
                IAResourceBundle.getValue("Designer.Customizer.TMaintenance.uninstallProduct"),
                null);

        maintenanceModeTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.panelTitle"),
                detailPanel1);

        maintenanceModeInstructions = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeInstructions",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.pnelInstruction"),
                detailPanel2);

        addFeaturesTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeAddFeaturesTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                addFeaturesTitleOptions);

        addFeaturesDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeAddFeaturesDescription",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                addFeaturesDescriptionOptions);

        removeFeaturesTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRemoveFeaturesTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                detailPanel5);

        removeFeaturesDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRemoveFeaturesInstruction",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                detailPanel6);

        repairFeaturesTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRepairFeaturesTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                detailPanel7);

        repairFeaturesDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRepairFeaturesInstruction",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                detailPanel8);

        uninstallTitle = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeUninstallTitle",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"),
                detailPanel9);

        // uninstallDescription holds the uninstall description property.
        uninstallDescription = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeUninstallInstruction",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"),
                detailPanel10);

        addFeaturesIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeAddFeaturesIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                addFeaturesIconOptions);

        removeFeaturesIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRemoveFeaturesIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                browsePanel2);

        repairFeaturesIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeRepairFeaturesIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                browsePanel3);

        uninstallIcon = PropertyFactory.getInstance().createProperty("lookAndFeelProperties.maintenanceModeUninstallIcon",
                IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"),
                browsePanel4);

        // The add, remove, repair and uninstall rows are created above and only attached here, so
        // the order of these addChild calls sets each sub-category's row order.
        addFeaturesGroup.addChild(addFeaturesTitle);
        addFeaturesGroup.addChild(addFeaturesDescription);
        addFeaturesGroup.addChild(addFeaturesIcon);

        removeFeaturesGroup.addChild(removeFeaturesTitle);
        removeFeaturesGroup.addChild(removeFeaturesDescription);
        removeFeaturesGroup.addChild(removeFeaturesIcon);

        repairFeaturesGroup.addChild(repairFeaturesTitle);
        repairFeaturesGroup.addChild(repairFeaturesDescription);
        repairFeaturesGroup.addChild(repairFeaturesIcon);

        setSupportFlag.addChild(uninstallTitle);
        setSupportFlag.addChild(uninstallDescription);
        setSupportFlag.addChild(uninstallIcon);

        maintenanceModeGroup.addChild(maintenanceModeTitle);
        maintenanceModeGroup.addChild(maintenanceModeInstructions);
        maintenanceModeGroup.addChild(addFeaturesGroup);
        maintenanceModeGroup.addChild(removeFeaturesGroup);
        maintenanceModeGroup.addChild(repairFeaturesGroup);
        maintenanceModeGroup.addChild(setSupportFlag);
    }

    @Override
    public void setup() {

        // Refreshing the table first lets the section loaders below work on its current rows.
        actionDashboard.refresh();

        // Order matters below. setupInstallerSteps sets decorationEnabled and may turn decoration
        // type 3 into 1 or 2 before setupInstallProgress reads both. setDecorationOptionsEnabled
        // runs last, so its enable calls override the earlier ones. callRefreshSettingsUi runs
        // this method after most edits.
        setupGeneralUIsettings(true);


        setupIstallStepsImages();
        setupInstallerSteps(true);
        setupInstallProgress(true);
        setDecorationOptionsEnabled(true);
    }

    /**
     * Syncs the auto-populate checkbox and the additions combo. With no installer the checkbox
     * defaults to selected. A decoration type other than 1 or 2 leaves the combo's index as it is.
     */
    public void setupIstallStepsImages() {
        // decoration type 1 selects the first combo entry, type 2 the second
        boolean decorationTypeOne = getInstaller() != null
                && getInstaller().getInstallFrameConfigurator().getDecorationType() == 1;
        boolean decorationTypeTwo = getInstaller() != null
                && getInstaller().getInstallFrameConfigurator().getDecorationType() == 2;
        if (getInstaller() == null) {
            this.autoPopulateLabelsCheckBox.setSelected(true);
        } else {
            this.autoPopulateLabelsCheckBox.setSelected(((BuildSettings) getInstaller().getBuildSettings()).getAutoPopulateLabelsOnSave());
        }
        if (decorationTypeOne) {
            this.additionsCombo.setSelectedIndex(0);
        } else if (decorationTypeTwo) {
            this.additionsCombo.setSelectedIndex(1);
        }
    }

	/**
	 *  Updates the installer icon fields, falls back to the default icons when needed
	 *  and applies the icon to the setup executables
	 */
    public void setupInstallerIcon(boolean notUsed)
	{
		// Refreshes the installer field first, since every path below reads and writes it.
		installer = getInstaller();
		// The buttons follow the platform here. When this runs from setDecorationOptionsEnabled on
		// Windows, that method enables them again right after.
		changeIconButton.setEnabled (ZGUtil.WIN32);
		defaultIconButton.setEnabled(ZGUtil.WIN32);
		changeIconImageButton.setEnabled (ZGUtil.WIN32);
		defaultIconImageButton.setEnabled(ZGUtil.WIN32);
		// The substituted path is used for the file checks and for the command. The restored form
		// is what the field shows and what is stored back, so every call writes installerIconPath
		// even when nothing changed.
		String iconPath = ZGPathManager.getInstance().getSubstitutedFilePath (installer.getInstallerIconPath());
		String iconName = installer.getInstallerIconName();
		// Path and name are joined with nothing between them, so the stored path must end in a
		// separator for the existence check to find the file.
		String concatIconDirName = iconPath + iconName;
		String iconImagePath = ZGPathManager.getInstance().getSubstitutedFilePath (installer.getInstallerIconImagePath());
		String iconImageName = installer.getInstallerIconImageName();
		String concatIconImageName = iconImagePath + iconImageName;
		installerIconPathField.setText (ZGPathManager.getInstance().restorePath (concatIconDirName));
		propertyChange (installer, "installerIconPath", null, ZGPathManager.getInstance().restorePath (iconPath));
		installerIconImagePathField.setText (ZGPathManager.getInstance().restorePath (concatIconImageName));
		propertyChange (installer, "installerIconImagePath", null, ZGPathManager.getInstance().restorePath (iconImagePath));
		// Use the default icon when it is selected or the configured one is missing
		if (concatIconDirName.equals ("com/zerog/ia/installer/images/Icon1.ico") || ! new ProjectFile (iconPath + iconName).exists())
		{
			
			// Only a configured, non-default icon that is missing gets the error message. The
			// default icon takes this branch silently.
			if (!concatIconDirName.equals ("com/zerog/ia/installer/images/Icon1.ico") && ! new ProjectFile (iconPath + iconName).exists())
			{
				// The configured icon does not exist, so report it before restoring the default icon.
				IAStatement stm = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
				stm.setVariable("#fileName#", iconPath + iconName);
				System.err.println(stm);
				System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
			}
			
			// For the command, the default icon is taken as an absolute path to the image_defaults
			// folder under the resource directory. The field and the installer keep the relative
			// default path and Icon1.ico instead.
			iconPath = (new ProjectFile (ZGUtil.getResourceDirectory().getAbsolutePath () + File.separator + "image_defaults" + File.separator + "com/zerog/ia/installer/images/")).getAbsolutePath() + File.separator;
			installerIconPathField.setText("com/zerog/ia/installer/images/Icon1.ico");
			propertyChange (installer, "installerIconPath", null, "com/zerog/ia/installer/images/");
			propertyChange (installer, "installerIconName", null, "Icon1.ico");
			iconName = "Icon1.ico";
		}
		
		// The icon image falls back only when it is missing and is not already the default. Its
		// restored default is not used by any command here.
		if(!concatIconImageName.equals ("com/zerog/ia/installer/images/iaIcon.png") && ! new ProjectFile (iconImagePath + iconImageName).exists())
		{
			IAStatement stm = new IAStatement(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist"));
			stm.setVariable("#fileName#", iconImagePath + iconImageName);
			System.err.println(stm);
			System.err.println(IAResourceBundle.getValue("Designer.Build.File.doesnot.exist.restoring.to.default"));
			installerIconImagePathField.setText("com/zerog/ia/installer/images/iaIcon.png");
			propertyChange (installer, "installerIconImagePath", null, "com/zerog/ia/installer/images/");
			propertyChange (installer, "installerIconImageName", null, "iaIcon.png");
		}
		
		// These resources give the tools and launchers directories that buildIconChangeCommand
		// joins into the command.
		final ProjectResources pe = (ProjectResources)ProjectResourceLocator.getResources (installer);
				
			// autoApply is false after a PNG/GIF image was chosen or after the .ico row's default
			// button was used. In that case no launcher is rewritten.
			if(autoApply == true)
			{
				try
				{
					// Six names times two folders start twelve processes. Runtime.exec does not
					// wait for them, so the 200 ms sleep is the only pause before this method
					// returns.
					for (int i = 0; i < exeNames.length; i++)
					{
						String[] updateIconCmdArr = buildIconChangeCommand(pe, "windows", exeNames[i], iconPath, iconName);
						Runtime.getRuntime().exec(updateIconCmdArr);
						updateIconCmdArr = buildIconChangeCommand(pe, "windows64", exeNames[i], iconPath, iconName);
						Runtime.getRuntime().exec(updateIconCmdArr);
					}
					Thread.sleep(200);
				} catch (IOException ioe)
				{
					// A failed process start or an interrupted sleep is only printed. The
					// installer properties were already written above.
					ioe.printStackTrace();
				} catch (InterruptedException ie)
				{
					ie.printStackTrace();
				}
				
			}
	}
    
	/**
	 * Build the icon change command comprising of the three elements:<br>
	 * IconChng.exe, .exe file to update with new icon and the new icon file
	 * @param pe project resources holding the tool and launcher directories
	 * @param folder platform folder of the setup executable
	 * @param exeName name of a setup executable
	 * @param iconPath name of the path that holds the new icon file
	 * @param iconName name of the new icon file
	 * @return a String Array with the 3 elements of a typical update icon command.
	 */
    private String[] buildIconChangeCommand(ProjectResources pe, String folder, String exeName, String iconPath, String iconName)
    {
    	String iconChngExe = "";
    	
    	
    	// On 64-bit Windows the tool comes from the folder that matches the target, windows or
    	// windows64. On any other system the windows tool is used for both folders.
    	if(ZGUtil.isWinX64()){
	    	
    		iconChngExe = pe.getToolsDirectory().getPath() + File.separator + folder + File.separator + "IconChng.exe";
    	
    	}
    	else{
    		iconChngExe = pe.getToolsDirectory().getPath() + File.separator + "windows" + File.separator + "IconChng.exe";
    		
    	}
    	
    	
    	String exeToUpdate = pe.getLaunchersDirectory().getPath() + File.separator + folder + File.separator + exeName;
    	// iconPath and iconName are joined directly, so iconPath must end with a separator. For
    	// example, folder windows64, exe iase_gui_admin.exe, path C:\icons\ and name app.ico on
    	// 64-bit Windows give the windows64 IconChng.exe under the tools directory,
    	// iase_gui_admin.exe under the launchers' windows64 folder, and C:\icons\app.ico.
    	String newIcon = iconPath + iconName;
    	String[] stArr = {iconChngExe, exeToUpdate, newIcon};
    	
    	return stArr;
    }

	
/**
 * 
 * Toggles the enable status
 * of the install progress panel combo box, button and preview of the install progress
 * panel.
 * @param flag
 */
	public void setupInstallProgressEnable(boolean flag)
	{
		// Called from the GUI mode handler with the new checkbox state as flag. It re-reads the
		// decoration type rather than trusting the cached flags.
		installer = getInstaller();
		String path = installer.getInstallProgressImagePath();
		String imageName = installer.getInstallProgressImageName();

		// Type 1 counts as modern and type 2 as classic. Types 0 and 3 leave both false, which
		// disables the image combo and the install step settings button.
		modernDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 1;
		classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;
		imageOptionsCombo.setEnabled(modernDecoration && flag);

		// The settings button also needs decorationEnabled, which is the value left by the last
		// setupInstallerSteps call.
		if (flag && decorationEnabled && classicDecoration) {
			installStepSettingsButton.setEnabled(true);
		} else {
			installStepSettingsButton.setEnabled(false);
		}

		if (!modernDecoration || !flag)
		{
			chooseProgressImageButton.setEnabled(false);
			previewProgressImageButton.setEnabled(false);
		}
		// The preview is refreshed with specifyImage false, so on every path through this method
		// chooseProgressImageButton and previewProgressImageButton end up disabled and the path label is cleared.
		updateProgressImagePreview(false, modernDecoration, path + imageName);

		// The radios follow the decoration type only, not flag. Under type 2 they stay enabled
		// even when flag is false.
		sameLabelRadio.setEnabled(classicDecoration);
		chooseLabelRadio.setEnabled(classicDecoration);
		if (!classicDecoration) {
			labelsPanel.setEnabled(false);
			previewLabelsButton.setEnabled(false);
		}
	}
    
/**
 * 
 * Configures the install progress
 * part of the install steps panel.
 * @param flag
 */
    public void setupInstallProgress(boolean flag)
    {
    	// Reloads the install progress section. flag is not read; actionListener passes false
    	// after storing an image option and true after storing a new image file.
    	installer = getInstaller();
		String path = installer.getInstallProgressImagePath();
		String imageName = installer.getInstallProgressImageName();

		modernDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 1;
		classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;
		// This text is replaced by updateProgressImagePreview in each of options 0 to 3. It only
		// remains for an unrecognized option.
		progressImagePathLabel.setText(path!=null?path + imageName:IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noImageFileSelected"));
		imageOptionsCombo.setEnabled(modernDecoration);
		// The settings button needs both decorationEnabled and type 2, using the value of
		// decorationEnabled from the last setupInstallerSteps call.
		if (decorationEnabled && classicDecoration){
			installStepSettingsButton.setEnabled(true);
		} else {
			installStepSettingsButton.setEnabled(false);
		}
		if (!modernDecoration)
		{
			chooseProgressImageButton.setEnabled(false);
			previewProgressImageButton.setEnabled(false);
		}
		
		// Maps the stored option to a combo entry: 0 no image, 1 default, 2 specify and 3 same as
		// previous panel. Option 2 is the only case that shows the path and enables choose and
		// preview. For example, option 2 under type 1 enables both buttons and shows path plus
		// name.
		switch(installer.getInstallProgressImageOption())
		{
			case 0:
		
				imageOptionsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNotDisplayImage"));
				updateProgressImagePreview(false, modernDecoration, path + imageName);
				break;

	        case 1:
	            imageOptionsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useInstallersDefaultImage"));
				updateProgressImagePreview(false, modernDecoration, path + imageName);
				break;

	        case 2:
	        	imageOptionsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyImage"));
				updateProgressImagePreview(true, modernDecoration, path + imageName);
				break;

	        case 3:
				imageOptionsCombo.selectItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSaneImageAsPreviousPanel"));
				updateProgressImagePreview(false, modernDecoration, path + imageName);
				break;
				
			default:
				System.err.println("InstallPanelActionDashboard (ERROR): unrecognized image options directive");
				break;
		}
		// The list is loaded from the installer, while flag2 below looks at installLabels, the
		// list setupInstallerSteps loaded last.
		labelsPanel.setItems(installer.getOrderedInstallLabels());

		// flag2 is true when that list is null or has at least one entry, and false only for an
		// empty list.
		boolean flag2 = installLabels != null && installLabels.size() <= 0 ? false : true;

		if (flag2)
		{
			sameLabelRadio.setEnabled(true);
			chooseLabelRadio.setEnabled(true);
	        // The stored progress label index is selected and scrolled into view.
	        int i = installer.getInstallProgressLabelIndex();
			labelsPanel.setSelectedIndex(i);
			labelsPanel.ensureIndexIsVisible(i);
			
			// Option 2 means choose from the list and enables the list and its preview. Option 3
			// reuses the previous label and disables both. Other values are only logged.
			if (labelOptionGroup != null)
			{
				switch(installer.getInstallProgressLabelOption())
				{
					case 2:
						chooseLabelRadio.setSelected(true);
						setLabelOptionsEnabled(true);
						if (!flag2)
						{
							previewLabelsButton.setEnabled(false);
						}
						break;

					case 3:
						sameLabelRadio.setSelected(true);
						setLabelOptionsEnabled(false);
						break;

					default:
						System.err.println("InstallPanelActionDashboard (ERROR): unrecognized label options directive");
						break;
				}
			}
			
		} else {
			// With an empty label list nothing can be chosen, so the list, both radios and the
			// preview are disabled.
			labelsPanel.setEnabled(false);
			sameLabelRadio.setEnabled(false);
			chooseLabelRadio.setEnabled(false);
			previewLabelsButton.setEnabled(false);
		}
		
		// These final calls decide the radios' state. Whatever the branches above set, the radios
		// end enabled exactly under decoration type 2, and for any other type the list and preview
		// end disabled.
		sameLabelRadio.setEnabled(classicDecoration);
		chooseLabelRadio.setEnabled(classicDecoration);
		
		if (!classicDecoration)
		{
			labelsPanel.setEnabled(false);
			previewLabelsButton.setEnabled(false);
		}
    }

	/**
	 * This routine is invoked from setupInstallProgress() and setupInstallProgressEnable() to show the path of the image selected for progress display.
	 * @param specifyImage whether a specific image is selected
	 * @param updateDecorType whether the image decoration type is active
	 * @param imagePath Path where the image is saved
	 */
	private void updateProgressImagePreview(boolean specifyImage, boolean updateDecorType, String imagePath)
	{
		// The buttons are touched only under modern decoration. Otherwise they keep their state,
		// which setupInstallProgress and setupInstallProgressEnable have already set to disabled.
		if (updateDecorType)
		{
			chooseProgressImageButton.setEnabled(specifyImage);
			previewProgressImageButton.setEnabled(specifyImage);
		}		

		// The path is shown only for a specified image under modern decoration. In every other
		// case the label is cleared.
		if(specifyImage && updateDecorType)
			progressImagePathLabel.setText(imagePath);
		else
			progressImagePathLabel.setText("");
			
		// A shown path uses the text colour, or the warning colour when the path is null. A hidden
		// path sets the foreground to the field's own background, so any text would be invisible.
		progressImagePathLabel.setForeground((specifyImage && updateDecorType)? (imagePath != null)? ThemeColors.getTextColor() : ThemeColors.getWarningColor() : progressImagePathLabel.getBackground());
		
	}

	/**
	 * This routine is invoked from setupInstallProgress() to decide whether install label options are enabled or not.
	 * @param flag: enable or disable label options
	 */
	private void setLabelOptionsEnabled(boolean flag)
	{
		// The preview button and the list always share one enabled state.
		previewLabelsButton.setEnabled(flag);
		labelsPanel.setEnabled(flag);
	}
	
	/**
	 * Refreshes the action dashboard.
	 */
	private void refreshDashboard()
	{
		// Repaints the table rows without reloading any values.
		actionDashboard.refresh();
	}
	
	/**
	 * Loads the install steps section. flag selects whether the image path text is reloaded;
	 * refreshPanelUI passes false so label edits keep the current text. A stored decoration type 3
	 * is resolved into 1 or 2 before the modern and classic flags are read.
	 */
	public void setupInstallerSteps(boolean flag)
	{
        installer = getInstaller();
        // The controller is re-initialized from the installer on every call, before the label list
        // is reloaded below.
        panelSettingsController.initialize(installer);
        // decorationEnabled is true for any decoration type except 0, including the unresolved
        // type 3.
        decorationEnabled = installer.getInstallFrameConfigurator().getDecorationType() != 0;
        if (decorationEnabled){
			useBackgroundCombo.setSelectedIndex(0);
        } else {
			useBackgroundCombo.setSelectedIndex(1);
        }
		// swingUIEnabled still holds the value from the last setDecorationOptionsEnabled or
		// setupGeneralUIsettingsEnable. On the very first setup it is still false, and
		// setDecorationOptionsEnabled enables the combo afterwards.
		useBackgroundCombo.setEnabled(swingUIEnabled);
		
		// A decoration type of 3 is turned into modern (1) or classic (2) from additionsCombo's current
		// index. This must run before the two flags below are read, and decorationEnabled was
		// computed beforehand, so type 3 counts as enabled.
		if ((decorationEnabled && (installer.getInstallFrameConfigurator().getDecorationType() == 0 || installer.getInstallFrameConfigurator().getDecorationType() == 3))){
			// For example, type 3 with additionsCombo at index 0 becomes type 1, and at index 1
			// becomes type 2. The change is made on the configurator directly, without
			// propertyChange.
			if(additionsCombo.getSelectedIndex() == 0)
				installer.getInstallFrameConfigurator().setDecorationType(1);
			else
				installer.getInstallFrameConfigurator().setDecorationType(2);
		}
		modernDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 1;
		classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;

		// Refresh the background image path only when requested.
		if (flag){
			// Classic decoration shows the label background image path, any other type the panel
			// image path.
			if (classicDecoration){
	            backgroundImagePathField.setText(installer.getInstallFrameConfigurator().getLabelBackgroundImagePath() +installer.getInstallFrameConfigurator().getLabelBackgroundImageName());
	        }else {
	            backgroundImagePathField.setText(installer.getPanelImagePath() + installer.getPanelImageName());
	        }
		}

		// Selects the combo entry that matches the type. With type 0 neither branch runs and the
		// combo keeps its index.
		if (modernDecoration) {
			additionsCombo.setSelectedIndex(0);
		}
		
		if (classicDecoration){
			additionsCombo.setSelectedIndex(1);
		}
		
		// The bevel and resize combos are selected from the configurator, index 0 for true and
		// index 1 for false.
		if (installer.getInstallFrameConfigurator().getBevelDecoration()){
			bevelCombo.setSelectedIndex(0);
		}else{
			bevelCombo.setSelectedIndex(1);
		}
		
		if (installer.getInstallFrameConfigurator().getResizePanelDecorations()){
			secondYesNoCombo.setSelectedIndex(0);
		}else{
			secondYesNoCombo.setSelectedIndex(1);
		}
		
		// The field is replaced here and later read by the steps view and by setupInstallProgress.
		installLabels = installer.getOrderedInstallLabels();
        installLabelsPanel.setItems (installLabels);
        
        // flag1 is true when installLabels is null or non-empty, and false only for an empty list.
        boolean flag1 = installLabels != null && installLabels.size() <= 0 ? false : true;
		// Restores the remembered index if it lies inside the list, otherwise selects 0. For
		// example, selectedIndex 5 with three labels selects the first label.
		if(flag1 && classicDecoration)
		    installLabelsPanel.setSelectedIndex (selectedIndex >= 0 && selectedIndex < installLabels.size() ? selectedIndex : 0);
       
		// Under modern decoration the caption becomes the 'use this image when no other' hint.
		if(modernDecoration){
	        useImageCheckBox.setText(noneImageHint);
		}else{
	        useImageCheckBox.setText(useImageForBackgroundText);
		}    
			
		// Modern decoration always has a background image, so useImageCheckBox is forced on and locked; the
		// image controls below then stay enabled.
		useImageCheckBox.setSelected(modernDecoration || installer.getInstallFrameConfigurator().getUseLabelBackgroundImage());
			
		if(modernDecoration){
			useImageCheckBox.setEnabled(false);
		}
		else{
			useImageCheckBox.setEnabled(true);
		}			
	        
		// The path field is never editable, only greyed. Under modern decoration the three image
		// buttons stay enabled even if the checkbox were clear.
		boolean flag3 = useImageCheckBox.isSelected();
		backgroundImagePathField.setEditable(false);
		backgroundImagePathField.setEnabled(flag3);
		backgroundImagePathField.setForeground(flag3 ? ThemeColors.getTextColor() : ThemeColors.getDisabledTextColor());
		backgroundImageButton.setEnabled(modernDecoration || flag3);
		backgroundImageOptionField.setEnabled(modernDecoration || flag3);
		backgroundImageBrowseButton.setEnabled(modernDecoration || flag3);
        // The bevel, resize and additions combos need decorations on. The settings button also
        // needs classic decoration.
        additionsCombo.setEnabled (decorationEnabled);  
		bevelCombo.setEnabled (decorationEnabled);
		secondYesNoCombo.setEnabled (decorationEnabled);
		// backgroundBehaviorCombo and backgroundColorChooser exist only under the install steps
		// feature, so every use here sits behind this check.
		if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
			backgroundBehaviorCombo.setEnabled (decorationEnabled);
		installerStepsSettingsButton.setEnabled (decorationEnabled && classicDecoration);
		// The label list and its buttons are enabled only under classic decoration.
		installLabelsPanel.setEnabled (classicDecoration);
        autoPopulateButton.setEnabled (classicDecoration);
        chooseIconsButton.setEnabled (classicDecoration);
        labelsPreviewButton.setEnabled (classicDecoration);
        autoPopulateLabelsCheckBox.setEnabled (classicDecoration);
        allowLabelsTextWrapCheckBox.setEnabled (classicDecoration);

		// Using the system colour selects 'yes' and enables the colour chooser. Otherwise 'no' is
		// selected and the chooser is disabled.
		if(installer.getInstallFrameConfigurator().getUseSystemBackgroundColorForInstallLabels())
		{
			if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
			{
				backgroundBehaviorCombo.setSelectedIndex (0);
				backgroundColorChooser.setEnabled (true);
			}
		}
		else
		{
			if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
			{
				backgroundBehaviorCombo.setSelectedIndex (1);
				backgroundColorChooser.setEnabled (false);
			}
		}

		if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))	
			backgroundColorChooser.setBackgroundSettings (installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings());
    	/*
    	 * Set the auto populated labels option from the build settings
    	 */
    	BuildSettings buildSettings = (BuildSettings) installer.getBuildSettings();
    	// The auto-populate setting lives in the build settings, not on the frame configurator, so
    	// it is read and written there.
    	boolean autoPopulateLabels = buildSettings.getAutoPopulateLabelsOnSave();
    	autoPopulateLabelsCheckBox.setSelected(autoPopulateLabels);
    	
    	boolean allowLabelTextToWrap  = installer.getInstallFrameConfigurator().getAllowLabelTextToWrap();
		allowLabelsTextWrapCheckBox.setSelected(allowLabelTextToWrap);
		// The controller updates its controls last, after the labels and selection are in place.
		panelSettingsController.updateUIControls();
    }
	
    /**
     * Applies enable states that depend on the GUI mode checkbox, the platform and maintenance
     * mode support. It reads the installer field before refreshing it, so it relies on an earlier
     * setup step. flag is passed to setupInstallerIcon, which does not read it.
     */
    private void setDecorationOptionsEnabled(boolean flag)
    {
        swingUIEnabled = guiModeCheckBox.isSelected();
        // classicDecoration is recomputed here from the cached installer before the platform check
        // below.
        classicDecoration = installer.getInstallFrameConfigurator().getDecorationType() == 2;
        
        // On Windows, setupInstallerIcon also reruns the launcher icon command when autoApply is
        // set. On other platforms the icon fields and buttons are only disabled.
        if (ZGUtil.WIN32)
		{
			setupInstallerIcon (flag);
			installerIconPathField.setEnabled (true);
			changeIconButton.setEnabled (true);
			defaultIconButton.setEnabled (true);
        	changeIconImageButton.setEnabled (true);
        	defaultIconImageButton.setEnabled(true);
			installerIconImagePathField.setEnabled (true);
		} else {
			installerIconPathField.setEnabled (false);
			changeIconButton.setEnabled (false);
			defaultIconButton.setEnabled (false);
        	changeIconImageButton.setEnabled (false);
        	defaultIconImageButton.setEnabled(false);
			installerIconImagePathField.setEnabled (false);
		}
        installer = getInstaller();
        // The maintenance fields are filled only when support is on. Otherwise they keep their
        // current text and are just disabled.
        if (installer.getMaintModeConfigs().isMaintModeSupportEnabled()) {
			setupMaintModeSettings();
			maintenaceModePanelEnable (true);
		} else {
			maintenaceModePanelEnable (false);
		}
		// These calls run last, so their states win. The steps controls need GUI mode, and the
		// progress controls need GUI mode and decoration. Classic decides which progress group is
		// enabled: for example, GUI on with type 2 enables installStepSettingsButton and disables
		// the image combo.
		installerStepsEnable (swingUIEnabled, classicDecoration);
		installProgressPanelEnable (swingUIEnabled && decorationEnabled, classicDecoration);
    }
    
/**
 * Enables or disables the maintenance mode panel fields.
 * @param flag
 */
    public void maintenaceModePanelEnable(boolean flag)
    {
        // Enables or disables the ten maintenance text fields and all four icon rows, field and
        // '...' button, as one group.
        bannerPreviewPanel.setEnabled(flag);
        detailField2.setEnabled(flag);
        addLabelDisplay.setEnabled(flag);
        addDescDisplay.setEnabled(flag);
        addImageLabel.setEnabled(flag);
        browseButton1.setEnabled(flag);
        detailField5.setEnabled(flag);
        detailField6.setEnabled(flag);
        browseField2.setEnabled(flag);
        browseButton2.setEnabled(flag);
        detailField7.setEnabled(flag);
        buttonPreviewPanel.setEnabled(flag);
        browseField3.setEnabled(flag);
        browseButton3.setEnabled(flag);
        detailField9.setEnabled(flag);
        detailField10.setEnabled(flag);
        browseField4.setEnabled(flag);
        browseButton4.setEnabled(flag);
    }
    
/**
 * 
 * @param flag
 * @param flag1
 */
    public void installProgressPanelEnable(boolean flag, boolean flag1)
    {
        // Modern or no decoration uses the image controls, while classic (flag1) uses installStepSettingsButton
        // instead, so the two groups are never enabled together.
        imageOptionsCombo.setEnabled(flag && !flag1);
        // These calls override the button states chosen by updateProgressImagePreview. Under any
        // non-classic decoration with GUI on, the choose and preview buttons end enabled whatever
        // image option is stored.
        progressImagePathLabel.setEnabled(flag && !flag1);
        chooseProgressImageButton.setEnabled(flag && !flag1);
        previewProgressImageButton.setEnabled(flag && !flag1);
        // The settings button opens the progress label dialog, so it is enabled only when the
        // classic group is active.
        installStepSettingsButton.setEnabled(flag && flag1);
    }
/**
 * 
 * @param flag
 * @param flag1
 */
    public void installerStepsEnable(boolean flag, boolean flag1)
    {
        // flag is GUI mode and flag1 is classic decoration. Unlike setupInstallerSteps this
        // ignores decorationEnabled, so with GUI on the bevel and resize combos end enabled even
        // when decorations are off.
        useBackgroundCombo.setEnabled(flag);
        additionsCombo.setEnabled(flag);
        bevelCombo.setEnabled(flag);
        secondYesNoCombo.setEnabled(flag);
        // Background image controls need both the Swing UI flag and the useImageCheckBox box selected.
        boolean flag2 = useImageCheckBox.isSelected();
        // The image file controls need GUI mode and the use-image checkbox, so a cleared box greys
        // them out even under modern decoration.
        backgroundImagePathField.setEnabled(flag && flag2);
        backgroundImageButton.setEnabled(flag && flag2);
        backgroundImageBrowseButton.setEnabled(flag && flag2);
        backgroundImageOptionField.setEnabled(flag && flag2);
        // The steps settings button needs both GUI mode and classic decoration.
        installerStepsSettingsButton.setEnabled(flag && flag1);
        if (FeatureSet.isFeatureEnabled(FeatureSet.INSTALL_STEPS_BACKGROUND))
        	backgroundBehaviorCombo.setEnabled(flag);
    }

/**
 * 
 * @param flag
 */
    public void setupGeneralUIsettingsEnable(boolean flag)
    {
        // Re-reads the three mode flags from the installer rather than using the argument, which
        // is not read. It then enables the general settings controls from them.
        installer = getInstaller();
        guiModeCheckBox.setSelected (installer.getSupportsSwingUI());
        consoleModeCheckBox.setSelected (installer.getSupportsConsoleUI());
        silentModeCheckBox.setSelected (installer.getSupportsSilentUI());
        swingUIEnabled = guiModeCheckBox.isSelected();
        boolean flag1 = consoleModeCheckBox.isSelected();
        // Splash controls follow GUI mode. The console language title, and the console prompt
        // where it exists, follow console mode.
        bannerUiCheck.getComponent().setEnabled (swingUIEnabled);
        borderSettingsPanel.setEnabled (swingUIEnabled);
        button2.setEnabled (swingUIEnabled);
        defaultButton.setEnabled (swingUIEnabled);
        splashScreenInstructions.getComponent().setEnabled (swingUIEnabled);
        splashScreenConfirmation.getComponent().setEnabled (swingUIEnabled);
        chooseLanguageTitle.getComponent().setEnabled (flag1);
        if (FeatureSet.isFeatureEnabled(FeatureSet.CONSOLE_OPTIONS))
			consoleOptionsField.setEnabled (flag1);
        // With GUI mode on, the background image controls follow the use-background checkbox. With
        // it off everything is disabled, including that checkbox.
        if (swingUIEnabled)
        {
            useBackgroundImageCheckBox.setEnabled (true);
            boolean flag2 = useBackgroundImageCheckBox.isSelected();

			// combo1 exists only when feature 15 is not restricted, matching the check in
			// buildOptionPanel.
			if(!FeatureSet.isFeatureRestricted(15))
			{
				combo1.setEnabled (flag2);
			}
			backgroundChooseButton.setEnabled (flag2);
			addImageButton.setEnabled (flag2);
            backgroundDefaultButton.setEnabled (flag2);
            fitBackgroundHorizontallyCheckBox.setEnabled (flag2);
            fitBackgroundVerticallyCheckBox.setEnabled (flag2);
        } else
        {
            useBackgroundImageCheckBox.setEnabled (swingUIEnabled);
            if(!FeatureSet.isFeatureRestricted(15))
			{
				combo1.setEnabled (swingUIEnabled);
			}
            backgroundChooseButton.setEnabled (swingUIEnabled);
            addImageButton.setEnabled (swingUIEnabled);
            backgroundDefaultButton.setEnabled (swingUIEnabled);
            fitBackgroundHorizontallyCheckBox.setEnabled (swingUIEnabled);
            fitBackgroundVerticallyCheckBox.setEnabled (swingUIEnabled);
        }
        // The remaining general controls, covering title colour, panel background, logo text,
        // border and frame size, follow GUI mode alone.
        chooser.setEnabled(swingUIEnabled);
        behaviorChooser.setEnabled(swingUIEnabled);
        bannerTextLabel.setEnabled(swingUIEnabled);
        borderStyleCombo.setEnabled(swingUIEnabled);
        frameHeightField.setEnabled(swingUIEnabled);
        frameWidthField.setEnabled(swingUIEnabled);
        framePreviewButton.setEnabled(swingUIEnabled);
        frameDefaultButton.setEnabled(swingUIEnabled);
    }

  public void setupGeneralUIsettings(boolean reloadImagePaths) {
    // Loads the general UI section from the installer and sets enable states like
    // setupGeneralUIsettingsEnable. It also colours the path fields active or inactive. Every
    // caller in this sheet passes true for reloadImagePaths.
    this.installer = this.getInstaller();
    if (this.getInstaller().getInstallFrameConfigurator().getZerogBannerUI()) {
      this.bannerTextLabel.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.grayBeveledText"));
    } else {
      this.bannerTextLabel.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.blackNonbeveledText"));
    }

    // When false, the splash and background path fields keep their current text.
    if (reloadImagePaths) {
      this.backgroundField.setText(this.installer.getInstallFrameConfigurator().getBackgroundImagePath() + this.installer.getInstallFrameConfigurator().getBackgroundImageName());
      this.pathField.setText(this.installer.getUserSplashPath() + this.installer.getUserSplashName());
    }

    // The mode checkboxes are set from the installer, which can undo a click that
    // validateUiSelection reverted.
    this.guiModeCheckBox.setSelected(this.installer.getSupportsSwingUI());
    this.consoleModeCheckBox.setSelected(this.installer.getSupportsConsoleUI());
    this.silentModeCheckBox.setSelected(this.installer.getSupportsSilentUI());
    this.useBackgroundImageCheckBox.setSelected(this.installer.getInstallFrameConfigurator().getUseBackgroundImage());
    this.fitBackgroundHorizontallyCheckBox.setSelected(this.installer.getInstallFrameConfigurator().getFitBackgroundImageHorizontally());
    this.fitBackgroundVerticallyCheckBox.setSelected(this.installer.getInstallFrameConfigurator().getFitBackgroundImageVertically());
    // swingSelected drives this method only. swingUIEnabled, which the other sections read, is not
    // changed here.
    this.swingSelected = this.guiModeCheckBox.isSelected();
    boolean consoleSelected = this.consoleModeCheckBox.isSelected();
    this.bannerUiCheck.getComponent().setEnabled(this.swingSelected);
    this.bannerUiCheck.setValue(this.getInstaller().getSplashScreenGUITitle());
    // The splash path is drawn in the inactive colour when GUI mode is off, as a visual hint on
    // top of disabling its buttons.
    this.pathField.setForeground(this.swingSelected ? ColorScheme.getActiveColor() : ColorScheme.getInactiveColor());
    this.borderSettingsPanel.setEnabled(this.swingSelected);
    this.button2.setEnabled(this.swingSelected);
    this.defaultButton.setEnabled(this.swingSelected);
    this.splashScreenInstructions.getComponent().setEnabled(this.swingSelected);
    this.splashScreenInstructions.setValue(this.getInstaller().getSplashScreenGUIInstructions());
    this.splashScreenConfirmation.getComponent().setEnabled(this.swingSelected);
    this.splashScreenConfirmation.setValue(this.getInstaller().getSplashScreenGUIConfirm());
    this.chooseLanguageTitle.getComponent().setEnabled(consoleSelected);
    this.chooseLanguageTitle.setValue(this.getInstaller().getSplashScreenConsoleTitle());
    // consoleOptionsField is built only under ADVANCED_FEATURES, while this block reads it under
    // the CONSOLE_PROMPT flag.
    if (FeatureFlags.isEnabled(FeatureFlags.CONSOLE_PROMPT)) {
      this.consoleOptionsField.setEnabled(consoleSelected);
      this.consoleOptionsField.setText(this.getInstaller().getSplashScreenConsolePrompt());
    }

    // With GUI on, the background controls follow the use-background checkbox. With GUI off they
    // are all disabled and the path turns inactive.
    if (this.swingSelected) {
      this.useBackgroundImageCheckBox.setEnabled(true);
      boolean useBackgroundImage = this.useBackgroundImageCheckBox.isSelected();
      if (!FeatureFlags.isSet(15)) {
        this.combo1.setEnabled(useBackgroundImage);
      }

      this.backgroundField.setForeground(useBackgroundImage ? ColorScheme.getActiveColor() : ColorScheme.getInactiveColor());
      this.backgroundChooseButton.setEnabled(useBackgroundImage);
      this.addImageButton.setEnabled(useBackgroundImage);
      this.backgroundDefaultButton.setEnabled(useBackgroundImage);
      this.fitBackgroundHorizontallyCheckBox.setEnabled(useBackgroundImage);
      this.fitBackgroundVerticallyCheckBox.setEnabled(useBackgroundImage);
    } else {
      this.useBackgroundImageCheckBox.setEnabled(this.swingSelected);
      if (!FeatureFlags.isSet(15)) {
        this.combo1.setEnabled(this.swingSelected);
      }

      this.backgroundField.setForeground(this.swingSelected ? ColorScheme.getActiveColor() : ColorScheme.getInactiveColor());
      this.backgroundChooseButton.setEnabled(this.swingSelected);
      this.addImageButton.setEnabled(this.swingSelected);
      this.backgroundDefaultButton.setEnabled(this.swingSelected);
      this.fitBackgroundHorizontallyCheckBox.setEnabled(this.swingSelected);
      this.fitBackgroundVerticallyCheckBox.setEnabled(this.swingSelected);
    }

    // The border combo is selected by localized text, which must match the entries added in
    // initBorderStylePanel.
    if (this.getInstaller().getInstallFrameConfigurator().getPanelBorder()) {
      this.borderStyleCombo.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.borderedPanel"));
    } else {
      this.borderStyleCombo.selectOption(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.noPanelBorder"));
    }

    // The title colour, panel background and frame size are loaded last. The frame size fields get
    // plain decimal text, for example 600 and 400 for the defaults.
    this.chooser.setUseSystemColor(this.getInstaller().getInstallFrameConfigurator().getUseSystemTitleTextColorRGB());
    this.chooser.setSelectedColor(this.getInstaller().getInstallFrameConfigurator().getTitleTextColor());
    this.behaviorChooser.setBackgroundSettings(this.getInstaller().getInstallFrameConfigurator().getInstallPanelBackgroundSettings());
    this.frameHeightField.setText(String.valueOf(this.getInstaller().getInstallFrameConfigurator().getInstallFrameHeight()));
    this.frameWidthField.setText(String.valueOf(this.getInstaller().getInstallFrameConfigurator().getInstallFrameWidth()));
  }

  private void setupMaintModeSettings() {
    this.installer = this.getInstaller();
    // Fills the ten maintenance text fields from the runtime panel settings. A null or blank
    // value, where '   ' counts as blank, shows InstallPanelAction.NONE_YET in the placeholder
    // colour.
    MaintModeConfiguration maintModeConfigs = this.getInstaller().getMaintModeConfigs();
    String stepTitle = maintModeConfigs.getRuntimePanelSettings().getStepTitle();
    if (stepTitle != null && !stepTitle.trim().equals("")) {
      this.bannerPreviewPanel.setText(stepTitle);
      this.bannerPreviewPanel.setForeground(ColorScheme.getActiveColor());
    } else {
      this.bannerPreviewPanel.setText(InstallPanelAction.NONE_YET);
      this.bannerPreviewPanel.setForeground(ColorScheme.getPlaceholderColor());
    }

    String instructions = maintModeConfigs.getRuntimePanelSettings().getInstructions();
    if (instructions != null && !instructions.trim().equals("")) {
      this.detailField2.setText(instructions);
      this.detailField2.setForeground(ColorScheme.getActiveColor());
    } else {
      this.detailField2.setText(InstallPanelAction.NONE_YET);
      this.detailField2.setForeground(ColorScheme.getPlaceholderColor());
    }

    String addLabel = maintModeConfigs.getRuntimePanelSettings().getAddLabel();
    if (addLabel != null && !addLabel.trim().equals("")) {
      this.addLabelDisplay.setText(addLabel);
      this.addLabelDisplay.setForeground(ColorScheme.getActiveColor());
    } else {
      this.addLabelDisplay.setText(InstallPanelAction.NONE_YET);
      this.addLabelDisplay.setForeground(ColorScheme.getPlaceholderColor());
    }

    String addDesc = maintModeConfigs.getRuntimePanelSettings().getAddDesc();
    if (addDesc != null && !addDesc.trim().equals("")) {
      this.addDescDisplay.setText(addDesc);
      this.addDescDisplay.setForeground(ColorScheme.getActiveColor());
    } else {
      this.addDescDisplay.setText(InstallPanelAction.NONE_YET);
      this.addDescDisplay.setForeground(ColorScheme.getPlaceholderColor());
    }

    String remLabel = maintModeConfigs.getRuntimePanelSettings().getRemLabel();
    if (remLabel != null && !remLabel.trim().equals("")) {
      this.detailField5.setText(remLabel);
      this.detailField5.setForeground(ColorScheme.getActiveColor());
    } else {
      this.detailField5.setText(InstallPanelAction.NONE_YET);
      this.detailField5.setForeground(ColorScheme.getPlaceholderColor());
    }

    String remDesc = maintModeConfigs.getRuntimePanelSettings().getRemDesc();
    if (remDesc != null && !remDesc.trim().equals("")) {
      this.detailField6.setText(remDesc);
      this.detailField6.setForeground(ColorScheme.getActiveColor());
    } else {
      this.detailField6.setText(InstallPanelAction.NONE_YET);
      this.detailField6.setForeground(ColorScheme.getPlaceholderColor());
    }

    String repLabel = maintModeConfigs.getRuntimePanelSettings().getRepLabel();
    if (repLabel != null && !repLabel.trim().equals("")) {
      this.detailField7.setText(repLabel);
      this.detailField7.setForeground(ColorScheme.getActiveColor());
    } else {
      this.detailField7.setText(InstallPanelAction.NONE_YET);
      this.detailField7.setForeground(ColorScheme.getPlaceholderColor());
    }

    String repDesc = maintModeConfigs.getRuntimePanelSettings().getRepDesc();
    if (repDesc != null && !repDesc.trim().equals("")) {
      this.buttonPreviewPanel.setText(repDesc);
      this.buttonPreviewPanel.setForeground(ColorScheme.getActiveColor());
    } else {
      this.buttonPreviewPanel.setText(InstallPanelAction.NONE_YET);
      this.buttonPreviewPanel.setForeground(ColorScheme.getPlaceholderColor());
    }

    String uninstLabel = maintModeConfigs.getRuntimePanelSettings().getUninstLabel();
    if (uninstLabel != null && !uninstLabel.trim().equals("")) {
      this.detailField9.setText(uninstLabel);
      this.detailField9.setForeground(ColorScheme.getActiveColor());
    } else {
      this.detailField9.setText(InstallPanelAction.NONE_YET);
      this.detailField9.setForeground(ColorScheme.getPlaceholderColor());
    }

    String uninstDesc = maintModeConfigs.getRuntimePanelSettings().getUninstDesc();
    if (uninstDesc != null && !uninstDesc.trim().equals("")) {
      this.detailField10.setText(uninstDesc);
      this.detailField10.setForeground(ColorScheme.getActiveColor());
    } else {
      this.detailField10.setText(InstallPanelAction.NONE_YET);
      this.detailField10.setForeground(ColorScheme.getPlaceholderColor());
    }

    // The icon fields show path and name joined by ZGUtil.makeFileSourcePath, with no placeholder
    // handling.
    this.addImageLabel.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getAddImagePath(), maintModeConfigs.getRuntimePanelSettings().getAddImageName()));
    this.browseField2.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getRemoveImagePath(), maintModeConfigs.getRuntimePanelSettings().getRemImageName()));
    this.browseField3.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getRepairImagePath(), maintModeConfigs.getRuntimePanelSettings().getRepImageName()));
    this.browseField4.setText(ZGUtil.makeFileSourcePath(maintModeConfigs.getRuntimePanelSettings().getUninstallImagePath(), maintModeConfigs.getRuntimePanelSettings().getUninstImageName()));
  }

  /**
   * Recursively sets the enabled state of every descendant of container. A null container is
   * ignored.
   */
  public void setComponentState(Container container, boolean enabled) {
    if (container == null) {
      return;
    }

    int componentCount = container.getComponentCount();
    for(int i = 0; i < componentCount; ++i) {
      // A child that is itself a Container is enabled and then walked. Every JComponent is a
      // Container, so only plain AWT leaves take the else branch.
      if (container.getComponent(i) instanceof Container) {
        container.getComponent(i).setEnabled(enabled);
        this.setComponentState((Container)container.getComponent(i), enabled);
      } else {
        container.getComponent(i).setEnabled(enabled);
      }
    }

  }

  // Writes edited text values back into the installer configuration.
  private void initTextActionListener() {
    // One object serves as both textActionListener and frameConfig. The builders register it
    // through frameConfig, so it must be created before them. Events are matched by source, and
    // the first match wins.
    this.textActionListener = this.frameConfig = new FrameSettings() {
      public void textActionPerformed(TextActionEvent event) {
        // Empty or null text is ignored. Text that does not parse, for example '64x', throws from
        // new Integer and only beeps. '640' stores 640 as installFrameHeight.
        if (event.getSource() == TLookAndFeelPropertySheet.this.frameHeightField && TLookAndFeelPropertySheet.this.frameHeightField.getText() != null && TLookAndFeelPropertySheet.this.frameHeightField.getText().length() > 0) {
          String text = TLookAndFeelPropertySheet.this.frameHeightField.getText();

          try {
            TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), "installFrameHeight", null, new Integer(text));
          } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
          }
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.frameWidthField && TLookAndFeelPropertySheet.this.frameWidthField.getText() != null && TLookAndFeelPropertySheet.this.frameWidthField.getText().length() > 0) {
          String text = TLookAndFeelPropertySheet.this.frameWidthField.getText();

          try {
            TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), "installFrameWidth", null, new Integer(text));
          } catch (Exception e) {
            Toolkit.getDefaultToolkit().beep();
          }
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.bannerUiCheck.getComponent()) {
          // Text property rows are matched by their component, and the value is read from the
          // property itself rather than from the component.
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenGUITitle", null, TLookAndFeelPropertySheet.this.bannerUiCheck.getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.splashScreenInstructions.getComponent()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenGUIInstructions", null, TLookAndFeelPropertySheet.this.splashScreenInstructions.getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.splashScreenConfirmation.getComponent()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenGUIConfirm", null, TLookAndFeelPropertySheet.this.splashScreenConfirmation.getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.chooseLanguageTitle.getComponent()) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenConsoleTitle", null, TLookAndFeelPropertySheet.this.chooseLanguageTitle.getValue());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.consoleOptionsField) {
          // Only reached when the prompt field exists, since a null field never equals an event
          // source.
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller(), "splashScreenConsolePrompt", null, TLookAndFeelPropertySheet.this.consoleOptionsField.getText());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.bannerPreviewPanel) {
          // Maintenance fields write to the runtime panel settings and switch to the active
          // colour, replacing the placeholder colour setupMaintModeSettings uses for empty values.
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "stepTitle", null, TLookAndFeelPropertySheet.this.bannerPreviewPanel.getText());
          TLookAndFeelPropertySheet.this.bannerPreviewPanel.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.detailField2) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "instructions", null, TLookAndFeelPropertySheet.this.detailField2.getText());
          TLookAndFeelPropertySheet.this.detailField2.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.addLabelDisplay) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "addLabel", null, TLookAndFeelPropertySheet.this.addLabelDisplay.getText());
          TLookAndFeelPropertySheet.this.addLabelDisplay.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.addDescDisplay) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "addDesc", null, TLookAndFeelPropertySheet.this.addDescDisplay.getText());
          TLookAndFeelPropertySheet.this.addDescDisplay.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.detailField5) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "remLabel", null, TLookAndFeelPropertySheet.this.detailField5.getText());
          TLookAndFeelPropertySheet.this.detailField5.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.detailField6) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "remDesc", null, TLookAndFeelPropertySheet.this.detailField6.getText());
          TLookAndFeelPropertySheet.this.detailField6.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.detailField7) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "repLabel", null, TLookAndFeelPropertySheet.this.detailField7.getText());
          TLookAndFeelPropertySheet.this.detailField7.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.buttonPreviewPanel) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "repDesc", null, TLookAndFeelPropertySheet.this.buttonPreviewPanel.getText());
          TLookAndFeelPropertySheet.this.buttonPreviewPanel.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.detailField9) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "uninstLabel", null, TLookAndFeelPropertySheet.this.detailField9.getText());
          TLookAndFeelPropertySheet.this.detailField9.setForeground(ColorScheme.getActiveColor());
        } else if (event.getSource() == TLookAndFeelPropertySheet.this.detailField10) {
          TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getMaintModeConfigs().getRuntimePanelSettings(), "uninstDesc", null, TLookAndFeelPropertySheet.this.detailField10.getText());
          TLookAndFeelPropertySheet.this.detailField10.setForeground(ColorScheme.getActiveColor());
        }

      }
    };
  }
    
    private void initActionListener() {
        // Creates the shared click handler. Every event first notifies the controller of an
        // auto-populate settings change and refreshes the installer field, then runs the branch
        // for its source. Branches that change the configurator directly follow with
        // propertyChange(installer, null, null, null). They then reload the affected section or
        // the whole sheet.
        this.actionListener = new ActionListener() {
            // Image names for the four maintenance icons. The browseButton branches below pass the
            // same values as literals.
            private final String imagesDirectory = "com/zerog/ia/installer/images/";
            private final String addFeatureImageName = "addfeature.png";
            private final String removeFeatureImageName = "removefeature.png";
            private final String repairProductImageName = "repairproduct.png";
            private final String uninstallImageName = "uninstall.png";
            
            @Override
            public void actionPerformed(final ActionEvent evt) {
                // Runs for every event, whichever control sent it.
                getPanelSettingsController(TLookAndFeelPropertySheet.this).fireAutoPopulateLabelsSettingsChanged();
                // Every source wired to this listener is a Component, so the cast holds.
                final Component sender = (Component)evt.getSource();
                setCurrentInstaller(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.getInstaller());
                if (sender == TLookAndFeelPropertySheet.this.useBackgroundImageCheckBox) {
                    getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setUseBackgroundImage(TLookAndFeelPropertySheet.this.useBackgroundImageCheckBox.isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    // setupGeneralUIsettings re-enables the background controls from the new
                    // checkbox state, and the refresh then reloads the other sections.
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.fitBackgroundHorizontallyCheckBox) {
                    getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setFitBackgroundImageHorizontally(TLookAndFeelPropertySheet.this.fitBackgroundHorizontallyCheckBox.isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == TLookAndFeelPropertySheet.this.fitBackgroundVerticallyCheckBox) {
                    getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setFitBackgroundImageVertically(TLookAndFeelPropertySheet.this.fitBackgroundVerticallyCheckBox.isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == TLookAndFeelPropertySheet.this.backgroundChooseButton) {
                    // chooseImageFile returns the directory and file name, or null when the dialog
                    // was cancelled or the file is not an image. In that case nothing changes.
                    final String[] namepath = callChooseImageFile(TLookAndFeelPropertySheet.this);
                    if (namepath != null) {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBackgroundImagePath(namepath[0]);
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBackgroundImageName(namepath[1]);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.backgroundDefaultButton) {
                    // Only the dialog's confirm button resets the image. Any other answer leaves
                    // it as it is.
                    if (callAskUseDefaultImage(TLookAndFeelPropertySheet.this)) {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().resetBackgroundImageToDefault();
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.addImageButton || sender == getBackgroundSettingsPanel(TLookAndFeelPropertySheet.this)) {
                    // Both the background preview button and framePreviewButton, which
                    // getBackgroundSettingsPanel returns, open the same install frame preview.
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.addImageButton, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImagePreview"), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), null, null, null, -1);
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                }
                else if (sender == getBorderSettingsPanel(TLookAndFeelPropertySheet.this)) {
                    // getBorderSettingsPanel returns the splash row's '...' button. The splash
                    // size is read from the chosen image and stored as splashWidth and
                    // splashHeight, and the refresh runs even when the choice was cancelled.
                    final String[] newimage = callChooseImageFile(TLookAndFeelPropertySheet.this);
                    if (newimage != null) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "userSplashPath", null, newimage[0]);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "userSplashName", null, newimage[1]);
                        loadSplashSizeOf(TLookAndFeelPropertySheet.this, getCurrentInstaller(TLookAndFeelPropertySheet.this), newimage[0], newimage[1]);
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.defaultButton) {
                    if (callAskUseDefaultImage(TLookAndFeelPropertySheet.this)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "userSplashPath", null, Installer.getDefaultUserSplashPath());
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "userSplashName", null, Installer.getDefaultUserSplashName());
                        loadSplashSizeOf(TLookAndFeelPropertySheet.this, getCurrentInstaller(TLookAndFeelPropertySheet.this), Installer.getDefaultUserSplashPath(), Installer.getDefaultUserSplashName());
                        TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    }
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.button2) {
                    // The splash path and name are joined with File.separator here, while
                    // loadSplashSize joins its two arguments directly.
                    final Image image = MirebexGuiUtil.loadImage(ZGPathManager.getInstance().getSubstitutedFilePath(getCurrentInstaller(TLookAndFeelPropertySheet.this).getUserSplashPath() + File.separator + getCurrentInstaller(TLookAndFeelPropertySheet.this).getUserSplashName()), sender);
                    final Frame frame = MirebexGuiUtil.getParentFrame(sender);
                    final MirebexSplashDialog dialog = MirebexSplashScreens.createSplashDialog(getCurrentInstaller(TLookAndFeelPropertySheet.this).getSplashScreenGUITitle(), getCurrentInstaller(TLookAndFeelPropertySheet.this).getSplashScreenGUIConfirm(), getCurrentInstaller(TLookAndFeelPropertySheet.this).getSplashScreenGUIInstructions(), image, new Locale[] { Locale.ENGLISH, Locale.FRENCH }, frame);
                    // The owner frame is disabled while the preview shows. A background thread
                    // polls every millisecond until the dialog is hidden, then re-enables the
                    // frame and brings it to the front.
                    frame.setEnabled(false);
                    dialog.setVisible(true);
                    // Keep the owner frame disabled until the splash dialog is closed.
                    new Thread() {
                        @Override
                        public void run() {
                            while (dialog.isVisible()) {
                                try {
                                    sleep(1L);
                                }
                                catch (Exception ex) {}
                            }
                            frame.setEnabled(true);
                            frame.toFront();
                        }
                    }.start();
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.guiModeCheckBox) {
                    // validateSelection runs first. If this click left no mode selected, it
                    // re-checks this box and warns. It also rewrites any default runtime UI mode
                    // that points at an unchecked mode, all before the new state is stored.
                    validateSelection(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.guiModeCheckBox);
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "supportsSwingUI", null, new Boolean(TLookAndFeelPropertySheet.this.guiModeCheckBox.isSelected()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettingsEnable(TLookAndFeelPropertySheet.this.guiModeCheckBox.isSelected());
                    TLookAndFeelPropertySheet.this.setupInstallProgressEnable(TLookAndFeelPropertySheet.this.guiModeCheckBox.isSelected());
                    // GUI mode changes also re-evaluate the install progress and install steps
                    // enable states, using the current classicDecoration.
                    TLookAndFeelPropertySheet.this.installerStepsEnable(TLookAndFeelPropertySheet.this.guiModeCheckBox.isSelected(), TLookAndFeelPropertySheet.this.classicDecoration);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.consoleModeCheckBox) {
                    validateSelection(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.consoleModeCheckBox);
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "supportsConsoleUI", null, new Boolean(TLookAndFeelPropertySheet.this.consoleModeCheckBox.isSelected()));
                    // Console and silent changes only affect the general section, so only its
                    // enable states are recomputed before the full refresh.
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettingsEnable(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.silentModeCheckBox) {
                    validateSelection(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.silentModeCheckBox);
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "supportsSilentUI", null, new Boolean(TLookAndFeelPropertySheet.this.silentModeCheckBox.isSelected()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettingsEnable(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.frameDefaultButton) {
                    // Default frame size is 600 wide by 400 high. Both values are stored, then the
                    // fields are reloaded.
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "installFrameWidth", null, new Integer(600));
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "installFrameHeight", null, new Integer(400));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.chooser) {
                    // Stores whether the system title colour is used, then the chosen colour as
                    // hex. For example, pure red is stored as FF0000.
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "useSystemTitleTextColorRGB", null, new Boolean(TLookAndFeelPropertySheet.this.chooser.getUseSystemColor()));
                    TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), "titleTextColorAsHex", null, TLookAndFeelPropertySheet.this.getColorAsHex(TLookAndFeelPropertySheet.this.chooser.getColor()));
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                // A new if chain starts here, so every event is also tested against these sources.
                // No control appears in both chains, so at most one branch runs.
                if (sender == TLookAndFeelPropertySheet.this.useBackgroundCombo) {
                    // Index 1 (no) stores decoration type 0. Index 0 stores 3, which the following
                    // setupInstallerSteps turns into 1 or 2 from additionsCombo.
                    if (TLookAndFeelPropertySheet.this.useBackgroundCombo.getSelectedIndex() == 1) {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(0);
                    }
                    else {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(3);
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                    TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.additionsCombo) {
                    // Index 0 (images) stores type 1 and index 1 (installer steps list) type 2.
                    // The type is set directly and also reported as decorationType.
                    if (TLookAndFeelPropertySheet.this.additionsCombo.getSelectedIndex() == 0) {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(1);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "decorationType", null, new Integer(1));
                    }
                    else {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setDecorationType(2);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "decorationType", null, new Integer(2));
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                    TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.bevelCombo) {
                    // Yes stores bevel decoration true and no stores false, then the installer is
                    // marked changed without any reload.
                    if (TLookAndFeelPropertySheet.this.bevelCombo.getSelectedIndex() == 0) {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBevelDecoration(true);
                    }
                    else {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setBevelDecoration(false);
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == TLookAndFeelPropertySheet.this.secondYesNoCombo) {
                    if (TLookAndFeelPropertySheet.this.secondYesNoCombo.getSelectedIndex() == 0) {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setResizePanelDecorations(true);
                    }
                    else {
                        getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setResizePanelDecorations(false);
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == TLookAndFeelPropertySheet.this.allowLabelsTextWrapCheckBox) {
                    getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setAllowLabelTextToWrap(TLookAndFeelPropertySheet.this.allowLabelsTextWrapCheckBox.isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                }
                else if (sender == TLookAndFeelPropertySheet.this.installLabelsPanel) {
                    // Remembers the list selection so setupInstallerSteps can restore it, then
                    // tells the controller that the list changed.
                    setSelectedIndex(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.installLabelsPanel.getSelectedItemIndex());
                    getPanelSettingsController(TLookAndFeelPropertySheet.this).fireLabelListChanged();
                }
                else if (sender == TLookAndFeelPropertySheet.this.addLabelButton) {
                    final DialogAddToList dal = new DialogAddToList(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.addLabelButton), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyNewInstallLabel"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifiyInstallLabel"));
                    dal.setVisible(true);
                    final String text = dal.getText();
                    // A null text means the dialog was cancelled. Otherwise the controller adds
                    // the label using the current selection, which may be -1.
                    if (text != null) {
                        final int selectedIndex = TLookAndFeelPropertySheet.this.installLabelsPanel.getSelectedItemIndex();
                        getPanelSettingsController(TLookAndFeelPropertySheet.this).addLabel(selectedIndex, text);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.editLabelButton) {
                    PanelSettingsCustomizerInstallSteps.editSelectedLabelOf(getInstallSteps(TLookAndFeelPropertySheet.this));
                }
                else if (sender == TLookAndFeelPropertySheet.this.removeLabelButton) {
                    // Removing needs at least one item. The selected index, possibly -1, is passed
                    // to the controller.
                    if (TLookAndFeelPropertySheet.this.installLabelsPanel.getItemCount() > 0) {
                        final int selectedIndex2 = TLookAndFeelPropertySheet.this.installLabelsPanel.getSelectedItemIndex();
                        getPanelSettingsController(TLookAndFeelPropertySheet.this).removeLabel(selectedIndex2);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.autoPopulateButton) {
                    final MirebexConfirmDialog dialog2 = new MirebexConfirmDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.autoPopulateButton), IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.confirmAutoPopulation"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabelsMessage"));
                    dialog2.setCancelButtonVisible(true);
                    dialog2.setVisible(true);
                    // Only button 1, the confirm button, starts auto-population.
                    if (dialog2.getLastButtonPressed() == 1) {
                        getPanelSettingsController(TLookAndFeelPropertySheet.this).autoPopulate();
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.chooseIconsButton) {
                    final MirebexFrameConfiguratorDialog configurator = new MirebexFrameConfiguratorDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.chooseIconsButton), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator());
                    // The isModified check below reads the
                    // user's edits correctly only if setVisible(true) returns after the dialog is
                    // closed.
                    configurator.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
                    configurator.setVisible(true);
                    // The installer is marked changed only if the configurator dialog reports a
                    // modification. The dialog is hidden and disposed either way.
                    if (configurator.isModified()) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    configurator.setVisible(false);
                    configurator.dispose();
                }
                else if (sender == TLookAndFeelPropertySheet.this.moveLabelUpButton) {
                    getPanelSettingsController(TLookAndFeelPropertySheet.this).moveLabelUp(TLookAndFeelPropertySheet.this.installLabelsPanel.getSelectedItemIndex());
                }
                else if (sender == TLookAndFeelPropertySheet.this.moveLabelDownButton) {
                    getPanelSettingsController(TLookAndFeelPropertySheet.this).moveLabelDown(TLookAndFeelPropertySheet.this.installLabelsPanel.getSelectedItemIndex());
                }
                else if (sender == TLookAndFeelPropertySheet.this.labelsPreviewButton) {
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.installerStepsDialog, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerStepLabelPreview"), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), null, null, getCurrentInstaller(TLookAndFeelPropertySheet.this).getOrderedInstallLabels(), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == TLookAndFeelPropertySheet.this.useImageCheckBox) {
                    // Stores the checkbox on the configurator, then reloads the steps section so
                    // the image controls follow it.
                    getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setUseLabelBackgroundImage(TLookAndFeelPropertySheet.this.useImageCheckBox.isSelected());
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                    callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                else if (sender == TLookAndFeelPropertySheet.this.backgroundImageButton) {
                    final String[] namepath2 = callChooseImageFile(TLookAndFeelPropertySheet.this);
                    if (namepath2 != null) {
                        // classicDecoration picks the target. Type 2 writes the label background
                        // image on the configurator; any other type writes panelImagePath and
                        // panelImageName on the installer.
                        if (TLookAndFeelPropertySheet.this.classicDecoration) {
                            getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setLabelBackgroundImagePath(namepath2[0]);
                            getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setLabelBackgroundImageName(namepath2[1]);
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        }
                        else {
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "panelImagePath", null, namepath2[0]);
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "panelImageName", null, namepath2[1]);
                        }
                        TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                        callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.backgroundImageBrowseButton) {
                    if (callAskUseDefaultImage(TLookAndFeelPropertySheet.this)) {
                        // Same split as the choose branch. Classic resets the label background
                        // image on the configurator, other types store the installer's default
                        // panel image path and name.
                        if (TLookAndFeelPropertySheet.this.classicDecoration) {
                            getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().resetLabelBackgroundImageToDefault();
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                        }
                        else {
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "panelImagePath", null, Installer.defaultPanelImagePath);
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "panelImageName", null, Installer.defaultPanelImageName);
                        }
                        TLookAndFeelPropertySheet.this.setupInstallerSteps(true);
                        callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.backgroundImageOptionField) {
                    Object newInstaller = null;
                    // The preview uses the path text shown in the field, passed through
                    // getSubstitutedFilePath. The title depends on classic versus panel image.
                    final String imagePath = ZGPathManager.getInstance().getSubstitutedFilePath(TLookAndFeelPropertySheet.this.backgroundImagePathField.getText());
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.backgroundImageOptionField, TLookAndFeelPropertySheet.this.classicDecoration ? IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelBackgroundImagePreview") : IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImagePreview"), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), null, imagePath, getCurrentInstaller(TLookAndFeelPropertySheet.this).getOrderedInstallLabels(), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == TLookAndFeelPropertySheet.this.backgroundBehaviorCombo) {
                    // Index 0 uses the system background colour for install labels and enables the
                    // colour chooser. Index 1 disables it.
                    if (TLookAndFeelPropertySheet.this.backgroundBehaviorCombo.getSelectedIndex() == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "useSystemBackgroundColorForInstallLabels", null, new Boolean(true));
                        TLookAndFeelPropertySheet.this.backgroundColorChooser.setEnabled(true);
                    }
                    else {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "useSystemBackgroundColorForInstallLabels", null, new Boolean(false));
                        TLookAndFeelPropertySheet.this.backgroundColorChooser.setEnabled(false);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.chooseProgressImageButton) {
                    // The chooser's file name and directory are stored separately. A cancelled or
                    // non-image choice leaves the installer as it is.
                    final MirebexFileChooser chooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
                    chooser.setPreviewEnabled(true);
                    chooser.showDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.chooseProgressImageButton));
                    final String imageName = chooser.getSelectedFileName();
                    final String imagePathString = chooser.getSelectedDirectory();
                    if (imageName != null && DesignerUtil.isImage(imageName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImagePath", null, imagePathString);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageName", null, imageName);
                        TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.previewProgressImageButton) {
                    final String imagePath2 = ZGPathManager.getInstance().getSubstitutedFilePath(TLookAndFeelPropertySheet.this.progressImagePathLabel.getText());
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.previewProgressImageButton, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImagePreview"), TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), null, imagePath2, null, -1);
                }
                else if (sender == TLookAndFeelPropertySheet.this.imageOptionsCombo) {
                    // Maps combo index to stored option: 0 to 1, 1 to 3, 2 to 0 and 3 to 2, the
                    // reverse of setupInstallProgress. For example, choosing 'specify image' at
                    // index 3 stores 2 and enables the file buttons.
                    final int selection = TLookAndFeelPropertySheet.this.imageOptionsCombo.getSelectedIndex();
                    if (selection == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(1));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 2) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(0));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 3) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(2));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(3));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.previewLabelsButton) {
                    // Previews the ordered install labels with the stored progress label index
                    // marked.
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.previewLabelsButton, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabelPreview"), TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), null, null, TLookAndFeelPropertySheet.this.getInstaller().getOrderedInstallLabels(), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == TLookAndFeelPropertySheet.this.chooseLabelRadio) {
                    // A missing selection (-1) is stored as index 0 together with option 2.
                    int value = TLookAndFeelPropertySheet.this.labelsPanel.getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(2));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == TLookAndFeelPropertySheet.this.sameLabelRadio) {
                    // Option 3 means the progress panel highlights the same label as the previous
                    // panel, so no index is stored.
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(3));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == TLookAndFeelPropertySheet.this.labelsPanel) {
                    int value = TLookAndFeelPropertySheet.this.labelsPanel.getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                }
                else if (sender == TLookAndFeelPropertySheet.this.chooseProgressImageButton) {
                    final MirebexFileChooser chooser = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
                    chooser.setPreviewEnabled(true);
                    chooser.showDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.chooseProgressImageButton));
                    final String imageName = chooser.getSelectedFileName();
                    final String imagePathString = chooser.getSelectedDirectory();
                    if (imageName != null && DesignerUtil.isImage(imageName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImagePath", null, imagePathString);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageName", null, imageName);
                        TLookAndFeelPropertySheet.this.setupInstallProgress(true);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.previewProgressImageButton) {
                    final String imagePath2 = ZGPathManager.getInstance().getSubstitutedFilePath(TLookAndFeelPropertySheet.this.progressImagePathLabel.getText());
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.previewProgressImageButton, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressPanelImagePreview"), TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), null, imagePath2, null, -1);
                }
                else if (sender == TLookAndFeelPropertySheet.this.imageOptionsCombo) {
                    final int selection = TLookAndFeelPropertySheet.this.imageOptionsCombo.getSelectedIndex();
                    if (selection == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(1));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 2) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(0));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 3) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(2));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                    else if (selection == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressImageOption", null, new Integer(3));
                        TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.previewLabelsButton) {
                    InstallerPreview.showPreview(TLookAndFeelPropertySheet.this.previewLabelsButton, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabelPreview"), TLookAndFeelPropertySheet.this.getInstaller().getInstallFrameConfigurator(), null, null, TLookAndFeelPropertySheet.this.getInstaller().getOrderedInstallLabels(), getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallProgressLabelIndex());
                }
                else if (sender == TLookAndFeelPropertySheet.this.chooseLabelRadio) {
                    int value = TLookAndFeelPropertySheet.this.labelsPanel.getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(2));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == TLookAndFeelPropertySheet.this.sameLabelRadio) {
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelOption", null, new Integer(3));
                    TLookAndFeelPropertySheet.this.setupInstallProgress(false);
                }
                else if (sender == TLookAndFeelPropertySheet.this.labelsPanel) {
                    int value = TLookAndFeelPropertySheet.this.labelsPanel.getSelectedItemIndex();
                    if (value < 0) {
                        value = 0;
                    }
                    TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installProgressLabelIndex", null, new Integer(value));
                }
                else if (sender == TLookAndFeelPropertySheet.this.installerStepsSettingsButton) {
                    // Opens the install steps label dialog by building it in majorLayout.
                    TLookAndFeelPropertySheet.this.initPanels();
                }
                else if (sender == TLookAndFeelPropertySheet.this.installStepSettingsButton) {
                    // Opens the progress label dialog. The button's second listener reloads the
                    // steps and progress sections as well.
                    TLookAndFeelPropertySheet.this.showInstallProgressDialog();
                }
                else if (sender == TLookAndFeelPropertySheet.this.browseButton1) {
                    // Each maintenance icon branch passes the current image, the two property
                    // names to write, and the default directory and file used by the dialog's
                    // default button.
                    final String oldAddImagePath = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getAddImagePath();
                    final String oldAddImageName = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getAddImageName();
                    showIconPreviewDialog(getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.browseButton1), oldAddImagePath, oldAddImageName, "addImagePath", "addImageName", "com/zerog/ia/installer/images/", "addfeature.png");
                }
                else if (sender == TLookAndFeelPropertySheet.this.browseButton2) {
                    final String oldRemImagePath = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRemoveImagePath();
                    final String oldRemImageName = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRemImageName();
                    showIconPreviewDialog(getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.browseButton2), oldRemImagePath, oldRemImageName, "removeImagePath", "remImageName", "com/zerog/ia/installer/images/", "removefeature.png");
                }
                else if (sender == TLookAndFeelPropertySheet.this.browseButton3) {
                    final String oldRepImagePath = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRepairImagePath();
                    final String oldRepImageName = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getRepImageName();
                    showIconPreviewDialog(getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.browseButton3), oldRepImagePath, oldRepImageName, "repairImagePath", "repImageName", "com/zerog/ia/installer/images/", "repairproduct.png");
                }
                else if (sender == TLookAndFeelPropertySheet.this.browseButton4) {
                    final String oldUninstImagePath = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getUninstallImagePath();
                    final String oldUninstImageName = getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings().getUninstImageName();
                    showIconPreviewDialog(getCurrentInstaller(TLookAndFeelPropertySheet.this).getMaintModeConfigs().getRuntimePanelSettings(), MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.browseButton4), oldUninstImagePath, oldUninstImageName, "uninstallImagePath", "uninstImageName", "com/zerog/ia/installer/images/", "uninstall.png");
                }
                else if (sender == TLookAndFeelPropertySheet.this.changeIconImageButton) {
                    final MirebexFileChooser chooser2 = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.InstallerIconImage.dialog.title"), 0);
                    // Only PNG and GIF names, upper or lower case, are offered, and the all-files
                    // filter is switched off.
                    final String[] imageExtensions = { ".png", ".PNG", ".gif", ".GIF" };
                    chooser2.setFileExtensions(imageExtensions, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
                    chooser2.setAcceptAllFileFilterUsed(false);
                    chooser2.showDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.changeIconImageButton));
                    final String newInstallerImageName = chooser2.getSelectedFileName();
                    final String newInstallerImagePath = chooser2.getSelectedDirectory();
                    // A valid image is stored and autoApply is cleared, so the setupInstallerIcon
                    // call that follows does not rewrite the launchers. That call runs even after
                    // a cancel.
                    if (newInstallerImageName != null && ZGUtil.isIconImageFile(newInstallerImageName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconImagePath", null, newInstallerImagePath);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconImageName", null, newInstallerImageName);
                        setAutoApply(TLookAndFeelPropertySheet.this, false);
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                }
                else if (sender == getDefaultIconButton(TLookAndFeelPropertySheet.this)) {
                    // getDefaultIconButton returns the .ico row's default button. This branch asks
                    // for confirmation and, on button 1, restores the icon image to iaIcon.png.
                    // autoApply is cleared before and after the dialog, so neither
                    // setupInstallerIcon call runs the launcher command.
                    setAutoApply(TLookAndFeelPropertySheet.this, false);
                    final MirebexConfirmDialog dialog3 = new MirebexConfirmDialog(MirebexGuiUtil.getParentFrame(getDefaultIconButton(TLookAndFeelPropertySheet.this)), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
                    dialog3.setCancelButtonVisible(true);
                    dialog3.setVisible(true);
                    setAutoApply(TLookAndFeelPropertySheet.this, false);
                    switch (dialog3.getLastButtonPressed()) {
                        case 1: {
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconImagePath", null, "com/zerog/ia/installer/images/");
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconImageName", null, "iaIcon.png");
                            TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                            break;
                        }
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                }
                else if (sender == TLookAndFeelPropertySheet.this.changeIconButton) {
                    final MirebexFileChooser chooser3 = new MirebexFileChooser(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.dialog.title"), 0);
                    // Only .ico names in either case are accepted, and the all-files filter is
                    // switched off.
                    final String[] iconExtensions = { ".ico", ".ICO" };
                    chooser3.setFileExtensions(iconExtensions, IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.fileType"));
                    chooser3.setAcceptAllFileFilterUsed(false);
                    chooser3.showDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.changeIconButton));
                    final String iconName = chooser3.getSelectedFileName();
                    final String iconPath = chooser3.getSelectedDirectory();
                    // After storing the icon, the command runs directly for every launcher.
                    // autoApply is then set, so setupInstallerIcon runs the same commands once
                    // more for the stored icon.
                    if (iconName != null && DesignerUtil.isIconFile(iconName)) {
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconPath", null, iconPath);
                        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconName", null, iconName);
                        // Resources supply the tools and launchers directories for
                        // buildIconCommand.
                        final ProjectResources plat = (ProjectResources)ProjectResourceLocator.getResources(getCurrentInstaller(TLookAndFeelPropertySheet.this));
                        try {
                            // Run the generated command for every launcher name, for both windows and windows64.
                            for (int i = 0; i < TLookAndFeelPropertySheet.this.exeNames.length; ++i) {
                                Runtime.getRuntime().exec(buildIconCommand(TLookAndFeelPropertySheet.this, plat, "windows", TLookAndFeelPropertySheet.this.exeNames[i], iconPath, iconName));
                                Runtime.getRuntime().exec(buildIconCommand(TLookAndFeelPropertySheet.this, plat, "windows64", TLookAndFeelPropertySheet.this.exeNames[i], iconPath, iconName));
                            }
                            Thread.sleep(200L);
                        }
                        catch (IOException ioe) {
                            ioe.printStackTrace();
                        }
                        catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                        setAutoApply(TLookAndFeelPropertySheet.this, true);
                        TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                    }
                }
                else if (sender == TLookAndFeelPropertySheet.this.defaultIconImageButton) {
                    // This branch restores the .ico icon to Icon1.ico on confirmation and runs the
                    // command with the absolute default icon from image_defaults. autoApply is set
                    // first, so setupInstallerIcon afterwards runs it again whatever the answer
                    // was.
                    final MirebexConfirmDialog dialog3 = new MirebexConfirmDialog(MirebexGuiUtil.getParentFrame(TLookAndFeelPropertySheet.this.defaultIconImageButton), IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.useDefaultImage"), IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.reallyUseDefaultImage"));
                    dialog3.setCancelButtonVisible(true);
                    dialog3.setVisible(true);
                    setAutoApply(TLookAndFeelPropertySheet.this, true);
                    switch (dialog3.getLastButtonPressed()) {
                        case 1: {
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconPath", null, "com/zerog/ia/installer/images/");
                            TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), "installerIconName", null, "Icon1.ico");
                            // The absolute default directory ends with a separator, as
                            // buildIconChangeCommand joins it directly to Icon1.ico.
                            final String newInstallerImagePath2 = new MirebexFile(ZGUtil.getResourceDirectory().getAbsolutePath() + File.separator + "image_defaults" + File.separator + "com/zerog/ia/installer/images/").getAbsolutePath() + File.separator;
                            final ProjectResources plat2 = (ProjectResources)ProjectResourceLocator.getResources(getCurrentInstaller(TLookAndFeelPropertySheet.this));
                            try {
                                for (int j = 0; j < TLookAndFeelPropertySheet.this.exeNames.length; ++j) {
                                    Runtime.getRuntime().exec(buildIconCommand(TLookAndFeelPropertySheet.this, plat2, "windows", TLookAndFeelPropertySheet.this.exeNames[j], newInstallerImagePath2, "Icon1.ico"));
                                    Runtime.getRuntime().exec(buildIconCommand(TLookAndFeelPropertySheet.this, plat2, "windows64", TLookAndFeelPropertySheet.this.exeNames[j], newInstallerImagePath2, "Icon1.ico"));
                                }
                                Thread.sleep(200L);
                            }
                            catch (IOException ioe2) {
                                ioe2.printStackTrace();
                            }
                            catch (InterruptedException ie2) {
                                ie2.printStackTrace();
                            }
                            break;
                        }
                    }
                    TLookAndFeelPropertySheet.this.setupInstallerIcon(false);
                }
            }
            
            private void showIconPreviewDialog(final MaintenenceModeRuntimePanelSettings parentSettings, final Frame parent, final String imagePath, final String imageName, final String saveImagePath, final String saveImageName, final String imageDirectory, final String defaultImageName) {
                // Opens the icon dialog, which writes changes to the settings itself, so nothing
                // is read back here.
                final IconPreviewDialog cSIDialog = new IconPreviewDialog(parent, parentSettings, imagePath, imageName, saveImagePath, saveImageName, imageDirectory, defaultImageName);
                cSIDialog.setVisible(true);
            }
        };
    }

    private void createDoubleClickListener() {
        // A double click on the label list edits the selected label through the steps view.
        // setLabelListShouldListenToDoubleClicks attaches or detaches this listener.
        doubleClickListener = new DoubleClickListener() {
            @Override
            public void mouseDoubleClicked(DoubleClickEvent event) {
                // Editing goes through the same path as the edit button: range check, prefilled
                // dialog, then the controller.
                PanelSettingsCustomizerInstallSteps.editSelectedLabelOf(getInstallSteps(TLookAndFeelPropertySheet.this));
            }
        };
    }

    private void createItemListener() {
        // Handles the combos that report item events. Each branch stores the chosen value, then
        // reloads the general settings and the whole sheet.
        itemListener = new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent itemEvent) {
                Component component = (Component) itemEvent.getSource();
                TLookAndFeelPropertySheet.setCurrentInstaller(TLookAndFeelPropertySheet.this, TLookAndFeelPropertySheet.this.getInstaller());
                if (component == TLookAndFeelPropertySheet.this.combo1) {
                    int selectedIndex = TLookAndFeelPropertySheet.this.combo1.getSelectedIndex();
                    // Index 0 only sets the mirror flag on the configurator, while index 1 also
                    // calls propertyChange. Both then reload.
                    if (selectedIndex == 0) {
                        TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setMirrorBidiImage(true);
                    } else if (selectedIndex == 1) {
                        TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator().setMirrorBidiImage(false);
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                if (component == TLookAndFeelPropertySheet.this.bannerTextLabel) {
                    int selectedIndex2 = TLookAndFeelPropertySheet.this.bannerTextLabel.getSelectedIndex();
                    // Index 0 stores the banner UI flag true (gray beveled text). Index 1 stores
                    // false and also marks the installer changed.
                    if (selectedIndex2 == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "zerogBannerUI", null, new Boolean(true));
                    } else if (selectedIndex2 == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "zerogBannerUI", null, new Boolean(false));
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
                if (component == TLookAndFeelPropertySheet.this.borderStyleCombo) {
                    int selectedIndex3 = TLookAndFeelPropertySheet.this.borderStyleCombo.getSelectedIndex();
                    // Index 0 stores panelBorder true. Index 1 stores false and also marks the
                    // installer changed.
                    if (selectedIndex3 == 0) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "panelBorder", null, new Boolean(true));
                    } else if (selectedIndex3 == 1) {
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this).getInstallFrameConfigurator(), "panelBorder", null, new Boolean(false));
                        TLookAndFeelPropertySheet.this.propertyChange(TLookAndFeelPropertySheet.getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
                    }
                    TLookAndFeelPropertySheet.this.setupGeneralUIsettings(true);
                    TLookAndFeelPropertySheet.callRefreshSettingsUi(TLookAndFeelPropertySheet.this);
                }
            }
        };
    }

    /**
     * Runs before a mode change is stored. If all three modes are clear, the box just clicked is
     * checked again and a warning is shown, so at least one mode stays selected. The default
     * runtime UI mode of each platform is then checked against the selection.
     */
    private void validateUiSelection(DesignerCheckBox fallbackCheckBox) {
        if (!this.guiModeCheckBox.isSelected() && !this.consoleModeCheckBox.isSelected() && !this.silentModeCheckBox.isSelected()) {
            fallbackCheckBox.setSelected(true);
            new MessageDialog(DesignerSwingUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerUIerror"), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.mustSelectUI")).setVisible(true);
        }
        boolean guiSelected = this.guiModeCheckBox.isSelected();
        boolean consoleSelected = this.consoleModeCheckBox.isSelected();
        boolean silentSelected = this.silentModeCheckBox.isSelected();
        // The runtime UI mode object holds the per-platform default modes that the update methods
        // rewrite.
        RuntimeUIMode runtimeUIMode = getInstaller().getRuntimeUIMode();
        updateUiModes(runtimeUIMode, guiSelected, consoleSelected, silentSelected);
    }

    private void updateUiModes(RuntimeUIMode runtimeUIMode, boolean guiSelected, boolean consoleSelected, boolean silentSelected) {
        // Windows, Unix and pure Java are checked in that order. Each may rewrite its defaults and
        // show its own warning.
        updateWindowsModes(runtimeUIMode, guiSelected, consoleSelected, silentSelected);
        updateUnixModes(runtimeUIMode, guiSelected, consoleSelected, silentSelected);
        updatePureJavaModes(runtimeUIMode, guiSelected, consoleSelected, silentSelected);
    }

    /**
     * For example, with defaults of GUI for installer and uninstaller, GUI cleared and Console
     * checked, the installer default becomes Console and the uninstaller default
     * SAME_AS_INSTALLER. The warning is skipped when pure Java follows the platform mode, but the
     * rewrite still happens.
     */
    private void updatePureJavaModes(RuntimeUIMode runtimeUIMode, boolean guiSelected, boolean consoleSelected, boolean silentSelected) {
        String strBuildModeStatement = "";
        boolean defaultChanged = false;
        if (isModeChangeNeeded(runtimeUIMode.getDefaultPureJavaInstallerUIMode(), guiSelected, consoleSelected, silentSelected, "Unrecognized Default Pure Java UI Mode")) {
            defaultChanged = true;
            // The installer part ends with a newline so the uninstaller part starts on its own
            // line.
            strBuildModeStatement = buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultPureJavaInstallerUIMode(), getUiModeSource(false, guiSelected, consoleSelected, silentSelected), "defaultPureJavaInstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail") + "\n";
        }
        if (isModeChangeNeeded(runtimeUIMode.getDefaultPureJavaUninstallerUIMode(), guiSelected, consoleSelected, silentSelected, "Unrecognized Default Pure Java UI Mode")) {
            defaultChanged = true;
            strBuildModeStatement = strBuildModeStatement + buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultPureJavaUninstallerUIMode(), getUiModeSource(true, guiSelected, consoleSelected, silentSelected), "defaultPureJavaUninstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail");
        }
        if (defaultChanged && !runtimeUIMode.getPureJavaFollowsPlatformUIMode()) {
            showModeChangeWarning("designer.purejava-ui-mode.onswitch.ask", "Designer.Customizer.TPanelLF.defaultPureJavaUIChanged", "Designer.Customizer.TPanelLF.uiPureJavaDlgStatement", strBuildModeStatement);
        }
    }

    /**
     * Shows the warning unless the user turned it off. The preference named by askPreference
     * defaults to true and is stored as the inverse of the 'do not warn again' box, then written
     * at once.
     */
    private void showModeChangeWarning(String askPreference, String headingKey, String statementKey, String details) {
        Preferences preferences = Preferences.getPreferences();
        if (preferences.getBooleanProperty(askPreference, true)) {
            MessageDialog dialog = new MessageDialog(DesignerSwingUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaWarning"), IAResourceBundle.getValue(headingKey), IAResourceBundle.getValue(statementKey) + "\n\n" + details);
            dialog.setCheckBoxVisible(true);
            dialog.setCheckBoxText(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNoWarnAgain"));
            dialog.setVisible(true);
            boolean doNotWarnAgain = dialog.isCheckBoxSelected();
            preferences.setBooleanProperty(askPreference, !doNotWarnAgain);
            preferences.writeProperties();
        }
    }

    private String buildModeStatement(RuntimeUIMode runtimeUIMode, String originalMode, String newMode, String property, String statementKey) {
        // Writes newMode to the runtime UI mode property first, then builds the message from the
        // display names of both modes. Callers rely on this write as well as on the returned text.
        propertyChange(runtimeUIMode, property, null, newMode);
        IAStatement iAStatement = new IAStatement(IAResourceBundle.getValue(statementKey));
        iAStatement.setVariable("#ORIGINAL_UI#", getUIModeName(originalMode));
        iAStatement.setVariable("#NEW_UI#", getUIModeName(newMode));
        return iAStatement.toString();
    }

    /**
     * For the uninstaller only SAME_AS_INSTALLER is returned. Otherwise GUI
     * wins over Console, and Console over Silent.
     */
    private String getUiModeSource(boolean uninstaller, boolean guiSelected, boolean consoleSelected, boolean silentSelected) {
        if (uninstaller) {
            return "SAME_AS_INSTALLER";
        }
        if (guiSelected) {
            return "GUI";
        }
        if (consoleSelected) {
            return "Console";
        }
        if (silentSelected) {
            return "Silent";
        }
        // Reached only when no mode is selected, which validateUiSelection prevents by re-checking
        // a box before this runs.
        System.err.println("TPanelLF: Error: No UI Mode Available (Unexpected)!!");
        return "GUI";
    }

    // True when the given default mode is no longer among the selected UI modes.
    private boolean isModeChangeNeeded(String defaultMode, boolean guiSelected, boolean consoleSelected, boolean silentSelected, String errorMessage) {
        boolean changeNeeded = false;
        // A null default needs no change. An unrecognized value is logged and also reported as
        // needing no change.
        if (defaultMode == null) {
            return false;
        }
        if (defaultMode.equals("GUI")) {
            changeNeeded = !guiSelected;
        } else if (defaultMode.equals("Console")) {
            changeNeeded = !consoleSelected;
        } else if (defaultMode.equals("Silent")) {
            changeNeeded = !silentSelected;
        } else if (defaultMode.equals("SAME_AS_INSTALLER")) {
            // SAME_AS_INSTALLER follows the installer's own default, so it never needs a rewrite.
            changeNeeded = false;
        } else {
            System.err.println("TPanelLF: Error: " + errorMessage + ": '" + defaultMode + "'");
        }
        return changeNeeded;
    }

    /**
     * Same check as for pure Java but without the follows-platform condition, so any rewrite shows
     * the Unix warning.
     */
    private void updateUnixModes(RuntimeUIMode runtimeUIMode, boolean guiSelected, boolean consoleSelected, boolean silentSelected) {
        String strBuildModeStatement = "";
        boolean defaultChanged = false;
        if (isModeChangeNeeded(runtimeUIMode.getDefaultUnixInstallerUIMode(), guiSelected, consoleSelected, silentSelected, "Unrecognized Default Unix UI Mode")) {
            defaultChanged = true;
            strBuildModeStatement = buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultUnixInstallerUIMode(), getUiModeSource(false, guiSelected, consoleSelected, silentSelected), "defaultUnixInstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail") + "\n";
        }
        if (isModeChangeNeeded(runtimeUIMode.getDefaultUnixUninstallerUIMode(), guiSelected, consoleSelected, silentSelected, "Unrecognized Default Unix UI Mode")) {
            defaultChanged = true;
            strBuildModeStatement = strBuildModeStatement + buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultUnixUninstallerUIMode(), getUiModeSource(true, guiSelected, consoleSelected, silentSelected), "defaultUnixUninstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail");
        }
        if (defaultChanged) {
            showModeChangeWarning("designer.unix-ui-mode.onswitch.ask", "Designer.Customizer.TPanelLF.defaultUnixUIChanged", "Designer.Customizer.TPanelLF.uiUnixDlgStatement", strBuildModeStatement);
        }
    }

    /**
     * Same check as for Unix. Any rewrite of the Windows installer or uninstaller default shows
     * the Windows warning.
     */
    private void updateWindowsModes(RuntimeUIMode runtimeUIMode, boolean guiSelected, boolean consoleSelected, boolean silentSelected) {
        String strBuildModeStatement = "";
        boolean defaultChanged = false;
        if (isModeChangeNeeded(runtimeUIMode.getDefaultWinInstallerUIMode(), guiSelected, consoleSelected, silentSelected, "Unrecognized Default Windows UI Mode")) {
            defaultChanged = true;
            strBuildModeStatement = buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultWinInstallerUIMode(), getUiModeSource(false, guiSelected, consoleSelected, silentSelected), "defaultWinInstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementInstallerDetail") + "\n";
        }
        if (isModeChangeNeeded(runtimeUIMode.getDefaultWinUninstallerUIMode(), guiSelected, consoleSelected, silentSelected, "Unrecognized Default Windows UI Mode")) {
            defaultChanged = true;
            strBuildModeStatement = strBuildModeStatement + buildModeStatement(runtimeUIMode, runtimeUIMode.getDefaultWinUninstallerUIMode(), getUiModeSource(true, guiSelected, consoleSelected, silentSelected), "defaultWinUninstallerUIMode", "Designer.Customizer.TPanelLF.uiDlgStatementUninstallerDetail");
        }
        if (defaultChanged) {
            showModeChangeWarning("designer.windows-ui-mode.onswitch.ask", "Designer.Customizer.TPanelLF.defaultWindowsUIChanged", "Designer.Customizer.TPanelLF.uiWindowsDlgStatement", strBuildModeStatement);
        }
    }

    /**
     * Case-insensitive. Unknown modes give an empty string. Used for the mode checkbox captions
     * and for the old and new names in mode change messages.
     */
    public static String getUIModeName(String mode) {
        if ("GUI".equalsIgnoreCase(mode)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.swing");
        }
        if ("Console".equalsIgnoreCase(mode)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.console");
        }
        if ("Silent".equalsIgnoreCase(mode)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.silent");
        }
        if ("SAME_AS_INSTALLER".equalsIgnoreCase(mode)) {
            return IAResourceBundle.getValue("Designer.Customizer.TPanelLF.uiModeSameAsInstaller");
        }
        return "";
    }

    /**
     * The path is directory and fileName joined with nothing between them, so directory must already end with any
     * separator needed.
     */
    private void loadSplashSize(Installer installer, String directory, String fileName) {
        try {
            Image imageAt = DesignerSwingUtil.loadImage(directory + fileName);
            SizeImageObserver observer = new SizeImageObserver();
            // Image.getHeight and getWidth return -1 while the size is not yet known, and that
            // value would be stored as is. A failed load is caught and only logged.
            propertyChange(installer, "splashHeight", null, new Integer(imageAt.getHeight(observer)));
            propertyChange(installer, "splashWidth", null, new Integer(imageAt.getWidth(observer)));
        } catch (Exception e) {
            System.err.println("Couldn't get size of splash screen.");
            e.printStackTrace();
        }
    }

    /**
     * Returns the directory and the file name in that order, or null when nothing or a non-image
     * was picked.
     */
    private String[] chooseImageFile() {
        FileChooserDialog chooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.selectAnImageFile"), 0);
        chooser.setFilterEnabled(true);
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.showDialog(DesignerSwingUtil.getParentFrame(this));
        String strAc = chooser.getSelectedFile();
        String strAe = chooser.getSelectedDirectory();
        // A cancelled dialog gives a null file name, which is treated like a non-image file.
        if (strAc == null || !DesignerUtil.isImage(strAc)) {
            return null;
        }
        return new String[]{strAe, strAc};
    }

    /**
     * Returns true only for button 1. The same question string serves as both title and heading.
     */
    private boolean askUseDefaultImage() {
        String value = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qUseDefaultImage");
        String string = value;
        String value2 = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.qWantToUseDefaultImage");
        MessageDialog dialog = new MessageDialog(DesignerSwingUtil.getParentFrame(this), value, string, value2);
        dialog.setCancelButtonVisible(true);
        dialog.setVisible(true);
        return dialog.getLastButtonPressed() == 1;
    }

    public String getColorAsHex(Color color) {
        // For example, Color(10, 200, 255) gives 0A, C8 and FF, so 0AC8FF. Alpha is ignored.
        return toHexPair(color.getRed()) + toHexPair(color.getGreen()) + toHexPair(color.getBlue());
    }

    private String toHexPair(int i) {
        String hexString = Integer.toHexString(i);
        // Pads values under 16 with a leading zero. Callers pass colour components from 0 to 255,
        // so the result is always two upper-case digits.
        if (i < 16) {
            hexString = "0" + hexString;
        }
        return hexString.toUpperCase();
    }

    // Static accessors used by the sheet's inner classes.
    public static void callUpdateImageSettings(TLookAndFeelPropertySheet sheet) {
        // Reloads the install steps section, including its image path text.
        sheet.setupInstallerSteps(true);
    }

    public static void callRefreshSettingsUi(TLookAndFeelPropertySheet sheet) {
        // Full reload through setup(). Almost every handler ends with it, and both dialogs' OK
        // buttons call it.
        sheet.setup();
    }

    public static ListControl getDialog2(TLookAndFeelPropertySheet sheet) {
        return sheet.dialog2;
    }

    /**
     * Gives the listeners and the steps view the label list controller.
     */
    public static PanelSettingsController getPanelSettingsController(TLookAndFeelPropertySheet sheet) {
        return sheet.panelSettingsController;
    }

    /**
     * Re-syncs only the auto-populate checkbox and the additions combo.
     */
    public static void callUpdatePanelImages(TLookAndFeelPropertySheet sheet) {
        sheet.setupIstallStepsImages();
    }

    public static ListControl getImageListControl(TLookAndFeelPropertySheet sheet) {
        return sheet.imageListControl;
    }

    /**
     * Returns frameWidthField.
     */
    public static NumberField getBackgroundPreviewPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.frameWidthField;
    }

    /**
     * Returns frameHeightField.
     */
    public static NumberField getFrameHeightField(TLookAndFeelPropertySheet sheet) {
        return sheet.frameHeightField;
    }

    /**
     * Returns the console language title property, chooseLanguageTitle.
     */
    public static PropertyEntry getBannerUiCheck(TLookAndFeelPropertySheet sheet) {
        return sheet.chooseLanguageTitle;
    }

    /**
     * Returns the splash title property, bannerUiCheck.
     */
    public static PropertyEntry getChoice4(TLookAndFeelPropertySheet sheet) {
        return sheet.bannerUiCheck;
    }

    /**
     * Returns the splash instructions property.
     */
    public static PropertyEntry getChoice5(TLookAndFeelPropertySheet sheet) {
        return sheet.splashScreenInstructions;
    }

    /**
     * Returns the splash confirmation property.
     */
    public static PropertyEntry getChoice6(TLookAndFeelPropertySheet sheet) {
        return sheet.splashScreenConfirmation;
    }

    public static DesignerTextField getConsoleOptionsField(TLookAndFeelPropertySheet sheet) {
        return sheet.consoleOptionsField;
    }

    public static DesignerTextField getBannerPreviewPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.bannerPreviewPanel;
    }

    public static DesignerTextField getDetailField2(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField2;
    }

    public static DesignerTextField getAddLabelDisplay(TLookAndFeelPropertySheet sheet) {
        return sheet.addLabelDisplay;
    }

    public static DesignerTextField getAddDescDisplay(TLookAndFeelPropertySheet sheet) {
        return sheet.addDescDisplay;
    }

    public static DesignerTextField getDetailField5(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField5;
    }

    public static DesignerTextField getDetailField6(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField6;
    }

    public static DesignerTextField getDetailField7(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField7;
    }

    public static DesignerTextField getButtonPreviewPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.buttonPreviewPanel;
    }

    public static DesignerTextField getDetailField9(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField9;
    }

    public static DesignerTextField getDetailField10(TLookAndFeelPropertySheet sheet) {
        return sheet.detailField10;
    }

    /**
     * Stores and returns the given installer. Every listener calls it first so that
     * getCurrentInstaller returns a fresh value.
     */
    public static Installer setCurrentInstaller(TLookAndFeelPropertySheet sheet, Installer installer) {
        sheet.installer = installer;
        return installer;
    }

    public static DesignerCheckBox getUseBackgroundImageCheckBox(TLookAndFeelPropertySheet sheet) {
        return sheet.useBackgroundImageCheckBox;
    }

    /**
     * Returns the installer field as last set, without calling getInstaller().
     */
    public static Installer getCurrentInstaller(TLookAndFeelPropertySheet sheet) {
        return sheet.installer;
    }

    public static DesignerCheckBox getFitBackgroundHorizontallyCheckBox(TLookAndFeelPropertySheet sheet) {
        return sheet.fitBackgroundHorizontallyCheckBox;
    }

    public static DesignerCheckBox getFitBackgroundVerticallyCheckBox(TLookAndFeelPropertySheet sheet) {
        return sheet.fitBackgroundVerticallyCheckBox;
    }

    public static DesignerButton getBackgroundChooseButton(TLookAndFeelPropertySheet sheet) {
        return sheet.backgroundChooseButton;
    }

    /**
     * Opens the image chooser and returns the directory and file name, or null.
     */
    public static String[] callChooseImageFile(TLookAndFeelPropertySheet sheet) {
        return sheet.chooseImageFile();
    }

    public static JButton getBackgroundDefaultButton(TLookAndFeelPropertySheet sheet) {
        return sheet.backgroundDefaultButton;
    }

    /**
     * Asks whether to use the default image and returns true only on confirmation.
     */
    public static boolean callAskUseDefaultImage(TLookAndFeelPropertySheet sheet) {
        return sheet.askUseDefaultImage();
    }

    public static DesignerButton getAddImageButton(TLookAndFeelPropertySheet sheet) {
        return sheet.addImageButton;
    }

    /**
     * Returns framePreviewButton, which actionListener treats like the background preview button.
     */
    public static ThemedButton getBackgroundSettingsPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.framePreviewButton;
    }

    /**
     * Returns the splash row's '...' button.
     */
    public static DesignerButton getBorderSettingsPanel(TLookAndFeelPropertySheet sheet) {
        return sheet.borderSettingsPanel;
    }
	/**
	 * Reads the image size of directory plus fileName, joined without a separator, into
	 * splashWidth and splashHeight.
	 */
	public static void loadSplashSizeOf(TLookAndFeelPropertySheet sheet, Installer installer, String directory, String fileName) {
		sheet.loadSplashSize(installer, directory, fileName);
	}
	public static JButton getDefaultButton(TLookAndFeelPropertySheet sheet) {
		return sheet.defaultButton;
	}
	public static ActionButton getButton2(TLookAndFeelPropertySheet sheet) {
		return sheet.button2;
	}
	public static DesignerCheckBox getGuiModeCheckBox(TLookAndFeelPropertySheet sheet) {
		return sheet.guiModeCheckBox;
	}
	/**
	 * Keeps at least one UI mode checked and rewrites default runtime modes as needed.
	 */
	public static void validateSelection(TLookAndFeelPropertySheet sheet, DesignerCheckBox item) {
		sheet.validateUiSelection(item);
	}
	/**
	 * Returns classicDecoration, so canUseLabels in the steps view is true only under decoration
	 * type 2 as of the last setup.
	 */
	public static boolean isChanged(TLookAndFeelPropertySheet sheet) {
		return sheet.classicDecoration;
	}
	public static DesignerCheckBox getConsoleModeCheckBox(TLookAndFeelPropertySheet sheet) {
		return sheet.consoleModeCheckBox;
	}
	public static DesignerCheckBox getSilentModeCheckBox(TLookAndFeelPropertySheet sheet) {
		return sheet.silentModeCheckBox;
	}
	/**
	 * Returns frameDefaultButton, the frame size row's default button.
	 */
	public static JButton getClearImageButton(TLookAndFeelPropertySheet sheet) {
		return sheet.frameDefaultButton;
	}
	public static ColorChooserPanel getChooser(TLookAndFeelPropertySheet sheet) {
		return sheet.chooser;
	}
	/**
	 * Returns useBackgroundCombo.
	 */
	public static OptionCombo getCombo4(TLookAndFeelPropertySheet sheet) {
		return sheet.useBackgroundCombo;
	}
	/**
	 * Returns additionsCombo.
	 */
	public static OptionCombo getCombo5(TLookAndFeelPropertySheet sheet) {
		return sheet.additionsCombo;
	}
	/**
	 * Returns bevelCombo.
	 */
	public static OptionCombo getBevelCombo2(TLookAndFeelPropertySheet sheet) {
		return sheet.bevelCombo;
	}
	/**
	 * Returns secondYesNoCombo, the resize panel decorations combo.
	 */
	public static OptionCombo getCombo7(TLookAndFeelPropertySheet sheet) {
		return sheet.secondYesNoCombo;
	}
	public static ThemedCheckBox getAllowLabelsTextWrapCheckBox(TLookAndFeelPropertySheet sheet) {
		return sheet.allowLabelsTextWrapCheckBox;
	}
	public static LabelListPanel getInstallLabelsPanel(TLookAndFeelPropertySheet sheet) {
		return sheet.installLabelsPanel;
	}
	/**
	 * Stores the remembered label index and returns it.
	 */
	public static int setSelectedIndex(TLookAndFeelPropertySheet sheet, int newSelectedIndex) {
		return sheet.selectedIndex = newSelectedIndex;
	}
	public static ThemedButton getAddLabelButton2(TLookAndFeelPropertySheet sheet) {
		return sheet.addLabelButton;
	}
	public static ThemedButton getButton10(TLookAndFeelPropertySheet sheet) {
		return sheet.editLabelButton;
	}
	/**
	 * Returns the steps view shared with the controller.
	 */
	public static PanelSettingsCustomizerInstallSteps getInstallSteps(TLookAndFeelPropertySheet sheet) {
		return sheet.installSteps;
	}
	public static ThemedButton getButton11(TLookAndFeelPropertySheet sheet) {
		return sheet.removeLabelButton;
	}
	public static ThemedButton getAutoPopulateButton2(TLookAndFeelPropertySheet sheet) {
		return sheet.autoPopulateButton;
	}
	public static ThemedButton getButton15(TLookAndFeelPropertySheet sheet) {
		return sheet.chooseIconsButton;
	}
	public static IconButton getButton12(TLookAndFeelPropertySheet sheet) {
		return sheet.moveLabelUpButton;
	}
	public static IconButton getButton13(TLookAndFeelPropertySheet sheet) {
		return sheet.moveLabelDownButton;
	}
	public static ThemedButton getButton16(TLookAndFeelPropertySheet sheet) {
		return sheet.labelsPreviewButton;
	}
	public static ThemedCheckBox getCheck9(TLookAndFeelPropertySheet sheet) {
		return sheet.useImageCheckBox;
	}
	public static ThemedButton getBackgroundImageButton(TLookAndFeelPropertySheet sheet) {
		return sheet.backgroundImageButton;
	}
	public static JButton getBackgroundImageBrowseButton(TLookAndFeelPropertySheet sheet) {
		return sheet.backgroundImageBrowseButton;
	}
	public static ThemedButton getBackgroundImageOptionField(TLookAndFeelPropertySheet sheet) {
		return sheet.backgroundImageOptionField;
	}
	public static NumberField getBackgroundImagePathField(TLookAndFeelPropertySheet sheet) {
		return sheet.backgroundImagePathField;
	}
	public static OptionCombo getBackgroundBehaviorCombo(TLookAndFeelPropertySheet sheet) {
		return sheet.backgroundBehaviorCombo;
	}
	public static ColorChooser getBackgroundColorChooser(TLookAndFeelPropertySheet sheet) {
		return sheet.backgroundColorChooser;
	}
	public static ActionButton getButton21(TLookAndFeelPropertySheet sheet) {
		return sheet.chooseProgressImageButton;
	}
	public static ActionButton getButton22(TLookAndFeelPropertySheet sheet) {
		return sheet.previewProgressImageButton;
	}
	public static TextInputField getProgressImagePathLabel(TLookAndFeelPropertySheet sheet) {
		return sheet.progressImagePathLabel;
	}
	public static ChoiceComboBox getCombo9(TLookAndFeelPropertySheet sheet) {
		return sheet.imageOptionsCombo;
	}
	public static ActionButton getButton24(TLookAndFeelPropertySheet sheet) {
		return sheet.previewLabelsButton;
	}
	public static RadioOption getLabelOption2Radio(TLookAndFeelPropertySheet sheet) {
		return sheet.chooseLabelRadio;
	}
	public static LabelListEditor getLabelsPanel(TLookAndFeelPropertySheet sheet) {
		return sheet.labelsPanel;
	}
	public static RadioOption getLabelOption3Radio(TLookAndFeelPropertySheet sheet) {
		return sheet.sameLabelRadio;
	}
	public static DesignerButton getBrowseButton1(TLookAndFeelPropertySheet sheet) {
		return sheet.browseButton1;
	}
	public static DesignerButton getBrowseButton2(TLookAndFeelPropertySheet sheet) {
		return sheet.browseButton2;
	}
	public static DesignerButton getBrowseButton3(TLookAndFeelPropertySheet sheet) {
		return sheet.browseButton3;
	}
	public static DesignerButton getBrowseButton4(TLookAndFeelPropertySheet sheet) {
		return sheet.browseButton4;
	}
	public static ActionButton getButton26(TLookAndFeelPropertySheet sheet) {
		return sheet.changeIconImageButton;
	}
	/**
	 * Sets whether setupInstallerIcon rewrites the launchers and returns the new value.
	 */
	public static boolean setAutoApply(TLookAndFeelPropertySheet sheet, boolean newAutoApply) {
		return sheet.autoApply = newAutoApply;
	}
	public static ActionButton getButton27(TLookAndFeelPropertySheet sheet) {
		return sheet.defaultIconImageButton;
	}
	public static ActionButton getButton25(TLookAndFeelPropertySheet sheet) {
		return sheet.changeIconButton;
	}
	/**
	 * Passes its arguments in order to buildIconChangeCommand. action becomes the launcher folder,
	 * filePath the executable name, fileName the icon directory and folderName the icon file name.
	 */
	public static String[] buildIconCommand(TLookAndFeelPropertySheet sheet, ProjectResources panelSettings, String action, String filePath, String fileName, String folderName) {
		return sheet.buildIconChangeCommand(panelSettings, action, filePath, fileName, folderName);
	}
	/**
	 * Returns the .ico row's default button.
	 */
	public static JButton getDefaultIconButton(TLookAndFeelPropertySheet sheet) {
		return sheet.defaultIconButton;
	}
	public static ChoiceComboBox getCombo1(TLookAndFeelPropertySheet sheet) {
		return sheet.combo1;
	}
	public static DesignerComboBox getLogoTextOptions(TLookAndFeelPropertySheet sheet) {
		return sheet.bannerTextLabel;
	}
	public static OptionCombo getBorderStyleCombo(TLookAndFeelPropertySheet sheet) {
		return sheet.borderStyleCombo;
	}
	/**
	 * Returns the label list loaded by the last setupInstallerSteps, which may be null before the
	 * first setup.
	 */
	public static Vector getInstallLabels(TLookAndFeelPropertySheet sheet) {
		return sheet.installLabels;
	}
	/**
	 * Returns installerStepsSettingsButton, used as the parent of the edit-label dialog.
	 */
	public static ThemedButton getButton8(TLookAndFeelPropertySheet sheet) {
		return sheet.installerStepsSettingsButton;
	}
	public static ThemedCheckBox getAutoPopulateLabelsCheckBox(TLookAndFeelPropertySheet sheet) {
		return sheet.autoPopulateLabelsCheckBox;
	}
	/**
	 * Returns the shared double-click listener.
	 */
	public static DoubleClickListener getCustomizerView(TLookAndFeelPropertySheet sheet) {
		return sheet.doubleClickListener;
	}
	/**
	 * Returns the tooltip shown on the label list when double-click editing is on.
	 */
	public static String getDoubleClickHint(TLookAndFeelPropertySheet sheet) {
		return sheet.doubleClickHint;
	}
	/**
	 * View for the install-labels list and its buttons. Add maps to addLabelButton, edit to
	 * editLabelButton, remove to removeLabelButton, move down to moveLabelDownButton and move up to moveLabelUpButton.
	 */
	class PanelSettingsCustomizerInstallSteps implements DoubleClickListener, PanelSettingsCustomizerView {
		/**
		 * The view has no state of its own. Every call reads or writes the enclosing sheet's
		 * controls through its static accessors.
		 */
		public PanelSettingsCustomizerInstallSteps(){

		}
		/**
		 * Edits only when the selected index lies inside installLabels. The dialog is prefilled
		 * with the current text, and a null result from cancel changes nothing. For example, index
		 * 2 of three labels edits the third; -1 does nothing.
		 */
		private void editSelectedLabel(){
			int selectedItem = getInstallLabelsPanel(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
			if(getInstallLabels(TLookAndFeelPropertySheet.this) != null && selectedItem < getInstallLabels(TLookAndFeelPropertySheet.this).size() && selectedItem > -1) {
			DialogAddToList dlg =
				new DialogAddToList(
					GuiUtil.getFrame(
						getButton8(TLookAndFeelPropertySheet.this)),
					IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editExistingInstallLabel"),
					IAResourceBundle.getValue("Designer.Customizer.TPanelLF.modigyInstallLabel"));
			dlg.setTextField((String) getInstallLabels(TLookAndFeelPropertySheet.this).elementAt(selectedItem));
			dlg.setVisible(true);
			String s = dlg.getText();
			// The controller receives the index and the new text, and the label list is reloaded
			// through refreshPanelUI.
			if( s  != null ) {
				getPanelSettingsController(TLookAndFeelPropertySheet.this).editLabel(selectedItem,s);
			}
		}
		}
		public void mouseDoubleClicked(DoubleClickEvent element) {
			editSelectedLabel();
		}
		public void setAddButtonEnabled(boolean enabled) {
			getAddLabelButton2(TLookAndFeelPropertySheet.this).setEnabled(enabled);
		}
		public void setEditButtonEnabled(boolean enabled) {
			getButton10(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void setMoveDownButtonEnabled(boolean enabled) {
			getButton13(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void setMoveUpButtonEnabled(boolean enabled) {
			getButton12(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void setRemoveButtonEnabled(boolean enabled) {
			getButton11(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		/**
		 * Stores the auto-populate choice in the installer's build settings, which
		 * setupInstallerSteps reads back into the checkbox.
		 */
		public void persistAutoPopulateSettings(boolean selected) {
			setCurrentInstaller(TLookAndFeelPropertySheet.this,getInstaller());
			((BuildSettings)getCurrentInstaller(TLookAndFeelPropertySheet.this).getBuildSettings()).setAutoPopulateLabelsOnSave(selected);
	        TLookAndFeelPropertySheet.this.propertyChange(getCurrentInstaller(TLookAndFeelPropertySheet.this), null, null, null);
		}
		/**
		 * True only when the last setup saw decoration type 2.
		 */
		public boolean canUseLabels(){
			return isChanged(TLookAndFeelPropertySheet.this);	
		}
		/**
		 * True when any label is selected in the list.
		 */
		public boolean isItemSelectedInLabelList() {
			return getInstallLabelsPanel(TLookAndFeelPropertySheet.this).getSelectedItemIndex() != -1;
		}
		/**
		 * A null list counts as not empty. Only a loaded list with no entries returns true.
		 */
		public boolean isLabelListEmpty() {
			if (getInstallLabels(TLookAndFeelPropertySheet.this) != null){
				return getInstallLabels(TLookAndFeelPropertySheet.this).size() <= 0;
			}
			return false;
		}
		/**
		 * Reads the checkbox, not the build settings, so it reports the state currently shown.
		 */
		public boolean isAutoPopulateLabelsEnabled(){
			return getAutoPopulateLabelsCheckBox(TLookAndFeelPropertySheet.this).isSelected();
		}
		/**
		 * The same shared doubleClickListener listener is added or removed, so the list holds at most
		 * the one double-click handler that this method registers.
		 */
		public void setLabelListShouldListenToDoubleClicks(boolean listen) {
			if (listen){
				getInstallLabelsPanel(TLookAndFeelPropertySheet.this).addDoubleClickListener(getCustomizerView(TLookAndFeelPropertySheet.this));				
			} else {
				getInstallLabelsPanel(TLookAndFeelPropertySheet.this).removeDoubleClickListener(getCustomizerView(TLookAndFeelPropertySheet.this));
			}
		}
		/**
		 * Shows the double-click hint as the list tooltip, or removes the tooltip.
		 */
		public void setLabelListTooltipEnabled(boolean enabled) {
			if (enabled) {
				getInstallLabelsPanel(TLookAndFeelPropertySheet.this).setToolTipText(getDoubleClickHint(TLookAndFeelPropertySheet.this));				
			} else {
				getInstallLabelsPanel(TLookAndFeelPropertySheet.this).setToolTipText(null);
			}
		}
		/**
		 * Keeps the sheet's remembered index and the list selection in step.
		 */
		public void setSelectedLabelListIndex(int index) {
			setSelectedIndex(TLookAndFeelPropertySheet.this, index);
			getInstallLabelsPanel(TLookAndFeelPropertySheet.this).setSelectedIndex(index);
		}
		/**
		 * Reloads the steps section with false, so the background image path text is left alone.
		 */
		public void refreshPanelUI() {
			setupInstallerSteps(false);
		}
		/**
		 * Marks the installer changed with no named property.
		 */
		public void updateInstaller() {
			TLookAndFeelPropertySheet.this.propertyChange(getInstaller(),null,null,null);
		}
		/**
		 * Lets static code in the sheet start an edit on a given steps view.
		 */
		public static void editSelectedLabelOf(PanelSettingsCustomizerInstallSteps steps) {
			steps.editSelectedLabel();
		}
	}
	/**
	 * Modal dialog for one maintenance mode icon. It shows the current image scaled to 32 by 32
	 * and lets the user restore the default or pick another image. Each change is written to the
	 * runtime panel settings at once, so Close has nothing left to save.
	 */
	class IconPreviewDialog extends BaseDialog implements ActionListener{
		private ActionButton defaultButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
		private ActionButton changeButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
		private ActionButton closeButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.close"));
		private GridPanel contentPanel = new GridPanel();
		/**
		 * The settings object that receives both property writes.
		 */
		public MaintenenceModeRuntimePanelSettings settings;
		private ImageView imagePreview;
		private String firstPropertyName;
		private String secondPropertyName;
		private String firstValue;
		private String secondValue;
		/**
		 * firstPropertyName and secondPropertyName name the path and file properties to write.
		 * defaultPath and defaultFile are the values the default button writes.
		 */
		public IconPreviewDialog(Frame parent, MaintenenceModeRuntimePanelSettings settings, String imgPath, String imgName, String firstPropertyName, String secondPropertyName, String defaultPath, String defaultFile) {
			super(parent);
			setModal(true);
			// Closing the window frees the dialog the
			// same way the Close button does.
			setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
			setTitle(IAResourceBundle.getValue("Designer.Customizer.MaintenanceMode.IconPreviewerDialog.title"));
			setSize(350,120);
			setResizable(false);
			this.settings = settings;
			this.firstPropertyName = firstPropertyName;
			this.secondPropertyName = secondPropertyName;
			// The defaults are held as firstValue and secondValue for the default button.
			this.secondValue = defaultFile;
			this.firstValue = defaultPath;
			// The preview loads imgPath and imgName joined by ZGUtil.makeFileSourcePath, scaled to
			// 32 by 32.
			imagePreview = ImageViewFactory.createImageView(GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(imgPath,imgName),32,32));
			new GridBagConstraints();
			// The caption spans the top row. The preview, default and change buttons share row 1,
			// and Close sits at the lower right in row 2.
			contentPanel.add(new TextLabel(IAResourceBundle.getValue("Designer.Customizer.IconPreviewer.dialog.label")),0,0,0,1,GridBagConstraints.HORIZONTAL,new Insets(5,5,5,5),GridBagConstraints.NORTHWEST,1.0,0.0);
			contentPanel.add((Component) imagePreview,0,1,1,1,GridBagConstraints.NONE,new Insets(5,5,5,5),GridBagConstraints.NORTHWEST,0.0,0.0);
			contentPanel.add(defaultButton,1,1,1,1,GridBagConstraints.NONE,new Insets(5,5,5,5),GridBagConstraints.NORTHWEST,0.0,0.0);
			contentPanel.add(changeButton,2,1,1,1,GridBagConstraints.NONE,new Insets(5,5,5,5),GridBagConstraints.NORTHWEST,0.0,0.0);
			contentPanel.add(closeButton,2,2,1,1,GridBagConstraints.NONE,new Insets(5,5,5,5),GridBagConstraints.SOUTHEAST,0.0,0.0);
			defaultButton.addActionListener(this);
			changeButton.addActionListener(this);
			closeButton.addActionListener(this);
			getContentPane().add(contentPanel);
			
		}
		/**
		 * Reloads the scaled image from the given path and name and repaints so the new icon shows
		 * at once.
		 */
		private void updatePreview(ImageView imagePreview,String path, String image){
			imagePreview.setPreviewImage(GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(path,image),32,32));
			imagePreview.repaint();

		}
		/**
		 * Dispatches by source among the dialog's three buttons.
		 */
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source == defaultButton){
				ConfirmDialog dlg = new ConfirmDialog(GuiUtil.getFrame(this),IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"),IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage"));
				dlg.setCancelButtonVisible(true);
				dlg.setVisible(true);
				// Only button 1, the confirm button, restores the default path and file name.
				switch (dlg.getLastButtonPressed()){
					case 1:
							TLookAndFeelPropertySheet.this.propertyChange(settings, firstPropertyName, null, firstValue);
							TLookAndFeelPropertySheet.this.propertyChange(settings, secondPropertyName, null, secondValue);
							updatePreview(imagePreview,firstValue,secondValue);
							break;
				}
			} else if (source == changeButton){
				ImageFileChooser chooser = new ImageFileChooser(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.chooseAnImage"),0);
				chooser.setImageFilter(true);
				chooser.showChooser(GuiUtil.getFrame(this));
				String pathToImage;
				String imageName;
				imageName= chooser.getSelectedName();
				pathToImage = chooser.getSelectedDirectory();
				// A cancelled chooser or a non-image file leaves the settings and the preview
				// unchanged.
				if(imageName != null) {
					if (DesignerUtil.isImage(imageName)){
						TLookAndFeelPropertySheet.this.propertyChange(settings, firstPropertyName, null, pathToImage);
						TLookAndFeelPropertySheet.this.propertyChange(settings, secondPropertyName, null, imageName);
						updatePreview(imagePreview,pathToImage,imageName);
					}
				}
			} else if (source == closeButton){
				// Dispose is all that Close does, since every change has already been written.
				dispose();
			}
		}
	}
}
