package unnamed;

/** Marker of customizers whose setup() reads the whole action again. */
public interface SetupAware extends TextActionListener {

}
