package unnamed;

/** Marker of the customizers of actions. */
public interface ActionCustomizer {

}
