package com.zerog.ia.installer.util;

/**
 * A label text with a mnemonic marker: the character after '&' is the mnemonic ("&Next" is shown
 * as "Next" with mnemonic 'N'); "&&" stands for a plain '&'.
 */
public class MnemonicString {
	private final String text;
	private final char mnemonic;

	public MnemonicString(String marked) {
		StringBuffer sb = new StringBuffer();
		char m = 0;
		if (marked != null) {
			for (int i = 0; i < marked.length(); i++) {
				char c = marked.charAt(i);
				// A '&' at the end has nothing after it and is kept as a plain '&'.
				if (c == '&' && i + 1 < marked.length()) {
					c = marked.charAt(++i);
					// Only the first marked character counts, and "&&" adds '&' without setting a
					// mnemonic.
					if (c != '&' && m == 0) {
						m = c;
					}
				}
				sb.append(c);
			}
		}
		this.text = sb.toString();
		this.mnemonic = m;
	}

	public boolean isMnemonicSpecified() {
		return mnemonic != 0;
	}

	/** The mnemonic character, or 0 when the text has none. */
	public char getMnemonicChar() {
		return mnemonic;
	}

	public String toString() {
		return text;
	}
}
