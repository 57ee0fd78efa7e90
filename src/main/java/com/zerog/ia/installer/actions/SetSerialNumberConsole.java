package com.zerog.ia.installer.actions;

import java.io.File;

/**
 * Console step that asks for a serial number into serialNumberEntered and checks it against the generated numbers; matchingProduct receives the product that it belongs to. The seed, digit count, fixed string and product count are stored only encoded (SerialNumberManager); noOfDigits and noOfProducts hold a plain count of an older project, -1 when there is none.
 */
public class SetSerialNumberConsole extends InstallConsoleAction {
	public static final String DESCRIPTION = "Console: Get Serial Number";
	private String serialNumberEntered = "";
	private String matchingProduct = "";
	private boolean allowBlankInput;
	/**
	 * fileName and the encoded strings start null, unlike the other text fields.
	 */
	private String fileName;
	private String seedStr;
	private String noOfDigitsStr;
	private String staticStringStr;
	private String noOfProductsStr;
	/**
	 * -1 marks that no plain count from an older project is held; the encoded strings carry the
	 * current values.
	 */
	private int noOfDigits = -1;
	private int noOfProducts = -1;
	/**
	 * A long, starting at 0.
	 */
	private long noOfSerialNumbers;
	private boolean mutuallyExclusiveProducts;
	/**
	 * prefix starts true and suffix false; each setter changes only its own flag.
	 */
	private boolean prefix = true;
	private boolean suffix;

	/** The project file's name without its extension; serial numbers are saved next to it under this name. */
	public String getProjectFileName() {
		// With no installer or no project file, the name falls back to "Project".
		File project = getInstaller() == null ? null : getInstaller().getProjectFile();
		String name = project == null ? "Project" : project.getName();
		// Only the last dot is cut, and not when it is the first character: "My.Setup.iap_xml"
		// gives "My.Setup", ".hidden" and "Setup" stay as they are.
		return name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name;
	}

	/** The variables that the step sets. */
	public String[] getReplayVariables() {
		// Both the entered number and the matching product are reported.
		return blankless(new String[] {serialNumberEntered, matchingProduct});
	}

	public String getSerialNumberEntered() {
		return serialNumberEntered;
	}

	public void setSerialNumberEntered(String serialNumberEntered) {
		this.serialNumberEntered = serialNumberEntered;
	}

	public String getMatchingProduct() {
		return matchingProduct;
	}

	public void setMatchingProduct(String matchingProduct) {
		this.matchingProduct = matchingProduct;
	}

	public boolean getAllowBlankInput() {
		return allowBlankInput;
	}

	public void setAllowBlankInput(boolean allowBlankInput) {
		this.allowBlankInput = allowBlankInput;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getSeedStr() {
		return seedStr;
	}

	public void setSeedStr(String seedStr) {
		this.seedStr = seedStr;
	}

	public String getNoOfDigitsStr() {
		return noOfDigitsStr;
	}

	public void setNoOfDigitsStr(String noOfDigitsStr) {
		this.noOfDigitsStr = noOfDigitsStr;
	}

	public String getStaticStringStr() {
		return staticStringStr;
	}

	public void setStaticStringStr(String staticStringStr) {
		this.staticStringStr = staticStringStr;
	}

	public String getNoOfProductsStr() {
		return noOfProductsStr;
	}

	public void setNoOfProductsStr(String noOfProductsStr) {
		this.noOfProductsStr = noOfProductsStr;
	}

	public int getNoOfDigits() {
		return noOfDigits;
	}

	public void setNoOfDigits(int noOfDigits) {
		this.noOfDigits = noOfDigits;
	}

	public int getNoOfProducts() {
		return noOfProducts;
	}

	public void setNoOfProducts(int noOfProducts) {
		this.noOfProducts = noOfProducts;
	}

	public long getNoOfSerialNumbers() {
		return noOfSerialNumbers;
	}

	public void setNoOfSerialNumbers(long noOfSerialNumbers) {
		this.noOfSerialNumbers = noOfSerialNumbers;
	}

	public boolean getMutuallyExclusiveProducts() {
		return mutuallyExclusiveProducts;
	}

	public void setMutuallyExclusiveProducts(boolean mutuallyExclusiveProducts) {
		this.mutuallyExclusiveProducts = mutuallyExclusiveProducts;
	}

	public boolean getPrefix() {
		return prefix;
	}

	public void setPrefix(boolean prefix) {
		this.prefix = prefix;
	}

	public boolean getSuffix() {
		return suffix;
	}

	public void setSuffix(boolean suffix) {
		this.suffix = suffix;
	}
}
