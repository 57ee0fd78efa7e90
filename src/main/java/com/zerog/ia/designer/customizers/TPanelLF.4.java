package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;
import javax.swing.JTabbedPane;
import unnamed.PanelInitializer;
import unnamed.ImageLoader;
import unnamed.Fonts;
import unnamed.PanelSettingsListener;
import unnamed.ImageUtil;
import unnamed.PanelIcon;
import unnamed.PanelButton;
import unnamed.SettingsPanel;
import unnamed.PanelLabel;
import unnamed.PanelTextArea;
import unnamed.PanelTextField;

/**
 * Designer customizer with a tab pane and several settings sub-panels. selectedIndex starts at -1,
 * the value JTabbedPane uses when no tab is selected.
 */
public class TPanelLF extends TaskCustomizer
{
	private JTabbedPane tabbedPane;
	public GlobalSettingsCustomizer globalSettingsCustomizer;
	public PanelSettingsCustomizer panelSettingsCustomizer;
	public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
	public AMaintModeAction maintModeAction;
	public InstallerIcon installerIcon;
	private Font font = null;
	private Vector items;
	private int selectedIndex = -1;
	private boolean initialized;
	private boolean layoutDone;
	private boolean defaultImageUsed;
	private boolean modified;

	public int horizontalGap = 10;
	public int verticalGap = 5;
	public int padding = 10;
	public int indent = 40;

	private static Method reflectedMethod;

	/**
	 * Settings panel for the maintenance-mode runtime screen. It edits the step title and
	 * instructions, then four option blocks (add, remove, repair, uninstall), each with a title,
	 * description, icon and change/default buttons, plus the instance-management texts.
	 */
	class AMaintModeAction extends SettingsPanel implements PanelSettingsListener, ActionListener {
		private PanelLabel featureLabel;
		private PanelLabel instructionLabel;
		// Add Features panel
		private PanelLabel addFeaturesLabel;
		private PanelLabel addTitleLabel;
		private PanelLabel addDescriptionLabel;
		// Remove Features panel
		private PanelLabel removeFeatureLabel;
		private PanelLabel remTitleLabel;
		private PanelLabel remDescriptionLabel;
		// Repair panel
		private PanelLabel repairProductLabel;
		private PanelLabel repTitleLabel;
		private PanelLabel repDescriptionLabel;
		// Uninstall panel
		private PanelLabel uninstallProductLabel;
		private PanelLabel uninstTitleLabel;
		private PanelLabel uninstDescriptionLabel;
		// icon labels
		private PanelLabel addIconLabel;
		private PanelLabel remIconLabel;
		private PanelLabel repIconLabel;
		private PanelLabel uninstIconLabel;
		// change buttons
		private PanelButton addChangeButton;
		private PanelButton remChangeButton;
		private PanelButton repChangeButton;
		private PanelButton uninstChangeButton;
		// default buttons
		private PanelButton addDefaultButton;
		private PanelButton remDefaultButton;
		private PanelButton repDefaultButton;
		private PanelButton uninstDefaultButton;
		// icons
		private PanelIcon addFeatureIcon;
		private PanelIcon remFeatureIcon;
		private PanelIcon repairIcon;
		private PanelIcon uninstallIcon;
		private PanelTextField stepTitleField;
		private PanelTextField addLabelField;
		private PanelTextField remLabelField;
		private PanelTextField repLabelField;
		private PanelTextField uninstLabelField;
		private PanelTextArea addInstructionArea;
		private PanelTextArea addDescArea;
		private PanelTextArea remDescArea;
		private PanelTextArea repDescArea;
		private PanelTextArea uninstDescArea;
		// instance management
		private PanelLabel instanceManagementLabel;
		private PanelLabel instanceManagementInstructionLabel;
		private PanelLabel newInstanceLabel;
		private PanelLabel modifyExistingLabel;
		private PanelTextField instanceManagementField;
		private PanelTextArea instanceDescriptionArea;
		private PanelTextArea newInstanceArea;
		private PanelTextArea modifyExistingArea;

