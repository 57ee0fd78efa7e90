package unnamed;

import java.awt.Component;

public class GradientChooser extends ColorChooser {
	public GradientChooser(String label, Component owner) {
		super(label, owner);
	}
}
