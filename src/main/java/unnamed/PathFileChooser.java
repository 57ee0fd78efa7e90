/*
 * A MirebexFileChooser that forwards the starting directory string to super unchanged.
 */
package unnamed;

public class PathFileChooser extends MirebexFileChooser {
	public PathFileChooser(String startingDirectory) {
		super(startingDirectory);
	}
}
