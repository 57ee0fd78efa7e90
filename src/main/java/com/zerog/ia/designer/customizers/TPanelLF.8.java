package com.zerog.ia.designer.customizers;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.DialogAddToList;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;
import unnamed.BackgroundColorChooser;
import unnamed.BackgroundSettingsListener;
import unnamed.ColorPicker;
import unnamed.LabelIconDialog;
import unnamed.UIColors;
import unnamed.CustomizerPage;
import unnamed.SwingUtil;
import unnamed.ListMouseEvent;
import unnamed.DoubleClickListener;
import unnamed.RadioButton;
import unnamed.ItemList;
import unnamed.PushButton;
import unnamed.CheckBox;
import unnamed.BasePanel;
import unnamed.TextLabel;
import unnamed.ConfirmDialog;
import unnamed.InputField;
import unnamed.OptionControl;

public class TPanelLF extends TaskCustomizer {

    private JTabbedPane tabbedPane_;
    public GlobalSettingsCustomizer globalSettingsCustomizer_;
    public PanelSettingsCustomizer panelSettingsCustomizer_;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer_;
    public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;

    private Font font = null;
    private Vector items_;
    private int selectedIndex_ = -1;

    private boolean initialized = false;
    private boolean layoutDone = false;
    private boolean defaultImageUsed_ = false;
    private boolean modified_ = false;

    public int horizontalGap = 10;
    public int verticalGap = 5;
    public int padding = 10;
    public int indent = 40;

    private static Method reflectedMethod = null;   

	 /**
	  * View for the panel decoration settings. It writes changes to the installer's frame
	  * configurator, reports them through propertyChange, and hands label list edits to the
	  * controller.
	  */
	 class PanelSettingsCustomizer extends BasePanel implements ActionListener, DoubleClickListener, PanelSettingsCustomizerView {
		  private CheckBox addStepsImagesCheck;
		  private RadioButton decorationStyle1Radio;
		  private RadioButton decorationStyle2Radio;
		  private TextLabel additionTypeCombo;
		  private ButtonGroup additionTypeGroup;
		  private CheckBox bevelCheckBox;
		  private CheckBox resizeCheckBox;
		  private ItemList labelList;
		  private PushButton addLabelButton;
		  private PushButton editLabelButton;
		  private PushButton removeLabelButton;
		  private PushButton moveLabelUpButton;
		  private PushButton moveDownButton;
		  private PushButton autoPopulateButton;
		  private PushButton chooseIconsButton;
		  private PushButton labelPreviewButton;
		  private CheckBox autoPopulateCheckBox;
		  private CheckBox allowTextWrapCheck;
		  private OptionControl highlightCheck;
		  private BasePanel imagePanel;
		  private TitledBorder defaultBorder;
		  private TitledBorder defaultImageBorder;
		  private TextLabel backgroundPanel;
		  private PushButton chooseButton;
		  private PushButton imagePreviewButton;
		  private PushButton defaultButton;
		  private InputField imageField;
		  private CheckBox backgroundImageCheck;
		  /**
		   * These two texts are swapped onto backgroundImageCheck by setup according to the image
		   * style.
		   */
		  private final String backgroundImageLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageForBackground");
		  private final String noImageLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.useThisImageWhenNoneOther");

		  private CheckBox useSystemBackgroundColorCheck;
		  private BackgroundColorChooser colorPreview;
		  private final String doubleClickLabel = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.doubleClickToEdit");
		  /**
		   * The remembered label row persists across setup calls; -1 until a row is chosen.
		   */
		  private int selectedLabelRow = -1;
		  
		  private PanelSettingsController controller;

