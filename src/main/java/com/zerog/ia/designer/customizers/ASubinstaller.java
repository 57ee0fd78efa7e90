/*
 * Designer customizer for a subinstaller action whose packages are files ending in ".iam.zip". It
 * puts the file chooser into file-only mode and reports that it has an install-time layout. Its
 * suffix check adds one more test to the base check: it rejects a package that
 * Subinstaller.isOldMM reports as old and tells the user with an alert.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.Subinstaller;
import com.zerog.util.IAResourceBundle;

import java.io.File;

import unnamed.FileChooserDialog;
import unnamed.AlertDialog;

public class ASubinstaller extends ASubinstallerBase {
	public ASubinstaller() {
		// The default title comes from the resource bundle.
		super(IAResourceBundle.getValue("Designer.Action.Subinstaller.visualName"));
	}

	public ASubinstaller(String actionDesc) {
		super(actionDesc);
	}

	@Override
	public String getFileSuffix() {
		return ".iam.zip";
	}

	@Override
	public void configureFileChooser(FileChooserDialog chooser) {
		chooser.setFileOnlyMode();
	}

	@Override
	public boolean hasInstallTimeLayout() {
		return true;
	}

	/**
	 * @see com.zerog.ia.designer.customizers.ASubinstallerBase#getPackageKind()
	 */
	@Override
	public String getPackageKind() {
		return IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.packageName");
	}

	/**
	 * @see com.zerog.ia.designer.customizers.ASubinstallerBase#isSuffixMatch(java.lang.String, java.lang.String)
	 */
	@Override
	public boolean isSuffixMatch(String pathName, String fileName) {
		// The base check runs first, so the file is opened for the age test only when its name
		// already matches.
		if (!super.isSuffixMatch(pathName, fileName)) {
			return false;
		}
		File file = new File(pathName, fileName);
		// An old package is refused with an alert built from three resource strings, and false is
		// returned, so the file is not accepted.
		if (Subinstaller.isOldMM(file)) {
			new AlertDialog(null, IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.packageName"), IAResourceBundle.getValue("Designer.Customizer.ASubinstaller.cantLoad"), IAResourceBundle.getValue("Designer.Build.BuildInstaller.mergeModuleOldVersion")).setVisible(true);
			return false;
		}
		return true;
	}
}
