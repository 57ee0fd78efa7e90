/*
 * Lists the value types a product property may have, each tied to the text that toString returns
 * and getProductPropertyType reads back.
 */
package com.mirebex.ia.vapp.datastructures.enums;

public enum ProductPropertyType {
	uint8("uint8"),
    sint8("sint8"),
    uint16("uint16"),
    sint16("sint16"),
    uint32("uint32"),
    sint32("sint32"),
    uint64("uint64"),
    sint64("sint64"),
    
    string("string"),
    /**
     * The constant is named bool but its text is "boolean", so lookups must pass "boolean".
     */
    bool("boolean"),
    
    real32("real32"),
    real64("real64");
    private String displayString;
    
    private ProductPropertyType(String displayString) {
    	this.displayString = displayString;
    }
    
    public String getDisplayString() {
		return displayString;
	}
    
    public String toString() {
    	return getDisplayString();
    }
    
    /**
     * Static, exact and case-sensitive; unknown or null text returns null.
     */
    public static ProductPropertyType getProductPropertyType(String displayString) {
    	ProductPropertyType[] productPropertyTypes = values();
    	for(ProductPropertyType productPropertyType : productPropertyTypes) {
    		if(productPropertyType.getDisplayString().equals(displayString)) {
    			return productPropertyType;
    		}
    	}
    	
    	return null;
    }
    
    /**
     * Fills the array in declaration order, twelve entries in all, so index 0 is "uint8" and index
     * 9 is "boolean".
     */
    public static String []enumsToStringArray(){
    	String[] productPropertyTypesStrings = new String[ProductPropertyType.values().length];
    	int i = 0;
    	ProductPropertyType[] productPropertyTypes = ProductPropertyType.values();
    	
    	for(ProductPropertyType type : productPropertyTypes) {
    		productPropertyTypesStrings[i] = type.toString();
    		i++;
    	}
    	
    	return productPropertyTypesStrings;
    }
}
