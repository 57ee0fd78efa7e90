package unnamed;

import com.macrovision.flexlm.FeatureSpecifier;
import com.macrovision.flexlm.FlexlmException;
import com.macrovision.flexlm.License;

import java.util.StringTokenizer;

/**
 * Manager used to perform checkout of license features.
 */
public class LicenseCheckoutManager {

	/*
	 * The license object created from successfully checking out an item.
	 */
	private License license;

	/*
	 * Singleton pattern to ensure only one instance of this class is possible
	 */
	private LicenseCheckoutManager() {
	};

	/**
	 * Lazy singleton with no synchronization; concurrent first calls may each create an instance.
	 */
	private static LicenseCheckoutManager instance;

	public static LicenseCheckoutManager getInstance() {
		if (instance == null) {
			instance = new LicenseCheckoutManager();
		}
		return instance;
	}

	/**
	 * Attempts to checkout the first available license
	 * 
	 * @param featureIds
	 *            - The featureIds, in order of preference to test for
	 *            availablity.
	 * @param version
	 *            - Version of the features licenses to test for.
	 * @param licenseServer
	 *            - The license server or license file path.
	 * @return The feature checked out, or -1 if none could be.
	 */
	public int checkoutFirstAvailable(final int[] featureIds,
			final String version, final String licenseServer) {
		/*
		 * Iterate through all available features and try to checkout
		 * progressively as the features are passed in. This will check out the
		 * first available license and break the flow of the loop.
		 */
		int featureCheckedOut = -1;
		// Tries IDs in array order and stops at the first success. An empty array returns -1.
		for (int i = 0; i < featureIds.length; i++) {
			final int featureId = featureIds[i];
			if (tryCheckout(featureId, version, licenseServer)) {
				featureCheckedOut = featureId;
				break;
			}
		}
		return featureCheckedOut;
	}

	/**
	 * Attempts to checkout the given feature.
	 * 
	 * @param featureId
	 *            - The feature to check out.
	 * @param version
	 *            - The version of feature to check out
	 * @param licenseServer
	 *            - The license server or license file path.
	 * @return True if the checkout succeeded, otherwise false.
	 */
	private boolean tryCheckout(final int featureId, final String version,
			final String licenseServer) {
		try {

			System.out.println("Trying to checkout "
					+ LicenseFeatures.getFeatureName(featureId) + " version="
					+ version);
			final FeatureSpecifier fs = new FeatureSpecifier(
					LicenseFeatures.getFeatureName(featureId), version);
			final LicenseVendorInfo enh = new LicenseVendorInfo();
			enh.useNativeHostIds(true, null);
			// The license field keeps the object from the most recent attempt, including failed
			// ones.
			license = new License(fs, licenseServer, enh, null);
			license.checkout(1);
			final String vendorString = license.getFeature().getVendorString();

			// Read the instance limit from the vendor string.
			try {
				// The vendor string is a list split on ";". Each item is either "Instance=N" or a
				// bare N; the last positive value wins. Example: "Instance=4;x=1" sets the maximum
				// to 4.
				if (!(vendorString == null || "".equals(vendorString.trim()))) {
					final StringTokenizer st = new StringTokenizer(
							vendorString, ";");
					while (st.hasMoreTokens()) {
						String keyWordArg = null;
						String valueArg = null;

						final String parts = st.nextToken().trim();

						if (parts.indexOf("=") > -1) {
							keyWordArg = parts
									.substring(0, parts.indexOf('='));
							valueArg = parts.substring(parts.indexOf('=') + 1);

							if (keyWordArg.equalsIgnoreCase("Instance")) {
								try {
									if (Integer.parseInt(valueArg) > 0) {
										LicenseCounter.getInstance()
												.setMaxInstances(
														Integer.parseInt(valueArg));
									}
								} catch (Exception ex) {
									// ignore
								}
							}
						} else {
							try {
								if (Integer.parseInt(parts) > 0) {
									LicenseCounter.getInstance().setMaxInstances(
											Integer.parseInt(parts));
								}
							} catch (Exception ex) {
								// ignore
							}
						}
					}
				}
			} catch (Exception e) {
				System.out
						.println("Node-Locked Licensing: Errors occurred in initializing Simultaneous Build Manager");
			}

			// Success depends only on the checkout. Failures while reading the instance limit are
			// logged and ignored.
			return true;
		} catch (final FlexlmException e) {
			// Checkout Failed.
			System.out.println(e.getMessage());
		}
		return false;
	}
}
