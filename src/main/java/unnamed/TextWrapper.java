package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks text into lines no wider than a limit. Width is measured by measure(), which counts
 * characters unless a subclass measures something else (e.g. pixels in a font). A single word wider
 * than the limit is cut and ends with the ellipsis.
 */
public class TextWrapper {
	private final int width;
	private final String ellipsis;

	public TextWrapper(int width, String ellipsis) {
		this.width = width;
		this.ellipsis = ellipsis;
	}

	public int measure(String s) {
		return s.length();
	}

	public List wrap(String text) {
		List lines = new ArrayList();
		// Runs of whitespace, newlines included, become one space. A blank text gives one empty
		// word, which yields no lines.
		String[] words = text.trim().split("\\s+");
		String line = "";
		for (int i = 0; i < words.length; i++) {
			String word = fit(words[i]);
			String candidate = line.length() == 0 ? word : line + " " + word;
			// The first word of a line is always taken, even if it is still too wide alone. With
			// width 10, "the quick brown fox" gives "the quick" and "brown fox".
			if (line.length() > 0 && measure(candidate) > width) {
				lines.add(line);
				line = word;
			}
			else {
				line = candidate;
			}
		}
		if (line.length() > 0) {
			lines.add(line);
		}
		return lines;
	}

	private String fit(String word) {
		if (measure(word) <= width) {
			return word;
		}
		String cut = word;
		// Keeps at least one character, so with a tiny width the result can still exceed it. With
		// width 6 and "...", "wonderful" becomes "won...".
		while (cut.length() > 1 && measure(cut + ellipsis) > width) {
			cut = cut.substring(0, cut.length() - 1);
		}
		return cut + ellipsis;
	}
}
