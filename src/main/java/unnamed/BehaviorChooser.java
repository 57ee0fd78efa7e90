package unnamed;

import java.awt.Component;

public class BehaviorChooser extends ColorChooser {
	public BehaviorChooser(String label, Component owner) {
		super(label, owner);
	}
}
