/*
 * Holds the connection settings of a database host: driver class, custom connection string, host
 * name, server type, an authentication flag and dependency properties, plus a vector of DBHostable
 * children. Custom driver settings start on and the children vector starts empty. Dependencies
 * have no default and stay null until set.
 */
package com.zerog.ia.auto.project;

import com.zerog.ia.auto.project.actions.DBHostable;

import java.util.Vector;

public final class DBHost extends InstallableObject {

  public DBHost() {
    // A new host uses custom driver settings unless setCustomDriverSettings(false) is called.
    this.customDriverSettings = true;
    // There is no setter for children, so this vector is the only children list a host has;
    // callers add to or remove from the returned vector directly.
    this.children = new Vector();
  }

  public void setJdbcDriverClass(String jdbcDriverClass) {
    this.jdbcDriverClass = jdbcDriverClass;
  }

  public String getJdbcDriverClass() {
    return this.jdbcDriverClass;
  }

  public String getCustomConnectionString() {
    return this.customConnectionString;
  }

  public void setCustomConnectionString(String customConnectionString) {
    this.customConnectionString = customConnectionString;
  }

  /**
   * Returns null until setDependencies is called, since the constructor leaves this field unset.
   */
  public Vector<DependencyProperty> getDependencies() {
    return this.dependencies;
  }

  public void setDependencies(Vector<DependencyProperty> dependencies) {
    this.dependencies = dependencies;
  }

  public boolean getCustomDriverSettings() {
    return this.customDriverSettings;
  }

  public void setCustomDriverSettings(boolean customDriverSettings) {
    this.customDriverSettings = customDriverSettings;
  }

  public String getDbHostName() {
    return this.dbHostName;
  }

  public void setDbHostName(String dbHostName) {
    this.dbHostName = dbHostName;
  }

  public boolean getAuthenticate() {
    return this.authenticate;
  }

  public void setAuthenticate(boolean Authenticate) {
    this.authenticate = Authenticate;
  }

  /**
   * This property stores if it is already encoded or not
   * @return true, if already in encoded format
   */
  protected boolean getAlreadyEncrypted() {
    return this.alreadyEncrypted;
  }

  /**
   * This property stores if it is already encoded or not
   * @param AlreadyEncrypted true, if already in encoded format
   */
  protected void setAlreadyEncrypted(boolean AlreadyEncrypted) {
    this.alreadyEncrypted = AlreadyEncrypted;
  }

  public DBServerType getServerType() {
    return this.serverType;
  }

  public void setServerType(DBServerType ServerType) {
    this.serverType = ServerType;
  }

  public Vector<DBHostable> getChildren() {
    return this.children;
  }

  private String jdbcDriverClass;
  private String customConnectionString;
  private Vector<DependencyProperty> dependencies;
  private boolean customDriverSettings;
  private String dbHostName;
  private boolean authenticate;
  /**
   * Starts false. Only same-package code can change it, because both accessors are protected and
   * the class is final.
   */
  private boolean alreadyEncrypted;
  private DBServerType serverType;
  private Vector<DBHostable> children;
}
