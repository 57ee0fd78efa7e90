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
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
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

/**
 * Customizer sheet for look-and-feel settings. createUI builds every editor panel first and then
 * the PropertyTable that fills the sheet.
 */
public class TLookAndFeelPropertySheet extends TaskCustomizer
{
    private Vector firstItems = new Vector();
    private Vector labelNames = new Vector();
    private Vector items = new Vector();
    private String yesOption = IAResourceBundle.getValue("Designer.PropertySheeet.yesOption");
    private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
    private PropertyTable actionDashboard;
    private FrameSettings frameConfig;
    private ActionListener actionListener;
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
     * Starts at -1, before any index has been recorded, as does lastIndex.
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
     * Shared by all instances. It stays null when the VM lacks JTabbedPane.setToolTipTextAt, so
     * every use must check for null first.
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
    private PanelSettingsController panelSettingsController;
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
     * Fixed image directory. imagePath below starts at the same value but can change; reset it
     * from this constant rather than from the current path.
     */
    private final String imageDirPath = "com/zerog/ia/installer/images/";
    private final String defaultIconName = "Icon1.ico";
    private String imagePath = "com/zerog/ia/installer/images/";
    private GridPanel installerIconImageOptions;
    private ActionButton changeIconImageButton;
    private ActionButton defaultIconImageButton;
    private TextInputField installerIconImagePathField;
    /**
     * Same pairing as imageDirPath and imagePath, for the PNG icon image.
     */
    private final String pngImageDirPath = "com/zerog/ia/installer/images/";
    private final String defaultPngIconName = "iaIcon.png";
    private String pngImagePath = "com/zerog/ia/installer/images/";
    private boolean firstShow = true;
    /**
     * Six executable names: a gui and a console group, each with invoker, highest and admin
     * variants. The array is public and mutable, so callers can change its entries.
     */
    public String[] exeNames;
    private Installer installer;

    // setToolTipTextAt is looked up reflectively since older VMs may lack it
    static {
        accessorMethod = null;
        try {
            // Catching Throwable rather than NoSuchMethodException means no lookup failure can
            // stop the class from loading. The sheet then works without per-tab tooltips.
            accessorMethod = JTabbedPane.class.getMethod("setToolTipTextAt", int.class, String.class);
        } catch (Throwable e) {
            System.err.println("**** PaneLF: setToolTipTextAt() not supported by VM");
            accessorMethod = null;
        }
    }

    public TLookAndFeelPropertySheet(ZGTaskButton button, DesignerHost host)
    {
        super(button, host);
        // Must be created before the controller, which receives it in its constructor.
        this.installSteps = new PanelSettingsCustomizerInstallSteps();
        this.panelSettingsController = new PanelSettingsController(this.installSteps);
        this.imagePath = "com/zerog/ia/installer/images/";
        this.exeNames = new String[] {"iase_gui_invoker.exe", "iase_gui_highest.exe", "iase_gui_admin.exe", "iase_console_invoker.exe", "iase_console_highest.exe", "iase_console_admin.exe"};
    }

    @Override
    public void createUI() {
        // The listeners are created first because the build methods pass the current listener
        // fields to addActionListener. A panel built before this point would register a null
        // listener.
        initTextActionListener();
        initActionListener();
        createItemListener();
        createDoubleClickListener();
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

        buildDetailPanels();
        buildIconChooserPanel();
        buildPathChooserPanel();

        // The table is created and filled only after every panel above exists.
        this.actionDashboard = new PropertyTable();
        prepareTableData();

        add(this.actionDashboard, 0, 0, 1, 1, 1, new Insets(2, 2, 0, 2), 17, 1.0D, 1.0D);
    }



