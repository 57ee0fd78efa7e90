/*
 * Control runs activate, then actionPerformed on the Build click, then update when the build
 * manager reports the end. activate lists one output folder per configuration and enables Build
 * only when there is a configuration to build. A click saves the project, disables the whole
 * wizard and registers this step as an observer before starting the build. update undoes both the
 * registration and the disabling, so the wizard stays locked for exactly the length of one build.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.util.IAResourceBundle;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTextArea;

import unnamed.AlertDialog;
import unnamed.BuildLog;
import unnamed.BuildManager;
import unnamed.BuildResult;
import unnamed.BuildStatus;
import unnamed.DesignerFonts;
import unnamed.GridPanel;
import unnamed.GuiUtil;
import unnamed.IAWizard;
import unnamed.InstallerPostProcessor;
import unnamed.MnemonicButton;
import unnamed.PanelBorder;

/**
 * Wizard step that builds the project's installers with the build engine (BuildManager), on a
 * thread of its own while the wizard is busy. The project is saved first. A successful build goes
 * on to the try-installer step; a failed one says where the build log is.
 */
public class WBuild extends IAWizardStep implements ActionListener, Observer {
    private IAWizard wizard;
    private String imageName = "wBuild.png";
    private GridPanel outputPanel;
    private JTextArea outputArea;
    private MnemonicButton buildButton;

    public WBuild(IAWizard wizard){
        this.wizard = wizard;
    }

    @Override
    public void layoutComponents(){
        super.layoutComponents();
        setImage(GuiUtil.loadImage(getHeaderPanel().getImageBasePath() + imageName, this));
        setMessage(IAResourceBundle.getValue("Designer.Wizard.WBuild.buildInstallers"));

        outputPanel = new GridPanel();
        outputArea = new JTextArea();
        outputArea.setEditable(false);
        outputArea.setOpaque(false);
        outputArea.setLineWrap(true);
        // Justification 1 and position 2 are TitledBorder.LEFT and TitledBorder.TOP; the spaces
        // pad the title off the border line.
        outputPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + IAResourceBundle.getValue("Designer.Wizard.WBuild.outputFolders") + " ", 1, 2, DesignerFonts.titleFont));

        // The primary button of the navigation bar is the build button.
        buildButton = buttonPanel.getPrimaryButton();
        // One resource value gives both the button's text and its mnemonic character.
        MnemonicString buildText = new MnemonicString(IAResourceBundle.getValue("Designer.Wizard.WBuild.build"));
        buildButton.setText(buildText.toString());
        buildButton.setMnemonic(buildText.getMnemonicChar());
        // This is the only listener added here; actionPerformed ignores events from other sources.
        buildButton.addActionListener(this);

        setHelpText(buildButton, IAResourceBundle.getValue("Designer.Wizard.WBuild.clickToBuild"));
        setHelpText(buttonPanel.getBackButton(), IAResourceBundle.getValue("Designer.Wizard.WBuild.clickToGoBack"));
    }

    @Override
    public void layoutPanels(){
        super.layoutPanels();
        outputPanel.add(outputArea, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), GridBagConstraints.NORTH, 1.0, 1.0);
        addToBody(outputPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
    }

    @Override
    public void refresh(){
        // Only the folder text is cleared; activate fills it again.
        outputArea.setText("");
    }

    /**
     * Gives the project its default build configuration if it has none, and lists where each
     * configuration of the project build puts its installers.
     */
    @Override
    public void activate(){
        Installer installer = getInstaller2();
        // Must run before the configurations are read; otherwise a project with none would list no
        // folders and leave Build disabled.
        InstallerPostProcessor.applyDefaults(installer);
        Vector configurations = installer.getConfigurationsEnabledForProjectBuild();
        StringBuffer folders = new StringBuffer();
        for(int i = 0; i < configurations.size(); i++){
            // One line per enabled configuration, so two configurations give two absolute folder
            // paths on two lines.
            folders.append(BuildManager.forInstaller(installer).getOutputFolder((BuildConfiguration) configurations.elementAt(i)).getAbsolutePath()).append('\n');
        }
        outputArea.setText(folders.toString());
        // With no enabled configuration there is nothing to build.
        buildButton.setEnabled(configurations.size() > 0);
        super.activate();
    }

    public void actionPerformed(ActionEvent ae){
        if(ae.getSource() != buildButton){
            return;
        }
        Installer installer = getInstaller2();
        // The order matters: save, lock the wizard, register, then start, so the end notice always
        // finds this step waiting and the lock is already in place.
        wizard.saveIfDirty();
        wizard.setEnabled(false);
        BuildManager.forInstaller(installer).addBuildListener(this);
        BuildManager.forInstaller(installer).startBuild(wizard, new BuildResult(), true, installer.getConfigurationsEnabledForProjectBuild(), null);
    }

    /**
     * Called by the build manager, on the event thread, when the build has ended.
     */
    public void update(Observable observable, Object status){
        // Each click registers the step again, so it deregisters here to keep one registration per
        // build; a second build then gets exactly one update.
        observable.deleteObserver(this);
        wizard.setEnabled(true);
        // Any result code other than SUCCEEDED is treated as a failure.
        if(((BuildStatus) status).getResultCode() == BuildStatus.SUCCEEDED){
            // The same status object is cast to BuildResult here, so on success it must be both a
            // BuildStatus and a BuildResult.
            wizard.showTryInstaller((BuildResult) status);
        }else{
            IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Wizard.WBuild.buildFailedSeeLog"));
            // The #LOG_FILE# placeholder in the message is replaced with the absolute path of the
            // build log.
            statement.setVariable("#LOG_FILE#", BuildLog.getLogFile().getAbsolutePath());
            new AlertDialog(wizard, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Wizard.WBuild.buildFailed"), statement.toString()).setVisible(true);
        }
    }
}
