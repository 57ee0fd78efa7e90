/*
 * Abstract base for the designer's wizard steps: it builds a header, a help-text panel and
 * navigation buttons, and stacks them with the body panel into one column. Each step edits a bean
 * passed to setObject, which stores it and then calls the subclass's refresh. Property changes do
 * not go to registered listeners; firePropertyChange sends them to the owning installer's
 * PropertyChangeManager, found through the bean.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;

import java.awt.Component;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.GridBagDefaults;
import unnamed.HelpPanel;
import unnamed.StepHeader;
import unnamed.WizardNavigation;
import unnamed.WizardStepPanel;

public abstract class IAWizardStep extends WizardStepPanel implements Customizer{
    /**
     * Created in initComponents and placed in row 2 by layoutPanels; setHelpText stores each
     * component's help text here.
     */
    public HelpPanel contentPanel;
    /**
     * Bean being edited; getInstaller2 can only resolve an installer when this is an InstallPiece.
     */
    public Object object;

    @Override
    public void initComponents(){
        this.headerPanel = new StepHeader();
        contentPanel = new HelpPanel();
        headerPanel.initComponents();
        headerPanel.layoutComponents();
    }

    @Override
    public void createButtons(){
        buttonPanel = new WizardNavigation();
        buttonPanel.createButtons();
        buttonPanel.layoutButtons();
    }

    @Override
    public void layoutComponents(){
        super.layoutComponents();
    }

    /**
     * Four rows in a single column: header, body, help and buttons; only the body has vertical
     * weight 1.0, so it alone takes extra height. The panels must already exist, so initComponents
     * and createButtons have to run first.
     */
    public void layoutPanels(){
        final int gap = 10;

        // Fill and anchor constants are read through the shared GridBagConstraints instance
        add(headerPanel, 0, 0, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(gap, gap, 0, gap), GridBagDefaults.constraints.CENTER, 1.0, 0.0);
        add(bodyPanel, 0, 1, 1, 1, GridBagDefaults.constraints.BOTH, new Insets(0, 8, 0, 0), GridBagDefaults.constraints.CENTER, 1.0, 1.0);
        add(contentPanel, 0, 2, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(0, gap, 0, 0), GridBagDefaults.constraints.CENTER, 1.0, 0.0);
        add(buttonPanel, 0, 3, 1, 1, GridBagDefaults.constraints.HORIZONTAL, new Insets(gap, 0, 0, 0), GridBagDefaults.constraints.CENTER, 1.0, 0.0);
    }

    public void setHelpText(Component component, String helpText){
        contentPanel.setHelpText(component, helpText);
    }

    public abstract void refresh();

    public void activate(){
        updateNavigation();
    }

    public void onDeactivate(){
    }

    public void onFinish(){
    }

    public void updateNavigation(){
    }

    public void setObject(Object bean){
        // Stored before refresh so that refresh, and any getInstaller2 call inside it, sees the
        // new bean.
        object = bean;
        refresh();
    }

    public Object getObject(){
        return object;
    }

    public com.zerog.ia.installer.Installer getInstaller2(){
        Object bean = getObject();
        com.zerog.ia.installer.Installer installer = null;

        // A bean that is not an InstallPiece gives a logged message, a stack dump and a null
        // result, which callers must handle.
        if(bean instanceof InstallPiece){
            installer = ((InstallPiece) getObject()).getInstaller();
        }else{
            System.err.println("Object does not have an Installer (" + bean + ")");
            Thread.dumpStack();
        }

        return installer;
    }

    /**
     * Registration is a no-op; changes reach observers only through firePropertyChange and the
     * installer's manager.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener){
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener){
    }

    public void firePropertyChange(Object source, String propertyName, Object oldValue, Object newValue){
        // A null source drops the event silently, before any installer lookup.
        if(source == null){
            return;
        }

        com.zerog.ia.installer.Installer installer = getInstaller2();
        if(installer != null){
            ((PropertyChangeManager) installer.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(source, propertyName, oldValue, newValue));
        }else{
            System.err.println("IAWizardStep.propertyChange: Object " + source + " doesn't have a parent Installer");
        }
    }
}
