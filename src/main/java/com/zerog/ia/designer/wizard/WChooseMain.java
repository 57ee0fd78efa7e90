/*
 * The main class reaches the launcher through two paths: choosing an entry in the found list, or
 * confirming text typed in the field. Both paths end in setMainClass, and each copies its value
 * into the other control so they agree. activate fills the field from the launcher before
 * searching, because findMainClasses chooses its selection from the field's text. valueChanged and
 * textActionPerformed guard against each other: clearing the selection and comparing against the
 * field's text keep one edit from being written back twice.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.installer.actions.MakeExecutable;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.DesignerFonts;
import unnamed.GridPanel;
import unnamed.GuiUtil;
import unnamed.IAWizard;
import unnamed.MirebexMainClassFinder;
import unnamed.PanelBorder;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;
import unnamed.WizardButton;
import unnamed.WizardTextField;

/**
 * Wizard step that sets the main class of the project's launcher: typed in, or picked from the
 * main classes found in the files added to the project.
 */
public class WChooseMain extends IAWizardStep implements ActionListener, ListSelectionListener, TextActionListener {
    private IAWizard wizard;
    private String imageName = "wChooseMain.png";
    private GridPanel mainPanel;
    private DefaultListModel foundModel;
    private JList foundList;
    private WizardButton findButton;
    private JLabel mainClassLabel;
    private WizardTextField mainClassField;

    public WChooseMain(IAWizard wizard){
        this.wizard = wizard;
    }

    @Override
    public void layoutComponents(){
        super.layoutComponents();
        setImage(GuiUtil.loadImage(getHeaderPanel().getImageBasePath() + imageName, this));
        setMessage(IAResourceBundle.getValue("Designer.Wizard.WChooseMain.chooseMainClass"));

        mainPanel = new GridPanel();
        foundModel = new DefaultListModel();
        foundList = new JList(foundModel);
        findButton = new WizardButton(IAResourceBundle.getValue("Designer.Wizard.WChooseMain.findMainClasses"));
        findButton.setCompact(true);
        mainClassLabel = new JLabel(IAResourceBundle.getValue("Designer.Wizard.WChooseMain.mainClass"));
        mainClassField = new WizardTextField();
        mainPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Wizard.WChooseMain.mainClassesFound") + " ", 1, 2, DesignerFonts.titleFont));

        findButton.addActionListener(this);
        foundList.addListSelectionListener(this);
        mainClassField.addTextActionListener(this);

        setHelpText(foundList, IAResourceBundle.getValue("Designer.Wizard.WChooseMain.selectMainClass"));
        setHelpText(findButton, IAResourceBundle.getValue("Designer.Wizard.WChooseMain.clickToFindMainClasses"));
        setHelpText(mainClassField, IAResourceBundle.getValue("Designer.Wizard.WChooseMain.typeMainClass"));
        setHelpText(buttonPanel.getBackButton(), IAResourceBundle.getValue("Designer.Wizard.WChooseMain.clickToGoBackToAddFiles"));
        setHelpText(buttonPanel.getNextButton(), IAResourceBundle.getValue("Designer.Wizard.WChooseMain.clickToGoToClasspath"));
    }

    @Override
    public void layoutPanels(){
        super.layoutPanels();
        // The list takes all extra space, while the find button keeps its natural size at the top
        // of column 1.
        mainPanel.add(new JScrollPane(foundList), 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 5, 5, 0), GridBagConstraints.CENTER, 1.0, 1.0);
        mainPanel.add(findButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 10, 0, 10), GridBagConstraints.NORTH, 0.0, 0.0);
        // The label and the field span both columns, under the list and the button.
        mainPanel.add(mainClassLabel, 0, 1, 2, 1, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
        mainPanel.add(mainClassField, 0, 2, 2, 1, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 5, 10), GridBagConstraints.WEST, 1.0, 0.0);
        addToBody(mainPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    }

    @Override
    public void refresh(){
        // Clears only the controls, not the launcher's main class; activate fills them again.
        foundModel.clear();
        mainClassField.setText("");
    }

    /**
     * Shows the launcher's main class and searches the project's files for main classes.
     */
    @Override
    public void activate(){
        MakeExecutable launcher = getInstaller2().getWizardME();
        // A missing launcher or main class gives an empty field, so later trim and equals calls
        // always get text.
        mainClassField.setText(launcher == null || launcher.getMainClass() == null ? "" : launcher.getMainClass());
        // Runs after the field is set, because the selection it makes depends on the field's text.
        findMainClasses();
        super.activate();
    }

    private void findMainClasses(){
        // The result replaces the list's contents entirely, so repeated searches do not pile up
        // entries.
        Vector found = MirebexMainClassFinder.findMainClasses(getInstaller2());
        foundModel.clear();
        for(int i = 0; i < found.size(); i++){
            foundModel.addElement(found.elementAt(i));
        }
        // With no main class set yet, the only one found is taken.
        if(found.size() == 1 && mainClassField.getText().trim().length() == 0){
            // Selecting the entry fires valueChanged, which copies it into the field and sets it
            // on the launcher. For example, one class found and an empty field put that class in
            // both.
            foundList.setSelectedIndex(0);
        }else{
            // Otherwise the entry equal to the field's text is selected and scrolled into view.
            foundList.setSelectedValue(mainClassField.getText(), true);
        }
    }

    private void setMainClass(String mainClass){
        MirebexMainClassFinder.setMainClass(getInstaller2().getWizardME(), mainClass);
    }

    public void actionPerformed(ActionEvent ae){
        // Events from other sources are ignored.
        if(ae.getSource() == findButton){
            findMainClasses();
        }
    }

    public void valueChanged(ListSelectionEvent lse){
        // Skips intermediate events while a selection is still changing, and events where the
        // selection was cleared, such as the clearSelection in textActionPerformed.
        if(!lse.getValueIsAdjusting() && foundList.getSelectedValue() != null){
            String mainClass = (String) foundList.getSelectedValue();
            // A selection that only mirrors the field, as made by findMainClasses or
            // textActionPerformed, does not set the main class again.
            if(!mainClass.equals(mainClassField.getText())){
                mainClassField.setText(mainClass);
                setMainClass(mainClass);
            }
        }
    }

    public void textActionPerformed(TextActionEvent e){
        // The trimmed text is stored, so an empty field sets an empty main class.
        setMainClass(mainClassField.getText().trim());
        // Clearing first means that a typed class not in the list leaves no stale entry
        // highlighted. Example: with " app.Main " typed, "app.Main" is stored and its entry is
        // selected; valueChanged then sees it differs from the untrimmed field and rewrites the
        // field to "app.Main".
        foundList.clearSelection();
        foundList.setSelectedValue(mainClassField.getText().trim(), true);
    }
}
