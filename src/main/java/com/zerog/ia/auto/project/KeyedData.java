/*
 * Holds one property name and value, plus two options. Substitution of unknown variables starts
 * on, and the bidi option starts at BASED_ON_LOCALE. Unlike the final classes beside it, this
 * class can be subclassed.
 */
package com.zerog.ia.auto.project;

public class KeyedData extends ProjectObject {

    /**
     * Name and value start null, and their setters accept null, so readers must allow for it.
     */
    private String propertyName;
    private String propertyValue;
    private boolean substituteUnknownVariable = true;
    private BidiOption bidiOption = BidiOption.BASED_ON_LOCALE;

    public void setPropertyName( String name ) {
        this.propertyName = name;
    }

    public void setPropertyValue( String value ) {
        this.propertyValue = value;
    }

    public String getPropertyName() {
        return this.propertyName;
    }

    public String getPropertyValue() {
        return this.propertyValue;
    }

    public boolean isSubstituteUnknownVariable() {
        return this.substituteUnknownVariable;
    }

    public void setSubstituteUnknownVariable( boolean substituteUnknownVariable ) {
        this.substituteUnknownVariable = substituteUnknownVariable;
    }
    
	public BidiOption getBidiOption() {
		return bidiOption;
	}

	/**
	 * Accepts null, which replaces the BASED_ON_LOCALE default.
	 */
	public void setBidiOption(BidiOption BidiOption) {
		this.bidiOption = BidiOption;
	}
	
}
