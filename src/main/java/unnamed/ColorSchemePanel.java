/*
 * Inherits ThemePreferencesPanel unchanged and adds no members of its own.
 */
package unnamed;

public class ColorSchemePanel extends ThemePreferencesPanel {
}
