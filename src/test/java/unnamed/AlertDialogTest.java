package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.WindowEvent;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

class AlertDialogTest {
	private static JButton button(Container c, String label) {
		for (Component child : c.getComponents()) {
			if (child instanceof JButton && label.equals(((JButton)child).getText())) {
				return (JButton)child;
			}
			if (child instanceof Container && button((Container)child, label) != null) {
				return button((Container)child, label);
			}
		}
		return null;
	}

	private static AlertDialog yesNoDialog() {
		AlertDialog dialog = new AlertDialog("title", "message");
		dialog.setBlocking(false);
		dialog.setDefaultButtonLabel("Yes");
		dialog.setCancelButtonVisible(true);
		dialog.setCancelButtonLabel("No");
		dialog.setDetailsButtonVisible(true);
		dialog.setDetailsButtonLabel("Later");
		return dialog;
	}

	@Test
	void reportsWhichButtonWasPressed() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		String[] labels = {"Yes", "No", "Later"};
		for (int i = 0; i < labels.length; i++) {
			AlertDialog dialog = yesNoDialog();
			button(dialog.getContentPane(), labels[i]).doClick();
			assertEquals(i + 1, dialog.getLastButtonPressed());
			dialog.dispose();
		}
	}

	@Test
	void closingTheWindowCountsAsCancel() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		AlertDialog dialog = yesNoDialog();
		dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
		assertEquals(2, dialog.getLastButtonPressed());
		dialog.dispose();
	}
}