    /**
     * Chooser row for the PNG installer icon image. The path field is read-only, so the path
     * changes only through the two buttons. Both buttons share actionListener, which has to tell
     * them apart by event source.
     */
    private void buildPathChooserPanel() {
        this.installerIconImageOptions = new GridPanel();
        this.installerIconImagePathField = new TextInputField();
        this.installerIconImagePathField.setEditable(false);
        this.changeIconImageButton = new ActionButton("...");
        this.changeIconImageButton.setMargin(new Insets(2, 2, 2, 2));
        this.changeIconImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.InstallerIcon.changeButton"));
        this.defaultIconImageButton = new ActionButton(new ImageIcon(GuiUtil.loadImage("com/zerog/ia/designer/images/defaultButtonIcon.png")));
        this.defaultIconImageButton.setMargin(new Insets(2, 2, 2, 2));
        this.defaultIconImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.default"));
        // With no focus ring and no filled content area, only the icon shows.
        this.defaultIconImageButton.setFocusPainted(false);
        this.defaultIconImageButton.setContentAreaFilled(false);
        this.changeIconImageButton.addActionListener(this.actionListener);
        this.defaultIconImageButton.addActionListener(this.actionListener);
        this.installerIconImageOptions.add(this.installerIconImagePathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.installerIconImageOptions.add(this.changeIconImageButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
        this.installerIconImageOptions.add(this.defaultIconImageButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 0.0D, 0.0D);
    }

    /**
     * Chooser row for the .ico installer icon. It mirrors buildPathChooserPanel, except that the
     * default button is a plain JButton and not an ActionButton.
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
        this.defaultIconButton.addActionListener(this.actionListener);

        this.installerIconOptions.add(this.installerIconPathField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        this.installerIconOptions.add(this.changeIconButton, 1, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        this.installerIconOptions.add(this.defaultIconButton, 3, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
    }

    private void buildInstallStepPanel() {
        this.installStepPanel = new GridPanel();
        this.installStepSettingsButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installStepLabelSettings"));
        this.installStepSettingsButton.setFocusable(true);
        this.installStepSettingsButton.setMargin(new Insets(2, 2, 2, 2));
        this.installStepSettingsButton.addActionListener(this.actionListener);
        // The ButtonGroup keeps the two label radios mutually exclusive: selecting one deselects
        // the other.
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
        this.labelsPanel.addEditListener(this.actionListener);
        this.labelsPanel.setStepsProvider(this.customizerView);

        // The settings button now has two listeners: the shared actionListener added above and
        // this one. Both run on every click.
        this.installStepSettingsButton.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                TLookAndFeelPropertySheet.refreshLookAndFeel(TLookAndFeelPropertySheet.this);
                TLookAndFeelPropertySheet.this.setupInstallProgress(true);
            }
        });
        this.installStepPanel.add(this.installStepSettingsButton, 0, 0, 1, 1, 2, new Insets(0, 2, 0, 2), 17, 1.0D, 1.0D);
    }

    /**
     * Builds a new dialog on each call but reuses the same radio, labels and preview components. A
     * Swing component has only one parent, so adding them here removes them from the panel of any
     * earlier dialog.
     */
    private void showInstallProgressDialog() {
        GridPanel panel = new GridPanel();
        panel.setBackground(getBackground());
        panel.setBorder(BorderFactory.createTitledBorder(new SheetBorder(), " " + IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installProgressLabel") + " ", 1, 2, DesignerFonts.titleFont));

        new ButtonPanel();
        ButtonPanel paneButton = new ButtonPanel();
        paneButton.add(this.previewLabelsButton, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 13, 1.0D, 0.0D);

        panel.add(this.sameLabelRadio, 0, 0, 0, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        panel.add(this.chooseLabelRadio, 0, 1, 0, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0.0D);
        panel.add(this.labelsPanel, 0, 2, 2, 0, 1, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
        panel.add(paneButton, 2, 4, 0, 1, 0, new Insets(0, 2, 0, 0), 14, 0.0D, 0.0D);

        // The settings button's frame is used as the parent, so the dialog opens over the designer
        // window.
        this.installStepLabelsDialog = new SettingsDialog(GuiUtil.getParentFrame(this.installStepSettingsButton), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installStepLabelSettings"), false);
        // Fixed starting size of 600 by 350. The user can resize it afterwards.
        this.installStepLabelsDialog.setSize(600, 350);
        this.installStepLabelsDialog.setResizable(true);

        final ActionButton okButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
        // OK first runs refreshSettingsUi and only then disposes. The refresh has to come before
        // the dispose call.
        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                if (event.getSource() == okButton) {
                    TLookAndFeelPropertySheet.refreshSettingsUi(TLookAndFeelPropertySheet.this);
                    TLookAndFeelPropertySheet.getUiModeSettings(TLookAndFeelPropertySheet.this).dispose();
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
        // Closing the window only disposes. It skips the refreshSettingsUi step that the OK button
        // runs.
        this.installStepLabelsDialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent event) {
                TLookAndFeelPropertySheet.getUiModeSettings(TLookAndFeelPropertySheet.this).dispose();
            }
        });
        this.installStepLabelsDialog.getContentPane().add(panel);
        this.installStepLabelsDialog.show();
    }

    /**
     * Progress image row. The path field is read-only. The choose and preview buttons start
     * disabled and are not enabled anywhere in this method.
     */
    private void buildPreviewPanel() {
        this.previewPanel = new GridPanel();
        this.progressImagePathLabel = new TextInputField();
        this.progressImagePathLabel.setEditable(false);
        this.chooseProgressImageButton = new ActionButton("...");
        this.chooseProgressImageButton.setMargin(new Insets(2, 2, 2, 2));
        this.chooseProgressImageButton.setToolTipText(IAResourceBundle.getValue("Designer.Customizer.choose"));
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
     * The items are added in a fixed order, so their indices are 0 installer default, 1 same as
     * previous panel, 2 no image and 3 specified image. Any code that reads or stores the
     * selection by index depends on this order.
     */
    private void buildImageOptionsPanel() {
        this.imageOptionsPanel = new GridPanel();
        this.imageOptionsCombo = new ChoiceComboBox();
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useInstallersDefaultImage"));
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useSaneImageAsPreviousPanel"));
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doNotDisplayImage"));
        this.imageOptionsCombo.addItem(IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyImage"));
        // The combo shares actionListener with the buttons, so that listener also receives every
        // selection change.
        this.imageOptionsCombo.addActionListener(this.actionListener);
        this.imageOptionsPanel.add(this.imageOptionsCombo, 0, 0, 1, 0, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 1.0D);
    }
}
