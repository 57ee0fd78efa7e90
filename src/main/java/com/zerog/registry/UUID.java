package com.zerog.registry;

/**
 * A universally unique id in its canonical 8-4-4-4-12 text form.
 */
public class UUID {
	private final java.util.UUID uuid;

	private UUID(java.util.UUID uuid) {
		this.uuid = uuid;
	}

	public static UUID generate() {
		return new UUID(java.util.UUID.randomUUID());
	}

	/** Parses the text form; throws IllegalArgumentException when it is not a UUID. */
	public static UUID getInstance(String text) {
		// Surrounding blanks are allowed; a null text throws NullPointerException.
		String s = text.trim();
		// java.util.UUID.fromString also accepts shortened groups such as "1-2-3-4-5"; the length
		// check admits only the full 36-character form.
		if (s.length() != 36) {
			throw new IllegalArgumentException("Invalid UUID: " + text);
		}
		return new UUID(java.util.UUID.fromString(s));
	}

	public boolean equals(Object other) {
		// Equality is by value, matching hashCode.
		return other instanceof UUID && ((UUID) other).uuid.equals(uuid);
	}

	public int hashCode() {
		return uuid.hashCode();
	}

	public String toString() {
		return uuid.toString();
	}
}
