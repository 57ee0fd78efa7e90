package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import com.zerog.ia.installer.Installer;

/** The piece selected in the designer for one project. */
public class SelectionModel {
	/**
	 * Weak keys: a model is dropped once its installer is no longer referenced anywhere else.
	 */
	private static final Map models = new WeakHashMap();

	/**
	 * Synchronized, so two threads asking for the same installer get one model.
	 */
	public static synchronized Object forInstaller(Installer installer) {
		SelectionModel model = (SelectionModel) models.get(installer);
		if (model == null) {
			model = new SelectionModel();
			models.put(installer, model);
		}
		return model;
	}

	/** Nothing in the designer reads the selection, so there is nothing to clear. */
	public void clearSelection(Object source) {
	}
}
