/*
 * Builds a ProductInformation record for an installer: product name, description, vendor and
 * version, plus a list of string properties, each marked as not user-configurable. The properties
 * come from one of two sources. When a replay file path is given, each key of that properties file
 * becomes an entry carrying the file's value. Otherwise the installer's pre- and post-install
 * actions are walked recursively, panels and consoles are picked out, and the replay variable
 * names they declare become entries with empty values. The Windows-executable and Unix-bin entry
 * points first extract an Installer and then hand it to the same routine.
 */
package com.mirebex.ia.vapp.product.properties;

import com.mirebex.ia.installer.utils.IAInstallerBinaryExtractionUtils;
import com.mirebex.ia.vapp.datastructures.ProductInformation;
import com.mirebex.ia.vapp.datastructures.ProductInformationProperty;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyType;
import com.mirebex.ia.vapp.datastructures.enums.ProductPropertyUserConfigurable;
import com.zerog.ia.designer.util.ZGDesignTimePathManager;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.actions.ChooseInstallSetActionConsole;
import com.zerog.ia.installer.actions.InstallConsoleAction;
import com.zerog.ia.installer.actions.InstallDirAction;
import com.zerog.ia.installer.actions.InstallPanelAction;
import com.zerog.ia.installer.actions.ShortcutLocActionConsole;
import com.zerog.ia.installer.util.ReplayVariable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;

public class DiscoverInstallerProperties {
	
