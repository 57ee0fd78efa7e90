/*
 * Mediates between a DeployJEEArchiveAction, which holds the settings, and a DeployJEEArchiveView,
 * which displays them. On construction it walks up the action's visual parents to the enclosing
 * JEEHost, and that host's server type decides every Tomcat-specific branch. refreshView copies
 * the action's whole state into the view. Each on...Changed or toggle handler goes the other way:
 * it writes one value into the action, tells the view the field is specified when the value is
 * non-empty, and reports a property change with a null old value. Most handlers then call
 * updateParentView. The browse methods store the chosen file's path and name, then call
 * refreshView so the joined path is shown.
 */
package com.zerog.ia.designer.jee;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.hosts.JEEHost;
import com.zerog.ia.installer.jee.DeployJEEArchiveAction;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.io.File;

import unnamed.ArchiveFileChooser;
import unnamed.WindowUtils;

public class DeployJEEArchiveController {

   private DeployJEEArchiveAction action;
   private DeployJEEArchiveView view;
   /**
    * Resolved once in the constructor; later changes to the host's settings are read through this
    * reference each time.
    */
   private JEEHost jeeHost;
   public DeployJEEArchiveController( DeployJEEArchiveAction action, DeployJEEArchiveView customizer ) {
      this.action = action;
      this.view = customizer;
      this.jeeHost = findJEEHost();
   }
   
   /**
    * The action must sit below a JEEHost: if the chain of parents ends without one,
    * getVisualParent is called on null and throws NullPointerException.
    */
   private JEEHost findJEEHost(){
      InstallPiece piece = action.getVisualParent();
      while ( !( piece instanceof JEEHost)){
         piece = piece.getVisualParent();
      }
      return (JEEHost)piece;
   }
   
   /**
    * Both the resource and the existing paths are pushed whatever the selected type is, so
    * switching types later needs no reload.
    */
   public void refreshView() {
      // Set the source type
      if( action.getSourceType() == 0 ) {
         view.selectResourceArchive();
      } else {
         view.selectExistingArchive();
      }
      // If the source path is not defined, the archive is missing
      if( action.getSourcePath().equals( "" ) ) {
         view.notifyResourceArchiveNotSpecified();
      } else {
         String path = action.getSourcePath();
         // Inserts a separator only when the path lacks one. For example, on Windows "C:\dist"
         // plus "app.war" becomes "C:\dist\app.war", while "/opt/dist/" plus "app.war" on Unix
         // becomes "/opt/dist/app.war".
         if( ! path.endsWith( File.separator ) ) {
            path += File.separator;
         }
         path = path + action.getSourceName();
         view.setSourcePath( path );
      }
      
      if( action.getExistingPath().equals( "" ) ) {
         view.notifyExistingArchiveNotSpecified();
      } else {
         view.setExistingPath( action.getExistingPath() );
      }
      
      // Display name
      view.setDisplayName( action.getDisplayName() );
      
      // Undeploy Upon Uninstall
      view.setUndeployOnUninstall( action.getUndeployOnUninstall() );
      
      // Set the plan type
      if( action.getPlanType() == 0 ) {
         view.selectResourcePlan();
      } else {
         view.selectExistingPlan();
      }
      
      if( action.getPlanPath().equals( "" ) ) {
         view.notifyResourcePlanNotSpecified();
      } else {
         String path = action.getPlanPath();
         if( ! path.endsWith( File.separator ) ) {
            path += File.separator;
         }
         path = path + action.getPlanName();
         view.setPlanPath( path );
      }
      
      if( action.getExistingPlanPath().equals( "" ) ) {
         view.notifyExistingPlanNotSpecified();
      } else {
         view.setExistingPlanPath( action.getExistingPlanPath() );
      }
      
      // Deployment option and connection fields are copied only for hosts whose server type is
      // exactly "tomcat".
      if("tomcat".equals(jeeHost.getServerType())) {
         view.setDeploymentOptionChoice(action.getDeploymentOptionChoice());
   
         // Tomcat server path
         view.setTomcatServerPath( action.getTomcatServerPath() );
         // Tomcat host name
         view.setTomcatHostName( action.getTomcatHostName() );
         // Tomcat port
         view.setTomcatPort( action.getTomcatPort() );
         // Tomcat username
         view.setTomcatUsername( action.getTomcatUsername() );
         // Tomcat password
         view.setTomcatPassword( action.getTomcatPassword() );
         // Restart Tomcat toggle
         view.setRestartTomcat( action.getRestartTomcat() );
     
      }
      updateTomcatTabs();
   }
   
