package unnamed;

import java.awt.Component;

public class BackgroundColorChooser extends ColorChooser {
	public BackgroundColorChooser(String label, Component owner) {
		super(label, owner);
	}
}
