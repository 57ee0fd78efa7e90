/*
 * Callback that a DependenciesPanel invokes after the user changes its archive list.
 */
package unnamed;

public interface DependenciesListener {
   void dependenciesChanged(DependenciesPanel panel);
}
