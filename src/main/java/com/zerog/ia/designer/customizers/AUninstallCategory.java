/*
 * Edits the name of an uninstall category. setup() copies the name from the customized category
 * into a single text field, or shows a placeholder in the hint colour when the name is blank. A
 * committed edit is written back as categoryName and the parent view is refreshed. The panel's
 * property-change listener methods forward to propertyChangeSupport only while it is non-null, and
 * incoming property-change events are ignored.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.actions.UninstallCategory;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import unnamed.ColorScheme;
import unnamed.FontScheme;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.DesignerLabel;
import unnamed.DesignerTextField;

/**
 * Wizard panel to customize UninstallCategory behavior.
 */
public class AUninstallCategory extends ActionDashboard implements TextActionListener {

    private DesignerTextField categoryField;

    private DesignerLabel categoryLabel;

    /**
     * Set by setup() from the customized object; it is null until then, and null if no object is
     * being customized.
     */
    public UninstallCategory category;

    /**
     * While this is null, adding and removing listeners do nothing.
     */
    public PropertyChangeSupport propertyChangeSupport = null;

    public AUninstallCategory() {
        super(IAResourceBundle.getValue("UninstallPhase.category.name"));
        setFont(FontScheme.defaultFont);
        createComponents();
        registerListeners();
    }

    private void registerListeners() {
        this.categoryField.addTextActionListener(this);
    }

    /**
     * Creates and lays out the components.
     */
    private void createComponents() {
        this.categoryLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.AUninstallCategory.categoryName") + ":");
        this.categoryLabel.setFont(FontScheme.defaultFont);
        this.categoryField = new DesignerTextField();
        // Both cells share row 0 with weighty 1 and a NORTHWEST anchor, so the pair stays at the
        // top while the row takes the spare height.
        this.displaySpace.add(this.categoryLabel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 5), GridBagConstraints.NORTHWEST, 0, 1);
        this.displaySpace.add(this.categoryField, 1, 0, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 10), GridBagConstraints.NORTHWEST, 1, 1);
    }

    /**
     * Fills this panel from the customized category.
     */
    @Override
    public void setup() {
        this.category = (UninstallCategory) getCustomizedObject();
        // With no customized object the field keeps whatever text it already shows.
        if (this.category != null) {
            String forString = this.category.getCategoryName();
            // The name is trimmed before the test, so a name of only spaces also gets the
            // NEW_CATEGORY_NAME placeholder.
            if (forString == null || forString.trim().equals("")) {
                this.categoryField.setText(UninstallCategory.NEW_CATEGORY_NAME);
                this.categoryField.setForeground(ColorScheme.getHintColor());
            } else {
                this.categoryField.setText(forString);
                this.categoryField.setForeground(ColorScheme.getTextColor());
            }
        }
    }

    public void textActionPerformed(TextActionEvent e) {
        // The text goes to the inherited editedObject, not to the category field, with null as the
        // old value, and the hint colour is cleared.
        this.propertyChange(this.editedObject, "categoryName", null, this.categoryField.getText());
        this.categoryField.setForeground(ColorScheme.getTextColor());
        this.updateParentView();
    }

    /**
     * Property-change events delivered to this panel are ignored.
     */
    @Override
    public void propertyChange(PropertyChangeEvent evt) {
    }

    /**
     * Adds a property change listener to this panel.
     * 
     * @param listener
     *            PropertyChangeListener.
     */
    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.addPropertyChangeListener(listener);
        }
    }

    /**
     * Removes a property change listener from this panel.
     * 
     * @param listener
     *            PropertyChangeListener.
     */
    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (this.propertyChangeSupport != null) {
            this.propertyChangeSupport.removePropertyChangeListener(listener);
        }
    }
}
