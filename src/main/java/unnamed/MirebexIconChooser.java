package unnamed;

import com.zerog.ia.installer.Installer;
import java.awt.Window;

import com.zerog.ia.installer.util.BindingWin32;

public class MirebexIconChooser extends IconChooserDialog {
	public MirebexIconChooser(Window owner, Installer installer, BindingWin32 binding, boolean modal) {
		super(owner, installer, binding, modal);
	}
}
