package unnamed;

import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Rule;

/** Which rules can be attached where: a rule goes on a project piece that is not itself a rule. */
public class RuleCompatibility {
	public static boolean isCompatible(Class ruleClass, Object target) {
		// False for a null target, since instanceof fails on null; a rule never goes on another
		// rule.
		return Rule.class.isAssignableFrom(ruleClass) && target instanceof InstallPiece && !(target instanceof Rule);
	}
}
