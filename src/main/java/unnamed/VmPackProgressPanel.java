/*
 * Final page of the VM pack wizard: it builds a pack from the wizard's settings and shows progress
 * on a bar. performProgressAction gets a builder from VmPackBuilderFactory, registers this panel
 * as its listener and runs createPack. onProgress receives Integer percentages, keeps the next
 * button disabled below 100 and sets the finished flag at 100 or more. After createPack returns,
 * that flag alone decides between the failure and success messages. The page has no neighbouring
 * pages and refuses going back.
 */
package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextArea;

public class VmPackProgressPanel
  extends WizardMainPanel
  implements ActionListener, ProgressListener
{
  private VmPackWizard wizard;
  private TextLabel progressLabel;
  private JProgressBar progressBar;
  private JTextArea logArea;
  /**
   * Set only by onProgress on a value of 100 or more, and never cleared again once set.
   */
  private boolean finished = false;
  private JPanel panel;
  
  public VmPackProgressPanel(VmPackWizard paramVmPackWizard)
  {
    this.wizard = paramVmPackWizard;
  }
  
  /**
   * Action events reaching this listener are ignored.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {}
  
  /**
   * onProgress writes to the bar created here, so this must run before any build reports progress.
   */
  public void createUI()
  {
    this.progressLabel = new TextLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressLabel"));
    this.progressBar = new JProgressBar();
    this.progressBar.setPreferredSize(new Dimension(100, 15));
    this.logArea = new JTextArea(5, 5);
    this.logArea.setEditable(false);
    this.panel = new JPanel();
    
    layoutComponents();
  }
  
  private void layoutComponents()
  {
    // Row counter: each component goes one grid row below the previous one.
    int i = 0;
    setLayout(new GridBagLayout());
    
    add(this.progressLabel, WizardUtils.addIntoGrid(0, i, 0, 1, 0, new Insets(5, 5, 5, 5), 17, 0.0D, 0.0D, 0, 0));
    i++;
    
    add(this.progressBar, WizardUtils.addIntoGrid(0, i, 0, 1, 2, new Insets(5, 5, 5, 5), 17, 0.0D, 0.0D, 0, 0));
    i++;
    // The filler label at the bottom is the only one with 1.0 for both weights, so it takes the
    // spare room and keeps the label and bar at the top.
    add(new JLabel(), WizardUtils.addIntoGrid(0, i, 0, 0, 1, new Insets(5, 5, 5, 5), 17, 1.0D, 1.0D, 0, 0));
  }
  
  public void fineTuneUI()
  {
    // Hides the cancel button for this page, so a running build cannot be cancelled from the
    // navigation bar.
    this.wizard.getNavigationPanel().getCancelButton().setVisible(false);
  }
  
  public String getName()
  {
    return "progressPage";
  }
  
  public String getHTMLTitleForPanel()
  {
    return IAResourceBundle.getValue("Designer..VmPackUtility.wizard.gui.progressPageTitle");
  }
  
  public boolean okToGoNext()
  {
    return true;
  }
  
  public boolean okToGoPrevious()
  {
    return false;
  }
  
  /**
   * This page has neither a next nor a previous page; together with the last-panel flag below, it
   * ends the wizard.
   */
  public WizardMainPanel getNextPanel()
  {
    return null;
  }
  
  public WizardMainPanel getPreviousPanel()
  {
    return null;
  }
  
  public boolean shouldValidationBeDoneBeforeProceeding()
  {
    return false;
  }
  
  public boolean isThisTheLastPanel()
  {
    return true;
  }
  
  public boolean isThisProgressPanel()
  {
    return true;
  }
  
  public void performProgressAction()
  {
    final VmPackProgressPanel localProgressPanel = this;
    // The factory also passes these settings to WizardExitHandler.watch, so a build that stops
    // short of 100 leaves its working files marked for cleanup.
    VmPackBuilder localVmPackBuilder = VmPackBuilderFactory.createBuilder((VmPackSettings)this.wizard.getDataForWizard());
    // The listener must be added before createPack, or the 100 that sets finished would be missed
    // and the failure message would show.
    localVmPackBuilder.addListener(this);
    // createPack blocks until done; errors are printed inside it, and only a finished pack reports
    // 100, so without it the failure message shows instead of the success one.
    localVmPackBuilder.createPack();
    if (!this.finished) {
      JOptionPane.showMessageDialog(localProgressPanel, IAResourceBundle.getValue("Designer.VmPackUtility.wizard.failureMessage"));
      return;
    }
    JOptionPane.showMessageDialog(localProgressPanel, IAResourceBundle.getValue("Designer.VmPackUtility.wizard.successMessage"));
    // Packs written to the installer's own VM folder only show up after a restart.
    if (((VmPackSettings)this.wizard.getDataForWizard()).getDestinationDirectory().equals(ZGPathManager.getInstance().getSubstitutedFilePath("$IA_HOME$") + File.separatorChar + "resource" + File.separatorChar + "installer_vms")) {
      // This is reached only when the destination string equals the substituted $IA_HOME$ joined
      // with resource and installer_vms by the platform separator; the test is an exact string
      // match, so a trailing separator skips this message.
      JOptionPane.showMessageDialog(localProgressPanel, IAResourceBundle.getValue("Designer.VmPackUtility.wizard.restartMessage"));
    }
  }
  
  public void onProgress(Object paramObject)
  {
    // Progress objects that are not Integers are ignored.
    if ((paramObject instanceof Integer))
    {
      int i = ((Integer)paramObject).intValue();
      // Example: 40 disables next and moves the bar to 40; 100 sets finished, enables next and
      // fills the bar.
      if (i < 100) {
        this.wizard.getNavigationPanel().enableNextButton(false);
      } else {
        this.finished = true;
        this.wizard.getNavigationPanel().enableNextButton(true);
      }
      // The bar keeps its default range of 0 to 100, so the value is shown as a percentage.
      this.progressBar.setValue(i);
      
      this.progressBar.repaint();
      repaint();
    }
  }
}
