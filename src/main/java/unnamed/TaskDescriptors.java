package unnamed;

/** Describes a task of the designer; the customizers hand theirs over, nothing reads it back. */
public class TaskDescriptors {
	/**
	 * This is private, so instances come only from the factories, and each call makes a new one.
	 */
	private TaskDescriptors() {
	}

	public static TaskDescriptors pureJava() {
		return new TaskDescriptors();
	}

	public static TaskDescriptors rules() {
		return new TaskDescriptors();
	}
}
