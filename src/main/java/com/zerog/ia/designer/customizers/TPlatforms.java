package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JTabbedPane;

/**
 * The platform settings of the project: one tab per platform task (Windows, Mac OS, Mac OS X,
 * Unix, pure Java, i5/OS), each given the project.
 */
public class TPlatforms extends TaskCustomizer {
	private TaskCustomizer[] platforms;
	private JTabbedPane tabs;

	public TPlatforms(ZGTaskButton taskBttn, DesignerHost host) {
		super(taskBttn, host);
	}

	public void createUI() {
		// Array order is the tab order, and resetTasks relies on Windows being first. Each button
		// serves only as a tab label.
		platforms = new TaskCustomizer[] {new TWin32(platformButton("Windows"), designerHost), new TMacOS(platformButton("Mac OS"), designerHost),
				new TMacOSX(platformButton("Mac OS X"), designerHost), new TSolaris(platformButton("Unix"), designerHost),
				new TPureJava(platformButton("Pure Java"), designerHost), new TOS400(platformButton("i5/OS"), designerHost)};
		tabs = new JTabbedPane();
		for (int i = 0; i < platforms.length; i++) {
			// A task's UI is built before it becomes a tab.
			platforms[i].createUI();
			tabs.addTab(platforms[i].getTaskBttn().getLabel(), platforms[i]);
		}
		add(tabs, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1.0, 1.0);
	}

	private ZGTaskButton platformButton(String label) {
		return new ZGTaskButton(label, null);
	}

	/** Shows the first platform again. */
	public void resetTasks() {
		tabs.setSelectedIndex(0);
	}

	/** Gives every platform task the project. */
	public void setup() {
		for (int i = 0; i < platforms.length; i++) {
			// Every tab gets the project, not only the tab shown.
			platforms[i].setObject(getInstaller());
		}
	}
}
