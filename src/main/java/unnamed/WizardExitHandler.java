package unnamed;

import java.io.File;

/**
 * Cleanup when a VM pack wizard is left: a pack build that started and did not reach 100 percent
 * leaves its working files (vm.properties, vm.tar, vm.tar.Z, vm.zip) in the destination folder,
 * and these are deleted.
 */
public class WizardExitHandler {
	private static VmPackSettings unfinished;

	static void watch(final VmPackSettings settings, VmPackBuilder builder) {
		// Only the latest build is tracked, and a newer watch replaces the earlier settings.
		unfinished = settings;
		builder.addListener(new ProgressListener() {
			public void onProgress(Object progress) {
				// The identity check stops a late 100 from an older build from clearing a newer,
				// still unfinished one.
				if (progress instanceof Integer && ((Integer) progress).intValue() >= 100 && unfinished == settings) {
					unfinished = null;
				}
			}
		});
	}

	public static boolean isRequired() {
		return unfinished != null;
	}

	public static boolean isCleanupRequired() {
		return isRequired();
	}

	public static void handleExit() {
		VmPackSettings settings = unfinished;
		if (settings == null) {
			return;
		}
		String[] names = {"vm.properties", "vm.tar", "vm.tar.Z", "vm.zip"};
		for (int i = 0; i < names.length; i++) {
			new File(settings.getDestinationDirectory(), names[i]).delete();
		}
		// Cleared after the deletions, so a second exit does nothing.
		unfinished = null;
	}

	public static void runCleanup() {
		handleExit();
	}
}