   /**
    * For Tomcat hosts, the settings tab is enabled when at least one of the four deploy flags is
    * set. Local alone shows the local fields. Any remote or Amazon flag shows the remote fields,
    * and asks for username and password only when local is not also set; for example, local and
    * remote together give showTomcatRemoteFields(false). Do-not-deploy alone hides all fields.
    * When no flag is set, only the tab is disabled and no field method is called. The optional
    * settings tab is enabled only for non-Tomcat hosts.
    */
   public void updateTomcatTabs(){
      if("tomcat".equals(jeeHost.getServerType())) {
         boolean localTomcat = jeeHost.getLocalTomcatDeploy();
         boolean remoteTomcat = jeeHost.getRemoteTomcatDeploy();
         boolean amazonTomcat = jeeHost.getAmazonEC2TomcatDeploy();
         boolean doNotDeployTomcat = jeeHost.getTomcatDoNotDeploy();
         if (!localTomcat && !remoteTomcat && !amazonTomcat && !doNotDeployTomcat) {
            view.disableTomcatSettingsTab();
         } else {
            view.enableTomcatSettingsTab();
         }
         if (localTomcat && (!remoteTomcat && !amazonTomcat)) {
            view.showTomcatLocalFields();
         } else if (remoteTomcat || amazonTomcat) {
            if (localTomcat) {
               view.showTomcatRemoteFields(false);
            } else {
               view.showTomcatRemoteFields(true);
            }
         } else if (doNotDeployTomcat && (!localTomcat && !remoteTomcat && !amazonTomcat)) {
            view.hideAllTomcatFields();
         }
         view.disableOptionalSettingsTab();
      } else {
         view.disableTomcatSettingsTab();
         view.enableOptionalSettingsTab();
      }
   }
   
   // New / Existing Archive
   
   public void onSourceTypeChanged( int source ) {
      action.setSourceType( source );
      if( source == 0 ) {
         view.selectResourceArchive();
         if( action.getSourcePath().equals( "" ) ) {
            view.notifyResourceArchiveNotSpecified();
         } 
      } else {
         view.selectExistingArchive();
         if( action.getExistingPath().equals( "" ) ) {
            view.notifyExistingArchiveNotSpecified();
         }
      }
      view.propertyChange( action, "SourceType", null, new Integer( source ) );
   }
   
   // Existing Archive Path
   
   public void onExistingPathChanged( String path ) {
      action.setExistingPath( path );
      // A null or empty path is still stored, but no specified notice is given.
      if( path != null && ! path.equals( "" ) ) {
        view.notifyExistingArchiveSpecified();
      }
      view.propertyChange( action, "ExistingPath", null, path );
      view.updateParentView();
   }
   
