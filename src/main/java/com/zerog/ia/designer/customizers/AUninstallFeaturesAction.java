/*
 * Edits an uninstall step that offers removing everything or only some features: a step title,
 * instructions, and for each choice a label, a description and a 32 by 32 button image. The
 * constructor builds the components, lays them out on a grid and registers this panel as listener
 * for every field and button. setup copies the customized action's values in; text edits are
 * written back one property at a time, and image buttons set an image name and folder, then call
 * setup so the preview follows.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.UninstallAllOrFeaturesAction;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ComponentFactory;
import unnamed.ComponentStyler;
import unnamed.DesignerButton;
import unnamed.DesignerColors;
import unnamed.DesignerFileDialog;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerPanel;
import unnamed.DesignerTextArea;
import unnamed.DesignerTextField;
import unnamed.GuiUtil;
import unnamed.ImageDisplay;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

/**
 * Listens to its own text fields and buttons, and overrides the property-change listener methods
 * at the end.
 */
public class AUninstallFeaturesAction extends ActionDashboard implements TextActionListener, ActionListener{
    private DesignerLabel titleLabel;
    private DesignerTextField stepTitleField;
    
    private DesignerLabel instructionsLabel;
    private DesignerTextField instructionsField;

    /*Uninstall All fields*/
    private DesignerLabel uninstallAllLabel;
    private DesignerLabel stepTitleLabel;
    private DesignerLabel allDescriptionLabel;
    private DesignerTextField allLabelField;
    private DesignerTextArea allDescriptionArea;
    private DesignerLabel allImageLabel;
    private DesignerButton chooseAllImageButton;
    private DesignerButton defaultAllImageButton;
    private ImageDisplay allImage;
    /**
     * Holds the image label, preview and the two image buttons; layoutAllPanel replaces it with a
     * new panel.
     */
    private DesignerPanel allPanel;

    /*Uninstall Some fields*/
    private DesignerLabel uninstallSomeLabel;
    private DesignerLabel someStepTitleLabel;
    private DesignerLabel someDescriptionLabel;
    private DesignerTextField someLabelField;
    private DesignerTextArea someDescriptionArea;
    private DesignerLabel someImageLabel;
    private DesignerButton chooseSomeImageButton;
    private DesignerButton defaultSomeImageButton;
    private ImageDisplay someImage;
    private DesignerPanel somePanel;

    /**
     * Starts as null; the add and remove listener methods act only once it is set.
     */
    private PropertyChangeSupport propertyChangeSupport=null;
    
    /**
     * Set in setup from the customized object; every handler writes its changes into it.
     */
    public UninstallAllOrFeaturesAction action;

    /**
     * Order matters: components must exist before layout places them and before listeners attach,
     * and styling runs last over the finished display space.
     */
    public AUninstallFeaturesAction(String desc) {
        super(desc);
        setFont(DesignerFonts.defaultFont);
        initFields();
        layoutPanel();
        addListeners();
        ComponentStyler.applyStyle(displaySpace);
    }
    
    public AUninstallFeaturesAction() {
        this((UninstallAllOrFeaturesAction.DESCRIPTION));
    }

    /**
     * Only creates components; their text and images come from setup.
     */
    public void initFields() {
        titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.title"));
        stepTitleField = new DesignerTextField(35);
        
        instructionsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.instructions"));
        instructionsField = new DesignerTextField(35);
        
        uninstallAllLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallFeaturesAction.uninstallAll"));
        stepTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.label"));
        allDescriptionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.description"));
        allLabelField = new DesignerTextField(36);
        allDescriptionArea = new DesignerTextArea(2, 36);
        allImageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallFeaturesAction.buttonImage"));
        chooseAllImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseImage"));
        defaultAllImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.default"));
        allPanel = new DesignerPanel();
        // Created with no image; setup loads the real one.
        allImage = ComponentFactory.createImageDisplay(null);
        
        uninstallSomeLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallFeaturesAction.uninstallSome"));
        someStepTitleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.label"));
        someDescriptionLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.description"));
        someLabelField = new DesignerTextField(36);
        someDescriptionArea = new DesignerTextArea(2, 36);
        someImageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallFeaturesAction.buttonImage"));
        chooseSomeImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseImage"));
        defaultSomeImageButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.default"));
        allPanel = new DesignerPanel();
        someImage = ComponentFactory.createImageDisplay(null);
    }

