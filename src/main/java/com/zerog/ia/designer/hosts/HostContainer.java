/*
 * Offers host classes as addable items in the designer. The class list comes from the shared
 * DesignerClassProvider instance, the title comes from the resource bundle, and
 * getAvailabilityType gives no availability type.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.designer.AbstractActionsContainer;
import com.zerog.ia.designer.InstallTreeCustomizer;
import com.zerog.ia.designer.util.DesignerClassProvider;
import com.zerog.ia.installer.util.AvailabilityType;
import com.zerog.util.IAResourceBundle;

import java.util.Vector;

public class HostContainer
extends AbstractActionsContainer {
    public HostContainer(InstallTreeCustomizer instTree) {
        super(instTree);
    }

    @Override
    public Vector getActionClasses() {
        return DesignerClassProvider.getInstance().getHostClassesVector();
    }

    @Override
    public AvailabilityType getAvailabilityType() {
        return null;
    }

    @Override
    public void initTitle() {
        super.setTitleText(IAResourceBundle.getValue("Designer.Customizer.THost.addAHost"));
    }
}
