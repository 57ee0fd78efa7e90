/*
 * Displays a list of code archives (.jar or .zip files), lets the user add or remove them, and
 * keeps each archive as a DependenciesPropertyData in the dependencies Vector. A button click or
 * selection change goes through a static handler to a private method. That method edits the
 * Vector, rebuilds the displayed strings in refreshList, and then notifies each registered
 * DependenciesListener. setDependencies replaces the Vector and refreshes the list without
 * notifying listeners. The constructor sets up components, layout, listeners and the list in that
 * order, because each step uses the widgets created by the one before.
 */
package unnamed;

import com.zerog.ia.installer.util.DependenciesPropertyData;
import com.zerog.util.IAResourceBundle;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class DependenciesPanel extends GridBagPanel {
   private DesignerLabel titleLabel;
   private DesignerList dependencyList;
   private DesignerButton addButton;
   private DesignerButton removeButton;
   private String[] archiveExtensions = new String[]{".jar", ".zip"};
   /**
    * The Vector holds DependenciesPropertyData elements in display order, so a list index equals a
    * Vector index. refreshList and removeSelected depend on that match.
    */
   public Vector dependencies = new Vector();
   /**
    * Listeners are kept in the order they were added. Adding the same listener twice makes it fire
    * twice.
    */
   private Vector listeners = new Vector();

   public DependenciesPanel() {
      this.initComponents();
      this.layoutComponents();
      this.attachListeners();
      this.refreshList();
   }

   public void addDependenciesListener(DependenciesListener listener) {
      this.listeners.addElement(listener);
   }

   /**
    * Listeners are called in registration order with this panel as the argument. The count is read
    * once before the loop starts.
    */
   public void fireDependenciesChanged() {
      int count = this.listeners.size();

      for(int i = 0; i < count; ++i) {
         ((DependenciesListener)this.listeners.elementAt(i)).dependenciesChanged(this);
      }

   }

   /**
    * Returns the panel's own Vector rather than a copy. A caller's changes to it show in the list
    * only after the next refreshList.
    */
   public Vector getDependencies() {
      return this.dependencies;
   }

   /**
    * A non-null argument is cloned, which is a shallow copy, so later adds or removes on the
    * caller's Vector don't reach the panel. null gives an empty list.
    */
   public void setDependencies(Vector newDependencies) {
      if (newDependencies != null) {
         this.dependencies = (Vector)newDependencies.clone();
      } else {
         this.dependencies = new Vector();
      }

      this.refreshList();
   }

   private void initComponents() {
      this.titleLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Gui.DependanciesPanel.dependancies"));
      this.dependencyList = new DesignerList();
      this.addButton = new DesignerButton(IAResourceBundle.getValue("Designer.Gui.DependanciesPanel.addJarOrZip"));
      this.removeButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
   }

   private void layoutComponents() {
      int row = 0;
      this.add(this.titleLabel, 0, row, 0, 1, 2, new Insets(0, 0, 0, 0), 17, 1.0, 0.0);
      row++;
      this.add(this.dependencyList, 0, row, 1, 2, 1, new Insets(1, 0, 0, 0), 17, 1.0, 1.0);
      this.add(this.addButton, 1, row, 0, 1, 2, new Insets(1, 5, 0, 0), 18, 0.0, 0.0);
      row++;
      this.add(this.removeButton, 1, row, 0, 1, 2, new Insets(5, 5, 0, 0), 18, 0.0, 1.0);
   }

   private void attachListeners() {
      this.addButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            // Each anonymous listener passes the outer panel to a public static handler, which
            // calls the matching private method.
            DependenciesPanel.handleAddClick(DependenciesPanel.this);
         }
      });
      this.removeButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent event) {
            DependenciesPanel.handleRemoveClick(DependenciesPanel.this);
         }
      });
      this.dependencyList.addSelectionListener(new ListSelectionListener() {
         public void valueChanged(ListSelectionEvent event) {
            DependenciesPanel.handleSelectionChanged(DependenciesPanel.this);
         }
      });
   }

   private void removeSelected() {
      int selectedIndex = this.dependencyList.getSelectionIndex();
      // The bounds check skips the case of no selection (-1) and any index past the end, so
      // nothing is removed or fired then.
      if (selectedIndex >= 0 && selectedIndex < this.dependencies.size()) {
         this.dependencies.removeElementAt(selectedIndex);
         this.refreshList();
         this.fireDependenciesChanged();
      }
   }

   /**
    * The archive is added only when the dialog returns a file name that ends in .jar or .zip in
    * any case. For example, "Lib.JAR" is accepted, while a cancelled dialog (null name) or
    * "notes.txt" changes nothing. No duplicate check is made. The dialog is disposed on every
    * path.
    */
   private void addArchive() {
      DesignerFileDialog dialog = new DesignerFileDialog(IAResourceBundle.getValue("Designer.Gui.DependanciesPanel.chooseCodeArchive"), 0);
      dialog.setFilesOnly(true);
      dialog.showDialog(ComponentUtil.getParentFrame(this));
      String directory = dialog.getSelectedDirectory();
      String fileName = dialog.getSelectedFile();
      if (fileName != null && this.isArchive(fileName)) {
         this.addDependency(directory, fileName);
         this.fireDependenciesChanged();
      }

      dialog.disposeDialog();
   }

   private boolean isArchive(String fileName) {
      boolean matches = false;
      String lowerName = fileName.toLowerCase();
      int i = 0;

      // The loop stops at the first extension that matches the lowercased name.
      while(i < this.archiveExtensions.length && !matches) {
         matches = lowerName.endsWith(this.archiveExtensions[i]);
         ++i;
      }

      return matches;
   }

   private void updateRemoveEnabled() {
      // Remove is enabled only when a row is selected and the Vector is non-empty.
      this.removeButton.setEnabled(this.dependencyList.getSelectionIndex() >= 0 && this.dependencies.size() > 0);
   }

   private void addDependency(String directory, String fileName) {
      DependenciesPropertyData data = new DependenciesPropertyData(fileName, directory);
      this.dependencies.addElement(data);
      this.refreshList();
   }

   /**
    * Each row shows getPropertyValue joined to getPropertyName. A separator is inserted only when
    * the value doesn't already end with one, so "/opt/lib" and "/opt/lib/" with "a.jar" both show
    * as "/opt/lib/a.jar". With a null or empty Vector, the list is cleared and shows a placeholder
    * message instead.
    */
   private void refreshList() {
      if (this.dependencies != null && this.dependencies.size() != 0) {
         String[] items = new String[this.dependencies.size()];

         for(int i = 0; i < items.length; ++i) {
            DependenciesPropertyData data = (DependenciesPropertyData)this.dependencies.elementAt(i);
            StringBuffer path = new StringBuffer(data.getPropertyValue());
            if (!path.toString().endsWith(File.separator)) {
               path.append(File.separator);
            }

            path.append(data.getPropertyName());
            items[i] = path.toString();
         }

         this.dependencyList.setItems(items);
      } else {
         this.dependencyList.clearItems();
         this.dependencyList.showMessage(IAResourceBundle.getValue("Designer.Customizer.noDependancySpecified"));
      }

      // Re-evaluated after every rebuild so that Remove turns off once the last item is gone.
      this.updateRemoveEnabled();
      this.dependencyList.repaint();
   }

   /**
    * Turns all three widgets on or off together. The selection rule for Remove is applied again
    * only at the next refreshList or selection change.
    */
   public void setComponentsEnabled(boolean enabled) {
      this.addButton.setEnabled(enabled);
      this.removeButton.setEnabled(enabled);
      this.dependencyList.setEnabled(enabled);
   }

   public static void handleAddClick(DependenciesPanel panel) {
      panel.addArchive();
   }

   public static void handleRemoveClick(DependenciesPanel panel) {
      panel.removeSelected();
   }

   public static void handleSelectionChanged(DependenciesPanel panel) {
      panel.updateRemoveEnabled();
   }
}
