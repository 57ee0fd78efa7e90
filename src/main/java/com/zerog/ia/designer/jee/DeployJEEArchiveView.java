/*
 * Lists the callbacks DeployJEEArchiveController drives: setters that display the action's values,
 * select and notify calls that mark which source and plan are chosen and whether their paths are
 * filled, tab and field visibility switches, and change reporting. The controller casts the view
 * to java.awt.Component to parent its file dialogs, so an implementation has to be an AWT
 * component.
 */
package com.zerog.ia.designer.jee;

public interface DeployJEEArchiveView {

   public void setDisplayName( String name );
   
   // Source
   
   public void setSourcePath( String path );
   
   public void setExistingPath( String name );
   
   public void selectResourceArchive();
   
   public void selectExistingArchive();
   
   public void notifyExistingArchiveSpecified();
   
   public void notifyResourceArchiveNotSpecified();
   
   public void notifyExistingArchiveNotSpecified();
   
   /**
    * Called after most single-value edits and after a successful browse.
    */
   public void updateParentView();
   
   /**
    * The controller always passes the action as source and null as oldValue.
    */
   public void propertyChange( Object source, String propertyName, Object oldValue, Object newValue );
   
   // Undeploy Upon Uninstall
   
   public void setUndeployOnUninstall( boolean undeploy );
   
   // Plan
   
   public void selectResourcePlan();
   
   public void selectExistingPlan();
   
   public void notifyResourcePlanNotSpecified();
   
   public void setPlanPath( String path );
   
   public void notifyExistingPlanNotSpecified();
   
   public void setExistingPlanPath( String path );
   
   public void notifyExistingPlanSpecified();

   // Tomcat settings
   
   public void notifyTomcatPortSpecified();
   
   public void notifyDeploymentOptionChoiceSpecified();
   
   public void notifyTomcatServerPathSpecified();
   
   public void notifyTomcatHostNameSpecified();
   
   public void notifyTomcatUsernameSpecified();
   
   public void notifyTomcatPasswordSpecified();
   
   public void notifyTomcatSSLConnectionStatusSpecified();
   
   public void disableTomcatSettingsTab();
   
   public void enableTomcatSettingsTab();
   
   public void disableOptionalSettingsTab();
   
   public void enableOptionalSettingsTab();
   
   /**
    * The argument is true when remote or Amazon deployment is set without local deployment.
    */
   public void showTomcatRemoteFields(boolean needUsernameAndPassword);
   
   public void showTomcatLocalFields();
   
   public void hideAllTomcatFields();
   
   /**
    * The setters below are called from refreshView only when the host's server type is "tomcat".
    */
   public void setDeploymentOptionChoice(String option);
   
   public void setTomcatServerPath(String serverPath);
   
   public void setTomcatHostName(String hostName);
   
   public void setTomcatPort(String port);
   
   public void setTomcatUsername(String username);
   
   public void setTomcatPassword(String password);
   
   public void setRestartTomcat(boolean restartTomcat);
   
}
