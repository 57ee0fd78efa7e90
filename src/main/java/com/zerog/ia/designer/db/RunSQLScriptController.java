/*
 * Connects the designer's SQL script form to a RunSQLScriptAction. Each field-changed or selection
 * handler writes the new value into the action, tells the view whether that field is now filled,
 * fires a property change with a null old value, and asks the parent view to refresh. updateView
 * works the other way: it reads every setting back from the action and pushes it into the view,
 * and the chooser handlers call it after storing a picked script. Install and uninstall settings
 * follow the same pattern in separate fields. Delimiters are converted between real newlines in
 * the action and a literal backslash-n in the view.
 */
package com.zerog.ia.designer.db;

import com.zerog.ia.installer.db.RunSQLScriptAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.io.File;

import unnamed.FileChooserDialog;
import unnamed.GuiUtil;

public class RunSQLScriptController
{

    /**
     * The model every handler writes to and updateView reads from; no handler checks it for null,
     * so it must be set before any call.
     */
    private RunSQLScriptAction scriptAction;
    /**
     * Receives the indicators, property events and refresh requests. chooseSQLScriptFile also
     * casts it to an AWT Component to find the owning frame, so an implementation must be a
     * Component for the chooser to open.
     */
    private RunSQLScriptView view;

    public RunSQLScriptController(RunSQLScriptAction scriptAction,
                                  RunSQLScriptView scriptView)
    {
        this.scriptAction = scriptAction;
        this.view = scriptView;
    }

    /**
     * Stores the path as typed. A non-empty path marks the field as specified, but a null or empty
     * one sends no not-specified notice here; that state is reported only by
     * installScriptTypeSelected or updateView.
     */
    public void installScriptExistingFieldChanged(String installScriptPath)
    {
        this.scriptAction.setInstallScriptExistingFilePath(installScriptPath);
        if(installScriptPath != null && !installScriptPath.equals(""))
            this.view.notifyInstallScriptExistingSpecified();
        this.view.propertyChange(this.scriptAction, "installScriptExistingFilePath", null, installScriptPath);
        this.view.updateParentView();
    }

    public void installScriptDelimiterFieldChanged(String delimiter)
    {
        // the field shows line breaks as a literal "\n"
        delimiter = delimiter.replace("\\n", "\n");
        // The converted value is what gets stored and reported, so typing GO\n (four characters)
        // stores GO followed by one real newline character.
        this.scriptAction.setInstallScriptDelimiter(delimiter);
        if(delimiter != null && !delimiter.equals(""))
            this.view.notifyInstallScriptDelimiterSpecified();
        this.view.propertyChange(this.scriptAction, "installScriptDelimiter", null, delimiter);
        this.view.updateParentView();
    }

    public void uninstallScriptExistingFieldChanged(String uninstallScriptPath)
    {
        this.scriptAction.setUninstallScriptExistingFilePath(uninstallScriptPath);
        if(uninstallScriptPath != null && !uninstallScriptPath.equals(""))
            this.view.notifyUninstallScriptExistingSpecified();
        this.view.propertyChange(this.scriptAction, "uninstallScriptExistingFilePath", null, uninstallScriptPath);
        this.view.updateParentView();
    }

    /**
     * Same conversion and reporting as installScriptDelimiterFieldChanged, applied to the
     * uninstall delimiter.
     */
    public void uninstallScriptDelimiterFieldChanged(String delimiter)
    {
        delimiter = delimiter.replace("\\n", "\n");
        this.scriptAction.setUninstallScriptDelimiter(delimiter);
        if(delimiter != null && !delimiter.equals(""))
            this.view.notifyUninstallScriptDelimiterSpecified();
        this.view.propertyChange(this.scriptAction, "uninstallScriptDelimiter", null, delimiter);
        this.view.updateParentView();
    }

    /**
     * Type 0 selects the bundled resource script and any other value selects an existing file.
     * After switching, the chosen source is flagged as not specified if its stored path is empty,
     * so the view shows what the new choice still needs.
     */
    public void installScriptTypeSelected(int type)
    {
        this.scriptAction.setInstallScriptType(type);
        if(type == 0)
        {
            this.view.selectResourceInstallScript();
            if(this.scriptAction.getInstallScriptResourcePath().equals(""))
                this.view.notifyInstallScriptResourceNotSpecified();
        } else
        {
            this.view.selectExistingInstallScript();
            if(this.scriptAction.getInstallScriptExistingFilePath().equals(""))
                this.view.notifyInstallScriptExistingNotSpecified();
        }
        // The type is boxed because the event carries Object values.
        this.view.propertyChange(this.scriptAction, "installScriptType", null, new Integer(type));
        this.view.updateParentView();
    }

