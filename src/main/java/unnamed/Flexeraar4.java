package unnamed;

import java.awt.Font;

/** The designer's fonts: aa the default one, ad the one of titled borders. */
public class Flexeraar4 extends DesignerFonts {
	/**
	 * Both are read once, when this class is initialized, so later changes in DesignerFonts are
	 * not seen here.
	 */
	public static final Font aa = defaultFont, ad = borderTitleFont;
}
