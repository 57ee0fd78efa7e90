/*
 * Gives the Yes/No choice of whether a product property is user-configurable. Its helpers convert
 * from display text, list those texts, and turn a constant into a boolean.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum ProductPropertyUserConfigurable {
	YES("Yes"),
	NO("No");
	
	private String displayString;
    
    private ProductPropertyUserConfigurable(String displayString) {
    	this.displayString = displayString;
    }
    
    public String getDisplayString() {
		return displayString;
	}
    
    public String toString() {
    	return getDisplayString();
    }
    
    /**
     * The match is exact, so "yes" in lower case returns null rather than YES.
     */
    public static ProductPropertyUserConfigurable getProductPropertyUserConfigurable(String displayString) {
    	ProductPropertyUserConfigurable[] productPropertyUserConfigurableTypes = values();
    	for(ProductPropertyUserConfigurable productPropertyUserConfigurableType : productPropertyUserConfigurableTypes) {
    		if(productPropertyUserConfigurableType.getDisplayString().equals(displayString)) {
    			return productPropertyUserConfigurableType;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * Get string array of the enum types
     */
    public static String []enumsToStringArray(){
    	// Sized from values() and filled in declaration order, giving {"Yes", "No"}.
    	String[] productPropertyUserConfigurableTypesAsString = new String[ProductPropertyUserConfigurable.values().length];
    	int i = 0;
    	ProductPropertyUserConfigurable[] productPropertyUserConfigurableTypes = ProductPropertyUserConfigurable.values();
    	
    	for(ProductPropertyUserConfigurable type : productPropertyUserConfigurableTypes) {
    		productPropertyUserConfigurableTypesAsString[i] = type.toString();
    		i++;
    	}
    	
    	return productPropertyUserConfigurableTypesAsString;
    }
    
    /**
     * Only YES yields true; NO and null both yield false. Because the comparisons use ==, a null
     * argument causes no exception.
     */
    public static boolean getBooleanResultForProductPropertyUserConfigurable(ProductPropertyUserConfigurable productPropertyUserConfigurableType) {
    	if(productPropertyUserConfigurableType == ProductPropertyUserConfigurable.YES) {
    		return true;
    	} else if (productPropertyUserConfigurableType == ProductPropertyUserConfigurable.NO) {
    		return false;
    	} else {
    		return false;
    	}
    }
}
