/*
 * Hosts a three-page wizard for creating a VM pack: a source page, a summary page and a progress
 * page. setupAllPanelGUI creates them, and the pages are reached in that order through each
 * panel's next and previous links. All pages share the single VmPackSettings object returned by
 * getDataForWizard, which the summary page fills in. The wizard is its own cancel listener, and
 * the Next button label changes with the page shown.
 */
package unnamed;

import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import javax.swing.JFrame;
import javax.swing.UIManager;

public class VmPackWizard
  extends Wizard
  implements WizardCancelButtonListener
{
  private SourcePanel sourcePanel;
  private SummaryPanel summaryPanel;
  private VmPackProgressPanel progressPanel;
  /**
   * Public and shared: panels cast the result of getDataForWizard to VmPackSettings to read and
   * write it.
   */
  public VmPackSettings data = new VmPackageSettings();
  
  public VmPackWizard()
  {
    super(IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack"), IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack.desc"), false, UIManager.getSystemLookAndFeelClassName(), 500, 320, false);
    
    addCancelButtonListener(this);
    // Outside Windows the window is enlarged from 500x320 to 515x390.
    if (!ZGUtil.WIN32) {
      setSize(515, 390);
    }
  }
  
  public VmPackWizard(JFrame paramJFrame)
  {
    super(IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack"), IAResourceBundle.getValue("Designer.VmPackUtility.wizard.createPack.desc"), false, UIManager.getSystemLookAndFeelClassName(), 500, 320, true);
    
    addCancelButtonListener(this);
    if (!ZGUtil.WIN32) {
      setSize(515, 390);
    }
  }
  
  public Object getDataForWizard()
  {
    return this.data;
  }
  
  public void reloadData() {}
  
  public WizardMainPanel[] setupAllPanelGUI()
  {
    // The order of this array is the page order. The panel fields are set only here, so
    // getFirstPanel and the getters return null before this runs.
    WizardMainPanel[] arrayOfWizardMainPanel = new WizardMainPanel[3];
    
    this.sourcePanel = new SourcePanel(this);
    arrayOfWizardMainPanel[0] = this.sourcePanel;
    this.summaryPanel = new SummaryPanel(this);
    arrayOfWizardMainPanel[1] = this.summaryPanel;
    this.progressPanel = new VmPackProgressPanel(this);
    arrayOfWizardMainPanel[2] = this.progressPanel;
    
    return arrayOfWizardMainPanel;
  }
  
  public WizardMainPanel getFirstPanel()
  {
    return this.sourcePanel;
  }
  
  public String getNextButtonString()
  {
    WizardMainPanel localWizardMainPanel = getCurrentPanelShown();
    // On the summary page the Next button starts the build, so its label changes and the Back
    // button is enabled again.
    if ((localWizardMainPanel != null) && (localWizardMainPanel.isThisSummaryPanel()))
    {
      getNavigationPanel().enablePreviousButton(true);
      return "&Create JRE VM Pack";
    }
    if ((localWizardMainPanel != null) && (localWizardMainPanel.isThisTheLastPanel())) {
      return "&Finish";
    }
    return "&Next >";
  }
  
  public String getPreviousButtonString()
  {
    return "< &Back";
  }
  
  public String getCancelButtonString()
  {
    return "&Cancel";
  }
  
  public boolean doesWizardUseExtraButtonInNavigationPanel()
  {
    return false;
  }
  
  // On the progress page, cancel moves on to the next panel if there is one; elsewhere it closes the wizard.
  public void cancelButtonPressed()
  {
    // On the progress page the wizard waits two seconds and runs the exit handling if it is
    // required. It then shows the following panel by name in the card layout, with Next enabled
    // and Back disabled.
    if (super.currentPanel == this.progressPanel) {
      try
      {
        Thread.currentThread();Thread.sleep(2000L);
      }
      catch (InterruptedException localInterruptedException)
      {
        localInterruptedException.printStackTrace();
      }
      boolean bool = WizardExitCheck.isRequired();
      if (bool) {
        WizardExitHandler.handleExit();
      }
      WizardMainPanel localWizardMainPanel = super.currentPanel.getNextPanel();
      if (localWizardMainPanel != null)
      {
        super.currentPanel = localWizardMainPanel;
        cardLayout.show(cardPanel, super.currentPanel.getName());
        getTitlePanel().refresh();
        
        getNavigationPanel().enableNextButton(true);
        getNavigationPanel().enablePreviousButton(false);
      }
    }
    else
    {
      if (WizardExitCheck.isRequired()) {
        WizardExitHandler.handleExit();
      }
      // When launched from the designer the window is only disposed; otherwise exitWindow(true) is
      // called.
      if (Wizard.viaDesigner) {
        dispose();
      } else {
        exitWindow(true);
      }
    }
  }
  
  public SourcePanel getSourcePanel()
  {
    return this.sourcePanel;
  }
  
  public SummaryPanel getSummaryPanel()
  {
    return this.summaryPanel;
  }
  
  public VmPackProgressPanel getProgressPanel()
  {
    return this.progressPanel;
  }
}
