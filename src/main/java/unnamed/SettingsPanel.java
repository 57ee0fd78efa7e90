package unnamed;

/**
 * Marks a task customizer that edits installer settings.
 */
public interface SettingsPanel extends TextActionListener {
}
