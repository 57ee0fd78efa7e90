/*
 * Checks that the i5OSLibrary controller reports typed names in capitals, e.g. mylib as MYLIB, and
 * that updateView shows the no-library prompt when the source library is empty.
 */
package com.zerog.ia.designer.iseries;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zerog.ia.installer.iseries.i5OSLibrary;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class i5OSLibraryControllerTest {
	private final Map calls = new HashMap();

	/** A view that records what the controller shows and the property changes it reports. */
	private i5OSLibraryView recordingView() {
		return (i5OSLibraryView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {i5OSLibraryView.class}, (proxy, method, args) -> {
			if (method.getName().equals("propertyChange")) {
				calls.put(args[1], args[3]);
			} else {
				// Any other view call is recorded under its method name with its first argument,
				// so setSourceLibrary keeps the text shown in that field.
				calls.put(method.getName(), args[0]);
			}
			return null;
		});
	}

	@Test
	void editedNamesAreReportedInCapitals() {
		i5OSLibrary library = new i5OSLibrary();
		i5OSLibraryController controller = new i5OSLibraryController(library, recordingView());
		controller.fireSourceLibraryChange("mylib");
		controller.fireTargetReleaseChange("v7r4m0");

		assertEquals("MYLIB", calls.get(i5OSLibrary.SOURCE_LIBRARY_FIELD));
		assertEquals("V7R4M0", calls.get(i5OSLibrary.TARGET_RELEASE_FIELD));
	}

	@Test
	void anEmptySourceLibraryShowsTheNoLibraryPrompt() {
		i5OSLibrary library = new i5OSLibrary();
		// Only the target library is set, which leaves the source library empty.
		library.setTargetLibrary("PRODLIB");
		new i5OSLibraryController(library, recordingView()).updateView();

		assertEquals(i5OSLibraryController.noLibraryText, calls.get("setSourceLibrary"));
		assertEquals("PRODLIB", calls.get("setTargetLibrary"));
	}
}