    /**
     * Mirrors installScriptTypeSelected for the uninstall script, checking the uninstall resource
     * path or existing path.
     */
    public void uninstallScriptTypeSelected(int type)
    {
        this.scriptAction.setUninstallScriptType(type);
        if(type == 0)
        {
            this.view.selectResourceUninstallScript();
            if(this.scriptAction.getUninstallScriptResourcePath().equals(""))
                this.view.notifyUninstallScriptResourceNotSpecified();
        } else
        {
            this.view.selectExistingUninstallScript();
            if(this.scriptAction.getUninstallScriptExistingFilePath().equals(""))
                this.view.notifyUninstallScriptExistingNotSpecified();
        }
        this.view.propertyChange(this.scriptAction, "uninstallScriptType", null, new Integer(type));
        this.view.updateParentView();
    }

    /**
     * Does nothing when the chooser is cancelled. Otherwise it splits the chosen file into
     * directory and name, stores both, fires one event for each, then refreshes the whole form.
     */
    public void installScriptChooseScriptButtonClicked()
    {
        File file = this.chooseSQLScriptFile();
        if(file != null)
        {
            // The parent directory is stored as the resource path, and the event below reports the
            // same directory.
            this.scriptAction.setInstallScriptResourcePath(file.getParent());
            this.scriptAction.setInstallScriptResourceFile(file.getName());
            // The event's path value matches what was stored: for /a/b/x.sql both the action and
            // listeners get "/a/b".
            this.view.propertyChange(this.scriptAction, "installScriptResourcePath", null, file.getParent());
            this.view.propertyChange(this.scriptAction, "installScriptResourceFile", null, file.getName());
            this.view.notifyInstallScriptResourceSpecified();
            this.view.updateParentView();
            // This handler never calls setInstallScriptResource itself, so updateView is what puts
            // the joined path into the resource field.
            this.updateView();
        }
    }

    /**
     * Same as the install button, writing the uninstall resource path and file instead.
     */
    public void uninstallScriptChooseScriptButtonClicked()
    {
        File file = this.chooseSQLScriptFile();
        if(file != null)
        {
            this.scriptAction.setUninstallScriptResourcePath(file.getParent());
            this.scriptAction.setUninstallScriptResourceFile(file.getName());
            this.view.propertyChange(this.scriptAction, "uninstallScriptResourcePath", null, file.getParent());
            this.view.propertyChange(this.scriptAction, "uninstallScriptResourceFile", null, file.getName());
            this.view.notifyUninstallScriptResourceSpecified();
            this.view.updateParentView();
            this.updateView();
        }
    }

    /**
     * Shows a file chooser limited to .sql and .txt files, with the all-files filter turned off.
     * It returns the chosen directory joined with the chosen name, or null when no name was
     * chosen.
     */
    private File chooseSQLScriptFile()
    {
        File file = null;
        FileChooserDialog fileChooser = new FileChooserDialog(IAResourceBundle.getValue("Designer.Dashboard.RunSQLScriptAction.chooseSQLScript"), 0);
        fileChooser.addExtensionFilter(new String[] {
            ".sql", ".txt"
        }, IAResourceBundle.getValue("Designer.Dashboard.RunSQLScriptAction.supportedSQLScripts"));
        fileChooser.setAcceptAllFileFilterUsed(false);
        fileChooser.showChooser(GuiUtil.getFrame((Component)view));
        if(fileChooser.getChosenFileName() != null)
            file = new File(fileChooser.getChosenDirectory(), fileChooser.getChosenFileName());
        // The chooser is disposed on both the chosen and cancelled paths before the result is
        // returned.
        fileChooser.disposeChooser();
        return file;
    }

