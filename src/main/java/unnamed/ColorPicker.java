package unnamed;

import java.awt.Component;

public class ColorPicker extends ColorChooser {
	public ColorPicker(String label, Component owner) {
		super(label, owner);
	}
}
