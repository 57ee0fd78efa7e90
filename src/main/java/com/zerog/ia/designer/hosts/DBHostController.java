/*
 * Links a database host model to its view. Setters write a value into the DBHost, report a
 * property change to the view and refresh the parent view, while updateView pushes every database
 * field from the host back into the view. For each text field, an empty string selects the view's
 * not-specified notice; any other value is set in the view along with the specified notice.
 * Changing the server type, or turning custom driver settings off, looks up DBServerDefaults for
 * that type and copies its non-empty values into the host before the view is rebuilt.
 */
package com.zerog.ia.designer.hosts;

import com.zerog.ia.installer.hosts.DBHost;
import com.zerog.ia.installer.hosts.ServerHost;

import java.util.Vector;

import unnamed.CustomDBServerDefaults;
import unnamed.DBServerDefaults;
import unnamed.DBServerDefaultsFactory;

public class DBHostController extends ServerHostController {
   private DBHost host;
   private DBHostView hostView;

   /**
    * The casts require a DBHost and a DBHostView; any other type throws ClassCastException here.
    */
   public DBHostController(ServerHost serverHost, ServerHostView serverHostView) {
      super(serverHost, serverHostView);
      this.host = (DBHost)serverHost;
      this.hostView = (DBHostView)serverHostView;
   }

   @Override
   public void updateView() {
      super.updateView();
      // The getters must not return null here, because equals is called on their result.
      if (this.host.getJdbcDriverClass().equals("")) {
         this.hostView.notifyJdbcDriverClassNotSpecified();
      } else {
         this.hostView.setJdbcDriverClass(this.host.getJdbcDriverClass());
         this.hostView.notifyJdbcDriverClassSpecified();
      }

      if (this.host.getDbHostName().equals("")) {
         this.hostView.notifyDBHostNameNotSpecified();
      } else {
         this.hostView.setDBHostName(this.host.getDbHostName());
         this.hostView.notifyDBHostNameSpecified();
      }

      if (this.host.getCustomConnectionString().equals("")) {
         this.hostView.notifyCustomConnectionStringNotSpecified();
      } else {
         this.hostView.setCustomConnectionString(this.host.getCustomConnectionString());
         this.hostView.notifyCustomConnectionStringSpecified();
      }

      if (this.host.getCustomDriverSettings()) {
         this.hostView.setCustomDriverSettings(true);
         this.hostView.notifyCustomDriverSettingsEnabled();
      } else {
         this.hostView.setCustomDriverSettings(false);
         this.hostView.notifyCustomDriverSettingsDisabled();
      }

      new DBServerDefaultsFactory();
      if (!this.host.defaultDriversExist(DBServerDefaultsFactory.forServerType(this.host.getServerType()))) {
         this.hostView.notifyExistingDrivers();
      } else {
         this.hostView.notifyNonExistingDrivers();
      }

      new DBServerDefaultsFactory();
      // Defaults are fetched again to supply the redirector message for the host's current server
      // type.
      DBServerDefaults defaults = DBServerDefaultsFactory.forServerType(this.host.getServerType());
      this.hostView.setDependenciesList(this.host.getDependenciesList());
      this.hostView.updateRedirectorMessage(defaults.getRedirectorMessage());
   }

   public void setDependenciesList(Vector dependencies) {
      this.host.setDependenciesList(dependencies);
      // Every propertyChange call in this class passes null as the old value.
      this.hostView.propertyChange(this.host, "dependenciesList", (Object)null, dependencies);
      this.hostView.updateParentView();
   }

   public void setDbHostName(String dbHostName) {
      this.host.setDbHostName(dbHostName);
      // A null or empty name sends no notice here. The not-specified notice appears only on the
      // next updateView.
      if (dbHostName != null && !dbHostName.equals("")) {
         this.hostView.notifyDBHostNameSpecified();
      }

      this.hostView.propertyChange(this.host, "dbHostName", (Object)null, dbHostName);
      this.hostView.updateParentView();
   }

