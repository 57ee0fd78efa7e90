/*
 * ComponentStyler under another name, also exposing DesignerFonts.titleFont as titleFont.
 */
package unnamed;

import java.awt.Font;

public class Styles extends ComponentStyler {
	public static final Font titleFont = DesignerFonts.titleFont;
}
