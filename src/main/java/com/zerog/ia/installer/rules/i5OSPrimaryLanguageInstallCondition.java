package com.zerog.ia.installer.rules;

/**
 * Installs only where the i5/OS primary language (its national language feature code) is in the
 * install-on list. A new rule lists the common feature codes as install-on.
 */
public class i5OSPrimaryLanguageInstallCondition extends TwoListRule {
	public static final String DESCRIPTION = "Check i5/OS Primary Language";

	public i5OSPrimaryLanguageInstallCondition() {
		String[] codes = {"2924", "2928", "2929", "2931", "2932", "2962", "2980", "2986", "2987", "2989"};
		for (int i = 0; i < codes.length; i++) {
			// addToInstallOnList skips duplicates, so each code enters once. The do-not-install-on
			// list starts empty.
			addToInstallOnList(codes[i]);
		}
	}
}
