// Stand-in for the licence-server client library's licence (com.macrovision.flexlm), which no
// Maven registry serves. It always refuses: checkout throws FlexlmException, so no licence file or
// licence server ever licenses the product.
package com.macrovision.flexlm;

public class License {

	private FeatureSpecifier feature;
	private String licensePath;

	public License(FeatureSpecifier feature, String licensePath, Object vendorInfo, Object reserved) {
		this.feature = feature;
		this.licensePath = licensePath;
	}

	public void checkout(int count) throws FlexlmException {
		throw new FlexlmException("Cannot check out feature " + feature.getName() + " version " + feature.getVersion() + " from " + licensePath + ": no licence server client is available");
	}

	public FeatureSpecifier getFeature() {
		return feature;
	}
}
