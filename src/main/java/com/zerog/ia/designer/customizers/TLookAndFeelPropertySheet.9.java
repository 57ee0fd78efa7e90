package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.DialogAddToList;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.MaintenenceModeRuntimePanelSettings;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;
import java.util.Vector;
import javax.swing.JButton;

import unnamed.ActionButton;
import unnamed.ActionDashboard;
import unnamed.BaseDialog;
import unnamed.CheckBox;
import unnamed.ChoiceField;
import unnamed.ChooserPanel;
import unnamed.ColorChooser;
import unnamed.ComboBox;
import unnamed.ConfirmDialog;
import unnamed.DoubleClickListener;
import unnamed.FrameConfig;
import unnamed.GridPanel;
import unnamed.GroupBox;
import unnamed.GuiUtil;
import unnamed.IconSettings;
import unnamed.ImageFileChooser;
import unnamed.ImageView;
import unnamed.ImageViewFactory;
import unnamed.InputField;
import unnamed.ItemList;
import unnamed.ListClickEvent;
import unnamed.RadioButton;
import unnamed.TextLabel;

public class TLookAndFeelPropertySheet extends TaskCustomizer {

	private Vector firstItems = new Vector();
	private Vector labelNames = new Vector();
	private Vector items = new Vector();
	private String noOptionText = IAResourceBundle.getValue("Designer.PropertySheeet.noOption");
	private ActionDashboard actionDashboard;
	private FrameConfig frameConfig;
	private ActionListener actionListener;
	private ItemListener itemListener;
	private DoubleClickListener customizerView;
	
	private GroupBox bannerDialog;
	
	private GroupBox autoPopulateTarget;
	private GroupBox backgroundDialog;
	private GroupBox installFrameWidthField;
	private ChoiceField choice5;
	private ChoiceField addDescField;
	private ChoiceField choice9;
	private ChoiceField choice15;
	private GroupBox installLabelsGroup;
	private GroupBox maintenanceModeGroup;
	private GroupBox addFeaturesGroup;
	private GroupBox removeFeaturesGroup;
	private GroupBox repairFeaturesGroup;
	private GroupBox setSupportFlag;
	private ChoiceField choice26;
	private ChoiceField choice27;
	private ChoiceField addFeaturesTitle;
	private ChoiceField addFeaturesDescription;
	private ChoiceField addFeaturesIcon;
	private ChoiceField choice31;
	private ChoiceField choice32;
	private ChoiceField bevelCombo;
	private ChoiceField choice34;
	private ChoiceField choice35;
	private ChoiceField choice36;
	private ChoiceField choice37;
	private ChoiceField addLabelButton;
	private ChoiceField choice39;
	private ChoiceField choice40;
	private ChoiceField choice41;
	private int autoPopulateButton = -1;

	private boolean busy;
	private boolean decorationEnabled;

	private GridPanel moveLabelDownButton;
	private CheckBox check1;
	private CheckBox check2;
	private CheckBox check3;
	private GridPanel choosePanel;
	private InputField statusLabel;
	private ActionButton chooseButton;
	private JButton defaultButton;
	private ActionButton button2;
	private GridPanel imagePanel;
	private InputField headerPreviewPanel;
	private GridPanel backgroundPanel;
	private CheckBox check4;
	private GridPanel backgroundFileOptions;
	private InputField footerPreviewPanel;
	private ActionButton backgroundChooseButton;
	private JButton backgroundDefaultButton;
	private ActionButton addImageButton;
	private GridPanel panel6;
	private CheckBox check5;
	private CheckBox check6;
	private GridPanel installerIconBrowseButton;
	private ComboBox combo1;
	private GridPanel colorPanel;
	private ChooserPanel chooser;
	private GridPanel behaviorPanel;
	private ColorChooser behaviorChooser;
	private GridPanel logoTextOptions;
	private ComboBox bannerTextLabel;
	private GridPanel borderOptions;
	private ComboBox borderStyleCombo;
	private GridPanel frameSizeOptions;
	private TextLabel frameWidthLabel;
	private TextLabel frameHeightLabel;
	private TextLabel frameSizePixelsLabel;
	private JButton clearImageButton;
	private ComboBox combo4;
	private ComboBox combo5;
	private ComboBox bevelCombo2;
	private ComboBox combo7;
	private ComboBox backgroundBehaviorCombo;
	private ColorChooser backgroundColorChooser;
	private CheckBox check9;
	private InputField backgroundImagePathField;
	private ActionButton backgroundImageButton;
	private JButton backgroundImageBrowseButton;
	private ActionButton backgroundImageOptionField;
	private ActionButton button8;
	private boolean hasChanged;
	private ItemList installLabelsPanel;
	private ActionButton addLabelButton2; 
	private ActionButton button10;
	private ActionButton button11;
	private ActionButton button12;
	private ActionButton button13;
	private ActionButton autoPopulateButton2;
	private ActionButton button15;
	private ActionButton button16;
	private CheckBox autoPopulateLabelsCheckBox;
	private CheckBox allowLabelsTextWrapCheckBox;
	private Vector installLabels;
	private BaseDialog dialog1;
	private final String doubleClickHint = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");
	/**
	 * -1 stands for no selected label.
	 */
	private int  selectedIndex = -1;
	
