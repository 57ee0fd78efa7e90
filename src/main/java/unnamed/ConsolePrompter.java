package unnamed;

import com.zerog.ia.api.pub.PreviousRequestException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Asks a question on the console and reads the answer from standard input. Typing "back" asks
 * for the previous question.
 */
public class ConsolePrompter {
	private static ConsolePrompter instance;

	/**
	 * One reader serves every prompt. A second BufferedReader over System.in could read ahead and
	 * swallow lines meant for this one.
	 */
	private final BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

	/**
	 * This is synchronized so that two threads cannot create two readers over System.in.
	 */
	public static synchronized ConsolePrompter getInstance() {
		if (instance == null) {
			instance = new ConsolePrompter();
		}
		return instance;
	}

	/**
	 * Returns the trimmed line typed. At the end of the input no answer can come, so "n" (no) is
	 * returned.
	 */
	public String promptAndGetValue(String prompt) throws PreviousRequestException {
		System.out.print(prompt + " ");
		System.out.flush();
		String line;
		try {
			line = in.readLine();
		} catch (IOException e) {
			line = null;
		}
		if (line == null) {
			// This ends the prompt line, since no newline was typed.
			System.out.println();
			return "n";
		}
		// "back" is matched in any case and with surrounding spaces.
		if (line.trim().equalsIgnoreCase("back")) {
			throw new PreviousRequestException();
		}
		return line.trim();
	}
}
