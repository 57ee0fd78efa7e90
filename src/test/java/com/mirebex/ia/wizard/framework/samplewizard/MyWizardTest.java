/*
 * Drives the sample MyWizard through its Swing navigation buttons on the event thread, skipping
 * each test when the environment is headless. One test walks the start, second and last pages with
 * Next and Back, then finishes with the Build button. The other test replaces the first page with
 * one that always returns a validation message, then polls for the option-pane dialog this
 * produces. Each wizard is created, refreshed and shown inside invokeAndWait, so the state read
 * afterwards was set on the event thread.
 */
package com.mirebex.ia.wizard.framework.samplewizard;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.Window;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MyWizardTest {

	@BeforeEach
	void inDesignerMode() {
		assumeFalse(GraphicsEnvironment.isHeadless());
		// Finishing then disposes the dialog instead of ending the JVM.
		Wizard.viaDesigner = true;
	}

	/**
	 * invokeAndWait returns only after the click's listeners have run, so the page shown can be
	 * asserted right after the call.
	 */
	private static void click(JButton button) throws Exception {
		SwingUtilities.invokeAndWait(button::doClick);
	}

	/**
	 * Searches the component tree depth first for a JLabel with exactly this text; && binds
	 * tighter than ||, so a child matches either as such a label or as a container holding one.
	 */
	private static boolean showsLabel(Container container, String text) {
		for (Component child : container.getComponents()) {
			if (child instanceof JLabel && text.equals(((JLabel) child).getText())
					|| child instanceof Container && showsLabel((Container) child, text)) {
				return true;
			}
		}
		return false;
	}

	@Test
	void nextBackAndFinishWalkTheThreePages() throws Exception {
		// A one-element array lets the lambda hand the wizard it created on the event thread back
		// to the test thread.
		MyWizard[] holder = new MyWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new MyWizard("My wizard", true);
			// refreshFirstTime runs before the window is shown, and setOpened(true) gives the
			// final isOpened check a state to change from.
			holder[0].refreshFirstTime();
			holder[0].setOpened(true);
			holder[0].setVisible(true);
		});
		MyWizard wizard = holder[0];
		assertEquals("StartPanel", wizard.getCurrentPanelShown().getName());
		assertFalse(wizard.getNavigationPanel().getPreviousButton().isEnabled());

		click(wizard.getNavigationPanel().getNextButton());
		assertEquals("SecondPanel", wizard.getCurrentPanelShown().getName());
		assertTrue(showsLabel(wizard.getTitlePanel(), "Second Panel Title"));
		click(wizard.getNavigationPanel().getPreviousButton());
		assertEquals("StartPanel", wizard.getCurrentPanelShown().getName());

		click(wizard.getNavigationPanel().getNextButton());
		click(wizard.getNavigationPanel().getNextButton());
		assertEquals("LastPanel", wizard.getCurrentPanelShown().getName());
		// On the last page Next reads Build, and clicking it closes the wizard, leaving it neither
		// opened nor displayable.
		assertEquals("Build", wizard.getNavigationPanel().getNextButton().getText());

		click(wizard.getNavigationPanel().getNextButton());
		assertFalse(wizard.isOpened());
		assertFalse(wizard.isDisplayable());
	}

	/** A wizard whose first page always fails validation. */
	private static class RefusingWizard extends MyWizard {
		/**
		 * The panel is kept in a field so that getFirstPanel returns the same panel that
		 * setupAllPanelGUI put first.
		 */
		private WizardMainPanel refusing;

		RefusingWizard() {
			super("Refusing wizard", true);
		}

		public WizardMainPanel[] setupAllPanelGUI() {
			// The parent's three panels are built first; the refusing panel replaces panels[0],
			// sends Next to the original second panel and has no previous panel.
			WizardMainPanel[] panels = super.setupAllPanelGUI();
			WizardMainPanel second = panels[1];
			refusing = new WizardMainPanel() {
				public String getName() { return "Refusing"; }
				public String getHTMLTitleForPanel() { return "Refusing"; }
				public void createUI() {}
				public void fineTuneUI() {}
				public boolean okToGoNext() { return true; }
				public boolean okToGoPrevious() { return false; }
				public WizardMainPanel getNextPanel() { return second; }
				public WizardMainPanel getPreviousPanel() { return null; }
				// Validation is requested and always yields the single message name missing, so
				// Next is expected to stay on this page.
				public boolean shouldValidationBeDoneBeforeProceeding() { return true; }
				public boolean isThisTheLastPanel() { return false; }
				public List<WizardValidationMessage> validateBeforeProceeding() {
					return Collections.singletonList(new WizardValidationMessage("name missing", "", "", ""));
				}
			};
			return new WizardMainPanel[] { refusing, second, panels[2] };
		}

		public WizardMainPanel getFirstPanel() {
			return refusing;
		}
	}

	@Test
	void validationKeepsTheWizardOnABadPage() throws Exception {
		RefusingWizard[] holder = new RefusingWizard[1];
		SwingUtilities.invokeAndWait(() -> {
			holder[0] = new RefusingWizard();
			holder[0].refreshFirstTime();
			holder[0].setVisible(true);
		});
		RefusingWizard wizard = holder[0];
		// invokeLater is used rather than invokeAndWait, since the modal message the click opens
		// holds the click's handler until the dialog is closed.
		SwingUtilities.invokeLater(wizard.getNavigationPanel().getNextButton()::doClick);

		JDialog message = null;
		// Polls every 100 ms, for up to about 10 seconds, for a showing JDialog whose first
		// content component is a JOptionPane.
		for (int i = 0; i < 100 && message == null; i++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window instanceof JDialog && window.isShowing() && ((JDialog) window).getContentPane().getComponent(0) instanceof JOptionPane) {
					message = (JDialog) window;
				}
			}
		}
		assertNotNull(message);
		String text = String.valueOf(((JOptionPane) message.getContentPane().getComponent(0)).getMessage());
		assertTrue(text.contains("name missing"), text);
		JDialog shown = message;
		SwingUtilities.invokeAndWait(shown::dispose);
		// An empty task queued after dispose returns only once the events queued before it have
		// been handled, so the page check sees the state after the dialog closed.
		SwingUtilities.invokeAndWait(() -> {});
		assertEquals("Refusing", wizard.getCurrentPanelShown().getName());
		// The wizard is disposed on the event thread because this test never finishes it.
		SwingUtilities.invokeAndWait(wizard::dispose);
	}
}
