/*
 * Wizard step that shows the installer's file hierarchy as a tree and lets the user add files or
 * folders, through a chooser dialog or by dropping a file list on the tree, and remove selected
 * entries. Both add paths call addFiles with the parent from getTargetParent, then clear the
 * wizard's designer state, refresh the tree model and update navigation. Tree selection changes
 * turn the Remove button and its help text on or off, and updateNavigation enables Next only while
 * the tree's first entry is not the "no files" placeholder. The widgets are built in
 * layoutComponents, so layoutPanels, refresh and the listeners depend on it having run.
 */
package com.zerog.ia.designer.wizard;

import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.GhostDirectory;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ActionContainer;
import com.zerog.ia.installer.actions.Comment;
import com.zerog.ia.installer.actions.InstallUninstaller;
import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.ia.installer.util.magicfolders.MagicFolder;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.TreePath;

import unnamed.DesignerColors;
import unnamed.FileChooserDialog;
import unnamed.InstallTree;
import unnamed.TreeViewport;
import unnamed.PanelBorder;
import unnamed.InstallTreeModel;
import unnamed.ObjectFilter;
import unnamed.DesignerWizard;
import unnamed.DesignerFonts;
import unnamed.GuiUtil;
import unnamed.GridBagDefaults;
import unnamed.WizardButton;
import unnamed.GridPanel;

public class WAddFiles extends IAWizardStep implements ActionListener, TreeSelectionListener{
    private InstallTree tree;
    private WizardButton addButton;
    private WizardButton removeButton;
    private GridPanel filesPanel;
    private JPanel sideButtonPanel;
    private JScrollPane scrollPane;
    private String imageDir;
    private String imageName;
    private DesignerWizard wizard;

    public WAddFiles(DesignerWizard r0){
        // The constructor only records the image name and owning wizard; every widget is created
        // later in layoutComponents.
        imageName = "wAddFiles.png";
        wizard = r0;
    }

