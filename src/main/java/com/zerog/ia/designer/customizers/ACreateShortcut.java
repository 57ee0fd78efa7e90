/*
 * Builds the designer panel that edits a shortcut-creation action: destination folder, path and
 * name, the shortcut's target, its icons, arguments and working directory. The constructor runs
 * initFields, layoutFields and addListeners in that order, because layout and listener wiring both
 * use the widgets initFields creates. User edits leave through propertyChange calls in
 * textActionPerformed, actionPerformed and itemStateChanged. setup then reads the edited
 * CreateShortcut back into every widget, so most edits end with setup and a parent-view refresh.
 * The panel also registers on the chosen target FileAction, so changes to that target re-run
 * setup.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.actions.BOMAction;
import com.zerog.ia.installer.actions.CreateShortcut;
import com.zerog.ia.installer.actions.ExecFile;
import com.zerog.ia.installer.actions.InstallNTService;
import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.ui.gui.swing.JZGMagicFolderComboBox;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;

import unnamed.ActionChooserDialog;
import unnamed.ShortcutIconDialog;
import unnamed.ObjectFilter;
import unnamed.FeatureAccess;
import unnamed.TargetChangeEvent;
import unnamed.TargetChangeListener;
import unnamed.DesignerColors;
import unnamed.DesignerFonts;
import unnamed.PanelStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerUtil;
import unnamed.DesignerRadioButton;
import unnamed.DesignerButton;
import unnamed.DesignerPanel;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

public class ACreateShortcut extends ActionDashboard implements ItemListener, ActionListener, TextActionListener, TargetChangeListener {
    /**
     * The target action this panel is currently registered on as a listener. updateTargetFields
     * detaches the previous one before attaching a new one, so this class keeps at most one such
     * registration.
     */
    public FileAction targetAction = null;

    public static final Dimension largeIconSize = new Dimension(32, 32);

    /**
     * Both icon paths are chosen once, in the static block below. They are used for the
     * placeholder icons at construction and as the fallback in setup when the action has no icon
     * image.
     */
    private static String smallIconPath;
    private static String largeIconPath;

    public static final Dimension smallIconSize = new Dimension(16, 16);

    private static final String pathSeparator = File.separator;

    private DesignerLabel pathLabel;
    private DesignerLabel nameLabel;
    private DesignerLabel originalLabel;
    private DesignerLabel argumentsLabel;
    private DesignerLabel startInLabel;
    private DesignerLabel aliasIconLabel;
    private DesignerLabel destinationLabel;
    private DesignerLabel winOnlyLabel;

    private DesignerTextField destinationPathField;
    private DesignerTextField destinationNameField;
    private DesignerTextField targetField;
    private DesignerTextField existingFileField;
    private DesignerTextField argsField;
    private DesignerTextField workingDirField;
    private DesignerRadioButton installedFileRadio;
    private DesignerRadioButton existingFileRadio;
    private ButtonGroup radioGroup;

    private JZGMagicFolderComboBox destinationFolderCombo;
    private DesignerButton chooseTargetButton;
    private DesignerButton changeIconButton;
    private DesignerButton sameAsTargetButton;

    private ImageIcon largeIcon;
    private ImageIcon smallIcon;
    private DesignerLabel largeIconLabel;
    private DesignerLabel smallIconLabel;
    private GridBagPanel fileSourcePanel;
    private PropertyChangeSupport propertyChangeSupport = null;

    static {
        // macOS gets the mac icon images; every other platform gets the Windows executable images.
        if (ZGUtil.MACOS) {
            smallIconPath = "com/zerog/ia/designer/images/macIconSmall.png";
            largeIconPath = "com/zerog/ia/designer/images/macIconLarge.png";
        } else {
            smallIconPath = "com/zerog/ia/designer/images/winExeSmall.png";
            largeIconPath = "com/zerog/ia/designer/images/winExeLarge.png";
        }
    }

    public ACreateShortcut() {
        this(CreateShortcut.DESCRIPTION);
    }

    /**
     * Order matters: layoutFields and addListeners both dereference the fields that initFields
     * assigns, so calling them earlier would throw NullPointerException.
     */
    public ACreateShortcut(String aDescription) {
        super(aDescription);
        this.setFont(DesignerFonts.defaultFont);
        this.initFields();
        this.layoutFields();
        this.addListeners();
        // Styling runs after layoutFields has placed the components in displaySpace.
        PanelStyler.applyStyle(this.displaySpace);
    }

    /**
     * Builds a two-row block. Row 0 holds the installed-file radio, the read-only target field and
     * the choose button; row 1 holds the existing-file radio and a free-text path field. This
     * method creates the fields itself, so it must run before addSourceListeners and
     * updateTargetFields use them, and calling it again replaces the fields with new ones.
     */
    public GridBagPanel buildFileSourcePanel() {
        GridBagPanel returnMe = new GridBagPanel();
        GridBagPanel rightPanel = new GridBagPanel();
        
        this.targetField = new DesignerTextField();
        this.existingFileField = new DesignerTextField();
        this.installedFileRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.installedFile") + " ");
        this.existingFileRadio = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Customizer.existingFile") + " ");
        // The shared ButtonGroup makes the two radios mutually exclusive, so selecting one clears
        // the other.
        this.radioGroup = new ButtonGroup();
        this.radioGroup.add(this.installedFileRadio);
        this.radioGroup.add(this.existingFileRadio);

        // The installed-file target can only be set through the chooser dialog opened by
        // chooseTargetButton, never by typing.
        this.targetField.setEditable(false);
        this.chooseTargetButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.chooseTarget"));
        rightPanel.add(this.targetField, 0, 0, 1, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0D, 0);
        rightPanel.add((Component)this.chooseTargetButton, 1, 0, 0, 1, 0, new Insets(0, 5, 0, 0), 13, 0, 0);

        returnMe.add((Component) this.installedFileRadio, 0, 0, 1, 1, 0, new Insets(0, 0, 0, 0), 17, 0.0D, 0);
        returnMe.add(rightPanel, 1, 0, 0, 1, 2, new Insets(0, 5, 0, 0), 17, 1.0D, 0);
        returnMe.add(this.existingFileRadio, 0, 1, 1, 1, 0, new Insets(5, 0, 0, 0), 17, 0.0D, 0);

        returnMe.add(this.existingFileField, 1, 1, 0, 1, 2, new Insets(5, 5, 0, 0), 17, 1.0D, 0);

        return returnMe;
    }

    private void initFields() {
        this.fileSourcePanel = this.buildFileSourcePanel();
        this.destinationLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.destination"));
        this.winOnlyLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.winOnly"));
        
        this.pathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        this.nameLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.name"));
        this.originalLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.original"));
        this.argumentsLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.arguments"));
        this.startInLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.startIn"));
        this.aliasIconLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.aliasShortcutIcon"));

        this.destinationPathField = new DesignerTextField();
        this.destinationNameField = new DesignerTextField();
        // Rejects the characters that Windows forbids in file names, since the field's text
        // becomes the shortcut's file name.
        this.destinationNameField.setIllegalCharacters("\\/:*?\"<>|");
        this.argsField = new DesignerTextField();
        this.workingDirField = new DesignerTextField();
        
        // The path text is never typed here; setup fills it from the action's destination path.
        this.destinationPathField.setEditable(false);
        
        this.destinationFolderCombo = new JZGMagicFolderComboBox();
        this.destinationFolderCombo.setFolderFlags(139023);
        
        // Without the feature the combo is disabled but still shown; setup keeps selecting the
        // stored folder in it.
        if(!FeatureAccess.isEnabled(FeatureAccess.DESTINATION_FOLDER_CHOICE))
        {
        	destinationFolderCombo.setEnabled(false);
        }
        
        this.changeIconButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.change"));
        this.sameAsTargetButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.sameAsTarget"));

        // The placeholder images are loaded at 32x32 and 16x16, matching largeIconSize and
        // smallIconSize. setup later swaps images into these same ImageIcon objects instead of
        // creating new ones.
        this.largeIcon = new ImageIcon(DesignerUtil.loadImage(largeIconPath, null, 32, 32));
        this.largeIconLabel = new DesignerLabel(this.largeIcon);
        this.smallIcon = new ImageIcon(DesignerUtil.loadImage(smallIconPath, null, 16, 16));
        this.smallIconLabel = new DesignerLabel(this.smallIcon);
    }

    /**
     * rowCounter is pre-incremented at the start of each new row, so a label and its field share
     * one row index. The rows run: destination heading 0, path 1, name 2, original heading 3,
     * source panel 4, icons 5, Windows-only note 6, arguments 7, start-in 8, filler 9.
     */
    private void layoutFields() {
        int rowCounter = 0;

        DesignerPanel sameOrChange = new DesignerPanel();
        // One row with two columns and a 5-pixel horizontal gap, so the two buttons get equal
        // width.
        sameOrChange.setLayout(new GridLayout(1, 2, 5, 0));

        sameOrChange.add(changeIconButton);
        sameOrChange.add(sameAsTargetButton);

        GridBagPanel iconPanel = new GridBagPanel();
        iconPanel.add(largeIconLabel, 0,0, 1, 1, 0, new Insets(0, 0, 0, 0), 18, 0.0D, 0.0D);
        iconPanel.add(smallIconLabel, 1,0, 1, 1, 0, new Insets(0, 5, 0, 0), 18, 0.0D, 0.0D);
        iconPanel.add(sameOrChange, 2,0, 0, 1, 0, new Insets(0, 10, 0, 0), 18, 1.0D, 0.0D);

        displaySpace.add(destinationLabel, 0,rowCounter, 0,1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        displaySpace.add(pathLabel, 0, ++rowCounter, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0D, 0);

        displaySpace.add(destinationFolderCombo, 1, rowCounter, 1, 1, 0, new Insets(3, 20, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(destinationPathField, 2,rowCounter, 0,1, 2, new Insets(3, 5, 0, 10), 17, 1.0D, 0);

        displaySpace.add(nameLabel, 0, ++rowCounter, 1, 1, 0, new Insets(5, 30, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(destinationNameField, 1, rowCounter, 0, 1, 2, new Insets(5, 20, 0, 10), 17, 1.0D, 0.0D);
                
        displaySpace.add(originalLabel, 0, ++rowCounter, 0,1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);
        displaySpace.add(this.fileSourcePanel, 0, ++rowCounter, 0, 1, 2, new Insets(3, 30, 0, 10), 17, 1.0D, 0.0D);

        displaySpace.add(aliasIconLabel, 0,++rowCounter, 1, 1, 0, new Insets(10, 10, 0, 0), 18, 0.0D, 0.0D);
        displaySpace.add(iconPanel, 1, rowCounter, 0, 1, 2, new Insets(10, 20, 0, 10), 17, 1.0D, 0.0D);

        displaySpace.add(this.winOnlyLabel, 0, ++rowCounter, 0, 1, 2, new Insets(5, 10, 0, 10), 17, 1.0D, 0.0D);

        displaySpace.add(argumentsLabel, 0, ++rowCounter, 1, 1, 0, new Insets(0, 30, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(argsField, 1, rowCounter, 0, 1, 2, new Insets(0, 20, 0, 10), 17, 1.0D, 0.0D);

        displaySpace.add(startInLabel, 0, ++rowCounter, 1, 1, 0, new Insets(5, 30, 0, 0), 17, 0.0D, 0.0D);
        displaySpace.add(workingDirField, 1, rowCounter, 0, 1, 2, new Insets(5, 20, 0, 10), 17, 1.0D, 0.0D);

        // The empty filler is added last, below every other row, and takes 1.0 in both trailing
        // weights where other rows use 0.0 for the last one.
        DesignerPanel filler = new DesignerPanel();
        displaySpace.add(filler, 0,++rowCounter, 0,0, 1,
                new Insets(10, 0, 0, 0), 17,
                1.0D, 1.0D);
    }

    /**
     * Committing text in the existing-file field writes the path. Losing focus runs setup, which
     * re-reads the action, so text that was never committed reverts to the stored value or to the
     * placeholder. The radios and the choose button all route to actionPerformed.
     */
    public void addSourceListeners() {
        this.existingFileField.addTextActionListener(this);

        this.existingFileField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                ACreateShortcut.this.setup();
            }
        });

        this.installedFileRadio.addActionListener(this);
        this.existingFileRadio.addActionListener(this);
        this.chooseTargetButton.addActionListener(this);
    }

    /**
     * Also wires the source block through addSourceListeners, so the constructor needs only this
     * one call to connect every control.
     */
    public void addListeners() {
        this.destinationNameField.addTextActionListener(this);

        // On focus loss, setup redisplays the stored name, including the grey "no name specified"
        // text when the name is blank.
        this.destinationNameField.addFocusListener(new FocusAdapter() {
                                               @Override
                                               public void focusLost(FocusEvent e) {
                                                   ACreateShortcut.this.setup();
                                               }
                                           }
        );

        this.destinationFolderCombo.addItemListener(this);

        this.argsField.addTextActionListener(this);
        this.workingDirField.addTextActionListener(this);
        this.changeIconButton.addActionListener(this);
        this.sameAsTargetButton.addActionListener(this);

        this.addSourceListeners();
    }

    /**
     * Fired by the target FileAction that updateTargetFields registered on. Re-running setup keeps
     * the displayed target path in step with that action.
     */
    public void targetChanged(TargetChangeEvent anAETransferEvent) {
        this.setup();
    }

    /**
     * Assumes the edited action is a CreateShortcut; any other type fails on the cast. The name is
     * null-guarded and trimmed first, so a stored name of "  " becomes "" and shows the
     * placeholder text in the inactive colour.
     */
    @Override
    public void setup() {
        CreateShortcut cs = (CreateShortcut) this.getEditedAction();

        this.destinationFolderCombo.setSelectedFolder(cs.getDestinationFolder());
        this.destinationPathField.setText(cs.getDestinationPath());

        String newText = cs.getDestinationName();
        if (newText == null) {
            newText = "";
        }
        newText = newText.trim();
        this.destinationNameField.setText(newText.equals("") ? IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.noNameSpecified") : newText);
        this.destinationNameField.setForeground(newText.equals("") ? DesignerColors.getInactiveTextColor() : DesignerColors.getActiveTextColor());

        this.argsField.setText(cs.getArgs());
        this.workingDirField.setText(cs.getWorkingDir());

        // setup runs after almost every edit, and this call re-registers the target listener each
        // time.
        this.updateTargetFields();

        Image tempImage = null;

        tempImage = (Image) cs.getLargeIconImage();
        Image smallTempImage = (Image) cs.getSmallIconImage();

        // Each size falls back to its platform placeholder on its own, so an action with only a
        // large image still shows the default small one.
        if (tempImage == null) {
            tempImage = DesignerUtil.loadImage(largeIconPath, null, 32, 32);
        }
        if (smallTempImage == null) {
            smallTempImage = DesignerUtil.loadImage(smallIconPath, null, 16, 16);
        }

        // The images go into the existing ImageIcon objects, then the icons are set again and
        // repainted so the labels show the new pixels.
        this.largeIcon.setImage(tempImage);
        this.smallIcon.setImage(smallTempImage);
        this.largeIconLabel.setIcon(this.largeIcon);
        this.smallIconLabel.setIcon(this.smallIcon);
        this.largeIconLabel.repaint();
        this.smallIconLabel.repaint();

    }

    /**
     * Derives the enabled state of the source widgets from getUseInstalledFile. When true, the
     * target field and choose button are enabled and the existing-file field is disabled; when
     * false, the reverse.
     */
    public void updateTargetFields() {
        CreateShortcut action = (CreateShortcut) this.getEditedAction();

        boolean targetIsInstalled = action.getUseInstalledFile();

        this.installedFileRadio.setSelected(targetIsInstalled);
        this.existingFileRadio.setSelected(!targetIsInstalled);
        this.targetField.setEnabled(targetIsInstalled);
        this.targetField.setEditable(false);
        this.chooseTargetButton.setEnabled(targetIsInstalled);
        this.existingFileField.setEnabled(!targetIsInstalled);

        FileAction targetAction = action.getTargetAction();
        // Detaching the old listener before any new registration keeps repeated setup calls from
        // stacking duplicate listeners, and leaves none on a target that was replaced or cleared.
        if (this.targetAction != null) {
            this.targetAction.removeTargetListener(this);
            this.targetAction = null;
        }
        // A target counts only when its classpath is non-blank. With a classpath of "   ", the
        // target is neither listened to nor shown, and the placeholder appears instead.
        if (targetAction != null && targetAction.getClasspath() != null && !targetAction.getClasspath().trim().equals("")) {
            this.targetAction = targetAction;
            this.targetAction.addTargetListener(this);
            this.targetField.setText(targetAction.getClasspath());
            this.targetField.setForeground(DesignerColors.getActiveTextColor());
        } else {
            this.targetField.setText(IAResourceBundle.getValue("Designer.Customizer.noTargetSelected"));
            this.targetField.setForeground(DesignerColors.getInactiveTextColor());
        }

        // Same null-then-trim handling as the destination name. A blank path shows the "no target
        // specified" text in the inactive colour.
        String s = action.getExistingFilePath();
        if (s == null) s = "";
        s = s.trim();
        this.existingFileField.setText(s.equals("") ? IAResourceBundle.getValue("Designer.Customizer.noTargetSpecified") : s);
        this.existingFileField.setForeground(s.equals("") ? DesignerColors.getInactiveTextColor() : DesignerColors.getActiveTextColor());
    }

    /**
     * Routes by the source field to a propertyChange on the matching property name, always passing
     * null as the old value. Focus-loss handlers, not this method, resync the display.
     */
    public void textActionPerformed(TextActionEvent anAATextActionEvent) {
        Component source = (Component) anAATextActionEvent.getSource();

        if (source == this.destinationNameField) {
            this.propertyChange(this.getEditedAction(), "destinationName", null, this.destinationNameField.getText());
            // The colour switches to active only for a non-blank name. A blank commit leaves the
            // current colour until setup runs again.
            if (!((CreateShortcut) super.editedAction).getDestinationName().trim().equals("")) {
                this.destinationNameField.setForeground(DesignerColors.getActiveTextColor());
            }

            // Of the text fields, only a name change refreshes the parent view.
            this.updateParentView();
        } else if (source == this.argsField) {
            this.propertyChange(this.getEditedAction(), "args", null, this.argsField.getText());
        } else if (source == this.workingDirField) {
            this.propertyChange(this.getEditedAction(), "workingDir", null, this.workingDirField.getText());
        } else if (source == this.existingFileField) {
            this.propertyChange(super.editedAction, "existingFilePath", null, this.existingFileField.getText());
            if (!((CreateShortcut) super.editedAction).getExistingFilePath().trim().equals("")) {
                this.existingFileField.setForeground(DesignerColors.getActiveTextColor());
            }
        }
    }

    /**
     * Handles the buttons and both radios. Every branch except choose-target and change-icon ends
     * by writing to the action and running setup.
     */
    public void actionPerformed(ActionEvent anAEActionEvent) {
        Component source = (Component) anAEActionEvent.getSource();

        if (source == this.chooseTargetButton) {
            this.chooseTarget();
        } else if (source == this.changeIconButton) {
            this.chooseShortcutIcon();
        } else if (source == this.sameAsTargetButton) {
            // The target's executable icon is copied only when the target is a MakeExecutable; in
            // every other case null is applied to the shortcut icon.
            if (((CreateShortcut) super.editedAction).getTargetAction() instanceof MakeExecutable) {
                if ((MakeExecutable) ((CreateShortcut) super.editedAction).getTargetAction() != null) {
                    this.applyShortcutIcon(((MakeExecutable) ((CreateShortcut) super.editedAction).getTargetAction()).getExecutableIcon());
                } else {
                    this.applyShortcutIcon(null);
                }
            } else {
                this.applyShortcutIcon(null);
            }
        } else if (source == this.installedFileRadio || source == this.existingFileRadio) {
            // Both radios share this branch. The stored flag is simply whether the installed-file
            // radio is now selected, and setup then re-applies the matching enablement.
            this.propertyChange(super.editedAction, "useInstalledFile", null, new Boolean(this.installedFileRadio.isSelected()));
            this.updateParentView();
            this.setup();
        }
    }

    /**
     * Writes only for a non-null selection that differs by reference from the stored folder. If
     * setup's setSelectedFolder fires an item event, the selection equals the stored folder and
     * causes no write.
     */
    public void itemStateChanged(ItemEvent ee) {
        Component source = (Component) ee.getSource();
        // Casts to FileAction here, unlike the CreateShortcut casts elsewhere, because only
        // getDestinationFolder is needed.
        FileAction action = (FileAction) this.getEditedAction();

        if (source == this.destinationFolderCombo) {
            MagicFolder mf = this.destinationFolderCombo.getSelectedFolder();
            if (mf != null && mf != action.getDestinationFolder()) {
                this.propertyChange(this.getEditedAction(), "destinationFolder", null, mf);
                this.readjustParentView(this.getEditedAction());
            }
        }
    }

    /**
     * Offers only FileActions that are not CreateShortcut, ExecFile, InstallNTService or
     * BOMAction. The selection is read after setVisible returns, and a null result, such as when
     * nothing was picked, leaves the action unchanged.
     */
    private void chooseTarget() {
        ObjectFilter filter = new ObjectFilter() {
            public boolean isObjectAcceptable(Object anObject) {
                return anObject instanceof FileAction && !(anObject instanceof CreateShortcut) && !(anObject instanceof ExecFile) && !(anObject instanceof InstallNTService) && !(anObject instanceof BOMAction);
            }
        };

        ActionChooserDialog dialog = new ActionChooserDialog(DesignerUtil.getParentFrame(this), this.getInstallerRoot(), filter);
        dialog.setTitle(IAResourceBundle.getValue("Designer.Customizer.ACreateShortcut.chooseAliasLinkShortcutTarget"));
        dialog.setVisible(true);

        FileAction result = (FileAction)dialog.getSelectedObject();

        if (result != null) {
            this.propertyChange(this.getEditedAction(), "targetAction", null, result);
            this.setup();
            this.updateParentView();
        }
    }

    /**
     * When the action has no icon yet, the dialog gets a BindingWin32 built from eight nulls. On
     * confirm, that same object is applied to the action. The dialog is disposed whether or not it
     * was confirmed.
     */
    private void chooseShortcutIcon() {
        CreateShortcut action = (CreateShortcut) this.getEditedAction();

        BindingWin32 originalShortcutIcon = action.getShortcutIcon();
        if (originalShortcutIcon == null) {
            originalShortcutIcon = new BindingWin32(null, null, null, null, null, null, null, null);
        }

        ShortcutIconDialog dialog = new ShortcutIconDialog(DesignerUtil.getParentFrame(this), action.getInstaller(), originalShortcutIcon, false);

        dialog.setVisible(true);
        if (dialog.isConfirmed()) {
            this.applyShortcutIcon(originalShortcutIcon);
        }
        dialog.dispose();
    }

    /**
     * Calls propertyChange with a null property name before setting the icon directly on the
     * action. setup then reloads the icon labels from the action.
     */
    private void applyShortcutIcon(BindingWin32 shortcutIcon) {
        CreateShortcut action = (CreateShortcut) this.getEditedAction();

        this.propertyChange(action, null, null, null);
        action.setShortcutIcon(shortcutIcon);

        this.setup();
        this.updateParentView();
    }

    /**
     * Registration is handed to the support object only when one exists; otherwise the listener is
     * ignored.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener propertychangelistener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(propertychangelistener);
        }
    }


    /**
     * Mirrors addPropertyChangeListener: nothing happens when there is no support object.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener propertychangelistener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(propertychangelistener);
        }
    }

    /**
     * Property change events delivered to this panel are ignored here.
     */
    @Override
    public void propertyChange(PropertyChangeEvent propertychangeevent) {
    }
}
