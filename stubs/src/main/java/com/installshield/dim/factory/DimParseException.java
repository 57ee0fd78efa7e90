// Stand-in for the vendor class com.installshield.dim.factory.DimParseException: the checked
// error that the DIM (developer installation manifest) parser throws for a manifest it cannot read.
package com.installshield.dim.factory;

public class DimParseException extends Exception {
	public DimParseException(String message) {
		super(message);
	}
}