    /**
     * Places rows on a three-column grid: labels in column 0, fields in column 1, and each image
     * panel in column 2, spanning the label and description rows of its section.
     */
    public int layoutPanel() {
        // Run first because these methods assign fresh panels to allPanel and somePanel, and those
        // are the panels added to the grid below.
        layoutAllPanel();
        layoutSomePanel();
        
        int displayRow=0;
        /*Step title and Instructions fields*/
        displaySpace.add(titleLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,10,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displaySpace.add(stepTitleField, 1, displayRow, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3,5,0,5),
            GridBagConstraints.WEST, 1.0, 0.0);
        
        /* Instructions */        
        displayRow++;
        displaySpace.add(instructionsLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,10,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displaySpace.add(instructionsField, 1, displayRow, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(3,5,0,5),
            GridBagConstraints.WEST, 1.0, 0.0);
            
        /*Uninstall All fields*/
        displayRow++;
        // Header rows span two columns with top inset 10 and left inset 10, while the rows under
        // them use left inset 25, indenting them beneath the header.
        displaySpace.add(uninstallAllLabel, 0, displayRow, 2, 1, GridBagConstraints.NONE, new Insets(10,10,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displayRow++;
        displaySpace.add(stepTitleLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,25,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displaySpace.add(allLabelField, 1, displayRow, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(3,5,0,5),
            GridBagConstraints.WEST, 1.0, 0.0);
        // Spans two rows so the image controls sit beside both the label field and the description
        // area.
        displaySpace.add(allPanel, 2, displayRow, 1, 2, GridBagConstraints.VERTICAL, new Insets(0,5,0,5),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displayRow++;
        displaySpace.add(allDescriptionLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,25,0,0),
            GridBagConstraints.NORTHWEST, 0.0, 0.0);
            
        displaySpace.add(allDescriptionArea, 1, displayRow, 1, 1, GridBagConstraints.BOTH, new Insets(3,5,0,5),
            GridBagConstraints.WEST, 1.0, 1.0);
            
        /*Uninstall Some fields*/
        displayRow++;
        displaySpace.add(uninstallSomeLabel, 0, displayRow, 2, 1, GridBagConstraints.NONE, new Insets(10,10,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displayRow++;
        displaySpace.add(someStepTitleLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,25,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displaySpace.add(someLabelField, 1, displayRow, 1, 1, GridBagConstraints.BOTH, new Insets(3,5,0,5),
            GridBagConstraints.WEST, 1.0, 0.0);
        displaySpace.add(somePanel, 2, displayRow, 1, 2, GridBagConstraints.VERTICAL, new Insets(0,5,0,5),
            GridBagConstraints.WEST, 0.0, 0.0);
            
        displayRow++;
        displaySpace.add(someDescriptionLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,25,0,0),
            GridBagConstraints.NORTHWEST, 0.0, 0.0);
            
        // The last description area spans the remaining rows and takes vertical weight 1.0, like
        // the all description, so the two areas share extra height.
        displaySpace.add(someDescriptionArea, 1, displayRow, 1, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH, new Insets(3,5,0,5),
            GridBagConstraints.WEST, 1.0, 1.0);
        
        ComponentStyler.applyStyle(allPanel);
        // Each panel takes the display space's background so it matches the surrounding form.
        allPanel.setBackground(displaySpace.getBackground());
        ComponentStyler.applyStyle(somePanel);
        somePanel.setBackground(displaySpace.getBackground());
        // Returns 7, the index of the last row used: title, instructions, then a header, label and
        // description row for each of the two sections.
        return displayRow;
    }

    private void layoutAllPanel() {
        // Replaces the panel made in initFields; layoutPanel adds this new one.
        allPanel = new DesignerPanel();
        
        int displayRow=0;
        allPanel.add(allImageLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(0,5,0,0),
            GridBagConstraints.NORTHWEST, 1.0, 0.0);
            
        displayRow++;
        allPanel.add((Component)allImage, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(5,5,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
        
        displayRow++;
        // Vertical weight 1.0 on the button row takes the panel's spare height, and the NORTHWEST
        // anchor keeps the buttons up under the preview.
        allPanel.add(chooseAllImageButton, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,5,0,0),
            GridBagConstraints.NORTHWEST, 0.0, 1.0);
        allPanel.add(defaultAllImageButton, 1, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,5,0,0),
            GridBagConstraints.NORTHWEST, 0.0, 1.0);
        
        ComponentStyler.applyStyle(allPanel);
    }
    
    /**
     * Builds the some image panel with the same rows as layoutAllPanel.
     */
    private void layoutSomePanel() {
        somePanel = new DesignerPanel();
        
        int displayRow=0;
        somePanel.add(someImageLabel, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(0,5,0,0),
            GridBagConstraints.NORTHWEST, 1.0, 0.0);
        
        displayRow++;
        somePanel.add((Component)someImage, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(5,5,0,0),
            GridBagConstraints.WEST, 0.0, 0.0);
        
        displayRow++;
        somePanel.add(chooseSomeImageButton, 0, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,5,0,0),
            GridBagConstraints.NORTHWEST, 0.0, 1.0);
        somePanel.add(defaultSomeImageButton, 1, displayRow, 1, 1, GridBagConstraints.NONE, new Insets(3,5,0,0),
            GridBagConstraints.NORTHWEST, 0.0, 1.0);
        
        ComponentStyler.applyStyle(allPanel);        
    }
    
    /**
     * Text fields and areas report through textActionPerformed, buttons through actionPerformed.
     */
    public void addListeners() {
        stepTitleField.addTextActionListener(this);
        instructionsField.addTextActionListener(this);
        allLabelField.addTextActionListener(this);
        
        allDescriptionArea.addTextActionListener(this);
        someLabelField.addTextActionListener(this);
        someDescriptionArea.addTextActionListener(this);
        
        chooseAllImageButton.addActionListener(this);
        defaultAllImageButton.addActionListener(this);
        chooseSomeImageButton.addActionListener(this);
        defaultSomeImageButton.addActionListener(this);
    }
    
    @Override
    public void setup() {
        action = (UninstallAllOrFeaturesAction)getCustomizedObject();
        String stepTitle = action.getStepTitle();
        // A null or blank title shows the NONE_YET placeholder in the inactive color instead of an
        // empty field.
        if (stepTitle != null && !stepTitle.trim().equals("")){
            stepTitleField.setText(stepTitle);
            stepTitleField.setForeground(DesignerColors.getTextColor());
        } else {
            stepTitleField.setText(InstallPanelAction.NONE_YET);
            stepTitleField.setForeground(DesignerColors.getInactiveTextColor());
        }
        instructionsField.setText(action.getInstructions());
        allLabelField.setText(action.getAllLabel());
        allDescriptionArea.setText(action.getAllDescription());
        someLabelField.setText(action.getSomeLabel());
        someDescriptionArea.setText(action.getSomeDescription());
        // Each preview is loaded from the action's folder and file name joined by
        // makeFileSourcePath, scaled to 32 by 32 pixels.
        allImage.setImage(GuiUtil.loadImage(ZGUtil.makeFileSourcePath(action.getAllImagePath(), action.getAllImageName()), 32, 32));
        someImage.setImage(GuiUtil.loadImage(ZGUtil.makeFileSourcePath(action.getSomeImagePath(), action.getSomeImageName()), 32, 32));
    }
     
    /**
     * Maps the source component to its property name and writes the text with null as the old
     * value; events from other sources change nothing.
     */
    public void textActionPerformed(TextActionEvent e) {
        Component source = (Component) e.getSource();

        if (source == stepTitleField) {
           propertyChange(action, "stepTitle", null,  stepTitleField.getText());
           // Editing the title switches it from the placeholder color back to normal text, and the
           // parent view is asked to refresh.
           stepTitleField.setForeground(DesignerColors.getTextColor());
           updateParentView();
        } else if (source == instructionsField)
           propertyChange(action, "instructions", null,  instructionsField.getText());
        else if (source == allLabelField)
           propertyChange(action, "allLabel", null,  allLabelField.getText());
        else if (source == allDescriptionArea) 
           propertyChange(action, "allDescription", null,  allDescriptionArea.getText());
        else if (source == someLabelField)
           propertyChange(action, "someLabel", null,  someLabelField.getText());
        else if (source == someDescriptionArea) 
           propertyChange(action, "someDescription", null,  someDescriptionArea.getText());
    }

    /**
     * isAllImage picks the property prefix: true writes allImageName and allImagePath, false
     * writes someImageName and someImagePath.
     */
    private void chooseImage(boolean isAllImage){
        DesignerFileDialog fileChooser = new DesignerFileDialog(IAResourceBundle.getValue("Designer.Customizer.AUninstallFeaturesAction.chooseAnImageFile"), 0);
        // The dialog is made modal before it is shown, and the chosen name and folder are read
        // right after showDialog returns.
        fileChooser.setModal(true);
        fileChooser.showDialog(GuiUtil.getParentFrame(this));
        String imageName = fileChooser.getFileName();
        // A null or empty file name leaves the action unchanged.
        if(imageName!=null 
            && !"".equals(imageName)) {
          String selectedFolder = fileChooser.getDirectory();
            // Files that DesignerUtil does not accept as images are ignored without a message.
            if (DesignerUtil.isImage(imageName)){
                String tag = isAllImage?"all":"some";
                String imageNamePath = tag  + "ImageName";
                String imageFullPath = tag  + "ImagePath";
                // The file name and its folder are stored as separate properties, the same pair
                // setup joins to load the preview.
                propertyChange(action, imageNamePath, null, imageName);
                propertyChange(action, imageFullPath, null, selectedFolder);
            }
        }    
    }
    
    /**
     * Choose buttons open the file dialog; default buttons reset the name and folder to the
     * action's default constants. The final setup reloads every field and both previews, so a
     * newly chosen image shows at once.
     */
    public void actionPerformed(ActionEvent e) {
        Component source = (Component) e.getSource();
        if (source == chooseAllImageButton) {
            chooseImage(true);
        } else if (source == defaultAllImageButton){
            // Name and folder are reset together so the pair points at the default image.
            propertyChange(action, "allImageName", null, UninstallAllOrFeaturesAction.DEFAULT_ALL_NAME);
            propertyChange(action, "allImagePath", null, UninstallAllOrFeaturesAction.DEFAULT_PATH);
            setup();
        } else if (source == chooseSomeImageButton) {
            chooseImage(false);
        } else if (source == defaultSomeImageButton){
            propertyChange(action, "someImageName", null, UninstallAllOrFeaturesAction.DEFAULT_SOME_NAME);
            propertyChange(action, "someImagePath", null, UninstallAllOrFeaturesAction.DEFAULT_PATH);
            setup();
        }
        setup();            
    }

    /**
     * Forwards the listener only when propertyChangeSupport is set; otherwise the call has no
     * effect.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener){
      if(propertyChangeSupport!=null){
        propertyChangeSupport.addPropertyChangeListener(listener);
      }
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener){
      if(propertyChangeSupport!=null){
        propertyChangeSupport.removePropertyChangeListener(listener);
      }
    }

    /**
     * Incoming property change events are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent pce){}    
}
