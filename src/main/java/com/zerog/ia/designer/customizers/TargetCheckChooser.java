/*
 * A choice list of target-file check policies that converts between the selected row and an
 * integer target kind. In global mode the six policies map to kinds 1 to 6. In action mode a
 * "respect installer" row (kind 0) and a separator row come before the same six, shifting their
 * indexes by two.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.util.IAResourceBundle;

import java.util.Vector;

import unnamed.ChoiceList;

public class TargetCheckChooser extends ChoiceList
{
	public static final String RESPECT_INSTALLER_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.respectInstaller");
	public static final String DONT_CHECK_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.dontCheck");
	public static final String NEVER_OVERWRITE_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.neverOverwrite");
	public static final String OVERWRITE_IF_TARGET_OLDER_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.overwriteIfTargeOlder");
	public static final String ASK_FOR_TARGET_NEWER_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.askForTargetNewer");
	public static final String PROMPT_IF_TARGET_OLDER_OR_SAME_AND_DONT_OVERWRITE_TARGET_NEWER_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.promptIfTargetOlderOrSameDontOverwriteTargetNewer");
	public static final String ASK_USER_STRING = IAResourceBundle.getValue("Designer.Customizer.TargetCheckChooser.askUser");

	/**
	 * Row i stands for kind i + 1, so reordering these rows changes the stored kinds.
	 */
	public static String[] itemsForGlobal = new String[] {
		DONT_CHECK_STRING,
		NEVER_OVERWRITE_STRING,
		OVERWRITE_IF_TARGET_OLDER_STRING,
		ASK_FOR_TARGET_NEWER_STRING,
		PROMPT_IF_TARGET_OLDER_OR_SAME_AND_DONT_OVERWRITE_TARGET_NEWER_STRING,
		ASK_USER_STRING
	};

	/**
	 * Row 0 is kind 0, row 1 is the separator with no kind, and rows 2 to 7 are kinds 1 to 6.
	 */
	public static String[] itemsForActions = new String[] {
		RESPECT_INSTALLER_STRING,
		"------",
		DONT_CHECK_STRING,
		NEVER_OVERWRITE_STRING,
		OVERWRITE_IF_TARGET_OLDER_STRING,
		ASK_FOR_TARGET_NEWER_STRING,
		PROMPT_IF_TARGET_OLDER_OR_SAME_AND_DONT_OVERWRITE_TARGET_NEWER_STRING,
		ASK_USER_STRING
	};

	private boolean forGlobal;	//true = global item list, false = action item list with "respect installer" and separator

	public TargetCheckChooser(boolean forGlobal){
		// The global list is installed first and replaced when the chooser is built for actions.
		super(itemsForGlobal);
		this.forGlobal = forGlobal;
		if (!forGlobal){
			Vector vector = new Vector();
			for(int i=0;i<itemsForActions.length;i++){
				vector.addElement(itemsForActions[i]);
			}
			setItems(vector);
		}
	}

	/**
	 * For example, OVERWRITE_IF_TARGET_OLDER is row 2 in global mode and row 4 in action mode, and
	 * both give kind 3. Choosing the separator, or a row past the end in action mode, throws
	 * UnsupportedOperationException.
	 */
	public int getSelectedTargetKind() {
		int n = getSelectedIndex();
		if (forGlobal){
			n++;	//+1 for the 0-offset
		}else{
				if (n == 0) return 0;
				if (n == 1) throw new UnsupportedOperationException("tried to set to separator");
				//TOTALLY DEPENDS ON THE ORDER OF ITEMS IN THE LIST
				if (n > 1 && n <itemsForActions.length){
					return n-1;
				} else throw new UnsupportedOperationException("tried to choose target kind out of bounds");
		}
		return n;
	}

	/**
	 * Inverse of getSelectedTargetKind: in action mode only kinds 0 to 6 are accepted, while
	 * global mode subtracts one without checking the range.
	 */
	public void setSelectedTargetKind(int targetKind) {
		if (forGlobal){
			setSelectedIndex(targetKind-1);
		}else{
			if (targetKind == 0) setSelectedIndex(0);
			else if (targetKind>=1 && targetKind<=6) setSelectedIndex(targetKind+1);
			else throw new UnsupportedOperationException("tried to choose target kind out of bounds");
		}
	}

}
