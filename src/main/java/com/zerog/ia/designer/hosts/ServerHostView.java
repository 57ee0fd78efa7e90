/*
 * Defines what the controller can do with its view. The set methods push model values into
 * controls, and the paired notify methods report whether required values are present. Further
 * methods switch which field groups show or ask whether a server type is non-remote.
 * ServerHostDashboard implements this interface and inherits updateParentView and propertyChange,
 * since it declares neither.
 */
package com.zerog.ia.designer.hosts;

public interface ServerHostView
{
  public abstract void setServerType(String paramString);

  public abstract void setServerPath(String paramString);

  public abstract void setServerName(String paramString);

  public abstract void setAuthenticate(boolean paramBoolean);

  public abstract void setUsername(String paramString);

  public abstract void setPassword(String paramString);

  public abstract void setHostname(String paramString);

  public abstract void setPort(String paramString);

  public abstract void setBundleAtBuild(boolean paramBoolean);

  public abstract void setLocalTomcatDeploy(boolean paramBoolean);

  public abstract void setRemoteTomcatDeploy(boolean paramBoolean);

  public abstract void setAmazonEC2TomcatDeploy(boolean paramBoolean);

  public abstract void setTomcatDoNotDeploy(boolean paramBoolean);

  public abstract void updateParentView();

  public abstract void propertyChange(Object paramObject1, String paramString, Object paramObject2, Object paramObject3);

  public abstract void notifyServerPathNotSpecified();

  public abstract void notifyServerPathSpecified();

  public abstract void notifyUsernameNotSpecified();

  public abstract void notifyUsernameSpecified();

  public abstract void notifyPasswordNotSpecified();

  public abstract void notifyPasswordSpecified();

  public abstract void notifyServerNameSpecified();

  public abstract void notifyServerNameNotSpecified();

  /**
   * The only query in this interface; the other methods push state into the view.
   */
  public abstract boolean isNonRemoteServerType(String paramString);

  /**
   * When the flag is true, the deployment settings and optional tab are hidden;
   * hideNonTomcatFields is the Tomcat-specific counterpart.
   */
  public abstract void hideNonRemoteFields(boolean paramBoolean);

  public abstract void hideNonTomcatFields();
}
