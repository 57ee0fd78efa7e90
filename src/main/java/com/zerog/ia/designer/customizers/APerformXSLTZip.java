/*
 * Extends the XSLT transform panel for source files held inside an archive. It relabels the
 * parent's source buttons for archives and adds a field for the entry path within the archive.
 * Each overridden build, layout, refresh and listener step calls the parent's version first and
 * then handles the archive field, while text events from other fields go back to the parent. The
 * file chooser uses its own title and a filter that accepts InstallDirectory, InstallZipfile and
 * GhostDirectory objects.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.actions.InstallDirectory;
import com.zerog.ia.installer.actions.InstallZipfile;
import com.zerog.ia.installer.actions.PerformXSLTZip;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;

import unnamed.Assert;
import unnamed.DesignerColors;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;
import unnamed.ObjectFilter;
import unnamed.TextActionEvent;

public class APerformXSLTZip extends APerformXSLT {
    private DesignerTextField zipPathValue;
    private DesignerLabel archivePathLabel;

    public APerformXSLTZip() {
        super(PerformXSLTZip.DESCRIPTION);
    }

    public void createComponents() {
        // The parent's buttons must exist before they are relabeled below, so the parent runs
        // first.
        super.createComponents();
        this.archivePathLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.archivePath") + " ");
        this.zipPathValue = new DesignerTextField();
        this.installedFileButton.setText(IAResourceBundle.getValue("Designer.Customizer.installedArchive"));
        this.existingFileButton.setText(IAResourceBundle.getValue("Designer.Customizer.existingArchive"));
    }

    public void layoutComponents() {
        super.layoutComponents();
        // Row 3 is the row the parent leaves empty between the input and transformation groups.
        int y = 3;
        this.displaySpace.add(this.archivePathLabel, 0, y, 1, 1, 0, new Insets(3, 30, 0, 0), 17, 0.0, 0.0);
        this.displaySpace.add(this.zipPathValue, 1, y, 0, 1, 2, new Insets(3, 5, 0, 10), 17, 1.0, 0.0);
    }

    public void refreshSource() {
        super.refreshSource();
        // Checks that the edited action is a PerformXSLTZip before the cast on the next line.
        Assert.isTrue("invalid action", this.getEditedAction() instanceof PerformXSLTZip);
        PerformXSLTZip psax = (PerformXSLTZip)this.getEditedAction();
        String zipPath = psax.getZipEntryPath();
        // A null or blank path shows the no-path placeholder in the placeholder color; any other
        // value is shown as stored, in the value color.
        boolean validPath = zipPath != null && !zipPath.trim().equals("");
        this.zipPathValue.setText(validPath ? zipPath : IAResourceBundle.getValue("Designer.Customizer.noPathSpecified"));
        this.zipPathValue.setForeground(validPath ? DesignerColors.getValueColor() : DesignerColors.getPlaceholderColor());
    }

    public void addListeners() {
        super.addListeners();
        this.zipPathValue.addTextActionListener(this);
    }

    /**
     * Stores committed entry-path text as zipEntryPath with no old value and switches the field to
     * the value color; events from any other source are handled by the parent.
     */
    public void textActionPerformed(TextActionEvent aEvent) {
        Component source = (Component)aEvent.getSource();
        if (source == this.zipPathValue) {
            this.propertyChange(((Dashboard)this).targetObject, "zipEntryPath", null, this.zipPathValue.getText());
            this.zipPathValue.setForeground(DesignerColors.getValueColor());
        } else {
            super.textActionPerformed(aEvent);
        }
    }

    public String chooseFileTitle() {
        return "Choose an Archive File";
    }

    /**
     * Only InstallDirectory, InstallZipfile or GhostDirectory objects pass this filter, so only
     * those can be chosen as the source.
     */
    public ObjectFilter defaultFilter() {
        return new ObjectFilter(){

            public boolean isObjectAcceptable(Object possibleChild) {
                return possibleChild instanceof InstallDirectory || possibleChild instanceof InstallZipfile || possibleChild instanceof GhostDirectory;
            }
        };
    }

}
