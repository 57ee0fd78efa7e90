/*
 * Holds the settings of a step that saves and restores a licensed program. The target release and
 * the additional save and restore parameters come from AbstractSaveRestore. This class adds the
 * product ID, language, release level, object type, option and the resave setting, each with a
 * constant naming its field. All of them are plain strings that are stored and returned unchanged.
 */
package com.zerog.ia.installer.iseries;

/**
 * Saves an i5/OS licensed program (product ID, option, language, release level and object type)
 * at build time, again at each build when resaveEachBuildString says so, and restores it on the
 * target.
 */
public class i5OSLicensedPgm extends AbstractSaveRestore {
	public static final String DESCRIPTION = "i5/OS: Save/Restore Licensed Program";
	/**
	 * Each *_FIELD constant spells the name of its field, for example "releaseLvl" and "objtype",
	 * and not the longer names of the constants.
	 */
	public static final String PRODUCT_ID_PARAMETERS_FIELD = "productID";
	public static final String LANGUAGE_PARAMETERS_FIELD = "language";
	public static final String RELEASE_LEVEL_FIELD = "releaseLvl";
	public static final String OBJECT_TYPE_FIELD = "objtype";
	public static final String OPTION_FIELD = "option";
	public static final String RESAVE_EACH_BUILD_FIELD = "resaveEachBuildString";
	private String productID = "";
	private String language = "";
	private String releaseLvl = "";
	/**
	 * The object type defaults to "*ALL", the option to "*BASE" and the resave setting to "NO".
	 * The ID, language and release level start empty.
	 */
	private String objtype = "*ALL";
	private String option = "*BASE";
	/**
	 * The resave setting is kept as text, not a boolean, and nothing in this class reads or checks
	 * it.
	 */
	private String resaveEachBuildString = "NO";

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getReleaseLvl() {
		return releaseLvl;
	}

	public void setReleaseLvl(String releaseLvl) {
		this.releaseLvl = releaseLvl;
	}

	public String getObjtype() {
		return objtype;
	}

	public void setObjtype(String objtype) {
		this.objtype = objtype;
	}

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getResaveEachBuildString() {
		return resaveEachBuildString;
	}

	public void setResaveEachBuildString(String resaveEachBuildString) {
		this.resaveEachBuildString = resaveEachBuildString;
	}
}
