/*
 * Defines the contract the controller uses to drive the query dashboard. Setters push model values
 * and comparison flags into the view. Getters read back what the user entered, and the notify
 * pairs mark each filter or variable as missing or present. The version comparison mode travels as
 * an integer index. The interface also declares updateParentView and propertyChange hooks.
 */
package com.zerog.ia.designer.iseries;

/**
 * The out interface visible to the controller class, invoked during 
 * user interaction.
 * @see i5OSQueryRAIR
 * @see i5OSQueryRAIRController
 * @see i5OSQueryRAIRDashboard
 */

public interface i5OSQueryRAIRView {
	public void setComment( String comment ); 
	public void setCompareComponentName( boolean compare );
	public void setCompareComponentVersion( boolean compare );
	public void setCompareFeatureName( boolean compare );
	public void setCompareProductName( boolean compare );
	/**
	 * The mode is an index on the same 0 to 4 scale as the dashboard combo's entries.
	 */
	public void setCompareVersionMode( int mode );
	public void setComponentName( String value );
	public void setComponentVersion( String action );
	public void setCountVariable( String value ); 
	public void setFeatureName( String value ); 
	public void setInstancesVariable( String value ); 
	public void setProductName( String value ); 

	public String getComment();
	public boolean isCompareComponentName();
	public boolean isCompareComponentVersion();
	public boolean isCompareFeatureName();
	public boolean isCompareProductName();
	public int getCompareVersionMode();
	public String getComponentName();
	public String getComponentVersion();
	public String getCountVariable();
	public String getFeatureName();
	public String getInstancesVariable();
	public String getProductName();


	// ------  warn the UI
	public void notifyComponentNameSpecified( );
	public void notifyComponentVersionSpecified( );
	public void notifyCountVariableSpecified( );
	public void notifyFeatureNameSpecified( );
	public void notifyInstancesVariableSpecified( );
	public void notifyProductNameSpecified( );

	public void notifyComponentNameNotSpecified( );
	public void notifyComponentVersionNotSpecified( );
	public void notifyCountVariableNotSpecified( );
	public void notifyFeatureNameNotSpecified( );
	public void notifyInstancesVariableNotSpecified( );
	public void notifyProductNameNotSpecified( );



	public void updateParentView();
	public void propertyChange( Object eventSource, String propertyName, Object oldValue, Object newValue);

}