   public void browseArchive() {
      ArchiveFileChooser chooser = new ArchiveFileChooser(
              IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseAnArchive"),
              0);
      // Tomcat hosts accept only .war, other hosts accept .war and .ear, and the accept-all filter
      // is turned off.
      if ("tomcat".equals(jeeHost.getServerType())) {
         chooser.addFileFilters(new String[]{".war"},
                 IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.supportedArchiveFormats"));
      } else {
         chooser.addFileFilters(new String[]{".war", ".ear"},
                 IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.supportedArchiveFormats"));
      }
   chooser.setAcceptAllFileFilterUsed(false);

      chooser.showDialog( WindowUtils.getParentWindow((Component)view ) );
      // The action changes only when the chooser returns a selected name. Path and name are stored
      // separately and joined again by refreshView.
      if( chooser.getSelectedName() != null ) {
         action.setSourcePath( chooser.getSelectedPath() );
         action.setSourceName( chooser.getSelectedName() );
         view.propertyChange( action, "sourcePath", null, chooser.getSelectedPath() );
         view.propertyChange( action, "sourceName", null, chooser.getSelectedName() );
         view.updateParentView();

         refreshView();
     }
     chooser.dispose();
   } 
   
   // Undeploy Upon Uninstall
   
   public void undeployOnUninstallToggled() {
      // Flips the stored flag and reports the new value; the view's checkbox state is not read.
      action.setUndeployOnUninstall( ! action.getUndeployOnUninstall() );
      view.propertyChange( action, "UndeployOnUninstall", null, new Boolean( action.getUndeployOnUninstall() ) );
   }
   
   public void onDeploymentOptionChanged(String option) {
      action.setDeploymentOptionChoice(option);
      // Only the empty string skips the notice, so a null option still counts as specified.
      if(!"".equals(option)) {
         view.notifyDeploymentOptionChoiceSpecified();
      }
      view.propertyChange( action, "DeploymentOptionChoice", null, option );
      view.updateParentView();
   }
   
   /**
    * The Tomcat field handlers below follow the same store, notify-if-non-empty, report and update
    * pattern, each under its own property name.
    */
   public void onTomcatServerPathChanged(String serverPath) {
      action.setTomcatServerPath(serverPath);
      if(!"".equals(serverPath)) {
         view.notifyTomcatServerPathSpecified();
      }
      view.propertyChange( action, "TomcatServerPath", null, serverPath);
      view.updateParentView();
   }
   
   public void onTomcatHostNameChanged(String hostName) {
      action.setTomcatHostName(hostName);
      if(!"".equals(hostName)) {
         view.notifyTomcatHostNameSpecified();
      }
      view.propertyChange( action, "TomcatHostName", null, hostName );
      view.updateParentView();
   }
   
   public void onTomcatPortChanged(String port) {
      action.setTomcatPort(port);
      if(!"".equals(port)) {
         view.notifyTomcatPortSpecified();
      }
      view.propertyChange( action, "TomcatPort", null, port );
      view.updateParentView();
   }
   
   public void onTomcatUsernameChanged(String username) {
      action.setTomcatUsername(username);
      if(!"".equals(username)) {
         view.notifyTomcatUsernameSpecified();
      }
      view.propertyChange( action, "TomcatUsername", null, username );
      view.updateParentView();
   }
   
   public void onTomcatPasswordChanged(String password) {
      action.setTomcatPassword(password);
      if(!"".equals(password)) {
         view.notifyTomcatPasswordSpecified();
      }
      view.propertyChange( action, "TomcatPassword", null, password );
      view.updateParentView();
   }
   
   public void onTomcatSSLStatusChanged(String sslstatus) {
      action.setTomcatSSLConnectionStatus(sslstatus);
      if(!"".equals(sslstatus)) {
         view.notifyTomcatSSLConnectionStatusSpecified();
      }
      view.propertyChange( action, "tomcatSSLConnectionStatus", null, sslstatus );
      view.updateParentView(); 
   }
   
   public void restartTomcatToggled() {
      // Unlike undeployOnUninstallToggled, this toggle also refreshes the parent view.
      action.setRestartTomcat( ! action.getRestartTomcat() );
      view.propertyChange( action, "RestartTomcat", null, new Boolean( action.getRestartTomcat() ) );
      view.updateParentView(); 
   }
   
   // New / Existing Plan
   
   public void onPlanTypeChanged( int plan ) {
      // Mirrors onSourceTypeChanged: 0 selects the resource plan, any other value selects an
      // existing plan.
      action.setPlanType( plan );
      if( plan == 0 ) {
         view.selectResourcePlan();
         if( action.getPlanPath().equals( "" ) ) {
            view.notifyResourcePlanNotSpecified();
         } 
      } else {
         view.selectExistingPlan();
         if( action.getExistingPlanPath().equals( "" ) ) {
            view.notifyExistingPlanNotSpecified();
         } 
      }
      view.propertyChange( action, "PlanType", null, new Integer( plan ) );
   }
   
   // Existing Plan Path
   
   public void onExistingPlanPathChanged( String path ) {
      action.setExistingPlanPath( path );
      if( path != null && ! path.equals( "" ) ) {
         view.notifyExistingPlanSpecified();
      }
      view.propertyChange( action, "ExistingPlanPath", null, path );
      view.updateParentView();
   }
   
   /**
    * Unlike browseArchive, no file filters are added and all files are accepted.
    */
   public void browsePlan() {
      ArchiveFileChooser chooser = new ArchiveFileChooser(
              IAResourceBundle.getValue("Designer.Customizer.AExpandArchive.chooseAnArchive"),
              0);
      chooser.setAcceptAllFileFilterUsed(true);

      chooser.showDialog( WindowUtils.getParentWindow( (Component)view ) );
      if( chooser.getSelectedName() != null ) {
         action.setPlanPath( chooser.getSelectedPath() );
         action.setPlanName( chooser.getSelectedName() );
         view.propertyChange( action, "planPath", null, chooser.getSelectedPath() );
         view.propertyChange( action, "planName", null, chooser.getSelectedName() );
         view.updateParentView();

         refreshView();
     }
     chooser.dispose();
   } 
   
   // DisplayName
   
   public void onDisplayNameChanged( String name ) {
      // Any name, including an empty one, is stored and reported without a specified or
      // not-specified notice.
      action.setDisplayName( name );
      view.propertyChange( action, "DisplayName", null, name );
      view.updateParentView();
   }
   
}
