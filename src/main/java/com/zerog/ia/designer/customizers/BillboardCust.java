/*
 * Provides a designer panel that edits the image of one billboard. setObject stores the Billboard,
 * and setup shows its path and name in a read-only field and enables the choose button unless the
 * billboard is the "(default)" one. Choosing an image file through a modal file chooser sends the
 * new name and directory to the installer's property change manager as two events. It then
 * refreshes the panel and asks the nearest enclosing TBillboards to refresh its view. Preview
 * builds a temporary install progress action and panel that show this billboard and hands them to
 * InstallerPreview. Every size getter reports the current width and a fixed height chosen per
 * platform.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.ia.designer.util.InstallerPreview;
import com.zerog.ia.installer.Billboard;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.InstallProgressAction;
import com.zerog.ia.installer.installpanels.InstallProgressActionPanel;
import com.zerog.ia.installer.installpanels.ProgressActionPanel;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;

import unnamed.PanelBorder;
import unnamed.FileChooser;
import unnamed.UIConstants;
import unnamed.Theme;
import unnamed.TextLabel;
import unnamed.WindowUtils;
import unnamed.PlatformMode;
import unnamed.Normalizable;
import unnamed.MenuButton;
import unnamed.CustomizerPanel;
import unnamed.NoteTextArea;
import unnamed.PathTextField;

public class BillboardCust extends CustomizerPanel implements Customizer, ActionListener, Normalizable {

    public PathTextField pathTF;
    public MenuButton chooseButton;
    public MenuButton previewButton;
    public TextLabel imageSourceLabel;
    public TextLabel pathLabel;
    public NoteTextArea noteLabel;

    public Billboard billboard;

    /**
     * Set once at class load: 275 when any of the WIN32, MACOS or MACOSX flags is set, 385
     * otherwise. It is the height returned by every size getter below.
     */
    private static int panelHeight;
    static {
        if ((ZGUtil.WIN32 || ZGUtil.MACOS) || ZGUtil.MACOSX) {
            panelHeight = 275;
        } else {
            panelHeight = 385;
        }
    }

    /**
     * Components must exist before majorLayout places them, and the theme is applied last so it
     * reaches the whole assembled panel.
     */
    public BillboardCust() {
        setFont(UIConstants.defaultFont);
        createUI();
        majorLayout();
        Theme.apply(this);
    }

    @Override
    public void normalize() {
        // Needs a parent already; with no parent, getParent returns null and this throws
        // NullPointerException.
        setBackground(getParent().getBackground());
    }

    public void createUI() {
        imageSourceLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.TBillboards.imageSource"));
        pathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
        // The note text is two resource strings joined with nothing added between them.
        String note = IAResourceBundle.getValue("Designer.Customizer.BillboardCust.noteMaxPreferSize");
        note += IAResourceBundle.getValue("Designer.Customizer.BillboardCust.awtPreferred");
        noteLabel = new NoteTextArea(note);
        String[] choiceItems = new String[]{
            IAResourceBundle.getValue("Designer.Customizer.choose"),
            IAResourceBundle.getValue("Designer.Customizer.preview")
        };
        // Both buttons carry the same item list and differ only in their initial label;
        // actionPerformed tells them apart by source identity.
        chooseButton = new MenuButton(choiceItems[0], choiceItems);
        previewButton = new MenuButton(choiceItems[1], choiceItems);
        chooseButton.addActionListener(this);
        previewButton.addActionListener(this);
        pathTF = new PathTextField();
        // The path can change only through the choose button, never by typing.
        pathTF.setEditable(false);
    }

    /**
     * Reaches the installer through the billboard and forwards the change as one
     * PropertyChangeEvent. With no billboard set, the change is dropped and only a message goes to
     * standard error.
     */
    public void propertyChange(Object source, String propertyName, Object oldValue, Object newValue) {
        if (billboard != null) {
            Installer installer = billboard.getInstaller();
            PropertyChangeManager pcm = (PropertyChangeManager) installer.getPropertyChangeManager();
            PropertyChangeEvent pce = new PropertyChangeEvent(
                    source,
                    propertyName,
                    oldValue,
                    newValue
            );
            pcm.propertyChange(pce);
        } else {
            System.err.println("BillboardCust has no Billoard with which to get the installer!!");
        }
    }

    public void majorLayout() {
        // The title is padded with one space on each side.
        setBorder(BorderFactory.createTitledBorder(
                new PanelBorder(),
                " " + IAResourceBundle.getValue("Designer.Customizer.BillboardCust.billBoard") + " ",
                TitledBorder.LEFT,
                TitledBorder.TOP,
                UIConstants.titleFont)
        );

        int row = 0;
        // Row 0 holds the label across the full width. Row 1 holds the path label, a stretching
        // path field and the two buttons. Row 2 holds the note from column 1 onward.
        add(imageSourceLabel, 0, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
        row++;
        add(pathLabel, 0, row, 1, 1, 0, new Insets(5, 30, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        add(pathTF, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
        add(chooseButton, 2, row, 1, 1, 0, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        add(previewButton, 3, row, GridBagConstraints.REMAINDER, 1, 0, new Insets(5, 5, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);
        row++;
        // Weighty 1.0 makes the note take all extra vertical space.
        add(noteLabel, 1, row, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 10), GridBagConstraints.NORTHWEST, 1.0, 1.0);
    }

    public void actionPerformed(ActionEvent e) {
        // The source is cast to Component, so every event source must be a Component.
        Component source = (Component) e.getSource();
        if (source == previewButton) {
            // Assumes setObject has run; billboard is read without a null check.
            Installer installer = billboard.getInstaller();
            // True only when the platform mode is 1 and the progress image option is 0; then the
            // title label is hidden and no icon path is passed.
            boolean disableProgressAlert = ((PlatformMode.getMode() == 1) && (installer.getInstallProgressImageOption() == 0));

            InstallProgressAction ipa = new InstallProgressAction();
            ipa.setInstaller(installer);
            InstallProgressActionPanel progressPanel;
            progressPanel = new InstallProgressActionPanel(ipa);
            // The field is set through the class, so the value outlives this preview and applies
            // wherever ProgressActionPanel reads it.
            ProgressActionPanel.showTitleLabel = !disableProgressAlert;
            progressPanel.setProcessedElementName(IAResourceBundle.getValue("Designer.Customizer.BillboardCust.previewBillboard"));
            // Joins the billboard's directory and file name into the source path that the preview
            // shows.
            progressPanel.setBillBoardToPreview(ZGUtil.makeFileSourcePath(billboard.getImagePath(), billboard.getImageName()));

            String iconPath = null;
            if ((installer != null) && (!disableProgressAlert)) {
                // Built as the substituted progress image directory followed by the image name,
                // joined directly.
                iconPath = ((ZGPathManager.getInstance()).getSubstitutedFilePath(installer.getInstallProgressImagePath()) + installer.getInstallProgressImageName());
            }

            InstallerPreview.aa(this, IAResourceBundle.getValue("Designer.Customizer.BillboardCust.billboardImagePreview"), installer.getInstallFrameConfigurator(), progressPanel.getPanel(), iconPath, installer.getOrderedInstallLabels(), installer.getInstallProgressLabelIndex());
            // Called after the panel has been given to InstallerPreview.
            progressPanel.panelIsDisplayedProxy();
        } else {
            if (source == chooseButton) {
                FileChooser fc = new FileChooser(IAResourceBundle.getValue("Designer.Customizer.BillboardCust.selectAnImageFile"), 0);
                fc.setModal(true);
                fc.setParent(WindowUtils.getParent(this));
                final String imagePath = fc.getSelectedFile();
                // A cancelled or empty choice returns with nothing changed.
                if ((imagePath == null) || ("".equals(imagePath))) {
                    return;
                }
                String realPath = fc.getSelectedDirectory();
                // A selected file that is not an image is ignored silently.
                if (DesignerUtil.isImage(imagePath)) {
                    // Name and path go as two separate events, each with a null old value.
                    propertyChange(billboard, "imageName", null, imagePath);
                    propertyChange(billboard, "imagePath", null, realPath);
                    // Rereads the billboard so the field shows whatever the two changes left
                    // there.
                    setup();

                    // do this so that the list of billboards can be refilled if necessary.
                    Container p = getParent();
                    // Walks up the ancestors to the nearest TBillboards. If there is none, no list
                    // is refreshed.
                    while (p != null) {
                        if (p instanceof TBillboards) {
                            break;
                        } else {
                            p = p.getParent();
                        }
                    }
                    if (p != null) {
                        ((TBillboards) p).updateParentView();
                    }
                }

            }
        }
    }

    public void setObject(Object obj) {
        // Throws ClassCastException for anything but a Billboard. It must run before either button
        // is used.
        billboard = (Billboard) obj;
        setup();
    }

    public void setup() {
        // Path and name are joined with no separator added.
        pathTF.setText(billboard.getImagePath() + billboard.getImageName());
        // The billboard named "(default)" cannot have its image chosen here.
        if (billboard.getVisualName().equals("(default)")) {
            chooseButton.setEnabled(false);
        } else {
            chooseButton.setEnabled(true);
        }
    }

    /**
     * Width follows the real layout width. Height is always panelHeight, and maximum, minimum and
     * preferred sizes all return this same value, so the panel never grows or shrinks vertically.
     */
    public java.awt.Dimension getSize() {
        int width = super.getSize().width;
        return new java.awt.Dimension(width, panelHeight);
    }

    public java.awt.Dimension getMaximumSize() {
        return getSize();
    }

    public java.awt.Dimension getMinimumSize() {
        return getSize();
    }

    public java.awt.Dimension getPreferredSize() {
        return getSize();
    }

    /**
     * Listeners given here are ignored. Edits are reported only through propertyChange to the
     * installer's manager.
     */
    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        ;
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        ;
    }
}
