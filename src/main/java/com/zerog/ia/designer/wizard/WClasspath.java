/*
 * The list is always a copy of the project's class path: showClasspath rebuilds it from the
 * installer after activate and after every button click. The entries are therefore never edited in
 * the list itself. The row order matches the installer's vector, which lets the remove button use
 * the selected row's index as a position in the project's class path. The analyzer is run only
 * when the class path is empty, or on an explicit add, so entries removed earlier are not brought
 * back merely by revisiting the step.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import unnamed.DesignerFonts;
import unnamed.GridPanel;
import unnamed.GuiUtil;
import unnamed.IAWizard;
import unnamed.MirebexClasspathAnalyzer;
import unnamed.PanelBorder;
import unnamed.WizardButton;

/**
 * Wizard step that shows the project's class path. The first time it is shown for a project with
 * no class path, the class path is worked out from the added files (MirebexClasspathAnalyzer);
 * the add button does that again, the remove button takes the selected entry off.
 */
public class WClasspath extends IAWizardStep implements ActionListener {
    private IAWizard wizard;
    private String imageName = "wClasspath.png";
    private GridPanel classpathPanel;
    private JPanel sideButtonPanel;
    private DefaultListModel classpathModel;
    private JList classpathList;
    private WizardButton addButton;
    private WizardButton removeButton;

    public WClasspath(IAWizard wizard){
        this.wizard = wizard;
    }

    @Override
    public void layoutComponents(){
        super.layoutComponents();
        setImage(GuiUtil.loadImage(getHeaderPanel().getImageBasePath() + imageName, this));
        setMessage(IAResourceBundle.getValue("Designer.Wizard.WClasspath.setClasspath"));

        classpathPanel = new GridPanel();
        // Stacks the add and remove buttons in two rows with a 10-pixel gap between them.
        sideButtonPanel = new JPanel(new GridLayout(2, 1, 0, 10));
        classpathModel = new DefaultListModel();
        classpathList = new JList(classpathModel);
        addButton = new WizardButton(IAResourceBundle.getValue("Designer.Wizard.WClasspath.findClasspath"));
        addButton.setCompact(true);
        removeButton = new WizardButton(IAResourceBundle.getValue("Designer.Wizard.WClasspath.remove"));
        removeButton.setCompact(true);
        classpathPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Wizard.WClasspath.classpath") + " ", 1, 2, DesignerFonts.titleFont));

        addButton.addActionListener(this);
        removeButton.addActionListener(this);

        setHelpText(classpathList, IAResourceBundle.getValue("Designer.Wizard.WClasspath.entriesOfClasspath"));
        setHelpText(addButton, IAResourceBundle.getValue("Designer.Wizard.WClasspath.clickToFindClasspath"));
        setHelpText(removeButton, IAResourceBundle.getValue("Designer.Wizard.WClasspath.clickToRemove"));
        setHelpText(buttonPanel.getBackButton(), IAResourceBundle.getValue("Designer.Wizard.WClasspath.clickToGoBackToChooseMain"));
        setHelpText(buttonPanel.getNextButton(), IAResourceBundle.getValue("Designer.Wizard.WClasspath.clickToGoToBuild"));
    }

    @Override
    public void layoutPanels(){
        super.layoutPanels();
        sideButtonPanel.add(addButton);
        sideButtonPanel.add(removeButton);
        classpathPanel.add(new JScrollPane(classpathList), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 5, 5, 0), GridBagConstraints.CENTER, 1.0, 1.0);
        classpathPanel.add(sideButtonPanel, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), GridBagConstraints.NORTH, 0.0, 0.0);
        addToBody(classpathPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    }

    public WizardButton getAddButton(){
        return addButton;
    }

    @Override
    public void refresh(){
        // Clears only the shown list, not the project's class path.
        classpathModel.clear();
    }

    @Override
    public void activate(){
        // The analysis runs only on an empty class path, so earlier removals survive going back
        // and forth; removing every entry makes the next visit work the path out again.
        if(getInstaller2().getClasspath().isEmpty()){
            findClasspath();
        }
        showClasspath();
        super.activate();
    }

    private void findClasspath(){
        MirebexClasspathAnalyzer analyzer = new MirebexClasspathAnalyzer(getInstaller2());
        // run is called directly, so the analysis finishes on this thread before apply is called.
        analyzer.run();
        analyzer.apply(null);
    }

    private void showClasspath(){
        classpathModel.clear();
        Vector classpath = getInstaller2().getClasspath();
        for(int i = 0; i < classpath.size(); i++){
            // Each row shows the text that the entry's FileAction gives for the class path.
            classpathModel.addElement(((FileAction) classpath.elementAt(i)).getClasspath());
        }
    }

    public void actionPerformed(ActionEvent ae){
        if(ae.getSource() == addButton){
            findClasspath();
        }else if(ae.getSource() == removeButton && classpathList.getSelectedIndex() >= 0){
            Installer installer = getInstaller2();
            // A copy is edited so that the old and new values passed to firePropertyChange are
            // different objects. For example, entries [a.jar, b.jar, c.jar] with row 1 selected
            // give the new value [a.jar, c.jar].
            Vector classpath = new Vector(installer.getClasspath());
            classpath.removeElementAt(classpathList.getSelectedIndex());
            firePropertyChange(installer, "classpath", installer.getClasspath(), classpath);
        }
        // Runs for every click, so the list shows the installer's class path as it stands after
        // the change.
        showClasspath();
    }
}