	private PanelSettingsCustomizerInstallSteps installSteps;	
	private GridPanel detailPanel2;
	private ActionButton browseButton1;
	private ActionButton browseButton2;
	private ActionButton browseButton3;
	private ActionButton browseButton4;
	private ComboBox combo9;
	private InputField progressImagePathLabel;
	private ActionButton button21;
	private ActionButton button22;
	private RadioButton labelOption2Radio;
	private RadioButton labelOption3Radio;
	private ActionButton button24;
	private ItemList labelsPanel;

	private ActionButton button25;
	private JButton defaultIconButton;
	private ActionButton button26;
	private ActionButton button27;
	/**
	 * On by default.
	 */
	private boolean autoApply = true;
	/**
	 * Static forwarders take the sheet explicitly and only read or forward to its members. The
	 * inner classes below use them to reach private state.
	 */
	public static void loadSplashSizeOf(TLookAndFeelPropertySheet __this, Installer installer, String str, String str2) {
		__this.loadSplashSize(installer, str, str2);
	}
	public static JButton getDefaultButton(TLookAndFeelPropertySheet __this) {
		return __this.defaultButton;
	}
	public static ActionButton getButton2(TLookAndFeelPropertySheet __this) {
		return __this.button2;
	}
	public static CheckBox getCheck1(TLookAndFeelPropertySheet __this) {
		return __this.check1;
	}
	public static void validateSelection(TLookAndFeelPropertySheet __this, CheckBox item) {
		__this.validateUiSelection(item);
	}
	public static boolean isChanged(TLookAndFeelPropertySheet __this) {
		return __this.hasChanged;
	}
	public static CheckBox getCheck2(TLookAndFeelPropertySheet __this) {
		return __this.check2;
	}
	public static CheckBox getCheck3(TLookAndFeelPropertySheet __this) {
		return __this.check3;
	}
	public static JButton getClearImageButton(TLookAndFeelPropertySheet __this) {
		return __this.clearImageButton;
	}
	public static ChooserPanel getChooser(TLookAndFeelPropertySheet __this) {
		return __this.chooser;
	}
	public static ComboBox getCombo4(TLookAndFeelPropertySheet __this) {
		return __this.combo4;
	}
	public static ComboBox getCombo5(TLookAndFeelPropertySheet __this) {
		return __this.combo5;
	}
	public static ComboBox getBevelCombo2(TLookAndFeelPropertySheet __this) {
		return __this.bevelCombo2;
	}
	public static ComboBox getCombo7(TLookAndFeelPropertySheet __this) {
		return __this.combo7;
	}
	public static CheckBox getAllowLabelsTextWrapCheckBox(TLookAndFeelPropertySheet __this) {
		return __this.allowLabelsTextWrapCheckBox;
	}
	public static ItemList getInstallLabelsPanel(TLookAndFeelPropertySheet __this) {
		return __this.installLabelsPanel;
	}
	/**
	 * Returns the value just assigned, not the previous index.
	 */
	public static int setSelectedIndex(TLookAndFeelPropertySheet __this, int newSelectedIndex) {
		return __this.selectedIndex = newSelectedIndex;
	}
	public static ActionButton getAddLabelButton2(TLookAndFeelPropertySheet __this) {
		return __this.addLabelButton2;
	}
	public static ActionButton getButton10(TLookAndFeelPropertySheet __this) {
		return __this.button10;
	}
	public static PanelSettingsCustomizerInstallSteps getInstallSteps(TLookAndFeelPropertySheet __this) {
		return __this.installSteps;
	}
	public static ActionButton getButton11(TLookAndFeelPropertySheet __this) {
		return __this.button11;
	}
	public static ActionButton getAutoPopulateButton2(TLookAndFeelPropertySheet __this) {
		return __this.autoPopulateButton2;
	}
	public static ActionButton getButton15(TLookAndFeelPropertySheet __this) {
		return __this.button15;
	}
	public static ActionButton getButton12(TLookAndFeelPropertySheet __this) {
		return __this.button12;
	}
	public static ActionButton getButton13(TLookAndFeelPropertySheet __this) {
		return __this.button13;
	}
	public static ActionButton getButton16(TLookAndFeelPropertySheet __this) {
		return __this.button16;
	}
	public static CheckBox getCheck9(TLookAndFeelPropertySheet __this) {
		return __this.check9;
	}
	public static ActionButton getBackgroundImageButton(TLookAndFeelPropertySheet __this) {
		return __this.backgroundImageButton;
	}
	public static JButton getBackgroundImageBrowseButton(TLookAndFeelPropertySheet __this) {
		return __this.backgroundImageBrowseButton;
	}
	public static ActionButton getBackgroundImageOptionField(TLookAndFeelPropertySheet __this) {
		return __this.backgroundImageOptionField;
	}
	public static InputField getBackgroundImagePathField(TLookAndFeelPropertySheet __this) {
		return __this.backgroundImagePathField;
	}
	public static ComboBox getBackgroundBehaviorCombo(TLookAndFeelPropertySheet __this) {
		return __this.backgroundBehaviorCombo;
	}
	public static ColorChooser getBackgroundColorChooser(TLookAndFeelPropertySheet __this) {
		return __this.backgroundColorChooser;
	}
	public static ActionButton getButton21(TLookAndFeelPropertySheet __this) {
		return __this.button21;
	}
	public static ActionButton getButton22(TLookAndFeelPropertySheet __this) {
		return __this.button22;
	}
	public static InputField getProgressImagePathLabel(TLookAndFeelPropertySheet __this) {
		return __this.progressImagePathLabel;
	}
	public static ComboBox getCombo9(TLookAndFeelPropertySheet __this) {
		return __this.combo9;
	}
	public static ActionButton getButton24(TLookAndFeelPropertySheet __this) {
		return __this.button24;
	}
	public static RadioButton getLabelOption2Radio(TLookAndFeelPropertySheet __this) {
		return __this.labelOption2Radio;
	}
	public static ItemList getLabelsPanel(TLookAndFeelPropertySheet __this) {
		return __this.labelsPanel;
	}
	public static RadioButton getLabelOption3Radio(TLookAndFeelPropertySheet __this) {
		return __this.labelOption3Radio;
	}
	public static ActionButton getBrowseButton1(TLookAndFeelPropertySheet __this) {
		return __this.browseButton1;
	}
	public static ActionButton getBrowseButton2(TLookAndFeelPropertySheet __this) {
		return __this.browseButton2;
	}
	public static ActionButton getBrowseButton3(TLookAndFeelPropertySheet __this) {
		return __this.browseButton3;
	}
	public static ActionButton getBrowseButton4(TLookAndFeelPropertySheet __this) {
		return __this.browseButton4;
	}
	public static ActionButton getButton26(TLookAndFeelPropertySheet __this) {
		return __this.button26;
	}
	/**
	 * Returns the value just assigned.
	 */
	public static boolean setAutoApply(TLookAndFeelPropertySheet __this, boolean newAutoApply) {
		return __this.autoApply = newAutoApply;
	}
	public static ActionButton getButton27(TLookAndFeelPropertySheet __this) {
		return __this.button27;
	}
	public static ActionButton getButton25(TLookAndFeelPropertySheet __this) {
		return __this.button25;
	}
	public static String[] buildIconCommand(TLookAndFeelPropertySheet __this, IconSettings panelSettings, String action, String filePath, String fileName, String folderName) {
		return __this.buildIconChangeCommand(panelSettings, action, filePath, fileName, folderName);
	}
	public static JButton getDefaultIconButton(TLookAndFeelPropertySheet __this) {
		return __this.defaultIconButton;
	}
	public static ComboBox getCombo1(TLookAndFeelPropertySheet __this) {
		return __this.combo1;
	}
	/**
	 * Returns the bannerTextLabel combo box, not the logoTextOptions panel.
	 */
	public static ComboBox getLogoTextOptions(TLookAndFeelPropertySheet __this) {
		return __this.bannerTextLabel;
	}
	public static ComboBox getBorderStyleCombo(TLookAndFeelPropertySheet __this) {
		return __this.borderStyleCombo;
	}
	public static Vector getInstallLabels(TLookAndFeelPropertySheet __this) {
		return __this.installLabels;
	}
	public static ActionButton getButton8(TLookAndFeelPropertySheet __this) {
		return __this.button8;
	}
	public static CheckBox getAutoPopulateLabelsCheckBox(TLookAndFeelPropertySheet __this) {
		return __this.autoPopulateLabelsCheckBox;
	}
	public static DoubleClickListener getCustomizerView(TLookAndFeelPropertySheet __this) {
		return __this.customizerView;
	}
	public static String getDoubleClickHint(TLookAndFeelPropertySheet __this) {
		return __this.doubleClickHint;
	}
	/**
	 * View for the install-labels list and its buttons. Add maps to addLabelButton2, edit to
	 * button10, remove to button11, move down to button12 and move up to button13.
	 */
	class PanelSettingsCustomizerInstallSteps implements DoubleClickListener, PanelSettingsCustomizerView {
		public PanelSettingsCustomizerInstallSteps(){

		}
		private void editSelectedLabel(){
			int selectedItem = getInstallLabelsPanel(TLookAndFeelPropertySheet.this).getSelectedItemIndex();
			// Proceed only when the list exists and the selected index lies inside it. An index of
			// -1 (no selection) or one past the end opens no dialog.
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
			if( s  != null ) {
				// The edit goes through the panel settings controller rather than into the vector
				// directly. A null result from the dialog leaves the label as it was.
				getPanelSettingsController(TLookAndFeelPropertySheet.this).editLabel(selectedItem,s);
			}
		}
		}
		public void mouseDoubleClicked(ListClickEvent element) {
			editSelectedLabel();
		}
		public void setAddButtonEnabled(boolean enabled) {
			getAddLabelButton2(TLookAndFeelPropertySheet.this).setEnabled(enabled);
		}
		public void setEditButtonEnabled(boolean enabled) {
			getButton10(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void setMoveDownButtonEnabled(boolean enabled) {
			getButton12(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void setMoveUpButtonEnabled(boolean enabled) {
			getButton13(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void setRemoveButtonEnabled(boolean enabled) {
			getButton11(TLookAndFeelPropertySheet.this).setEnabled(enabled);	
		}
		public void persistAutoPopulateSettings(boolean selected) {
			// Re-read the current installer before writing the build setting, so the auto-populate
			// flag lands on the installer now being edited.
			setInstaller(TLookAndFeelPropertySheet.this,currentInstaller());
			((BuildSettings)getInstaller(TLookAndFeelPropertySheet.this).getBuildSettings()).setAutoPopulateLabelsOnSave(selected);
	        // Report a change with null property names so the sheet treats the installer as
	        // modified after the flag is stored.
	        TLookAndFeelPropertySheet.this.propertyChange(getInstaller(TLookAndFeelPropertySheet.this), null, null, null);
		}
		public boolean canUseLabels(){
			// Whether labels can be used follows the sheet's hasChanged flag directly.
			return isChanged(TLookAndFeelPropertySheet.this);	
		}
		public boolean isItemSelectedInLabelList() {
			return getInstallLabelsPanel(TLookAndFeelPropertySheet.this).getSelectedItemIndex() != -1;
		}
		public boolean isLabelListEmpty() {
			// A null label list counts as not empty. Only a list that exists with no entries
			// reports true.
			if (getInstallLabels(TLookAndFeelPropertySheet.this) != null){
				return getInstallLabels(TLookAndFeelPropertySheet.this).size() <= 0;
			}
			return false;
		}
		public boolean isAutoPopulateLabelsEnabled(){
			return getAutoPopulateLabelsCheckBox(TLookAndFeelPropertySheet.this).isSelected();
		}
		/**
		 * The same shared customizerView listener is added or removed, so the list holds at most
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
		 * A null tooltip hides the double-click hint when editing is off.
		 */
		public void setLabelListTooltipEnabled(boolean enabled) {
			if (enabled) {
				getInstallLabelsPanel(TLookAndFeelPropertySheet.this).setToolTipText(getDoubleClickHint(TLookAndFeelPropertySheet.this));				
			} else {
				getInstallLabelsPanel(TLookAndFeelPropertySheet.this).setToolTipText(null);
			}
		}
		/**
		 * Store the index on the sheet first, then move the list's selection, so both hold the
		 * same value.
		 */
		public void setSelectedLabelListIndex(int index) {
			setSelectedIndex(TLookAndFeelPropertySheet.this, index);
			getInstallLabelsPanel(TLookAndFeelPropertySheet.this).setSelectedItemIndex(index);
		}
		public void refreshPanelUI() {
			// Rebuilds the install steps with false as the flag.
			setupInstallerSteps(false);
		}
		public void updateInstaller() {
			// Report the current installer with null property names so the sheet registers a
			// change.
			TLookAndFeelPropertySheet.this.propertyChange(currentInstaller(),null,null,null);
		}
		public static void editSelectedLabelOf(PanelSettingsCustomizerInstallSteps steps) {
			steps.editSelectedLabel();
		}
	}
	/**
	 * Modal dialog that previews one icon and edits the two maintenance-mode settings holding its
	 * folder and file name.
	 */
	class IconPreviewDialog extends BaseDialog implements ActionListener{
		/**
		 * This button shadows the sheet's own defaultButton field inside this dialog.
		 */
		private ActionButton defaultButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
		private ActionButton changeButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
		private ActionButton closeButton = new ActionButton(IAResourceBundle.getValue("Designer.Customizer.close"));
		private GridPanel contentPanel = new GridPanel();
		public MaintenenceModeRuntimePanelSettings settings;
		private ImageView imagePreview;
		private String firstPropertyName;
		private String secondPropertyName;
		private String firstValue;
		private String secondValue;
		/**
		 * defaultPath and defaultFile are the values restored by the Default button. imgPath and
		 * imgName only set the first preview.
		 */
		public IconPreviewDialog(Frame parent, MaintenenceModeRuntimePanelSettings settings, String imgPath, String imgName, String firstPropertyName, String secondPropertyName, String defaultPath, String defaultFile) {
			super(parent);
			setModal(true);
			// 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing the window frees the dialog the
			// same way the Close button does.
			setDefaultCloseOperation(2);
			setTitle(IAResourceBundle.getValue("Designer.Customizer.MaintenanceMode.IconPreviewerDialog.title"));
			// Fixed size for one 32x32 preview and three buttons.
			setSize(350,120);
			setResizable(false);
			this.settings = settings;
			this.firstPropertyName = firstPropertyName;
			this.secondPropertyName = secondPropertyName;
			// The defaults are kept so Default can write them back later.
			this.secondValue = defaultFile;
			this.firstValue = defaultPath;
			// The preview is always scaled to 32x32, whatever the source image's size.
			imagePreview = ImageViewFactory.createImageView(GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(imgPath,imgName),32,32));
			new GridBagConstraints();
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
		 * Reloads the preview at 32x32 from folder plus file, then repaints so the new image shows
		 * at once.
		 */
		private void updatePreview(ImageView imagePreview,String path, String image){
			imagePreview.setPreviewImage(GuiUtil.loadScaledImage(ZGUtil.makeFileSourcePath(path,image),32,32));
			imagePreview.repaint();

		}
		public void actionPerformed(ActionEvent event) {
			Object source = event.getSource();
			if (source == defaultButton){
				ConfirmDialog dlg = new ConfirmDialog(GuiUtil.getFrame(this),IAResourceBundle.getValue("Designer.Customizer.installAnywhere"),IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.useDefaultImage"),IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.reallyUseDefaultImage"));
				dlg.setCancelButtonVisible(true);
				dlg.setVisible(true);
				// Only button code 1 applies the defaults. Cancel or any other result leaves
				// settings and preview unchanged.
				switch (dlg.getLastButtonPressed()){
					case 1:
							// Folder is written before file name, and both are written before the
							// preview reloads, so the preview reads a matching pair.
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
				// A null name means nothing was chosen, and the settings stay as they are.
				imageName= chooser.getSelectedName();
				pathToImage = chooser.getSelectedDirectory();
				if(imageName != null) {
					// Names that are not images are ignored without a message.
					if (DesignerUtil.isImage(imageName)){
						// The chosen folder and file go to the same two properties that Default
						// resets.
						TLookAndFeelPropertySheet.this.propertyChange(settings, firstPropertyName, null, pathToImage);
						TLookAndFeelPropertySheet.this.propertyChange(settings, secondPropertyName, null, imageName);
						updatePreview(imagePreview,pathToImage,imageName);
					}
				}
			} else if (source == closeButton){
				dispose();
			}
		}
	}
}
