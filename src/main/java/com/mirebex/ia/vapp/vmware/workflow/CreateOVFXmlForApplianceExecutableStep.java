package com.mirebex.ia.vapp.vmware.workflow;

import com.mirebex.ia.vapp.datastructures.VirtualAppliance;
import com.mirebex.ia.workflow.AbstractExecuteStep;
import com.mirebex.ia.workflow.enums.ExecutableItemType;
import com.mirebex.ia.workflow.interfaces.ExecuteException;

import java.io.File;
import java.lang.reflect.Method;

/**
 * This class provides the executable step to create the OVF XML for an appliance 
 * and write it to a file
 */
public class CreateOVFXmlForApplianceExecutableStep extends AbstractExecuteStep {
    
    private VirtualAppliance appliance = null;
    private String           outputFilePath = null;
    private boolean          prettyPrint = false;

    /**
     * Constructor.
     * 
     * @param appliance     Appliance details -- VirtualAppliance 
     * @param outputFilePath File where ovf xml should be generated
     * @param prettyPrint   indicated whether the xml should be pretty formatted
     */
    public CreateOVFXmlForApplianceExecutableStep(VirtualAppliance appliance,
            String outputFilePath, boolean prettyPrint) {
        super();
        this.appliance      = appliance;
        this.outputFilePath = outputFilePath;
        this.prettyPrint    = prettyPrint;
    }

	@Override
	public boolean doesThisStepOfferProgressPercentage() {
		return false;
	}

	@Override
	public String getDisplayName() {
		return "Create OVF XML";
	}
	
	@Override
	public void execute() throws ExecuteException {
		
		notifyStepUpdates("Creating OVF XML");
		
		try { 
			// Load and invoke OVFXMLSerializer using reflection
		    Class c = Class.forName("com.mirebex.ia.vapp.vmware.workflow.OVFXMLSerializer");
		    
		    // Class.forName and getMethod throw rather than return null, so these null checks
		    // never fire.
		    if (c == null) {
		    	throw new Exception("Could not get OVFXMLSerializer class refernce");
		    }
		    
			Method method = c.getMethod("getInstance");
			if (method == null) {
		    	throw new Exception("Could not get OVFXMLSerializer class method refernce to getInstance");
			}
	
		    // getInstance is called with a null target, so it must be static and take no
		    // arguments.
		    Object  o = method.invoke(null);  
	
			// The parameter list must match exactly, including the boxed Boolean rather than
			// boolean, or getMethod throws NoSuchMethodException.
			Method method1 = o.getClass().getMethod("serializeXML", new Class[] { 
					VirtualAppliance.class, File.class, Boolean.class });
			if (method1 == null) {
		    	throw new Exception("Could not get OVFXMLSerializer class method refernce to serializeXML");
			}
	
		   method1.invoke(o, this.appliance, new File(this.outputFilePath), new Boolean(prettyPrint));
		   
		   notifyStepUpdates("Completed Creating OVF XML");
		   
		} catch (Exception ex) {
			notifyStepUpdates("Error while creating OVF");
			throw new ExecuteException("Error while creating OVF =" + ex.getMessage());
		}
	}

	@Override
	public ExecutableItemType getTypeOfItem() {
		return ExecutableItemType.SINGLE_STEP;
	}
}