	/**
	 * Returns null only for a null installer. If the replay file can't be opened or read, it still
	 * returns a record, just with no file-based properties.
	 */
	public static ProductInformation getProductPropertyInformationFromInstaller(Installer installer, String replayFilePath) {
		if(installer == null) return null;
		ZGDesignTimePathManager zGDesignTimePathManager = (ZGDesignTimePathManager) (ZGDesignTimePathManager.getInstance());
		ProductInformation productProperties = new ProductInformation();
		// In template mode the name comes from the project file name rather than the installer's
		// product name. If that file name is null or empty, the product name is left unset.
		if (zGDesignTimePathManager != null && zGDesignTimePathManager.isTemplateMode()){
			String projectFileName = installer.getProjectFile().getName();
			if(projectFileName != null && !"".equals(projectFileName)){
				// Keeps the part before the .iap_xml suffix, so MyApp.iap_xml gives MyApp. The
				// name is expected to contain that suffix.
				productProperties.setProductName(projectFileName.substring(0,projectFileName.indexOf(".iap_xml")));	
			}			
		}else{
			// Null values here and in the next three setters become empty strings, so description,
			// vendor, version and this product name are never stored as null.
			productProperties.setProductName(installer.getInstallerInfoData().getProductName() == null ? "" : installer.getInstallerInfoData().getProductName());
		}
		productProperties.setProductInformation(installer.getInstallerInfoData().getProductDescription() == null ? "" : installer.getInstallerInfoData().getProductDescription());
		productProperties.setProductVendor(installer.getInstallerInfoData().getVendorName() == null ? "" : installer.getInstallerInfoData().getVendorName());
		productProperties.setProductVersion(installer.getInstallerInfoData().getVersionAsString() == null ? "" : installer.getInstallerInfoData().getVersionAsString());
	       
		Properties props = null;
        List<ReplayVariable> replayVariables = null;
        
		// A non-empty path selects the replay-file source. A null or empty path falls through to
		// scanning the installer's actions.
		if(replayFilePath != null && !"".equals(replayFilePath)){
			
			props = new Properties();
			replayVariables = new ArrayList<ReplayVariable>();
			
			try {
				props.load(new FileInputStream(new File(replayFilePath)));				
				 // Properties keys come back in hash-table order, not file order, so entries
				 // appear in no fixed order. Keys beginning with -fileOverwrite are left out.
				 for (Enumeration e = props.keys(); e.hasMoreElements();) {
	                    String key = (String) e.nextElement();
	                    if (!key.startsWith("-fileOverwrite")) {
	                        // The key is used as both title and variable name, so each entry's
	                        // description ends up equal to its key.
	                        replayVariables.add(new ReplayVariable(key, key));
	                    }
	                }

	                for (ReplayVariable var : replayVariables) {
	                	if(var != null && var.getVariableName() != null && !var.getVariableName().isEmpty()){
	                		ProductInformationProperty productProperty = new ProductInformationProperty();
	                		productProperty.setPropertyKey(var.getVariableName());
	                		productProperty.setPropertyDescription(var.getTitle());
	                		// The value is read back from the loaded file; in the action-scanning
	                		// branch it is always empty.
	                		productProperty.setPropertyValue(props.getProperty(var.getVariableName()));
	                		productProperty.setPropertyType(ProductPropertyType.string);
							productProperty.setPropertyUserConfigurable(ProductPropertyUserConfigurable.NO);
	                		productProperties.getProductProperties().add(productProperty);	       
	                	}
	                  
	                }				 
				
			} catch (FileNotFoundException e) {
				// On a read failure the trace is printed and execution continues. Loading fails
				// before the loop runs, so no file-based entries are added.
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
            			
		}else{
			
			List<InstallPiece> actionList = new ArrayList<InstallPiece>();		
			// Pre-install actions are placed before post-install ones, and that order carries
			// through to the resulting entries.
			actionList.addAll(installer.getPreInstallActions());		
			actionList.addAll(installer.getPostInstallActions());

			
			 replayVariables = getReplayVariables(filterConsolesAndPanels(actionList));
			
			 for (ReplayVariable var : replayVariables) {
	                	if(var != null && var.getVariableName() != null && !var.getVariableName().isEmpty()){
	                		ProductInformationProperty productProperty = new ProductInformationProperty();
	                		productProperty.setPropertyKey(var.getVariableName());
	                		productProperty.setPropertyDescription(var.getTitle());
	                		// No replay values exist in this branch, so every property value is
	                		// empty.
	                		productProperty.setPropertyValue("");
	                		productProperty.setPropertyType(ProductPropertyType.string);
							productProperty.setPropertyUserConfigurable(ProductPropertyUserConfigurable.NO);
	                		productProperties.getProductProperties().add(productProperty);	       
	                	}
	                  
	                }	    
		}
      
		
        return productProperties;
	}

	  /**
	   * Maps each panel or console piece to ReplayVariable entries of (title, variable name), in
	   * input order. An exception from one piece is swallowed and the loop moves on; any entries
	   * already added for that piece stay.
	   */
	  private static List<ReplayVariable> getReplayVariables(List<InstallPiece> objects) {
	        List replayVars = new ArrayList();

	        for (InstallPiece installPiece : objects) {
	          

	            if (installPiece instanceof InstallPanelAction) {
	                try {
	                    //special case for the InstallDir
	                    if (installPiece instanceof InstallDirAction) {
	                        // The install-folder panel always yields USER_INSTALL_DIR under a
	                        // fixed title, without asking the panel for its own variables.
	                        replayVars.add(new ReplayVariable("Choose Install Folder", "USER_INSTALL_DIR"));
	                        continue;
	                    }

	                	
	                    String[] vars = ((InstallPanelAction) installPiece).getReplayVariables();
	                    if (vars != null) {
	                        for (String var : vars) {
	                            replayVars.add(new ReplayVariable(((InstallPanelAction) installPiece).getTitle(), var));
	                        }
	                    }
	                } catch (Exception e) {
	                   
	                }
	                // This continue means a piece that is a panel is never also handled by the
	                // console branch below.
	                continue;
	            }
	            if (installPiece instanceof InstallConsoleAction) {
	                try {
	                    String[] vars = ((InstallConsoleAction) installPiece).getReplayVariables();
	                    // The special cases below apply only when the console reports a non-null
	                    // variable array.
	                    if (vars != null) {
	                      //special case for the console action
	                        if (installPiece instanceof ChooseInstallSetActionConsole) {
	                            // The install-set console yields these three fixed variables
	                            // instead of the ones it reports.
	                            replayVars.add(new ReplayVariable("Choose Install Set Console", "CHOSEN_FEATURE_LIST"));
	                            replayVars.add(new ReplayVariable("Choose Install Set Console", "CHOSEN_INSTALL_FEATURE_LIST"));
	                            replayVars.add(new ReplayVariable("Choose Install Set Console", "CHOSEN_INSTALL_SET"));
	                            continue;
	                        }
	                      //special case for the console action
	                        if (installPiece instanceof ShortcutLocActionConsole) {
	                            replayVars.add(new ReplayVariable("Choose Link Folder Console", "USER_SHORTCUTS"));
	                            continue;
	                        }
	                        for (String var : vars) {
	                            // Other consoles label every variable with the title of their
	                            // install console.
	                            replayVars.add(new ReplayVariable(((InstallConsoleAction) installPiece).getInstallConsole().getTitle(), var));
	                        }
	                    }
	                } catch (Exception e) {
	                    
	                }
	            }

	            
	        }
	        return replayVars;
	    }
	  
	  /**
	   * Depth-first walk: each piece that is a panel or console is added before any matches among
	   * its visual children. Children are searched at every depth, even when the parent itself
	   * doesn't match.
	   */
	  private static List<InstallPiece> filterConsolesAndPanels(List<InstallPiece> objects) {
	        List fObjects = new ArrayList();
	        for (InstallPiece o : objects) {
	            if (o instanceof InstallPanelAction) {
	                fObjects.add(o);
	            }
	            if (o instanceof InstallConsoleAction) {
	                fObjects.add(o);
	            }

	            if (o.hasVisualChildren()) {
	                List<InstallPiece> children = new ArrayList<InstallPiece>();
	                children.addAll(o.getVisualChildrenVector());
	                fObjects.addAll(filterConsolesAndPanels(children));
	            }
	        }
	        return fObjects;
	    }
	  
	  
	    public static ProductInformation getProductPropertyInformationFromWindowsEXECreatedByIA(File windowsExe, String replayFilePath){
			
			 // If extraction yields null, the shared routine returns null.
			 Installer installer = IAInstallerBinaryExtractionUtils.getInstallerInstanceFromWindowsExe(windowsExe);
			 
			 return getProductPropertyInformationFromInstaller(installer, replayFilePath);
		}
		 
	    public static ProductInformation getProductPropertyInformationFromUnixBinFilesCreatedByIA(File unixBinFile, String replayFilePath) throws IOException{
			
			
			 Installer installer = IAInstallerBinaryExtractionUtils.getInstallerInstanceFromUnixBinFiles(unixBinFile);
			 
			 return getProductPropertyInformationFromInstaller(installer, replayFilePath);
		}
		 


}