		  public void addListeners() {
            addStepsImagesCheck.addActionListener(this);
            decorationStyle1Radio.addActionListener(this);
            decorationStyle2Radio.addActionListener(this);
            bevelCheckBox.addActionListener(this);
            resizeCheckBox.addActionListener(this);            
            labelList.addDoubleClickListener(this);
            // Selection changes arrive in actionPerformed with labelList as the source, where the
            // row is remembered for the next setup.
            labelList.addSelectionListener(this);
            addLabelButton.addActionListener(this);
            editLabelButton.addActionListener(this);
            removeLabelButton.addActionListener(this);
            moveLabelUpButton.addActionListener(this);
            moveDownButton.addActionListener(this);
            autoPopulateButton.addActionListener(this);
            chooseIconsButton.addActionListener(this);
            labelPreviewButton.addActionListener(this);
            // This box bypasses actionPerformed and goes straight to the controller, which decides
            // how the build settings are updated.
            autoPopulateCheckBox.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent ae) {
                    PanelSettingsCustomizer.getController(PanelSettingsCustomizer.this).fireAutoPopulateLabelsSettingsChanged();
                }
            });
            allowTextWrapCheck.addActionListener(this);
            backgroundImageCheck.addActionListener(this);
            chooseButton.addActionListener(this);
            imagePreviewButton.addActionListener(this);
            defaultButton.addActionListener(this);
            useSystemBackgroundColorCheck.addActionListener(this);
            // Colour chooser edits are reported as named property changes on the install-steps
            // background settings object, with no old value.
            colorPreview.addSettingsListener(new BackgroundSettingsListener() {
                public void setBehavior(int flags) {
                    Installer installer = TPanelLF.this.getInstaller();
                    TPanelLF.this.propertyChange(installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings(), "behavior", null, new Integer(flags));
                }

                public void setColor(int color) {
                    Installer installer = TPanelLF.this.getInstaller();
                    TPanelLF.this.propertyChange(installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings(), "colorRGB", null, new Integer(color));
                }
            }); 
        }

        /**
         * Lets the anonymous listener in addListeners reach the controller.
         */
        public static PanelSettingsController getController(PanelSettingsCustomizer obj) {
            return obj.controller;
        }
		  
        /**
         * Reloads every control from the installer's current settings. The controller is
         * initialized first so later calls see the current installer.
         */
        public void setup(boolean showPanelImageNotLabel) {
           Installer installer = TPanelLF.this.getInstaller();

           controller.initialize(installer);
           
            // decoration type 0 means no panel decorations
            TPanelLF.setGuiInstallerEnabled(TPanelLF.this, !(installer.getInstallFrameConfigurator().getDecorationType() == 0));
            addStepsImagesCheck.setSelected(TPanelLF.getGuiInstallerEnabled(TPanelLF.this));
            addStepsImagesCheck.setEnabled(TPanelLF.getDecorationsEnabled(TPanelLF.this));
            if (TPanelLF.getGuiInstallerEnabled(TPanelLF.this)) {
               if ((installer.getInstallFrameConfigurator().getDecorationType() == 0)
                     || (installer.getInstallFrameConfigurator().getDecorationType() == 3)) {
                  // This reads the radio state from before this call, because the radios are only
                  // refreshed further down. Switching decorations back on therefore restores the
                  // style last chosen in the UI: type 3, set when the checkbox is ticked, is
                  // resolved here to 1 or 2.
                  if (decorationStyle1Radio.isSelected()) installer.getInstallFrameConfigurator().setDecorationType(1);
                  else installer.getInstallFrameConfigurator().setDecorationType(2);
             }
        }
                    
            // After resolution, type 1 marks the default image style and type 2 the custom image
            // style. Any other type leaves both flags false, which disables the label and image
            // controls below.
            TPanelLF.setDefaultImageUsed(TPanelLF.this, (installer.getInstallFrameConfigurator().getDecorationType() == 1));
              TPanelLF.setCustomImageChosen(TPanelLF.this, (installer.getInstallFrameConfigurator().getDecorationType() == 2));
            imagePanel.setBorder(TPanelLF.getDefaultImageUsed(TPanelLF.this) ? defaultImageBorder : defaultBorder);
            // The image field is refreshed only when asked. Path and name are joined with no
            // separator added, so the stored path must already end where the name begins.
            if (showPanelImageNotLabel == true) {
                if (TPanelLF.getCustomImageChosen(TPanelLF.this)) {
                    imageField.setText(installer.getInstallFrameConfigurator().getLabelBackgroundImagePath() + installer.getInstallFrameConfigurator().getLabelBackgroundImageName());
                }
                else {
                    imageField.setText(installer.getPanelImagePath()+installer.getPanelImageName());
                }
            }
            decorationStyle1Radio.setSelected(TPanelLF.getDefaultImageUsed(TPanelLF.this));
              decorationStyle2Radio.setSelected(TPanelLF.getCustomImageChosen(TPanelLF.this));
            bevelCheckBox.setSelected(installer.getInstallFrameConfigurator().getBevelDecoration());
            resizeCheckBox.setSelected(installer.getInstallFrameConfigurator().getResizePanelDecorations());
            TPanelLF.setTabItems(TPanelLF.this,installer.getOrderedInstallLabels());
            labelList.setItems(TPanelLF.getTabItems(TPanelLF.this));
            
            // keep the previous selection unless it has become invalid
            boolean installLabelsExist = (TPanelLF.getTabItems(TPanelLF.this).size() > 0) ? true : false;            

            // The remembered row is restored only in the custom style and only while labels exist.
            // An out-of-range row falls back to the first one: a saved row 5 with three labels
            // selects row 0.
            if (installLabelsExist)
               if (TPanelLF.getCustomImageChosen(TPanelLF.this))
                labelList.selectRow((selectedLabelRow >= 0 && selectedLabelRow < TPanelLF.getTabItems(TPanelLF.this).size()) ? selectedLabelRow : 0);

            // The same checkbox changes its wording by style: the default style uses it as a
            // fallback image, while the custom style uses it as the label background.
            if (TPanelLF.getDefaultImageUsed(TPanelLF.this))
               backgroundImageCheck.setText(noImageLabel);
            else
               backgroundImageCheck.setText(backgroundImageLabel);
            // The default image style always forces this checkbox on, so usingBackgroundImage
            // below is true for that style whatever the stored setting says.
            backgroundImageCheck.setSelected(TPanelLF.getDefaultImageUsed(TPanelLF.this)
                  || installer.getInstallFrameConfigurator().getUseLabelBackgroundImage());
            // Only the custom style lets the user change this choice.
            backgroundImageCheck.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));

            // This is read after setSelected above, so it reflects the forced value rather than
            // the stored flag alone.
            boolean usingBackgroundImage = backgroundImageCheck.isSelected();
            backgroundPanel.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);

            // The field is display-only; it changes only through the choose and default buttons.
            imageField.setEditable(false);
            imageField.setForeground(usingBackgroundImage ? UIColors.getEnabledForeground() : UIColors.getDisabledForeground());
            chooseButton.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);
            imagePreviewButton.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);
            defaultButton.setEnabled(TPanelLF.getDefaultImageUsed(TPanelLF.this) || usingBackgroundImage);

            int currentMode = labelList.getSelectedRow(); 
            boolean labelListItemIsSelected = (currentMode!=-1) ? true : false;

            // elements that depend on panel decorations being turned on
            decorationStyle2Radio.setEnabled(TPanelLF.getGuiInstallerEnabled(TPanelLF.this));
            decorationStyle1Radio.setEnabled(TPanelLF.getGuiInstallerEnabled(TPanelLF.this));
            bevelCheckBox.setEnabled(TPanelLF.getGuiInstallerEnabled(TPanelLF.this));
            resizeCheckBox.setEnabled(TPanelLF.getGuiInstallerEnabled(TPanelLF.this));
            useSystemBackgroundColorCheck.setEnabled(TPanelLF.getGuiInstallerEnabled(TPanelLF.this));

            // label elements only apply to the custom image style
            labelList.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            autoPopulateButton.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            chooseIconsButton.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            this.labelPreviewButton.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            this.highlightCheck.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            autoPopulateCheckBox.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            this.allowTextWrapCheck.setEnabled(TPanelLF.getCustomImageChosen(TPanelLF.this));
            // The colour chooser is enabled exactly when the system background colour box is
            // selected, matching the handling in actionPerformed.
            boolean reflectedValue = installer.getInstallFrameConfigurator().getUseSystemBackgroundColorForInstallLabels();
            this.useSystemBackgroundColorCheck.setSelected(reflectedValue);
            this.colorPreview.setEnabled(reflectedValue);
            this.colorPreview.setSettings(installer.getInstallFrameConfigurator().getInstallStepsBackgroundSettings());

            boolean autoPopulateLabels = ((BuildSettings)installer.getBuildSettings()).getAutoPopulateLabelsOnSave();
            
            autoPopulateCheckBox.setSelected(autoPopulateLabels);   
            allowTextWrapCheck.setSelected(installer.getInstallFrameConfigurator().getAllowLabelTextToWrap());   
            // This runs last so the controller works from the refreshed list contents and
            // selection.
            controller.updateUIControls();
         }

         /**
          * Dispatches on the event source; every registered source must be a Component for this
          * cast.
          */
         public void actionPerformed(ActionEvent e) {

            Component src = (Component)e.getSource();
            Installer installer = TPanelLF.this.getInstaller();

            // Unticking stores type 0, meaning no decorations. Ticking stores the intermediate
            // type 3, which setup turns into 1 or 2 from the radio selection.
            if (src == addStepsImagesCheck) {
               if (!addStepsImagesCheck.isSelected()) {
                  installer.getInstallFrameConfigurator().setDecorationType(0);
               } else {
                  installer.getInstallFrameConfigurator().setDecorationType(3);
               }
               // This notifies that the installer changed without naming a property, after the
               // configurator was modified directly.
               TPanelLF.this.propertyChange(installer, null, null, null);
               // Branches that change which image applies pass true; plain toggles pass false.
               TPanelLF.applyChildSettingsFor(TPanelLF.this, false);

            } else if ((src == decorationStyle1Radio) || (src == decorationStyle2Radio)) {
               if (decorationStyle1Radio.isSelected()) {
                  installer.getInstallFrameConfigurator().setDecorationType(1);
                  TPanelLF.this.propertyChange(installer, null, null, null);
               } else {
                  installer.getInstallFrameConfigurator().setDecorationType(2);
                  TPanelLF.this.propertyChange(installer, null, null, null);
               }
               TPanelLF.applyChildSettingsFor(TPanelLF.this, true);
            } else if (src == bevelCheckBox) {
               installer.getInstallFrameConfigurator().setBevelDecoration(bevelCheckBox.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
            } else if (src == resizeCheckBox) {
               installer.getInstallFrameConfigurator().setResizePanelDecorations(resizeCheckBox.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
            }
            else if (src == allowTextWrapCheck) {
               installer.getInstallFrameConfigurator().setAllowLabelTextToWrap(allowTextWrapCheck.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
            }
            else if (src == labelList) {
                selectedLabelRow = labelList.getSelectedRow();
                controller.fireLabelListChanged();
            } else if (src == addLabelButton) {
              // display a dialog to get the new label's name
              String newModeName = null;

              DialogAddToList nameDialog = new DialogAddToList(SwingUtil.getOwnerFrame(this),
                      IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifyNewInstallLabel"),
                      IAResourceBundle.getValue("Designer.Customizer.TPanelLF.specifiyInstallLabel"));
              nameDialog.setVisible(true);
              newModeName = nameDialog.getText();

              // a null name means the dialog was cancelled
              if(newModeName!=null) {
                  // This may be -1 when no row is selected; the controller decides where the label
                  // goes.
                  int rowChosen = labelList.getSelectedRow();

                  controller.addLabel(rowChosen,newModeName);
              }

            } else if (src == editLabelButton) {
                editSelectedLabel();
            } else if (src == removeLabelButton) {
              // Removal is skipped on an empty list, but the selected row may still be -1 and is
              // passed on as is.
              if (labelList.getRowCount()>0) {
                  int rowChosen = labelList.getSelectedRow();

                  controller.removeLabel(rowChosen);
              } 
            } else if (src == autoPopulateButton) {
              String title = IAResourceBundle.getValue("Designer.Customizer.iaDesigner");
              String message = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.confirmAutoPopulation");
              String details = IAResourceBundle.getValue("Designer.Customizer.TPanelLF.autoPopulateLabelsMessage");
        	  ConfirmDialog dialog = new ConfirmDialog(SwingUtil.getOwnerFrame(TPanelLF.this), title, message, details);
              dialog.setCancelButtonVisible(true);
              dialog.setVisible(true);
               // Auto-population runs only when the dialog reports button 1; any other result
               // leaves the labels untouched.
               if (dialog.getLastButtonPressed()==1) {
					  controller.autoPopulate();		  
              }
            } else if (src == chooseIconsButton) {
                //  choose iconographic appearance for labels
                LabelIconDialog iconConfig = new LabelIconDialog(SwingUtil.getOwnerFrame(this), installer.getInstallFrameConfigurator());
                iconConfig.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                iconConfig.setVisible(true);
                // isChanged is read after setVisible returns. The dialog is then hidden and
                // disposed either way.
                if (iconConfig.isChanged())
                   TPanelLF.this.propertyChange(installer, null, null, null);
                iconConfig.setVisible(false);
                iconConfig.dispose();

            } else if (src == moveLabelUpButton) {
				  // The selected row may be -1; bounds are left to the controller.
				  controller.moveLabelUp(labelList.getSelectedRow());			  	
            } else if (src == moveDownButton) {
				  controller.moveLabelDown(labelList.getSelectedRow());			  	
            } else if (src == labelPreviewButton) {
               // display preview image
               InstallerPreview.showPreview(this, IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerStepLabelPreview"),
                  installer.getInstallFrameConfigurator(),
                  null,
                  null,
                  installer.getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());

            } else if (src == backgroundImageCheck) {
               installer.getInstallFrameConfigurator().setUseLabelBackgroundImage(backgroundImageCheck.isSelected());
               TPanelLF.this.propertyChange(installer, null, null, null);
               TPanelLF.applyChildSettingsFor(TPanelLF.this, false);
            } else if (src == chooseButton) {
               // A null result means no file was chosen. Otherwise element 0 is the path and
               // element 1 is the file name.
               String[] pair = TPanelLF.chooseImageFileFor(TPanelLF.this);

               if (pair != null) {
                    // The custom style stores the label background image on the frame
                    // configurator. The default style changes the panel image through named
                    // property changes, path before name.
                    if (TPanelLF.getCustomImageChosen(TPanelLF.this)) {
                        installer.getInstallFrameConfigurator().setLabelBackgroundImagePath(pair[0]);
                        installer.getInstallFrameConfigurator().setLabelBackgroundImageName(pair[1]);
                        TPanelLF.this.propertyChange(installer, null, null, null);

                    }
                    else {
                        TPanelLF.this.propertyChange(installer, "panelImagePath", null, pair[0]);
                        TPanelLF.this.propertyChange(installer, "panelImageName", null, pair[1]);
                    }
                    TPanelLF.applyChildSettingsFor(TPanelLF.this, true);
                }
            } else if (src == defaultButton) {
               // set image path and name back to defaults
               boolean defaultSelected = TPanelLF.promptUseDefaultImageFor(TPanelLF.this);
               if (defaultSelected) {
                    if (TPanelLF.getCustomImageChosen(TPanelLF.this)) {
                        installer.getInstallFrameConfigurator().resetLabelBackgroundImageToDefault();
                        TPanelLF.this.propertyChange(installer, null, null, null);
                    }
                    else {
                        TPanelLF.this.propertyChange(installer, "panelImagePath", null, Installer.defaultPanelImagePath);
                        TPanelLF.this.propertyChange(installer, "panelImageName", null, Installer.defaultPanelImageName);
                    }
					TPanelLF.applyChildSettingsFor(TPanelLF.this, true);
		        }
            } else if (src == imagePreviewButton) {
               // A substituted path is built from the field only in the default style. The custom
               // style passes null, and the configurator supplies the image.
               String customImagePath = null;

               // compile the full path
               if (TPanelLF.getDefaultImageUsed(TPanelLF.this)) customImagePath = ZGPathManager.getInstance().getSubstitutedFilePath(imageField.getText());
               InstallerPreview.showPreview(this, 
                              TPanelLF.getCustomImageChosen(TPanelLF.this) ? IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installLabelBackgroundImagePreview") : IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultPanelImagePreview"),
                              installer.getInstallFrameConfigurator(),
                              null,
                              customImagePath,
                              installer.getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());
            } else if (src == useSystemBackgroundColorCheck) {
                // The flag is set through a named property change on the configurator rather than
                // a setter call, and the chooser follows the new state.
                TPanelLF.this.propertyChange(installer.getInstallFrameConfigurator(), "useSystemBackgroundColorForInstallLabels", null, new Boolean(useSystemBackgroundColorCheck.isSelected()));
                this.colorPreview.setEnabled(useSystemBackgroundColorCheck.isSelected());
            }
         }

	     /**
	      * Both the edit button and a double-click land here. Rows outside the current tab items
	      * are ignored.
	      */
	     private void editSelectedLabel() {
	        // find selected label, then post a
	        // dialog box for user to edit name

	        int rowChosen = labelList.getSelectedRow();
	        if ((rowChosen < TPanelLF.getTabItems(TPanelLF.this).size()) && (rowChosen > -1)) {
	           DialogAddToList nameDialog = new DialogAddToList(SwingUtil.getOwnerFrame(this),
	        		   IAResourceBundle.getValue("Designer.Customizer.TPanelLF.editExistingInstallLabel"),
	                   IAResourceBundle.getValue("Designer.Customizer.TPanelLF.modigyInstallLabel"));
	           // This prefills the dialog with the current name, so the tab items must be strings.
	           nameDialog.setTextField((String)TPanelLF.getTabItems(TPanelLF.this).elementAt(rowChosen));
	           nameDialog.setVisible(true);
	           String modeName = nameDialog.getText();
	           // A null result means the edit was cancelled and the label is kept.
	           if (modeName != null) {
	        	   controller.editLabel(rowChosen,modeName);
	           }
	        }
	     }
	
		  public void mouseDoubleClicked(ListMouseEvent event) {
		     editSelectedLabel();
	    }
	     
	    public void setAddButtonEnabled(boolean enabled) {
	        addLabelButton.setEnabled(enabled);
	    }

	    public void setEditButtonEnabled(boolean enabled) {
	        editLabelButton.setEnabled(enabled);
	    }

	    public void setMoveDownButtonEnabled(boolean enabled) {
	        moveDownButton.setEnabled(enabled);
	    }

	    public void setMoveUpButtonEnabled(boolean enabled) {
	        moveLabelUpButton.setEnabled(enabled);
	    }

	    public void setRemoveButtonEnabled(boolean enabled) {
	        removeLabelButton.setEnabled(enabled);
	    }

        /**
         * Auto-populate is stored in the build settings, not on the frame configurator.
         */
        public void persistAutoPopulateSettings(boolean autoPopulate) {
            Installer installer = TPanelLF.this.getInstaller();
            ((BuildSettings)installer.getBuildSettings()).setAutoPopulateLabelsOnSave(autoPopulate);
            TPanelLF.this.propertyChange(installer, null, null, null);
        }

        public boolean canUseLabels() {
            return TPanelLF.getCustomImageChosen(TPanelLF.this);
        }

        public boolean isItemSelectedInLabelList() {
            return (this.labelList.getSelectedRow() != -1);
        }

        public boolean isLabelListEmpty() {
            return (TPanelLF.getTabItems(TPanelLF.this).size() <= 0);
        }

        public boolean isAutoPopulateLabelsEnabled() {
            return this.autoPopulateCheckBox.isSelected();
        }

        /**
         * Double-click editing can be turned off, for example while labels cannot be edited.
         * addListeners already registers this listener once.
         */
        public void setLabelListShouldListenToDoubleClicks(boolean shouldListen) {
            if (shouldListen) {
                this.labelList.addDoubleClickListener(this);
            }            
            else {
                this.labelList.removeDoubleClickListener(this);
            }
        }

        public void setLabelListTooltipEnabled(boolean enabled) {
            if (enabled) {
                this.labelList.setToolTipText(doubleClickLabel);                
            }
            else {
                this.labelList.setToolTipText(null);
            }
        }

        /**
         * The remembered row is updated too, so the next setup restores this selection.
         */
        public void setSelectedLabelListIndex(int row) {
            this.selectedLabelRow = row;
            labelList.selectRow(row);
        }

        /**
         * Reapplies settings without refreshing the image field text.
         */
        public void refreshPanelUI() {
            TPanelLF.applyChildSettingsFor(TPanelLF.this, false);
        }  
	
        public void updateInstaller() {
            TPanelLF.this.propertyChange(TPanelLF.this.getInstaller(), null, null, null);
        }
	}	
	
	class GlobalSettingsCustomizer extends BasePanel implements ActionListener, CustomizerPage {
        private BasePanel allowableModesPanel = null;
        private BasePanel iaLogoPanel = null;
        private BasePanel bottomPanel = null;
        private PushButton browseBackgroundButton;
        private PushButton backgroundColorChooser;
        private PushButton defaultLogoButton;
        private PushButton browseSplashButton;
        private PushButton previewSplashButton;
        private PushButton consoleModeRadio;
        private PushButton disableButton;
        private PushButton defaultBackgroundButton;
        private TextLabel backgroundImageFileLabel;
        private TextLabel backgroundNameField;
        private TextLabel fillBackgroundCheckBox;
        private TextLabel showProgressCheckBox ;
        private TextLabel roundedCornersCheckBox;
        private TextLabel shadowCheckBox;
        private TextLabel chooseLanguageTitleLabel;
        private TextLabel chooseLanguagePromptLabel;
        private TextLabel allowableModesLabel;
        private TextLabel iaLogoLabel;
        private TextLabel installerPanelBorderLabel;
        private TextLabel frameSizeLabel;
        private TextLabel enabledCheckBox;
        private TextLabel animateCheckBox;
        private TextLabel framePixelsLabel;
		  private CheckBox backgroundClearButton;
		  private CheckBox backgroundImageButton;
		  private InputField backgroundImageField;
		  private InputField splashImageField;
		  private InputField splashTitleField;
		  private InputField fontSizeField;
		  private InputField splashConfirmField;
		  private InputField chooseLanguageTitleField;
		  private InputField chooseLanguagePromptField;
        private InputField frameWidthField;
        private InputField frameHeightField;
        private ButtonGroup logoTextButtonGroup;
        private ButtonGroup alignGroup;
        private RadioButton grayBeveledRadio;
        private RadioButton blackNonbeveledRadio;
        private RadioButton borderedPanelRadio;
        private RadioButton justifyRadio;
		  private CheckBox boldCheckBox;
		  private CheckBox consoleModeCheck;
		  private CheckBox silentModeCheck;
		  private CheckBox useBackgroundImageCheckBox;
		  private ColorPicker colorPicker;
		  private BackgroundColorChooser gradientChooser;
		  private CheckBox installerImageClearButton;

        public GlobalSettingsCustomizer() {}
	 }
}
