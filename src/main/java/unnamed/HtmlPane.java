/*
 * A TextPane created empty or loaded from a URL, which may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.net.URL;

public class HtmlPane extends TextPane {
	public HtmlPane() {
		super();
	}

	public HtmlPane(URL url) throws IOException {
		super(url);
	}
}