    /**
     * Pushes the whole action state into the view. For each setting, an empty value gets only a
     * not-specified notice and leaves the field text untouched, while a non-empty value is written
     * into the field and flagged as specified.
     */
    public void updateView()
    {
        if(this.scriptAction.getInstallScriptType() == 0)
            this.view.selectResourceInstallScript();
        else
            this.view.selectExistingInstallScript();
        if(this.scriptAction.getInstallScriptResourcePath().equals(""))
        {
            this.view.notifyInstallScriptResourceNotSpecified();
        } else
        {
            // The shown text is path plus separator plus file name. With the parent directory
            // stored by the chooser, "/a/b" and "x.sql" display as "/a/b/x.sql".
            this.view.setInstallScriptResource(this.scriptAction.getInstallScriptResourcePath() + File.separator + this.scriptAction.getInstallScriptResourceFile());
            this.view.notifyInstallScriptResourceSpecified();
        }
        if(this.scriptAction.getInstallScriptExistingFilePath().equals(""))
        {
            this.view.notifyInstallScriptExistingNotSpecified();
        } else
        {
            this.view.setInstallScriptExisting(this.scriptAction.getInstallScriptExistingFilePath());
            this.view.notifyInstallScriptExistingSpecified();
        }
        if(this.scriptAction.getInstallScriptDelimiter().equals(""))
        {
            this.view.notifyInstallScriptDelimiterNotSpecified();
        } else
        {
            // Reverses the field-changed conversion, so a stored GO plus newline displays as GO\n
            // again.
            this.view.setInstallScriptDelimiter(this.scriptAction.getInstallScriptDelimiter().replace("\n", "\\n"));
            this.view.notifyInstallScriptDelimiterSpecified();
        }
        if(this.scriptAction.getUninstallScriptType() == 0)
            this.view.selectResourceUninstallScript();
        else
            this.view.selectExistingUninstallScript();
        if(this.scriptAction.getUninstallScriptResourcePath().equals(""))
        {
            this.view.notifyUninstallScriptResourceNotSpecified();
        } else
        {
            this.view.setUninstallScriptResource(this.scriptAction.getUninstallScriptResourcePath() + File.separator + this.scriptAction.getUninstallScriptResourceFile());
            this.view.notifyUninstallScriptResourceSpecified();
        }
        if(this.scriptAction.getUninstallScriptExistingFilePath().equals(""))
        {
            this.view.notifyUninstallScriptExistingNotSpecified();
        } else
        {
            this.view.setUninstallScriptExisting(this.scriptAction.getUninstallScriptExistingFilePath());
            this.view.notifyUninstallScriptExistingSpecified();
        }
        if(this.scriptAction.getUninstallScriptDelimiter().equals(""))
        {
            this.view.notifyUninstallScriptDelimiterNotSpecified();
        } else
        {
            this.view.setUninstallScriptDelimiter(this.scriptAction.getUninstallScriptDelimiter().replace("\n", "\\n"));
            this.view.notifyUninstallScriptDelimiterSpecified();
        }
        if(this.scriptAction.getDatabaseName().equals(""))
        {
            this.view.notifyDatabaseNameNotSpecified();
        } else
        {
            this.view.setDatabaseName(this.scriptAction.getDatabaseName());
            this.view.notifyDatabaseNameSpecified();
        }
        if(this.scriptAction.getServerPath().equals(""))
        {
            this.view.notifyServerPathNotSpecified();
        } else
        {
            this.view.setServerPath(this.scriptAction.getServerPath());
            this.view.notifyServerPathSpecified();
        }
        if(this.scriptAction.getServerPort().equals(""))
        {
            this.view.notifyServerPortNotSpecified();
        } else
        {
            this.view.setServerPort(this.scriptAction.getServerPort());
            this.view.notifyServerPortSpecified();
        }
        if(this.scriptAction.getUsername().equals(""))
        {
            this.view.notifyUsernameNotSpecified();
        } else
        {
            this.view.setUsername(this.scriptAction.getUsername());
            this.view.notifyUsernameSpecified();
        }
        if(this.scriptAction.getPassword().equals(""))
        {
            this.view.notifyPasswordNotSpecified();
        } else
        {
            this.view.setPassword(this.scriptAction.getPassword());
            this.view.notifyPasswordSpecified();
        }
        // A server type whose name contains Generic passes false to
        // enableDisableGenericServerSettings; every other type passes true.
        if(this.scriptAction.getHost().getServerType().contains("Generic"))
            this.view.enableDisableGenericServerSettings(false);
        else
            this.view.enableDisableGenericServerSettings(true);
    }

    /**
     * Stores the port as text; this handler does no numeric check itself and reports the port like
     * the other fields, as specified only when non-empty.
     */
    public void serverPortFieldChanged(String portString)
    {
        this.scriptAction.setServerPort(portString);
        if(portString != null && !portString.equals(""))
            this.view.notifyServerPortSpecified();
        this.view.propertyChange(this.scriptAction, "serverPort", null, portString);
        this.view.updateParentView();
    }

    public void databaseNameFieldChanged(String name)
    {
        this.scriptAction.setDatabaseName(name);
        if(name != null && !name.equals(""))
            this.view.notifyDatabaseNameSpecified();
        this.view.propertyChange(this.scriptAction, "databaseName", null, name);
        this.view.updateParentView();
    }

    public void serverPathFieldChanged(String path)
    {
        this.scriptAction.setServerPath(path);
        if(path != null && !path.equals(""))
            this.view.notifyServerPathSpecified();
        this.view.propertyChange(this.scriptAction, "serverPath", null, path);
        this.view.updateParentView();
    }

    public void usernameFieldChanged(String username)
    {
        this.scriptAction.setUsername(username);
        if(username != null && !username.equals(""))
            this.view.notifyUsernameSpecified();
        this.view.propertyChange(this.scriptAction, "username", null, username);
        this.view.updateParentView();
    }

    public void passwordFieldChanged(String password)
    {
        this.scriptAction.setPassword(password);
        if(password != null && !password.equals(""))
            this.view.notifyPasswordSpecified();
        this.view.propertyChange(this.scriptAction, "password", null, password);
        this.view.updateParentView();
    }

    /**
     * Takes no argument: it flips the stored flag and reports the value read back after the flip,
     * so the caller never supplies the new state, and two calls restore the original value.
     */
    public void createDBSettingToggled()
    {
        this.scriptAction.setCreateDatabase(!this.scriptAction.isCreateDatabase());
        this.view.propertyChange(this.scriptAction, "createDatabase", null, new Boolean(this.scriptAction.isCreateDatabase()));
        this.view.updateParentView();
    }
}
