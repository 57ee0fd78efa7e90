package unnamed;

/** Accepts a table cell value only when it is not blank. */
public class RequiredValueValidator {
	public boolean isValid(Object value) {
		// Works on toString, so any object is accepted; null, an empty value or only spaces, such
		// as "  ", is rejected.
		return value != null && value.toString().trim().length() > 0;
	}
}
