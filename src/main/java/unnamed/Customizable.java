package unnamed;

/** Marker of customizer panels that edit a bean. */
public interface Customizable {

}