   public void setJdbcDriverClass(String driverClass) {
      this.host.setJdbcDriverClass(driverClass);
      if (driverClass != null && !driverClass.equals("")) {
         this.hostView.notifyJdbcDriverClassSpecified();
      }

      this.hostView.propertyChange(this.host, "jdbcDriverClass", (Object)null, driverClass);
      this.hostView.updateParentView();
   }

   public void setCustomConnectionString(String connectionString) {
      this.host.setCustomConnectionString(connectionString);
      if (connectionString != null && !connectionString.equals("")) {
         this.hostView.notifyCustomConnectionStringSpecified();
      }

      this.hostView.propertyChange(this.host, "customConnectionString", (Object)null, connectionString);
      this.hostView.updateParentView();
   }

   public void customDriverSettingsToggled() {
      // Flips the stored flag, then reads it back to choose the branch.
      this.host.setCustomDriverSettings(!this.host.getCustomDriverSettings());
      if (this.host.getCustomDriverSettings()) {
         this.hostView.notifyCustomDriverSettingsEnabled();
      } else {
         new DBServerDefaultsFactory();
         // Turning custom settings off restores the driver class and dependencies from the
         // server-type defaults. Turning them on keeps the current values.
         this.applyServerTypeDefaults(DBServerDefaultsFactory.forServerType(this.host.getServerType()));
         this.hostView.notifyCustomDriverSettingsDisabled();
      }

      this.hostView.propertyChange(this.host, "customDriverSettings", (Object)null, new Boolean(this.host.getCustomDriverSettings()));
      // Rebuilds the whole view so every field matches the host after the defaults change.
      this.updateView();
   }

   public void serverTypeChanged(String serverType) {
      // The base controller handles the type change first, then the database defaults are applied.
      super.serverTypeChanged(serverType);
      new DBServerDefaultsFactory();
      DBServerDefaults defaults = DBServerDefaultsFactory.forServerType(serverType);
      // An empty default leaves the host's value as it is. For example, defaults with an empty
      // username keep the existing username.
      if (!defaults.getServerPath().equals("")) {
         this.host.setServerPath(defaults.getServerPath());
         this.hostView.propertyChange(this.host, "serverPath", (Object)null, defaults.getServerPath());
      }

      if (!defaults.getUsername().equals("")) {
         this.host.setUsername(defaults.getUsername());
         this.hostView.propertyChange(this.host, "username", (Object)null, defaults.getUsername());
      }

      if (!defaults.getPassword().equals("")) {
         this.host.setPassword(defaults.getPassword());
         this.hostView.propertyChange(this.host, "password", (Object)null, defaults.getPassword());
      }

      if (!defaults.getConnectionString().equals("")) {
         this.host.setCustomConnectionString(defaults.getConnectionString());
         this.hostView.propertyChange(this.host, "customConnectionString", (Object)null, defaults.getConnectionString());
      }

      // Defaults of the custom kind switch custom driver settings on in both the view and the
      // host, but only when they are off.
      if (defaults instanceof CustomDBServerDefaults && !this.host.getCustomDriverSettings()) {
         this.hostView.setCustomDriverSettings(true);
         this.host.setCustomDriverSettings(true);
         this.hostView.notifyCustomDriverSettingsEnabled();
      }

      // Runs whatever the custom flag is, so a non-empty default driver class replaces the current
      // one.
      this.applyServerTypeDefaults(defaults);
      this.updateView();
   }

   private void applyServerTypeDefaults(DBServerDefaults defaults) {
      if (!defaults.getJdbcDriverClass().equals("")) {
         this.host.setJdbcDriverClass(defaults.getJdbcDriverClass());
         this.hostView.propertyChange(this.host, "jdbcDriverClass", (Object)null, defaults.getJdbcDriverClass());
      }

      // A null dependency list leaves the host's list alone; a non-null one replaces it entirely.
      if (defaults.getDependencies() != null) {
         this.host.setDependenciesList(defaults.getDependencies());
         this.hostView.propertyChange(this.host, "dependenciesList", (Object)null, defaults.getDependencies());
      }

   }
}
