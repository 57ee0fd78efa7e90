package unnamed;

import java.util.Map;
import java.util.WeakHashMap;

import com.zerog.ia.installer.Installer;

/** The piece selected in the designer for one project. */
public class SelectionModel {
	private static final Map models = new WeakHashMap();
	private Object selection;
	private Object selectedBy;

	public static synchronized Object forInstaller(Installer installer) {
		SelectionModel model = (SelectionModel) models.get(installer);
		if (model == null) {
			model = new SelectionModel();
			models.put(installer, model);
		}
		return model;
	}

	public void setSelection(Object selection, Object source) {
		this.selection = selection;
		this.selectedBy = source;
	}

	public Object getSelection() {
		return selection;
	}

	public void clearSelection(Object source) {
		selection = null;
		selectedBy = source;
	}
}
