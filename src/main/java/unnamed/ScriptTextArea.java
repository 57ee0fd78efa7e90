/*
 * TextArea subclass with only a no-argument constructor calling super.
 */
package unnamed;

public class ScriptTextArea extends TextArea {
	public ScriptTextArea() {
		super();
	}
}
