package com.zerog.ia.designer.customizers;

import com.zerog.awt.ZGStandardDialog;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.BuildSettings;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.MergeServices;
import com.zerog.ia.installer.DynamicMergeModule;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Project;
import com.zerog.ia.installer.util.ZGPathManager;
import com.zerog.util.IAResourceBundle;

import java.io.File;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.Icon;

import unnamed.CompositeIcon;
import unnamed.DebugLog;
import unnamed.DesignerTree;
import unnamed.DesignerTreeCellRenderer;
import unnamed.DesignerTreeModel;

/**
 * Lists imported merge modules and imports both regular and dynamic merge modules into the
 * installer.
 */
public class TProduct extends TDesignerList {
  class ProductTreeCellRenderer extends DesignerTreeCellRenderer {

    public ProductTreeCellRenderer(DesignerTreeModel ttm) {
      super(ttm);
    }

    @Override
    public Icon getSpecialNodeIcon(Object nodeObject) {
      CompositeIcon nodeIcon = null;
      if (nodeObject instanceof Project) {
        Vector vect = ((Project)nodeObject).getInstanceIcons();
        nodeIcon = new CompositeIcon(vect);
      }
      return nodeIcon;
    }
  }

  @Override
  public void createUI() {
    super.createUI();
    getTree().setCellRenderer(new ProductTreeCellRenderer((DesignerTreeModel)getTree().getModel()));
  }
  
  public TProduct(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public Vector getObjectsList() {
    return getInstaller().getImportedSuiteObjects();
  }

  @Override
  public void doAdd(boolean merge) {
    // A false flag imports a regular merge module; a true flag imports a dynamic one.
    if (!merge) addMergeModule();
    else        addDynamicModule();
  }

  private void addDynamicModule() {
    final String logPrefix = "TProduct.mergeDynamic()- ";

    ZGPathManager pm = ZGPathManager.getInstance();

    String accessPath = DesignerTree.chooseProjectPath(true, getOwnerFrame());
    // Null means the user cancelled the chooser, so nothing is changed.
    if (accessPath == null) {
      return;
    }
    File fMM = new File(pm.createPathBasedOnAccessPath(accessPath));

    // #1 ensure the dynamic merge module is not already present.
    if (!isModuleAbsent(fMM)) {
      ZGStandardDialog dlg = new ZGStandardDialog(IAResourceBundle.getValue("Designer.DynamicMergeModule.invalid.title"), IAResourceBundle.getValue("Designer.DynamicMergeModule.invalid.reason"));
      dlg.show();
      return;
    }

DesignerTree tree = (DesignerTree) ((TaskCustomizer) this).taskTree;
DynamicMergeModule mergedModule;

    DebugLog.log(logPrefix + "adding dynamic merge module: " + fMM);

    // #2 add project
    DebugLog.log(logPrefix + "adding project...");
    mergedModule = new DynamicMergeModule();
    mergedModule.setProjectLocation(fMM.getPath());


    // #2.1 load the merge module's installer; stop if it cannot be loaded.
    if ( (mergedModule.loadInstallerCheckingMacBinary() == null) || (mergedModule.getMergeModuleInstaller() == null) ) {
      return;
    }
    // The host installer is set only after loading, so the merged module's own installer is read
    // from the file first.
    mergedModule.setInstaller(getInstaller());
    mergedModule.setName(fMM.getName());
    
    // #2a Update the Requires Service Support property
    mergedModule.setRequiresServiceSupport(((BuildSettings) mergedModule.getMergeModuleInstaller().getBuildSettings()).getRequiresServiceSupport());

    // #3 add to product tree
    getInstaller().addProject(mergedModule);

    // #4 add pre-install
    DebugLog.log(logPrefix + "adding pre-install...");
    mergedModule.mergePreInstall();

    // #5 add post-install
    DebugLog.log(logPrefix + "adding post-install...");
    mergedModule.mergePostInstall();

    // #6 add install
    DebugLog.log(logPrefix + "adding install...");

    // #6.1 the merge flag depends on whether maintenance mode support is enabled
    if (!mergedModule.getInstaller().getMaintModeConfigs().isMaintModeSupportEnabled()) {
      mergedModule.mergeInstall(true);
    }
    else {
      mergedModule.mergeInstall(false);
    }

    tree.refreshAfterMerge();
  }

  private void addMergeModule() {
    MergeServices mergeServices = new MergeServices(getInstaller(), getOwnerFrame(), ((TaskCustomizer) this).taskTree);
    mergeServices.openMergeModule();
  }

  /**
   * Determines whether the passed in file object represents a dynamic merge module that
   * is currently imported.  Checks the location of the dynamic merge modules
   * in the Project tree against the passed in File object.
   *
   * @param file - The module to search for
   * @return <code>true</code> - the module does not appear to already be imported, <code>false</code> - the module appears to already be imported.
   */
  private boolean isModuleAbsent(File file) {
    boolean retVal = true;

    Enumeration allou = getInstaller().getSuiteObjects().elements();

    while (allou.hasMoreElements()) {
      Object obj=allou.nextElement();
      if(obj instanceof Project){
        if(((Project)obj).getProjectLocation().equals(ZGPathManager.getInstance().createPathBasedOnAccessPath(file.getPath()))) {
          retVal = false;
          break;
        }
      }
    }

    return retVal;
  }

  @Override
  public String getAddButtonLabel() {
    return IAResourceBundle.getValue("Designer.Customizer.TProduct.importMergeModule");
  }
  
  @Override
  public CustomizingPanel createProductCustomizer() {
    return new InstallProductCust();
  }

  @Override
  public void onPieceRemoved(InstallPiece ip) {
  }

  @Override
  public String getTreeTitle() {
    return IAResourceBundle.getValue("Designer.Customizer.TProduct.modules");
  }

  @Override
  public String getTreeColumnName() {
    return IAResourceBundle.getValue("Designer.Customizer.TProduct.importedMergeModulesList");
  }

  @Override
  public String getAddDynamicButtonLabel() {
    return IAResourceBundle.getValue("Designer.Customizer.TProduct.importDynamicMergeModule");
  }
}
