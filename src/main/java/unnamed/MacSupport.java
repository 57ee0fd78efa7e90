/*
 * Registers Desktop handlers that pass About, open-file and quit events to the handler from
 * DesignerHost; each one is set only where the platform reports support for that action.
 */
package unnamed;

import java.awt.Desktop;
import java.awt.desktop.AboutEvent;
import java.awt.desktop.AboutHandler;
import java.awt.desktop.OpenFilesEvent;
import java.awt.desktop.OpenFilesHandler;
import java.awt.desktop.QuitEvent;
import java.awt.desktop.QuitHandler;
import java.awt.desktop.QuitResponse;
import java.io.File;
import java.util.Iterator;

/**
 * Mac OS X desktop integration: the application menu's About and Quit and files opened from the
 * Finder go to the designer's event handler.
 */
public class MacSupport {
	public static void configure() {
		final ApplicationEventListener handler = DesignerHost.getEventHandler();
		// Without a handler or without Desktop support, no handler is registered.
		if (handler == null || !Desktop.isDesktopSupported()) {
			return;
		}
		Desktop desktop = Desktop.getDesktop();
		if (desktop.isSupported(Desktop.Action.APP_ABOUT)) {
			desktop.setAboutHandler(new AboutHandler() {
				public void handleAbout(AboutEvent e) {
					handler.aboutRequested();
				}
			});
		}
		if (desktop.isSupported(Desktop.Action.APP_OPEN_FILE)) {
			desktop.setOpenFileHandler(new OpenFilesHandler() {
				public void openFiles(OpenFilesEvent e) {
					// Each file of one open event is passed on separately, in the event's order.
					for (Iterator i = e.getFiles().iterator(); i.hasNext();) {
						handler.openDocumentRequested((File) i.next());
					}
				}
			});
		}
		if (desktop.isSupported(Desktop.Action.APP_QUIT_HANDLER)) {
			desktop.setQuitHandler(new QuitHandler() {
				public void handleQuitRequestWith(QuitEvent e, QuitResponse response) {
					handler.quitRequested();
					// The platform's quit is always cancelled, so ending the application is left
					// to quitRequested.
					response.cancelQuit();
				}
			});
		}
	}
}
