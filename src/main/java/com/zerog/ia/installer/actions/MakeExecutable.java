package com.zerog.ia.installer.actions;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.LAXPropertyData;

import java.util.Vector;

/**
 * Creates a launcher for the installed Java application. Its settings (main class, arguments and
 * the rest) are launcher properties in the property list. execLevel is the Windows execution level:
 * 0 as invoker, 1 highest available, 2 administrator. launcherVMBehavior: 0 the VM the installer
 * ran with, 1 search for a VM, 2 no specific VM, 3 the VM the user chose.
 */
public class MakeExecutable extends FileAction {
	public static final String DESCRIPTION = "Create Launcher for Java Application";
	private BindingWin32 executableIcon;
	/**
	 * Starts true. execLevel and launcherVMBehavior start at 0, which means "as invoker" and "the
	 * VM the installer ran with".
	 */
	private boolean guiLauncher = true;
	private int execLevel;
	private int launcherVMBehavior;
	private Vector propertyList = new Vector();

	public BindingWin32 getExecutableIcon() {
		return executableIcon;
	}

	public void setExecutableIcon(BindingWin32 executableIcon) {
		this.executableIcon = executableIcon;
	}

	public boolean getGuiLauncher() {
		return guiLauncher;
	}

	public void setGuiLauncher(boolean guiLauncher) {
		this.guiLauncher = guiLauncher;
	}

	public int getExecLevel() {
		return execLevel;
	}

	public void setExecLevel(int execLevel) {
		this.execLevel = execLevel;
	}

	public int getLauncherVMBehavior() {
		return launcherVMBehavior;
	}

	public void setLauncherVMBehavior(int launcherVMBehavior) {
		this.launcherVMBehavior = launcherVMBehavior;
	}

	/** The list of LAXPropertyData rows. */
	public Object getPropertyList() {
		// Returns the live vector, not a copy.
		return propertyList;
	}

	/**
	 * Takes a whole new list, or one LAXPropertyData row, which replaces the row of the same name
	 * (or is added when there is none).
	 */
	public void setPropertyList(Object list) {
		// A single row is merged by name. Anything else is taken as the whole list and must be a
		// Vector, or the cast throws ClassCastException.
		if (list instanceof LAXPropertyData) {
			LAXPropertyData row = (LAXPropertyData) list;
			LAXPropertyData old = getProperty(row.getPropertyName());
			if (old == null) {
				propertyList.addElement(row);
			} else {
				// Keeps the old row's position, so the list order stays the same when a property
				// is updated.
				propertyList.setElementAt(row, propertyList.indexOf(old));
			}
		} else {
			// null resets the list to an empty one, so later lookups never meet a null vector. A
			// given Vector is kept, not copied.
			propertyList = list == null ? new Vector() : (Vector) list;
		}
	}

	/** The value of the named launcher property, or null when it is not set. */
	public String getPropertyValue(String name) {
		LAXPropertyData row = getProperty(name);
		return row == null ? null : row.getPropertyValue();
	}

	/** The launcher's main class (its lax.main.class property). */
	public String getMainClass() {
		return getPropertyValue("lax.main.class");
	}

	private LAXPropertyData getProperty(String name) {
		for (int i = 0; i < propertyList.size(); i++) {
			LAXPropertyData row = (LAXPropertyData) propertyList.elementAt(i);
			// Rows with no name are skipped. The first matching row wins, so any duplicate after
			// it is never found.
			if (row.getPropertyName() != null && row.getPropertyName().equals(name)) {
				return row;
			}
		}
		return null;
	}

	/** The launcher's file name, or the action's kind while it has none. */
	@Override
	public String getVisualNameSelf() {
		String name = getDestinationName();
		return name == null || name.trim().length() == 0 ? super.getVisualNameSelf() : name;
	}
}
