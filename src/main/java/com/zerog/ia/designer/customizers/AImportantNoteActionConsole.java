/*
 * Console-mode customizer for an important-note action, extending the console license-agreement
 * customizer. initComponents relabels the source label. setup runs the parent's setup, then
 * overwrites the title, installed-file path, existing-file path and prompt fields from the edited
 * action, marking blank values in the error colour.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.ImportantNoteActionConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.io.File;

import unnamed.Palette;

public class AImportantNoteActionConsole extends ALicenseAgrActionConsole {

    /**
     * Set from the edited object on each setup call and read only within that call.
     */
    private ImportantNoteActionConsole noteAction;

    public AImportantNoteActionConsole(String description) {
        super(description);
    }

    /**
     * The no-argument form uses the action's own DESCRIPTION.
     */
    public AImportantNoteActionConsole() {
        this(ImportantNoteActionConsole.DESCRIPTION);
    }

    @Override
    public void initComponents() {
        super.initComponents();
        licenseSourceLabel.setText(IAResourceBundle.getValue("Designer.Customizer.AImportantNoteAction.textSourceFile"));
    }

    @Override
    public void setup() {
        // The parent fills the fields first, so the values set below take precedence.
        super.setup();

        noteAction = (ImportantNoteActionConsole) getEditedObject();

        // page title
        String title = noteAction.getTitle();
        if (title == null || title.trim().equals("")) {
            titleField.setText(InstallConsoleAction.NONE_YET);
            titleField.setForeground(Palette.errorForeground());
        } else {
            titleField.setText(title);
            titleField.setForeground(Palette.textForeground());
        }

        // in a ZIP
        String name = noteAction.getResourceName();
        // A blank resource name shows a message; otherwise the path, separator and name are joined
        // and any doubled separator is passed through removeDoubleSlashes.
        if (name == null || name.trim().equals("")) {
            installedFilePathField.setText(IAResourceBundle.getValue("Designer.Customizer.AImportantNoteActionConsole.notTextFileSelected"));
            installedFilePathField.setForeground(Palette.errorForeground());
        } else {
            String path = noteAction.getResourcePath();
            StringBuffer presentation = new StringBuffer();
            presentation.append(path);
            presentation.append(File.separator);
            presentation.append(name);
            installedFilePathField.setText(ZGUtil.removeDoubleSlashes(presentation.toString()));
            installedFilePathField.setForeground(Palette.textForeground());
        }

        // source file
        String filePath = noteAction.getExistingFilePath();
        // The same message key as the resource field is reused when no existing file path is set.
        if (filePath == null || filePath.trim().equals("")) {
            existingFilePathField.setText(IAResourceBundle.getValue("Designer.Customizer.AImportantNoteActionConsole.notTextFileSelected"));
            existingFilePathField.setForeground(Palette.errorForeground());
        } else {
            existingFilePathField.setText(filePath);
            existingFilePathField.setForeground(Palette.textForeground());
        }

        // prompt setting
        promptField.setText(noteAction.getStepPrompt());

    }

}
