/*
 * A GeneralPreferencesPanel under this name, declaring no members of its own.
 */
package unnamed;

public class GeneralSettingsPanel extends GeneralPreferencesPanel {
}
