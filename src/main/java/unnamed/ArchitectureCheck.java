package unnamed;

/** Holds the failure of the processor architecture check. */
public class ArchitectureCheck {
	/** The designer cannot run on this architecture; code 2 is 64-bit Itanium Windows. */
	public static class ArchCheckException extends RuntimeException {
		/**
		 * The code given at construction; ArchitectureChecker always passes 2.
		 */
		public final int code;

		public ArchCheckException(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
