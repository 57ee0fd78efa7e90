package unnamed;

/** Marker of the customizers of the copy actions. */
public interface FileOperationSupport {

}
