/*
 * A designer customizer that moves languages between an install-on list and a do-not-install-on
 * list of the rule; the left pane shows the first list and the right pane shows the second.
 */
package com.zerog.ia.designer.iseries;

import com.zerog.ia.designer.customizers.RAbstractTwoListCustomizer;
import com.zerog.ia.installer.rules.i5OSPrimaryLanguageInstallCondition;
import com.zerog.ia.installer.util.ClassInfoManager;

public class Ri5OSPrimaryLanguageInstallCondition extends RAbstractTwoListCustomizer {

    public Ri5OSPrimaryLanguageInstallCondition() {
        super(ClassInfoManager.getDescription(i5OSPrimaryLanguageInstallCondition.class));
    }

    @Override
	public String[] getLeftItems() {
        // Builds a fresh array from the rule's current install-on list each time it is called.
        return (String[])((i5OSPrimaryLanguageInstallCondition)this.rule).getInstallOnList().toArray(new String[0]);
    }

    @Override
	public String[] getRightItems() {
        return (String[])((i5OSPrimaryLanguageInstallCondition)this.rule).getDoNotInstallOnList().toArray(new String[0]);
    }

    @Override
	public void moveLeftToRight(String[] arrstring) {
        // For each item, it is first added to the do-not-install list and then removed from the
        // install list; moveRightToLeft mirrors this.
        for (int i = 0; i < arrstring.length; ++i) {
            ((i5OSPrimaryLanguageInstallCondition)this.rule).addToDoNotInstallOnList(arrstring[i]);
            ((i5OSPrimaryLanguageInstallCondition)this.rule).removeFromInstallOnList(arrstring[i]);
        }
    }

    @Override
	public void moveRightToLeft(String[] arrstring) {
        for (int i = 0; i < arrstring.length; ++i) {
            ((i5OSPrimaryLanguageInstallCondition)this.rule).addToInstallOnList(arrstring[i]);
            ((i5OSPrimaryLanguageInstallCondition)this.rule).removeFromDoNotInstallOnList(arrstring[i]);
        }
    }

    @Override
	public boolean supportsEditing() {
        // Items can only be moved between the lists, never edited in place.
        return false;
    }
}
