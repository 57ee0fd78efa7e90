/*
 * A BackgroundSettingsListener subinterface that declares no further methods.
 */
package unnamed;

public interface PanelBackgroundListener extends BackgroundSettingsListener {
}
