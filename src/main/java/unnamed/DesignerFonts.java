package unnamed;

import java.awt.Font;

/**
 * The designer's fonts, each under the names its callers use: a plain font for labels, fields and
 * panels, a bold one for titles, headings and border titles, a small one for notes and hints, and
 * one for tabs. titleColor, borderColor, color and TITLE_COLOR are title fonts too; the callers
 * pass them where BorderFactory.createTitledBorder takes its font.
 */
public class DesignerFonts {
	/**
	 * This is 12-point plain Dialog. Every name from here up to titleFont is this same object, so
	 * == holds between them.
	 */
	public static final Font defaultFont = new Font("Dialog", Font.PLAIN, 12);
	public static final Font DEFAULT_FONT = defaultFont, DEFAULT = defaultFont, BASE = defaultFont, font = defaultFont, FONT = defaultFont;
	public static final Font plainFont = defaultFont, PLAIN_FONT = defaultFont, PLAIN = defaultFont, standardFont = defaultFont, standard = defaultFont;
	public static final Font labelFont = defaultFont, LABEL_FONT = defaultFont, LABEL = defaultFont, textFont = defaultFont, TEXT_FONT = defaultFont;
	public static final Font controlFont = defaultFont, FIELD_FONT = defaultFont, valueFont = defaultFont, BUTTON_FONT = defaultFont, messageFont = defaultFont;
	public static final Font panelFont = defaultFont, PANEL_FONT = defaultFont, customizerFont = defaultFont, CUSTOMIZER_FONT = defaultFont, dashboardFont = defaultFont;
	public static final Font dialog = defaultFont, DIALOG = defaultFont, DIALOG_FONT = defaultFont, tableFont = defaultFont, TREE_FONT = defaultFont;

	public static final Font titleFont = new Font("Dialog", Font.BOLD, 12);
	/**
	 * These are bold 12-point Dialog, the same size as the plain font, so bold alone marks titles.
	 */
	public static final Font TITLE_FONT = titleFont, TITLE = titleFont, boldFont = titleFont, headingFont = titleFont, HEADING_FONT = titleFont, HEADING = titleFont;
	public static final Font headerFont = titleFont, SECTION_FONT = titleFont, MANDATORY_LABEL_FONT = titleFont, ALTERNATE_FONT = titleFont;
	public static final Font borderFont = titleFont, borderTitleFont = titleFont, BORDER_TITLE_FONT = titleFont;
	public static final Font titleColor = titleFont, TITLE_COLOR = titleFont, borderColor = titleFont, color = titleFont;

	public static final Font smallFont = new Font("Dialog", Font.PLAIN, 10);
	/**
	 * These are 10-point plain Dialog, two points below the plain font; MEDIUM_FONT is one of them
	 * too.
	 */
	public static final Font SMALL_FONT = smallFont, NOTE_FONT = smallFont, HINT_FONT = smallFont, exampleFont = smallFont, noticeFont = smallFont, MEDIUM_FONT = smallFont;

	/**
	 * This is bold 11-point Dialog.
	 */
	public static final Font tabFont = new Font("Dialog", Font.BOLD, 11);
	public static final Font TAB_FONT = tabFont;

	/** Points to take off a button's font for the small buttons beside lists. */
	public static int getFontSizeReduction() {
		// For example, a 12-point button font becomes 10 points. The four other names below return
		// this same value.
		return 2;
	}

	public static int getSizeReduction() {
		return getFontSizeReduction();
	}

	public static int sizeReduction() {
		return getFontSizeReduction();
	}

	public static int getSizeDecrement() {
		return getFontSizeReduction();
	}

	public static int getFontSizeOffset() {
		return getFontSizeReduction();
	}
}
