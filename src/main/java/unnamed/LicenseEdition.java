package unnamed;

import com.zerog.ia.licensing.EditionHelper;

/**
 * Edition of the licence this designer was last licensed with. The numbers are also the licence
 * features checked out and, for the feature flags, the lowest edition that has a feature.
 */
public class LicenseEdition {

	/**
	 * checkBuildLicense allows builds only from CLOUD_PACK (25) up, so 25 and 26 pass and 21 does
	 * not.
	 */
	public static final int COLLABORATION = 5;
	public static final int PROFESSIONAL = 15;
	public static final int PREMIER = 20;
	public static final int BUILD_PREMIER = 21;
	public static final int CLOUD_PACK = 25;
	public static final int BUILD_CLOUD_PACK = 26;

	/**
	 * The editions in the order they are tried at checkout.
	 */
	public static final int[] ALL = { CLOUD_PACK, PREMIER, PROFESSIONAL, BUILD_CLOUD_PACK, BUILD_PREMIER, COLLABORATION };

	/**
	 * Returns the stored edition; 0 when no licence was ever checked out.
	 */
	public static int getEdition() {
		return EditionHelper.getEdition();
	}

	/**
	 * An exact match: a stored 26 is not edition 25 here.
	 */
	public static boolean hasEdition(int edition) {
		return getEdition() == edition;
	}

	public static boolean isEdition(int edition) {
		return hasEdition(edition);
	}
}