		/**
		 * Every component field is assigned before majorLayout and addListeners run, so both can
		 * refer to any of them. PanelInitializer.initialize runs last, so it sees the panel fully
		 * laid out and wired. Moving either call above the construction code would leave those
		 * fields null.
		 */
		public void createUI(){
			// Keys starting with Designer.Customizer give the designer's own captions. Keys
			// starting with MaintenenceModeRuntimePanelSettings or Installer.instanceManagement
			// give the initial text of the editable fields.
			featureLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.panelTitle"));
			featureLabel.setVisible(true);
			stepTitleField = new PanelTextField(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.stepTitle"),20);
			// Preferred and minimum sizes are both 150x25, so the layout cannot shrink the title
			// field below that.
			stepTitleField.setPreferredSize(new Dimension(150,25));
			stepTitleField.setMinimumSize(new Dimension(150,25));
			stepTitleField.setVisible(true);
			instructionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.pnelInstruction"));
			// Pinned to 150x25 like the title field, even though it holds multi-line instructions.
			addInstructionArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.instructions"));
			addInstructionArea.setPreferredSize(new Dimension(150,25));
			addInstructionArea.setMinimumSize(new Dimension(150,25));

			// for Add Features panel
			addFeaturesLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.addFeatures"));
			addFeaturesLabel.setFont(Fonts.labelFont);
			addTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			addLabelField  = new PanelTextField(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.addLabel"));
			addDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			addDescArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.addDesc"));
			// A width of 0 gives the area no width of its own, so the layout decides it. Only the
			// 25-pixel height is fixed. The same applies to the other three option descriptions.
			addDescArea.setPreferredSize(new Dimension(0,25));
			addDescArea.setMinimumSize(new Dimension(0,25));

			// for Remove Features panel
			removeFeatureLabel  = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.removeFeature"));
			removeFeatureLabel.setFont(Fonts.labelFont);
			remTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			remLabelField = new PanelTextField (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.remLabel"));
			remDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			remDescArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.remDesc"));
			remDescArea.setPreferredSize(new Dimension(0,25));
			remDescArea.setMinimumSize(new Dimension(0,25));

			// for repair panel
			repairProductLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.repairProduct"));
			repairProductLabel.setFont(Fonts.labelFont);
			repTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			repLabelField = new PanelTextField (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.repLabel"));
			repDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			repDescArea = new PanelTextArea (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.repDesc"));
			repDescArea.setPreferredSize(new Dimension(0,25));
			repDescArea.setMinimumSize(new Dimension(0,25));

			// for uninstall panel
			uninstallProductLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.uhinstallProduct"));
			uninstallProductLabel.setFont(Fonts.labelFont);
			uninstTitleLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.title"));
			uninstLabelField = new PanelTextField (IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.uninstLabel"));
			uninstDescriptionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.description"));
			uninstDescArea = new PanelTextArea(IAResourceBundle.getValue("MaintenenceModeRuntimePanelSettings.uninstDesc"));
			uninstDescArea.setPreferredSize(new Dimension(0,25));
			uninstDescArea.setMinimumSize(new Dimension(0,25));

			// for instance management panel
			instanceManagementLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.panelTitle"));
			// The instance-management field and the three areas below it are pinned at 150x25,
			// like the step title.
			instanceManagementField = new PanelTextField(IAResourceBundle.getValue("Installer.instanceManagement.customizer.title"));
			instanceManagementField.setPreferredSize(new Dimension(150,25));
			instanceManagementField.setMinimumSize(new Dimension(150,25));
			instanceManagementInstructionLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.instruction"));
			instanceDescriptionArea = new PanelTextArea(IAResourceBundle.getValue("Installer.instanceManagement.customizer.description"));
			instanceDescriptionArea.setPreferredSize(new Dimension(150,25));
			instanceDescriptionArea.setMinimumSize(new Dimension(150,25));
			newInstanceLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.newInstance"));
			newInstanceArea = new PanelTextArea(IAResourceBundle.getValue("Installer.instanceManagement.customizer.installNewInstance"));
			newInstanceArea.setPreferredSize(new Dimension(150,25));
			newInstanceArea.setMinimumSize(new Dimension(150,25));
			modifyExistingLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.instanceManagement.modifyExisting"));
			modifyExistingArea = new PanelTextArea(IAResourceBundle.getValue("Installer.instanceManagement.customizer.modifyExistingInstance"));
			modifyExistingArea.setPreferredSize(new Dimension(150,25));
			modifyExistingArea.setMinimumSize(new Dimension(150,25));

			// for icons
			addIconLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));
			remIconLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));
			repIconLabel  = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));
			uninstIconLabel = new PanelLabel(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.iconLabel"));

			// The path comes from a separate directory key and file-name key, joined by
			// makeZipArchivePath. Each image is scaled to 32x32 before loading, so all four option
			// icons come out the same size whatever the source images measure. The resource bundle
			// must define both the ImagePath and ImageName key for each option.
			addFeatureIcon = ImageLoader.loadIcon(ImageUtil.scale(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.addImagePath"),IAResourceBundle.getValue("MaintModeAction.addImageName")), 32, 32));
			remFeatureIcon = ImageLoader.loadIcon(ImageUtil.scale(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.remImagePath"),IAResourceBundle.getValue("MaintModeAction.remImageName")), 32, 32));
			repairIcon = ImageLoader.loadIcon(ImageUtil.scale(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.repImagePath"),IAResourceBundle.getValue("MaintModeAction.repImageName")), 32, 32));
			uninstallIcon = ImageLoader.loadIcon(ImageUtil.scale(ZGUtil.makeZipArchivePath(IAResourceBundle.getValue("MaintModeAction.uninstImagePath"),IAResourceBundle.getValue("MaintModeAction.uninstImageName")), 32, 32));

			// panel buttons
			addChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			remChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			repChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			uninstChangeButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.changeButton"));
			addDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
			remDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
			repDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));
			uninstDefaultButton = new PanelButton(IAResourceBundle.getValue("Designer.Customizer.AMaintModeAction.defaultButton"));

			majorLayout();
			addListeners();

			PanelInitializer.initialize(this);
		}
	}//end of AMaintModeAction

}//end of TPanelLF