    @Override
    public void layoutComponents(){
        super.layoutComponents();
        imageDir = getHeaderPanel().getImageBasePath();
        // The image path is the header's base path joined to imageName by plain string
        // concatenation.
        setImage(GuiUtil.loadImage(imageDir + imageName, this));
        setMessage(com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.clickButtonToAddFiles"));

        filesPanel = new GridPanel();
        sideButtonPanel = new JPanel();

        // MnemonicString separates each label into the button text and the mnemonic character
        // applied below.
        MnemonicString mnemonicAddFiles = new MnemonicString(com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.addFiles"));
        MnemonicString mnemonicRemove = new MnemonicString(com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.remove"));

        addButton = new WizardButton(mnemonicAddFiles.toString());
        addButton.setCompact(true);
        addButton.setMnemonic(mnemonicAddFiles.getMnemonicChar());

        removeButton = new WizardButton(mnemonicRemove.toString());
        removeButton.setCompact(true);
        removeButton.setMnemonic(mnemonicRemove.getMnemonicChar());

        tree = new InstallTree();
        // Drops on the tree go to FileDropHandler, which reuses addFiles and the same refresh
        // steps as the Add button.
        tree.setFileDropHandler(new FileDropHandler());
        tree.setRootVisible(true);
        tree.setOpaque(false);
        scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

        TreeViewport scrollPaneViewport = new TreeViewport(scrollPane);
        scrollPaneViewport.setBackground(DesignerColors.neutralColor);
        // Scrolling the tree moves 24 units per step.
        scrollPaneViewport.setUnitIncrement(24);
        scrollPaneViewport.setView(tree);
        scrollPane.setViewport(scrollPaneViewport);
        filesPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), " " + com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.fileFolderHierarchy") + " ", 1, 2, DesignerFonts.titleFont));

        // Runs only after the buttons and tree exist, since it attaches this step to each of them.
        registerListeners();
        setupTooltips();
    }

    @Override
    public void layoutPanels(){
        super.layoutPanels();

        int l0 = 10;
        // Two rows, one column, with a 10-pixel vertical gap between Add and Remove.
        sideButtonPanel.setLayout(new GridLayout(2, 1, 0, l0));
        sideButtonPanel.add(addButton);
        sideButtonPanel.add(removeButton);
        // The tree's scroll pane gets all spare space (weights 1.0), while the button column has
        // weight 0 and keeps its preferred size.
        filesPanel.add(scrollPane, 0, 0, 1, 1, GridBagDefaults.constraints.BOTH, new Insets(0, 5, 5, 0), GridBagDefaults.constraints.CENTER, 1.0, 1.0);
        filesPanel.add(sideButtonPanel, 1, 0, 1, 1, GridBagDefaults.constraints.NONE, new Insets(0, 10, 0, 10), GridBagDefaults.constraints.CENTER, 0.0, 0.0);
        addToBody(filesPanel, 0, 0, 1, 1, GridBagDefaults.constraints.BOTH, new Insets(0, 0, 0, 0), GridBagDefaults.constraints.CENTER, 1, 1);
    }

    public void setupTooltips(){
        // Two help texts are kept on the button; setRemoveEnabled chooses "default" when enabled
        // and "alternate" when disabled.
        removeButton.putClientProperty("default", com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.clickToRemove"));
        removeButton.putClientProperty("alternate", com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.mustSelectItemToRemove"));

        setHelpText(tree, com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.displaysFilesAsWillBeInstalled"));
        setHelpText(addButton, com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.clickToAddFiles"));
        setHelpText(removeButton, (String) removeButton.getClientProperty("default"));
        setHelpText(buttonPanel.getBackButton(), com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.clickToGoBackToSetInfo"));
        setHelpText(buttonPanel.getNextButton(), com.zerog.util.IAResourceBundle.getValue("Designer.Wizard.WAddFiles.clickToGoForwardToChooseMain"));
    }

    @Override
    public void activate(){
        // A synthetic event makes valueChanged recompute the Remove button from the current
        // selection before navigation is updated.
        valueChanged(new TreeSelectionEvent(this, null, false, null, null));
        super.activate();
    }

    @Override
    public void refresh(){
        Installer installer0 = getInstaller2();
        // The tree is rooted at the OS host's ghost directory for magic folder 155, and the filter
        // below decides which pieces are shown.
        tree.setRootNode(installer0.getOSHost().getGhostDirectory(MagicFolder.get(155)), new ObjectFilter(){
            // Hides the wizard's own piece, comments, uninstallers and pieces whose children are only those
            public boolean isObjectAcceptable(Object obj0)
            {
                InstallPiece installPiece0 = (InstallPiece) obj0;
                Vector vector0 = installPiece0.getVisualChildrenVector();
                boolean acceptable = true;

                // The installer's own wizard piece is always hidden.
                if(installPiece0.getInstaller().getWizardME() == installPiece0){
                    acceptable = false;
                }else if(installPiece0 instanceof Comment || installPiece0 instanceof InstallUninstaller){
                    acceptable = false;
                }else if(vector0 != null && vector0.size() > 0){
                    acceptable = false;
                    int l0 = vector0.size();
                    for(int i = 0; i < l0; i++){
                        if(!(vector0.elementAt(i) instanceof InstallUninstaller) && !(vector0.elementAt(i) instanceof Comment)){
                            acceptable = true;
                            break;
                        }
                    }
                }

                return acceptable;
            }
        });
    }

    public WizardButton getAddButton(){
        return addButton;
    }

    @Override
    public void updateNavigation(){
        // Only the root's first child is checked; when its visual name equals the noFiles resource
        // string it is the empty placeholder, so Next is disabled.
        InstallPiece installPiece0 = (InstallPiece) tree.getModel().getChild(tree.getModel().getRoot(), 0);
        if(installPiece0.getVisualName().equals(com.zerog.util.IAResourceBundle.getValue("Designer.customizer.noFiles"))){
            buttonPanel.getNextButton().setEnabled(false);
        }else{
            buttonPanel.getNextButton().setEnabled(true);
        }
    }

    private void setRemoveEnabled(boolean b0){
        // Keeps the enabled state and the shown help text in step.
        removeButton.setEnabled(b0);
        setHelpText(removeButton, (String) removeButton.getClientProperty(b0 ? "default" : "alternate"));
    }

    private void registerListeners(){
        addButton.addActionListener(this);
        removeButton.addActionListener(this);
        tree.addTreeSelectionListener(this);
    }

    public void actionPerformed(ActionEvent ae){
        Component source = (Component) ae.getSource();

        if(source == addButton){
            // showFileChooser returns the first piece added, or null when the dialog is cancelled
            // or nothing was added; in that case no refresh happens.
            if(showFileChooser() != null){
                wizard.setDesignerState((Object) null);
                ((InstallTreeModel) tree.getModel()).refreshModel();
                wizard.getClasspathStep().getAddButton();
                // After a successful add, focus moves to Next.
                buttonPanel.getNextButton().requestFocus();
            }
        }else if(source == removeButton){
            InstallPiece installPiece0 = getSelectedPiece();

            // getSelectedPiece reports both no selection and the placeholder as null, so both do
            // nothing.
            if(installPiece0 == null){
                return;
            }

            // Ghost directories, the root among them, are never removed here.
            if(installPiece0 instanceof GhostDirectory){
                return;
            }

            wizard.setDesignerState((Object) null);
            installPiece0.getVisualParent();
            installPiece0.removeFromTrees();
            ((InstallTreeModel) tree.getModel()).refreshModel();
            wizard.getClasspathStep().getAddButton();
        }

        // Runs after either button so Next reflects whether any files remain.
        updateNavigation();
    }

    public void valueChanged(TreeSelectionEvent tse){
        InstallPiece installPiece0 = getSelectedPiece();

        // The root is not removable, so Remove stays disabled when it is selected.
        if(installPiece0 == null || installPiece0 == tree.getModel().getRoot()){
            setRemoveEnabled(false);
        }else{
            setRemoveEnabled(true);
        }
    }

    /**
     * A selected container or ghost directory is used as the target itself, any other piece gives
     * its visual parent, and no selection gives the root ghost directory; selecting a file inside
     * folder X therefore adds new files beside it in X.
     */
    public InstallPiece getTargetParent(){
        InstallPiece installPiece0 = getSelectedPiece();

        if(installPiece0 != null){
            if(!(installPiece0 instanceof ActionContainer) && !(installPiece0 instanceof GhostDirectory)){
                installPiece0 = installPiece0.getVisualParent();
            }
        }else{
            installPiece0 = getInstaller2().getOSHost().getGhostDirectory(MagicFolder.get(155));
        }

        return installPiece0;
    }

    public Object showFileChooser(){
        Frame frame0 = GuiUtil.getParentFrame(this);

        // Shows the predefined wait cursor (type 3) on the parent frame while the dialog is built
        // and shown, then restores the default cursor (type 0).
        frame0.setCursor(Cursor.getPredefinedCursor(3));
        FileChooserDialog fc0 = new FileChooserDialog(frame0, getInstaller2());
        fc0.initialize();
        fc0.display();
        fc0.pack();
        frame0.setCursor(Cursor.getPredefinedCursor(0));

        Object obj0 = null;
        if(fc0.isApproved()){
            // The wizard also shows the wait cursor while files are added; the dialog is disposed
            // whether or not it was approved.
            wizard.setCursor(Cursor.getPredefinedCursor(3));
            obj0 = addFiles(fc0.getSelection());
            wizard.setCursor(Cursor.getPredefinedCursor(0));
        }
        fc0.dispose();
        return obj0;
    }

    /**
     * The target is computed once, so every file in the batch goes under the same parent;
     * directories go through addDir and other files through addFile. The result is the first
     * non-null piece created, or null for an empty enumeration, and each element must be a File or
     * the cast fails.
     */
    public Object addFiles(Enumeration e0){
        InstallPiece installPiece0 = null;
        InstallPiece target = getTargetParent();

        while(e0.hasMoreElements()){
            File file0 = (File) e0.nextElement();
            InstallPiece installPiece1 = null;
            if(file0.isDirectory()){
                installPiece1 = FileAction.addDir(target, file0);
            }else{
                installPiece1 = FileAction.addFile(target, file0);
            }
            if(installPiece0 == null){
                installPiece0 = installPiece1;
            }
        }

        return installPiece0;
    }

    private InstallPiece getSelectedPiece(){
        TreePath treePath0 = tree.getSelectionPath();
        InstallPiece installPiece0 = treePath0 == null ? null : (InstallPiece) treePath0.getLastPathComponent();
        // The placeholder entry counts as no selection, so it can be neither removed nor used as a
        // target.
        if(installPiece0 != null && installPiece0.getVisualName().equals(com.zerog.util.IAResourceBundle.getValue("Designer.customizer.noFiles"))){
            installPiece0 = null;
        }
        return installPiece0;
    }

    /**
     * Static accessors used by the drop handler to reach this step's wizard and tree.
     */
    public static DesignerWizard getWizard(WAddFiles w0){
        return w0.wizard;
    }

    public static InstallTree getTree(WAddFiles w0){
        return w0.tree;
    }

    private class FileDropHandler implements InstallTree.DropHandler{
        /**
         * Accepts a drag only when one of the offered flavors is the platform file-list flavor.
         */
        public boolean isAcceptable(DataFlavor[] dfa0){
            boolean b0 = false;

            for(int i = 0; i < dfa0.length; i++){
                if(DataFlavor.javaFileListFlavor.equals(dfa0[i])){
                    b0 = true;
                    break;
                }
            }

            return b0;
        }

        /**
         * Synchronized on the handler, so two drops cannot add files at the same time. The dropped
         * list's iterator is wrapped as an Enumeration so addFiles can be reused. True is returned
         * only after a file list was added; rejected flavors, I/O errors and flavor errors print a
         * message or trace and return false.
         */
        public synchronized boolean importData(Point point0, Transferable transferable0){
            try{
                if(transferable0.isDataFlavorSupported(DataFlavor.javaFileListFlavor)){
                    List list0 = (List) transferable0.getTransferData(DataFlavor.javaFileListFlavor);
                    final Iterator iterator0 = list0.iterator();
                    Enumeration enumeration0 = new Enumeration(){
                        public boolean hasMoreElements(){
                            return iterator0.hasNext();
                        }

                        public Object nextElement(){
                            return iterator0.next();
                        }
                    };
                    addFiles(enumeration0);
                    // Same refresh sequence as the Add button, but without moving focus to Next.
                    getWizard(WAddFiles.this).setDesignerState((Object) null);
                    ((InstallTreeModel) getTree(WAddFiles.this).getModel()).refreshModel();
                    getWizard(WAddFiles.this).getClasspathStep().getAddButton();
                    updateNavigation();
                    return true;
                }else{
                    System.err.println("Rejected: " + transferable0);
                }
            }catch(IOException e){
                e.printStackTrace();
            }catch(UnsupportedFlavorException ufe){
                ufe.printStackTrace();
            }
            return false;
        }
    }
}
